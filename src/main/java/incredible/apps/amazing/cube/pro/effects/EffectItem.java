/*
 * Holds one effect's preview bitmap and display name; the bitmap can be swapped after
 * construction, the name cannot.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.graphics.Bitmap;

public class EffectItem {
	private Bitmap bitmap;
	private String name;
	
	public EffectItem(Bitmap bitmap, String name) {
		this.bitmap = bitmap;
		this.name = name;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getName() {
		return name;
	}
}
