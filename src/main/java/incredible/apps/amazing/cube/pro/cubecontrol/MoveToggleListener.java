package incredible.apps.amazing.cube.pro.cubecontrol;

import android.view.View;

class MoveToggleListener
        implements View.OnClickListener {
    final CubeControlActivity activity;

    MoveToggleListener(CubeControlActivity paramCubeControlActivity) {
        activity = paramCubeControlActivity;
    }

    @Override
    public void onClick(View paramView) {
        // Tapping the row flips the checkbox, and MoveCheckedListener then stores it and relabels.
        activity.moveCheckBox.setChecked(!activity.moveCheckBox.isChecked());
    }
}
