/*
 * Prints Home's window as an indented tree for a reader of the console, and asserts nothing.
 * printHome starts Home and drains the main looper so that start-up dialogs appear. It then walks
 * the content view depth first. If the latest AlertDialog is showing, it also prints its title,
 * its message and its visible buttons in positive, neutral, negative order.
 */
package incredible.apps.amazing.cube.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Run by StartHome: starts Home and prints its screen and any dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenPrinter {

	@Test
	public void printHome() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + home.getTitle());
		print(home.findViewById(android.R.id.content), "  ");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
			System.out.println("  " + shadowOf(dialog).getMessage());
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
					DialogInterface.BUTTON_NEGATIVE }) {
				Button button = dialog.getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE) {
					System.out.println("  [" + button.getText() + "]");
				}
			}
		}
	}

	private static void print(View view, String indent) {
		// Views without an id, and the content root, print no id line. TextView subclasses such as
		// Button print their text as well.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
					+ (view.isEnabled() ? " (enabled)" : " (disabled)"));
		}
		if (view instanceof TextView) {
			System.out.println(indent + "\"" + ((TextView) view).getText() + "\""
					+ (view.isEnabled() ? "" : " (disabled)"));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level adds two spaces of indent; for example, a child of content prints at
				// four spaces.
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
