/*
 * Starts EffectSelectionScreen for the outer cube twice, with tasks run inline. The first start
 * must leave 16 effect previews as files whose paths sit under "array_0" to "array_15", with the
 * count in "array_size", and a 16-item grid. The second start must load those stored files instead
 * of rendering again.
 */
package incredible.apps.amazing.cube.pro.effects;

import static incredible.apps.amazing.cube.pro.ImageFixture.idle;
import static incredible.apps.amazing.cube.pro.ImageFixture.pixels;
import static incredible.apps.amazing.cube.pro.ImageFixture.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import incredible.apps.amazing.cube.pro.ImageFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/** The effect grid. */
@RunWith(RobolectricTestRunner.class)
public class EffectSelectionScreenTest {

	private static EffectSelectionScreen start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectSelectionScreen.class)
				.putExtra("dialogtype", "outer");
		EffectSelectionScreen screen = Robolectric.buildActivity(EffectSelectionScreen.class, intent).setup().get();
		idle();
		return screen;
	}

	@Test
	public void firstRunRendersAndStoresEveryEffectAndLaterRunsLoadThem() {
		// There is no @Before in this class, so the inline executor is set before the first start.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		EffectSelectionScreen first = start();
		assertEquals(16, prefs().getInt("array_size", 0));
		for (int i = 0; i < 16; i++) {
			assertTrue(new File(prefs().getString("array_" + i, "")).exists());
		}
		assertEquals(16, first.gridView.getAdapter().getCount());

		// A later run shows the stored file of each effect and renders nothing.
		String neon = ImageFixture.save(first, "marked");
		// Pointing Neon's entry at a different saved image shows whether the later start reads the
		// stored file; a fresh render would give other pixels and rewrite the key.
		prefs().edit().putString("array_1", neon).commit();
		EffectSelectionScreen later = start();
		assertEquals(neon, prefs().getString("array_1", null));
		EffectItem item = (EffectItem) later.gridView.getAdapter().getItem(1);
		assertEquals("Neon", item.getName());
		Bitmap shown = item.getBitmap();
		int[] shownPixels = new int[shown.getWidth() * shown.getHeight()];
		// Copies the shown bitmap row by row into a flat array, with stride equal to width, to
		// compare with the stored file's pixels.
		shown.getPixels(shownPixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
		assertArrayEquals(pixels(neon), shownPixels);
	}
}
