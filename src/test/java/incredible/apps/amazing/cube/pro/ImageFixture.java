/*
 * Helpers shared by the image tests: access to the default preferences, draining the main looper,
 * writing a bitmap through ImageStorage.saveBitmap, and reading a file back into an ARGB pixel
 * array. sources() seeds the three face cases that the border tasks must handle.
 */
package incredible.apps.amazing.cube.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Test images saved as the app saves its own (Robolectric's files keep the stored pixels), put
 * under the keys the tasks read.
 */
public class ImageFixture {

	public static final int SIZE = 20;

	public static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** An opaque image of distinct colours; returns its path. */
	public static String save(Context context, String name) {
		int[] pixels = new int[SIZE * SIZE];
		for (int i = 0; i < pixels.length; i++) {
			// Pixel i sits at column x = i % 20 and row y = i / 20 and gets red 12x, green 12y and
			// blue 200 - 5x; for example, i = 21 gives rgb(12, 12, 195). With x and y at most 19,
			// every channel stays within 0 to 255.
			pixels[i] = Color.rgb(i % SIZE * 12, i / SIZE * 12, 200 - i % SIZE * 5);
		}
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
		return ImageStorage.saveBitmap(bitmap, name, "Test", context);
	}

	public static int[] pixels(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}

	/**
	 * Face 1 gets an image, face 2 no path and face 3 a path whose file is gone; face 3's result
	 * key holds "old". Returns face 1's image path.
	 */
	public static String sources(Context context, String sourceKey, String resultKey) {
		String path = save(context, "source");
		// Face 2 gets no key at all, and face 3's path names a file that was never written.
		prefs().edit().putString(String.format(sourceKey, 1), path)
				.putString(String.format(sourceKey, 3), path + "gone")
				.putString(String.format(resultKey, 3), "old").commit();
		return path;
	}
}
