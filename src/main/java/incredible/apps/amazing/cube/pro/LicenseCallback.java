/*
 * Records the outcome of a license check in Home's licensed, checkingLicense and retryPending
 * fields. Each method returns without touching these fields once Home is finishing. allow then
 * posts a LicenseSuccessRunnable to Home's handler, and the other two pass a retry flag to
 * home.postLicenseResult.
 */
package incredible.apps.amazing.cube.pro;

import android.util.Log;

import com.google.android.vending.licensing.LicenseCheckerCallback;

class LicenseCallback implements LicenseCheckerCallback {
	final Home home;

	LicenseCallback(Home home) {
		this.home = home;
	}

	@Override
	public void allow(int reason) {
		if (home.isFinishing()) {

			return;
		}

		Log.i("License", "Accepted!");

		home.licensed = true;
		home.checkingLicense = false;
		home.retryPending = true;
		home.handler.post(new LicenseSuccessRunnable(this));

	}

	@Override
	public void applicationError(int errorCode) {
		Log.e("License", "Error: " + errorCode);
		if (home.isFinishing()) {
			// Don't update UI if Activity is finishing.
			return;
		}
		home.licensed = false;
		home.checkingLicense = false;
		home.retryPending = false;

		// True only when the error code equals Policy.RETRY; any other code passes false.
		boolean retry = (errorCode == com.google.android.vending.licensing.Policy.RETRY);

		home.postLicenseResult(retry);
	}

	@Override
	public void dontAllow(int reason) {

		boolean retry = true;

		if (home.isFinishing()) {

			return;
		}
		Log.i("License", "Denied!");
		Log.i("License", "Reason for denial: " + reason);
		home.licensed = false;
		home.checkingLicense = false;
		home.retryPending = true;

		// The initial true is always replaced here: RETRY gives true, and any other reason gives
		// false.
		if (reason == com.google.android.vending.licensing.Policy.RETRY) {
			retry = true;
		} else {
			retry = false;
		}

		home.postLicenseResult(retry);
	}

}
