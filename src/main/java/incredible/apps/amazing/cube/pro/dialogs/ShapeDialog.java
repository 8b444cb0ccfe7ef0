package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import incredible.apps.amazing.cube.pro.R;

/**
 * Lets the user choose an entry of R.array.array_shape and saves its index under
 * mprefshapeselectionoutercubedefault.
 */
public class ShapeDialog extends android.support.v4.a.x {

    SharedPreferences prefs;
    int selectedShape;

    Activity activity;

    @Override
    public void a(final Activity activity) {
        super.a(activity);
        this.activity = activity;
    }

    @Override
    public Dialog c(final Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(this.i());
        // Defaults to 0 when nothing is saved. If no row is tapped, OK saves this value unchanged.
        selectedShape = prefs.getInt("mprefshapeselectionoutercubedefault", 0);
        final android.support.v7.a.t builder = new android.support.v7.a.t(this.i());
        builder.a(R.string.select_image_shape)
               .a(R.array.array_shape, selectedShape, new ShapeSelectListener(this))
               .a(R.string.ok, new ConfirmListener(this))
               .b(R.string.cancel, new CancelListener(this));
        return builder.b();
    }
}
