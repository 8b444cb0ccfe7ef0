package incredible.apps.amazing.cube.pro;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.view.e;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows a captured screenshot with share and rate buttons. The bitmap is kept by reference from
 * the constructor until the view is built; the title, the saved file's path, is kept in the
 * arguments, from which a dialog recreated by the system reads the screenshot back.
 */
public class ScreenshotDialog extends android.support.v4.a.x {
	String title;
	private Bitmap screenshot;

	public ScreenshotDialog() {
	}

	public ScreenshotDialog(String title, Bitmap screenshot) {
		Bundle arguments = new Bundle();
		arguments.putString("title", title);
		g(arguments);
		this.title = title;
		this.screenshot = screenshot;
	}

	/**
	 * Opens the store page for this app's own package id. If no app handles the market scheme, the
	 * ActivityNotFoundException falls back to the http page for the same id.
	 */
	final void openMarket() {
		Uri marketUri = Uri.parse("market://details?id=" + i().getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		try {
			a(marketIntent);
		} catch (ActivityNotFoundException ex) {
			a(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + i().getPackageName())));
		}
	}

	@Override
	public Dialog c(Bundle savedInstanceState) {
		// Inflates the screenshot layout into a builder using the black dialog theme, and binds
		// the bitmap passed to the constructor, or read back from the saved file, to the image view.
		title = h().getString("title");
		if (screenshot == null)
			screenshot = BitmapFactory.decodeFile(title);
		android.support.v7.a.t builder = new android.support.v7.a.t(new e(i(), R.style.CustomThemeBlackDialog));
		LayoutInflater inflater = i().getLayoutInflater();
		View view = inflater.inflate(R.layout.screenshotdialog, null);
		ImageView screenshotImage = (ImageView)view.findViewById(R.id.imageView_screenshot);
		screenshotImage.setImageBitmap(screenshot);
		Button buttonShare = (Button)view.findViewById(R.id.button_share);
		Button buttonRate = (Button)view.findViewById(R.id.button_rateus);

		buttonShare.setOnClickListener(new ShareClickListener(this));
		buttonRate.setOnClickListener(new RateClickListener(this));

		builder.b(view);
		return builder.b();
	}
}
