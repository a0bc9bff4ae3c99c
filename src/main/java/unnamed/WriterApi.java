/* Generated object interface of LiveKit's Rust-core bindings, written from its implementer TextStreamWriter: an outgoing text stream. */
package unnamed;

import io.livekit.uniffi.ClientException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface WriterApi {
    Token getInfo();

    Object isOpen(Continuation<? super Boolean> continuation);

    Object closeWithReason(String reason, Continuation<? super Unit> continuation) throws ClientException;

    Object close(Continuation<? super Unit> continuation) throws ClientException;

    Object write(String text, Continuation<? super Unit> continuation) throws ClientException;
}
