/*
 * Supplies the EGL context for the GL thread and destroys it on the same display when that thread
 * is done with it.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Makes the OpenGL ES 1 context the GL thread draws with, sharing nothing.
 */
class DefaultContextFactory implements GLSurfaceView.EGLContextFactory {

	@Override
	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
		// EGL_NO_CONTEXT shares no textures or buffers with another context. The null attribute
		// list asks for no client version, which gives the default ES 1.x context.
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
	}

	@Override
	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		egl.eglDestroyContext(display, context);
	}
}
