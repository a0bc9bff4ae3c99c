/*
 * Generated record of LiveKit's Rust-core bindings, written from its callers: the options of a remote data track's subscription (RemoteDataTrack.subscribeWithOptions).
 * No file reads or sets a field of it, and no converter in the tree shows one, so it holds none
 * (its converter, SubscribeOptionsConverter, writes it as an empty record).
 */
package unnamed;

public final class SubscribeOptions {
}
