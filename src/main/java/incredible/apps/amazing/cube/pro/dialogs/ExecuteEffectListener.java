/*
 * Dialog button listener that starts a new EffectTask with the effect index fixed at construction,
 * so each click launches a separate background run.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ExecuteEffectListener implements DialogInterface.OnClickListener {
	final EffectDialogFragment owner;
	private final int effectIndex;
	
	ExecuteEffectListener(EffectDialogFragment owner, int effectIndex)
	{
		this.owner = owner;
		this.effectIndex = effectIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		new EffectTask(owner).execute(effectIndex);
	}
}
