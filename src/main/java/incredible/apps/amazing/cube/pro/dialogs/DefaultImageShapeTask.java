/*
 * Applies one shape effect to each of up to six stored images in the background and records where
 * each result was saved. The constructor builds a progress dialog and onPreExecute shows it on the
 * UI thread. doInBackground then passes its argument to applyShapes, which reads source paths from
 * the keys mprefdefaultimg1 to mprefdefaultimg6 and writes results to mprefdefaultOuter1 to
 * mprefdefaultOuter6. Finally onPostExecute closes the dialog through dismissProgress. All state
 * lives in the shared preferences of the ShapeDialog passed in, and the six slots are handled
 * independently, so a skipped slot keeps whatever value it had.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;
import incredible.apps.amazing.cube.pro.gl.ShapeType;

import java.io.File;

/**
 * Like any AsyncTask, an instance can be executed only once, so each run needs a new task built
 * with a single shape ordinal as its argument.
 */
class DefaultImageShapeTask extends AsyncTask<Integer, Void, Void> {

    /**
     * Read once from string resources in the constructor and passed to every saveImage call along
     * with the per-slot file name.
     */
    final String appName;
    /**
     * Supplies the preferences, resources and activity the task uses; its prefs and activity
     * fields are read from the worker thread while applyShapes runs.
     */
    final ShapeDialog fragment;
    /**
     * Built in the constructor, shown in onPreExecute and closed in dismissProgress; it is the
     * only feedback the user gets while images are processed.
     */
    ProgressDialog progressDialog;

    DefaultImageShapeTask(ShapeDialog dialogFragment) {
        this.fragment = dialogFragment;
        // getActivity() is the context for the progress dialog, so the task has to be created
        // while the fragment is attached to an activity.
        this.progressDialog = new ProgressDialog(this.fragment.getActivity());
        appName = dialogFragment.getResources().getString(R.string.app_name);
    }

