/*
 * Two tests of SetWallpaperActivity. Normally it starts the live wallpaper change screen, naming
 * CubeWallpaperService as the component, and finishes at once. When that screen cannot be started,
 * it shows a dialog whose positive button finishes it.
 */
package incredible.apps.amazing.cube.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The set wallpaper screen opens the live wallpaper preview of the cube service. */
@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

	@Test
	public void opensThePreviewOfTheCubeService() {
		SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();

		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(activity, CubeWallpaperService.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withNoPreviewScreenTheDialogButtonCloses() {
		// With activity checking on, Robolectric throws ActivityNotFoundException for any intent
		// that no registered activity handles, as on a device without the live wallpaper chooser.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.choose_live_wallpaper), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The finish is asserted only after the main looper has run whatever the button click
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
