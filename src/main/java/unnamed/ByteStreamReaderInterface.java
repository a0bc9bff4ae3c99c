/* Generated object interface of LiveKit's Rust-core bindings, written from its implementer ByteStreamReader: an incoming byte stream. */
package unnamed;

import io.livekit.uniffi.ClientException;
import kotlin.coroutines.Continuation;

public interface ByteStreamReaderInterface {
    Frame info();

    Object next(Continuation<? super byte[]> continuation) throws ClientException;

    Object readAll(Continuation<? super byte[]> continuation) throws ClientException;
}
