// Stand-in for the shrunk support library's themed context wrapper: the framework
// ContextThemeWrapper.
package android.support.v7.view;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class e extends ContextThemeWrapper {

	public e(Context base, int theme) {
		super(base, theme);
	}
}
