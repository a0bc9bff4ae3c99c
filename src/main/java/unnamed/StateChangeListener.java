/*
 * Callback reporting a readiness flag together with an int value on each change.
 */
package unnamed;

public interface StateChangeListener {
    void onStateChanged(boolean ready, int eyeToAdb);
}
