/*
 * Radio group handler on the outer image screen that shows either the default-image or the
 * custom-image layout, hides the other one, and saves the choice as mprefchoosecustomouter.
 */
package incredible.apps.amazing.cube.pro;

import android.view.View;
import android.widget.RadioGroup;

class OuterImageChoiceListener implements RadioGroup.OnCheckedChangeListener {
	final SelectOuterImageActivity activity;

	OuterImageChoiceListener(SelectOuterImageActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radioDefaultImage) {
			activity.defaultImageLayout.setVisibility(View.VISIBLE);
			activity.customImageLayout.setVisibility(View.GONE);
			activity.preferences.edit()
					.putBoolean("mprefchoosecustomouter", false).commit();
		} else {
			activity.defaultImageLayout.setVisibility(View.GONE);
			activity.customImageLayout.setVisibility(View.VISIBLE);
			activity.preferences.edit()
					.putBoolean("mprefchoosecustomouter", true).commit();
		}
	}

}
