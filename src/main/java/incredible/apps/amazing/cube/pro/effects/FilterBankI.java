/*
 * Returns a.a applied to the source with the fixed arguments 9 and 30.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.graphics.Bitmap;

/**
 * Old TV through the filter library, for applyFilterFromBankI.
 */
class FilterBankI {

	static Bitmap apply(Bitmap src) {
		return com.imagefilter.abhi.a.a(src, 9, 30);
	}
}
