/*
 * Loads up to six outer-face images from file paths saved in the activity's preferences and shows
 * them in that activity's six image views. doInBackground hands off to loadImages, which decodes
 * each existing file into a bitmap field off the UI thread. onPostExecute then hands off to
 * showImages on the UI thread, which sets each bitmap that is not null. A missing key, a missing
 * file or a failed decode leaves that slot null, so its view keeps whatever image it already had.
 */
package incredible.apps.amazing.cube.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;

class LoadOuterImagesTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Written by the background step and read by the post-execute step; slot N pairs preference
	 * key ouerimgNpath with activity.outerImageN.
	 */
	Bitmap outerBitmap1, outerBitmap2, outerBitmap3, outerBitmap4,
			outerBitmap5, outerBitmap6;
	final SelectOuterImageActivity activity;

	LoadOuterImagesTask(SelectOuterImageActivity act) {
		activity = act;
	}

	protected Void loadImages(Void... params) {
		String outerPath1, outerPath2, outerPath3, outerPath4, outerPath5, outerPath6;
		outerPath1 = activity.preferences.getString("ouerimg1path", null);
		outerPath2 = activity.preferences.getString("ouerimg2path", null);
		outerPath3 = activity.preferences.getString("ouerimg3path", null);
		outerPath4 = activity.preferences.getString("ouerimg4path", null);
		outerPath5 = activity.preferences.getString("ouerimg5path", null);
		outerPath6 = activity.preferences.getString("ouerimg6path", null);

		// Null means no path was ever stored; the exists check skips decoding a path whose file
		// has since been removed.
		if (outerPath1 != null) {
			File f = new File(outerPath1);
			if (f.exists()) {
				outerBitmap1 = BitmapFactory.decodeFile(f.getAbsolutePath());
			}
		}

		if (outerPath2 != null) {
			File f = new File(outerPath2);
			if (f.exists()) {
				outerBitmap2 = BitmapFactory.decodeFile(f.getAbsolutePath());
			}
		}

		if (outerPath3 != null) {
			File f = new File(outerPath3);
			if (f.exists()) {
				outerBitmap3 = BitmapFactory.decodeFile(f.getAbsolutePath());
			}
		}

		if (outerPath4 != null) {
			File f = new File(outerPath4);
			if (f.exists()) {
				outerBitmap4 = BitmapFactory.decodeFile(f.getAbsolutePath());
			}
		}

		if (outerPath5 != null) {
			File f = new File(outerPath5);
			if (f.exists()) {
				outerBitmap5 = BitmapFactory.decodeFile(f.getAbsolutePath());
			}
		}

		if (outerPath6 != null) {
			File f = new File(outerPath6);
			if (f.exists()) {
				outerBitmap6 = BitmapFactory.decodeFile(f.getAbsolutePath());
			}
		}
		return null;
	}

	protected void showImages(Void result) {
		// Calls AsyncTask's own onPostExecute rather than the override, so showImages does not
		// call itself back.
		super.onPostExecute(result);
		if (outerBitmap1 != null) {
			activity.outerImage1.setImageBitmap(outerBitmap1);
		}
		if (outerBitmap2 != null) {
			activity.outerImage2.setImageBitmap(outerBitmap2);
		}

		if (outerBitmap3 != null) {
			activity.outerImage3.setImageBitmap(outerBitmap3);
		}

		if (outerBitmap4 != null) {
			activity.outerImage4.setImageBitmap(outerBitmap4);
		}

		if (outerBitmap5 != null) {
			activity.outerImage5.setImageBitmap(outerBitmap5);
		}

		if (outerBitmap6 != null) {
			activity.outerImage6.setImageBitmap(outerBitmap6);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadImages(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showImages(result);
	}
}
