/*
 * Robolectric tests that drive ScreenShotActivityCube's ScreenshotRenderer by hand with a mocked
 * GL10, taken from the activity by reflection. The first test asks for a capture from the menu and
 * feeds one frame with a stubbed glReadPixels. It then checks the saved file, the
 * ScreenshotDialog's image, the share intent and the dialog after a recreate. The second sends
 * touch events and verifies the rotations the renderer applies.
 */
package incredible.apps.amazing.cube.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import incredible.apps.amazing.cube.pro.gl.ScreenshotRenderer;

/** A capture saves the watermarked frame as a PNG, shows it, and share sends that file. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotActivityCubeTest {

	@Test
	public void captureSavesTheWatermarkedFrameAndShareSendsIt() {
		// The storage permission is granted up front, so saving the PNG is allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<ScreenShotActivityCube> controller = Robolectric.buildActivity(ScreenShotActivityCube.class).setup();
		ScreenShotActivityCube activity = controller.get();
		// The capture is only requested here; the image comes from the frame drawn below.
		shadowOf(activity).clickMenuItem(R.id.click);

		// The GL thread draws a frame of a 2x1 surface holding one red and one blue pixel (RGBA bytes).
		GL10 gl = mock(GL10.class);
		doAnswer(invocation -> {
			((IntBuffer) invocation.getArgument(6)).put(new int[]{0xff0000ff, 0xffff0000});
			return null;
		}).when(gl).glReadPixels(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), any());
		ScreenshotRenderer renderer = ReflectionHelpers.getField(activity, "renderer");
		renderer.onSurfaceCreated(gl, null);
		// A 2 by 1 surface matches the two pixels the stub writes.
		renderer.onSurfaceChanged(gl, 2, 1);
		renderer.onDrawFrame(gl);
		// Drains the looper so work posted from the frame callback, such as showing the dialog,
		// runs.
		shadowOf(Looper.getMainLooper()).idle();

		ScreenshotDialog dialog = (ScreenshotDialog) activity.getFragmentManager().findFragmentByTag("screenshot");
		File png = new File(dialog.title);
		assertTrue(png.exists() && png.getName().endsWith(".png"));
		Bitmap shown = ((BitmapDrawable) ((ImageView) dialog.getDialog().findViewById(R.id.imageView_screenshot))
				.getDrawable()).getBitmap();
		// Robolectric bitmaps record how they were drawn, so the description names the watermark
		// drawable.
		assertTrue(shadowOf(shown).getDescription().contains("water_mark"));

		dialog.getDialog().findViewById(R.id.button_share).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		assertEquals(Uri.fromFile(png), share.getParcelableExtra(Intent.EXTRA_STREAM));

		// A rotation recreates the dialog, which reads the screenshot back from the saved file.
		controller.recreate();
		dialog = (ScreenshotDialog) controller.get().getFragmentManager().findFragmentByTag("screenshot");
		assertEquals(png.getPath(), dialog.title);
		shown = ((BitmapDrawable) ((ImageView) dialog.getDialog().findViewById(R.id.imageView_screenshot))
				.getDrawable()).getBitmap();
		// getCreatedFromPath shows the restored dialog decoded its bitmap from the saved file.
		assertEquals(png.getPath(), shadowOf(shown).getCreatedFromPath());
	}

	@Test
	public void aDragTurnsTheCubeButNotInTheTopTenth() {
		ScreenShotActivityCube activity = Robolectric.buildActivity(ScreenShotActivityCube.class).setup().get();
		GL10 gl = mock(GL10.class);
		ScreenshotRenderer renderer = ReflectionHelpers.getField(activity, "renderer");
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 480, 800);

		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 400f, 0));
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 210f, 400f, 0));
		// This move ends at y 50, inside the top tenth of the 800-pixel height (80), so it adds no
		// turn.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300f, 50f, 0));
		renderer.onDrawFrame(gl);
		// The 10-pixel move right gives 2 degrees about y and no vertical change gives 0 about x;
		// each verify requires exactly one such call.
		verify(gl).glRotatef(0.0f, 1.0f, 0.0f, 0.0f);
		verify(gl).glRotatef(2.0f, 0.0f, 1.0f, 0.0f);
	}
}
