/*
 * Stores each tapped row of the shape list in the dialog's selectedIndex; the value is saved only
 * when OK is pressed.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.content.DialogInterface;

class ShapeSelectListener4 implements DialogInterface.OnClickListener
{

	final ShapeDialog2 dialog;

	ShapeSelectListener4(ShapeDialog2 shapeDialog2)
	{
		this.dialog = shapeDialog2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.dialog.selectedIndex = which;
	}
}
