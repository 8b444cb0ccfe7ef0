/*
 * Picks an EGL configuration in two passes: EGL first lists every config that matches the
 * attribute list given at construction, then a subclass picks one of them. An empty match list or
 * a null pick throws IllegalArgumentException.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class BaseConfigChooser
        implements GLSurfaceView.EGLConfigChooser {
    public BaseConfigChooser(int[] configSpec) {
        this.configSpec = configSpec;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] num_config = new int[1];
        // The first call passes no array, only to learn how many configs match.
        egl.eglChooseConfig(display, configSpec, null, 0, num_config);
        int numConfigs = num_config[0];
        if (numConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[numConfigs];
        egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
        EGLConfig config = selectConfig(egl, display, configs);
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return config;
    }
    abstract EGLConfig selectConfig(EGL10 egl,
            EGLDisplay display, EGLConfig[] configs);
    /**
     * EGL attribute list of name/value pairs, ending in EGL_NONE.
     */
    protected int[] configSpec;
}
