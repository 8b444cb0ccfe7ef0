package incredible.apps.amazing.cube.pro;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows a captured screenshot with share and rate buttons. The bitmap is kept by reference from
 * the constructor until the view is built; the title, the saved file's path, is kept in the
 * arguments, from which a dialog recreated by the system reads the screenshot back.
 */
public class ScreenshotDialog extends DialogFragment {
	String title;
	private Bitmap screenshot;

	public ScreenshotDialog() {
	}

	public ScreenshotDialog(String title, Bitmap screenshot) {
		Bundle arguments = new Bundle();
		arguments.putString("title", title);
		setArguments(arguments);
		this.title = title;
		this.screenshot = screenshot;
	}

	/**
	 * Opens the store page for this app's own package id. If no app handles the market scheme, the
	 * ActivityNotFoundException falls back to the http page for the same id.
	 */
	final void openMarket() {
		Uri marketUri = Uri.parse("market://details?id=" + getActivity().getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException ex) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Inflates the screenshot layout into a builder using the black dialog theme, and binds
		// the bitmap passed to the constructor, or read back from the saved file, to the image view.
		title = getArguments().getString("title");
		if (screenshot == null)
			screenshot = BitmapFactory.decodeFile(title);
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CustomThemeBlackDialog));
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.screenshotdialog, null);
		ImageView screenshotImage = view.findViewById(R.id.imageView_screenshot);
		screenshotImage.setImageBitmap(screenshot);
		Button buttonShare = view.findViewById(R.id.button_share);
		Button buttonRate = view.findViewById(R.id.button_rateus);

		buttonShare.setOnClickListener(new ShareClickListener(this));
		buttonRate.setOnClickListener(new RateClickListener(this));

		builder.setView(view);
		return builder.create();
	}
}
