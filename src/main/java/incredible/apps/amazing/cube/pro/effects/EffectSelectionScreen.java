/*
 * Shows a grid of effect thumbnails for the outer or inner cube and passes taps to an
 * EffectItemClickListener. onCreate reads flags and paths from the default shared preferences. It
 * then either decodes saved thumbnails from their stored file paths, or fills the grid with one
 * placeholder per effect name and starts an EffectProcessingTask.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.ScreenShotActivityCube;
import incredible.apps.amazing.cube.pro.dialogs.PreviewDialog;

import java.io.File;
import java.util.ArrayList;

public class EffectSelectionScreen extends Activity {
	
	SharedPreferences prefs;
	GridView gridView;
	EffectListAdapter adapter;
	/**
	 * Both loaders append to this shared list and return it. Only one of them runs, once, per
	 * onCreate, so the list is never cleared first.
	 */
	final ArrayList<EffectItem> effectItems = new ArrayList<EffectItem>();
	boolean allImagesSaved = false;
	/**
	 * Read in onCreate and again in onResume; the click listener reads them when an item is
	 * tapped.
	 */
	boolean customOuterChosen ;
	boolean customInnerChosen ;
	
	private ArrayList<EffectItem> loadSavedEffects() {
		//load the image paths stored in shared preferences and decode them into bitmaps with their names
		String[] nameArray = getResources().getStringArray(R.array.arr_effects);
		
		// Paths come from keys "array_0", "array_1" and so on, one per effect name. Entries with
		// no path or no file are skipped, so the list can be shorter than the name array.
		for(int i=0;i<nameArray.length;i++) {	
			String path = prefs.getString("array_"+i, null);
			if(path!=null) {
				File file = new File(path);
				if(file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					effectItems.add(new EffectItem(bitmap, nameArray[i]));
				}
			}
		}
		
		return effectItems;
	}
	
	private ArrayList<EffectItem> loadDefaultEffects() {
		String[] nameArray = getResources().getStringArray(R.array.arr_effects);
		
		for(int i=0;i<nameArray.length;i++) {	
			// Each name gets its own freshly decoded copy of the same flower drawable as a
			// placeholder.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flower);
			effectItems.add(new EffectItem(bitmap, nameArray[i]));	
		}
		
		return effectItems;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.effectselectionlayout);
	        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());		
			gridView = findViewById(R.id.gridView);
			customOuterChosen = prefs.getBoolean("mprefchoosecustomouter", false);
			customInnerChosen = prefs.getBoolean("mprefchoosecustominner", false);
			allImagesSaved = prefs.getBoolean("allimagesaved", false);
			final String [] nameArray = getResources().getStringArray(R.array.arr_effects);			
			// The launching intent must carry "dialogtype"; any value other than "outer", compared
			// ignoring case, gets the inner-cube title.
			String dialogType = getIntent().getStringExtra("dialogtype");
			if(dialogType.equalsIgnoreCase("outer")) {
				getActionBar().setTitle(R.string.outer_cube);
			} else {
				getActionBar().setTitle(R.string.inner_cube);
			}
			getActionBar().setDisplayHomeAsUpEnabled(true);

			 // Saved thumbnails are used only when the stored count equals the number of effect
			 // names and no stored path points to a missing file. Otherwise placeholders are shown
			 // and an EffectProcessingTask is started.
			 int size = prefs.getInt("array_size",0);	
			 if(size==nameArray.length) {
				boolean imagesExist = true;
				for(int i=0;i<size;i++) {
					String path = prefs.getString("array_"+i, null);
					if(path!=null) {
						File file = new File(path);
						// A null path does not fail this check; only a path whose file is missing
						// does.
						if(!file.exists()) {//stop at the first missing image
							imagesExist = false;
							break;
						}
					}
				}
				
				if(imagesExist) {
					//show the images
					adapter = new EffectListAdapter(this, R.layout.grid_item_layout, loadSavedEffects());
					gridView.setAdapter(adapter);	
				} else {
					//show all the images as if for the first time
					adapter = new EffectListAdapter(this, R.layout.grid_item_layout, loadDefaultEffects());
					gridView.setAdapter(adapter);		
					new EffectProcessingTask(this).execute();
				}				
			} else {
				//show all the images as if for the first time
				adapter = new EffectListAdapter(this, R.layout.grid_item_layout, loadDefaultEffects());
				gridView.setAdapter(adapter);		
				new EffectProcessingTask(this).execute();
			}

			 
			 String array_spinner[];
		     array_spinner = new String[size];
		     
	      	 for(int i = 0; i< size; i++){
	      		System.out.println(prefs.getString("array_"+i, null));
	      	 }
		     
		     gridView.setOnItemClickListener(new EffectItemClickListener(this, dialogType));	
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.previewmenu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home:
				this.finish();
				return true;
			case R.id.preview:
				PreviewDialog previewDialog = new PreviewDialog();
				previewDialog.show(getFragmentManager(), "preview");
				return true;
			case R.id.screenshot:
				startActivity(new Intent(this, ScreenShotActivityCube.class));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only the two custom-choice flags are refreshed here; allImagesSaved keeps the value read
		// in onCreate.
		if(prefs!=null) {
			customOuterChosen = prefs.getBoolean("mprefchoosecustomouter", false);
			customInnerChosen = prefs.getBoolean("mprefchoosecustominner", false);
		}
	}

}
