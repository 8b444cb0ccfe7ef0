package incredible.apps.amazing.cube.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImageStorage {

	/**
	 * Writes the bitmap as PNG to external storage under appName/fileName, with no extension
	 * added. For example, "Cube" and "a" give ".../Cube/a". Returns null for a null bitmap, and
	 * for a write that fails, whose error is printed.
	 */
	public static String saveBitmap(Bitmap imageToSave, String fileName, String appName, Context context) {
		String imagePath = null;

		if (imageToSave != null) {

			imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName;
			File dir = new File(imagePath);

			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, fileName);

			try (FileOutputStream fOut = new FileOutputStream(file)) {
				// The quality value of 100 has no effect, since PNG is lossless. A stream that fails
				// inside compress makes it return false rather than throw.
				if (!imageToSave.compress(Bitmap.CompressFormat.PNG, 100, fOut))
					return null;

				fOut.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			imagePath = imagePath + "/" + fileName;

		}

		return imagePath;
	}

}
