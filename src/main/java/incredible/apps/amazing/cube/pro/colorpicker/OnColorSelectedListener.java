package incredible.apps.amazing.cube.pro.colorpicker;

/**
 * The color is a packed ARGB int from Color.HSVToColor, so its alpha is always 0xFF.
 */
public interface OnColorSelectedListener {
    /**
     * Called when a color is selected on ColorPickerDialog
     */
    public void onColorSelected(int color);
}
