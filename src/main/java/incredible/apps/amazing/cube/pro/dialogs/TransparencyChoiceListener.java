/*
 * Saves each checkbox toggle at once: item 0 sets outercubetransparent and item 1 sets
 * innercubetransparent. Every toggle, including any other index, sends the new state as "true" or
 * "false" to the dialog's holder.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class TransparencyChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final TransparencyDialog dialog;
	
	TransparencyChoiceListener(TransparencyDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
		
		if(which == 0)
		{
			this.dialog.prefs.edit().putBoolean("outercubetransparent", isChecked)
			.commit();
		}
		else if(which == 1)
		{
			this.dialog.prefs.edit().putBoolean("innercubetransparent", isChecked)
			.commit();
		}
		this.dialog.holder.onMessage(isChecked + "");
	}
}
