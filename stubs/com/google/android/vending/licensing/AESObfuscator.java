// Stand-in for the licence verification library (not served by any registry): the obfuscator
// that the policy would store its answers with. No answer is ever stored here.
package com.google.android.vending.licensing;

public class AESObfuscator {

	/**
	 * The constructor ignores its arguments and builds no cipher, unlike the library's, which
	 * derives an AES key from them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
