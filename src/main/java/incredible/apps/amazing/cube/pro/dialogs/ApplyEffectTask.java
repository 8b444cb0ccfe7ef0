/*
 * Background job that applies the chosen effect to up to six stored images while a non-cancelable
 * progress dialog is shown. onPreExecute shows the dialog, doInBackground hands the effect index
 * to processImages, and onPostExecute dismisses the dialog through dismissProgress. processImages
 * reads the original paths from the fragment's preferences. For a real effect, it decodes each
 * existing file and has the fragment's applyEffect save a filtered copy and repoint the displayed
 * key. For NO_EFFECT it copies the original paths back over the displayed keys.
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
 * The AsyncTask is declared with a raw type, so parameters arrive as Object... and the result as
 * Object. The casts below hold only when the caller passes an Integer[].
 */
class ApplyEffectTask extends AsyncTask {
	final ApplyEffectDialog fragment;
	ProgressDialog progressDialog;
	final String appName;
	
	ApplyEffectTask(ApplyEffectDialog dialog) {
		fragment = dialog;
		// Built with the fragment's activity when the task is constructed. It is shown in
		// onPreExecute and dismissed in onPostExecute.
		progressDialog = new ProgressDialog(fragment.getActivity());
		appName = fragment.getResources().getString(R.string.app_name);
	}

	
		
	@Override
	protected void onPreExecute() {
		progressDialog.setTitle(fragment.getResources().getString(R.string.processing));
		progressDialog.setMessage(fragment.getResources().getString(R.string.pleae_wait_msg));
		// It cannot be cancelled, so back cannot close it while the images are processed.
		progressDialog.setCancelable(false);
			
		progressDialog.show();
		super.onPreExecute();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return processImages((Integer[]) params);
	}

		
	@Override
	protected void onPostExecute(Object result) {
		// processImages always returns null, so this cast never fails.
		dismissProgress((Void) result);
	}




	protected Void processImages(Integer... params) {
		// Only the first parameter is read. Outside the EffectType range,
		// EffectType.values()[effect] throws once an existing file is reached.
		int effect = params[0];
		
		 
		 
		// These keys hold the original images. The innerimgNpath keys written below hold the
		// images that are displayed.
		String key1 = "innerrealimg1path";
		 String key2 = "innerrealimg2path";
		 String key3 = "innerrealimg3path";
		 String key4 = "innerrealimg4path";
		 String key5 = "innerrealimg5path";
		 String key6 = "innerrealimg6path";
		 
		
		 // A missing key gives null, and that slot is skipped in both branches.
		 String imagePath1 = fragment.prefs.getString(key1, null);
		 String imagePath2 = fragment.prefs.getString(key2, null);
		 String imagePath3 = fragment.prefs.getString(key3, null);
		 String imagePath4 = fragment.prefs.getString(key4, null);
		 String imagePath5 = fragment.prefs.getString(key5, null);
		 String imagePath6 = fragment.prefs.getString(key6, null);
		 
		 
		
		
		 
		
		 // With no effect the displayed images are reset to the original ones
		 if(effect == EffectType.NO_EFFECT.ordinal()) {
			 // Each slot is committed on its own. A null original leaves that displayed path as it
			 // was.
			 if(imagePath1 != null) fragment.prefs.edit().putString("innerimg1path", imagePath1).commit();
			 if(imagePath2 != null) fragment.prefs.edit().putString("innerimg2path", imagePath2).commit();
			 if(imagePath3 != null) fragment.prefs.edit().putString("innerimg3path", imagePath3).commit();
			 if(imagePath4 != null) fragment.prefs.edit().putString("innerimg4path", imagePath4).commit();
			 if(imagePath5 != null) fragment.prefs.edit().putString("innerimg5path", imagePath5).commit();
			 if(imagePath6 != null) fragment.prefs.edit().putString("innerimg6path", imagePath6).commit();
			
		 } else {
		 // The filter always starts from the original file, not an earlier result, so effects do
		 // not stack: choosing GRAY and then OIL gives an oil version of the original.
		 if(imagePath1 != null) {
			 File file = new File(imagePath1);
			 // If the stored file no longer exists, the slot is skipped and its displayed path
			 // stays unchanged.
			 if(file.exists()) {
				 // decodeFile returns null for a file it cannot decode, and that null goes on to
				 // the filter as it is.
				 Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				 fragment.applyEffect(EffectType.values()[effect], bitmap, "inner1", "innerimg1path");
			 }
		 }
		 
		 if(imagePath2 != null) {
			 File file = new File(imagePath2);
			 if(file.exists()) {
				 Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				 fragment.applyEffect(EffectType.values()[effect], bitmap, "inner2", "innerimg2path");
			 }
		 }
		 
		 if(imagePath3 != null) {
			 File file = new File(imagePath3);
			 if(file.exists()) {
				 Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				 fragment.applyEffect(EffectType.values()[effect], bitmap, "inner3", "innerimg3path");
			 }
		 }
		 
		 if(imagePath4 != null) {
			 File file = new File(imagePath4);
			 if(file.exists()) {
				 Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				 fragment.applyEffect(EffectType.values()[effect], bitmap, "inner4", "innerimg4path");
			 }
		 }
		 
		 if(imagePath5 != null) {
			 File file = new File(imagePath5);
			 if(file.exists()) {
				 Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				 fragment.applyEffect(EffectType.values()[effect], bitmap, "inner5", "innerimg5path");
			 }
		 }
		 
		 if(imagePath6 != null) {
			 File file = new File(imagePath6);
			 if(file.exists()) {
				 Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				 fragment.applyEffect(EffectType.values()[effect], bitmap, "inner6", "innerimg6path");
			 }
		 }
		
		 }
		

		// The Void result that onPostExecute receives is always this null.
		return null;
		
	}


	
	protected void dismissProgress(Void result) {
		// AsyncTask's own onPostExecute does nothing by default.
		super.onPostExecute(result);
		// Left alone when its window went with the activity, destroyed (rotated or finished) while
		// the task ran.
		if(progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) progressDialog.dismiss();
	}

	

}
