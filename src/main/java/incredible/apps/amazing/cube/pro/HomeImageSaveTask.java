/*
 * Copies six bundled raw images to storage in the background for the Home activity, unless Home
 * reports that its default images already exist. Each saved path goes into Home's preferences. The
 * worker first sets home.initialized from home.hasDefaultImages() and lowers the "allimagesaved"
 * flag. Then, for each index, it decodes, saves, records the path under three keys, closes the
 * stream and recycles the bitmap. onPostExecute sets initialized and raises the flag on the UI
 * thread, also after a skipped copy.
 */
package incredible.apps.amazing.cube.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;

import java.io.IOException;
import java.io.InputStream;

class HomeImageSaveTask extends AsyncTask<Void, Void, Void> {
	final Home home;

	HomeImageSaveTask(Home home) {
		this.home = home;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveAllImages(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		markImagesSaved(result);
	}

	protected void markImagesSaved(Void res) {
		super.onPostExecute(res);

		home.initialized = true;
		home.preferences.edit().putBoolean("allimagesaved", true).commit();
	}

	protected Void saveAllImages(Void... params) {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		// Recomputed on each run from the check, rather than relying on an earlier value of the
		// field.
		home.initialized = home.hasDefaultImages();

		if (!home.initialized) {
			// Committed before any copy starts, so a run that stops midway leaves the flag false.
			home.preferences.edit().putBoolean("allimagesaved", false).commit();

			String appName = home.getResources().getString(R.string.app_name);

			for (int i = 0; i < 6; i++) {

				// Resource IDs come from home.previewImages, which must hold at least six entries.
				InputStream stream = home.getResources().openRawResource(home.previewImages[i]);
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				String imagePath = ImageEffects.saveImage(bitmap, "amazing" + i + "real", appName, home);

				// Index i maps to suffix i+1. For example, i = 0 saves "amazing0real" and writes
				// its path to mprefdefaultimg1, mprefdefaultinner1 and mprefdefaultOuter1.
				if (i == 0) {
					home.preferences.edit().putString("mprefdefaultimg1", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultinner1", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultOuter1", imagePath).commit();
				} else if (i == 1) {
					home.preferences.edit().putString("mprefdefaultimg2", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultinner2", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultOuter2", imagePath).commit();

				} else if (i == 2) {
					home.preferences.edit().putString("mprefdefaultimg3", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultinner3", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultOuter3", imagePath).commit();

				} else if (i == 3) {
					home.preferences.edit().putString("mprefdefaultimg4", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultinner4", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultOuter4", imagePath).commit();

				} else if (i == 4) {
					home.preferences.edit().putString("mprefdefaultimg5", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultinner5", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultOuter5", imagePath).commit();
				} else if (i == 5) {
					home.preferences.edit().putString("mprefdefaultimg6", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultinner6", imagePath).commit();

					home.preferences.edit().putString("mprefdefaultOuter6", imagePath).commit();
				}

				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Recycled once saved, so only one decoded image is held at a time.
				bitmap.recycle();

			}
		}

		return null;
	}

}
