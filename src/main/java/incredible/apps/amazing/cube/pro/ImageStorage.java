package incredible.apps.amazing.cube.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImageStorage {

	/**
	 * Writes the bitmap as PNG to external storage under AppName/fileName, with no extension
	 * added. For example, "Cube" and "a" give ".../Cube/a". Returns null only for a null bitmap;
	 * write errors are printed and the path is still returned.
	 */
	public static String saveBitmap(Bitmap imageToSave, String fileName, String AppName, Context context) {
		String imagePath = null;

		if (imageToSave != null) {

			imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppName;
			File dir = new File(imagePath);

			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, fileName);

			try {
				FileOutputStream fOut = new FileOutputStream(file);
				// The quality value of 100 has no effect, since PNG is lossless.
				imageToSave.compress(Bitmap.CompressFormat.PNG, 100, fOut);

				fOut.flush();
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			imagePath = imagePath + "/" + fileName;

		}

		return imagePath;
	}

}
