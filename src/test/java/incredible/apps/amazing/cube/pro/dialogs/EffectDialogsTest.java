/*
 * Robolectric tests of EffectSelectionScreen opened for the inner or outer cube. Each test stores
 * the custom or default choice, starts the screen, lets ImageFixture.sources give face 1 its
 * source path, taps the effect's grid position (its EffectType ordinal, so the grid must list
 * effects in enum order) and confirms. It then checks face 1's result path and pixels, the
 * untouched faces 2 and 3, and that NO_EFFECT restores face 1's source path. run hands the source
 * and result pixels to assertInverted or assertGray.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import static incredible.apps.amazing.cube.pro.ImageFixture.idle;
import static incredible.apps.amazing.cube.pro.ImageFixture.pixels;
import static incredible.apps.amazing.cube.pro.ImageFixture.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import incredible.apps.amazing.cube.pro.ImageFixture;
import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.effects.EffectSelectionScreen;
import incredible.apps.amazing.cube.pro.effects.EffectType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A tapped effect, once confirmed, is applied to the originals of the chosen image set;
 * NO_EFFECT puts the originals back. Faces without a source path or file are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectDialogsTest {

	@Before
	public void runTasksInline() {
		// Runs each AsyncTask's background work at once on the calling thread, so the effect's
		// file exists and its preference is written by the time idle returns after the OK click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Taps the effect on the grid of the cube's screen and confirms; returns face 1's result. */
	private static String apply(EffectSelectionScreen screen, String resultKey, EffectType effect) {
		((GridView) screen.findViewById(R.id.gridView)).performItemClick(null, effect.ordinal(), 0);
		// Lets the tap's work run on the main looper, so the confirmation dialog is already
		// showing when its OK button is looked up.
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// With resultKey "innerimg%dpath" this reads "innerimg1path", and gives null when that key
		// is unset.
		return prefs().getString(String.format(resultKey, 1), null);
	}

	/** Returns the source and result pixels of face 1 after the effect. */
	private static int[][] run(String cube, boolean custom, String sourceKey, String resultKey, EffectType effect, String file) {
		// commit writes synchronously, so the activity started next reads the choice; for cube
		// "inner" the key is "mprefchoosecustominner".
		prefs().edit().putBoolean("mprefchoosecustom" + cube, custom).putBoolean("allimagesaved", true).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectSelectionScreen.class)
				.putExtra("dialogtype", cube);
		EffectSelectionScreen screen = Robolectric.buildActivity(EffectSelectionScreen.class, intent).setup().get();
		idle();
		String source = ImageFixture.sources(screen, sourceKey, resultKey);

		String result = apply(screen, resultKey, effect);
		assertTrue(result, result.endsWith("/" + file));
		assertNull(prefs().getString(String.format(resultKey, 2), null));
		assertEquals("old", prefs().getString(String.format(resultKey, 3), null));
		// Read now, while face 1 still points at the effect's file rather than the source.
		int[][] pixels = {pixels(source), pixels(result)};

		assertEquals(source, apply(screen, resultKey, EffectType.NO_EFFECT));
		return pixels;
	}

	private static void assertInverted(int[][] pixels) {
		for (int i = 0; i < pixels[0].length; i++) {
			// XOR with 0xffffff flips red, green and blue and keeps alpha, so 0xff102030 must
			// become 0xffefdfcf.
			assertEquals(pixels[0][i] ^ 0xffffff, pixels[1][i]);
		}
	}

	private static void assertGray(int[][] pixels) {
		for (int c : pixels[1]) {
			// A pixel counts as gray when its red and green each equal its blue.
			assertEquals((c >> 16) & 0xff, c & 0xff);
			assertEquals((c >> 8) & 0xff, c & 0xff);
		}
		// Pixel 7 must change, so a result that merely copied its source fails; this assumes that
		// source pixel is not already gray.
		assertNotEquals(pixels[0][7], pixels[1][7]);
	}

	@Test
	public void customInnerImagesTakeTheEffect() {
		assertInverted(run("inner", true, "innerrealimg%dpath", "innerimg%dpath", EffectType.INVERT_COLOR, "inner1Modified"));
	}

	@Test
	public void defaultInnerImagesTakeTheEffect() {
		assertGray(run("inner", false, "mprefdefaultimg%d", "mprefdefaultinner%d", EffectType.GRAY, "inner1DeModified"));
	}

	@Test
	public void customOuterImagesTakeTheEffect() {
		assertGray(run("outer", true, "outerrealimg%dpath", "ouerimg%dpath", EffectType.GRAY, "outer1Modified"));
	}

	@Test
	public void defaultOuterImagesTakeTheEffect() {
		assertInverted(run("outer", false, "mprefdefaultimg%d", "mprefdefaultOuter%d", EffectType.INVERT_COLOR, "outer1DeModified"));
	}
}
