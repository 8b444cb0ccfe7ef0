/*
 * Confirmation dialog for applying one image effect, with the filter-and-save step that its
 * background task calls for each image. onCreateDialog reads the effect index and the effect name
 * from the fragment arguments, stores the app name and the default shared preferences, and builds
 * an alert. Its OK button starts ApplyEffectTask through ApplyClickListener, and its cancel button
 * only dismisses the dialog. The task then calls applyEffect off the main thread, so onAttach and
 * onCreateDialog must already have set activity, appName and prefs.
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

public class ApplyEffectDialog extends DialogFragment {
	/**
	 * Passed to saveBitmap with every filtered image. Set in onCreateDialog.
	 */
	String appName;
	/**
	 * Shared with ApplyEffectTask, which reads the original image paths from it, while applyEffect
	 * writes the new paths back into it.
	 */
	SharedPreferences prefs;
	/**
	 * Passed to saveBitmap as the context. Set when the fragment attaches.
	 */
	Activity activity;
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	// Filters the bitmap, saves it as "<tag>Modified" and stores the saved path under imageKey.
	void applyEffect(EffectType effect, Bitmap bitmap, String tag, String imageKey) {
		// An effect with no case here writes nothing, so the key keeps its previous path. commit()
		// blocks until the write is done, which here runs on the task's background thread.
		switch (effect) {
			// ApplyEffectTask handles NO_EFFECT itself by copying the original paths back, so it
			// never calls applyEffect with this value.
			case NO_EFFECT:
				
				break;
				
			case NEON:
				String url = ImageEffects.saveBitmap(EffectFilters.applyNeon(bitmap), tag + "Modified", appName, activity);
				// The committed path replaces whatever was stored under imageKey before. For
				// example, key "innerimg3path" then points at the "inner3Modified" file.
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case GRAY:
				url = ImageEffects.saveBitmap(EffectFilters.applyGray(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case OIL:
				url = ImageEffects.saveBitmap(EffectFilters.applyOil(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case RELIEF:
				url = ImageEffects.saveBitmap(EffectFilters.applyRelief(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case SHARPEN:
				url = ImageEffects.saveBitmap(EffectFilters.applySharpen(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case AVERAGE_BLUR:
				url = ImageEffects.saveBitmap(EffectFilters.applyAverageBlur(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case PIXELATE:
				url = ImageEffects.saveBitmap(EffectFilters.applyPixelate(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case OLD_TV:
				url = ImageEffects.saveBitmap(EffectFilters.applyOldTv(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case AGED:
				url = ImageEffects.saveBitmap(EffectFilters.applyAged(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case HDR:
				url = ImageEffects.saveBitmap(EffectFilters.applyHdr(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case SOFT_GLOW:
				url = ImageEffects.saveBitmap(EffectFilters.applySoftGlow(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case INVERT_COLOR:
				url = ImageEffects.saveBitmap(EffectFilters.applyInvertColor(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case SKETCH:
				url = ImageEffects.saveBitmap(EffectFilters.applySketch(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			
			case LIGHT:
				url = ImageEffects.saveBitmap(EffectFilters.applyLight(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
			case GOTHAM:
				url = ImageEffects.saveBitmap(EffectFilters.applyGotham(bitmap), tag + "Modified", appName, activity);
				prefs.edit().putString(imageKey, url).commit();
				break;
				
		}
	}
	
		
		
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		 // The task reads prefs through this fragment, so they must be set here before OK can
		 // start it.
		 appName = getResources().getString(R.string.app_name);
		 prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		 
		 
		 // An EffectType ordinal that the task uses to index EffectType.values(). getInt gives 0
		 // when the key is missing from the arguments.
		 int effectIndex = getArguments().getInt("effectindex");
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The title is the apply_effect string followed by the "effecttype" argument in single
		// quotes.
		builder.setTitle(getResources().getString(R.string.apply_effect) + " '" + getArguments().getString("effecttype") + "'");
		// The index is captured in the listener now. Cancel starts no task.
		builder.setMessage(getResources().getString(R.string.are_you_sure)).setPositiveButton(R.string.ok, new ApplyClickListener(this, effectIndex) )
			.setNegativeButton(R.string.cancel, new CancelClickListener2(this) );
		
		return builder.create();
	}

}
