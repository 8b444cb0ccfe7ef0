/*
 * Copies six bundled raw images to storage in the background and records each saved path in the
 * settings screen's preferences. doInBackground first lowers the "allimagesaved" flag. Then, for
 * each index, it decodes one raw resource, saves it, writes the path under three keys, closes the
 * stream and recycles the bitmap. onPostExecute then sets settings.initialized and raises the flag
 * on the UI thread. The whole copy is skipped when settings.initialized is already true, but the
 * flag is still raised afterwards.
 */
package incredible.apps.amazing.cube.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;

import java.io.IOException;
import java.io.InputStream;

class DefaultImageSaveTask extends AsyncTask<Void, Void, Void> {
	final SettingsCube settings;

	DefaultImageSaveTask(SettingsCube settingsCube) {
		settings = settingsCube;

	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveDefaultImages(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		markImagesSaved(result);
	}

	protected void markImagesSaved(Void res) {
		super.onPostExecute(res);

		settings.initialized = true;
		settings.preferences.edit().putBoolean("allimagesaved", true).commit();
	}

	protected Void saveDefaultImages(Void... params) {
		// The priority change applies to the AsyncTask worker thread running this method, not to
		// the UI thread.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		if (!settings.initialized) {
			// Committed before any copy starts, so a run that stops midway leaves the flag false.
			settings.preferences.edit().putBoolean("allimagesaved", false).commit();

			String appName = settings.getResources().getString(R.string.app_name);

			for (int i = 0; i < 6; i++) {

				// Resource IDs come from settings.previewImages, which must hold at least six
				// entries for indexes 0 to 5.
				InputStream stream = settings.getResources().openRawResource(settings.previewImages[i]);
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				String imagePath = ImageEffects.saveImage(bitmap, "amazing" + i + "real", appName, settings);

				// Index i maps to key suffix i+1. For example, i = 2 saves "amazing2real" and
				// stores its path under mprefdefaultimg3, mprefdefaultinner3 and
				// mprefdefaultOuter3, so the plain copy becomes the starting value of all three
				// keys.
				if (i == 0) {
					settings.preferences.edit().putString("mprefdefaultimg1", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultinner1", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultOuter1", imagePath).commit();
				} else if (i == 1) {
					settings.preferences.edit().putString("mprefdefaultimg2", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultinner2", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultOuter2", imagePath).commit();

				} else if (i == 2) {
					settings.preferences.edit().putString("mprefdefaultimg3", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultinner3", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultOuter3", imagePath).commit();

				} else if (i == 3) {
					settings.preferences.edit().putString("mprefdefaultimg4", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultinner4", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultOuter4", imagePath).commit();

				} else if (i == 4) {
					settings.preferences.edit().putString("mprefdefaultimg5", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultinner5", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultOuter5", imagePath).commit();
				} else if (i == 5) {
					settings.preferences.edit().putString("mprefdefaultimg6", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultinner6", imagePath).commit();

					settings.preferences.edit().putString("mprefdefaultOuter6", imagePath).commit();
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
