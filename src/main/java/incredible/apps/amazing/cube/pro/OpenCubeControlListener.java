/*
 * Click handler that starts CubeControlActivity from the settings screen, passing the extra
 * dialogtype with value inner.
 */
package incredible.apps.amazing.cube.pro;

import android.content.Intent;
import android.view.View;

import incredible.apps.amazing.cube.pro.cubecontrol.CubeControlActivity;

class OpenCubeControlListener implements View.OnClickListener {
	final SettingsCube cube;

	OpenCubeControlListener(SettingsCube act) {
		cube = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(cube, CubeControlActivity.class);
		intent.putExtra("dialogtype", "inner");
		cube.startActivity(intent);
	}
}
