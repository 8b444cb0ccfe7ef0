/*
 * Manages one EGL display, config, context and window surface for rendering on a thread.
 * initialize obtains the display, chooses the config and creates the context, skipping any piece
 * already present. createGlInterface then binds a window surface to the context and returns the GL
 * interface, and swap presents frames. destroySurface releases only the surface, while finish
 * releases the context and display so that the next initialize rebuilds them.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

class EglHelper {
    private EGL10 egl;
    private EGLDisplay eglDisplay;
    private EGLSurface eglSurface;
    private EGLContext eglContext;
    /**
     * Null means EGL must be initialized and a config chosen again.
     */
    EGLConfig eglConfig;
    private GLSurfaceView.EGLConfigChooser configChooser;
    private GLSurfaceView.EGLContextFactory contextFactory;
    private GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    private GLSurfaceView.GLWrapper glWrapper;

    public EglHelper(GLSurfaceView.EGLConfigChooser eglConfigChooser,
            GLSurfaceView.EGLContextFactory eglContextFactory,
            GLSurfaceView.EGLWindowSurfaceFactory eglWindowSurfaceFactory, GLSurfaceView.GLWrapper glWrapper) {
        configChooser = eglConfigChooser;
        contextFactory = eglContextFactory;
        surfaceFactory = eglWindowSurfaceFactory;
        this.glWrapper = glWrapper;
    }

    public GL createGlInterface(SurfaceHolder holder) {
        // An existing surface is unbound and destroyed first, since the new one replaces it.
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglMakeCurrent(eglDisplay,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            surfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
        }
            eglSurface = surfaceFactory.createWindowSurface(egl, eglDisplay, eglConfig, holder);

        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("createWindowSurface failed");
        }
        // Binding the surface for both draw and read makes the context current on this thread.
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed.");
        }
        GL gl = eglContext.getGL();
        // An optional wrapper may replace the returned GL object.
        if (glWrapper != null) {
            gl = glWrapper.wrap(gl);
        }
        return gl;
    }

    public void initialize() {
        /*
         * Get an EGL instance
         */
        if (egl == null) {
            egl = (EGL10) EGLContext.getEGL();
        }

        /*
         * Get to the default display.
         */
        if (eglDisplay == null) {
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        }

        /*
         * We can now initialize EGL for that display
         */
        if (eglConfig == null) {
            // Receives the major and minor EGL version.
            int[] version = new int[2];
            egl.eglInitialize(eglDisplay, version);
            // Choosing a config needs an initialized display, so it runs right after
            // eglInitialize.
            eglConfig = configChooser.chooseConfig(egl, eglDisplay);
        }

        if (eglContext == null) {
            eglContext = contextFactory.createContext(egl, eglDisplay, eglConfig);
            if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
                throw new RuntimeException("createContext failed");
            }
        }

        // No surface is attached after this; createGlInterface must run before swap.
        eglSurface = null;
    }

    public boolean swap() {
        // Presents the back buffer; eglGetError then reports the result of this call.
        egl.eglSwapBuffers(eglDisplay, eglSurface);

        // false when the EGL context was lost
        return egl.eglGetError() != EGL11.EGL_CONTEXT_LOST;
    }

    public void destroySurface() {
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            // The surface is unbound first so it is not current when destroyed.
            egl.eglMakeCurrent(eglDisplay,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            surfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
            eglSurface = null;
        }
    }

    public void finish() {
        // This leaves eglSurface alone, so destroySurface should be called before it.
        if (eglContext != null) {
            contextFactory.destroyContext(egl, eglDisplay, eglContext);
            eglContext = null;
        }
        if (eglDisplay != null) {
            egl.eglTerminate(eglDisplay);
            eglDisplay = null;
            // its config went with it, so initialize() sets the display up again
            eglConfig = null;
        }
    }
}
