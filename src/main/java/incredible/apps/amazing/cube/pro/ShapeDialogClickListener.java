/*
 * Click handler for the inner cube's shape. With the inner cube selected it shows
 * ShapeDialogFragment tagged shape. Otherwise it shows ShapeDialogFragment2 tagged
 * innercubedefault once images are saved, or a wait toast before then.
 */
package incredible.apps.amazing.cube.pro;

import android.view.View;
import android.widget.Toast;

import incredible.apps.amazing.cube.pro.dialogs.ShapeDialogFragment;
import incredible.apps.amazing.cube.pro.dialogs.ShapeDialogFragment2;

class ShapeDialogClickListener implements View.OnClickListener {
	final SettingsCube cube;

	ShapeDialogClickListener(SettingsCube cube) {
		this.cube = cube;
	}

	@Override
	public void onClick(View v) {
		if (cube.innerCubeSelected) {
			new ShapeDialogFragment().show(cube.getFragmentManager(), "shape");
		} else {
			// Blocks the default dialog until images are saved, matching the outer shape listener
			// and both action listeners.
			if (cube.imagesSaved) {
				new ShapeDialogFragment2().show(cube.getFragmentManager(),
						"innercubedefault");
			} else {
				Toast.makeText(cube,
						cube.getString(R.string.please_wait_img_saving),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
