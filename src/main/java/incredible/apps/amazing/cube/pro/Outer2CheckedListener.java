/*
 * Checkbox handler that saves whether outer image 2 is enabled and re-checks it when the activity
 * reports no checkbox left checked.
 */
package incredible.apps.amazing.cube.pro;

import android.widget.CompoundButton;

class Outer2CheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SelectOuterImageActivity activity;

	Outer2CheckedListener(SelectOuterImageActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.preferences.edit().putBoolean("mprefouter2", isChecked)
				.commit();
		// Re-checking fires this listener once more with true, which only stores true and ends
		// there.
		if (!isChecked && !activity.isAnyCheckboxChecked()) {
			activity.checkBoxOuter2.setChecked(true);
			activity.preferences.edit().putBoolean("mprefouter2", true)
					.commit();
		}
	}
}
