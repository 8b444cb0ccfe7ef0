/*
 * Hides Home's indeterminate progress indicator, then shows managed dialog 1 when the flag is
 * true, otherwise dialog 0.
 */
package incredible.apps.amazing.cube.pro;

class ShowDialogRunnable implements Runnable {
	private final boolean dialogIndex;
	final Home home;

	ShowDialogRunnable(Home home, boolean index) {
		this.home = home;
		dialogIndex = index;
	}

	@Override
	public void run() {

		home.setProgressBarIndeterminateVisibility(false);

		home.showDialog(dialogIndex ? 1 : 0);
	}

}
