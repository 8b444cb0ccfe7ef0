/*
 * Click handler that starts SelectOuterImageActivity from the settings screen, passing no extras.
 */
package incredible.apps.amazing.cube.pro;

import android.content.Intent;
import android.view.View;

class OpenOuterImageListener implements View.OnClickListener {
	final SettingsCube cube;

	OpenOuterImageListener(SettingsCube act) {
		cube = act;
	}

	@Override
	public void onClick(View v) {
		cube.startActivity(new Intent(cube, SelectOuterImageActivity.class));
	}
}
