/*
 * Click handler for the outer cube's actions: with the outer cube selected it opens its action
 * menu, otherwise the default menu once images are saved, else a wait toast.
 */
package incredible.apps.amazing.cube.pro;

import android.view.View;
import android.widget.Toast;

class OuterActionClickListener implements View.OnClickListener {
	final SettingsCube cube;

	OuterActionClickListener(SettingsCube cube) {
		this.cube = cube;
	}

	@Override
	public void onClick(View v) {
		if (cube.outerCubeSelected) {
			cube.showOuterActions();
		} else {
			if (cube.imagesSaved) {
				cube.showOuterDefaultActions();
			} else {
				Toast.makeText(cube,
						cube.getString(R.string.please_wait_img_saving),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
