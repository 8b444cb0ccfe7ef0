/*
 * Static wrappers around a set of image filters, each taking a source bitmap and returning the
 * filtered bitmap produced by the call it delegates to. Most pass the bitmap with fixed numeric
 * arguments to com.imagefilter.abhi.a.a. Three hand the bitmap to a filter bank class instead, and
 * one derives its arguments from the bitmap's size.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.graphics.Bitmap;

public class EffectFilters {
	
	public static Bitmap applyRelief(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,5,200,100,50);
	}
	
	public static Bitmap applyFilterFromBank(Bitmap src) {
		// The result is whatever FilterBank.apply returns for the same bitmap; nothing is added
		// here.
		return FilterBank.apply(src);
	}	
	
	public static Bitmap applyOil(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,4,5);
	}
	
	public static Bitmap applyNeon(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,2,5);
	}
	
	public static Bitmap applyAged(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,11,5);
	}
	
	public static Bitmap applyGray(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,3,5);
	}
	
	public static Bitmap applySharpen(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,6,10);
	}
	
	
	public static Bitmap applyAverageBlur(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,7,1);
	}
	
	public static Bitmap applyPixelate(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,8,10);
	}
	
	public static Bitmap applyOldTv(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,9,30);
	}
	
	public static Bitmap applyInvertColor(Bitmap src) {
		return com.imagefilter.abhi.a.a(src,10,1);
	}
	
	public static Bitmap applyFilterFromBankI(Bitmap src) {
		return FilterBankI.apply(src);
	}
	
	public static Bitmap applyFilterFromBankJ(Bitmap src) {
		return FilterBankJ.apply(src);
	}
	
	public static Bitmap applyLight(Bitmap src) {
		// src must not be null here, since its size is read before the filter call.
		int w = src.getWidth();
		int h = src.getHeight();
		// The last three arguments are fractions of the bitmap size, truncated by integer
		// division. A 301x200 bitmap gives 100, 100 and 150.
		return com.imagefilter.abhi.a.a(src, 12, w/3, h/2, w/2);
	}
	
	public static Bitmap applyHdr(Bitmap src) {
		return com.imagefilter.abhi.a.a(src, 14,1);
	}
	
	
	public static Bitmap applySoftGlow(Bitmap src) {
		return com.imagefilter.abhi.a.a(src, 15,3);
	}
	
	public static Bitmap applyFilter16(Bitmap src) {
		// This is the only call here whose last argument is fractional rather than a whole number.
		return com.imagefilter.abhi.a.a(src, 16,0.6);
	}
	
	public static Bitmap applySketch(Bitmap src) {
		return com.imagefilter.abhi.a.a(src, 17,1);
	}
	
	public static Bitmap applyGotham(Bitmap src) {
		return com.imagefilter.abhi.a.a(src, 19,1);
	}
	
}
