/*
 * Declares the callbacks a listener receives: properties, a resource registry, start, progress and
 * finish for a packet with key, value and flag, completion, and errors.
 */
package unnamed;

import java.util.Properties;

public interface StatusListener extends BaseListener {
    void onProperties(Properties props);

    void onFrame(ResourceRegistry registry);

    void onStart(Packet packet, String key, String value, String detail, boolean flag);

    void onComplete();

    void onProgress(Packet packet, String key, String value, boolean flag, long amount);

    void onError(Exception e);

    void onFinish(Packet packet, String key, String value, String detail, boolean flag, long amount);
}
