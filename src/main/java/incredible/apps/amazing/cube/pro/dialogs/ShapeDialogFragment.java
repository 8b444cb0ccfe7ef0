/*
 * Builds a single-choice dialog listing R.array.array_shape and preselects the index last saved
 * under mprefshapeselectioninnercube. The fragment holds the state its three listeners share:
 * ShapeSelectListener2 updates selectedShape on each tap, OkClickListener saves it and starts
 * processing, and CancelClickListener only closes the dialog.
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

public class ShapeDialogFragment extends DialogFragment {

    /**
     * Row position in the shape list, passed on unchanged as the shape argument.
     */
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
        // prefs is first set here, so the listeners, which read it, depend on onCreateDialog
        // having run.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // With nothing stored the default 0 highlights the first row.
        this.selectedShape = this.prefs.getInt("mprefshapeselectioninnercube", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_image_shape).setSingleChoiceItems(R.array.array_shape, this.selectedShape, new ShapeSelectListener2(this)).setPositiveButton(R.string.ok, new OkClickListener(this)).setNegativeButton(R.string.cancel, new CancelClickListener(this));
        return builder.create();
    }
}
