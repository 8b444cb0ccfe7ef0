/*
 * Runs the inner screen's two scenarios against SelectOuterImageActivity using the shared helpers.
 * Here face 6 is shaped as a HEART from a 300 by 500 pick, the outer preference keys are used, and
 * the checkboxes are clicked from 6 down to 1. The shaped path is read under the key ouerimg6path,
 * exactly as written.
 */
package incredible.apps.amazing.cube.pro;

import static incredible.apps.amazing.cube.pro.SelectInnerImageActivityTest.idle;
import static incredible.apps.amazing.cube.pro.SelectInnerImageActivityTest.imageFile;
import static incredible.apps.amazing.cube.pro.SelectInnerImageActivityTest.pickAndCrop;
import static incredible.apps.amazing.cube.pro.SelectInnerImageActivityTest.preferences;
import static incredible.apps.amazing.cube.pro.SelectInnerImageActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import incredible.apps.amazing.cube.pro.gl.ShapeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;

/** The outer image screen, with the outer keys. */
@RunWith(RobolectricTestRunner.class)
public class SelectOuterImageActivityTest {

	@Before
	public void runTasksAtOnce() {
		// AsyncTasks run inline here too, because the imported helpers do not set this up
		// themselves.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void pickedFaceImageIsSavedShapedThenReloadedAndRemoved() throws IOException {
		preferences().edit().putBoolean("mprefchoosecustomouter", true)
				.putInt("mprefshapeselectionoutercube", ShapeType.HEART.ordinal()).commit();
		SelectOuterImageActivity screen = Robolectric.buildActivity(SelectOuterImageActivity.class).setup().get();

		screen.findViewById(R.id.button_custom_outer6).performClick();
		// A portrait pick, so the squaring is checked on the opposite orientation from the inner
		// test.
		pickAndCrop(screen, imageFile(300, 500));

		assertTrue(preferences().getString("outerrealimg6path", null).endsWith("/outer6"));
		String shaped = preferences().getString("ouerimg6path", null);
		assertTrue(shaped.endsWith("/outer6Modified"));
		assertTrue(new File(shaped).exists());
		// Both sides of the pick are above 256, so the face is again 256 on each side.
		assertEquals(256, shown(screen.outerImage6).getWidth());
		assertEquals(256, shown(screen.outerImage6).getHeight());

		SelectOuterImageActivity again = Robolectric.buildActivity(SelectOuterImageActivity.class).setup().get();
		// The new screen's load of face 6 reaches its view only after the looper runs.
		idle();
		assertEquals(256, shown(again.outerImage6).getWidth());

		// Removal clears both outer keys and puts the add_image resource back on face 6.
		again.findViewById(R.id.button_custom_remove_outer6).performClick();
		assertNull(preferences().getString("outerrealimg6path", null));
		assertNull(preferences().getString("ouerimg6path", null));
		assertEquals(R.drawable.add_image, shadowOf(again.outerImage6.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void lastCheckedFaceStaysCheckedAndRadioSwitchesLayouts() {
		SelectOuterImageActivity screen = Robolectric.buildActivity(SelectOuterImageActivity.class).setup().get();
		// The screen opens on the default layout, as no choice has been stored yet.
		assertEquals(View.VISIBLE, screen.defaultImageLayout.getVisibility());
		assertEquals(View.GONE, screen.customImageLayout.getVisibility());

		screen.findViewById(R.id.radioCustomIamge).performClick();
		assertEquals(View.GONE, screen.defaultImageLayout.getVisibility());
		assertEquals(View.VISIBLE, screen.customImageLayout.getVisibility());
		assertTrue(preferences().getBoolean("mprefchoosecustomouter", false));

		// Box 1 is unchecked last here, so its listener is the one that keeps it.
		CheckBox[] boxes = {screen.checkBoxOuter6, screen.checkBoxOuter5, screen.checkBoxOuter4,
				screen.checkBoxOuter3, screen.checkBoxOuter2, screen.checkBoxOuter1};
		for (CheckBox box : boxes) {
			box.performClick();
		}
		// Box 6 was clicked first, so its stored value stays false.
		assertFalse(preferences().getBoolean("mprefouter6", true));
		assertTrue(screen.checkBoxOuter1.isChecked());
		assertTrue(preferences().getBoolean("mprefouter1", false));

		// Going back to default images stores false for the custom flag.
		screen.findViewById(R.id.radioDefaultImage).performClick();
		assertEquals(View.VISIBLE, screen.defaultImageLayout.getVisibility());
		assertFalse(preferences().getBoolean("mprefchoosecustomouter", true));
	}
}
