/*
 * Click handler for the outer cube's shape. With the outer cube selected it shows ShapeDialog2
 * tagged shapeouter. Otherwise it shows ShapeDialog tagged outercubedefault once images are saved,
 * or a wait toast before then.
 */
package incredible.apps.amazing.cube.pro;

import android.view.View;
import android.widget.Toast;

import incredible.apps.amazing.cube.pro.dialogs.ShapeDialog;
import incredible.apps.amazing.cube.pro.dialogs.ShapeDialog2;

class OuterShapeDialogClickListener implements View.OnClickListener {
	final SettingsCube cube;

	OuterShapeDialogClickListener(SettingsCube cube) {
		this.cube = cube;
	}

	@Override
	public void onClick(View v) {
		if (cube.outerCubeSelected) {
			new ShapeDialog2().show(cube.getFragmentManager(), "shapeouter");
		} else {
			// Blocks the default dialog until images are saved, the same gate the action listeners
			// use.
			if (cube.imagesSaved) {
				new ShapeDialog()
						.show(cube.getFragmentManager(), "outercubedefault");
			} else {
				Toast.makeText(cube,
						cube.getString(R.string.please_wait_img_saving),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
