/*
 * Single-method callback that receives a Bitmap through onBitmapReady.
 */
package incredible.apps.amazing.cube.pro;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapReady(Bitmap bitmap);

}
