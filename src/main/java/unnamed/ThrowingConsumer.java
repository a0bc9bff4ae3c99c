/*
 * Callback that takes one Packet and may throw any checked exception.
 */
package unnamed;

public interface ThrowingConsumer {
    void accept(Packet packet) throws Exception;
}
