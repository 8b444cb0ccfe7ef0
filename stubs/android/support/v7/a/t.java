// Stand-in for the shrunk support library's alert dialog builder: hands on to the framework
// AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class t extends AlertDialog.Builder {

	public t(Context context) {
		super(context);
	}

	/** Title. */
	public t a(int title) {
		setTitle(title);
		return this;
	}

	public t a(CharSequence title) {
		setTitle(title);
		return this;
	}

	/** Message. */
	public t b(int message) {
		setMessage(message);
		return this;
	}

	public t b(CharSequence message) {
		setMessage(message);
		return this;
	}

	/** Positive button. */
	public t a(int text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
		return this;
	}

	public t a(CharSequence text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
		return this;
	}

	/** Negative button. */
	public t b(int text, DialogInterface.OnClickListener listener) {
		setNegativeButton(text, listener);
		return this;
	}

	/** Neutral button. */
	public t c(int text, DialogInterface.OnClickListener listener) {
		setNeutralButton(text, listener);
		return this;
	}

	/** Single choice list. */
	public t a(int items, int checked, DialogInterface.OnClickListener listener) {
		setSingleChoiceItems(items, checked, listener);
		return this;
	}

	/** Multi choice list. */
	public t a(int items, boolean[] checked, DialogInterface.OnMultiChoiceClickListener listener) {
		setMultiChoiceItems(items, checked, listener);
		return this;
	}

	/** Content view. */
	public t b(View view) {
		setView(view);
		return this;
	}

	/** Creates the dialog. */
	public AlertDialog b() {
		return create();
	}
}
