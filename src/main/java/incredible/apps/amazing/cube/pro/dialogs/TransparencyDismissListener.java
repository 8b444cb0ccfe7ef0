/*
 * OK button listener that only dismisses the dialog; each toggle was already committed when it was
 * clicked.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class TransparencyDismissListener implements
		DialogInterface.OnClickListener {
	
	final TransparencyDialog fragment;
	
	TransparencyDismissListener(TransparencyDialog fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
