// Stand-in for the shrunk support library's dialog fragment: hands on to the framework
// DialogFragment.
package android.support.v4.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

public class x extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return c(savedInstanceState);
	}

	/** Creates the dialog. */
	public Dialog c(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		a(activity);
	}

	/** Attach hook. */
	public void a(Activity activity) {
	}

	public Activity i() {
		return getActivity();
	}

	public Resources j() {
		return getResources();
	}

	public Bundle h() {
		return getArguments();
	}

	public void g(Bundle arguments) {
		setArguments(arguments);
	}

	public void a(FragmentManager manager, String tag) {
		show(manager, tag);
	}

	public Dialog a() {
		return getDialog();
	}

	public String a(int resId) {
		return getString(resId);
	}

	public void a(Intent intent) {
		startActivity(intent);
	}

	public boolean m() {
		return isAdded();
	}
}
