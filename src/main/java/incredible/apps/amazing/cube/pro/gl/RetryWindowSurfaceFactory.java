/*
 * Creates EGL window surfaces by retrying until one is produced, and destroys them directly
 * through EGL.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class RetryWindowSurfaceFactory
        implements GLSurfaceView.EGLWindowSurfaceFactory {
    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object surface) {
        EGLSurface result = null;
        // Exceptions from creation are swallowed and each failed attempt waits 10 ms. There is no
        // attempt limit and an interrupt does not end the loop, so the method returns only once a
        // non-null surface exists.
        while (result == null) {
            try {
                try {
                    result = egl.eglCreateWindowSurface(display, config, surface, null);
                } catch (Throwable t) {
                    // keep retrying until a surface is created
                }
                if (result != null) {
                    break;
                }
                Thread.sleep(10);
            } catch (InterruptedException ie) {
            }
        }
        return result;
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
