/*
 * Dismisses the shape dialog when its negative button is pressed, without saving the highlighted
 * choice or starting any image work.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ShapeDialogFragment dialog;

    CancelClickListener(ShapeDialogFragment dialogFragment) {
        this.dialog = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
