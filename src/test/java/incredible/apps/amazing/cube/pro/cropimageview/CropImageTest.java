/*
 * Robolectric tests for CropImage and CropImageActivity. A helper starts a square crop with a 256
 * by 256 limit from a host, runs the crop screen and hands its result back. The tests check the
 * output size, the path an error takes into both image screens' toasts, and the toast shown when
 * no gallery can be opened.
 */
package incredible.apps.amazing.cube.pro.cropimageview;

import static incredible.apps.amazing.cube.pro.SelectInnerImageActivityTest.imageFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.SelectInnerImageActivity;
import incredible.apps.amazing.cube.pro.SelectOuterImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** The crop screen squares the picked image within the asked size, or returns its error. */
@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

	/**
	 * One output file in the cache is shared by every crop. It is deleted before each size, so the
	 * decode reads only that round's result.
	 */
	private static final File OUTPUT = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped");

	/** Starts the crop from host as the image screens do, runs the crop screen and hands its result back. */
	private static CropImageActivity crop(Activity host, File source) {
		CropImage.of(Uri.fromFile(source), Uri.fromFile(OUTPUT)).asSquare().withMaxSize(256, 256).start(host);
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(CropImage.REQUEST_CROP, started.requestCode);
		// The crop screen does all its work during create() and is already finishing, so no
		// further lifecycle steps are needed before its result is read.
		CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, started.intent).create().get();
		assertTrue(cropScreen.isFinishing());
		// Delivering the result runs the host's result handling, which is where the image screens
		// show a crop error.
		shadowOf(host).receiveResult(started.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
		return cropScreen;
	}

	@Test
	public void outputIsSquareAndAtMostTheAskedSize() throws IOException {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Each row holds width, height and expected side. 400 by 300 is capped to 256, while 90 by
		// 700 comes out at 90, because its shorter side is already under the limit.
		int[][] sizes = {{400, 300, 256}, {90, 700, 90}};
		for (int[] size : sizes) {
			OUTPUT.delete();
			CropImageActivity cropScreen = crop(host, imageFile(size[0], size[1]));
			assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
			assertEquals(Uri.fromFile(OUTPUT), CropImage.getOutput(shadowOf(cropScreen).getResultIntent()));
			Bitmap output = BitmapFactory.decodeFile(OUTPUT.getPath());
			assertEquals(size[2], output.getWidth());
			assertEquals(size[2], output.getHeight());
		}
	}

	@Test
	public void cropErrorReachesTheImageScreensToast() {
		// This file is never created, so the crop fails when it tries to read it.
		File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
		Activity[] screens = {Robolectric.buildActivity(SelectInnerImageActivity.class).setup().get(),
				Robolectric.buildActivity(SelectOuterImageActivity.class).setup().get()};
		for (Activity screen : screens) {
			ShadowToast.reset();
			CropImageActivity cropScreen = crop(screen, missing);
			assertEquals(CropImage.RESULT_ERROR, shadowOf(cropScreen).getResultCode());
			Exception error = CropImage.getError(shadowOf(cropScreen).getResultIntent());
			assertTrue(error instanceof FileNotFoundException);
			// Each image screen toasts the error's own message.
			assertEquals(error.getMessage(), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void pickWithNoGalleryShowsToast() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Turned on after host is built, so only the gallery pick is refused and
		// CropImage.pickImage shows the toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CropImage.pickImage(host);
		assertEquals(host.getString(R.string.not_support_crop_intent), ShadowToast.getTextOfLatestToast());
	}
}
