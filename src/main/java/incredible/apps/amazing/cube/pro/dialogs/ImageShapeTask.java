/*
 * Rebuilds the cube's six inner face images in a chosen shape on a background thread, while a
 * progress dialog blocks the screen. onPreExecute shows the dialog, doInBackground hands the shape
 * index to applyShapes, and onPostExecute takes the dialog down. applyShapes reads each original
 * path from the fragment's SharedPreferences under an innerrealimg key. It runs that image through
 * the matching ImageEffects call, saves the result and writes the new path under the matching
 * innerimg key. The task must be built while the fragment is attached, because the constructor
 * reads the fragment's activity and resources.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;
import incredible.apps.amazing.cube.pro.gl.ShapeType;

import java.io.File;

/**
 * Takes the shape ordinal as its one parameter and produces no progress or result values. An
 * AsyncTask instance can be executed only once, so each request needs a new task.
 */
class ImageShapeTask extends AsyncTask<Integer, Void, Void> {

    /**
     * Supplies the shared preferences and the activity used as the context when saving. Both are
     * read from the background thread.
     */
    final ShapeDialogFragment fragment;
    /**
     * Built in the constructor, shown by onPreExecute and dismissed by dismissProgress. It belongs
     * to the activity that existed when the task was created.
     */
    ProgressDialog progressDialog;
    /**
     * Fetched once, up front, so applyShapes needs no resource lookup. It is passed to every
     * saveBitmap call.
     */
    final String appName;

    /**
     * Creating a ProgressDialog needs a thread with a Looper, normally the UI thread, so the task
     * is constructed there.
     */
    ImageShapeTask(ShapeDialogFragment fragment) {
        this.fragment = fragment;
        progressDialog = new ProgressDialog(fragment.getActivity());
        appName = fragment.getResources().getString(R.string.app_name);
    }

