package incredible.apps.amazing.cube.pro.cubecontrol;

import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;
import incredible.apps.amazing.cube.pro.seekbar.OnSeekBarProgressListener;

class CubeSpeedListener
        implements OnSeekBarProgressListener {
    final CubeControlActivity activity;

    CubeSpeedListener(CubeControlActivity paramCubeControlActivity) {
        activity = paramCubeControlActivity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar paramDiscreteSeekBar, int paramInt, boolean paramBoolean) {
        // Every progress change is shown with a " unit" suffix and stored at once under
        // "cubespeed", whatever the third argument says.
        activity.cubeSizeText.setText(String.valueOf(paramInt) + " unit");
        activity.prefs.edit().putInt("cubespeed", paramInt).commit();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar paramDiscreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar paramDiscreteSeekBar) {
    }
}
