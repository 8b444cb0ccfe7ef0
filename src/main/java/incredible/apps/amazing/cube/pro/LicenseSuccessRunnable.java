/*
 * Posted to Home's handler once the license is allowed. It hides the indeterminate progress
 * indicator, saves licensed = true to the private "mysharedpref" file and enables Home's four main
 * buttons.
 */
package incredible.apps.amazing.cube.pro;

import android.content.Context;
import android.content.SharedPreferences;

class LicenseSuccessRunnable implements Runnable {
	final LicenseCallback licenseCallback;

	LicenseSuccessRunnable(LicenseCallback lc) {
		licenseCallback = lc;
	}

	@Override
	public void run() {
		licenseCallback.home.setProgressBarIndeterminateVisibility(false);

		SharedPreferences.Editor editPre = licenseCallback.home.getSharedPreferences("mysharedpref", Context.MODE_PRIVATE).edit();
		editPre.putBoolean("licensed", true);
		editPre.commit();

		// Enabled only after the synchronous commit, so the flag is already on disk.
		licenseCallback.home.setWallpaperButton.setEnabled(true);
		licenseCallback.home.settingsButton.setEnabled(true);
		licenseCallback.home.topAppsButton.setEnabled(true);
		licenseCallback.home.moreAppsButton.setEnabled(true);
	}

}
