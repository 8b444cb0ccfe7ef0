/*
 * Dialog button listener that dismisses the dialog it was clicked in; the fragment it is given
 * plays no part in onClick.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShapeDialog2 fragment;

    DismissClickListener(ShapeDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
