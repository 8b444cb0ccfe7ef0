/*
 * Toggles the content section on header taps, collapsing it when visible and expanding it
 * otherwise, and ignores further taps until a delayed task clears the animating flag.
 */
package incredible.apps.amazing.cube.pro.expandblelayout;

import android.os.Handler;
import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	
	final ExpandableLayout layout;
	
	HeaderClickListener(final ExpandableLayout parent) {
		layout = parent;
	}
	
	@Override
	public void onClick(View v) {
		if (!layout.isAnimating) {
			if (layout.contentLayout.getVisibility() == View.VISIBLE)
				layout.collapseView(layout.contentLayout);
			else
				layout.expandView(layout.contentLayout);

			layout.isAnimating = true;

			// The unlock waits the layout's configured duration, which need not match the collapse
			// animation's own height-based length.
			new Handler().postDelayed(new CollapseUnlockTask(this), layout.duration.intValue());
		}
	}
	
}
