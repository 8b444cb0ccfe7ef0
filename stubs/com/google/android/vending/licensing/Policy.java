// Stand-in for the licence verification library (not served by any registry): the answers a
// licence server can give.
package com.google.android.vending.licensing;

/**
 * Only the codes are declared, unlike the library's Policy, which also declares allowAccess and
 * processServerResponse.
 */
public interface Policy {

	int LICENSED = 0x0100;

	int NOT_LICENSED = 0x0231;

	int RETRY = 0x0123;
}
