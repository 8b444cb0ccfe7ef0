/*
 * Offers a single-choice list of image shapes, preselecting the choice stored under
 * mprefshapeselectionoutercube. onCreateDialog sets prefs and selectedIndex. The select listener
 * updates selectedIndex on each tap, and the OK listener saves it before handing the index to
 * ApplyShapeTask. Cancel goes through DismissClickListener.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import incredible.apps.amazing.cube.pro.R;

public class ShapeDialog2 extends DialogFragment
{

	Activity activity;
	int selectedIndex = 0;
	SharedPreferences prefs;

	@Override
	public void onAttach(Activity theActivity)
	{
		super.onAttach(theActivity);
		activity = theActivity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{

	
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Defaults to the first row when no shape has been saved.
		selectedIndex = prefs.getInt("mprefshapeselectionoutercube", 0);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setTitle(R.string.select_image_shape)
				.setSingleChoiceItems(R.array.array_shape, selectedIndex,
						new ShapeSelectListener4(this))
				.setPositiveButton(R.string.ok, new ShapeOkListener2(this))
				.setNegativeButton(R.string.cancel, new DismissClickListener(this));

		return builder.create();
	}

}
