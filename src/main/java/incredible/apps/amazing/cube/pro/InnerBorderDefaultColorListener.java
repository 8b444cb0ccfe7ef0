/*
 * Color-picker callback for the inner cube's default look: saves the border color under the
 * default keys, sets its shape to a bordered square, then starts processing.
 */
package incredible.apps.amazing.cube.pro;

import incredible.apps.amazing.cube.pro.colorpicker.OnColorSelectedListener;
import incredible.apps.amazing.cube.pro.gl.ShapeType;

class InnerBorderDefaultColorListener implements OnColorSelectedListener {
	final SettingsCube cube;

	InnerBorderDefaultColorListener(SettingsCube cube) {
		this.cube = cube;
	}

	@Override
	public void onColorSelected(int color) {
		cube.preferences.edit()
				.putInt("innerBorderColordefault", color).commit();
		cube.preferences
				.edit()
				.putInt("mprefshapeselectioninnercubedefault",
						ShapeType.SQUARE_WITH_BORDER.ordinal()).commit();
		// Runs only after both synchronous commits; arguments 1 and 3 here, where the non-default
		// inner listener passes 1 and 0.
		new ImageProcessTask(cube).execute(1, 3);
	}
}
