/*
 * OK handler for the shape dialog: it saves the checked index, closes the dialog, and starts
 * ApplyShapeTask with that index.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ShapeOkListener2 implements DialogInterface.OnClickListener
{

	final ShapeDialog2 dialog;

	ShapeOkListener2(ShapeDialog2 shapeDialog2)
	{
		this.dialog = shapeDialog2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		// commit writes synchronously, so the value is stored before the task starts.
		this.dialog.prefs.edit().putInt("mprefshapeselectionoutercube", this.dialog.selectedIndex).commit();
		dialog.dismiss();
		new ApplyShapeTask(this.dialog).execute(new Integer[]{this.dialog.selectedIndex});

	}
}
