/*
 * Loads up to six inner images off the UI thread and then shows them on the activity.
 * doInBackground reads each innerimgNpath preference and, if that file exists, decodes it into the
 * matching image field. onPostExecute then sets each non-null bitmap on innerImage1 to
 * innerImage6. The fields carry the bitmaps from the background thread to the UI thread. A view
 * keeps its current image when its path is unset, its file is missing or decoding returns null.
 */
package incredible.apps.amazing.cube.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;

class LoadInnerImagesTask extends AsyncTask<Void, Integer, Void> {
	Bitmap image1;
	Bitmap image2;
	Bitmap image3;
	Bitmap image4;
	Bitmap image5;
	Bitmap image6;
	final SelectInnerImageActivity activity;

	LoadInnerImagesTask(SelectInnerImageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the background thread, so it reads only preferences and files and never touches a
	 * view.
	 */
	protected Void loadImages(Void... params) {

		String path1 = activity.preferences.getString("innerimg1path", null);
		String path2 = activity.preferences.getString("innerimg2path", null);
		String path3 = activity.preferences.getString("innerimg3path", null);
		String path4 = activity.preferences.getString("innerimg4path", null);
		String path5 = activity.preferences.getString("innerimg5path", null);
		String path6 = activity.preferences.getString("innerimg6path", null);
		
		if (path1 != null) {
			File img = new File(path1);
			if (img.exists()) {
				image1 = BitmapFactory.decodeFile(img.getAbsolutePath());
			}
		}
		if (path2 != null) {
			File img = new File(path2);
			if (img.exists()) {
				image2 = BitmapFactory.decodeFile(img.getAbsolutePath());
			}
		}
		if (path3 != null) {
			File img = new File(path3);
			if (img.exists()) {
				image3 = BitmapFactory.decodeFile(img.getAbsolutePath());
			}
		}
		if (path4 != null) {
			File img = new File(path4);
			if (img.exists()) {
				image4 = BitmapFactory.decodeFile(img.getAbsolutePath());
			}
		}
		if (path5 != null) {
			File img = new File(path5);
			if (img.exists()) {
				image5 = BitmapFactory.decodeFile(img.getAbsolutePath());
			}
		}
		if (path6 != null) {
			File img = new File(path6);
			if (img.exists()) {
				image6 = BitmapFactory.decodeFile(img.getAbsolutePath());
			}
		}

		// The result is unused; the bitmaps travel in the fields instead.
		return null;
	}

	protected void showImages(Void result) {
		// Calls AsyncTask's own onPostExecute, not this class's override, which would call back
		// into this method.
		super.onPostExecute(result);
		if (image1 != null) {
			activity.innerImage1.setImageBitmap(image1);
		}
		if (image2 != null) {
			activity.innerImage2.setImageBitmap(image2);
		}
		if (image3 != null) {
			activity.innerImage3.setImageBitmap(image3);
		}
		if (image4 != null) {
			activity.innerImage4.setImageBitmap(image4);
		}
		if (image5 != null) {
			activity.innerImage5.setImageBitmap(image5);
		}
		if (image6 != null) {
			activity.innerImage6.setImageBitmap(image6);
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
