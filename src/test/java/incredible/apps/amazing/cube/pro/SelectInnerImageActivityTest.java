/*
 * Robolectric tests for SelectInnerImageActivity. One test drives face 3 through the gallery pick
 * and the crop, then checks the two stored paths, the 256-pixel face on screen, its reload on a
 * fresh screen and its removal. The other checks the checkboxes and the default and custom radio
 * buttons. The static helpers read the shared default preferences and answer the pick and crop for
 * a screen, so SelectOuterImageActivityTest and CropImageTest import them. Before each test,
 * AsyncTasks are set to run inline, so background saving has finished when a click or result
 * returns.
 */
package incredible.apps.amazing.cube.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import incredible.apps.amazing.cube.pro.cropimageview.CropImageActivity;
import incredible.apps.amazing.cube.pro.gl.ShapeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The inner image screen picks, crops, shapes, saves, removes and reloads face images. */
@RunWith(RobolectricTestRunner.class)
public class SelectInnerImageActivityTest {

	@Before
	public void runTasksAtOnce() {
		// Every AsyncTask's background work now runs on the calling thread as soon as it is
		// executed, instead of on a pool the test would have to wait for.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** An image file made for the run, as the gallery would hand it over. */
	public static File imageFile(int width, int height) throws IOException {
		// The name carries the size, so 400 by 300 gives picked400x300.png, and a second call with
		// that size overwrites it; the bitmap is blank because only its dimensions matter here.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + width + "x" + height + ".png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Answers the gallery pick the screen started with the file, then runs the crop screen it starts. */
	static void pickAndCrop(Activity screen, File picked) {
		ShadowActivity shadow = shadowOf(screen);
		// The crop request shows up only after the pick result has been delivered to the screen,
		// so the two steps must run in this order.
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(9162, pick.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(6709, crop.requestCode);
		// Only create() is needed, because the crop screen does its work and sets its result while
		// it is being created. Its result code and intent are then fed back to the screen under
		// the crop request.
		CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
		shadow.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
	}

	static Bitmap shown(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickedFaceImageIsSavedShapedThenReloadedAndRemoved() throws IOException {
		// Committed synchronously before the screen is built, so the screen reads both values
		// while it is being created.
		preferences().edit().putBoolean("mprefchoosecustominner", true)
				.putInt("mprefshapeselectioninnercube", ShapeType.CIRCLE.ordinal()).commit();
		SelectInnerImageActivity screen = Robolectric.buildActivity(SelectInnerImageActivity.class).setup().get();

		screen.findViewById(R.id.button_custom_inner3).performClick();
		pickAndCrop(screen, imageFile(400, 300));

		String real = preferences().getString("innerrealimg3path", null);
		String shaped = preferences().getString("innerimg3path", null);
		// Face 3 is stored twice: the cropped image under innerrealimg3path and the shaped copy
		// under innerimg3path, which must exist on disk.
		assertTrue(real.endsWith("/inner3"));
		assertTrue(shaped.endsWith("/inner3Modified"));
		assertTrue(new File(shaped).exists());
		// A 400 by 300 pick ends up as a 256 by 256 face, so the image is squared and scaled down
		// rather than kept at the picked size.
		assertEquals(256, shown(screen.innerImage3).getWidth());
		assertEquals(256, shown(screen.innerImage3).getHeight());

		// A new screen loads the saved face back.
		SelectInnerImageActivity again = Robolectric.buildActivity(SelectInnerImageActivity.class).setup().get();
		// The rebuilt screen shows the saved face only after the work it queued has run on the
		// main looper.
		idle();
		assertEquals(256, shown(again.innerImage3).getWidth());

		again.findViewById(R.id.button_custom_remove_inner3).performClick();
		assertNull(preferences().getString("innerrealimg3path", null));
		assertNull(preferences().getString("innerimg3path", null));
		assertEquals(R.drawable.add_image, shadowOf(again.innerImage3.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void lastCheckedFaceStaysCheckedAndRadioSwitchesLayouts() {
		SelectInnerImageActivity screen = Robolectric.buildActivity(SelectInnerImageActivity.class).setup().get();
		assertEquals(View.VISIBLE, screen.defaultImageLayout.getVisibility());
		assertEquals(View.GONE, screen.customImageLayout.getVisibility());

		screen.findViewById(R.id.radioCustomIamge).performClick();
		assertEquals(View.GONE, screen.defaultImageLayout.getVisibility());
		assertEquals(View.VISIBLE, screen.customImageLayout.getVisibility());
		assertTrue(preferences().getBoolean("mprefchoosecustominner", false));

		// Clicking faces 1 to 6 in turn stores false for the earlier faces. The click on box 6
		// leaves it checked with mprefinner6 true, because it is the last face still checked.
		CheckBox[] boxes = {screen.checkBoxInner1, screen.checkBoxInner2, screen.checkBoxInner3,
				screen.checkBoxInner4, screen.checkBoxInner5, screen.checkBoxInner6};
		for (CheckBox box : boxes) {
			box.performClick();
		}
		assertFalse(preferences().getBoolean("mprefinner1", true));
		assertFalse(preferences().getBoolean("mprefinner5", true));
		assertTrue(screen.checkBoxInner6.isChecked());
		assertTrue(preferences().getBoolean("mprefinner6", false));

		screen.findViewById(R.id.radioDefaultImage).performClick();
		assertEquals(View.VISIBLE, screen.defaultImageLayout.getVisibility());
		assertFalse(preferences().getBoolean("mprefchoosecustominner", true));
	}
}
