/*
 * Converts an error payload buffer into a value, usually an exception, for the call-status checks.
 */
package uniffi.livekit_datatrack;

public interface Lifter<E> {
    E lift(RustBuffer.ByValue value);
}