    // Rebuilds the six inner cube images from their originals in the selected shape
    protected Void applyShapes(Integer[] params) {

        // The index is compared with ShapeType ordinals, so the caller's value must follow the
        // enum's declaration order. An index that matches no branch changes nothing. execute needs
        // at least one argument, because an empty params array makes this read throw
        // ArrayIndexOutOfBoundsException.
        int shape = params[0];
        // Sources come from the innerrealimg keys, which this method only reads, so each run
        // starts from the untouched originals. For example, choosing CIRCLE and later HEART crops
        // the original into a heart rather than cropping the circle.
        String img1 = fragment.prefs.getString("innerrealimg1path", null);
        String img2 = fragment.prefs.getString("innerrealimg2path", null);
        String img3 = fragment.prefs.getString("innerrealimg3path", null);
        String img4 = fragment.prefs.getString("innerrealimg4path", null);
        String img5 = fragment.prefs.getString("innerrealimg5path", null);
        String img6 = fragment.prefs.getString("innerrealimg6path", null);
        // Scratch variables shared by all slots and reassigned before each use.
        File imgFile = null;
        String imgPath = null;
        // SQUARE does no image work. It points each display key back at its original path, without
        // checking that the file still exists.
        if (shape == ShapeType.SQUARE.ordinal()) {
            if (img1 != null) {
                // commit writes synchronously, which is acceptable here off the UI thread. Each
                // slot commits on its own, so a failure part way through leaves the earlier slots
                // already updated.
                fragment.prefs.edit().putString("innerimg1path", img1).commit();
            }
            if (img2 != null) {
                fragment.prefs.edit().putString("innerimg2path", img2).commit();
            }
            if (img3 != null) {
                fragment.prefs.edit().putString("innerimg3path", img3).commit();
            }
            if (img4 != null) {
                fragment.prefs.edit().putString("innerimg4path", img4).commit();
            }
            if (img5 != null) {
                fragment.prefs.edit().putString("innerimg5path", img5).commit();
            }
            if (img6 != null) {
                fragment.prefs.edit().putString("innerimg6path", img6).commit();
            }
        } else if (shape == ShapeType.SQUARE_WITH_BORDER.ordinal()) {

            // The border settings are read once and shared by all six faces. The defaults 10, blue
            // and 0 apply when a setting was never saved.
            int borderSize = fragment.prefs.getInt("bordersizeinnercube", 10);
            int borderColor = fragment.prefs.getInt("innerBorderColor", Color.BLUE);
            int cornerSize = fragment.prefs.getInt("cornersizeinnerwithborder", 0);

            // A null path or a missing file skips the slot and leaves its innerimg key as the last
            // run set it, so that face can keep an older shape.
            if (img1 != null) {
                imgFile = new File(img1);
                if (imgFile.exists()) {
                    // Decodes at full size with no BitmapFactory options, so memory use grows with
                    // the source image's dimensions.
                    Bitmap bitmap1 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap1 = ImageEffects.addBorder(bitmap1, borderSize, borderColor, cornerSize);
                    // Each slot saves under its own fixed name, inner1Modified through
                    // inner6Modified, and the path returned by saveBitmap is what gets stored.
                    imgPath = ImageEffects.saveBitmap(bitmap1, "inner1Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg1path", imgPath).commit();
                }
            }
            // Slots two to six repeat slot one with their own key and file name, so a change to
            // the processing has to be made in each copy.
            if (img2 != null) {
                imgFile = new File(img2);
                if (imgFile.exists()) {
                    Bitmap bitmap2 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap2 = ImageEffects.addBorder(bitmap2, borderSize, borderColor, cornerSize);
                    imgPath = ImageEffects.saveBitmap(bitmap2, "inner2Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg2path", imgPath).commit();
                }
            }
            if (img3 != null) {
                imgFile = new File(img3);
                if (imgFile.exists()) {
                    Bitmap bitmap3 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap3 = ImageEffects.addBorder(bitmap3, borderSize, borderColor, cornerSize);
                    imgPath = ImageEffects.saveBitmap(bitmap3, "inner3Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg3path", imgPath).commit();
                }
            }
            if (img4 != null) {
                imgFile = new File(img4);
                if (imgFile.exists()) {
                    Bitmap bitmap4 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap4 = ImageEffects.addBorder(bitmap4, borderSize, borderColor, cornerSize);
                    imgPath = ImageEffects.saveBitmap(bitmap4, "inner4Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg4path", imgPath).commit();
                }
            }
            if (img5 != null) {
                imgFile = new File(img5);
                if (imgFile.exists()) {
                    Bitmap bitmap5 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap5 = ImageEffects.addBorder(bitmap5, borderSize, borderColor, cornerSize);
                    imgPath = ImageEffects.saveBitmap(bitmap5, "inner5Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg5path", imgPath).commit();
                }
            }
            if (img6 != null) {
                imgFile = new File(img6);
                if (imgFile.exists()) {
                    Bitmap bitmap6 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap6 = ImageEffects.addBorder(bitmap6, borderSize, borderColor, cornerSize);
                    imgPath = ImageEffects.saveBitmap(bitmap6, "inner6Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg6path", imgPath).commit();
                }
            }

        } else if (shape == ShapeType.CIRCLE.ordinal()) {
            if (img1 != null) {
                imgFile = new File(img1);
                if (imgFile.exists()) {
                    Bitmap inBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    inBitmap = ImageEffects.cropCircle(inBitmap);
                    imgPath = ImageEffects.saveBitmap(inBitmap, "inner1Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg1path", imgPath).commit();
                }
            }
            if (img2 != null) {
                imgFile = new File(img2);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropCircle(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner2Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg2path", imgPath).commit();
                }
            }
            if (img3 != null) {
                imgFile = new File(img3);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropCircle(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner3Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg3path", imgPath).commit();
                }
            }
            if (img4 != null) {
                imgFile = new File(img4);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropCircle(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner4Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg4path", imgPath).commit();
                }
            }
            if (img5 != null) {
                imgFile = new File(img5);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropCircle(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner5Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg5path", imgPath).commit();
                }
            }
            if (img6 != null) {
                imgFile = new File(img6);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropCircle(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner6Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg6path", imgPath).commit();
                }
            }
        } else if (shape == ShapeType.HEART.ordinal()) {
            if (img1 != null) {
                imgFile = new File(img1);
                if (imgFile.exists()) {
                    Bitmap inBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    inBitmap = ImageEffects.cropHeart(inBitmap);
                    imgPath = ImageEffects.saveBitmap(inBitmap, "inner1Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg1path", imgPath).commit();
                }
            }
            if (img2 != null) {
                imgFile = new File(img2);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHeart(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner2Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg2path", imgPath).commit();
                }
            }
            if (img3 != null) {
                imgFile = new File(img3);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHeart(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner3Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg3path", imgPath).commit();
                }
            }
            if (img4 != null) {
                imgFile = new File(img4);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHeart(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner4Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg4path", imgPath).commit();
                }
            }
            if (img5 != null) {
                imgFile = new File(img5);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHeart(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner5Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg5path", imgPath).commit();
                }
            }
            if (img6 != null) {
                imgFile = new File(img6);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHeart(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner6Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg6path", imgPath).commit();
                }
            }
        } else if (shape == ShapeType.ROUNDED_CORNER.ordinal()) {
            if (img1 != null) {
                imgFile = new File(img1);
                if (imgFile.exists()) {
                    Bitmap inBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    inBitmap = ImageEffects.roundCorners(inBitmap);
                    imgPath = ImageEffects.saveBitmap(inBitmap, "inner1Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg1path", imgPath).commit();
                }
            }
            if (img2 != null) {
                imgFile = new File(img2);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.roundCorners(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner2Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg2path", imgPath).commit();
                }
            }
            if (img3 != null) {
                imgFile = new File(img3);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.roundCorners(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner3Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg3path", imgPath).commit();
                }
            }
            if (img4 != null) {
                imgFile = new File(img4);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.roundCorners(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner4Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg4path", imgPath).commit();
                }
            }
            if (img5 != null) {
                imgFile = new File(img5);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.roundCorners(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner5Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg5path", imgPath).commit();
                }
            }
            if (img6 != null) {
                imgFile = new File(img6);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.roundCorners(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner6Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg6path", imgPath).commit();
                }
            }
        } else if (shape == ShapeType.HEXAGON.ordinal()) {
            if (img1 != null) {
                imgFile = new File(img1);
                if (imgFile.exists()) {
                    Bitmap inBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    inBitmap = ImageEffects.cropHexagon(inBitmap);
                    imgPath = ImageEffects.saveBitmap(inBitmap, "inner1Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg1path", imgPath).commit();
                }
            }
            if (img2 != null) {
                imgFile = new File(img2);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHexagon(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner2Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg2path", imgPath).commit();
                }
            }
            if (img3 != null) {
                imgFile = new File(img3);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHexagon(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner3Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg3path", imgPath).commit();
                }
            }
            if (img4 != null) {
                imgFile = new File(img4);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHexagon(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner4Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg4path", imgPath).commit();
                }
            }
            if (img5 != null) {
                imgFile = new File(img5);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHexagon(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner5Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg5path", imgPath).commit();
                }
            }
            if (img6 != null) {
                imgFile = new File(img6);
                if (imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    bitmap = ImageEffects.cropHexagon(bitmap);
                    imgPath = ImageEffects.saveBitmap(bitmap, "inner6Modified", appName, fragment.activity);
                    fragment.prefs.edit().putString("innerimg6path", imgPath).commit();
                }
            }
        }
        // The Void result carries nothing. Completion alone is what triggers onPostExecute.
        return null;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // Runs on the worker thread, so applyShapes must not touch views. The dialog is handled
        // only by the UI-thread callbacks.
        return applyShapes(params);
    }

    /**
     * Runs on the UI thread as the task's last step.
     */
    protected void dismissProgress(Void result) {
        super.onPostExecute(result);
        // Left alone when its window went with the activity, destroyed (rotated or finished) while
        // the task ran.
        if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        // AsyncTask calls this only after doInBackground returns and only if the task was not
        // cancelled.
        dismissProgress(result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background work starts, so the dialog is visible before
        // any image is processed.
        progressDialog.setTitle(fragment.getResources().getString(R.string.processing));
        progressDialog.setMessage(fragment.getResources().getString(R.string.pleae_wait_msg));
        // Made non-cancelable so the back key cannot close the dialog while the faces are being
        // rewritten.
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }
}
