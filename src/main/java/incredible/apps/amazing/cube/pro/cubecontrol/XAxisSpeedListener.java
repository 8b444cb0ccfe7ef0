package incredible.apps.amazing.cube.pro.cubecontrol;

import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;
import incredible.apps.amazing.cube.pro.seekbar.OnSeekBarProgressListener;

class XAxisSpeedListener
        implements OnSeekBarProgressListener {
    final CubeControlActivity activity;

    XAxisSpeedListener(CubeControlActivity paramCubeControlActivity) {
        activity = paramCubeControlActivity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar paramDiscreteSeekBar, int paramInt, boolean paramBoolean) {
        // Every change is stored at once under "xaxisspeedvalue", the key onCreate reads and the
        // reset sets back to 5.
        activity.xSpeedText.setText(String.valueOf(paramInt) + " unit");
        activity.prefs.edit().putInt("xaxisspeedvalue", paramInt).commit();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar paramDiscreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar paramDiscreteSeekBar) {
    }
}
