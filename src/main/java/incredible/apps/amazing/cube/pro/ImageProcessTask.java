/*
 * Adds a border to up to six images of one chosen set and saves the results, while a
 * non-cancelable progress dialog covers the screen. onPreExecute shows the dialog. doInBackground
 * picks a branch from params[1] and reads six source paths plus border width, color and corner
 * size from preferences. For each source file that exists, it decodes the file, passes it to
 * ImageEffects.addBorder, saves the bordered bitmap under a fixed per-slot name and writes the
 * returned path to a set-specific key. onPostExecute dismisses the dialog; the results reach the
 * rest of the app only through preferences.
 */
package incredible.apps.amazing.cube.pro;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;

import java.io.File;

class ImageProcessTask extends AsyncTask<Integer, Integer, Void> {
	/**
	 * Read once in the constructor and passed to every save call.
	 */
	final String appName;
	final SettingsCube settings;

	ProgressDialog progressDialog;

	ImageProcessTask(SettingsCube settingsCube) {
		settings = settingsCube;

		// Built in the constructor rather than in onPreExecute, so the field is non-null before
		// the task starts, with the settings activity as its context.
		progressDialog = new ProgressDialog(settings);
		appName = settings.getResources().getString(R.string.app_name);
	}

	@Override
	protected void onPreExecute() {
		// Title and message come from string resources, so they follow the device language.
		progressDialog.setTitle(settings.getResources().getString(R.string.processing));
		progressDialog.setMessage(settings.getResources().getString(R.string.pleae_wait_msg));
		// Not cancelable, so the back key cannot close the dialog while images are still being
		// written.
		progressDialog.setCancelable(false);

		progressDialog.show();
		super.onPreExecute();

	}

	@Override
	protected Void doInBackground(Integer... params) {
		return processImages(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		dismissProgress(result);
	}

	// params[1] selects the set: 1 outer, 0 inner, 2 default outer, 3 default inner
	protected Void processImages(Integer... params) {
		// One variable is reused for every slot in all four branches.
		Bitmap resultedImage = null;

		// The chosen branch overwrites both values. They stay 0 only when params[1] matches no
		// branch, and in that case nothing is processed.
		int border = 0;
		int corner = 0;

		// Outer set: sources come from outerrealimg1path to outerrealimg6path and results go to
		// ouerimg1path to ouerimg6path. Source and result keys differ, so running the task again
		// borders the original images again instead of stacking borders.
		if (params[1] == 1) {
			// getString returns null for a slot that was never set, and the null checks below rely
			// on that.
			String path1 = settings.preferences.getString("outerrealimg1path", null);
			String path2 = settings.preferences.getString("outerrealimg2path", null);
			String path3 = settings.preferences.getString("outerrealimg3path", null);
			String path4 = settings.preferences.getString("outerrealimg4path", null);
			String path5 = settings.preferences.getString("outerrealimg5path", null);
			String path6 = settings.preferences.getString("outerrealimg6path", null);

			// Defaults apply when no value was stored: width 10, color blue, corner 0.
			border = settings.preferences.getInt("bordersizeoutercube", 10);
			// The color is stored as a packed ARGB int, the same form Color.BLUE has.
			int borderColor = settings.preferences.getInt("outerBorderColor", Color.BLUE);

			corner = settings.preferences.getInt("cornersizeouterwithborder", 0);

			// A null path or a missing file skips the slot and leaves its result key untouched, so
			// any earlier bordered path stays in place.
			if (path1 != null) {
				File file = new File(path1);
				// The stored path may name a file deleted since it was saved; exists() keeps such
				// a slot from being decoded.
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					// The bordered bitmap replaces the decoded one in the same variable.
					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					// Each slot passes its own fixed name, here "outer1Modified", so the six saves
					// are told apart by name.
					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer1Modified", appName, settings);

					// Dropping the reference lets the bordered bitmap be collected while the next
					// slot decodes.
					resultedImage = null;
					// commit writes synchronously on this worker thread, so the path is stored
					// before the next slot starts.
					settings.preferences.edit().putString("ouerimg1path", imgPath).commit();

				}

			}

			// Slot 2 repeats slot 1 with "outer2Modified" and key ouerimg2path.
			if (path2 != null) {
				File file = new File(path2);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer2Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("ouerimg2path", imgPath).commit();

				}

			}

			// Slots 3 to 6 follow the same pattern, each with its own source key, file name and
			// result key.
			if (path3 != null) {
				File file = new File(path3);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer3Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("ouerimg3path", imgPath).commit();

				}

			}

