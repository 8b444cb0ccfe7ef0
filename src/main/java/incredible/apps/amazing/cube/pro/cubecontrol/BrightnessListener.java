package incredible.apps.amazing.cube.pro.cubecontrol;

import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;
import incredible.apps.amazing.cube.pro.seekbar.OnSeekBarProgressListener;

class BrightnessListener
        implements OnSeekBarProgressListener {
    final CubeControlActivity activity;

    BrightnessListener(CubeControlActivity paramCubeControlActivity) {
        activity = paramCubeControlActivity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar paramDiscreteSeekBar, int paramInt, boolean paramBoolean) {
        // Every change is stored at once under "brighnessofcube", which the reset sets back to 6.
        // onMessage disables this bar while the outer cube is opaque.
        activity.brightnessText.setText(String.valueOf(paramInt) + " unit");
        activity.prefs.edit().putInt("brighnessofcube", paramInt).commit();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar paramDiscreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar paramDiscreteSeekBar) {
    }
}
