/*
 * Negative-button handler for ShapeDialog: it only dismisses the dialog, leaving the stored shape
 * and pending selection unsaved.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final ShapeDialog owner;

    CancelListener(ShapeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
