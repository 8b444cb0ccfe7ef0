/*
 * Makes a tap on the rotation row flip the rotation checkbox.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import android.view.View;

class RotationToggleListener
        implements View.OnClickListener {
    final CubeControlActivity activity;

    RotationToggleListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setChecked triggers RotationCheckedListener, which saves the state and updates the
        // label.
        activity.rotationCheckBox.setChecked(!activity.rotationCheckBox.isChecked());
    }
}
