package incredible.apps.amazing.cube.pro.colorpicker;

import android.content.DialogInterface;

class ColorDialogClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog dialog;
	ColorDialogClickListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
	@Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 (positive) reports the wheel's color and -2 (negative) dismisses. Any other button,
        // such as neutral, is ignored.
        switch (i) {
            case -1:
                int color = dialog.colorWheel.getColor();
                dialog.listener.onColorSelected(color);
                break;
            case -2:
                dialogInterface.dismiss();
                break;
            default:
                break;
        }
    }
}
