/*
 * Negative-button handler for the language dialog: it only dismisses, so neither the checked index
 * nor any preference is saved.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class LanguageCancelListener implements DialogInterface.OnClickListener
{

	final LanguageDialog dialog;

	LanguageCancelListener(LanguageDialog languageDialog)
	{
		this.dialog = languageDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

	}
}
