/*
 * Dialog button handler that either reruns Home's license check or opens a market details page for
 * this app's package, chosen by the flag given at construction.
 */
package incredible.apps.amazing.cube.pro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppListener implements DialogInterface.OnClickListener {
	boolean actionFlag;
	final Home home;

	RateAppListener(Home home, boolean b) {
		this.home = home;
		this.actionFlag = b;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (actionFlag) {
			home.checkLicense();
		} else {
			Intent intent;
			// Any failure to start the viewer, such as no app handling the link, is printed and
			// swallowed.
			try {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + home.getPackageName()));
				home.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
