package incredible.apps.amazing.cube.pro.cubecontrol;

import android.view.View;

class RotationToggleListener
        implements View.OnClickListener {
    final CubeControlActivity activity;

    RotationToggleListener(CubeControlActivity paramCubeControlActivity) {
        activity = paramCubeControlActivity;
    }

    @Override
    public void onClick(View paramView) {
        // Tapping the row flips the checkbox, and RotationCheckedListener then stores the value
        // and updates the label.
        activity.rotationCheckBox.setChecked(!activity.rotationCheckBox.isChecked());
    }
}
