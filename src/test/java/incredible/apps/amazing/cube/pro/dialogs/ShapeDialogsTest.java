/*
 * Robolectric tests of the four shape dialog fragments, each tied to one cube and one image set
 * through its preference keys. choose creates a fragment by reflection, shows it on the bare host
 * activity, clicks the list row at the ShapeType ordinal and presses OK. run seeds face 1 with
 * ImageFixture.sources and calls choose. It then checks the stored ordinal, face 1's result path
 * and pixels, faces 2 and 3, and that SQUARE restores the source path. Background work runs
 * inline, except in the last test, which holds it back until the dialog's window is gone.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import static incredible.apps.amazing.cube.pro.ImageFixture.SIZE;
import static incredible.apps.amazing.cube.pro.ImageFixture.idle;
import static incredible.apps.amazing.cube.pro.ImageFixture.pixels;
import static incredible.apps.amazing.cube.pro.ImageFixture.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;

import incredible.apps.amazing.cube.pro.ImageFixture;
import incredible.apps.amazing.cube.pro.gl.ShapeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen shape is stored and its task reshapes the originals of its image set: the
 * corners turn transparent and the centre stays. Square puts the originals back. Faces without a
 * source path or file are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeDialogsTest {

	private Activity host;

	@Before
	public void start() {
		// Background work of each AsyncTask runs at once on the calling thread, so the idle in
		// choose also sees the task's completion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Picks the shape in a new dialog of the type and presses OK. */
	private void choose(Class<? extends DialogFragment> type, ShapeType shape) throws Exception {
		// Each dialog type needs an accessible no-argument constructor, or newInstance throws and
		// the test fails.
		DialogFragment dialog = type.getDeclaredConstructor().newInstance();
		dialog.show(host.getFragmentManager(), "shape");
		idle();
		AlertDialog shown = (AlertDialog) dialog.getDialog();
		// Rows are addressed by ShapeType ordinal, so the list must show shapes in enum order.
		shown.getListView().performItemClick(null, shape.ordinal(), 0);
		shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private void run(Class<? extends DialogFragment> type, String shapeKey, ShapeType shape, String sourceKey, String resultKey, String file)
			throws Exception {
		String source = ImageFixture.sources(host, sourceKey, resultKey);
		choose(type, shape);
		// The latest dialog, the task's progress dialog, must already be closed because the task
		// ran inline.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A default of -1 tells a missing key apart from any stored ordinal.
		assertEquals(shape.ordinal(), prefs().getInt(shapeKey, -1));
		String result = prefs().getString(String.format(resultKey, 1), null);
		assertTrue(result, result.endsWith("/" + file));
		int[] before = pixels(source), after = pixels(result);
		// Index of row SIZE/2, column SIZE/2; for a SIZE of 8 it is 8*8/2 + 8/2 = 36.
		int centre = SIZE * SIZE / 2 + SIZE / 2;
		assertEquals(before[centre], after[centre]);
		// Both corners, index 0 at top left and SIZE*SIZE-1 at bottom right, must be fully
		// transparent black after the shape.
		assertEquals(0, after[0]);
		assertEquals(0, after[SIZE * SIZE - 1]);
		assertNull(prefs().getString(String.format(resultKey, 2), null));
		assertEquals("old", prefs().getString(String.format(resultKey, 3), null));

		// Choosing SQUARE afterwards must put face 1 back to exactly its source path.
		choose(type, ShapeType.SQUARE);
		assertEquals(source, prefs().getString(String.format(resultKey, 1), null));
	}

	@Test
	public void customInnerShape() throws Exception {
		run(ShapeDialogFragment.class, "mprefshapeselectioninnercube", ShapeType.CIRCLE,
				"innerrealimg%dpath", "innerimg%dpath", "inner1Modified");
	}

	@Test
	public void defaultInnerShape() throws Exception {
		run(ShapeDialogFragment2.class, "mprefshapeselectioninnercubedefault", ShapeType.HEART,
				"mprefdefaultimg%d", "mprefdefaultinner%d", "inner1DeModified");
	}

	@Test
	public void customOuterShape() throws Exception {
		run(ShapeDialog2.class, "mprefshapeselectionoutercube", ShapeType.HEXAGON,
				"outerrealimg%dpath", "ouerimg%dpath", "outer1Modified");
	}

	@Test
	public void defaultOuterShape() throws Exception {
		run(ShapeDialog.class, "mprefshapeselectionoutercubedefault", ShapeType.ROUNDED_CORNER,
				"mprefdefaultimg%d", "mprefdefaultOuter%d", "outer1DeModified");
	}

	@Test
	public void aShapeTaskEndingAfterItsActivityWasDestroyedStillStoresItsImages() throws Exception {
		List<Runnable> held = new ArrayList<>();
		// Background work is only queued here, so choose returns with the task still pending and
		// its progress dialog open.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ImageFixture.sources(host, "innerrealimg%dpath", "innerimg%dpath");
		choose(ShapeDialogFragment.class, ShapeType.CIRCLE);
		// The system removes the progress dialog's window when it destroys the activity, as on a rotation.
		host.getWindowManager().removeViewImmediate(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// Runs the held background work; idle then lets the task's main-thread completion run on
		// the looper.
		held.remove(0).run();
		idle();
		assertTrue(prefs().getString("innerimg1path", null).endsWith("/inner1Modified"));
	}
}
