/*
 * Opens the reset confirmation dialog from the reset row.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import android.view.View;

class ResetClickListener
        implements View.OnClickListener {
    final CubeControlActivity activity;

    ResetClickListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 100 is the id onCreateDialog builds the reset dialog for.
        activity.showDialog(100);
    }
}
