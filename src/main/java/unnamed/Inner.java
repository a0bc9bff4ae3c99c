/*
 * Generated record of LiveKit's Rust-core bindings, written from its callers: the optional value of OptionalFfiConverter2 (StructRecord.optionalValue, TrackConfig.extra).
 * No file reads or sets a field of it, and no converter in the tree shows one, so it holds none
 * (its converter, InnerConverter, writes it as an empty record).
 */
package unnamed;

public final class Inner {
}
