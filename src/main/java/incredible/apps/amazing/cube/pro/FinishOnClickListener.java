/*
 * Dialog button handler that finishes the wallpaper-setting activity it was built with, whatever
 * button was pressed.
 */
package incredible.apps.amazing.cube.pro;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final SetWallpaperActivity activity;

	FinishOnClickListener(SetWallpaperActivity setWallpaperActivity) {
		activity = setWallpaperActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
