/*
 * Generated record of LiveKit's Rust-core bindings, written from its callers: a remote data track's pipeline options (RemoteDataTrack.setPipelineOptions).
 * No file reads or sets a field of it, and no converter in the tree shows one, so it holds none
 * (its converter, PipelineOptionsConverter, writes it as an empty record).
 */
package unnamed;

public final class PipelineOptions {
}
