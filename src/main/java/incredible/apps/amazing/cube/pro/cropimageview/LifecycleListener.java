package incredible.apps.amazing.cube.pro.cropimageview;

/**
 * Each callback receives the dispatching activity, after that activity's own super call.
 */
public abstract interface LifecycleListener {
    public abstract void onCreate(LifecycleActivity paramLifecycleActivity);

    public abstract void onDestroy(LifecycleActivity paramLifecycleActivity);

    public abstract void onStart(LifecycleActivity paramLifecycleActivity);

    public abstract void onStop(LifecycleActivity paramLifecycleActivity);
}
