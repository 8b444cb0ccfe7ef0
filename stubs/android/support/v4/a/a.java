// Stand-in for the shrunk support library's activity helper: hands on to the framework's
// permission request.
package android.support.v4.a;

import android.app.Activity;

public class a {

	/** Asks for the permissions. */
	public static void a(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
