/*
 * Reacts to taps on the effect grid by opening a dialog fragment for the tapped effect, with its
 * name and grid position as arguments. Which of four dialogs opens depends on the dialog type
 * given at construction and on the screen's custom-choice and saved-images flags, read at click
 * time.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import incredible.apps.amazing.cube.pro.dialogs.ApplyEffectDialog;
import incredible.apps.amazing.cube.pro.dialogs.ApplyEffectDialog2;
import incredible.apps.amazing.cube.pro.dialogs.EffectDialogFragment;
import incredible.apps.amazing.cube.pro.dialogs.UndoEffectDialog;

class EffectItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Its flags are read on every click, so values refreshed in the screen's onResume take effect
	 * without a new listener.
	 */
	final EffectSelectionScreen screen;
	
	private final String dialogType;
	
	EffectItemClickListener(final EffectSelectionScreen screen, String dialogType) {
		this.screen = screen;
		this.dialogType = dialogType;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's item at the tapped position supplies the name used both as the
		// "effecttype" argument and as the fragment tag.
		EffectItem effectItem = (EffectItem)parent.getItemAtPosition(position);
		
		if(dialogType.equalsIgnoreCase("outer")) {//outside cube
			// A custom outer choice takes precedence over allImagesSaved; if neither flag is set,
			// the tap opens nothing.
			if(screen.customOuterChosen) {
				ApplyEffectDialog2 applyEffectDialog2 = new ApplyEffectDialog2();
				Bundle bundle = new Bundle();
				bundle.putString("effecttype", effectItem.getName());
				bundle.putInt("effectindex", position);
				applyEffectDialog2.setArguments(bundle);
				applyEffectDialog2.show(screen.getFragmentManager(), effectItem.getName());
				
			} else if(screen.allImagesSaved){
				
				UndoEffectDialog undoEffectDialog = new UndoEffectDialog();
				Bundle bundle = new Bundle();
				bundle.putString("effecttype", effectItem.getName());
				bundle.putInt("effectindex", position);
				undoEffectDialog.setArguments(bundle);
				undoEffectDialog.show(screen.getFragmentManager(), effectItem.getName());
			}		
		} else if(dialogType.equalsIgnoreCase("inner")) {//inside cube
			if(screen.customInnerChosen){
				ApplyEffectDialog applyEffectDialog = new ApplyEffectDialog();
				Bundle bundle = new Bundle();
				bundle.putString("effecttype", effectItem.getName());
				bundle.putInt("effectindex", position);
				applyEffectDialog.setArguments(bundle);
				applyEffectDialog.show(screen.getFragmentManager(), effectItem.getName());
			} else if(screen.allImagesSaved){
				EffectDialogFragment effectDialogFragment = new EffectDialogFragment();
				Bundle bundle = new Bundle();
				bundle.putString("effecttype", effectItem.getName());
				bundle.putInt("effectindex", position);
				effectDialogFragment.setArguments(bundle);
				effectDialogFragment.show(screen.getFragmentManager(), effectItem.getName());			
			}
		}		
	}
}
