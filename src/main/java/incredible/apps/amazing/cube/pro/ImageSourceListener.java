/*
 * Switches the inner-image screen between its default and custom image panels as the radio choice
 * changes, showing one layout and hiding the other. It commits the choice as
 * mprefchoosecustominner, true for custom.
 */
package incredible.apps.amazing.cube.pro;

import android.view.View;
import android.widget.RadioGroup;

class ImageSourceListener implements RadioGroup.OnCheckedChangeListener {
	final SelectInnerImageActivity activity;
	
	ImageSourceListener( SelectInnerImageActivity activity ) {
		this.activity = activity;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id counts as custom, including the -1 a RadioGroup sends when cleared.
        if (checkedId == R.id.radioDefaultImage) {
        	activity.defaultImageLayout.setVisibility(View.VISIBLE);
        	activity.customImageLayout.setVisibility(View.GONE);
            activity.preferences.edit().putBoolean("mprefchoosecustominner", false).commit();
        } else {
        	activity.defaultImageLayout.setVisibility(View.GONE);
        	activity.customImageLayout.setVisibility(View.VISIBLE);
            activity.preferences.edit().putBoolean("mprefchoosecustominner", true).commit();
        }
    }
}
