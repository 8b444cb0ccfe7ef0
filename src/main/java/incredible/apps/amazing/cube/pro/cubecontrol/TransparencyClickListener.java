/*
 * Shows the transparency dialog when the transparency row is tapped.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import android.view.View;

import incredible.apps.amazing.cube.pro.dialogs.TransparencyDialog;

class TransparencyClickListener
        implements View.OnClickListener {
    final CubeControlActivity activity;
    /**
     * The same dialog instance, with its holder set by CubeControlActivity.onCreate, is shown on
     * every tap.
     */
    private final TransparencyDialog transparencyDialog;

    TransparencyClickListener(CubeControlActivity activity, TransparencyDialog transparencyDialog) {
        this.activity = activity;
        this.transparencyDialog = transparencyDialog;
    }

    @Override
    public void onClick(View v) {
        // Shown through the activity's fragment manager with the tag "transparancy".
        this.transparencyDialog.show(activity.getFragmentManager(), "transparancy");
    }
}
