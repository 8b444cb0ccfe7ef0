/*
 * Dialog button handler that closes the Home activity via finish(), whichever button was pressed.
 */
package incredible.apps.amazing.cube.pro;

import android.content.DialogInterface;

class FinishActivityListenerB implements DialogInterface.OnClickListener {
	final Home home;

	FinishActivityListenerB(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		home.finish();

	}

}
