/*
 * Starts the effect task when the apply dialog's OK button is pressed.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ApplyClickListener implements DialogInterface.OnClickListener {

	final ApplyEffectDialog fragment;
	private final int effectIndex;
	
	ApplyClickListener(ApplyEffectDialog dialog, int index) {
		fragment = dialog;
		effectIndex = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index goes in as an Integer[] because doInBackground casts its parameters to
		// Integer[], and the raw execute call keeps this array's runtime type.
		new ApplyEffectTask(fragment).execute(new Integer[]{effectIndex});
		
	}

}
