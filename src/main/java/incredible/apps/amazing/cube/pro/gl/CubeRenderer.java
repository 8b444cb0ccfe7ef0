/*
 * Draws a textured outer cube with a half-size inner cube inside it, spinning by a fixed step each
 * frame and turned further by finger drags. onSurfaceCreated reads shared preferences for
 * brightness, distance, spin speeds, rotation, camera shift and transparency, then sets up
 * lighting and loads both cubes' textures. onSurfaceChanged sets the perspective projection and
 * records the view height, and onDrawFrame uses these fields on every frame. handleTouch changes
 * the same pitch and yaw angles that onDrawFrame advances, so drags and automatic spin add up.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLU;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CubeRenderer
        implements LegacyRenderer {
    /**
     * Alpha used for the outer cube; the inner cube gets half of it when transparent.
     */
    float brightness;
    private Context context;
    private float spinSpeedX = 0.5f;
    private float spinSpeedY = 0.5f;
    private float pitchAngle;
    private float yawAngle;
    /**
     * Z translation applied each frame; a negative value moves the cube away from the viewer.
     */
    private float cubeDistance = -5.0f;
    private int textureId = 0;
    private FloatBuffer diffuseBuffer;
    private boolean innerTransparent = true;
    private float[] lightPosition;
    private float[] ambientColor;
    private int viewHeight;
    private final float sensitivity = 0.2f;
    private float touchX;
    private float touchY;
    float offsetX = 0.0f;
    float offsetY = 0.0f;
    private boolean outerTransparent = true;
    private boolean rotationEnabled = true;
    private boolean moveCameraEnabled = false;
    private float[] diffuseColor;
    private FloatBuffer lightBuffer;
    private OuterCube outerCube;
    private FloatBuffer ambientBuffer;

    public CubeRenderer() {
        ambientColor = new float[]{0.5f, 0.5f, 0.5f, 1.0f};
        diffuseColor = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
        lightPosition = new float[]{0.0f, 0.0f, 2.0f, 1.0f};
        // Lighting values are copied into direct native-order buffers because glLightfv reads them
        // through FloatBuffers; position is reset to 0 so reading starts at the first value.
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

    public void reset() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns true only for ACTION_MOVE. All other actions are reported as unhandled.
     */
    public boolean handleTouch(MotionEvent event) {
        boolean result = true;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag is measured from where the finger goes down.
                touchX = x;
                touchY = y;
                result = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - touchX;
                float dy = y - touchY;
                // Moves in the top tenth of the view are ignored and leave the anchor where it
                // was; with viewHeight 1920 the cut-off is y = 192 (integer division). Such moves
                // still return true.
                if (y >= viewHeight / 10) {
                    // Vertical drag pitches and horizontal drag yaws: a 50-pixel sideways drag
                    // adds 50 × 0.2 = 10 degrees.
                    pitchAngle += dy * sensitivity;
                    yawAngle += dx * sensitivity;
                    touchX = x;
                    touchY = y;
                    break;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        // Matrix order: push the cube away, shrink it to 0.8, then pitch and yaw about the cube's
        // own center.
        gl.glTranslatef(0.0f, 0.0f, cubeDistance);
        gl.glScalef(0.8f, 0.8f, 0.8f);
        // An angle is brought back by one 360 step only when it is above 360; values below zero
        // are left as they are.
        if (pitchAngle > 360.0f) {
            pitchAngle -= 360.0f;
        }
        if (yawAngle > 360.0f) {
            yawAngle -= 360.0f;
        }
        gl.glRotatef(pitchAngle, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(yawAngle, 0.0f, 1.0f, 0.0f);
        if (moveCameraEnabled) {
            // Applied after the rotations, so the shift runs along the rotated z axis.
            gl.glTranslatef(0.0f, 0.0f, 1.0f);
        }
        if (outerTransparent) {
            // With blending (additive, set in onSurfaceCreated) and no depth test, faces behind
            // show through.
            gl.glEnable(GL10.GL_BLEND);
            gl.glDisable(GL10.GL_DEPTH_TEST);
        }
        gl.glColor4f(1.0f, 1.0f, 1.0f, brightness);
        outerCube.draw(gl, textureId);
        // The inner cube is drawn at half the outer scale, 0.4 overall.
        gl.glScalef(0.5f, 0.5f, 0.5f);
        if (innerTransparent) {
            gl.glColor4f(1.0f, 1.0f, 1.0f, brightness / 2.0f);
        } else {
            // An opaque inner cube switches blending off and depth testing on; the next frame
            // turns them back only if the outer cube is transparent.
            gl.glDisable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_DEPTH_TEST);
        }
        innerCube.draw(gl, textureId);
        // Automatic spin: the default xspeed of 5 gives 0.5 degrees per frame.
        pitchAngle += spinSpeedX;
        yawAngle += spinSpeedY;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A zero height would divide by zero in the aspect ratio.
        if (height == 0) {
            height = 1;
        }
        viewHeight = height;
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
        // The stored value is divided by 10; the default 6 gives alpha 0.6.
        brightness = preferences.getInt("brighnessofcube", 6) / 10.0f;
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientBuffer);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuseBuffer);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightBuffer);
        gl.glEnable(GL10.GL_LIGHT0);
        gl.glColor4f(1.0f, 1.0f, 1.0f, brightness);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        gl.glDisable(GL10.GL_DITHER);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

        // Integer.valueOf throws NumberFormatException if the stored string is not a number.
        int textureFilter = Integer.valueOf(preferences.getString("texture", "0"));
        // The default 6 gives a distance of -5; a stored 10 gives -1, bringing the cube closer.
        cubeDistance = -((float) (11 - preferences.getInt("cubespeed", 6)));
        int xspeed = preferences.getInt("xaxisspeedvalue", 5);
        int yspeed = preferences.getInt("yaxisspeeddvalue", 5);
        spinSpeedX = xspeed / 10.0f;
        spinSpeedY = yspeed / 10.0f;
        rotationEnabled = preferences.getBoolean("rotationenabled", Defaults.rotationEnabledDefault);
        moveCameraEnabled = preferences.getBoolean("mprefcubemovemtn", false);
        // Turning rotation off stops only the automatic spin; drags still turn the cube.
        if (!rotationEnabled) {
            spinSpeedX = 0.0f;
            spinSpeedY = 0.0f;
        }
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

    private InnerCube innerCube;
}
