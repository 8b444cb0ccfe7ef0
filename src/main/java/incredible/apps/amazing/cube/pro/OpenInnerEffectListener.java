/*
 * Click handler that opens EffectSelectionScreen with extra dialogtype set to inner; the outer
 * effect listener opens the same screen with outer.
 */
package incredible.apps.amazing.cube.pro;

import android.content.Intent;
import android.view.View;

import incredible.apps.amazing.cube.pro.effects.EffectSelectionScreen;

class OpenInnerEffectListener implements View.OnClickListener {
	final SettingsCube cube;

	OpenInnerEffectListener(SettingsCube act) {
		cube = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(cube, EffectSelectionScreen.class);
		intent.putExtra("dialogtype", "inner");
		cube.startActivity(intent);
	}
}
