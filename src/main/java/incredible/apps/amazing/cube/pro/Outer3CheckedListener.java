/*
 * Checkbox handler that saves whether outer image 3 is enabled and re-checks it when the activity
 * reports no checkbox left checked.
 */
package incredible.apps.amazing.cube.pro;

import android.widget.CompoundButton;

class Outer3CheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SelectOuterImageActivity activity;

	Outer3CheckedListener(SelectOuterImageActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.preferences.edit().putBoolean("mprefouter3", isChecked)
				.commit();
		// Calling setChecked(true) fires this listener again with true, which only stores true.
		if (!isChecked && !activity.isAnyCheckboxChecked()) {
			activity.checkBoxOuter3.setChecked(true);
			activity.preferences.edit().putBoolean("mprefouter3", true)
					.commit();
		}
	}
}
