/*
 * Asks the system to open its live wallpaper change screen with CubeWallpaperService preselected,
 * through ACTION_CHANGE_LIVE_WALLPAPER and EXTRA_LIVE_WALLPAPER_COMPONENT.
 */
package incredible.apps.amazing.cube.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system's live wallpaper preview for the cube. Where no screen handles that, a dialog
 * tells the user to pick the cube from the live wallpaper list, and its button closes this screen.
 */
public class SetWallpaperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(this, CubeWallpaperService.class));
		try {
			startActivity(intent);
			// The activity finishes as soon as the system screen starts, so back does not return
			// here. On failure it stays open under the dialog.
			finish();
		} catch (ActivityNotFoundException e) {
			new AlertDialog.Builder(this).setTitle(R.string.set_wallpaper).setMessage(R.string.choose_live_wallpaper)
					.setPositiveButton(R.string.ok, new FinishOnClickListener(this)).create().show();
		}
	}
}
