package incredible.apps.amazing.cube.pro.gl;

/**
 * All methods lock this object, the same monitor GLThread uses for its state and waits.
 */
class GLThreadManager {
	private final GLThread owner;
	
    GLThreadManager(GLThread owner) {
		this.owner = owner;
	}
    
	/*
     * Marks the thread as exiting and gives up its ownership
     * of the EGL context.
     */
    public synchronized void threadExiting(GLThread thread) {
        thread.exitRequested = true;
        if (owner.eglOwner == thread) {
        	owner.eglOwner = null;
            
        }
        notifyAll();
    }

    /*
     * Tries once to acquire the right to use an EGL
     * context. Does not block.
     *
     * @return true if the right to use an EGL context was acquired.
     */
    public synchronized boolean acquireEglContext(GLThread thread) {
        // A thread that already holds ownership gets true again, so repeat calls are harmless.
        if (owner.eglOwner == thread || owner.eglOwner == null) {
        	owner.eglOwner = thread;
            notifyAll();
            return true;
        }
        return false;
    }

    
    public synchronized void releaseEglContext(GLThread thread) {
        if (owner.eglOwner == thread) {
        	owner.eglOwner = null;
        }
        notifyAll();
    }
}
