/*
 * Positive-button handler that saves the chosen shape index, closes the dialog, and then starts
 * ShapeEffectTask with that index.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ShapeOkListener implements DialogInterface.OnClickListener {
    final ShapeDialogFragment2 shapeDialog;

    ShapeOkListener(ShapeDialogFragment2 shapeDialog) {
        this.shapeDialog = shapeDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice is committed before the task starts, so the preference is already in place.
        shapeDialog.prefs.edit().putInt("mprefshapeselectioninnercubedefault", shapeDialog.selectedShape).commit();
        dialog.dismiss();
        new ShapeEffectTask(shapeDialog).execute(shapeDialog.selectedShape);
    }
}
