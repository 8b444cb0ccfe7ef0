// Stand-in for the licence verification library (not served by any registry): the policy that
// would follow the licence server's answers.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
