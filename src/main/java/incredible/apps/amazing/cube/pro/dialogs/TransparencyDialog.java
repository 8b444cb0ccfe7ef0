/*
 * Shows a two-item transparency checklist whose ticks come from the default preferences, with
 * outer on and inner off when unset. Each toggle is saved at once by TransparencyChoiceListener,
 * so the OK button only closes the dialog.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.callback.MessageListener;

public class TransparencyDialog extends DialogFragment {

	SharedPreferences prefs;

	/**
	 * Must be set through setHolder before the user toggles an item, since the choice listener
	 * calls onMessage on it.
	 */
	MessageListener holder;

	public void setHolder(MessageListener holder) {

		this.holder = holder;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		
		// Filled here, once the fragment has an activity; the choice listener reads this field to
		// save each toggle.
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		// The order must match R.array.array_see_through and the indexes 0 and 1 that the choice
		// listener maps to these same keys.
		boolean[] checkedItems = new boolean[] {   
				 prefs.getBoolean("outercubetransparent", true), 
				 prefs.getBoolean("innercubetransparent", false)
		 };
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		
		alertDialogBuilder
		.setTitle(R.string.select_transparancy)
		.setMultiChoiceItems(
				R.array.array_see_through,
				checkedItems,
				new TransparencyChoiceListener(this))
			.setPositiveButton(R.string.ok, new TransparencyDismissListener(this));

		return alertDialogBuilder.create();
	}
}
