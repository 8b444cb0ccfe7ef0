package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.a.x;
import android.support.v7.a.t;

import incredible.apps.amazing.cube.pro.R;

public class ShapeDialog2 extends x
{

	Activity activity;
	int selectedIndex = 0;
	SharedPreferences prefs;

	@Override
	public void a(Activity theActivity)
	{
		super.a(theActivity);
		activity = theActivity;
	}

	@Override
	public Dialog c(Bundle savedInstanceState)
	{

	
		prefs = PreferenceManager.getDefaultSharedPreferences(i());
		// Stored shape for the outer cube, 0 when none is saved. It preselects the matching entry
		// of R.array.array_shape.
		selectedIndex = prefs.getInt("mprefshapeselectionoutercube", 0);

		t builder = new t(
				i());
		builder.a(R.string.select_image_shape)
				.a(R.array.array_shape, selectedIndex,
						new ShapeSelectListener4(this))
				.a(R.string.ok, new ShapeOkListener2(this))
				.b(R.string.cancel, new DismissClickListener(this));

		return builder.b();
	}

}
