/*
 * Tests CubeWallpaperEngine as created by CubeWallpaperService.onCreateEngine.
 * ShadowUploadingGLUtils, installed through @Config, replaces GLUtils.texImage2D and records each
 * uploaded bitmap, so the order of uploads shows which image each face got: six outer faces, then
 * six inner ones. The renderer is driven directly with a Mockito GL10. Touch events go through the
 * engine, and the next onDrawFrame passes the resulting drag angles to glRotatef.
 */
package incredible.apps.amazing.cube.pro.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import incredible.apps.amazing.cube.pro.ImageStorage;
import incredible.apps.amazing.cube.pro.R;

/** The wallpaper engine runs the GL thread with CubeRenderer, which draws the chosen images. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CubeWallpaperEngineTest.ShadowUploadingGLUtils.class)
public class CubeWallpaperEngineTest {

	/** Records the bitmaps uploaded as textures. */
	@Implements(GLUtils.class)
	public static class ShadowUploadingGLUtils {
		/**
		 * Static, so it outlives a single test; it is cleared right before the uploads that are
		 * checked.
		 */
		static final List<Bitmap> uploaded = new ArrayList<Bitmap>();

		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
			// Target, level and border are ignored; only the bitmap is kept, in call order.
			uploaded.add(bitmap);
		}
	}

	private CubeWallpaperEngine startEngine() {
		incredible.apps.amazing.cube.pro.CubeWallpaperService service =
				Robolectric.setupService(incredible.apps.amazing.cube.pro.CubeWallpaperService.class);
		return (CubeWallpaperEngine) service.onCreateEngine();
	}

	private static String image(String name) {
		return ImageStorage.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), name, "Cube",
				RuntimeEnvironment.getApplication());
	}

	/**
	 * The check right after onDestroy expects it to have waited for the GL thread to end; the
	 * timeout fails the test if that never happens.
	 */
	@Test(timeout = 20000)
	public void theEngineStartsItsGlThreadAndEndsItWhenDestroyed() throws Exception {
		CubeWallpaperEngine engine = startEngine();
		assertTrue(engine.glThread.isAlive());

		engine.onDestroy();
		assertFalse(engine.glThread.isAlive());
	}

	@Test
	public void theRendererDrawsTheChosenImagesAndADragTurnsTheCube() throws Exception {
		String outer1 = image("outer1"), outer2 = image("outer2"), outer3 = image("outer3");
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// Outer: custom, face 2 unchecked, faces 4 to 6 without an image.
		editor.putBoolean("mprefchoosecustomouter", true).putString("ouerimg1path", outer1)
				.putString("ouerimg2path", outer2).putBoolean("mprefouter2", false).putString("ouerimg3path", outer3);
		// Inner: default images, the sixth never saved.
		for (int n = 1; n <= 5; n++) {
			editor.putString("mprefdefaultinner" + n, image("inner" + n));
		}
		// The test expects brightness 8 to give the 0.8 alpha checked in glColor4f below; rotation
		// is disabled so the angles come from the drag alone.
		editor.putInt("brighnessofcube", 8).putBoolean("rotationenabled", false).commit();
		CubeWallpaperEngine engine = startEngine();
		GL10 gl = mock(GL10.class);

		ShadowUploadingGLUtils.uploaded.clear();
		engine.renderer.onSurfaceCreated(gl, null);
		// With face 2 unchecked and faces 4 to 6 empty, the two usable outer images are expected
		// to alternate over all six faces.
		String[] expected = {outer1, outer3, outer1, outer3, outer1, outer3};
		for (int face = 0; face < 6; face++) {
			assertEquals(expected[face], shadowOf(ShadowUploadingGLUtils.uploaded.get(face)).getCreatedFromPath());
		}
		for (int face = 0; face < 5; face++) {
			assertTrue(shadowOf(ShadowUploadingGLUtils.uploaded.get(6 + face)).getCreatedFromPath()
					.endsWith("inner" + (face + 1)));
		}
		// Upload 11 is the sixth inner face, which has no saved path and is expected to come from
		// drawable amazing6.
		assertEquals(R.drawable.amazing6, shadowOf(ShadowUploadingGLUtils.uploaded.get(11)).getCreatedFromResId());

		// A drag from where the finger goes down, 0.2 degree a pixel.
		engine.renderer.onSurfaceChanged(gl, 480, 800);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 400f, 0));
		// The move from (200, 400) to (220, 410) is 20 px across and 10 px down: 10 x 0.2 = 2
		// degrees about the x axis and 20 x 0.2 = 4 degrees about the y axis.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 220f, 410f, 0));
		engine.renderer.onDrawFrame(gl);
		verify(gl, atLeastOnce()).glColor4f(1.0f, 1.0f, 1.0f, 0.8f);
		verify(gl).glRotatef(2.0f, 1.0f, 0.0f, 0.0f);
		verify(gl).glRotatef(4.0f, 0.0f, 1.0f, 0.0f);

		// A move in the top tenth leaves the angles as they were.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300f, 50f, 0));
		engine.renderer.onDrawFrame(gl);
		// times(2) counts the earlier frame too: the second frame draws the same 2 and 4 degrees
		// again.
		verify(gl, times(2)).glRotatef(2.0f, 1.0f, 0.0f, 0.0f);
		verify(gl, times(2)).glRotatef(4.0f, 0.0f, 1.0f, 0.0f);
		engine.onDestroy();
	}
}
