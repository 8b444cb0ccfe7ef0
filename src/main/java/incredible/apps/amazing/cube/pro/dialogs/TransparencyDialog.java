package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.a.x;
import android.support.v7.a.t;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.callback.MessageListener;

public class TransparencyDialog extends x {

	SharedPreferences prefs;

	MessageListener holder;

	/**
	 * Set this before the dialog is shown, because every checkbox click calls holder.onMessage.
	 */
	public void setHolder(MessageListener holder) {

		this.holder = holder;
	}

	@Override
	public Dialog c(Bundle savedInstanceState) {

		
		prefs = PreferenceManager.getDefaultSharedPreferences(i());
		
		// Order must match R.array.array_see_through: index 0 is the outer cube and 1 the inner,
		// as TransparencyChoiceListener expects. Outer defaults to true, inner to false.
		boolean[] array = new boolean[] {   
				 prefs.getBoolean("outercubetransparent", true), 
				 prefs.getBoolean("innercubetransparent", false)
		 };
		
		t alertDialogBuilder = new t(
				i());
		
		alertDialogBuilder
		.a(R.string.select_transparancy)
		.a(
				R.array.array_see_through,
				array,
				new TransparencyChoiceListener(this))
			.a(R.string.ok, new TransparencyDismissListener(this));

		return alertDialogBuilder.b();
	}
}
