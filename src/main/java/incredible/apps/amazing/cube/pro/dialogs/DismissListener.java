/*
 * Click listener for a dialog button that only dismisses the dialog, whatever button index is
 * passed.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final EffectDialogFragment owner;
	
	DismissListener(EffectDialogFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
