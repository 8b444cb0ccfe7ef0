/*
 * Lets other objects follow an activity's lifecycle without subclassing it. Listeners are
 * registered with addListener and kept in registration order. Each of onCreate, onStart, onStop
 * and onDestroy first runs the framework step and then calls the matching callback on every
 * registered listener, passing the activity. Only these four callbacks are forwarded, and a
 * listener added after a step has run won't see that step.
 */
package incredible.apps.amazing.cube.pro.cropimageview;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

abstract class LifecycleActivity extends Activity {
    /**
     * Registration order is dispatch order; duplicates are kept out by addListener.
     */
    private final ArrayList<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeListener(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    public void addListener(LifecycleListener listener) {
        // The contains check uses equals, so adding the same listener twice registers it once.
        if (!this.listeners.contains(listener))
            this.listeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (LifecycleListener listener : this.listeners)
            listener.onCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleListener listener : this.listeners)
            listener.onDestroy(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener listener : this.listeners)
            listener.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : this.listeners)
            listener.onStop(this);
    }
}
