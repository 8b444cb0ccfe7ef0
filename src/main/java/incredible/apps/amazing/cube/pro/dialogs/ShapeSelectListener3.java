/*
 * Records the tapped list position in the dialog's selectedShape. Nothing is saved until OK is
 * pressed.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ShapeSelectListener3 implements DialogInterface.OnClickListener {
    final ShapeDialogFragment2 shapeDialog;

    ShapeSelectListener3(ShapeDialogFragment2 shapeDialog) {
        this.shapeDialog = shapeDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the zero-based position within array_shape.
        shapeDialog.selectedShape = which;
    }
}
