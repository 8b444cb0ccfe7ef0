/*
 * Renders each effect onto a bundled flower image on a worker thread, saves every result to a file
 * and collects the file paths. onPreExecute shows a progress dialog, then doInBackground hands off
 * to processEffects, which puts each filtered bitmap into the screen's effectItems at the loop
 * index and publishes that index. Each progress update refreshes the screen's adapter and grid so
 * new thumbnails appear one by one. On completion the dialog is dismissed if its window is still
 * attached, and the paths go into the screen's preferences only when one was recorded for every
 * effect name. The loop index is compared with EffectType ordinals, so the name array and the enum
 * must list effects in the same order.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;

import java.util.ArrayList;

class EffectProcessingTask extends AsyncTask<Integer, Integer, Void> {
	
	ProgressDialog progressDialog;
	/**
	 * Paths are appended in loop order, so path i belongs to effect name i only while every index
	 * yields a path; finishProcessing checks the count before relying on that.
	 */
	ArrayList<String> processedEffects;
	/**
	 * Its length sets both the number of loop passes and the number of paths needed before
	 * anything is saved.
	 */
	String[] effectNames;
	final EffectSelectionScreen screen;
	
	EffectProcessingTask(EffectSelectionScreen screen)
	  {
		this.screen = screen;
		progressDialog = new ProgressDialog( screen );
		processedEffects = new ArrayList<String>();
		effectNames = screen.getResources().getStringArray(R.array.arr_effects);
		
		
	  }
	 
	@Override
	protected void onPreExecute() {
		progressDialog.setTitle(screen.getResources().getString(R.string.processing));
    	progressDialog.setMessage(screen.getResources().getString(R.string.pleae_wait_msg));
    	progressDialog.show();
		super.onPreExecute();
	}
	
	protected Void processEffects(Integer...params) {
		
		// The app name string is used as the folder name handed to saveBitmap.
		final String APP_ROOT_FOLDER = screen.getResources().getString(R.string.app_name);
		int count = effectNames.length;
     	
     	// Decode photo from resource bitmap
     	Bitmap flower=BitmapFactory.decodeResource(screen.getResources(), R.drawable.flower);
     	
          // An index matching no EffectType ordinal falls through every branch, adds no path and
          // leaves its item alone, which later stops the preference save.
          for (int i = 0; i < count; i++) {
        	  	
        	  	// The no-effect case saves a freshly decoded copy of the flower and does not touch
        	  	// effectItems, so that item keeps the bitmap it was built with.
        	  	if (i == EffectType.NO_EFFECT.ordinal()) {
        	  		Bitmap original = BitmapFactory.decodeResource(screen.getResources(),R.drawable.flower);
        	  		String filePath = ImageEffects.saveBitmap(original, EffectType.NO_EFFECT.toString(), APP_ROOT_FOLDER,screen);
        	  		processedEffects.add(filePath);
        	  	}
        	  	else if(i==EffectType.NEON.ordinal()){
        	  		// Each filter branch reads the shared flower bitmap, stores the result in the
        	  		// item at the same index so the grid can show it, then saves it under the enum
        	  		// constant's name.
        	  		Bitmap filtered = EffectFilters.applyNeon(flower);
        		 	 // effectItems needs at least as many entries as effectNames, or get(i) throws
        		 	 // partway through the loop.
        		 	 screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.NEON.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.GRAY.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyGray(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.GRAY.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.OIL.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyOil(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.OIL.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.RELIEF.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyRelief(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.RELIEF.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.SHARPEN.ordinal()){
        	  		Bitmap filtered = EffectFilters.applySharpen(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.SHARPEN.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.AVERAGE_BLUR.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyAverageBlur(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.AVERAGE_BLUR.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.PIXELATE.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyPixelate(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.PIXELATE.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.OLD_TV.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyOldTv(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.OLD_TV.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.INVERT_COLOR.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyInvertColor(flower);
        	  		
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.INVERT_COLOR.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.AGED.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyAged(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.AGED.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.LIGHT.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyLight(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.LIGHT.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.HDR.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyHdr(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.HDR.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.SOFT_GLOW.ordinal()){
        	  		Bitmap filtered = EffectFilters.applySoftGlow(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.SOFT_GLOW.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.SKETCH.ordinal()){
        	  		Bitmap filtered = EffectFilters.applySketch(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.SKETCH.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}else if(i==EffectType.GOTHAM.ordinal()){
        	  		Bitmap filtered = EffectFilters.applyGotham(flower);
        		 	screen.effectItems.get(i).setBitmap(filtered);
        		 	String filteredPath = ImageEffects.saveBitmap(filtered, EffectType.GOTHAM.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(filteredPath );
        	  	}
        	  	
        	  	// Each published index triggers updateProgress on the main thread, so the grid
        	  	// redraws after every effect rather than only at the end.
        	  	publishProgress(i);
               
          }
          	

		return null;
	}

	/**
	 * Reached through onProgressUpdate; the index value is not read, the call only serves as a
	 * signal to redraw.
	 */
	protected void updateProgress(Integer...params) {
		super.onProgressUpdate(params);
		//Refresh view
		screen.adapter.notifyDataSetChanged();
    	screen.gridView.invalidateViews();
	}

	/**
	 * Reached through onPostExecute on the main thread, after every loop pass has finished.
	 */
	protected void finishProcessing(Void result) {
		super.onPostExecute(result);
		// Left alone when its window went with the activity, destroyed (rotated or finished) while
		// the task ran.
		if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) {
			progressDialog.dismiss();
		}
		//Refresh view
		screen.adapter.notifyDataSetChanged();
    	screen.gridView.invalidateViews();
		int processedEffectSize = effectNames.length;
		// Saves only when every name produced a path; for example, 3 names and 3 paths write
		// array_size=3 and keys array_0 to array_2, while 3 names and 2 paths write nothing.
		if(processedEffectSize == processedEffects.size()){
			SharedPreferences.Editor editor = screen.prefs.edit();
			editor.putInt("array_size",effectNames.length);
	    	for(int i=0;i<effectNames.length;i++)
	    		editor.putString("array_" + i,processedEffects.get(i));
	    	// commit stores the edits synchronously and returns only once they are written.
	    	editor.commit();	
		}
		
	}


	/**
	 * Runs on the worker thread; the params are passed along, but processEffects never reads them.
	 */
	@Override
	protected Void doInBackground(Integer... params) {
		return processEffects(params);
		
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishProcessing(result);
	}


}
