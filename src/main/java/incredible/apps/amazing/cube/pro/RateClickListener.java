/*
 * Forwards a click to the screenshot dialog's openMarket.
 */
package incredible.apps.amazing.cube.pro;

import android.view.View;

class RateClickListener implements View.OnClickListener {
	final ScreenshotDialog dialog;

	RateClickListener(ScreenshotDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.openMarket();
	}

}
