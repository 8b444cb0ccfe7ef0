package incredible.apps.amazing.cube.pro.gl;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A generic GL Thread. Takes care of initializing EGL and GL. Delegates
 * to a Renderer instance to do the actual drawing. Can be configured to
 * render continuously or on request.
 *
 * All potentially blocking synchronization is done through the
 * lock object.
 *
 */
class GLThread extends Thread {
    /**
     * The EglHelper is not built here; runLoop creates it on the GL thread itself.
     */
    GLThread(GLSurfaceView.Renderer renderer, GLSurfaceView.EGLConfigChooser chooser, GLSurfaceView.EGLContextFactory contextFactory,
            GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory, GLSurfaceView.GLWrapper wrapper) {
        this.renderer = renderer;
        this.configChooser = chooser;
        this.contextFactory = contextFactory;
        this.windowSurfaceFactory = surfaceFactory;
        this.glWrapper = wrapper;
    }

    @Override
    public void run() {
        // The thread id in the name tells apart several GL threads running at once.
        setName("GLThread " + getId());

        try {
            runLoop();
        } catch (final InterruptedException e) {
            // fall thru and exit normally
        } finally {
            // This runs even if runLoop throws. It sets exitRequested and drops EGL ownership, so
            // surfaceDestroyed() waiters stop blocking once the thread is gone.
            lock.threadExiting(this);
        }
    }

    /*
     * This private method should only be called inside a
     * synchronized(lock) block.
     */
    private void releaseEglSurface() {
        // The guard makes repeat calls no-ops. This runs on every paused pass, on surface loss and
        // in the final cleanup.
        if (hasEglContext) {
            hasEglContext = false;
            eglHelper.destroySurface();
            lock.releaseEglContext(this);
        }
    }

    /**
     * Each pass decides under the lock whether to drain events or draw a frame. The GL work then
     * runs outside the lock, so callers on other threads are not blocked while a frame is drawn.
     */
    private void runLoop() throws InterruptedException {
        eglHelper = new EglHelper(configChooser, contextFactory, windowSurfaceFactory, glWrapper);

        /*
         * This is our main activity thread's loop, we go until
         * asked to quit.
         */

        boolean surfaceCreatedPending = true;
        // Starts true so the first frame always reaches onSurfaceChanged.
        boolean surfaceChangePending = true;
        Runnable event = null;

        // Stays null until createGlInterface runs. The first context acquisition forces that
        // before onSurfaceCreated sees it.
        GL10 gl = null;

        try {
            while (true) {
            	// Checked before retaking the lock, so an exit raised while a frame was drawn ends
            	// the loop at once.
            	if(shouldExit()) {
            		break;
            	}
                boolean createEglContext = false;
                boolean createGlInterface;
                boolean processEvents;
                int w;
                int h;
                synchronized (lock) {
                    while (true) {

                        // While paused, the surface and context are released and no frame
                        // qualifies, so the thread ends up in lock.wait().
                        if (paused) {
                            releaseEglSurface();
                        }

                        // eglReleased tells surfaceDestroyed() that the GL side has let go of the
                        // surface. The notifyAll wakes it from its wait.
                        if (!hasSurface) {
                            if (!eglReleased) {
                                releaseEglSurface();
                                eglReleased = true;
                                lock.notifyAll();
                            }
                        } else {
                            if (!hasEglContext) {
                                // acquireEglContext never blocks. If another thread owns the
                                // context, this pass falls through to lock.wait().
                                if (lock.acquireEglContext(this)) {
                                    hasEglContext = true;
                                    eglHelper.initialize();
                                    // A fresh context must be drawn even in render-on-request
                                    // mode. createEglContext later forces a new GL interface and
                                    // onSurfaceCreated.
                                    renderPending = true;
                                    createEglContext = true;
                                }
                            }
                        }

                        // Returning still runs the finally block, which releases the surface and
                        // finishes EGL.
                        if (exitRequested) {
                            return;
                        }

                        // This path only drains the event queue. w and h are zeroed just to be
                        // definitely assigned; the pass continues before using them.
                        if (renderRequested) {
                            renderRequested = false;
                            processEvents = true;
                            createGlInterface = false;
                            w = 0;
                            h = 0;
                            break;
                        }
                        // RENDERMODE_CONTINUOUSLY draws on every pass. RENDERMODE_WHEN_DIRTY draws
                        // only while renderPending is set.
                        if (!paused && hasSurface && hasEglContext && width > 0
                                && height > 0 && ( (renderPending) || (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) )) {

                            // A size change rebuilds the GL interface, which in turn triggers
                            // onSurfaceChanged.
                            createGlInterface = sizeChanged;

                            w = width;
                            h = height;
                            sizeChanged = false;
                            renderPending = false;

                            // the surface is back: wake surfaceDestroyed() waiters and rebuild the GL interface
                            if (hasSurface && eglReleased) {
                                eglReleased = false;
                                lock.notifyAll();
                                createGlInterface = true;
                            }
                            processEvents = false;

                            // Avoid waiting for events when there's some work to do
                            break;
                        }

                        /*
                         * Wait for work to do.
                         */
                        lock.wait();
                    }

                } // end of synchronized(lock)

                // Events run outside the lock. The queue is guarded by this thread's own monitor,
                // not by lock.
                if (processEvents) {
                    while (true) {
                    	event = dequeueEvent();
                        if(event == null) {
                            break;
                        }
                        event.run();
                        // Exit is checked between events so a long queue cannot delay shutdown.
                        if(shouldExit()) {
                        	return;
                        }
                    }
                    continue;
                }

                // A new context invalidates the old GL interface and needs onSurfaceCreated again.
                if(createEglContext) {
                	createGlInterface = true;
                	surfaceCreatedPending = true;
                }

                if(createGlInterface) {
                    // Every new GL interface is followed by onSurfaceChanged with the current
                    // size.
                    gl = (GL10) eglHelper.createGlInterface(surfaceHolder);
                    surfaceChangePending = true;
                }

                if(surfaceCreatedPending) {
                    renderer.onSurfaceCreated(gl, eglHelper.eglConfig);
                    surfaceCreatedPending = false;
                }

                /*
                 * Handle size changes.
                 */
                if(surfaceChangePending) {
                    renderer.onSurfaceChanged(gl, w, h);
                    surfaceChangePending = false;
                }

                /*
                 * Now draw the current frame.
                 */
                if(w > 0 && h > 0) {
                    renderer.onDrawFrame(gl);
                    // A lost context goes with its surface and display; the next pass makes new ones.
                    if (!eglHelper.swap()) {
                        synchronized (lock) {
                            releaseEglSurface();
                            eglHelper.finish();
                        }
                    }
                    Thread.sleep(10L);
                }
            }
        } finally {
            /*
             * clean-up everything...
             */
            synchronized (lock) {
                // The surface is destroyed before finish(), all under the lock.
                releaseEglSurface();
                eglHelper.finish();
            }
        }
    }

