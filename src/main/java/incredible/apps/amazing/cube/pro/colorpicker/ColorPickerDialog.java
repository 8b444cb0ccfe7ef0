/*
 * Builds an alert dialog holding a color wheel centred in a full-size layout and starting at the
 * given color, with OK and Cancel buttons. Both buttons share one listener, which on OK passes the
 * wheel's current color to the supplied listener.
 */
package incredible.apps.amazing.cube.pro.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {
	/**
	 * Built in the field initializer, so it exists before the constructor's setButton calls. It
	 * reads listener and colorWheel only on a click, after both are set.
	 */
	private DialogInterface.OnClickListener buttonListener = new ColorDialogClickListener(this);
	final OnColorSelectedListener listener;
	
	ColorWheelView colorWheel;
	
	public ColorPickerDialog(Context context, int color, OnColorSelectedListener listener) {
        super(context);
        
        this.listener = listener;
        
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorWheel = new ColorWheelView(context);
        colorWheel.setColor(color);
        layout.addView(colorWheel, params);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
        setView(layout);
    }
}
