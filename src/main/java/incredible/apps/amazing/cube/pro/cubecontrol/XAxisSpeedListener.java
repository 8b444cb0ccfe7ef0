/*
 * Shows the X-axis speed seek bar's value as text and saves it under "xaxisspeedvalue", the key
 * onCreate reads.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;
import incredible.apps.amazing.cube.pro.seekbar.OnSeekBarProgressListener;

class XAxisSpeedListener
        implements OnSeekBarProgressListener {
    final CubeControlActivity activity;

    XAxisSpeedListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Every progress change is saved, whether from the user or from code, and each change
        // commits synchronously.
        activity.xSpeedText.setText(String.valueOf(value) + " unit");
        activity.prefs.edit().putInt("xaxisspeedvalue", value).commit();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
