/*
 * Collapses a view by shrinking its layout height linearly from the start height toward zero. On
 * the final frame it hides the view and marks the layout's content as not visible.
 */
package incredible.apps.amazing.cube.pro.expandblelayout;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	
	final ExpandableLayout expandableLayout;
	private final View target;
	private final int startHeight;

	ExpandAnimation(final ExpandableLayout parent, final View view, final int height) {
		expandableLayout = parent;
		this.target = view;
		this.startHeight = height;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1) {
			target.setVisibility(View.GONE);
			expandableLayout.isContentVisible = false;
		} 
		else {
			// For example, a start height of 200 at time 0.25 gives 200 - 50 = 150 pixels.
			target.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
			target.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
