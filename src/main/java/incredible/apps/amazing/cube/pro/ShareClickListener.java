/*
 * Builds an ACTION_SEND intent with type image/png, turns dialog.title into a file Uri for
 * EXTRA_STREAM, and starts it inside a chooser titled with the share string.
 */
package incredible.apps.amazing.cube.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Shares the saved screenshot, whose path the dialog holds, as a PNG image.
 */
class ShareClickListener implements View.OnClickListener {
	final ScreenshotDialog dialog;

	ShareClickListener(ScreenshotDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(dialog.title)));
		dialog.startActivity(Intent.createChooser(shareIntent, dialog.getString(R.string.share)));
	}

}
