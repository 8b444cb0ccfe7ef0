/*
 * Renders the same two nested textured cubes as CubeRenderer, but with automatic spin forced off
 * and brightness raised to at least about 0.7, and can capture a frame as a Bitmap. When the
 * static screenshotRequested flag is set, the next onDrawFrame reads the whole surface after
 * drawing, clears the flag and passes the Bitmap to the BitmapCallback given at construction.
 * onSurfaceChanged records the surface size used for that capture and for the touch dead zone, and
 * drags through handleTouch turn the cube.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLException;
import android.opengl.GLU;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import incredible.apps.amazing.cube.pro.BitmapCallback;

public class ScreenshotRenderer
        implements LegacyRenderer {
    float brightness;
    /**
     * Receives each captured Bitmap, or null when the capture failed.
     */
    BitmapCallback host;
    private Context context;
    private float spinSpeedX = 0.5f;
    private float spinSpeedY = 0.5f;
    private float pitchAngle;
    private float yawAngle;
    private float cubeDistance = -5.0f;
    private int textureId = 0;
    private FloatBuffer diffuseBuffer;
    private boolean innerTransparent = true;
    private float[] lightPosition;
    private float[] ambientColor;
    private final float sensitivity = 0.2f;
    private float touchX;
    private float touchY;
    /**
     * Surface size, used as the capture rectangle and for the touch dead zone.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    float offsetX = 0.0f;
    float offsetY = 0.0f;
    private boolean outerTransparent = true;
    private boolean moveCameraEnabled = false;
    private float[] diffuseColor;
    private FloatBuffer lightBuffer;

    /**
     * Volatile so that a request set on another thread is seen by the GL thread; it is reset after
     * each capture.
     */
    public static volatile boolean screenshotRequested = false;

    private OuterCube outerCube;
    private InnerCube innerCube;
    private FloatBuffer ambientBuffer;

    public ScreenshotRenderer(BitmapCallback host) {
        ambientColor = new float[]{0.5f, 0.5f, 0.5f, 1.0f};
        diffuseColor = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
        lightPosition = new float[]{0.0f, 0.0f, 2.0f, 1.0f};
        this.host = host;
        ByteBuffer ambientNativeBuffer = ByteBuffer.allocateDirect(ambientColor.length * 4);
        ambientNativeBuffer.order(ByteOrder.nativeOrder());
        ambientBuffer = ambientNativeBuffer.asFloatBuffer();
        ambientBuffer.put(ambientColor);
        ambientBuffer.position(0);
        ByteBuffer diffuseNativeBuffer = ByteBuffer.allocateDirect(diffuseColor.length * 4);
        diffuseNativeBuffer.order(ByteOrder.nativeOrder());
        diffuseBuffer = diffuseNativeBuffer.asFloatBuffer();
        diffuseBuffer.put(diffuseColor);
        diffuseBuffer.position(0);
        ByteBuffer lightNativeBuffer = ByteBuffer.allocateDirect(lightPosition.length * 4);
        lightNativeBuffer.order(ByteOrder.nativeOrder());
        lightBuffer = lightNativeBuffer.asFloatBuffer();
        lightBuffer.put(lightPosition);
        lightBuffer.position(0);
        outerCube = new OuterCube();
        innerCube = new InnerCube();
    }

    /*
     * Method to Capture OpenGL Bitmap
     * */
    public Bitmap captureBitmap(int x, int y, int w, int h, GL10 gl) {

        // pixels receives the GL rows and flipped holds the reordered result; both need w*h ints.
        int[] pixels = new int[w * h];
        int[] flipped = new int[w * h];
        IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
        pixelBuffer.position(0);
        Bitmap bmp = null;
        try {
            // GL_RGBA with unsigned bytes returns one int per pixel, and the rows start at the
            // bottom of the surface.
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);
            // Swap the red and blue bytes and flip rows vertically for Android Bitmaps
            for (int i = 0; i < h; i++) {

                int sourceRow = i * w;
                // Row i lands at row h-i-1, so with h = 100 row 0 becomes row 99.
                int targetRow = (h - i - 1) * w;
                for (int j = 0; j < w; j++) {

                    int pix = pixels[sourceRow + j];
                    // The bytes at bits 16–23 and 0–7 trade places while alpha and green stay put:
                    // 0xFF0000FF becomes 0xFFFF0000.
                    int blue = (pix >> 16) & 0xff;
                    int red = (pix << 16) & 0x00ff0000;
                    int alphaGreen = pix & 0xff00ff00;
                    flipped[targetRow + j] = alphaGreen | red | blue;
                }
            }

            bmp = Bitmap.createBitmap(flipped, w, h, Bitmap.Config.ARGB_8888);

        }
        // Returning Null when GLException occurs
        catch (GLException e) {
            // The caller gets null instead of a Bitmap.
            return null;
        }

        return bmp;
    }
    public void setContext(Context context) {
        this.context = context;
    }

    public boolean handleTouch(MotionEvent event) {

        boolean result = true;
        float curX = event.getX();
        float curY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag is measured from where the finger goes down.
                touchX = curX;
                touchY = curY;
                result = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = curX - touchX;
                float dy = curY - touchY;
                // Moves in the top tenth of the surface (integer division: 1920 gives 192) are
                // ignored, the anchor stays where it was, and the method still returns true.
                if (curY < surfaceHeight / 10) break;
                // A 50-pixel downward drag adds 50 × 0.2 = 10 degrees of pitch.
                pitchAngle += dy * sensitivity;
                yawAngle += dx * sensitivity;
                // Re-anchoring makes each move add only the distance since the previous event.
                touchX = curX;
                touchY = curY;
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glTranslatef(0.0f, 0.0f, cubeDistance);
        gl.glScalef(0.8f, 0.8f, 0.8f);

        // Only a single 360 step is taken above 360; negative angles stay as they are.
        if (pitchAngle > 360) {
            pitchAngle -= 360;
        }
        if (yawAngle > 360) {
            yawAngle -= 360;
        }
        gl.glRotatef(pitchAngle, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(yawAngle, 0f, 1f, 0f);

        if (moveCameraEnabled) {
            // Applied after the rotations, so the shift runs along the rotated z axis.
            gl.glTranslatef(0.0f, 0.0f, 1.0f);
        }
        if (outerTransparent) {
            // Additive blending without a depth test lets hidden faces show through the outer
            // cube.
            gl.glEnable(GL10.GL_BLEND);
            gl.glDisable(GL10.GL_DEPTH_TEST);
        }
        gl.glColor4f(1.0f, 1.0f, 1.0f, brightness);
        outerCube.draw(gl, textureId);
        // The inner cube is drawn at half the outer scale, 0.4 overall.
        gl.glScalef(0.5f, 0.5f, 0.5f);
        if (innerTransparent) {
            gl.glColor4f(1.0f, 1.0f, 1.0f, brightness / 2);
        } else {
            // An opaque inner cube turns blending off; the next frame re-enables it only if the
            // outer cube is transparent.
            gl.glDisable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_DEPTH_TEST);
        }
        innerCube.draw(gl, textureId);

        pitchAngle += spinSpeedX;
        yawAngle += spinSpeedY;

        // Capture runs after drawing, on the rendering thread, over the full surface from the
        // corner at 0,0. The flag is cleared before the callback, so a new request made inside the
        // callback is kept for the next frame.
        if(screenshotRequested)
        {
            Bitmap bmp = captureBitmap(0,0,surfaceWidth,surfaceHeight,gl);
            screenshotRequested=false;
            host.onBitmapReady(bmp);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A zero height would divide by zero in the aspect ratio.
        if (height == 0) {
            height = 1;
        }
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 45.0f, ((float) width) / ((float) height), 0.1f, 100.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // context must have been set through setContext before the surface is created.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        brightness = preferences.getInt("brighnessofcube", 6) / 10.0f;

        // A stored value of 6 or less, including the default, gives 0.6 or less and is raised to
        // about 0.7.
        if(brightness<=0.6f)
            brightness=0.70000005f;

        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientBuffer);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuseBuffer);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightBuffer);
        gl.glEnable(GL10.GL_LIGHT0);
        gl.glColor4f(1.0f, 1.0f, 1.0f, brightness);
        // Source color scaled by its alpha is added to what is already there: additive blending.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        gl.glDisable(GL10.GL_DITHER);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        // Integer.valueOf throws NumberFormatException on a non-numeric stored string.
        int textureFilter = Integer.valueOf(preferences.getString("texture", "0"));


        // The default 6 gives a distance of -5; larger stored values bring the cube closer.
        cubeDistance = -((float) (11 - preferences.getInt("cubespeed", 6)));

        int xspeed = preferences.getInt("xaxisspeedvalue", 5);
        int yspeed = preferences.getInt("yaxisspeeddvalue", 5);


        spinSpeedX = xspeed / 10.0f;
        spinSpeedY = yspeed / 10.0f;

        moveCameraEnabled = preferences.getBoolean("mprefcubemovemtn", false);
        // The screenshot view never spins on its own
        spinSpeedX = 0.0f;
        spinSpeedY = 0.0f;
        outerTransparent = preferences.getBoolean("outercubetransparent", true);
        innerTransparent = preferences.getBoolean("innercubetransparent", false);
        outerCube.loadTexture(gl, context, textureFilter);
        innerCube.loadTexture(gl, context, textureFilter);
        // The initial blend and depth state follows the outer cube's transparency.
        if (outerTransparent) {
            gl.glEnable(GL10.GL_BLEND);
            gl.glDisable(GL10.GL_DEPTH_TEST);
        } else {
            gl.glDisable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_DEPTH_TEST);
        }

    }
}
