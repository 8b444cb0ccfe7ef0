/*
 * Robolectric tests for CubeControlActivity, which start rebuilds before each test and again
 * mid-test to show that stored values load back. The four seek bars and the rotation and move
 * toggles write preferences and relabel their rows. The transparency dialog toggles the outer and
 * inner cubes, and with them whether the brightness bar is enabled. Reset restores the defaults
 * and restarts the screen, and the menu opens a preview fragment and the screenshot screen.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.ScreenShotActivityCube;
import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;

/** The cube control screen (reached through Home's licensed settings). */
@RunWith(RobolectricTestRunner.class)
public class CubeControlActivityTest {

	/**
	 * Both fields are replaced whenever start runs, so after the mid-test call they refer to the
	 * new screen.
	 */
	private CubeControlActivity activity;
	private SharedPreferences prefs;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(CubeControlActivity.class).setup().get();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private DiscreteSeekBar bar(int id) {
		return (DiscreteSeekBar) activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void barsAndTogglesStoreTheirValuesAndLoadBack() {
		// The size row shows 6 unit while storage is still empty, so that value comes from the
		// screen, not from preferences.
		assertEquals("6 unit", text(R.id.tvcubesize));
		assertTrue(prefs.getAll().isEmpty());

		// These are parallel arrays: index i pairs a bar with its label and its key, with each key
		// exactly as stored.
		int[] bars = { R.id.seekbarspped, R.id.xaxisspeed, R.id.yaxisspeed, R.id.brighness };
		int[] labels = { R.id.tvcubesize, R.id.tvxspeed, R.id.tvyspeed, R.id.tvbrighness };
		String[] keys = { "cubespeed", "xaxisspeedvalue", "yaxisspeeddvalue", "brighnessofcube" };
		for (int i = 0; i < 4; i++) {
			// setProgress fires the bar's listener, which stores the value and relabels the row at
			// once. For i = 2 the y-axis bar gets 3, yaxisspeeddvalue holds 3 and tvyspeed reads 3
			// unit.
			bar(bars[i]).setProgress(i + 1);
			assertEquals(i + 1, prefs.getInt(keys[i], -1));
			assertEquals((i + 1) + " unit", text(labels[i]));
		}

		// Clicking the rotation row turns rotation off from the on state the screen opens with,
		// storing false and showing the disabled text.
		activity.findViewById(R.id.rlselectrotation).performClick();
		assertFalse(prefs.getBoolean("rotationenabled", true));
		assertEquals(activity.getString(R.string.disabled), text(R.id.tvcuberotation));
		activity.findViewById(R.id.checkboxmove).performClick();
		assertTrue(prefs.getBoolean("mprefcubemovemtn", false));
		assertEquals(activity.getString(R.string.enabled), text(R.id.tvcubmovestage));

		// a new screen shows what was stored
		start();
		for (int i = 0; i < 4; i++) {
			assertEquals(i + 1, bar(bars[i]).getProgress());
			assertEquals((i + 1) + " unit", text(labels[i]));
		}
		// The row click also unchecked checkboxrotation, and the rebuilt screen shows it
		// unchecked.
		assertFalse(((CheckBox) activity.findViewById(R.id.checkboxrotation)).isChecked());
		assertTrue(((CheckBox) activity.findViewById(R.id.checkboxmove)).isChecked());
	}

	@Test
	public void transparencyDialogRelabelsAndTogglesBrightness() {
		assertTrue(bar(R.id.brighness).isEnabled());
		assertEquals(activity.getString(R.string.disabled), text(R.id.tvinnerTra));

		activity.findViewById(R.id.llselectransparency).performClick();
		idle();
		DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("transparancy");
		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		// Item 0 toggles the outer cube and item 1 the inner. After these clicks outer is false
		// and inner is true, and in that state the brightness bar is disabled.
		shadowOf(dialog).clickOnItem(0);
		shadowOf(dialog).clickOnItem(1);

		assertFalse(prefs.getBoolean("outercubetransparent", true));
		assertTrue(prefs.getBoolean("innercubetransparent", false));
		assertFalse(bar(R.id.brighness).isEnabled());
		assertEquals(activity.getString(R.string.disabled), text(R.id.tvouterTra));
		assertEquals(activity.getString(R.string.enabled), text(R.id.tvinnerTra));

		// Turning outer back on re-enables brightness even though inner stays true.
		shadowOf(dialog).clickOnItem(0);
		assertTrue(bar(R.id.brighness).isEnabled());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void resetRestoresTheDefaultsAndRestarts() {
		// Non-default values are set first, so the reset has something to undo.
		bar(R.id.yaxisspeed).setProgress(9);
		bar(R.id.brighness).setProgress(2);
		prefs.edit().putBoolean("outercubetransparent", false).putBoolean("mprefcubemovemtn", true).commit();

		activity.findViewById(R.id.llresetcubecontrol).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.reset_cube_controldes), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// The reset restores the defaults: y-axis speed 5, brightness 6, outer transparency on and
		// movement off.
		assertEquals(5, prefs.getInt("yaxisspeeddvalue", -1));
		assertEquals(6, prefs.getInt("brighnessofcube", -1));
		assertTrue(prefs.getBoolean("outercubetransparent", false));
		assertFalse(prefs.getBoolean("mprefcubemovemtn", true));
		// The screen restarts itself by starting CubeControlActivity again and finishing.
		assertEquals(new ComponentName(activity, CubeControlActivity.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuShowsThePreviewAndOpensTheScreenshot() {
		shadowOf(activity).clickMenuItem(R.id.preview);
		// The preview fragment can be found by its tag only after the looper has run.
		idle();
		assertNotNull(activity.getFragmentManager().findFragmentByTag("preview"));

		shadowOf(activity).clickMenuItem(R.id.screenshot);
		assertEquals(new ComponentName(activity, ScreenShotActivityCube.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
	}
}
