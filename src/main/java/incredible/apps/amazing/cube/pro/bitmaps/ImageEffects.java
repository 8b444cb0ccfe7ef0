/*
 * Makes a shaped copy of a bitmap by testing every pixel against one of four masks in shape(). The
 * many public names are aliases that lead to addBorder, roundCorners, toCircle, toHeart or
 * toHexagon, which pass shape a kind constant. The three save methods go straight to
 * ImageStorage.saveBitmap and return its String. The source is only read: each result is a new
 * ARGB_8888 bitmap.
 */
package incredible.apps.amazing.cube.pro.bitmaps;

import android.content.Context;
import android.graphics.Bitmap;

import incredible.apps.amazing.cube.pro.ImageStorage;

/**
 * Saving and shaping of the cube images. Each shape makes a new bitmap of the source's size whose
 * pixels outside the shape are transparent.
 */
public class ImageEffects {

	/**
	 * Any kind other than CIRCLE, HEART or HEXAGON takes the border branch in shape.
	 */
	private static final int BORDER = 0, CIRCLE = 1, HEART = 2, HEXAGON = 3;

	public static String saveBitmap(Bitmap bitmap, String fileName, String appName, Context context) {
		return ImageStorage.saveBitmap(bitmap, fileName, appName, context);
	}

	public static String saveImage(Bitmap bitmap, String fileName, String appName, Context context) {
		return saveBitmap(bitmap, fileName, appName, context);
	}

	public static String saveModified(Bitmap bitmap, String fileName, String appName, Context context) {
		return saveBitmap(bitmap, fileName, appName, context);
	}

	/**
	 * Rounds the corners by corner pixels and paints a band of size pixels along the edge in
	 * colour.
	 */
	public static Bitmap addBorder(Bitmap src, int size, int colour, int corner) {
		return shape(src, BORDER, size, colour, corner);
	}

	public static Bitmap border(Bitmap src, int size, int colour, int corner) {
		return addBorder(src, size, colour, corner);
	}

	public static Bitmap getBitmapFromBitmapWithBorder(Bitmap src, int size, int colour, int corner) {
		return addBorder(src, size, colour, corner);
	}

	/** Rounded corners are a border of no width, with a radius of a fifth of the shorter side. */
	public static Bitmap roundCorners(Bitmap src) {
		// For a 256 x 256 image the radius is 256 / 5 = 51 in integer division. With size 0 both
		// inRoundedRect tests in shape agree, so no pixel gets colour 0 painted and only the
		// corners are cleared.
		return addBorder(src, 0, 0, Math.min(src.getWidth(), src.getHeight()) / 5);
	}

	public static Bitmap roundedCorner(Bitmap src) {
		return roundCorners(src);
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap src) {
		return roundCorners(src);
	}

	/** The ellipse touching the four sides. */
	public static Bitmap toCircle(Bitmap src) {
		// Size, colour and corner are read only by the border branch of shape, so zeros are
		// passed.
		return shape(src, CIRCLE, 0, 0, 0);
	}

	public static Bitmap cropCircle(Bitmap src) {
		return toCircle(src);
	}

	public static Bitmap circle(Bitmap src) {
		return toCircle(src);
	}

	public static Bitmap getCircularImage(Bitmap src) {
		return toCircle(src);
	}

	public static Bitmap toHeart(Bitmap src) {
		return shape(src, HEART, 0, 0, 0);
	}

	public static Bitmap cropHeart(Bitmap src) {
		return toHeart(src);
	}

	public static Bitmap heart(Bitmap src) {
		return toHeart(src);
	}

	public static Bitmap getHeartShapeImage(Bitmap src) {
		return toHeart(src);
	}

	/** A hexagon with its points at the middle of the left and right sides. */
	public static Bitmap toHexagon(Bitmap src) {
		return shape(src, HEXAGON, 0, 0, 0);
	}

