// Stand-in for the licence verification library (not served by any registry). There is no
// licence server here, so every check is refused: the callback always gets dontAllow with
// NOT_LICENSED, whatever the key, policy or settings.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	public LicenseChecker(Context context, Policy policy, String publicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		// The answer arrives before checkAccess returns, unlike the library, which, unless its
		// policy already allows access, answers later from the licensing service.
		callback.dontAllow(Policy.NOT_LICENSED);
	}

	public void onDestroy() {
	}
}
