/*
 * Generated record of LiveKit's Rust-core bindings, written from its callers: the first value of
 * the pair (kotlin.Pair) that RecordPairConverter converts.
 * No file reads or sets a field of it, and no converter in the tree shows one, so it holds none
 * (its converter, ElementOneConverter, writes it as an empty record).
 */
package unnamed;

public final class ElementOne {
}
