/*
 * Callbacks that LifecycleActivity runs after each of its create, start, stop and destroy steps,
 * each given the activity that raised it.
 */
package incredible.apps.amazing.cube.pro.cropimageview;

public interface LifecycleListener {
    void onCreate(LifecycleActivity activity);

    void onDestroy(LifecycleActivity activity);

    void onStart(LifecycleActivity activity);

    void onStop(LifecycleActivity activity);
}
