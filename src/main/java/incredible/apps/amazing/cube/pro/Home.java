/*
 * Runs the app's home screen. Four buttons open the wallpaper setter, the settings or the
 * developer's store page, and an options menu offers reset, language, a translation mail, sharing
 * and screenshots. A boolean read from private preferences gates everything: when it is false, the
 * buttons are disabled and a license check starts, and its outcome returns through LicenseCallback
 * and postLicenseResult to show one of the license dialogs built in onCreateDialog. Dialog ids are
 * shared between the showDialog calls and onCreateDialog: 100 is reset, 200 is exit, and any other
 * id is the license prompt.
 */
package incredible.apps.amazing.cube.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

import java.io.File;
import java.lang.reflect.Field;

import incredible.apps.amazing.cube.pro.dialogs.LanguageDialog;

public class Home extends Activity implements View.OnClickListener {
	
	RelativeLayout setWallpaperButton;
	RelativeLayout settingsButton;
	RelativeLayout topAppsButton;
	RelativeLayout moreAppsButton;
	boolean initialized = false;
	SharedPreferences preferences;
	Handler handler;
    /**
     * Cleared each time checkLicense starts a request, while checkingLicense is set at the same
     * moment.
     */
    boolean retryPending;
    boolean checkingLicense;
	/**
	 * Copied once in onCreate from the "licensed" entry of the "mysharedpref" preferences. It
	 * decides the button state there and whether onOptionsItemSelected acts on any item.
	 */
	boolean licensed;
	/**
	 * Created only when the stored flag is false, and receives the checker's asynchronous answer.
	 */
	private LicenseCheckerCallback licenseCallback;
    // Salt for the license obfuscator; replace with your own random bytes.
    private static final byte[] licenseSalt = { (byte) 0, (byte) 0,
			(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
			(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
			(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, };
	/**
	 * Stays null when the stored flag is true, which is why onDestroy checks it before use.
	 */
	private LicenseChecker licenseChecker;
	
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
     * Moves a license result onto the thread that owns handler by posting a ShowDialogRunnable.
     * Handler is assigned only on the unlicensed path of onCreate, the same path that creates the
     * callback.
     */
    void postLicenseResult(boolean insertPrint) {
        handler.post(new ShowDialogRunnable(this, insertPrint));
    }

	private void openSettings() {
		startActivity(new Intent(this, SettingsCube.class));
	}

	private void openSetWallpaper() {
		startActivity(new Intent(this, SetWallpaperActivity.class));
	}
	
	/**
	 * Returns true only when all six default-image keys hold a path and each path names an
	 * existing file. The null checks run first, so with only five stored paths it returns false
	 * before any file is touched.
	 */
	final boolean hasDefaultImages() {
		
		String path1 = preferences.getString("mprefdefaultimg1", null);
		String path2 = preferences.getString("mprefdefaultimg2", null);
		String path3 = preferences.getString("mprefdefaultimg3", null);
		String path4 = preferences.getString("mprefdefaultimg4", null);
		String path5 = preferences.getString("mprefdefaultimg5", null);
		String path6 = preferences.getString("mprefdefaultimg6", null);
		
		return path1 != null && path2 != null && path3 != null && path4 != null && path5 != null && path6 != null &&
				new File(path1).exists() &&
				new File(path2).exists() &&
				new File(path3).exists() &&
				new File(path4).exists() &&
				new File(path5).exists() &&
				new File(path6).exists();
	}

	/**
	 * Opens this package's store listing through the market scheme. When no installed app handles
	 * that scheme, it falls back to the same listing as a web address, which a browser can open.
	 */
	final void openMarketPage() {
	Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
	Intent i = new Intent(Intent.ACTION_VIEW, marketUri);
					        
					        try {
								startActivity(i);
							}
					        catch (ActivityNotFoundException e) {
					        	startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
							}
}
	
	/**
	 * Searches the store for the publisher named in developer_name. Any exception from the first
	 * launch is printed and replaced by opening the https developer page.
	 */
	private void openDeveloperPage() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.developer_name))));
		} catch (Exception e) {
			e.printStackTrace();
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developer_name))));
		}
	}
	
	/**
	 * Builds a plain-text send intent whose subject is the app title and whose body is share_dec
	 * followed by a web link to this package, then shows a chooser titled with app_name.
	 */
	private void shareApp() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,
				getResources().getString(R.string.app_title));
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				getResources().getString(R.string.share_dec) + " "
						+ Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
		startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
	}
	
	/**
	 * Starts an asynchronous license request. The flags mark a check as in progress, and the
	 * title-bar spinner is switched on. licenseChecker must already exist, so this works only
	 * after the unlicensed branch of onCreate has run.
	 */
	final void checkLicense() {
        retryPending = false;
        checkingLicense = true;
        setProgressBarIndeterminateVisibility(true);
        licenseChecker.checkAccess(licenseCallback);
    }

	@Override
	public void onBackPressed() {
		// Back does not leave directly; it opens the exit dialog (id 200), whose buttons decide
		// what happens next.
		showDialog(200);
	}
	
	@Override
	public void onClick(View v) {
		// The top apps and more apps buttons both open the developer page.
		switch(v.getId())
		{
		case R.id.imageButton_setwallpaper:
			openSetWallpaper();
			break;
		case R.id.imageButton_settings:
			openSettings();
			break;
		case R.id.imageButton_moreapps:
			openDeveloperPage();
			break;
		case R.id.imageButton_topapps:
			openDeveloperPage();
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Two stores are used: the default preferences hold app settings, while the private
		// "mysharedpref" file holds the license flag. That flag defaults to false, so a fresh
		// install goes through the check.
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences licensePreferences = getSharedPreferences("mysharedpref", MODE_PRIVATE);
        
		licensed = licensePreferences.getBoolean("licensed", false);
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		setContentView(R.layout.newactivity_home);

		setWallpaperButton = findViewById(R.id.imageButton_setwallpaper);
		settingsButton = findViewById(R.id.imageButton_settings);
		topAppsButton = findViewById(R.id.imageButton_topapps);
		moreAppsButton = findViewById(R.id.imageButton_moreapps);
	
		
		//---------- Listeners ----------
		setWallpaperButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		topAppsButton.setOnClickListener(this);
		moreAppsButton.setOnClickListener(this);
		
		// Force the overflow menu even on devices with a hardware menu key
		try {
		    // The field is private and looked up by name, so it can be absent. Any reflection
		    // failure is printed, and startup continues with the platform's default menu
		    // behaviour.
		    ViewConfiguration config = ViewConfiguration.get(this);
		    Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
		    menuKeyField.setAccessible(true);
		    menuKeyField.setBoolean(config, false);
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
		
		// Until a license is recorded, all four buttons stay disabled and the check begins. The
		// handler and callback are created before the checker so that results have somewhere to
		// go.
		if(!licensed) {
			setWallpaperButton.setEnabled(false);
			settingsButton.setEnabled(false);
			topAppsButton.setEnabled(false);
			moreAppsButton.setEnabled(false);
			
			handler = new Handler();
			licenseCallback = new LicenseCallback(Home.this);
		    licenseChecker = new LicenseChecker(
		        getApplicationContext(), new ServerManagedPolicy(getApplicationContext(),
		            new AESObfuscator(licenseSalt, getPackageName(), deviceId)),
		        "YOUR_BASE64_PUBLIC_KEY" // Your public licensing key.
		        );
		    checkLicense();
		}
		else{
		// A stored license skips the check entirely, leaving handler, callback and checker null.
		setWallpaperButton.setEnabled(true);
		settingsButton.setEnabled(true);
		topAppsButton.setEnabled(true);
		moreAppsButton.setEnabled(true);

		}
		
		// From Honeycomb on, AsyncTask runs tasks one at a time by default, so the thread pool
		// executor lets this image task run alongside other tasks. Older versions already run
		// execute() in parallel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new HomeImageSaveTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
			new HomeImageSaveTask(this).execute();
	
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// Id 100 asks for confirmation before a reset, and its positive button goes to
		// ClearPrefsListener.
		if(id==100){
			return new AlertDialog.Builder(this)
					.setTitle(R.string.are_you_sure_alert)
					.setMessage(R.string.reset_msg)
					.setNegativeButton(R.string.cancel,new DismissOnClickListener(this))
					.setPositiveButton(R.string.ok , new ClearPrefsListener(this))
					.create();
		}else if(id==200){
			return new AlertDialog.Builder(this)
			.setTitle(R.string.exit_title)
			.setMessage(R.string.like_us)
			.setNegativeButton(R.string.cancel,new DismissOnClickListenerB(this))
			.setNeutralButton(R.string.rate_us, new DismissAndRefreshListener(this))
			.setPositiveButton(R.string.exit, new FinishActivityListener(this))
			.create();
		
	
		}else{
			// Every other id is a license prompt, and only id 1 is the retry form. For example,
			// showDialog(1) shows the retry body with a retry button, while id 0 shows the plain
			// body with a buy button; RateAppListener receives the same flag.
			final boolean retry = id == 1;
			return new AlertDialog.Builder(this)
					.setTitle(R.string.unlicensed_dialog_title)
					.setMessage(retry ? R.string.unlicensed_dialog_retry_body :
							R.string.unlicensed_dialog_body)
					.setPositiveButton(retry ? R.string.retry_button :
									R.string.buy_button,
							new RateAppListener(Home.this ,retry))
					.setNegativeButton(R.string.quit_button, new FinishActivityListenerB(this))
					.create();
		}

    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	 @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // The checker exists only on the unlicensed path, and its onDestroy lets it release
	        // its connection to the licensing service.
	        if (licenseChecker != null)
	            licenseChecker.onDestroy();
	    }
	 
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {

			int id = item.getItemId();
			// Menu actions work only when the license flag read in onCreate is true. Otherwise
			// every item, including home, is handed to the superclass.
			if(licensed)
			{
			if (id == R.id.resetwallpaper_settings)
				showDialog(100);
			else if (id == android.R.id.home) {
				finish();
			}
			else if(id == R.id.language_settings){
				new LanguageDialog(this, new Intent(this, Home.class)).show(getFragmentManager(), "language");
				
			}
			else if(id == R.id.language_helptotranslate){
				String recipient = getString(R.string.mail_us);
				String subject = getString(R.string.emial_subjecttranslation);
				// ACTION_SENDTO with a mailto URI limits the chooser to mail apps. When none is
				// installed, the toast is shown instead.
				Intent intent =new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:"+recipient));
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				try{
					startActivity(Intent.createChooser(intent, "Send Email"));
				}
				catch(ActivityNotFoundException ex){
					Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
				}}
			else if(id== R.id.shareapp)
			{
				shareApp();
			}
			else if(id== R.id.screenshot)
			{
				startActivity(new Intent(this, ScreenShotActivityCube.class));
			}
			else
				return super.onOptionsItemSelected(item);
			}
			else 
			{
				return super.onOptionsItemSelected(item);
			}
			// Reached only after one of the recognised items has run, and marks the event as
			// consumed.
			return true;
	        
		}
}
