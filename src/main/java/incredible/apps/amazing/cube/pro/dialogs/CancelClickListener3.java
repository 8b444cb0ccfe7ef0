/*
 * Negative-button handler for ApplyEffectDialog2's confirm dialog that only dismisses it, so no
 * effect task starts.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener {
	final ApplyEffectDialog2 owner;

	CancelClickListener3(final ApplyEffectDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
