package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ExecuteEffectListener implements DialogInterface.OnClickListener {
	final EffectDialogFragment owner;
	private final int index;
	
	ExecuteEffectListener(EffectDialogFragment in, int i)
	{
		owner = in;
		// The effect index is fixed when the listener is built; the clicked which is ignored.
		index = i;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// A new task per click, since an AsyncTask can run only once.
		EffectTask e = new EffectTask(owner);
		
		e.execute(index);
	}
}
