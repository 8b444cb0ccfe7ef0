/*
 * Chooses the EGL config whose color channel sizes are nearest the requested ones, among configs
 * with at least the requested depth and stencil bits. The attribute list handed to EGL sets each
 * size as a minimum, and selectConfig then scores every config that EGL returns.
 */
package incredible.apps.amazing.cube.pro.gl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ComponentSizeChooser
        extends BaseConfigChooser {
    public ComponentSizeChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        super(new int[]{EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize, EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize, EGL10.EGL_NONE});
        this.attribValue = new int[1];
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    @Override
    public EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        EGLConfig bestConfig = null;
        // Starts above any plausible score, so the first qualifying config wins unless its score
        // is 1000 or more.
        int bestDistance = 1000;
        for (EGLConfig config : configs) {
            int distance2;
            int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            // With too few depth or stencil bits the config is skipped and the best score is kept.
            if (d < this.depthSize || s < this.stencilSize) {
                distance2 = bestDistance;
            } else {
                int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                int distance = (Math.abs(r - this.redSize) + Math.abs(g - this.greenSize)) + Math.abs(b - this.blueSize);
                // The score is the summed absolute difference of all four channels: wanting
                // 5,6,5,0 and seeing 8,8,8,8 gives 3+2+3+8 = 16.
                distance2 = Math.abs(a - this.alphaSize) + distance;
                // Only a strictly lower score replaces the best, so ties keep the earlier config.
                if (distance2 >= bestDistance) {
                    distance2 = bestDistance;
                }
                else {
                    bestConfig = config;
                }
            }
            bestDistance = distance2;
        }
        return bestConfig;
    }

    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        // Reads one attribute into the shared one-element array; a failed query yields
        // defaultValue, which is 0 at every call here.
        if (egl.eglGetConfigAttrib(display, config, attribute, this.attribValue)) {
            return this.attribValue[0];
        }
        return defaultValue;
    }

    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    protected int depthSize;
    protected int stencilSize;
    private int[] attribValue;
}
