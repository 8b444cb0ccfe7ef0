// Stand-in for the licence verification library (not served by any registry): the callback
// that receives the licence server's answer.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);
}
