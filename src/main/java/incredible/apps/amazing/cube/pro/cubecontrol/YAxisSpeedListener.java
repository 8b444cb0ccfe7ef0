package incredible.apps.amazing.cube.pro.cubecontrol;

import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;
import incredible.apps.amazing.cube.pro.seekbar.OnSeekBarProgressListener;

class YAxisSpeedListener
        implements OnSeekBarProgressListener {
    final CubeControlActivity activity;

    YAxisSpeedListener(CubeControlActivity paramCubeControlActivity) {
        activity = paramCubeControlActivity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar paramDiscreteSeekBar, int paramInt, boolean paramBoolean) {
        // Every change is stored at once under "yaxisspeeddvalue", spelled as in onCreate and the
        // reset, which sets it back to 5.
        activity.ySpeedText.setText(String.valueOf(paramInt) + " unit");
        activity.prefs.edit().putInt("yaxisspeeddvalue", paramInt).commit();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar paramDiscreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar paramDiscreteSeekBar) {
    }
}
