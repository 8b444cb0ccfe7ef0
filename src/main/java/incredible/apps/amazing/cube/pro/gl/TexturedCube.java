/*
 * Holds the geometry and the six GL texture names of a textured cube, and fills them from shared
 * preferences. The constructor builds direct vertex and texture-coordinate buffers once.
 * loadTexture picks a path for each face, decodes that file or falls back to a bundled drawable,
 * and uploads the result. draw then binds each face's texture and draws its four-vertex strip.
 * loadTexture must run before draw on the same GL context, because draw only binds the names that
 * loadTexture generated.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import incredible.apps.amazing.cube.pro.R;

/**
 * A cube of side 2 with one texture per face, read from the images the settings chose for it.
 * OuterCube and InnerCube differ only in their preference keys.
 */
abstract class TexturedCube {

	/**
	 * Bundled images, used for a face whose default image was never saved or is gone.
	 */
	private static final int[] previewImages = {
			R.drawable.amazing1,
			R.drawable.amazing2,
			R.drawable.amazing3,
			R.drawable.amazing4,
			R.drawable.amazing5,
			R.drawable.amazing6
	};

	// Four corners per face, in triangle strip order: bottom left, bottom right, top left, top right
	// as seen from outside.
	private static final float[] vertices = {
			-1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1, // front
			1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1, // right
			1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1, // back
			-1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1, // left
			-1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1, // bottom
			-1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1, // top
	};

	private final String customKey;
	private final String checkedKey;
	private final String imageKey;
	private final String defaultKey;
	/**
	 * GL texture names in face order, matching the vertex blocks. They hold zeros until the first
	 * loadTexture, and deleting zero names in GL does nothing.
	 */
	private final int[] textures = new int[6];
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;

	/**
	 * Face N (1 to 6) reads checkedKey + N, imageKey + N + "path" and defaultKey + N.
	 */
	TexturedCube(String customKey, String checkedKey, String imageKey, String defaultKey) {
		this.customKey = customKey;
		this.checkedKey = checkedKey;
		this.imageKey = imageKey;
		this.defaultKey = defaultKey;
		// The bitmap's top row is uploaded first, so t = 0 is the top of each face.
		float[] texture = new float[48];
		for (int face = 0; face < 6; face++) {
			// The corners follow the vertex order: (0,1) bottom left, (1,1) bottom right, (0,0)
			// top left, (1,0) top right.
			System.arraycopy(new float[]{0, 1, 1, 1, 0, 0, 1, 0}, 0, texture, face * 8, 8);
		}
		vertexBuffer = toBuffer(vertices);
		textureBuffer = toBuffer(texture);
	}

	private static FloatBuffer toBuffer(float[] values) {
		// GL reads these floats from native memory, so the buffer is direct and in native byte
		// order, at 4 bytes per float. For example, the 72 vertex floats take 288 bytes and the 48
		// texture floats take 192.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(values.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = byteBuffer.asFloatBuffer();
		buffer.put(values);
		// The buffer is rewound after put; otherwise GL would start reading past the data.
		buffer.position(0);
		return buffer;
	}

	private static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * The image path of each face: with custom images chosen, the images of the checked faces
	 * that hold one, repeated in turn around the six faces; else (or when none is there) the
	 * default images. A null entry means the face has no image file.
	 */
	private String[] chooseImages(SharedPreferences preferences) {
		String[] paths = new String[6];
		ArrayList<String> custom = new ArrayList<String>();
		if (preferences.getBoolean(customKey, false)) {
			for (int n = 1; n <= 6; n++) {
				String path = preferences.getString(imageKey + n + "path", null);
				// A face counts as checked unless its flag was stored false. A checked face whose
				// path is null or whose file is gone is skipped.
				if (preferences.getBoolean(checkedKey + n, true) && exists(path)) {
					custom.add(path);
				}
			}
		}
		for (int face = 0; face < 6; face++) {
			// Example: if only faces 2 and 5 hold chosen images, custom is [p2, p5] and faces 1 to
			// 6 get p2, p5, p2, p5, p2, p5. With custom empty, each face reads its own default
			// key, which may give null.
			paths[face] = custom.isEmpty() ? preferences.getString(defaultKey + (face + 1), null)
					: custom.get(face % custom.size());
		}
		return paths;
	}

	/**
	 * Loads the six face images as textures. Must run on the GL thread with the context current.
	 * A filter of 0 smooths the textures, any other value takes the nearest texel.
	 */
	public void loadTexture(GL10 gl, Context context, int filter) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		String[] paths = chooseImages(preferences);
		// The filter is fixed at upload time, so a new filter value only takes effect after the
		// next loadTexture.
		int glFilter = filter == 0 ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		// The renderer reloads on every new surface while the context stays: free the old set.
		gl.glDeleteTextures(6, textures, 0);
		gl.glGenTextures(6, textures, 0);
		for (int face = 0; face < 6; face++) {
			// A null, missing or undecodable path falls back to the bundled image at the same face
			// index.
			Bitmap bitmap = exists(paths[face]) ? BitmapFactory.decodeFile(paths[face]) : null;
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), previewImages[face]);
			}
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[face]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, glFilter);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, glFilter);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// texImage2D has already copied the pixels into GL, so the bitmap can be freed right
			// away.
			bitmap.recycle();
		}
	}

	/**
	 * Draws the six faces with the current matrix and colour. The filter was applied when the
	 * textures were loaded.
	 */
	public void draw(GL10 gl, int filter) {
		// The client arrays are on only for this draw and are switched off after it, so other
		// drawing in the same context does not read these buffers.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		for (int face = 0; face < 6; face++) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[face]);
			// Face f uses vertices 4f to 4f+3; for example, face 2 (back) starts at index 8. One
			// strip of four vertices makes the face's two triangles.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, face * 4, 4);
		}
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
