package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class UndoClickListener implements DialogInterface.OnClickListener {

	final UndoEffectDialog fragment;
	private final int effectIndex;
	
	UndoClickListener(UndoEffectDialog dialog, int index) {
		fragment = dialog;
		effectIndex = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index was fixed when the dialog was built. It is passed as the task's only parameter.
		new DefaultImageTask(fragment).execute(effectIndex);
		
	}

}
