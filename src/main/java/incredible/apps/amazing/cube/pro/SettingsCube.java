/*
 * Hub screen that gives each row a click listener built with this activity. Through its own
 * preference listener it keeps three flags in line with the default SharedPreferences; the
 * listener is registered in onCreate and removed in onDestroy. A DefaultImageSaveTask starts on
 * the thread pool whenever the screen is created. The static scrollView with onContentExpanded
 * lets code holding no reference to the activity scroll this screen. The four show*Actions methods
 * each open a ColorPickerDialog seeded from one stored border colour.
 */
package incredible.apps.amazing.cube.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;

import incredible.apps.amazing.cube.pro.colorpicker.ColorPickerDialog;
import incredible.apps.amazing.cube.pro.dialogs.PreviewDialog;

/**
 * Settings screen: an outer and an inner cube section (images, effects, shape, border colour) and
 * the cube control row. The default-image rows wait until the default images are saved.
 */
public class SettingsCube extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * This is set in onCreate and read by the static onContentExpanded, so it refers to the most
	 * recently created settings screen.
	 */
	static ScrollView scrollView;
	// Height of the scroll view's content, and how much of it lies below the visible part.
	static int contentHeight;
	static int scrollOffset;

	SharedPreferences preferences;
	/**
	 * This is read once in onCreate. Unlike imagesSaved, it keeps the value allimagesaved had when
	 * the screen opened.
	 */
	boolean initialized = false;
	boolean imagesSaved = false;
	boolean innerCubeSelected = false;
	boolean outerCubeSelected = false;

	int[] previewImages = new int[]
			{
			R.drawable.amazing1,
			R.drawable.amazing2,
			R.drawable.amazing3,
			R.drawable.amazing4,
			R.drawable.amazing5,
			R.drawable.amazing6
			};

	/**
	 * Called by ExpandableLayout when a section opens, with the range the content takes. The
	 * screen scrolls to start when the bottom of the visible part is above end.
	 */
	public static void onContentExpanded(int start, int end) {
		// Worked example: content 3000 tall, view 1000 tall and scrolled to 500 give scrollOffset
		// 3000 - 1000 - 500 = 1500.
		contentHeight = scrollView.getChildAt(0).getHeight();
		scrollOffset = contentHeight - scrollView.getHeight() - scrollView.getScrollY();
		// The scroll is posted so it runs on the UI thread after the current layout pass;
		// ScrollToRunnable receives end before start.
		scrollView.post(new ScrollToRunnable(end, start));
	}

	/**
	 * Each of the four pickers starts from its own key (inner or outer, custom or default), or
	 * Color.BLUE when that key is unset.
	 */
	final void showInnerActions() {
		new ColorPickerDialog(this, preferences.getInt("innerBorderColor", Color.BLUE),
				new InnerBorderColorListener(this)).show();
	}

	final void showInnerDefaultActions() {
		new ColorPickerDialog(this, preferences.getInt("innerBorderColordefault", Color.BLUE),
				new InnerBorderDefaultColorListener(this)).show();
	}

	final void showOuterActions() {
		new ColorPickerDialog(this, preferences.getInt("outerBorderColor", Color.BLUE),
				new OuterBorderColorListener(this)).show();
	}

	final void showOuterDefaultActions() {
		new ColorPickerDialog(this, preferences.getInt("outerBorderColordefault", Color.BLUE),
				new OuterBorderDefaultColorListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		getActionBar().setTitle(R.string.settings);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Images already saved by an earlier run are not copied again.
		initialized = preferences.getBoolean("allimagesaved", false);
		// This runs once by hand, before registering, so the flags are current from the start. The
		// null key is harmless because the method never reads it.
		onSharedPreferenceChanged(preferences, null);
		preferences.registerOnSharedPreferenceChangeListener(this);

		scrollView = findViewById(R.id.scrollview_settings);

		findViewById(R.id.ll_outer_images).setOnClickListener(new OpenOuterImageListener(this));
		findViewById(R.id.ll_outer_effects).setOnClickListener(new OpenOuterEffectListener(this));
		findViewById(R.id.ll_outer_shape).setOnClickListener(new OuterShapeDialogClickListener(this));
		findViewById(R.id.ll_outer_border).setOnClickListener(new OuterActionClickListener(this));

		findViewById(R.id.ll_inner_images).setOnClickListener(new OpenInnerImageListener(this));
		findViewById(R.id.ll_inner_effects).setOnClickListener(new OpenInnerEffectListener(this));
		findViewById(R.id.ll_inner_shape).setOnClickListener(new ShapeDialogClickListener(this));
		findViewById(R.id.ll_inner_border).setOnClickListener(new InnerActionClickListener(this));

		findViewById(R.id.ll_cube_control).setOnClickListener(new OpenCubeControlListener(this));

		// executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel, not queued behind
		// other AsyncTasks on the default serial executor.
		new DefaultImageSaveTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Keeps the flags in step with the stored values, which the image task and the image screens
	 * write while this screen exists.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Every key is re-read on any change, from the field rather than the parameter. Both are
		// the same default preferences object.
		imagesSaved = preferences.getBoolean("allimagesaved", false);
		innerCubeSelected = preferences.getBoolean("mprefchoosecustominner", false);
		outerCubeSelected = preferences.getBoolean("mprefchoosecustomouter", false);
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops a destroyed screen from receiving further preference callbacks.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.previewmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		} else if (id == R.id.preview) {
			new PreviewDialog().show(getFragmentManager(), "preview");
		} else if (id == R.id.screenshot) {
			startActivity(new Intent(this, ScreenShotActivityCube.class));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
