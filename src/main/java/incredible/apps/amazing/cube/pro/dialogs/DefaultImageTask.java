/*
 * Runs one effect over up to six default face images off the main thread, with a non-cancelable
 * progress dialog shown until it finishes. The effect index is the single execute argument;
 * doInBackground passes it to applyEffectToDefaults, which reads the six mprefdefaultimgN paths
 * from the owner's prefs. For NO_EFFECT it copies each stored path to its matching
 * mprefdefaultOuterN key. For any other index it decodes each existing file and calls
 * owner.applyEffect with outerN and the mprefdefaultOuterN key. The owner's prefs must be non-null
 * before execute, since the worker reads them directly.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.effects.EffectType;

import java.io.File;

class DefaultImageTask extends AsyncTask<Integer, Void, Void> {
	/**
	 * Built in the constructor from owner.getActivity(), so the task must be created while the
	 * owner is attached to an activity.
	 */
	ProgressDialog progressDialog;
	final String appName;
	final UndoEffectDialog owner;

	DefaultImageTask(final UndoEffectDialog owner) {
		this.owner = owner;
		progressDialog = new ProgressDialog(owner.getActivity());

		appName = owner.getResources().getString(R.string.app_name);

	}

	@Override
	protected Void doInBackground(Integer... params) {
		// Runs on a worker thread; the Void result is always null.
		return this.applyEffectToDefaults(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		dismissProgress(result);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before doInBackground; setCancelable(false) keeps a back press
		// from closing the dialog while files are processed.
		progressDialog.setTitle(owner.getResources().getString(
				R.string.processing));
		progressDialog.setMessage(owner.getResources().getString(
				R.string.pleae_wait_msg));
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}

	protected Void applyEffectToDefaults(Integer... params) {
		// Only the first argument is read; calling execute with no argument throws
		// ArrayIndexOutOfBoundsException here.
		int indexParam = params[0];

		String d1 = owner.prefs.getString("mprefdefaultimg1", null);
		String d2 = owner.prefs.getString("mprefdefaultimg2", null);
		String d3 = owner.prefs.getString("mprefdefaultimg3", null);
		String d4 = owner.prefs.getString("mprefdefaultimg4", null);
		String d5 = owner.prefs.getString("mprefdefaultimg5", null);
		String d6 = owner.prefs.getString("mprefdefaultimg6", null);

		// NO_EFFECT skips all filtering and points each output key back at its default path, e.g.
		// mprefdefaultimg2 is copied to mprefdefaultOuter2; a null default leaves that output key
		// as it was.
		if (indexParam == EffectType.NO_EFFECT.ordinal()) {
			if (d1 != null)
				owner.prefs.edit().putString("mprefdefaultOuter1", d1).commit();
			if (d2 != null)
				owner.prefs.edit().putString("mprefdefaultOuter2", d2).commit();
			if (d3 != null)
				owner.prefs.edit().putString("mprefdefaultOuter3", d3).commit();
			if (d4 != null)
				owner.prefs.edit().putString("mprefdefaultOuter4", d4).commit();
			if (d5 != null)
				owner.prefs.edit().putString("mprefdefaultOuter5", d5).commit();
			if (d6 != null)
				owner.prefs.edit().putString("mprefdefaultOuter6", d6).commit();

		}

		else {
			Bitmap bm1 = null;
			Bitmap bm2 = null;
			Bitmap bm3 = null;
			Bitmap bm4 = null;
			Bitmap bm5 = null;
			Bitmap bm6 = null;

			// Each face is handled on its own. A null path or a missing file skips only that face.
			// applyEffect gets a matching pair of names, e.g. outer1 with mprefdefaultOuter1.
			if (d1 != null) {
				File imgFile = new File(d1);
				if (imgFile.exists()) {
					bm1 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					// values()[indexParam] needs a valid ordinal; an index past the last constant
					// throws.
					owner.applyEffect(EffectType.values()[indexParam], bm1,
							"outer1", "mprefdefaultOuter1");
				}
			}

			if (d2 != null) {
				File imgFile = new File(d2);
				if (imgFile.exists()) {
					bm2 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm2,
							"outer2", "mprefdefaultOuter2");
				}
			}

			if (d3 != null) {
				File imgFile = new File(d3);
				if (imgFile.exists()) {
					bm3 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm3,
							"outer3", "mprefdefaultOuter3");
				}
			}

			if (d4 != null) {
				File imgFile = new File(d4);
				if (imgFile.exists()) {
					bm4 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm4,
							"outer4", "mprefdefaultOuter4");
				}
			}

			if (d5 != null) {
				File imgFile = new File(d5);
				if (imgFile.exists()) {
					bm5 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm5,
							"outer5", "mprefdefaultOuter5");
				}
			}
			if (d6 != null) {
				File imgFile = new File(d6);
				if (imgFile.exists()) {
					bm6 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					owner.applyEffect(EffectType.values()[indexParam], bm6,
							"outer6", "mprefdefaultOuter6");
				}
			}
		}
		return null;
	}

	/**
	 * Called from onPostExecute, so it runs on the main thread after all six faces are handled.
	 */
	protected void dismissProgress(Void result) {
		super.onPostExecute(result);
		// Left alone when its window went with the activity, destroyed (rotated or finished) while
		// the task ran.
		if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) {
			progressDialog.dismiss();
		}

	}

}
