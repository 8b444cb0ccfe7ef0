/*
 * Connects the wallpaper engine's lifecycle callbacks to a dedicated GLThread that draws a
 * CubeRenderer. The constructor builds the renderer and starts the thread at once, with an RGB565
 * config chooser, a plain context factory and a retrying window surface factory. Later surface,
 * size and visibility events are forwarded to that thread, and touches go to the renderer.
 * onDestroy stops the thread and waits for it to end.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * The wallpaper's engine: a GLThread draws CubeRenderer on the wallpaper surface, follows its
 * size and visibility, and touch drags turn the cube.
 */
public class CubeWallpaperEngine extends WallpaperService.Engine {
	final CubeRenderer renderer;
	final GLThread glThread;

	public CubeWallpaperEngine(WallpaperService service) {
		// Engine is a non-static inner class of WallpaperService, so its constructor must be
		// called on the outer service instance.
		service.super();
		renderer = new CubeRenderer();
		renderer.setContext(service);
		glThread = new GLThread(renderer, new Rgb565ConfigChooser(true), new DefaultContextFactory(),
				new RetryWindowSurfaceFactory(), null);
		glThread.start();
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		// Without this the engine's onTouchEvent is never called, and drags could not turn the
		// cube.
		setTouchEventsEnabled(true);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			glThread.onResume();
		} else {
			glThread.onPause();
		}
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		glThread.surfaceCreated(holder);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		glThread.setSize(width, height);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		// The GL thread lets go of the surface before the superclass handles its destruction.
		glThread.surfaceDestroyed();
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		renderer.handleTouch(event);
		super.onTouchEvent(event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		glThread.requestExitAndWait();
	}
}
