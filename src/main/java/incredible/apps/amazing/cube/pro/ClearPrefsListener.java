/*
 * Dialog button handler that erases all of Home's preferences with a synchronous commit, and does
 * nothing when preferences is null.
 */
package incredible.apps.amazing.cube.pro;

import android.content.DialogInterface;

class ClearPrefsListener implements DialogInterface.OnClickListener {
	final Home home;

	ClearPrefsListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (home.preferences != null) {
			home.preferences.edit().clear().commit();

		}
	}

}
