/*
 * Makes a tap on the move row flip the move checkbox.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import android.view.View;

class MoveToggleListener
        implements View.OnClickListener {
    final CubeControlActivity activity;

    MoveToggleListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setChecked triggers MoveCheckedListener, which saves the new state.
        activity.moveCheckBox.setChecked(!activity.moveCheckBox.isChecked());
    }
}
