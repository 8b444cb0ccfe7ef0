/*
 * Confirmation dialog that has the same arguments, title, message and effect switch as
 * ApplyEffectDialog. Its OK button starts a DefaultImageTask through UndoClickListener, and its
 * cancel button goes to DismissListener2. applyEffect saves filtered copies under
 * "<tag>DeModified" names, so they stay apart from the files the apply path writes. onAttach
 * supplies the activity, and onCreateDialog sets appName and prefs. Both must run before
 * applyEffect.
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

public class UndoEffectDialog extends DialogFragment {
	/**
	 * Passed to saveBitmap with every filtered image.
	 */
	String appName;
	/**
	 * Each applyEffect call that matches a case commits one path into these preferences.
	 */
	SharedPreferences prefs;
	Activity activity;
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// applyEffect passes this to saveBitmap, so it must be set before any save.
		this.activity = activity;
	}
	
	// Filters the bitmap, saves it as "<tag>DeModified" and stores the saved path under imageKey.
	void applyEffect(EffectType effect, Bitmap bitmap, String tag, String imageKey) {
		// An effect with no case here, like NO_EFFECT, writes nothing, so imageKey keeps its
		// previous path.
		switch (effect) {
			case NO_EFFECT:
				
				break;
				
			case NEON:
				// Tag "inner1" saves as "inner1DeModified", a different name from ApplyEffectDialog's
				// "inner1Modified".
				String url = ImageEffects.saveBitmap(EffectFilters.applyNeon(bitmap), tag + "DeModified", appName, activity);
				// commit() returns only after the write, so the new path is stored before
				// applyEffect returns.
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case GRAY:
				url = ImageEffects.saveBitmap(EffectFilters.applyGray(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case OIL:
				url = ImageEffects.saveBitmap(EffectFilters.applyOil(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case RELIEF:
				url = ImageEffects.saveBitmap(EffectFilters.applyRelief(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case SHARPEN:
				url = ImageEffects.saveBitmap(EffectFilters.applySharpen(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case AVERAGE_BLUR:
				url = ImageEffects.saveBitmap(EffectFilters.applyAverageBlur(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case PIXELATE:
				url = ImageEffects.saveBitmap(EffectFilters.applyPixelate(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case OLD_TV:
				url = ImageEffects.saveBitmap(EffectFilters.applyOldTv(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case AGED:
				url = ImageEffects.saveBitmap(EffectFilters.applyAged(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case HDR:
				url = ImageEffects.saveBitmap(EffectFilters.applyHdr(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case SOFT_GLOW:
				url = ImageEffects.saveBitmap(EffectFilters.applySoftGlow(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			// Filters match ApplyEffectDialog case by case. Change both switches together
			// to keep the two in step.
			case INVERT_COLOR:
				url = ImageEffects.saveBitmap(EffectFilters.applyInvertColor(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case SKETCH:
				url = ImageEffects.saveBitmap(EffectFilters.applySketch(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case LIGHT:
				url = ImageEffects.saveBitmap(EffectFilters.applyLight(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case GOTHAM:
				// A new EffectType constant needs its own case here. Without one, the switch
				// silently does nothing for it.
				url = ImageEffects.saveBitmap(EffectFilters.applyGotham(bitmap), tag + "DeModified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
		}
	}
	
	
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		 // appName and prefs are set only here, and applyEffect reads both.
		 appName = getResources().getString(R.string.app_name);
		 // These are the application's default preferences, the same ones ApplyEffectDialog and
		 // its task use, so the image path keys are shared with them.
		 prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		
		 
		 
		 // getInt gives 0 when "effectindex" is missing from the arguments.
		 int effectIndex = getArguments().getInt("effectindex");
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The title uses the same apply_effect string as the apply dialog, followed by the quoted
		// "effecttype" argument.
		builder.setTitle(getResources().getString(R.string.apply_effect) + " '" + getArguments().getString("effecttype") + "'");
		// The index is fixed into UndoClickListener here. The listener passes it on as the task's
		// parameter when OK is clicked.
		builder.setMessage(getResources().getString(R.string.are_you_sure)).setPositiveButton(R.string.ok, new UndoClickListener(this, effectIndex))
			.setNegativeButton(R.string.cancel, new DismissListener2(this));
		
		return builder.create();
	}

}
