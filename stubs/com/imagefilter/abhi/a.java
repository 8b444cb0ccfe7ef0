// Stand-in for the image filter library the project was built against (not served anywhere):
// a.a(bitmap, filter id, arguments) with the ids and arguments EffectFilters passes. Each filter
// is computed from the source pixels into a new bitmap of the same size.
package com.imagefilter.abhi;

import android.graphics.Bitmap;

import java.util.Random;

public class a {

	public static Bitmap a(Bitmap src, int id, double... p) {
		int w = src.getWidth(), h = src.getHeight();
		int[] in = new int[w * h];
		src.getPixels(in, 0, w, 0, 0, w, h);
		int[] out = new int[w * h];
		Random random = new Random(id);
		switch (id) {
			case 2: // neon: edges of each channel, amplified on black
				out = convolve(in, w, h, new float[] {-1, -1, -1, -1, 8, -1, -1, -1, -1}, (float) p[0] / 2, 0);
				break;
			case 3: // gray
				for (int i = 0; i < in.length; i++) {
					int g = lum(in[i]);
					out[i] = argb(in[i], g, g, g);
				}
				break;
			case 4: // oil: the mean colour of the most common brightness level around each pixel
				int r = (int) p[0], levels = 20;
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						int[] count = new int[levels], sr = new int[levels], sg = new int[levels], sb = new int[levels];
						int best = 0;
						for (int j = Math.max(0, y - r); j <= Math.min(h - 1, y + r); j++) {
							for (int i = Math.max(0, x - r); i <= Math.min(w - 1, x + r); i++) {
								int c = in[j * w + i], l = lum(c) * (levels - 1) / 255;
								count[l]++;
								sr[l] += red(c);
								sg[l] += green(c);
								sb[l] += blue(c);
								if (count[l] > count[best]) best = l;
							}
						}
						out[y * w + x] = argb(in[y * w + x], sr[best] / count[best], sg[best] / count[best], sb[best] / count[best]);
					}
				}
				break;
			case 5: // relief: embossed brightness, tinted by the colour (r, g, b) given
				int[] relief = convolve(in, w, h, new float[] {-1, -1, 0, -1, 0, 1, 0, 1, 1}, 1, 128);
				for (int i = 0; i < in.length; i++) {
					int g = lum(relief[i]);
					out[i] = argb(in[i], g * (int) p[0] / 128, g * (int) p[1] / 128, g * (int) p[2] / 128);
				}
				break;
			case 6: // sharpen, at strength p / 10
				float s = (float) p[0] / 10;
				out = convolve(in, w, h, new float[] {0, -s, 0, -s, 1 + 4 * s, -s, 0, -s, 0}, 1, 0);
				break;
			case 7: // average blur over the radius given
				out = blur(in, w, h, (int) p[0]);
				break;
			case 8: // pixelate: blocks of p x p pixels take the colour of their centre
				int size = (int) p[0];
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						out[y * w + x] = in[Math.min(h - 1, y / size * size + size / 2) * w + Math.min(w - 1, x / size * size + size / 2)];
					}
				}
				break;
			case 9: // old TV: gray with dark scan lines and noise of the amplitude given
				for (int i = 0; i < in.length; i++) {
					int g = lum(in[i]) * ((i / w) % 2 == 0 ? 2 : 1) / 2 + random.nextInt(2 * (int) p[0] + 1) - (int) p[0];
					out[i] = argb(in[i], g, g, g);
				}
				break;
			case 10: // invert
				for (int i = 0; i < in.length; i++) {
					out[i] = argb(in[i], 255 - red(in[i]), 255 - green(in[i]), 255 - blue(in[i]));
				}
				break;
			case 11: // aged: sepia with grain of the amplitude given
				for (int i = 0; i < in.length; i++) {
					int c = in[i], n = random.nextInt(2 * (int) p[0] + 1) - (int) p[0];
					out[i] = argb(c, (int) (.393 * red(c) + .769 * green(c) + .189 * blue(c)) + n,
							(int) (.349 * red(c) + .686 * green(c) + .168 * blue(c)) + n,
							(int) (.272 * red(c) + .534 * green(c) + .131 * blue(c)) + n);
				}
				break;
			case 12: // light: brightens towards the centre (x, y) within the radius given
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						double d = Math.hypot(x - p[0], y - p[1]);
						int add = d < p[2] ? (int) (150 * (1 - d / p[2])) : 0, c = in[y * w + x];
						out[y * w + x] = argb(c, red(c) + add, green(c) + add, blue(c) + add);
					}
				}
				break;
			case 14: // HDR: local contrast, each pixel pushed away from its surroundings
				int[] around = blur(in, w, h, 4 * (int) p[0]);
				for (int i = 0; i < in.length; i++) {
					int c = in[i], b = around[i];
					out[i] = argb(c, 3 * red(c) - 2 * red(b), 3 * green(c) - 2 * green(b), 3 * blue(c) - 2 * blue(b));
				}
				break;
			case 15: // soft glow: a blurred copy screened over the source
				int[] glow = blur(in, w, h, (int) p[0]);
				for (int i = 0; i < in.length; i++) {
					int c = in[i], b = glow[i];
					out[i] = argb(c, screen(red(c), red(b)), screen(green(c), green(b)), screen(blue(c), blue(b)));
				}
				break;
			case 16: // saturation scaled by the factor given
				for (int i = 0; i < in.length; i++) {
					int c = in[i], g = lum(c);
					out[i] = argb(c, (int) (g + (red(c) - g) * p[0]), (int) (g + (green(c) - g) * p[0]), (int) (g + (blue(c) - g) * p[0]));
				}
				break;
			case 17: // sketch: gray colour-dodged with its blurred negative
				int[] gray = new int[in.length];
				for (int i = 0; i < in.length; i++) gray[i] = 0xff000000 | (255 - lum(in[i])) * 0x010101;
				int[] negative = blur(gray, w, h, (int) p[0]);
				for (int i = 0; i < in.length; i++) {
					int g = 255 - blue(gray[i]), n = blue(negative[i]);
					int v = n == 255 ? 255 : g * 255 / (255 - n);
					out[i] = argb(in[i], v, v, v);
				}
				break;
			case 19: // gotham: mostly desaturated, more contrast, cold blue cast
				for (int i = 0; i < in.length; i++) {
					int c = in[i], g = lum(c);
					out[i] = argb(c, contrast(g + (red(c) - g) * 3 / 10) - 10 * (int) p[0], contrast(g + (green(c) - g) * 3 / 10),
							contrast(g + (blue(c) - g) * 3 / 10) + 25 * (int) p[0]);
				}
				break;
			default:
				throw new IllegalArgumentException("No filter " + id);
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}

	/** 3x3 convolution of each colour channel: sum * scale + offset, edges clamped. */
	private static int[] convolve(int[] in, int w, int h, float[] k, float scale, int offset) {
		int[] out = new int[in.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				float r = 0, g = 0, b = 0;
				for (int j = 0; j < 9; j++) {
					int c = in[Math.min(h - 1, Math.max(0, y + j / 3 - 1)) * w + Math.min(w - 1, Math.max(0, x + j % 3 - 1))];
					r += k[j] * red(c);
					g += k[j] * green(c);
					b += k[j] * blue(c);
				}
				out[y * w + x] = argb(in[y * w + x], (int) (r * scale) + offset, (int) (g * scale) + offset, (int) (b * scale) + offset);
			}
		}
		return out;
	}

	/** Box blur: the mean of the (2r+1) x (2r+1) pixels around each one, inside the bitmap. */
	private static int[] blur(int[] in, int w, int h, int r) {
		int[] out = new int[in.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int sr = 0, sg = 0, sb = 0, n = 0;
				for (int j = Math.max(0, y - r); j <= Math.min(h - 1, y + r); j++) {
					for (int i = Math.max(0, x - r); i <= Math.min(w - 1, x + r); i++, n++) {
						int c = in[j * w + i];
						sr += red(c);
						sg += green(c);
						sb += blue(c);
					}
				}
				out[y * w + x] = argb(in[y * w + x], sr / n, sg / n, sb / n);
			}
		}
		return out;
	}

	private static int screen(int a, int b) {
		return 255 - (255 - a) * (255 - b) / 255;
	}

	private static int contrast(int v) {
		return 128 + (v - 128) * 14 / 10;
	}

	private static int lum(int c) {
		return (red(c) * 299 + green(c) * 587 + blue(c) * 114) / 1000;
	}

	private static int red(int c) {
		return (c >> 16) & 0xff;
	}

	private static int green(int c) {
		return (c >> 8) & 0xff;
	}

	private static int blue(int c) {
		return c & 0xff;
	}

	/** The alpha of c with the given channels, each clamped to 0..255. */
	private static int argb(int c, int r, int g, int b) {
		return (c & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}
}
