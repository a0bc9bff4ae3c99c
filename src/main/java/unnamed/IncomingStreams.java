/* Generated object interface of LiveKit's Rust-core bindings, written from its implementer IncomingStreamQueue: the queue of a manager's opened and closed incoming streams. */
package unnamed;

import kotlin.coroutines.Continuation;

public interface IncomingStreams {
    void closeQueue();

    Object nextOpened(Continuation<? super DataRecord> continuation);

    Object nextClosed(Continuation<? super ScalarPair> continuation);
}
