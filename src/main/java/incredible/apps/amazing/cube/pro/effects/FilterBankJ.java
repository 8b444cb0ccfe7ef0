/*
 * Returns a.a applied to the source with the fixed arguments 10 and 1.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.graphics.Bitmap;

/**
 * Invert colour through the filter library, for applyFilterFromBankJ.
 */
class FilterBankJ {

	static Bitmap apply(Bitmap src) {
		return com.imagefilter.abhi.a.a(src, 10, 1);
	}
}
