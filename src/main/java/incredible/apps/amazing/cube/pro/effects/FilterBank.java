/*
 * Passes the source bitmap to a.a with the fixed arguments 3 and 5, and returns that result.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.graphics.Bitmap;

/**
 * Grayscale, the filter the GRAY effect of the outer cube takes through applyFilterFromBank.
 */
class FilterBank {

	static Bitmap apply(Bitmap src) {
		return com.imagefilter.abhi.a.a(src, 3, 5);
	}
}
