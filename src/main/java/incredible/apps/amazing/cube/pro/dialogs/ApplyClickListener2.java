package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ApplyClickListener2 implements DialogInterface.OnClickListener {
	private final int effectIndex;
	final ApplyEffectDialog2 owner;

	ApplyClickListener2(final ApplyEffectDialog2 owner, int effectIndex) {
		this.owner = owner;
		this.effectIndex = effectIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new task is made on each click because an AsyncTask instance runs only once.
		new RealImageTask(owner).execute(effectIndex);
	}

}
