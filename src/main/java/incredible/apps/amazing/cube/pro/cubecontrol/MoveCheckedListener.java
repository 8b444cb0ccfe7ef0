/*
 * Saves the move checkbox's state under "mprefcubemovemtn" and sets the move label to enabled or
 * disabled to match.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import android.widget.CompoundButton;

import incredible.apps.amazing.cube.pro.R;

class MoveCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    final CubeControlActivity activity;

    MoveCheckedListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reached both from a direct checkbox tap and from MoveToggleListener flipping it, so
        // either path saves the value.
        activity.prefs.edit().putBoolean("mprefcubemovemtn", isChecked).commit();
        if (isChecked) {
            activity.moveStageText.setText(activity.getString(R.string.enabled));
        } else {
            activity.moveStageText.setText(activity.getString(R.string.disabled));
        }
    }
}
