/* Turns the error buffer of a failed native call into the call's declared error. */
package uniffi.livekit_net;

public interface RustCallErrorHandler<E extends Exception> {
    E lift(RustBuffer.ByValue errorBuf);
}
