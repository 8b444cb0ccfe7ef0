package incredible.apps.amazing.cube.pro.cubecontrol;

import android.widget.CompoundButton;

import incredible.apps.amazing.cube.pro.R;

class RotationCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    final CubeControlActivity activity;

    RotationCheckedListener(CubeControlActivity paramCubeControlActivity) {
        activity = paramCubeControlActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // This runs for both checkbox and row taps. commit writes synchronously, so the flag is
        // stored before the label changes.
        activity.prefs.edit().putBoolean("rotationenabled", paramBoolean).commit();
        if (paramBoolean) {
            activity.rotationText.setText(activity.getString(R.string.enabled));
        } else {
            activity.rotationText.setText(activity.getString(R.string.disabled));
        }
    }
}
