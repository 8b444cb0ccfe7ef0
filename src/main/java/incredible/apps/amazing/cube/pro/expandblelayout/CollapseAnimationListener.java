/*
 * Only the end callback acts: it resets the parent ExpandableLayout's isAnimating field, a
 * package-visible flag shared with that layout, while the start and repeat callbacks do nothing.
 */
package incredible.apps.amazing.cube.pro.expandblelayout;

import android.view.animation.Animation;

/**
 * Clears the click lock once the collapse animation has hidden the content.
 */
class CollapseAnimationListener implements Animation.AnimationListener {

	final ExpandableLayout layout;

	CollapseAnimationListener(final ExpandableLayout parent) {
		layout = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
