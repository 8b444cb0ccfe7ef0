/*
 * Shows the Y-axis speed seek bar's value as text and saves it under "yaxisspeeddvalue", the key
 * onCreate reads.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;
import incredible.apps.amazing.cube.pro.seekbar.OnSeekBarProgressListener;

class YAxisSpeedListener
        implements OnSeekBarProgressListener {
    final CubeControlActivity activity;

    YAxisSpeedListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Every progress change is saved, whether from the user or from code, and each change
        // commits synchronously.
        activity.ySpeedText.setText(String.valueOf(value) + " unit");
        activity.prefs.edit().putInt("yaxisspeeddvalue", value).commit();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
