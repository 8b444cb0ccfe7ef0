/*
 * Robolectric tests for SettingsCube, whose rows open image screens, effect screens, shape dialogs
 * and border colour pickers. Background tasks are held in a list rather than run. A test can
 * therefore see the screen while its default images are still unsaved, when the default shape and
 * border rows only toast, and then release them with runHeldTasks. The start helper seeds a
 * distinct border colour for each key, so each picker can be told apart by the colour it offers.
 */
package incredible.apps.amazing.cube.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import incredible.apps.amazing.cube.pro.colorpicker.ColorPickerDialog;
import incredible.apps.amazing.cube.pro.cubecontrol.CubeControlActivity;
import incredible.apps.amazing.cube.pro.dialogs.ShapeDialog;
import incredible.apps.amazing.cube.pro.dialogs.ShapeDialog2;
import incredible.apps.amazing.cube.pro.dialogs.ShapeDialogFragment;
import incredible.apps.amazing.cube.pro.dialogs.ShapeDialogFragment2;
import incredible.apps.amazing.cube.pro.effects.EffectSelectionScreen;
import incredible.apps.amazing.cube.pro.expandblelayout.ExpandableLayout;
import incredible.apps.amazing.cube.pro.gl.ShapeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The settings rows open their screens and dialogs; the default rows wait for the images. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCubeTest {

	// Background work held here until a test runs it.
	private final List<Runnable> held = new ArrayList<>();

	@Before
	public void holdTasks() {
		// Each AsyncTask's background runnable is added to held, and nothing runs until
		// runHeldTasks. The custom rows work without it; the default rows do not.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
	}

	private SettingsCube start(boolean customOuter, boolean customInner) {
		// The custom outer and inner border colours are RED and GREEN and the default ones YELLOW
		// and CYAN, so pickColour can tell which key a picker was built from.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("mprefchoosecustomouter", customOuter)
				.putBoolean("mprefchoosecustominner", customInner)
				.putInt("outerBorderColor", Color.RED).putInt("innerBorderColor", Color.GREEN)
				.putInt("outerBorderColordefault", Color.YELLOW).putInt("innerBorderColordefault", Color.CYAN)
				.commit();
		return Robolectric.buildActivity(SettingsCube.class).setup().get();
	}

	/**
	 * Runs the held tasks oldest first and idles the looper after each, so their results reach the
	 * activity. An AsyncTask started along the way lands in held and also runs before the loop
	 * ends.
	 */
	private void runHeldTasks() {
		while (!held.isEmpty()) {
			held.remove(0).run();
			idle();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idleFor(long millis) {
		// Advances the paused looper's clock, so delayed posts get to run instead of only those
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void click(SettingsCube cube, int row) {
		// Idles after the click because dialogs and fragments are shown through the main looper,
		// and findFragmentByTag sees them only after it has run.
		cube.findViewById(row).performClick();
		idle();
	}

	private static Object fragment(SettingsCube cube, String tag) {
		return cube.getFragmentManager().findFragmentByTag(tag);
	}

	/** Picks the shown colour: the listener stores it under colorKey and the shape becomes bordered. */
	private static void pickColour(SettingsCube cube, int expected, String colorKey, String shapeKey) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker instanceof ColorPickerDialog);
		// The positive button accepts the colour the picker opened with, which start seeded, so
		// the stored value must equal expected.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(expected, cube.preferences.getInt(colorKey, 0));
		// Choosing a border colour also switches that cube's shape to SQUARE_WITH_BORDER.
		assertEquals(ShapeType.SQUARE_WITH_BORDER.ordinal(), cube.preferences.getInt(shapeKey, -1));
	}

	@Test
	public void outerSectionRowsOpenTheirScreensForCustomImages() {
		// Only custom outer images are on, and every outer row opens its custom target without
		// waiting for the held tasks.
		SettingsCube cube = start(true, false);

		click(cube, R.id.ll_outer_images);
		assertEquals(SelectOuterImageActivity.class.getName(),
				shadowOf(cube).getNextStartedActivity().getComponent().getClassName());
		click(cube, R.id.ll_outer_effects);
		Intent effects = shadowOf(cube).getNextStartedActivity();
		assertEquals(EffectSelectionScreen.class.getName(), effects.getComponent().getClassName());
		assertEquals("outer", effects.getStringExtra("dialogtype"));
		click(cube, R.id.ll_outer_shape);
		assertTrue(fragment(cube, "shapeouter") instanceof ShapeDialog2);
		click(cube, R.id.ll_outer_border);
		pickColour(cube, Color.RED, "outerBorderColor", "mprefshapeselectionoutercube");
	}

	@Test
	public void innerSectionRowsOpenTheirScreensForCustomImages() {
		SettingsCube cube = start(false, true);

		click(cube, R.id.ll_inner_images);
		assertEquals(SelectInnerImageActivity.class.getName(),
				shadowOf(cube).getNextStartedActivity().getComponent().getClassName());
		click(cube, R.id.ll_inner_effects);
		// The effects screen is told which cube it edits through the dialogtype extra.
		assertEquals("inner", shadowOf(cube).getNextStartedActivity().getStringExtra("dialogtype"));
		click(cube, R.id.ll_inner_shape);
		assertTrue(fragment(cube, "shape") instanceof ShapeDialogFragment);
		click(cube, R.id.ll_inner_border);
		pickColour(cube, Color.GREEN, "innerBorderColor", "mprefshapeselectioninnercube");
	}

	@Test
	public void cubeControlRowOpensCubeControl() {
		SettingsCube cube = start(false, false);
		click(cube, R.id.ll_cube_control);
		assertEquals(CubeControlActivity.class.getName(),
				shadowOf(cube).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void defaultRowsToastUntilTheDefaultImagesAreSavedThenOpenTheDefaultDialogs() {
		SettingsCube cube = start(false, false);

		// Each default row is clicked while the images are unsaved. Resetting the toast log first
		// makes the assertion read the toast from this click.
		for (int row : new int[] {R.id.ll_outer_shape, R.id.ll_outer_border, R.id.ll_inner_shape, R.id.ll_inner_border}) {
			ShadowToast.reset();
			click(cube, row);
			assertEquals(cube.getString(R.string.please_wait_img_saving), ShadowToast.getTextOfLatestToast());
		}
		// None of those clicks opened a picker or the default outer shape dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(fragment(cube, "outercubedefault"));

		// Once the held saving has run, the same rows open the default shape dialogs and the
		// pickers that write the default keys.
		runHeldTasks();
		click(cube, R.id.ll_outer_shape);
		assertTrue(fragment(cube, "outercubedefault") instanceof ShapeDialog);
		click(cube, R.id.ll_inner_shape);
		assertTrue(fragment(cube, "innercubedefault") instanceof ShapeDialogFragment2);
		click(cube, R.id.ll_outer_border);
		pickColour(cube, Color.YELLOW, "outerBorderColordefault", "mprefshapeselectionoutercubedefault");
		click(cube, R.id.ll_inner_border);
		pickColour(cube, Color.CYAN, "innerBorderColordefault", "mprefshapeselectioninnercubedefault");
	}

	/** The default images are saved on start and a section opens, scrolls into view and closes. */
	@Test
	@Config(qualifiers = "w320dp-h240dp")
	public void startSavesTheDefaultImagesAndSectionsExpandScrollAndCollapse() {
		SettingsCube cube = start(false, false);
		// Running the held tasks saves all six default images, sets allimagesaved and the
		// initialized and imagesSaved flags, and stores each file's path under mprefdefaultimg1 to
		// mprefdefaultimg6.
		runHeldTasks();
		assertTrue(cube.preferences.getBoolean("allimagesaved", false));
		assertTrue(cube.initialized && cube.imagesSaved);
		for (int i = 1; i <= 6; i++) {
			assertTrue(new File(cube.preferences.getString("mprefdefaultimg" + i, "")).exists());
		}

		// On this short screen the outer section opens in view; the inner one below it opens out of
		// view and the screen scrolls to it (the scroll is applied when the screen draws); a second click closes it.
		ExpandableLayout outer = (ExpandableLayout) cube.findViewById(R.id.expandable_outer);
		ExpandableLayout inner = (ExpandableLayout) cube.findViewById(R.id.expandable_inner);
		outer.getHeaderLayout().performClick();
		// Half a second of looper time lets the outer section finish opening before its visibility
		// is read.
		idleFor(500);
		assertEquals(View.VISIBLE, outer.getContentLayout().getVisibility());
		// There is no scroll yet, because the opened outer section fits on the 240dp-high screen.
		assertEquals(0, SettingsCube.scrollView.getScrollY());
		inner.getHeaderLayout().performClick();
		idleFor(500);
		cube.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		assertEquals(View.VISIBLE, inner.getContentLayout().getVisibility());
		assertTrue(SettingsCube.scrollView.getScrollY() > 0);
		inner.getHeaderLayout().performClick();
		// Closing gets a full second of looper time before the content is expected to be GONE.
		idleFor(1000);
		assertEquals(View.GONE, inner.getContentLayout().getVisibility());
	}
}
