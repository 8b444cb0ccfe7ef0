/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked.
 */
package incredible.apps.amazing.cube.pro;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	final Home home;

	DismissOnClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