    private boolean shouldExit() {
        synchronized (lock) {
            return exitRequested;
        }
    }

    /**
     * Removal from the front keeps events in FIFO order. Code adding to eventQueue must also
     * synchronize on this thread object.
     */
    private Runnable dequeueEvent() {
    	synchronized(this) {
    		Runnable event = null;
    		if(eventQueue.size() > 0) {
    			event = eventQueue.remove(0);
    		}

    		return event;
    	}
    }

    /*
     * Called by another thread to request termination.
     */
    public void requestExitAndWait() {
        // don't call this from GLThread thread or it is a guaranteed
        // deadlock!
        synchronized(lock) {
            // The GL thread must not call this: join() would wait on itself. An interrupt during
            // join() is re-flagged and the method returns without waiting further.
            exitRequested = true;
        	lock.notifyAll();
        }

        try {
			this.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
    }

    public void onPause() {
        synchronized (lock) {
            paused = true;
            // Ensure the GLThread will get paused
            lock.notifyAll();
        }
    }

    /**
     * renderPending makes sure a frame is drawn after resume even in render-on-request mode.
     */
    public void onResume() {
        synchronized (lock) {
            paused = false;
            renderPending = true;
            // Ensure the GLThread will get resumed
            lock.notifyAll();
        }
    }

    /**
     * The holder is set before the lock is taken; createGlInterface reads it on the GL thread.
     */
    public void surfaceCreated(SurfaceHolder holder) {
    	this.surfaceHolder = holder;
        synchronized (lock) {
            hasSurface = true;
            // Ensure the GLThread will get the surface
            lock.notifyAll();
        }
    }

    /**
     * Blocks the caller until the GL thread has released the surface, it has died, or exit was
     * requested.
     */
    public void surfaceDestroyed() {
        synchronized (lock) {
            hasSurface = false;
            // Ensure the GLThread will lose the surface
            lock.notifyAll();
            while((!eglReleased) && (isAlive()) && (!exitRequested)) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Only RENDERMODE_WHEN_DIRTY or RENDERMODE_CONTINUOUSLY is accepted. Only a switch to
     * continuous needs a wake-up.
     */
    public void setRenderMode(int renderMode) {
        if ( !((GLSurfaceView.RENDERMODE_WHEN_DIRTY <= renderMode) && (renderMode <= GLSurfaceView.RENDERMODE_CONTINUOUSLY)) ) {
            throw new IllegalArgumentException("renderMode");
        }
        synchronized(lock) {
            this.renderMode = renderMode;
            if(renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
                lock.notifyAll();
            }
        }
    }

    /**
     * A width or height of 0 keeps the frame path from drawing. sizeChanged makes the next frame
     * rebuild the GL interface and call onSurfaceChanged.
     */
    public void setSize(int w, int h) {
        synchronized (lock) {
            width = w;
            height = h;
            sizeChanged = true;
            // Ensure renderer receives onSurfaceChanged
            lock.notifyAll();
        }
    }

    private ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();
    /**
     * Each GLThread has its own manager whose owner is this thread, so eglOwner lives on this
     * instance.
     */
    private final GLThreadManager lock = new GLThreadManager(this);

    private boolean hasSurface;
    /**
     * Public because GLThreadManager.threadExiting writes it directly.
     */
    public boolean  exitRequested = false;
    private boolean paused;
    private boolean hasEglContext;
    private boolean eglReleased;
    private int     width = 0;
    private int     height = 0;
    private int     renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private boolean sizeChanged = true;
    public SurfaceHolder surfaceHolder;

    // Once the thread is started, all accesses to the following member
    // variables are protected by the lock monitor
    private boolean renderRequested;
    private boolean renderPending = true;


    // End of member variables protected by the lock monitor.

    private GLSurfaceView.EGLConfigChooser configChooser;
    private GLSurfaceView.EGLContextFactory contextFactory;
    private GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory;
    private GLSurfaceView.GLWrapper glWrapper;
    private GLSurfaceView.Renderer renderer;
    private EglHelper eglHelper;

    /**
     * The thread that currently owns the EGL context, managed by GLThreadManager.
     */
    GLThread eglOwner;
}
