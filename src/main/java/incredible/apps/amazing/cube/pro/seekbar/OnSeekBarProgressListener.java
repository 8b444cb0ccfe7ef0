/*
 * The callback contract for DiscreteSeekBar: the new value and whether the user moved it, plus the
 * start and stop of a drag.
 */
package incredible.apps.amazing.cube.pro.seekbar;

/**
 * Receives the changes of a DiscreteSeekBar.
 */
public interface OnSeekBarProgressListener {
	void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

	void onStartTrackingTouch(DiscreteSeekBar seekBar);

	void onStopTrackingTouch(DiscreteSeekBar seekBar);
}
