/*
 * Records each tapped row of the language list in the dialog's selectedIndex; nothing is saved
 * until OK is pressed.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class LanguageSelectListener implements DialogInterface.OnClickListener
{
	final LanguageDialog dialog;

	LanguageSelectListener(LanguageDialog languageDialog)
	{
		this.dialog = languageDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
			this.dialog.selectedIndex = which;

	}
}
