/*
 * OK handler for the preview dialog: dismisses the fragment's dialog through the fragment rather
 * than through the interface it was handed.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class PreviewOkListener implements DialogInterface.OnClickListener  {

	final PreviewDialog dialog;
	
	PreviewOkListener(PreviewDialog previewDialog) {
		this.dialog = previewDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 
			this.dialog.getDialog().dismiss();
	}
}
