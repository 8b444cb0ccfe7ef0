/*
 * Confirm button of the reset dialog. It writes the default value of every cube control setting,
 * then opens a new CubeControlActivity and closes the current one.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import android.content.DialogInterface;
import android.content.Intent;

import incredible.apps.amazing.cube.pro.gl.Defaults;

class ResetConfirmListener
        implements DialogInterface.OnClickListener {
    final CubeControlActivity activity;

    ResetConfirmListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    // restores the default settings and restarts the screen
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each key is written in its own edit and committed right away, so if one commit fails the
        // keys before it stay reset. The values match the fallbacks onCreate uses.
        activity.prefs.edit().putBoolean("outercubetransparent", true).commit();
        activity.prefs.edit().putBoolean("innercubetransparent", false).commit();
        activity.prefs.edit().putInt("cubespeed", 6).commit();
        activity.prefs.edit().putBoolean("rotationenabled", Defaults.rotationEnabledDefault).commit();
        activity.prefs.edit().putInt("xaxisspeedvalue", 5).commit();
        activity.prefs.edit().putInt("yaxisspeeddvalue", 5).commit();
        activity.prefs.edit().putInt("brighnessofcube", 6).commit();
        activity.prefs.edit().putBoolean("mprefcubemovemtn", false).commit();
        // The new instance's onCreate reads the freshly written defaults, so every control and
        // label shows them; finish then removes the old screen.
        activity.startActivity(new Intent(activity, CubeControlActivity.class));
        activity.finish();
    }
}
