/*
 * A DialogFragment that asks the user to confirm one effect and applies that effect to saved
 * images. onAttach keeps the host activity, and onCreateDialog sets appName and preferences, so
 * both must run before applyEffectToImage. applyEffectToImage uses all three fields to run an
 * EffectFilters filter, save the result through ImageEffects and commit the new path to
 * preferences. The positive button hands this fragment and the effect index to
 * ExecuteEffectListener, and the negative button gets a DismissListener.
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

/**
 * Confirmation dialog for one effect, built from the "effectindex" and "effecttype" values read in
 * onCreateDialog.
 */
public class EffectDialogFragment extends DialogFragment {

    /**
     * Default shared preferences of the application context, assigned in onCreateDialog;
     * applyEffectToImage writes the filtered image path here.
     */
    SharedPreferences preferences;
    /**
     * Host activity from onAttach, passed to saveBitmap as its Context.
     */
    Activity activity;
    /**
     * App name resource string, used as the directory argument of every saveBitmap call here.
     */
    String appName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept in a field because applyEffectToImage needs a Context and may run from a listener
        // that holds only this fragment.
        this.activity = activity;
    }

    /**
     * Runs one filter on originalBmp, saves the result as originalPath + "DeModified" in the
     * appName directory and commits the returned path under prefixKey. preferences and appName are
     * only set in onCreateDialog, so this must not run before it. An effect type with no case does
     * nothing.
     */
    void applyEffectToImage(EffectType effectType, Bitmap originalBmp, String originalPath, String prefixKey) {
        switch (effectType) {
            case GRAY:
                // Every case saves under the same name, so with originalPath "face1" each effect
                // targets "face1DeModified" in the appName directory.
                String gray = ImageEffects.saveBitmap(EffectFilters.applyGray(originalBmp), originalPath + "DeModified", appName, activity);
                // commit writes synchronously, so the new path is persisted before the method
                // returns.
                preferences.edit().putString(prefixKey, gray).commit();
                break;
            case PIXELATE:
                String pixelate = ImageEffects.saveBitmap(EffectFilters.applyPixelate(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, pixelate).commit();
                break;
            case INVERT_COLOR:
                String invertC = ImageEffects.saveBitmap(EffectFilters.applyInvertColor(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, invertC).commit();
                break;
            case HDR:
                String hdr = ImageEffects.saveBitmap(EffectFilters.applyHdr(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, hdr).commit();
                break;
            case SKETCH:
                String sketch = ImageEffects.saveBitmap(EffectFilters.applySketch(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, sketch).commit();
                break;
            case OLD_TV:
                String oldTv = ImageEffects.saveBitmap(EffectFilters.applyOldTv(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, oldTv).commit();
                break;
            case NEON:
                String neon = ImageEffects.saveBitmap(EffectFilters.applyNeon(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, neon).commit();
                break;
            case RELIEF:
                String relief = ImageEffects.saveBitmap(EffectFilters.applyRelief(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, relief).commit();
                break;
            case GOTHAM:
                String gotham = ImageEffects.saveBitmap(EffectFilters.applyGotham(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, gotham).commit();
                break;
            case OIL:
                String oil = ImageEffects.saveBitmap(EffectFilters.applyOil(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, oil).commit();
                break;
            case AGED:
                String aged = ImageEffects.saveBitmap(EffectFilters.applyAged(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, aged).commit();
                break;
            case LIGHT:
                String light = ImageEffects.saveBitmap(EffectFilters.applyLight(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, light).commit();
                break;
            case AVERAGE_BLUR:
                String averageBlur = ImageEffects.saveBitmap(EffectFilters.applyAverageBlur(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, averageBlur).commit();
                break;
            case SOFT_GLOW:
                String softGlow = ImageEffects.saveBitmap(EffectFilters.applySoftGlow(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, softGlow).commit();
                break;
            case SHARPEN:
                String sharpen = ImageEffects.saveBitmap(EffectFilters.applySharpen(originalBmp), originalPath + "DeModified", appName, activity);
                preferences.edit().putString(prefixKey, sharpen).commit();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigned here rather than in a constructor because resources and the activity are only
        // reachable once the fragment is attached.
        appName = getResources().getString(R.string.app_name);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Arguments must have been set on this fragment; a missing "effectindex" key yields 0.
        int effectIndex = getArguments().getInt("effectindex");
        // The effect name from the arguments is quoted after the apply_effect string, e.g.
        // "Sketch" gives the title apply_effect + " 'Sketch'".
        builder.setTitle(getResources().getString(R.string.apply_effect) + " '" + getArguments().getString("effecttype") + "'");
        builder.setMessage(getResources().getString(R.string.are_you_sure))
                .setPositiveButton(R.string.ok, new ExecuteEffectListener(this, effectIndex))
                .setNegativeButton(R.string.cancel, new DismissListener(this));
        return builder.create();

    }
}
