/*
 * Robolectric tests of Home when no licence flag is stored, so Home comes up unlicensed.
 * AsyncTasks run inline, so the image copy that Home starts has finished by the end of startHome,
 * and its preference keys and files can be checked at once. Dialogs are read through
 * ShadowAlertDialog, and their buttons are clicked directly.
 */
package incredible.apps.amazing.cube.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.vending.licensing.Policy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/** Home starts, copies the preview images and stays locked behind the refused licence. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private Home startHome() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	@Test
	public void startCopiesTheImagesAndShowsTheUnlicensedDialog() {
		Home home = startHome();

		assertTrue(home.preferences.getBoolean("allimagesaved", false));
		for (int i = 1; i <= 6; i++) {
			assertTrue(new File(home.preferences.getString("mprefdefaultinner" + i, "")).exists());
		}
		assertTrue(home.hasDefaultImages());
		assertFalse(home.licensed);
		assertFalse(home.setWallpaperButton.isEnabled());
		assertFalse(home.settingsButton.isEnabled());
		assertFalse(home.topAppsButton.isEnabled());
		assertFalse(home.moreAppsButton.isEnabled());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle());
		assertEquals(home.getString(R.string.unlicensed_dialog_body), shadowOf(dialog).getMessage());
		assertEquals(home.getString(R.string.quit_button),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

		// Positive on the unlicensed dialog opens the store page for this package.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("id=incredible.apps.amazing.cube.pro"));
	}

	@Test
	public void retryRunsTheCheckAgainAndQuitCloses() {
		Home home = startHome();
		// Calls the licence callback directly with RETRY to reach the retry dialog.
		new LicenseCallback(home).dontAllow(Policy.RETRY);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog retryDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.unlicensed_dialog_retry_body), shadowOf(retryDialog).getMessage());

		// Retry runs the check again. It is refused again here, so the plain unlicensed dialog
		// follows.
		retryDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.unlicensed_dialog_body), shadowOf(refused).getMessage());
		assertFalse(home.settingsButton.isEnabled());

		// Negative is the quit button, and it finishes Home.
		refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void storedImagesAreNotCopiedAgain() {
		Home home = startHome();
		String first = home.preferences.getString("mprefdefaultimg1", null);
		// Sets an old modification time. If the second start wrote the image again, the time would
		// change.
		new File(first).setLastModified(1000L);
		// The second Home reads the same default preferences, where allimagesaved is already true.
		startHome();
		assertEquals(first, PreferenceManager.getDefaultSharedPreferences(home).getString("mprefdefaultimg1", null));
		assertEquals(1000L, new File(first).lastModified());
	}
}
