/*
 * Deprecated marker interface adding nothing to GLSurfaceView.Renderer's callbacks.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.opengl.GLSurfaceView;

@Deprecated
public interface LegacyRenderer extends GLSurfaceView.Renderer {
}
