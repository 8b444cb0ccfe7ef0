// Stand-in for the shrunk support library's alert dialog: hands on to the framework AlertDialog.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class s extends AlertDialog {

	public s(Context context) {
		super(context);
	}

	/** Sets the button {@code which}. */
	public void a(int which, CharSequence text, DialogInterface.OnClickListener listener) {
		setButton(which, text, listener);
	}

	/** Sets the content view. */
	public void a(View view) {
		setView(view);
	}
}
