/*
 * Rewrites the six cube-face image paths in shared preferences for a chosen shape, working in the
 * background. onPreExecute shows a progress dialog on the UI thread that the user cannot cancel.
 * doInBackground hands the shape id to processImages on a worker thread, and onPostExecute closes
 * the dialog through finishProcessing. processImages reads the original paths from
 * outerrealimg1path to outerrealimg6path, transforms each image with the matching ImageEffects
 * call and writes the resulting path to ouerimg1path through ouerimg6path. In the transforming
 * branches, a face with no stored path or no file on disk keeps its previous output path; SQUARE
 * copies paths without checking the files.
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
 * Untyped AsyncTask: parameters arrive as Object and are cast to Integer[] in doInBackground, and
 * the result travels as Object before it is cast back to Void in onPostExecute.
 */
class ApplyShapeTask extends AsyncTask {
    /**
     * Owning dialog; it supplies the preferences, the activity passed to saveModified and the
     * resources used for every displayed string.
     */
    final ShapeDialog2 fragment;
    /**
     * Created in the constructor, shown in onPreExecute and dismissed in finishProcessing.
     */
    ProgressDialog progressDialog;
    /**
     * Resolved once at construction and passed as the app name to every saveModified call.
     */
    final String appName;

    /**
     * The activity and the app name are taken from the dialog at construction, not when the task
     * later runs.
     */
    ApplyShapeTask(ShapeDialog2 dialog) {
        this.fragment = dialog;
        // Built here from the dialog's activity so it already exists when execute triggers
        // onPreExecute.
        this.progressDialog = new ProgressDialog(dialog.getActivity());
        this.appName = dialog.getResources().getString(R.string.app_name);
    }

