/*
 * Shows a single-choice list of image shapes, preselecting the index saved in default preferences.
 * Three listeners share its prefs and selectedShape fields: a tap updates selectedShape, OK saves
 * it and starts processing, and Cancel discards it.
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

public class ShapeDialog extends DialogFragment {

    SharedPreferences prefs;
    int selectedShape;

    Activity activity;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Kept so that other classes in the package can reach the hosting activity directly.
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        // With nothing saved yet, index 0 preselects the first array_shape entry.
        selectedShape = prefs.getInt("mprefshapeselectionoutercubedefault", 0);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.select_image_shape)
               .setSingleChoiceItems(R.array.array_shape, selectedShape, new ShapeSelectListener(this))
               .setPositiveButton(R.string.ok, new ConfirmListener(this))
               .setNegativeButton(R.string.cancel, new CancelListener(this));
        return builder.create();
    }
}
