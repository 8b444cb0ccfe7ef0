/*
 * Records the tapped list index in ShapeDialog.selectedShape without saving it; only the OK
 * handler writes the choice to preferences.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ShapeSelectListener implements DialogInterface.OnClickListener {
    final ShapeDialog owner;

    ShapeSelectListener(ShapeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.selectedShape = which;
    }
}