	public static Bitmap cropHexagon(Bitmap src) {
		return toHexagon(src);
	}

	public static Bitmap hexagon(Bitmap src) {
		return toHexagon(src);
	}

	public static Bitmap getHexagonShapeImage(Bitmap src) {
		return toHexagon(src);
	}

	private static Bitmap shape(Bitmap src, int kind, int size, int colour, int corner) {
		int w = src.getWidth(), h = src.getHeight();
		// The pixels are held row-major as one ARGB int each, so pixel (x, y) sits at index y * w
		// + x.
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// u and v run from -1 to 1 across the bitmap, v downwards
				float u = (2 * x + 1f) / w - 1, v = (2 * y + 1f) / h - 1;
				boolean inside;
				if (kind == CIRCLE) {
					// Worked example: the corner pixel of a 4 x 4 bitmap has u = v = 0.75, and
					// 0.5625 + 0.5625 = 1.125 > 1 puts it outside.
					inside = u * u + v * v <= 1;
				} else if (kind == HEART) {
					// (X^2 + Y^2 - 1)^3 <= X^2 Y^3, the heart curve, with Y upwards
					float hx = 1.2f * u, hy = 0.12f - 1.2f * v, q = hx * hx + hy * hy - 1;
					// Worked example: the centre gives hx = 0, hy = 0.12, q = -0.9856, so the left
					// side is about -0.957 against 0 and the pixel is inside. The top-left corner
					// gives hx = -1.2, hy = 1.32, q = 2.1824, so about 10.39 against 3.31 and the
					// pixel is outside.
					inside = q * q * q <= hx * hx * hy * hy * hy;
				} else if (kind == HEXAGON) {
					// The absolute values make the test the same in all four quadrants. The first
					// bound forms the flat top and bottom edges.
					inside = Math.abs(v) <= 0.866f && 0.866f * Math.abs(u) + 0.5f * Math.abs(v) <= 0.866f;
				} else {
					inside = inRoundedRect(x, y, w, h, corner, 0);
					// Pixels inside the outer rounded rectangle but outside the one inset by size
					// form the band. Example: 100 x 100, size 5, corner 0: pixel (2, 50) has
					// centre x 2.5 < 5 and is painted, while (50, 50) is kept.
					if (inside && !inRoundedRect(x, y, w, h, corner, size)) {
						pixels[y * w + x] = colour;
					}
				}
				if (!inside) {
					// An int of 0 is fully transparent, since its alpha is 0.
					pixels[y * w + x] = 0;
				}
			}
		}
		Bitmap shaped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		shaped.setPixels(pixels, 0, w, 0, 0, w, h);
		return shaped;
	}

	/** Whether pixel (x, y) is inside the rectangle inset by inset, its corners rounded by radius. */
	private static boolean inRoundedRect(int x, int y, int w, int h, int radius, int inset) {
		// The inner outline's corner radius shrinks by the inset. Corner 20 with inset 5 gives 15,
		// and an inset larger than the corner clamps to 0, a square corner.
		float px = x + 0.5f, py = y + 0.5f, r = Math.max(radius - inset, 0);
		// The test uses the pixel centre, so the edge pixels with centres 0.5 and w - 0.5 count as
		// inside when inset is 0.
		if (px < inset || py < inset || px > w - inset || py > h - inset) {
			return false;
		}
		// the nearest point of the rectangle shrunk by r is the centre of the corner's arc
		float cx = Math.min(Math.max(px, inset + r), w - inset - r);
		float cy = Math.min(Math.max(py, inset + r), h - inset - r);
		// Worked example: 100 x 100, radius 20, inset 0. Pixel (0, 0) is clamped to (20, 20),
		// giving a squared distance of 760.5 > 400, so it is outside. Pixel (50, 0) is clamped to
		// (50, 20), giving 380.25, so it is inside.
		return (px - cx) * (px - cx) + (py - cy) * (py - cy) <= r * r;
	}
}
