/*
 * Static helpers that prepare a picked bitmap for a cube face and record in SharedPreferences
 * where its files are saved. scaleTo256 fixes the bitmap's size. applyShapeToView and
 * applyInnerShapeToView each save the bitmap and store its path under bpref. They then read the
 * chosen shape ordinal from spref, build the shaped copy through ImageEffects, save it under
 * bitmapName + "Modified", store that path under mpref and show it in the ImageView. The two apply
 * methods differ only in which preference keys supply the border size, color and corner size.
 */
package incredible.apps.amazing.cube.pro.bitmaps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import incredible.apps.amazing.cube.pro.gl.ShapeType;

public class BitmapShapes {
	
	// Scales to 256x256 and recycles the original; returns null if the bitmap is null or scaling fails.
	public static Bitmap scaleTo256(Bitmap bitmap) {
		if (bitmap != null) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            // Only bitmaps that are not already 256x256 are scaled, and both sides are forced to
            // 256, so a 512x300 input becomes 256x256 with its aspect ratio changed; a 256x256
            // input is returned as is and is not recycled.
            if (width != 256 || height != 256) {
                try {
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
                    // Recycling happens only after the scaled copy exists, and the caller's
                    // original bitmap is unusable afterwards.
                    bitmap.recycle();
					bitmap = scaled;
                } catch (Exception ex) {
                    // If createScaledBitmap throws, recycle is never reached, so the original
                    // stays alive while null is returned.
                    bitmap = null;
                }
            }
        }
		return bitmap;
	}
	
	/**
	 * Nothing is stored or shown when the first save returns null. An ordinal that matches no
	 * branch still leaves bpref updated, but mpref and the ImageView are left unchanged.
	 */
	public static void applyShapeToView(Bitmap bitmap, String bitmapName, SharedPreferences prefs, 
			String bpref, String mpref, ImageView img, String spref, String dirname, Context context) {
		String savedPath = ImageEffects.saveBitmap(bitmap, bitmapName, dirname, context);
        if(savedPath!=null) {
        	// The plain path is stored before any shaping, so bpref always names the unshaped file
        	// even when a shape is applied afterwards.
        	prefs.edit().putString(bpref, savedPath).commit();
        	// The stored int is compared against ShapeType ordinals, so reordering that enum
        	// changes which shape a saved value selects; 0 is used when spref is unset.
        	int shapeOrdinal = prefs.getInt(spref, 0);
			if(shapeOrdinal==ShapeType.SQUARE.ordinal()) {
				// A square needs no processing, so mpref points at the same file as bpref and the
				// original bitmap is displayed.
				prefs.edit().putString(mpref, savedPath).commit();
        		img.setImageBitmap(bitmap);
			}
			else if(shapeOrdinal==ShapeType.SQUARE_WITH_BORDER.ordinal()) {
				// Outer cube keys; when unset the border is 10 wide, blue, with corner size 0.
				int borderSize = prefs.getInt("bordersizeoutercube", 10);
				int borderColor = prefs.getInt("outerBorderColor", Color.BLUE);
				int cornerSize = prefs.getInt("cornersizeouterwithborder", 0);
				Bitmap shaped = ImageEffects.addBorder(bitmap, borderSize, borderColor, cornerSize);
				// The "Modified" suffix keeps the shaped file from overwriting the plain one saved
				// under bitmapName, which bpref still refers to.
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
			else if(shapeOrdinal==ShapeType.CIRCLE.ordinal()) {
				Bitmap shaped = ImageEffects.toCircle(bitmap);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
			else if(shapeOrdinal==ShapeType.HEART.ordinal()) {
				Bitmap shaped = ImageEffects.toHeart(bitmap);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
			else if(shapeOrdinal==ShapeType.ROUNDED_CORNER.ordinal()) {
				Bitmap shaped = ImageEffects.roundCorners(bitmap);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
			else if(shapeOrdinal==ShapeType.HEXAGON.ordinal()) {
				Bitmap shaped = ImageEffects.toHexagon(bitmap);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
        } 
	}

	// True only below API 23 and with external storage mounted.
	public static boolean isStorageMounted() {
		final boolean available;
		    // API level M is 23, so from Android 6.0 on this returns false without checking the
		    // storage state.
		    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		        available = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		    else
		        available =  false;
		return available;
		
	}
	
	/**
	 * Same flow as applyShapeToView, but the bordered shape reads the inner cube's preference
	 * keys.
	 */
	public static void applyInnerShapeToView(Bitmap bitmap, String bitmapName, SharedPreferences prefs, 
			String bpref, String mpref, ImageView img, String spref, String dirname, Context context) {
		String savedPath = ImageEffects.saveBitmap(bitmap, bitmapName, dirname, context);
        if(savedPath!=null) {
        	prefs.edit().putString(bpref, savedPath).commit();
        	int shapeOrdinal = prefs.getInt(spref, 0);
			if(shapeOrdinal==ShapeType.SQUARE.ordinal()) {
				prefs.edit().putString(mpref, savedPath).commit();
        		img.setImageBitmap(bitmap);
			}
			else if(shapeOrdinal==ShapeType.SQUARE_WITH_BORDER.ordinal()) {
				// Inner cube keys, with the same defaults as the outer ones: border 10, blue,
				// corner size 0.
				int borderSize = prefs.getInt("bordersizeinnercube", 10);
				int borderColor = prefs.getInt("innerBorderColor",Color.BLUE);
				int cornerSize = prefs.getInt("cornersizeinnerwithborder", 0);
				Bitmap shaped = ImageEffects.addBorder(bitmap, borderSize, borderColor, cornerSize);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
			else if(shapeOrdinal==ShapeType.CIRCLE.ordinal()) {
				Bitmap shaped = ImageEffects.toCircle(bitmap);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
			else if(shapeOrdinal==ShapeType.HEART.ordinal()) {
				Bitmap shaped = ImageEffects.toHeart(bitmap);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
			else if(shapeOrdinal==ShapeType.ROUNDED_CORNER.ordinal()) {
				Bitmap shaped = ImageEffects.roundCorners(bitmap);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
			else if(shapeOrdinal==ShapeType.HEXAGON.ordinal()) {
				Bitmap shaped = ImageEffects.toHexagon(bitmap);
				String modifiedPath = ImageEffects.saveBitmap(shaped, bitmapName+"Modified", dirname, context);
				prefs.edit().putString(mpref, modifiedPath).commit();
				img.setImageBitmap(shaped);
			}
        } 
	}
}
