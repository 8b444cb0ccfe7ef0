/*
 * Shows the brightness seek bar's value as text on the cube control screen and saves it under
 * "brighnessofcube".
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;
import incredible.apps.amazing.cube.pro.seekbar.OnSeekBarProgressListener;

class BrightnessListener
        implements OnSeekBarProgressListener {
    final CubeControlActivity activity;

    BrightnessListener(CubeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        activity.brightnessText.setText(String.valueOf(value) + " unit");
        activity.prefs.edit().putInt("brighnessofcube", value).commit();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
