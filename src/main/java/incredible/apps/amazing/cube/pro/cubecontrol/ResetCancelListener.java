/*
 * Cancel button of the reset dialog; it changes no settings.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import android.content.DialogInterface;

class ResetCancelListener
        implements DialogInterface.OnClickListener {
    final CubeControlActivity activity;

    ResetCancelListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
