/*
 * Smoothly scrolls the settings screen's static scroll view to scrollY, but only when the shared
 * content height minus scroll offset is below threshold.
 */
package incredible.apps.amazing.cube.pro;

class ScrollToRunnable implements Runnable {
	private final int threshold, scrollY;

	ScrollToRunnable(int threshold, int scrollY) {
		this.threshold = threshold;
		this.scrollY = scrollY;
	}

	@Override
	public void run() {
		if (SettingsCube.contentHeight - SettingsCube.scrollOffset < threshold) {
			SettingsCube.scrollView.smoothScrollTo(0, scrollY);
		}
	}

}
