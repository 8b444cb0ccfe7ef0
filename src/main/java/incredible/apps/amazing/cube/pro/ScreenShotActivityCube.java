/*
 * Shows the cube in a GLSurfaceView and saves watermarked screenshots of it. Choosing the capture
 * menu item sets ScreenshotRenderer's static screenshotRequested flag, plays a shutter click and
 * shows a non-cancellable progress dialog. The renderer, which holds this activity as its
 * BitmapCallback, hands a bitmap or null to onBitmapReady; that method closes the dialog, stamps
 * the watermark, saves a PNG, asks the media scanner to index it and opens a ScreenshotDialog.
 * Touches go to the renderer, and the GL view is paused and resumed with the activity.
 */
package incredible.apps.amazing.cube.pro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import java.io.File;

import incredible.apps.amazing.cube.pro.gl.ScreenshotRenderer;

public class ScreenShotActivityCube extends Activity implements BitmapCallback {

	private GLSurfaceView glSurfaceView;
	private ScreenshotRenderer renderer;
    /**
     * Id returned by SoundPool.load in onCreate and passed back to play on each capture.
     */
    int shutterSoundId;
    /**
     * Each screen's own pool, released when the screen is destroyed.
     */
    private SoundPool shutterSound;
    /**
     * Created once in onCreate and reused: shown for each capture and dismissed on both paths of
     * onBitmapReady.
     */
    ProgressDialog progressDialog;

	/**
	 * Returns a new bitmap of the same size and config, with the source drawn first and the
	 * water_mark drawable placed at the bottom right, 5 px from both edges. For a 1080x1920 source
	 * and a 200x80 mark, the mark's top-left corner lands at (875, 1835).
	 */
	private Bitmap addWatermark(Bitmap src) {
		int w = src.getWidth();
		int h = src.getHeight();
		Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(src, 0, 0, null);
		Bitmap watermark = BitmapFactory.decodeResource(getResources(),R.drawable.water_mark);
		canvas.drawBitmap(watermark,w-watermark.getWidth()-5,h-watermark.getHeight()-5,null);
		return result;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		// A null bitmap means there is nothing to save, so only the progress dialog is closed.
		if (bitmap != null) {
			Bitmap markedBitmap = addWatermark(bitmap);
			if (progressDialog != null)
				progressDialog.dismiss();
			// The name includes the current time in milliseconds, so successive captures get
			// distinct files. The folder is app_name followed by "/AmazigScreenShot".
			String imagePath = ImageStorage.saveBitmap(markedBitmap,
					"amazingcube" + System.currentTimeMillis() + ".png", getResources().getString(R.string.app_name) + "/AmazigScreenShot" , this);
			System.out.println("pic path=" + imagePath);
			try {
				// Scanning the file's path makes it visible to gallery apps. Any exception here is
				// printed and does not stop the dialog step below.
				MediaScannerConnection.scanFile(this,
						new String[] { new File(imagePath).getPath() },
						new String[] { "image/png" }, null);
				// KitKat and later get a scan request for the Pictures directory; older versions
				// get a media-mounted broadcast for the whole external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					File file = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					mediaScanIntent.setData(Uri.fromFile(file));
					sendBroadcast(mediaScanIntent);
				} else {
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://"
									+ Environment
											.getExternalStorageDirectory())));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The preview dialog needs a saved path, so no dialog appears if saving returned null.
			if (imagePath != null) {
				new ScreenshotDialog(imagePath,markedBitmap).show(getFragmentManager(), "screenshot");
			}
		} else {
			if (progressDialog != null)
				progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screenshot);
		glSurfaceView = findViewById(R.id.glsurfaceview);
		progressDialog = new ProgressDialog(this);
		// The renderer calls back into this activity through BitmapCallback, and it receives the
		// base context separately before it is attached to the view.
		renderer = new ScreenshotRenderer(this);
		renderer.setContext(getBaseContext());
		glSurfaceView.setRenderer(renderer);
		// Runtime permissions exist only from Marshmallow on; earlier versions grant storage
		// access at install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			requestStoragePermission();
		}
		// Allows up to 5 simultaneous streams on the music stream. Loading starts here so the
		// click is ready before the capture item is used.
		shutterSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        shutterSoundId = shutterSound.load(this, R.raw.camera_click, 1);
	}

	@SuppressLint("NewApi")
	public boolean requestStoragePermission()
	{
		boolean permissionGranted=true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			 
		    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
		            == PackageManager.PERMISSION_GRANTED) {
		        Log.v("cubestorage","Permission is granted");
		    } else {
		        Log.v("cubestorage","Permission is revoked");
		        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		        permissionGranted=false;
		    }
		}
		else
		{ 
		    Log.v("cubestorage","Permission is granted");
		}
		return permissionGranted ;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.clickmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.click) {
			// The flag is static on ScreenshotRenderer, so the request reaches the renderer
			// without a reference to it, and the bitmap comes back through onBitmapReady.
			ScreenshotRenderer.screenshotRequested = true;
			// Plays at full left and right volume, with priority 0, no loop and normal rate.
			shutterSound.play(shutterSoundId, 1, 1, 0, 0, 1);
			progressDialog.setTitle(getResources().getString(R.string.processing));
			progressDialog.setMessage(getResources().getString(R.string.crop__saving));
	        // The dialog cannot be cancelled, so it stays up until onBitmapReady dismisses it.
	        progressDialog.setCancelable(false);
	        progressDialog.show();
			return true;
		}		
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// GLSurfaceView must be told about pause and resume so its render thread stops and
		// restarts with the activity.
		if (glSurfaceView != null)
			glSurfaceView.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    // Any refusal, including an empty result from an interrupted request, closes the screen.
	    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	        Log.v("cubestorage","Permission: " + permissions[0] + "was " + grantResults[0]);
	    }
	    else
	    {
	    	finish();
	    }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		shutterSound.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (glSurfaceView != null)
			glSurfaceView.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The renderer sees every touch first, and the default handling still decides the return
		// value.
		renderer.handleTouch(event);
		return super.onTouchEvent(event);
	}
	
}
