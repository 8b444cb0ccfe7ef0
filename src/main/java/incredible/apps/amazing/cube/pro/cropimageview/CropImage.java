/*
 * Builder and helpers for the crop round trip. of() puts the source into an intent as data and the
 * destination under MediaStore.EXTRA_OUTPUT, and asSquare and withMaxSize add the extras
 * CropImageActivity reads. start() aims the intent at CropImageActivity and starts it for
 * REQUEST_CROP. pickImage starts a gallery pick for REQUEST_PICK, and getOutput and getError
 * unpack the crop's result on the caller's side.
 */
package incredible.apps.amazing.cube.pro.cropimageview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import incredible.apps.amazing.cube.pro.R;

/**
 * Starts the gallery pick and the crop screen, and reads what the crop screen returns: the output
 * Uri on RESULT_OK, or the error on RESULT_ERROR.
 */
public class CropImage {
    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;
    /**
     * A result code of its own, apart from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can
     * tell an error from a cancel.
     */
    public static final int RESULT_ERROR = 404;

    /**
     * These keys are shared with CropImageActivity, which reads each one with 0 as the value when
     * it is absent.
     */
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";
    static final String EXTRA_ERROR = "error";

    /**
     * Each builder owns one intent. The chained calls change it and return this, so start comes
     * last.
     */
    private final Intent cropIntent;

    private CropImage(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static CropImage of(Uri source, Uri destination) {
        return new CropImage(source, destination);
    }

    public CropImage asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    /** The output is scaled down to fit within width x height; a smaller crop is kept as it is. */
    public CropImage withMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public void start(Activity activity) {
        // The explicit class means no other app can answer this crop request.
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // A missing gallery app is reported here rather than thrown, so the caller carries on
            // as if the pick had started.
            Toast.makeText(activity, R.string.not_support_crop_intent, Toast.LENGTH_SHORT).show();
        }
    }

    public static Uri getOutput(Intent result) {
        // This is the destination Uri originally passed to of(), which CropImageActivity puts back
        // in its result.
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Exception getError(Intent result) {
        // The exception travels as a Serializable extra; Throwable implements Serializable, so the
        // cast holds for what CropImageActivity stores.
        return (Exception) result.getSerializableExtra(EXTRA_ERROR);
    }
}
