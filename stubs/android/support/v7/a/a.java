// Stand-in for the shrunk support library's action bar: hands on to the framework ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {
	private final ActionBar actionBar;

	a(ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	/** Sets the title. */
	public void a(int title) {
		actionBar.setTitle(title);
	}

	/** Shows the home button as up. */
	public void a(boolean homeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}
}
