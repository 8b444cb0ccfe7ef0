/*
 * Checkbox handler that saves whether outer image 5 is enabled and re-checks it when the activity
 * reports no checkbox left checked.
 */
package incredible.apps.amazing.cube.pro;

import android.widget.CompoundButton;

class Outer5CheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SelectOuterImageActivity activity;

	Outer5CheckedListener(SelectOuterImageActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.preferences.edit().putBoolean("mprefouter5", isChecked)
				.commit();
		// Calling setChecked(true) fires this listener again with true, which only stores true.
		if (!isChecked && !activity.isAnyCheckboxChecked()) {
			activity.checkBoxOuter5.setChecked(true);
			activity.preferences.edit().putBoolean("mprefouter5", true)
					.commit();
		}
	}
}
