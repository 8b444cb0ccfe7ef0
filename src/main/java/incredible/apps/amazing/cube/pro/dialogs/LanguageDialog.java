/*
 * Shows a single-choice list of languages. When OK is pressed, it turns the chosen index into a
 * language code, stores that code, and switches the default locale and resource configuration. It
 * then restarts the activity so its screens load the new strings. onCreateDialog must run first,
 * because it sets prefs and the saved selection that the three listener classes read and change.
 * The select listener updates selectedIndex, and the OK listener saves it and calls applyLanguage.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Locale;

import incredible.apps.amazing.cube.pro.R;

public class LanguageDialog extends DialogFragment {

	Intent intent;
	Activity activity;
	/**
	 * Row currently checked; it starts from the saved choice and changes on each tap, before OK
	 * saves it.
	 */
	int selectedIndex = 0;
	/**
	 * Set in onCreateDialog; applyLanguage and the OK listener use it, so they must not run before
	 * the dialog is built.
	 */
	SharedPreferences prefs;

	public LanguageDialog() {
	}

	/**
	 * The intent passed here is the one started on older platforms to restart the activity.
	 */
	public LanguageDialog(Activity theActivity, Intent intent) {
		this.activity = theActivity;
		this.intent = intent;
	}

	/**
	 * A dialog recreated by the system gets its activity here, with the intent that restarts it.
	 */
	@Override
	public void onAttach(Activity theActivity) {
		super.onAttach(theActivity);
		activity = theActivity;
		intent = new Intent(theActivity, theActivity.getClass());
	}
	

	/**
	 * The index is a list position read as an ordinal of Language, so the list resource and the
	 * enum order must match. An index past the enum's end throws ArrayIndexOutOfBoundsException,
	 * which the OK listener catches and prints.
	 */
	@SuppressLint("NewApi") protected Void applyLanguage(int index) {
		String language = "";
		
		switch(Language.values()[index])
		{
		case English: language ="en"; break;
		case SystemDefault: language =""; break;
		case ChineseSimplified: language ="zh-rCN"; break;
		case ChineseTraditional: language ="zh-rTW"; break;
		case Arabic: language ="ar"; break;
		case Bulgarian: language ="bg"; break;
		case Catalan: language ="ca"; break;
		case Czech: language ="cs"; break;
		case Danish: language ="da"; break;
		case German: language ="de"; break;
		case Greek: language ="el"; break;
		case Spanish: language ="es"; break;
		case Persian: language ="fa"; break;
		case Finnish: language ="fi"; break;
		case French: language ="fr"; break;
		case HaitianCreole: language ="ht"; break;
		case Hindi: language ="hi"; break;
		case Hungarian: language ="hu"; break;
		case Indonesian: language ="in"; break;
		case Italian: language ="it"; break;
		case Japanese: language ="ja"; break;
		case Korean: language ="ko"; break;
		case Latvian: language ="lv"; break;
		case Lithuanian: language ="lt"; break;
		case Dutch: language ="nl"; break;
		case Norwegian: language ="no"; break;
		case Polish: language ="pl"; break;
		case Portuguese: language ="pt"; break;
		case Romanian: language ="ro"; break;
		case Russian: language ="ru"; break;
		case Slovak: language ="sk"; break;
		case Slovenian: language ="sl"; break;
		case Swedish: language ="sv"; break;
		case Thai: language ="th"; break;
		case Turkish: language ="tr"; break;
		case Ukrainian: language ="uk"; break;
		case Urdu: language ="ur"; break;
		case Vietnamese: language ="vi"; break;
		case Estonian: language ="et"; break;
		case Malay: language ="ms"; break;
		}
		// The stored code keeps the region form such as zh-rCN, and an empty string for system
		// default; the Chinese cases below are matched on this form.
		prefs.edit().putString("mpreflanguagestring", language)
				.commit();

		Locale locale;

		// Passing zh-rCN to new Locale would make the whole string the language, so the two
		// Chinese codes map to the predefined locale constants instead.
		boolean isChinese = language.equalsIgnoreCase("zh-rCN")
				|| language.equalsIgnoreCase("zh-rTW");

		if (!isChinese) {
			// an empty code means "system default": use the stored system language
			if (language.equalsIgnoreCase("")) {
				 // Falls back to en when no system language has been stored.
				 locale = new Locale(prefs.getString("mdafaultsystemlanguage", "en"));
			} else
				 locale = new Locale(language);
		} else {
			if(language.equalsIgnoreCase("zh-rCN") )
				locale  = Locale.SIMPLIFIED_CHINESE;
			else
				locale = Locale.TRADITIONAL_CHINESE;
		}

		// Setting only the default locale would not change which resources load; the configuration
		// update below does that for the activity's base context.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;

		// getActivity is null once the fragment is detached, and then only the default locale
		// changes.
		if (this.getActivity() != null) {
			this.getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							this.getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
		}

		// recreate() exists from API 11; older versions restart through the intent
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			activity.recreate();
		} else {
			// Restarts by starting a fresh copy of the activity and finishing this one; skipped
			// when the fragment is no longer added, since startActivity needs it.
			if (this.getActivity() != null && this.isAdded()) {

				startActivity(intent);
				this.getActivity().finish();
			}
		}

        return null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Read from the system resources, not the app's updated ones, so this stays the phone's
		// language even after a switch.
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// the phone's own language, which "system default" brings back
		prefs.edit().putString("mdafaultsystemlanguage",
				Resources.getSystem().getConfiguration().locale.getLanguage()).commit();
		
		// Preselects the last confirmed row, or row 0 when nothing has been saved yet.
		selectedIndex = prefs.getInt("mpreflanguageselection", 0);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		// Each listener holds this fragment and works on its selectedIndex and prefs fields.
		builder.setTitle(R.string.change_language)
				.setSingleChoiceItems(R.array.array_language_names, selectedIndex,
						new LanguageSelectListener(this))
				.setPositiveButton(R.string.ok, new LanguageOkListener(this))
				.setNegativeButton(R.string.cancel, new LanguageCancelListener(this));

		return builder.create();
	}

}
