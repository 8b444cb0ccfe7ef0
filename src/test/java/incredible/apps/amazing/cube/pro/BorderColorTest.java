/*
 * Robolectric tests for SettingsCube's four border colour listeners and for ColorWheelView's path
 * geometry. The first test runs AsyncTasks inline and drives each listener in a loop over a table
 * of its keys. It then checks the stored preferences and the decoded pixels of the result image.
 * The second lays out a wheel twice and reads its private paths by reflection.
 */
package incredible.apps.amazing.cube.pro;

import static incredible.apps.amazing.cube.pro.ImageFixture.SIZE;
import static incredible.apps.amazing.cube.pro.ImageFixture.idle;
import static incredible.apps.amazing.cube.pro.ImageFixture.pixels;
import static incredible.apps.amazing.cube.pro.ImageFixture.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

import incredible.apps.amazing.cube.pro.colorpicker.ColorWheelView;
import incredible.apps.amazing.cube.pro.colorpicker.OnColorSelectedListener;
import incredible.apps.amazing.cube.pro.gl.ShapeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * A colour chosen in the picker is stored, the set's shape turns bordered and ImageProcessTask
 * redraws that set's originals with a border of the stored size, colour and corner. Faces without
 * a source path or file are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class BorderColorTest {

	@Test
	public void eachListenerStoresTheColourAndBordersItsSet() {
		// Background work runs on the calling thread, so the image task has finished once idle()
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs().edit().putBoolean("allimagesaved", true).commit();
		SettingsCube cube = Robolectric.buildActivity(SettingsCube.class).setup().get();
		idle();
		// Each row holds the listener, colour, colour key, shape key, border size key, corner key,
		// source path format, result path format and result file name. The two default sets share
		// the mprefdefaultimg source keys.
		Object[][] sets = {
				{new OuterBorderColorListener(cube), Color.RED, "outerBorderColor", "mprefshapeselectionoutercube",
						"bordersizeoutercube", "cornersizeouterwithborder", "outerrealimg%dpath", "ouerimg%dpath", "outer1Modified"},
				{new InnerBorderColorListener(cube), Color.GREEN, "innerBorderColor", "mprefshapeselectioninnercube",
						"bordersizeinnercube", "cornersizeinnerwithborder", "innerrealimg%dpath", "innerimg%dpath", "inner1Modified"},
				{new OuterBorderDefaultColorListener(cube), Color.YELLOW, "outerBorderColordefault", "mprefshapeselectionoutercubedefault",
						"bordersizeoutercubedefault", "cornersizeouterwithborderdefault", "mprefdefaultimg%d", "mprefdefaultOuter%d", "outer1DeModified"},
				{new InnerBorderDefaultColorListener(cube), Color.CYAN, "innerBorderColordefault", "mprefshapeselectioninnercubedefault",
						"bordersizeinnercubedefault", "cornersizeinnerwithborderdefault", "mprefdefaultimg%d", "mprefdefaultinner%d", "inner1DeModified"}};
		for (Object[] set : sets) {
			int colour = (Integer) set[1];
			String resultKey = (String) set[7];
			// Sets a border of 3 and a corner of 6 for this set. sources() then gives face 1 a
			// real image, face 2 nothing and face 3 a dead path.
			prefs().edit().putInt((String) set[4], 3).putInt((String) set[5], 6).commit();
			String source = ImageFixture.sources(cube, (String) set[6], resultKey);

			// As ColorPickerDialog's OK hands on the wheel's colour.
			((OnColorSelectedListener) set[0]).onColorSelected(colour);
			idle();

			assertEquals(colour, prefs().getInt((String) set[2], 0));
			assertEquals(ShapeType.SQUARE_WITH_BORDER.ordinal(), prefs().getInt((String) set[3], -1));
			String result = prefs().getString(String.format(resultKey, 1), null);
			assertTrue(result, result.endsWith("/" + set[8]));
			int[] before = pixels(source), after = pixels(result);
			// The start index of the middle row: 20 / 2 * 20 = 200.
			int row = SIZE / 2 * SIZE;
			// The top-left pixel is fully transparent, cut away by the corner.
			assertEquals(0, after[0]);
			// Columns 2 and 17 lie inside the 3-pixel border and take the colour. Columns 3 and
			// 16, just inside the border, keep the source pixels.
			assertEquals(colour, after[row + 2]);
			assertEquals(before[row + 3], after[row + 3]);
			assertEquals(colour, after[row + SIZE - 3]);
			assertEquals(before[row + SIZE - 4], after[row + SIZE - 4]);
			// Face 2 had no source path, so it gets no result. Face 3's file is gone, so its stale
			// "old" value is left as it was.
			assertNull(prefs().getString(String.format(resultKey, 2), null));
			assertEquals("old", prefs().getString(String.format(resultKey, 3), null));
		}
	}

	@Test
	public void theWheelsRingFollowsItsLatestSize() {
		ColorWheelView wheel = new ColorWheelView(RuntimeEnvironment.getApplication());
		wheel.layout(0, 0, 500, 500);
		// The second, smaller layout must rebuild the paths; bounds kept from 500 would fail
		// below.
		wheel.layout(0, 0, 300, 300);
		// At width 300 the ring's outer radius is 132 around the centre (150, 150): the colour fills
		// its left half and the value ring its right half.
		RectF colourHalf = new RectF(), valueHalf = new RectF();
		((Path) ReflectionHelpers.getField(wheel, "outerPath")).computeBounds(colourHalf, true);
		((Path) ReflectionHelpers.getField(wheel, "innerPath")).computeBounds(valueHalf, true);
		// computeBounds with exact true measures the curves themselves: 150 - 132 = 18 and 150 +
		// 132 = 282.
		assertEquals(new RectF(18, 18, 150, 282), colourHalf);
		assertEquals(new RectF(150, 18, 282, 282), valueHalf);
	}
}
