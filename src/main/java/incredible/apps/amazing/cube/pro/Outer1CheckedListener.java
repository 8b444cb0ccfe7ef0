/*
 * Checkbox handler that saves whether outer image 1 is enabled and re-checks it when the activity
 * reports no checkbox left checked.
 */
package incredible.apps.amazing.cube.pro;

import android.widget.CompoundButton;

class Outer1CheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SelectOuterImageActivity activity;

	Outer1CheckedListener(SelectOuterImageActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.preferences.edit().putBoolean("mprefouter1", isChecked)
				.commit();
		// Calling setChecked(true) fires this listener again with true, which only stores true.
		if (!isChecked && !activity.isAnyCheckboxChecked()) {
			activity.checkBoxOuter1.setChecked(true);
			activity.preferences.edit().putBoolean("mprefouter1", true)
					.commit();
		}
	}
}
