/*
 * Runs an effect over the six stored default images on a background thread, while a progress
 * dialog that cannot be cancelled is on screen. The single execute argument selects the effect by
 * its EffectType ordinal. doInBackground reads source paths from keys mprefdefaultimg1 to 6 and
 * fills keys mprefdefaultinner1 to 6 in the fragment's preferences. The NO_EFFECT ordinal copies
 * the paths unchanged; any other ordinal decodes each existing file and hands it to the fragment's
 * applyEffectToImage. onPostExecute then closes the dialog on the UI thread.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.effects.EffectType;

import java.io.File;

/**
 * Applies the chosen effect to the six default inner cube images.
 */
class EffectTask extends AsyncTask<Integer, Void, Void> {
	/**
	 * Created in the constructor and shown in onPreExecute, so the task has to be built while the
	 * fragment is attached and getActivity() and getResources() are usable.
	 */
	ProgressDialog progressDialog;
	
	final EffectDialogFragment outer;
	
	final String appName;
	
	EffectTask(EffectDialogFragment in)
	{
		outer = in;
		
		progressDialog = new ProgressDialog(outer.getActivity());
		
		appName = outer.getResources().getString(R.string.app_name);
	}

	@Override
	protected void onPreExecute() {
		
		progressDialog.setTitle(outer.getResources().getString(
				R.string.processing));

		progressDialog.setMessage(outer.getResources().getString(
				R.string.pleae_wait_msg));

		// The user cannot dismiss the dialog with back while images are being written; it closes
		// only through dismissDialog after doInBackground returns.
		progressDialog.setCancelable(false);

		progressDialog.show();

		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Integer... params) {

		// Only the first argument is read, so execute needs at least one value. It must be a valid
		// EffectType ordinal because the else branch indexes values() with it; reordering
		// EffectType changes which number picks which effect.
		int index = params[0];

		String innerCubeImage1 = outer.preferences
				.getString("mprefdefaultimg1", null);

		String innerCubeImage2 = outer.preferences
				.getString("mprefdefaultimg2", null);

		String innerCubeImage3 = outer.preferences
				.getString("mprefdefaultimg3", null);

		String innerCubeImage4 = outer.preferences
				.getString("mprefdefaultimg4", null);

		String innerCubeImage5 = outer.preferences
				.getString("mprefdefaultimg5", null);

		String innerCubeImage6 = outer.preferences
				.getString("mprefdefaultimg6", null);

		// Resets the inner images to the originals by copying each stored path without touching
		// any file. A slot whose source key is unset keeps whatever inner path it already had.
		if (index == EffectType.NO_EFFECT.ordinal()) {
			
			if (innerCubeImage1 != null) {
				// commit() writes synchronously, which is acceptable here because doInBackground
				// runs off the UI thread; each slot gets its own edit and commit.
				outer.preferences
						.edit()
						.putString(
								"mprefdefaultinner1",
								innerCubeImage1).commit();
			}
			if (innerCubeImage2 != null) {
				outer.preferences
						.edit()
						.putString(
								"mprefdefaultinner2",
								innerCubeImage2).commit();
			}
			if (innerCubeImage3 != null) {
				outer.preferences
						.edit()
						.putString(
								"mprefdefaultinner3",
								innerCubeImage3).commit();
			}
			if (innerCubeImage4 != null) {
				outer.preferences
						.edit()
						.putString(
								"mprefdefaultinner4",
								innerCubeImage4).commit();
			}
			if (innerCubeImage5 != null) {
				outer.preferences
						.edit()
						.putString(
								"mprefdefaultinner5",
								innerCubeImage5).commit();
			}
			if (innerCubeImage6 != null) {
				outer.preferences
						.edit()
						.putString(
								"mprefdefaultinner6",
								innerCubeImage6).commit();

			}
		} else {
			
			// A slot is processed only when its path is set and the file still exists, so missing
			// slots are skipped and keep their previous inner path. The effect, the output name
			// innerN and the preference key are all passed on, and applyEffectToImage decides how
			// the result is saved and stored.
			if (innerCubeImage1 != null) {
				File file = new File(innerCubeImage1);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					outer.applyEffectToImage(
							EffectType.values()[index], bitmap,
							"inner1",
							"mprefdefaultinner1");
				}
			}
			if (innerCubeImage2 != null) {
				File file = new File(innerCubeImage2);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					outer.applyEffectToImage(
							EffectType.values()[index], bitmap,
							"inner2",
							"mprefdefaultinner2");
				}
			}
			if (innerCubeImage3 != null) {
				File file = new File(innerCubeImage3);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					outer.applyEffectToImage(
							EffectType.values()[index], bitmap,
							"inner3",
							"mprefdefaultinner3");
				}
			}
			if (innerCubeImage4 != null) {
				File file = new File(innerCubeImage4);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					outer.applyEffectToImage(
							EffectType.values()[index], bitmap,
							"inner4",
							"mprefdefaultinner4");
				}
			}
			if (innerCubeImage5 != null) {
				File file = new File(innerCubeImage5);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					outer.applyEffectToImage(
							EffectType.values()[index], bitmap,
							"inner5",
							"mprefdefaultinner5");
				}
			}
			if (innerCubeImage6 != null) {
				File file = new File(innerCubeImage6);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					outer.applyEffectToImage(
							EffectType.values()[index], bitmap,
							"inner6",
							"mprefdefaultinner6");
				}
			}
			
		}
		return null;
	}
	
	/**
	 * Shared end of onPostExecute: it keeps the AsyncTask base behaviour and then closes the
	 * progress dialog that onPreExecute showed.
	 */
	protected void dismissDialog(Void result) {
		
		super.onPostExecute(result);

		// Left alone when its window went with the activity, destroyed (rotated or finished) while
		// the task ran.
		if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null)
			progressDialog.dismiss();
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		dismissDialog(result);
	}
	
	
}
