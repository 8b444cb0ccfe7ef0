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
 * Dialog that lets the user choose the image shape, stored under "mprefshapeselectioninnercube" as
 * a list index.
 */
public class ShapeDialogFragment extends x {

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
        this.prefs = PreferenceManager.getDefaultSharedPreferences(i());
        // 0 is used when no shape has been saved yet. The stored index preselects an entry, so it
        // must stay within the bounds of R.array.array_shape.
        this.selectedShape = this.prefs.getInt("mprefshapeselectioninnercube", 0);
        t builder = new t(i());
        builder.a(R.string.select_image_shape).a(R.array.array_shape, this.selectedShape, new ShapeSelectListener2(this)).a(R.string.ok, new OkClickListener(this)).b(R.string.cancel, new CancelClickListener(this));
        return builder.b();
    }
}
