/*
 * Click handler that starts SelectInnerImageActivity from the settings screen, passing no extras.
 */
package incredible.apps.amazing.cube.pro;

import android.content.Intent;
import android.view.View;

class OpenInnerImageListener implements View.OnClickListener {
	final SettingsCube cube;

	OpenInnerImageListener(SettingsCube act) {
		cube = act;
	}

	@Override
	public void onClick(View v) {
		cube.startActivity(new Intent(cube, SelectInnerImageActivity.class));
	}
}
