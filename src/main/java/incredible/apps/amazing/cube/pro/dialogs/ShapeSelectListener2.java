/*
 * Records the tapped row's index in the fragment's selectedShape; nothing is saved until OK, so
 * Cancel discards the change.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ShapeSelectListener2 implements DialogInterface.OnClickListener {

    final ShapeDialogFragment dialog;

    ShapeSelectListener2(ShapeDialogFragment dialogFragment) {
        this.dialog = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.selectedShape = which;
    }
}
