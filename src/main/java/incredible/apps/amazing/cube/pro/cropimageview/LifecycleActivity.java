package incredible.apps.amazing.cube.pro.cropimageview;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity base that forwards onCreate, onStart, onStop and onDestroy to its listeners. Each
 * listener is called after the framework call, in the order the listeners were registered.
 */
abstract class LifecycleActivity extends Activity {
    private final ArrayList listeners = new ArrayList();

    public void removeListener(LifecycleListener paramLifecycleListener) {
        this.listeners.remove(paramLifecycleListener);
    }

    /**
     * Duplicates are ignored, so a listener gets one callback per event however often it is added.
     */
    public void addListener(LifecycleListener paramLifecycleListener) {
        if (!this.listeners.contains(paramLifecycleListener))
            this.listeners.add(paramLifecycleListener);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // A listener must not add or remove listeners inside a callback, because the ArrayList
        // iterator would throw ConcurrentModificationException.
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext())
            ((LifecycleListener) localIterator.next()).onCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext())
            ((LifecycleListener) localIterator.next()).onDestroy(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext())
            ((LifecycleListener) localIterator.next()).onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext())
            ((LifecycleListener) localIterator.next()).onStop(this);
    }
}
