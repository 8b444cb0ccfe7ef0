/*
 * Negative-button handler for the shape dialog. It only dismisses the dialog, so the stored shape
 * stays unchanged.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ShapeCancelListener implements DialogInterface.OnClickListener {
    final ShapeDialogFragment2 shapeDialog;

    ShapeCancelListener(ShapeDialogFragment2 shapeDialog) {
        this.shapeDialog = shapeDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
