/*
 * Gives empty bodies for all four LifecycleListener callbacks, so a subclass overrides only the
 * ones it needs.
 */
package incredible.apps.amazing.cube.pro.cropimageview;

public class LifecycleAdapter implements LifecycleListener {
    @Override
    public void onCreate(LifecycleActivity activity) {
    }

    @Override
    public void onDestroy(LifecycleActivity activity) {
    }

    @Override
    public void onStart(LifecycleActivity activity) {
    }

    @Override
    public void onStop(LifecycleActivity activity) {
    }
}
