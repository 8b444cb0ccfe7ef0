/*
 * Checkbox handler that saves whether outer image 6 is enabled and re-checks it when the activity
 * reports no checkbox left checked.
 */
package incredible.apps.amazing.cube.pro;

import android.widget.CompoundButton;

class Outer6CheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SelectOuterImageActivity activity;

	Outer6CheckedListener(SelectOuterImageActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.preferences.edit().putBoolean("mprefouter6", isChecked)
				.commit();
		// Re-checking fires this listener once more with true, which only stores true and ends
		// there.
		if (!isChecked && !activity.isAnyCheckboxChecked()) {
			activity.checkBoxOuter6.setChecked(true);
			activity.preferences.edit().putBoolean("mprefouter6", true)
					.commit();
		}
	}
}
