/*
 * Button handler for UndoEffectDialog that only dismisses the dialog, leaving the stored image
 * paths untouched.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class DismissListener2 implements DialogInterface.OnClickListener {
	final UndoEffectDialog owner;

	DismissListener2(final UndoEffectDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
