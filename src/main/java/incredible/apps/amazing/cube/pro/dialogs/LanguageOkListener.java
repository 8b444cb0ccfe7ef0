/*
 * OK handler for the language dialog: saves the checked index, closes the dialog, then applies
 * that language.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class LanguageOkListener implements DialogInterface.OnClickListener
{

	final LanguageDialog dialog;

	LanguageOkListener(LanguageDialog languageDialog)
	{
		this.dialog = languageDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.dialog.prefs.edit().putInt("mpreflanguageselection", this.dialog.selectedIndex).commit();
		dialog.dismiss();
		// Failures while applying the language are printed rather than thrown; by then the index
		// is already saved.
		try {
			this.dialog.applyLanguage(this.dialog.selectedIndex);
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}

	
	}
}
