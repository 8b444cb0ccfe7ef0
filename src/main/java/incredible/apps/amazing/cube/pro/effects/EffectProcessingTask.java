package incredible.apps.amazing.cube.pro.effects;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;

import java.util.ArrayList;

/**
 * Renders every effect onto the bundled flower drawable, saves each result as a file and, once all
 * succeed, stores the file paths in preferences. The progress and completion callbacks refresh the
 * screen's grid.
 */
class EffectProcessingTask extends AsyncTask<Integer, Integer, Void> {
	
	ProgressDialog progressDialog;
	ArrayList processedEffects;
	String[] effectNames;
	final EffectSelectionScreen screen;
	
	EffectProcessingTask(EffectSelectionScreen screen2)
	  {
		screen=screen2;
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
	
	/**
	 * Runs on the background thread through doInBackground. The loop index is used as an
	 * EffectType ordinal and as an index into screen.effectItems, so arr_effects, EffectType and
	 * effectItems must keep the same order. An index that matches no branch adds no path, which
	 * makes processedEffects shorter than effectNames and skips the save in finishProcessing.
	 */
	protected Void processEffects(Integer...params) {
		
		final String APP_ROOT_FOLDER = screen.getResources().getString(R.string.app_name);
		int count = effectNames.length;
     	
     	// Decode photo from resource bitmap
     	Bitmap temBitmap=BitmapFactory.decodeResource(screen.getResources(), R.drawable.flower);
     	
          for (int i = 0; i < count; i++) {
        	  	
        	  	// NO_EFFECT saves a freshly decoded, unchanged copy and leaves its grid thumbnail
        	  	// as it is.
        	  	if (i == EffectType.NO_EFFECT.ordinal()) {
        	  		Bitmap emboss = BitmapFactory.decodeResource(screen.getResources(),R.drawable.flower);
        	  		String filePath = ImageEffects.saveBitmap(emboss, EffectType.NO_EFFECT.toString(), APP_ROOT_FOLDER,screen);
        	  		processedEffects.add(filePath);
        	  	}
        	  	else if(i==EffectType.NEON.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter2(temBitmap);
        		 	 ((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.NEON.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.GRAY.ordinal()){
        	  		Bitmap gray = EffectFilters.applyFilter3(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(gray);
        		 	String gray_path = ImageEffects.saveBitmap(gray, EffectType.GRAY.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(gray_path );
        	  	}else if(i==EffectType.OIL.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter4(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.OIL.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.RELIEF.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter5(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.RELIEF.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.SHARPEN.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter6(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.SHARPEN.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.AVERAGE_BLUR.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter7(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.AVERAGE_BLUR.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.PIXELATE.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter8(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.PIXELATE.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.OLD_TV.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter9(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.OLD_TV.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.INVERT_COLOR.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter10(temBitmap);
        	  		
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.INVERT_COLOR.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.AGED.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter11(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.AGED.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.LIGHT.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyCropFilter(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.LIGHT.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.HDR.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter14(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.HDR.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.SOFT_GLOW.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter15(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.SOFT_GLOW.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.SKETCH.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter17(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.SKETCH.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}else if(i==EffectType.GOTHAM.ordinal()){
        	  		Bitmap videoa = EffectFilters.applyFilter19(temBitmap);
        		 	((EffectItem) screen.effectItems.get(i)).setBitmap(videoa);
        		 	String videoa_path = ImageEffects.saveBitmap(videoa, EffectType.GOTHAM.toString(), APP_ROOT_FOLDER,screen);
	        		processedEffects.add(videoa_path );
        	  	}
        	  	
        	  	// Publishing after each effect lets the grid repaint item by item instead of only
        	  	// at the end.
        	  	publishProgress(i);
               
          }
          	

		return null;
	}

	/**
	 * Runs on the UI thread from onProgressUpdate. The index passed in is not used; the whole grid
	 * is redrawn.
	 */
	protected void updateProgress(Integer...params) {
		super.onProgressUpdate(params);
		//Refresh view
		screen.adapter.notifyDataSetChanged();
    	screen.gridView.invalidateViews();
	}

	/**
	 * Runs on the UI thread after processEffects returns.
	 */
	protected void finishProcessing(Void avoid) {
		super.onPostExecute(avoid);
		// Left alone when its window went with the activity, destroyed (rotated or finished) while
		// the task ran.
		if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) {
			progressDialog.dismiss();
		}
		//Refresh view
		screen.adapter.notifyDataSetChanged();
    	screen.gridView.invalidateViews();
		int processedEffectSize = effectNames.length;
		// Preferences are written only when every effect produced a path, so a partial run keeps
		// the previously stored values. "array_size" holds the count and "array_i" the path for
		// effect i; with 16 effects the keys are array_0 through array_15.
		if(processedEffectSize == processedEffects.size()){
			SharedPreferences.Editor editor = screen.prefs.edit();
			editor.putInt("array_size",effectNames.length);
	    	for(int i=0;i<effectNames.length;i++)
	    		editor.putString("array_" + i,(String)processedEffects.get(i));
	    	editor.commit();	
		}
		
	}


	/**
	 * Delegates so the work lives in processEffects; the Integer params are not read.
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
