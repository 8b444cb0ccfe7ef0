// Stand-in for the shrunk support library's activity base class (the real one is not served
// under these names). Each member hands on to the framework Activity.
package android.support.v7.a;

import android.app.Activity;
import android.app.FragmentManager;

public class u extends Activity {

	/** The fragment manager. */
	public FragmentManager f() {
		return getFragmentManager();
	}

	public FragmentManager getSupportFragmentManager() {
		return getFragmentManager();
	}

	/** The action bar. */
	public a g() {
		return new a(getActionBar());
	}
}
