/*
 * Asks the user to confirm one effect and, on OK, hands its index to a RealImageTask, which calls
 * back into applyEffect on a worker thread for each stored face image it can find. onCreateDialog
 * reads the "effectindex" int and the "effecttype" string from the fragment arguments, so the
 * caller must set both before the dialog is shown. onCreateDialog also loads appName and prefs.
 * applyEffect maps each EffectType to one EffectFilters call, saves the result through
 * ImageEffects.saveImage and commits the returned path under the given preference key.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;
import incredible.apps.amazing.cube.pro.effects.EffectFilters;
import incredible.apps.amazing.cube.pro.effects.EffectType;

public class ApplyEffectDialog2 extends DialogFragment {
	/**
	 * Default shared preferences, null until onCreateDialog runs; the processing task reads and
	 * writes them directly.
	 */
	SharedPreferences prefs;
	String appName;
	/**
	 * Set by onAttach, which runs before onCreateDialog, and handed to saveImage.
	 */
	Activity activity;

	/**
	 * The framework recreates the fragment through this no-argument constructor, so all inputs
	 * come through getArguments instead.
	 */
	public ApplyEffectDialog2() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * Runs the filter for type and saves the output as fileName plus "Modified", e.g.
	 * outer3Modified. The returned path is stored under key. This uses prefs and appName, which
	 * are only set in onCreateDialog, so it must run first.
	 */
	void applyEffect(EffectType type, Bitmap input, String fileName, String key) {
		String result = null;
		Bitmap output = null;
		// Every case runs one filter, then saves and commits in the same way; NO_EFFECT and any
		// type not listed fall to default, which saves and stores nothing.
		switch (type) {

		case NEON:

			output = EffectFilters.applyNeon(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			// commit writes synchronously; this is fine here because applyEffect is called from
			// the task's doInBackground, off the main thread.
			prefs.edit().putString(key, result).commit();
			break;

		case GRAY:

			// GRAY is the one case whose filter method is not named after its type.
			output = EffectFilters.applyFilterFromBank(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();

			break;

		case OIL:

			output = EffectFilters.applyOil(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();

			break;

		case RELIEF:

			output = EffectFilters.applyRelief(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();
			break;

		case SHARPEN:

			output = EffectFilters.applySharpen(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();

			break;

		case AVERAGE_BLUR:

			output = EffectFilters.applyAverageBlur(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();

			break;

		case PIXELATE: // pixelates

			output = EffectFilters.applyPixelate(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();
			break;
		case OLD_TV:

			output = EffectFilters.applyOldTv(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();
			break;
		case INVERT_COLOR:

			output = EffectFilters.applyInvertColor(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();

			break;

		case AGED:
			output = EffectFilters.applyAged(input);

			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);

			prefs.edit().putString(key, result).commit();
			break;

		case LIGHT:
			output = EffectFilters.applyLight(input);
			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);
			prefs.edit().putString(key, result).commit();
			break;

		case HDR:
			output = EffectFilters.applyHdr(input);
			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);
			prefs.edit().putString(key, result).commit();
			break;

		case SOFT_GLOW:
			output = EffectFilters.applySoftGlow(input);
			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);
			prefs.edit().putString(key, result).commit();
			break;

		case SKETCH:
			output = EffectFilters.applySketch(input);
			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);
			prefs.edit().putString(key, result).commit();
			break;

		case GOTHAM:
			output = EffectFilters.applyGotham(input);
			result = ImageEffects.saveImage(output, fileName + "Modified",
					appName, activity);
			prefs.edit().putString(key, result).commit();
			break;
		default:
			break;
		}

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		appName = this.getResources().getString(R.string.app_name);

		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity()
				.getApplicationContext());

		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());

		// getArguments must not be null; a missing "effectindex" key yields 0, since Bundle.getInt
		// defaults to 0.
		int effectIndex = getArguments().getInt("effectindex");

		// The title is apply_effect followed by the type in single quotes; if apply_effect were
		// "Apply effect" and effecttype "Oil", it would read Apply effect 'Oil'.
		builder.setTitle(this.getResources().getString(R.string.apply_effect) + " '"
				+ getArguments().getString("effecttype") + "'");

		// OK starts the processing task with the index, and Cancel only dismisses.
		builder.setMessage(this.getResources().getString(R.string.are_you_sure))
				.setPositiveButton(R.string.ok, new ApplyClickListener2(this, effectIndex))
				.setNegativeButton(R.string.cancel, new CancelClickListener3(this));

		return builder.create();
	}
}
