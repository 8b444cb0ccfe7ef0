/*
 * Applies the chosen effect to up to six real face images on a worker thread while a
 * non-cancelable progress dialog is shown; ApplyEffectDialog2's OK button starts it.
 * applyRealImages reads the outerrealimgNpath source paths. For NO_EFFECT it copies each one to
 * ouerimgNpath. Otherwise it decodes each existing file and lets owner.applyEffect filter it, save
 * it as outerNModified and store the saved path under ouerimgNpath. applyEffect uses owner.prefs
 * and appName, so the task must start after the dialog's onCreateDialog, which a button click
 * ensures.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.effects.EffectType;

import java.io.File;

class RealImageTask extends AsyncTask<Integer, Void, Void> {
	ProgressDialog progressDialog;
	final String appName;
	final ApplyEffectDialog2 owner;

	RealImageTask(final ApplyEffectDialog2 owner) {
		this.owner = owner;
		// Needs owner.getActivity() here, so the task is built while the dialog is attached.
		progressDialog = new ProgressDialog(owner.getActivity());

		appName = owner.getResources().getString(R.string.app_name);

	}

	@Override
	protected Void doInBackground(Integer... params) {
		// Worker-thread step; the result is always null and only serves to trigger onPostExecute.
		return this.applyRealImages(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		dismissProgress(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setTitle(owner.getResources().getString(
				R.string.processing));
		progressDialog.setMessage(owner.getResources().getString(
				R.string.pleae_wait_msg));
		// Non-cancelable so the user cannot close the dialog partway through the six faces.
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}

	protected Void applyRealImages(Integer... params) {
		// Only the first argument is used; it must be a valid EffectType ordinal, or
		// values()[indexParam] below throws.
		int indexParam = params[0];

		String d1 = owner.prefs.getString("outerrealimg1path", null);
		String d2 = owner.prefs.getString("outerrealimg2path", null);
		String d3 = owner.prefs.getString("outerrealimg3path", null);
		String d4 = owner.prefs.getString("outerrealimg4path", null);
		String d5 = owner.prefs.getString("outerrealimg5path", null);
		String d6 = owner.prefs.getString("outerrealimg6path", null);

		// NO_EFFECT copies source paths back without filtering, e.g. outerrealimg4path is copied
		// to ouerimg4path; a null source leaves its key unchanged.
		if (indexParam == EffectType.NO_EFFECT.ordinal()) {
			if (d1 != null)
				owner.prefs.edit().putString("ouerimg1path", d1).commit();
			if (d2 != null)
				owner.prefs.edit().putString("ouerimg2path", d2).commit();
			if (d3 != null)
				owner.prefs.edit().putString("ouerimg3path", d3).commit();
			if (d4 != null)
				owner.prefs.edit().putString("ouerimg4path", d4).commit();
			if (d5 != null)
				owner.prefs.edit().putString("ouerimg5path", d5).commit();
			if (d6 != null)
				owner.prefs.edit().putString("ouerimg6path", d6).commit();

		} else {
			Bitmap bm1 = null;
			Bitmap bm2 = null;
			Bitmap bm3 = null;
			Bitmap bm4 = null;
			Bitmap bm5 = null;
			Bitmap bm6 = null;

			// Faces are independent: a null path or a missing file skips only that face, and the
			// others still run.
			if (d1 != null) {
				File imgFile = new File(d1);
				if (imgFile.exists()) {
					bm1 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					// With fileName outer1 the saved file is outer1Modified and its path replaces
					// ouerimg1path, while outerrealimg1path keeps the source, so a later NO_EFFECT
					// can copy it back.
					owner.applyEffect(EffectType.values()[indexParam], bm1,
							"outer1", "ouerimg1path");
				}
			}

			if (d2 != null) {
				File imgFile = new File(d2);
				if (imgFile.exists()) {
					bm2 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm2,
							"outer2", "ouerimg2path");
				}
			}

			if (d3 != null) {
				File imgFile = new File(d3);
				if (imgFile.exists()) {
					bm3 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm3,
							"outer3", "ouerimg3path");
				}
			}

			if (d4 != null) {
				File imgFile = new File(d4);
				if (imgFile.exists()) {
					bm4 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm4,
							"outer4", "ouerimg4path");
				}
			}

			if (d5 != null) {
				File imgFile = new File(d5);
				if (imgFile.exists()) {
					bm5 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm5,
							"outer5", "ouerimg5path");
				}
			}
			if (d6 != null) {
				File imgFile = new File(d6);
				if (imgFile.exists()) {
					bm6 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm6,
							"outer6", "ouerimg6path");
				}
			}
		}
		return null;
	}

	protected void dismissProgress(Void result) {
		// Runs on the main thread after every face has been processed.
		super.onPostExecute(result);
		// Left alone when its window went with the activity, destroyed (rotated or finished) while
		// the task ran.
		if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) {
			progressDialog.dismiss();
		}

	}

}
