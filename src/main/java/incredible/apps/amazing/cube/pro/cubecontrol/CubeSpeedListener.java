/*
 * Shows the cube-size seek bar's value as text and saves it under "cubespeed", the key onCreate
 * reads for that bar.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;
import incredible.apps.amazing.cube.pro.seekbar.OnSeekBarProgressListener;

class CubeSpeedListener
        implements OnSeekBarProgressListener {
    final CubeControlActivity activity;

    CubeSpeedListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Runs for every progress change, whether from the user or from code; each change is
        // committed synchronously.
        activity.cubeSizeText.setText(String.valueOf(value) + " unit");
        activity.prefs.edit().putInt("cubespeed", value).commit();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
