/*
 * Commits the third inner checkbox's state as mprefinner3 and keeps at least one box checked. If
 * unchecking leaves the activity reporting none checked, it rechecks this box and stores true
 * again.
 */
package incredible.apps.amazing.cube.pro;

import android.widget.CompoundButton;

class Inner3CheckListener implements CompoundButton.OnCheckedChangeListener {
	final SelectInnerImageActivity activity;

	Inner3CheckListener(SelectInnerImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.preferences.edit()
				.putBoolean("mprefinner3", isChecked)
				.commit();
		if (!isChecked && !activity.isAnyCheckboxChecked()) {
			activity.checkBoxInner3.setChecked(true);
			activity.preferences.edit()
					.putBoolean("mprefinner3", true)
					.commit();
		}
	}

}