    /**
     * Runs on the worker thread. Only params[0] is read, and it is compared with ShapeType
     * ordinals, so callers must pass an ordinal. A value that matches no branch writes nothing.
     */
    protected Void applyShapes(Integer... params) {

        // Unboxing params[0] means a call with no arguments throws ArrayIndexOutOfBoundsException
        // and a null argument throws NullPointerException, before any preference is touched.
        int selectedShape = params[0];

        // Each source path is null when its key was never written; in every branch below a null
        // slot is skipped, so its mprefdefaultOuter key keeps its previous value.
        String file1 = this.fragment.prefs.getString("mprefdefaultimg1", null);
        String file2 = this.fragment.prefs.getString("mprefdefaultimg2", null);
        String file3 = this.fragment.prefs.getString("mprefdefaultimg3", null);
        String file4 = this.fragment.prefs.getString("mprefdefaultimg4", null);
        String file5 = this.fragment.prefs.getString("mprefdefaultimg5", null);
        String file6 = this.fragment.prefs.getString("mprefdefaultimg6", null);

        String outerImagePath;
        File outerImageFile;
        // These three are assigned and read only in the bordered-square branch.
        int borderColor;
        int borderSize;
        int cornerSize;
        // Plain square: no image work is done, and each source path is copied straight into the
        // matching Outer key without checking that the file still exists.
        if (selectedShape == ShapeType.SQUARE.ordinal()) {
            if (file1 != null) {
                // commit() writes synchronously, which is acceptable here because this runs on the
                // worker thread rather than the UI thread.
                this.fragment.prefs.edit().putString("mprefdefaultOuter1", file1).commit();
            }
            if (file2 != null) {
                this.fragment.prefs.edit().putString("mprefdefaultOuter2", file2).commit();
            }
            if (file3 != null) {
                this.fragment.prefs.edit().putString("mprefdefaultOuter3", file3).commit();
            }
            if (file4 != null) {
                this.fragment.prefs.edit().putString("mprefdefaultOuter4", file4).commit();
            }
            if (file5 != null) {
                this.fragment.prefs.edit().putString("mprefdefaultOuter5", file5).commit();
            }
            if (file6 != null) {
                this.fragment.prefs.edit().putString("mprefdefaultOuter6", file6).commit();
            }
        } else if (selectedShape == ShapeType.SQUARE_WITH_BORDER.ordinal()) {
            // Bordered square: the border size, color and corner size are read once and reused for
            // all six images; with nothing stored they are 10, Color.BLUE and 0.
            borderSize = this.fragment.prefs.getInt("bordersizeoutercubedefault", 10);
            borderColor = this.fragment.prefs.getInt("outerBorderColordefault", Color.BLUE);
            cornerSize  = this.fragment.prefs.getInt("cornersizeouterwithborderdefault", 0);
            if (file1 != null) {
                outerImageFile = new File(file1);
                // Unlike the plain square branch, a path whose file no longer exists is skipped
                // here, leaving mprefdefaultOuter1 unchanged rather than pointing it at a missing
                // file.
                if (outerImageFile.exists()) {
                    // Decode, add the border, then save under the fixed name outer1DeModified;
                    // slot N always uses outerNDeModified in every shape branch, so the name
                    // depends only on the slot, not on the shape.
                    outerImagePath = ImageEffects.saveImage(ImageEffects.addBorder(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath()), borderSize, borderColor, cornerSize), "outer1DeModified", this.appName, this.fragment.activity);
                    // The Outer key gets the path returned by saveImage, never the source path, so
                    // mprefdefaultimg1 stays untouched and another shape can later be applied to
                    // the same source.
                    this.fragment.prefs.edit().putString("mprefdefaultOuter1", outerImagePath).commit();
                }
            }
            // Slots 2 to 6 repeat slot 1 with their own keys and names, so a change to the border
            // step has to be made in all six places.
            if (file2 != null) {
                outerImageFile = new File(file2);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.addBorder(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath()), borderSize, borderColor, cornerSize), "outer2DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter2", outerImagePath).commit();
                }
            }
            if (file3 != null) {
                outerImageFile = new File(file3);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.addBorder(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath()), borderSize, borderColor, cornerSize), "outer3DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter3", outerImagePath).commit();
                }
            }
            if (file4 != null) {
                outerImageFile = new File(file4);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.addBorder(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath()), borderSize, borderColor, cornerSize), "outer4DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter4", outerImagePath).commit();
                }
            }
            if (file5 != null) {
                outerImageFile = new File(file5);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.addBorder(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath()), borderSize, borderColor, cornerSize), "outer5DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter5", outerImagePath).commit();
                }
            }
            if (file6 != null) {
                outerImageFile = new File(file6);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.addBorder(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath()), borderSize, borderColor, cornerSize), "outer6DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter6", outerImagePath).commit();
                }
            }
        } else if (selectedShape == ShapeType.CIRCLE.ordinal()) {
            // Circle: the same per-slot pattern as the bordered square, but cropCircle replaces
            // addBorder and takes no settings, so only the source paths are read from preferences.
            if (file1 != null) {
                outerImageFile = new File(file1);
                if (outerImageFile.exists()) {
                    // exists() only proves the path is present; decodeFile returns null for a file
                    // that cannot be decoded as an image, and the crop receives whatever it
                    // returns.
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropCircle(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer1DeModified", this.appName, this.fragment.activity);
                    // Each slot is committed on its own, so slots saved before an exception in a
                    // later slot stay stored.
                    this.fragment.prefs.edit().putString("mprefdefaultOuter1", outerImagePath).commit();
                }
            }
            if (file2 != null) {
                outerImageFile = new File(file2);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropCircle(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer2DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter2", outerImagePath).commit();
                }
            }
            if (file3 != null) {
                outerImageFile = new File(file3);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropCircle(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer3DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter3", outerImagePath).commit();
                }
            }
            if (file4 != null) {
                outerImageFile = new File(file4);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropCircle(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer4DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter4", outerImagePath).commit();
                }
            }
            if (file5 != null) {
                outerImageFile = new File(file5);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropCircle(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer5DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter5", outerImagePath).commit();
                }
            }
            if (file6 != null) {
                outerImageFile = new File(file6);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropCircle(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer6DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter6", outerImagePath).commit();
                }
            }
        } else if (selectedShape == ShapeType.HEART.ordinal()) {
            // Heart: identical to the circle branch but with cropHeart as the effect.
            if (file1 != null) {
                outerImageFile = new File(file1);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHeart(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer1DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter1", outerImagePath).commit();
                }
            }
            if (file2 != null) {
                outerImageFile = new File(file2);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHeart(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer2DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter2", outerImagePath).commit();
                }
            }
            if (file3 != null) {
                outerImageFile = new File(file3);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHeart(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer3DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter3", outerImagePath).commit();
                }
            }
            if (file4 != null) {
                outerImageFile = new File(file4);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHeart(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer4DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter4", outerImagePath).commit();
                }
            }
            if (file5 != null) {
                outerImageFile = new File(file5);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHeart(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer5DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter5", outerImagePath).commit();
                }
            }
            if (file6 != null) {
                outerImageFile = new File(file6);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHeart(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer6DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter6", outerImagePath).commit();
                }
            }
        } else if (selectedShape == ShapeType.ROUNDED_CORNER.ordinal()) {
            // Rounded corners: roundCorners takes only the bitmap, so, unlike in the bordered
            // square branch, no corner size from preferences applies here.
            if (file1 != null) {
                outerImageFile = new File(file1);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.roundCorners(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer1DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter1", outerImagePath).commit();
                }
            }
            if (file2 != null) {
                outerImageFile = new File(file2);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.roundCorners(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer2DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter2", outerImagePath).commit();
                }
            }
            if (file3 != null) {
                outerImageFile = new File(file3);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.roundCorners(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer3DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter3", outerImagePath).commit();
                }
            }
            if (file4 != null) {
                outerImageFile = new File(file4);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.roundCorners(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer4DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter4", outerImagePath).commit();
                }
            }
            if (file5 != null) {
                outerImageFile = new File(file5);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.roundCorners(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer5DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter5", outerImagePath).commit();
                }
            }
            if (file6 != null) {
                outerImageFile = new File(file6);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.roundCorners(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer6DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter6", outerImagePath).commit();
                }
            }
        } else if (selectedShape == ShapeType.HEXAGON.ordinal()) {
            // Hexagon is the last ordinal checked: any other value falls through every branch,
            // leaves all Outer keys as they were, and the task still finishes normally.
            if (file1 != null) {
                outerImageFile = new File(file1);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHexagon(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer1DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter1", outerImagePath).commit();
                }
            }
            if (file2 != null) {
                outerImageFile = new File(file2);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHexagon(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer2DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter2", outerImagePath).commit();
                }
            }
            if (file3 != null) {
                outerImageFile = new File(file3);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHexagon(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer3DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter3", outerImagePath).commit();
                }
            }
            if (file4 != null) {
                outerImageFile = new File(file4);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHexagon(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer4DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter4", outerImagePath).commit();
                }
            }
            if (file5 != null) {
                outerImageFile = new File(file5);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHexagon(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer5DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter5", outerImagePath).commit();
                }
            }
            if (file6 != null) {
                outerImageFile = new File(file6);
                if (outerImageFile.exists()) {
                    outerImagePath = ImageEffects.saveImage(ImageEffects.cropHexagon(BitmapFactory.decodeFile(outerImageFile.getAbsolutePath())), "outer6DeModified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("mprefdefaultOuter6", outerImagePath).commit();
                }
            }
        }
        // onPostExecute receives this null; completion shows only through the rewritten
        // preferences and the closing progress dialog.
        return null;
    }

    /**
     * Called only from onPostExecute, so it runs on the UI thread after applyShapes has returned,
     * whichever branch was taken.
     */
    protected void dismissProgress(Void result) {
        // The base AsyncTask method is called here because this helper stands in for the
        // onPostExecute override.
        super.onPostExecute(result);
        // Left alone when its window went with the activity, destroyed (rotated or finished) while
        // the task ran.
        if (this.progressDialog != null && this.progressDialog.getWindow().getDecorView().getParent() != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Keeps the worker-thread entry point thin: all image work is in applyShapes, which receives
     * the same varargs array.
     */
    @Override
    protected Void doInBackground(Integer... params) {
        return applyShapes(params);
    }

    /**
     * Runs on the UI thread once doInBackground has returned.
     */
    @Override
    protected void onPostExecute(Void result) {
        dismissProgress(result);
    }

    /**
     * Runs on the UI thread before doInBackground, so the dialog is visible before any image is
     * decoded.
     */
    @Override
    protected void onPreExecute() {
        this.progressDialog.setTitle(this.fragment.getResources().getString(R.string.processing));
        this.progressDialog.setMessage(this.fragment.getResources().getString(R.string.pleae_wait_msg));
        // Not cancelable, so the back button or an outside tap cannot close it before the work
        // finishes; only dismissProgress does.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
