/*
 * Registers itself as its own SeekBar change listener in the constructor. It forwards each
 * callback, with itself as the source, to one optional OnSeekBarProgressListener. When none is
 * set, the callbacks are dropped.
 */
package incredible.apps.amazing.cube.pro.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar of whole steps (0 to android:max) that reports its changes to an
 * OnSeekBarProgressListener.
 */
public class DiscreteSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	private OnSeekBarProgressListener progressListener;

	public DiscreteSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bar is its own listener, so if other code later calls setOnSeekBarChangeListener, it
		// replaces this one and the forwarding stops.
		setOnSeekBarChangeListener(this);
	}

	/**
	 * Replaces any earlier listener; passing null turns forwarding off.
	 */
	public void setOnProgressChangeListener(OnSeekBarProgressListener listener) {
		progressListener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (progressListener != null)
			progressListener.onProgressChanged(this, progress, fromUser);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (progressListener != null)
			progressListener.onStartTrackingTouch(this);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (progressListener != null)
			progressListener.onStopTrackingTouch(this);
	}
}
