/*
 * Dialog button handler that dismisses the dialog first and then calls home.openMarketPage(), in
 * that order.
 */
package incredible.apps.amazing.cube.pro;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
	final Home home;

	DismissAndRefreshListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		home.openMarketPage();
	}

}
