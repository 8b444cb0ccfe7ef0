/*
 * Handles the shape dialog's positive button: it stores the highlighted shape index, closes the
 * dialog, then starts ImageShapeTask with that same index.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {

    final ShapeDialogFragment dialog;

    OkClickListener(ShapeDialogFragment dialogFragment) {
        this.dialog = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is committed under the key that ShapeDialogFragment reads to preselect a row,
        // so the next dialog opens on this choice.
        this.dialog.prefs.edit().putInt("mprefshapeselectioninnercube", this.dialog.selectedShape).commit();
        dialog.dismiss();
        new ImageShapeTask(this.dialog).execute(this.dialog.selectedShape);
    }
}
