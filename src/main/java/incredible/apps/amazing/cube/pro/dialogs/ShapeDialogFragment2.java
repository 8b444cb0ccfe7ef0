/*
 * Shows a single-choice list of shapes, preselected from the saved preference.
 * ShapeSelectListener3 records each tap in selectedShape, ShapeOkListener saves it and starts
 * processing, and ShapeCancelListener only closes the dialog. prefs and selectedShape are set in
 * onCreateDialog, so the listeners rely on the dialog having been created first.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import incredible.apps.amazing.cube.pro.R;

public class ShapeDialogFragment2 extends DialogFragment {

    int selectedShape;
    SharedPreferences prefs;
    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to position 0 when nothing has been saved. The same number is later passed as
        // the shape index to ShapeEffectTask.
        selectedShape = prefs.getInt("mprefshapeselectioninnercubedefault", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_image_shape)
                .setSingleChoiceItems(R.array.array_shape, selectedShape, new ShapeSelectListener3(this))
                .setPositiveButton(R.string.ok, new ShapeOkListener(this))
                .setNegativeButton(R.string.cancel, new ShapeCancelListener(this));
        return builder.create();
    }
}
