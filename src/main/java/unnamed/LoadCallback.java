/*
 * Callback for a load attempt: an error with its exception, success, and a finish notice.
 */
package unnamed;

public interface LoadCallback {
    void onError(Exception exc);

    void onFinished();

    void onSuccess();
}
