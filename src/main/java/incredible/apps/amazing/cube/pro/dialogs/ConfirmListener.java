/*
 * Positive-button handler: it saves ShapeDialog's pending selectedShape, closes the dialog, then
 * starts DefaultImageShapeTask with that shape index.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
    final ShapeDialog owner;

    ConfirmListener(ShapeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saved before the task starts, so onCreateDialog preselects this index the next time it
        // runs.
        this.owner.prefs.edit().putInt("mprefshapeselectionoutercubedefault", this.owner.selectedShape).commit();
        dialog.dismiss();
        new DefaultImageShapeTask(this.owner).execute(this.owner.selectedShape);
    }
}
