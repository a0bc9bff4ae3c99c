/*
 * Single-method callback that receives a Signal paired with an arbitrary value.
 */
package unnamed;

public interface ResultCallback {
    void deliver(Signal signal, Object value);
}
