package incredible.apps.amazing.cube.pro.colorpicker;

import android.content.DialogInterface;

class ColorDialogClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog dialog;
	ColorDialogClickListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
	@Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Positive reports the wheel's color and negative dismisses. Any other button, such as
        // neutral, is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.listener.onColorSelected(dialog.colorWheel.getColor());
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
            default:
                break;
        }
    }
}