    // Reads the original images (outerrealimgNpath), applies the chosen shape
    // and stores the resulting image paths under ouerimgNpath.
    protected Void processImages(Integer... shapeId) {
        // Output paths returned by saveModified, one per face; file is shared by all faces and
        // reassigned before each existence check.
        String savedImage1Path;
        String savedImage2Path;
        String savedImage3Path;
        String savedImage4Path;
        String savedImage5Path;
        String savedImage6Path;
        File file;
        // All six input paths are read once, before the shape is matched; a null value means no
        // original image is stored for that face, and every branch skips that face.
        String image1Path = this.fragment.prefs.getString("outerrealimg1path", null);
        String image2Path = this.fragment.prefs.getString("outerrealimg2path", null);
        String image3Path = this.fragment.prefs.getString("outerrealimg3path", null);
        String image4Path = this.fragment.prefs.getString("outerrealimg4path", null);
        String image5Path = this.fragment.prefs.getString("outerrealimg5path", null);
        String image6Path = this.fragment.prefs.getString("outerrealimg6path", null);

        // Only shapeId[0] is consulted, and it is compared with enum ordinals, so the mapping
        // depends on ShapeType's declaration order; an id that matches none of the six branches
        // writes nothing.
        if (shapeId[0] == ShapeType.SQUARE.ordinal()) {
            // SQUARE copies the original paths straight into the output keys: no decoding, no new
            // file and no existence check, so a stored path is copied even when its file is gone.
            if (image1Path != null) {
                // Each face is committed on its own, so faces already written stay saved if a
                // later face fails.
                this.fragment.prefs.edit().putString("ouerimg1path", image1Path).commit();
            }
            if (image2Path != null) {
                this.fragment.prefs.edit().putString("ouerimg2path", image2Path).commit();
            }
            if (image3Path != null) {
                this.fragment.prefs.edit().putString("ouerimg3path", image3Path).commit();
            }
            if (image4Path != null) {
                this.fragment.prefs.edit().putString("ouerimg4path", image4Path).commit();
            }
            if (image5Path != null) {
                this.fragment.prefs.edit().putString("ouerimg5path", image5Path).commit();
            }
            if (image6Path != null) {
                this.fragment.prefs.edit().putString("ouerimg6path", image6Path).commit();
            }
        } else if (shapeId[0] == ShapeType.SQUARE_WITH_BORDER.ordinal()) {
            // Border settings are read once and applied the same way to all six faces. When unset,
            // they default to border size 10, corner size 0 and colour Color.BLUE.
            int borderSize = this.fragment.prefs.getInt("bordersizeoutercube", 10);
            int borderColor = this.fragment.prefs.getInt("outerBorderColor", Color.BLUE);
            int cornerSize = this.fragment.prefs.getInt("cornersizeouterwithborder", 0);
            // Pattern used by every transforming branch: skip the face on a null path or a missing
            // file; otherwise decode it, transform it, save it under a fixed per-face name and
            // store the path that saveModified returns. Example: with face 1 present and face 2's
            // path null, ouerimg1path gets a new path while ouerimg2path keeps its earlier value.
            if (image1Path != null) {
                // The File is used only for the existence check; decodeFile then receives the
                // absolute path of that same file.
                file = new File(image1Path);
                if (file.exists()) {
                    // The whole file is decoded at its stored size, then border receives the
                    // shared size, colour and corner values read above.
                    Bitmap bitmap = ImageEffects.border(BitmapFactory.decodeFile(file.getAbsolutePath()), borderSize, borderColor, cornerSize);
                    // The name passed for face N is outerNModified in every transforming branch,
                    // so rerunning any shape passes the same name for that face.
                    savedImage1Path = ImageEffects.saveModified(bitmap, "outer1Modified", this.appName, this.fragment.activity);
                    // commit returns only after the preferences are written; here that write
                    // happens on the worker thread, once per face.
                    this.fragment.prefs.edit().putString("ouerimg1path", savedImage1Path).commit();
                }
            }

            // Faces 2 to 6 repeat face 1 with their own input key, output key and file name; the
            // border settings are not read again for each face.
            if (image2Path != null) {
                file = new File(image2Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.border(BitmapFactory.decodeFile(file.getAbsolutePath()), borderSize, borderColor, cornerSize);
                    savedImage2Path = ImageEffects.saveModified(bitmap, "outer2Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg2path", savedImage2Path).commit();
                }
            }

            if (image3Path != null) {
                file = new File(image3Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.border(BitmapFactory.decodeFile(file.getAbsolutePath()), borderSize, borderColor, cornerSize);
                    savedImage3Path = ImageEffects.saveModified(bitmap, "outer3Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg3path", savedImage3Path).commit();
                }
            }

            if (image4Path != null) {
                file = new File(image4Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.border(BitmapFactory.decodeFile(file.getAbsolutePath()), borderSize, borderColor, cornerSize);
                    savedImage4Path = ImageEffects.saveModified(bitmap, "outer4Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg4path", savedImage4Path).commit();
                }
            }

            if (image5Path != null) {
                file = new File(image5Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.border(BitmapFactory.decodeFile(file.getAbsolutePath()), borderSize, borderColor, cornerSize);
                    savedImage5Path = ImageEffects.saveModified(bitmap, "outer5Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg5path", savedImage5Path).commit();
                }
            }

            if (image6Path != null) {
                file = new File(image6Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.border(BitmapFactory.decodeFile(file.getAbsolutePath()), borderSize, borderColor, cornerSize);
                    savedImage6Path = ImageEffects.saveModified(bitmap, "outer6Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg6path", savedImage6Path).commit();
                }
            }
        } else if (shapeId[0] == ShapeType.CIRCLE.ordinal()) {
            if (image1Path != null) {
                file = new File(image1Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.circle(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage1Path = ImageEffects.saveModified(bitmap, "outer1Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg1path", savedImage1Path).commit();
                }
            }

            if (image2Path != null) {
                file = new File(image2Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.circle(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage2Path = ImageEffects.saveModified(bitmap, "outer2Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg2path", savedImage2Path).commit();
                }
            }

            if (image3Path != null) {
                file = new File(image3Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.circle(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage3Path = ImageEffects.saveModified(bitmap, "outer3Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg3path", savedImage3Path).commit();
                }
            }

            if (image4Path != null) {
                file = new File(image4Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.circle(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage4Path = ImageEffects.saveModified(bitmap, "outer4Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg4path", savedImage4Path).commit();
                }
            }

            if (image5Path != null) {
                file = new File(image5Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.circle(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage5Path = ImageEffects.saveModified(bitmap, "outer5Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg5path", savedImage5Path).commit();
                }
            }

            if (image6Path != null) {
                file = new File(image6Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.circle(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage6Path = ImageEffects.saveModified(bitmap, "outer6Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg6path", savedImage6Path).commit();
                }
            }
        } else if (shapeId[0] == ShapeType.HEART.ordinal()) {
            if (image1Path != null) {
                file = new File(image1Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.heart(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage1Path = ImageEffects.saveModified(bitmap, "outer1Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg1path", savedImage1Path).commit();
                }
            }

            if (image2Path != null) {
                file = new File(image2Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.heart(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage2Path = ImageEffects.saveModified(bitmap, "outer2Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg2path", savedImage2Path).commit();
                }
            }

            if (image3Path != null) {
                file = new File(image3Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.heart(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage3Path = ImageEffects.saveModified(bitmap, "outer3Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg3path", savedImage3Path).commit();
                }
            }

            if (image4Path != null) {
                file = new File(image4Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.heart(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage4Path = ImageEffects.saveModified(bitmap, "outer4Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg4path", savedImage4Path).commit();
                }
            }

            if (image5Path != null) {
                file = new File(image5Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.heart(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage5Path = ImageEffects.saveModified(bitmap, "outer5Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg5path", savedImage5Path).commit();
                }
            }

            if (image6Path != null) {
                file = new File(image6Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.heart(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage6Path = ImageEffects.saveModified(bitmap, "outer6Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg6path", savedImage6Path).commit();
                }
            }
        } else if (shapeId[0] == ShapeType.ROUNDED_CORNER.ordinal()) {
            if (image1Path != null) {
                file = new File(image1Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.roundedCorner(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage1Path = ImageEffects.saveModified(bitmap, "outer1Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg1path", savedImage1Path).commit();
                }
            }

            if (image2Path != null) {
                file = new File(image2Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.roundedCorner(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage2Path = ImageEffects.saveModified(bitmap, "outer2Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg2path", savedImage2Path).commit();
                }
            }

            if (image3Path != null) {
                file = new File(image3Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.roundedCorner(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage3Path = ImageEffects.saveModified(bitmap, "outer3Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg3path", savedImage3Path).commit();
                }
            }

            if (image4Path != null) {
                file = new File(image4Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.roundedCorner(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage4Path = ImageEffects.saveModified(bitmap, "outer4Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg4path", savedImage4Path).commit();
                }
            }

            if (image5Path != null) {
                file = new File(image5Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.roundedCorner(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage5Path = ImageEffects.saveModified(bitmap, "outer5Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg5path", savedImage5Path).commit();
                }
            }

            if (image6Path != null) {
                file = new File(image6Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.roundedCorner(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage6Path = ImageEffects.saveModified(bitmap, "outer6Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg6path", savedImage6Path).commit();
                }
            }
        } else if (shapeId[0] == ShapeType.HEXAGON.ordinal()) {
            if (image1Path != null) {
                file = new File(image1Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.hexagon(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage1Path = ImageEffects.saveModified(bitmap, "outer1Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg1path", savedImage1Path).commit();
                }
            }

            if (image2Path != null) {
                file = new File(image2Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.hexagon(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage2Path = ImageEffects.saveModified(bitmap, "outer2Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg2path", savedImage2Path).commit();
                }
            }

            if (image3Path != null) {
                file = new File(image3Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.hexagon(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage3Path = ImageEffects.saveModified(bitmap, "outer3Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg3path", savedImage3Path).commit();
                }
            }

            if (image4Path != null) {
                file = new File(image4Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.hexagon(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage4Path = ImageEffects.saveModified(bitmap, "outer4Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg4path", savedImage4Path).commit();
                }
            }

            if (image5Path != null) {
                file = new File(image5Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.hexagon(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage5Path = ImageEffects.saveModified(bitmap, "outer5Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg5path", savedImage5Path).commit();
                }
            }

            if (image6Path != null) {
                file = new File(image6Path);
                if (file.exists()) {
                    Bitmap bitmap = ImageEffects.hexagon(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    savedImage6Path = ImageEffects.saveModified(bitmap, "outer6Modified", this.appName, this.fragment.activity);
                    this.fragment.prefs.edit().putString("ouerimg6path", savedImage6Path).commit();
                }
            }
        }
        // The outcome lives only in preferences; callers get null for every shape, whether or not
        // it matched.
        return null;
    }

    /**
     * Runs on the UI thread through onPostExecute; it only closes the progress dialog and does not
     * touch the fragment or the stored paths.
     */
    protected void finishProcessing(Void result) {
        super.onPostExecute(result);
        // Left alone when its window went with the activity, destroyed (rotated or finished) while
        // the task ran.
        if (this.progressDialog != null && this.progressDialog.getWindow().getDecorView().getParent() != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Worker-thread entry point. The untyped params array is cast to Integer[] and forwarded, and
     * processImages reads only its first element, so at least one shape id must be passed to
     * execute.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return this.processImages((Integer[]) params);
    }

    /**
     * Called on the UI thread with the value returned by doInBackground.
     */
    @Override
    protected void onPostExecute(Object result) {
        // result is always null because processImages returns null.
        this.finishProcessing((Void) result);
    }

    /**
     * Runs on the UI thread before doInBackground starts, so the dialog is visible for the whole
     * of processImages.
     */
    @Override
    protected void onPreExecute() {
        // The title and message are looked up from the dialog's resources when the dialog is
        // shown.
        this.progressDialog.setTitle(this.fragment.getResources().getString(R.string.processing));
        this.progressDialog.setMessage(this.fragment.getResources().getString(R.string.pleae_wait_msg));
        // Not cancellable, so a back press or a tap outside cannot close it; finishProcessing is
        // the only place that dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
