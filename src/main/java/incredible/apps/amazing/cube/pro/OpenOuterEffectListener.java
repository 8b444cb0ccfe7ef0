/*
 * Click handler that opens EffectSelectionScreen with extra dialogtype set to outer; the inner
 * effect listener opens the same screen with inner.
 */
package incredible.apps.amazing.cube.pro;

import android.content.Intent;
import android.view.View;

import incredible.apps.amazing.cube.pro.effects.EffectSelectionScreen;

class OpenOuterEffectListener implements View.OnClickListener {
	final SettingsCube cube;

	OpenOuterEffectListener(SettingsCube act) {
		cube = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(cube, EffectSelectionScreen.class);
		intent.putExtra("dialogtype", "outer");
		cube.startActivity(intent);
	}
}
