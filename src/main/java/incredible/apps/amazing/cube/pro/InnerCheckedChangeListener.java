/*
 * Saves the sixth inner checkbox under mprefinner6 on every change, and turns this box back on
 * when it was the last one on, so at least one inner slot stays enabled.
 */
package incredible.apps.amazing.cube.pro;

import android.widget.CompoundButton;

class InnerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SelectInnerImageActivity activity;

	InnerCheckedChangeListener(SelectInnerImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.preferences.edit()
				.putBoolean("mprefinner6", isChecked)
				.commit();
		// Unchecking the last checked box is undone: the box is checked again and the preference
		// set back to true, so one stays selected.
		if (!isChecked && !activity.isAnyCheckboxChecked()) {
			// setChecked(true) fires this listener again with isChecked true, and that call
			// already stores true; the write below stores it a second time.
			activity.checkBoxInner6.setChecked(true);
			activity.preferences.edit()
					.putBoolean("mprefinner6", true)
					.commit();
		}
	}

}
