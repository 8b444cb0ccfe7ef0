/*
 * Shows PreviewDialog on a bare Activity and checks that its AlertDialog holds a GLSurfaceView
 * with id glsurfaceview and that the positive button dismisses it. show only commits a fragment
 * transaction, so the main looper is idled before getDialog is read, and idled again after the
 * click so the dismissal takes effect.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import incredible.apps.amazing.cube.pro.R;

/** The preview dialog shows the cube on its GL surface; OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewDialogTest {

	@Test
	public void showsTheGlSurfaceAndOkCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PreviewDialog preview = new PreviewDialog();
		preview.show(activity.getFragmentManager(), "preview");
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = (AlertDialog) preview.getDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.glsurfaceview) instanceof GLSurfaceView);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
