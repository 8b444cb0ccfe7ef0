/*
 * Cancel-button handler for the apply dialog: a click only dismisses the dialog and starts no
 * task.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {

	final ApplyEffectDialog fragment;
	
	CancelClickListener2(ApplyEffectDialog dialog) {
		fragment = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
