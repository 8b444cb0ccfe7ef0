/*
 * Clears the layout's animating flag, so header taps work again once this delayed task runs.
 */
package incredible.apps.amazing.cube.pro.expandblelayout;

class CollapseUnlockTask implements Runnable 
{
	
	final HeaderClickListener clickListener;
	
	CollapseUnlockTask(final HeaderClickListener parent) {
		clickListener = parent;
	}
	
	@Override
	public void run() {
		clickListener.layout.isAnimating = false;
	}
	
}