			if (path4 != null) {
				File file = new File(path4);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer4Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("ouerimg4path", imgPath).commit();

				}

			}

			if (path5 != null) {
				File file = new File(path5);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer5Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("ouerimg5path", imgPath).commit();

				}

			}

			if (path6 != null) {
				File file = new File(path6);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer6Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("ouerimg6path", imgPath).commit();

				}

			}
		}

		else if (params[1] == 0) {
			// Inner set: same steps as the outer set, reading innerrealimg1path to
			// innerrealimg6path and writing innerimg1path to innerimg6path.
			String path1 = settings.preferences.getString("innerrealimg1path", null);
			String path2 = settings.preferences.getString("innerrealimg2path", null);
			String path3 = settings.preferences.getString("innerrealimg3path", null);
			String path4 = settings.preferences.getString("innerrealimg4path", null);
			String path5 = settings.preferences.getString("innerrealimg5path", null);
			String path6 = settings.preferences.getString("innerrealimg6path", null);

			// Inner border settings are kept apart from the outer ones; unset values again fall
			// back to 10, blue and 0.
			border = settings.preferences.getInt("bordersizeinnercube", 10);
			int borderColor = settings.preferences.getInt("innerBorderColor", Color.BLUE);

			corner = settings.preferences.getInt("cornersizeinnerwithborder", 0);

			// Example: with bordersizeinnercube stored as 20 and innerrealimg1path naming an
			// existing file, addBorder gets a width of 20. The result is saved as "inner1Modified"
			// and its path goes into innerimg1path.
			if (path1 != null) {
				File file = new File(path1);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner1Modified", appName, settings);

					resultedImage = null;
					// innerrealimg1path itself is never changed here, so the next run starts from
					// the same source.
					settings.preferences.edit().putString("innerimg1path", imgPath).commit();
				}

			}

			if (path2 != null) {
				File file = new File(path2);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner2Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("innerimg2path", imgPath).commit();

				}

			}

			if (path3 != null) {
				File file = new File(path3);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner3Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("innerimg3path", imgPath).commit();

				}

			}

			if (path4 != null) {
				File file = new File(path4);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner4Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("innerimg4path", imgPath).commit();

				}

			}

			if (path5 != null) {
				File file = new File(path5);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner5Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("innerimg5path", imgPath).commit();

				}

			}

			if (path6 != null) {
				File file = new File(path6);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner6Modified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("innerimg6path", imgPath).commit();
				}

			}

		}

		else if (params[1] == 2) {
			// Default outer set: the sources are the plain copies recorded as mprefdefaultimg1 to
			// 6. Each bordered result overwrites mprefdefaultOuterN, which the default image copy
			// first set to that same plain path.
			String path1 = settings.preferences.getString("mprefdefaultimg1", null);
			String path2 = settings.preferences.getString("mprefdefaultimg2", null);
			String path3 = settings.preferences.getString("mprefdefaultimg3", null);
			String path4 = settings.preferences.getString("mprefdefaultimg4", null);
			String path5 = settings.preferences.getString("mprefdefaultimg5", null);
			String path6 = settings.preferences.getString("mprefdefaultimg6", null);

			// Uses keys ending in "default", so default and custom images keep independent border
			// settings.
			border = settings.preferences.getInt("bordersizeoutercubedefault", 10);
			int borderColor = settings.preferences.getInt("outerBorderColordefault", Color.BLUE);

			corner = settings.preferences.getInt("cornersizeouterwithborderdefault", 0);

			// This branch reads mprefdefaultimgN and never writes it, so repeating the task
			// borders the plain copy again rather than stacking borders.
			if (path1 != null) {
				File file = new File(path1);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer1DeModified", appName, settings);

					resultedImage = null;
					// Example: with path1 present, a run with params[1] = 2 saves
					// "outer1DeModified" and stores its path here.
					settings.preferences.edit().putString("mprefdefaultOuter1", imgPath).commit();

				}

			}

			// Slots 2 to 6 of the default outer set differ only in the digit of the name and key.
			if (path2 != null) {
				File file = new File(path2);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer2DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultOuter2", imgPath).commit();

				}

			}

			if (path3 != null) {
				File file = new File(path3);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer3DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultOuter3", imgPath).commit();

				}

			}

			if (path4 != null) {
				File file = new File(path4);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer4DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultOuter4", imgPath).commit();

				}

			}

			if (path5 != null) {
				File file = new File(path5);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer5DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultOuter5", imgPath).commit();

				}

			}

			if (path6 != null) {
				File file = new File(path6);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "outer6DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultOuter6", imgPath).commit();

				}

			}
		}

		else if (params[1] == 3) {
			// Default inner set: same plain sources as the default outer set, but it uses the
			// inner default border keys and writes results to mprefdefaultinner1 to 6.
			String path1 = settings.preferences.getString("mprefdefaultimg1", null);
			String path2 = settings.preferences.getString("mprefdefaultimg2", null);
			String path3 = settings.preferences.getString("mprefdefaultimg3", null);
			String path4 = settings.preferences.getString("mprefdefaultimg4", null);
			String path5 = settings.preferences.getString("mprefdefaultimg5", null);
			String path6 = settings.preferences.getString("mprefdefaultimg6", null);

			// Unset values fall back to 10, blue and 0, as in the other branches.
			border = settings.preferences.getInt("bordersizeinnercubedefault", 10);
			int borderColor = settings.preferences.getInt("innerBorderColordefault", Color.BLUE);

			corner = settings.preferences.getInt("cornersizeinnerwithborderdefault", 0);

			// Example: with bordersizeinnercubedefault unset and mprefdefaultimg1 pointing at an
			// existing file, slot 1 gets border width 10. It is saved as "inner1DeModified" and
			// its path lands in mprefdefaultinner1.
			if (path1 != null) {
				File file = new File(path1);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner1DeModified", appName, settings);

					resultedImage = null;
					// Only the inner key of slot 1 changes; mprefdefaultimg1 and
					// mprefdefaultOuter1 keep their values.
					settings.preferences.edit().putString("mprefdefaultinner1", imgPath).commit();
				}

			}

			// Slots 2 to 6 repeat this with names inner2DeModified to inner6DeModified.
			if (path2 != null) {
				File file = new File(path2);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner2DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultinner2", imgPath).commit();

				}

			}

			if (path3 != null) {
				File file = new File(path3);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner3DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultinner3", imgPath).commit();

				}

			}

			if (path4 != null) {
				File file = new File(path4);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner4DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultinner4", imgPath).commit();

				}

			}

			if (path5 != null) {
				File file = new File(path5);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner5DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultinner5", imgPath).commit();

				}

			}

			if (path6 != null) {
				File file = new File(path6);
				if (file.exists()) {
					resultedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

					resultedImage = ImageEffects.addBorder(resultedImage, border, borderColor, corner);

					String imgPath = ImageEffects.saveBitmap(resultedImage, "inner6DeModified", appName, settings);

					resultedImage = null;
					settings.preferences.edit().putString("mprefdefaultinner6", imgPath).commit();

				}

			}
		}

		// Always returns null; the results live only in preferences.
		return null;

	}

	/**
	 * Runs on the UI thread after processImages returns, whichever branch ran.
	 */
	protected void dismissProgress(Void res) {
		super.onPostExecute(res);
		// Left alone when its window went with the activity, destroyed (rotated or finished) while
		// the task ran.
		if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) {
			progressDialog.dismiss();
		}
	}

}
