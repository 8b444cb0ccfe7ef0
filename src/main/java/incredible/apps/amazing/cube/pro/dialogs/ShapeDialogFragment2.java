package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.a.x;
import android.support.v7.a.t;

import incredible.apps.amazing.cube.pro.R;

/**
 * Dialog for choosing the inner cube shape. The choice is held in selectedShape and persisted only
 * when OK is pressed.
 */
public class ShapeDialogFragment2 extends x {

    int selectedShape;
    SharedPreferences prefs;
    Activity activity;

    @Override
    public void a(Activity activity) {
        super.a(activity);
        this.activity = activity;
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(i());
        // Falls back to index 0 when no shape was ever saved. The stored index is also the
        // preselected row of R.array.array_shape.
        selectedShape = prefs.getInt("mprefshapeselectioninnercubedefault", 0);
        t builder = new t(i());
        // The listeners read prefs and selectedShape from this fragment, so both must be set
        // before the dialog is built.
        builder.a(R.string.select_image_shape)
                .a(R.array.array_shape, selectedShape, new ShapeSelectListener3(this))
                .a(R.string.ok, new ShapeOkListener(this))
                .b(R.string.cancel, new ShapeCancelListener(this));
        return builder.b();
    }
}
