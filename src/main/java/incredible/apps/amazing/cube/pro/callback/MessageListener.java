/*
 * Callback receiving a single text message per onMessage call.
 */
package incredible.apps.amazing.cube.pro.callback;

public interface MessageListener {
    void onMessage(String message);
}
