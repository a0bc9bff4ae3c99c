/*
 * Generated record of LiveKit's Rust-core bindings, written from its callers: the text-stream options that OutgoingDataStreamManager's streamText and sendText pass on (RoomService.joinRoom, publishTrack).
 * No file reads or sets a field of it, and no converter in the tree shows one, so it holds none
 * (its converter, SessionRequestConverter, writes it as an empty record).
 */
package unnamed;

public final class SessionRequest {
}
