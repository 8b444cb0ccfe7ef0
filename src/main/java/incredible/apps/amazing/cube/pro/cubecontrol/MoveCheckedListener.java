package incredible.apps.amazing.cube.pro.cubecontrol;

import android.widget.CompoundButton;

import incredible.apps.amazing.cube.pro.R;

class MoveCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    final CubeControlActivity activity;

    MoveCheckedListener(CubeControlActivity paramCubeControlActivity) {
        activity = paramCubeControlActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // This runs for both checkbox and row taps. commit writes synchronously, so the flag is
        // stored before the label changes.
        activity.prefs.edit().putBoolean("mprefcubemovemtn", paramBoolean).commit();
        if (paramBoolean) {
            activity.moveStageText.setText(activity.getString(R.string.enabled));
        } else {
            activity.moveStageText.setText(activity.getString(R.string.disabled));
        }
    }
}
