/*
 * Generated record of LiveKit's Rust-core bindings, written from its callers: the element of ItemListConverter's list (TrackConfig.items).
 * No file reads or sets a field of it, and no converter in the tree shows one, so it holds none
 * (its converter, ItemRecordConverter, writes it as an empty record).
 */
package unnamed;

public final class ItemRecord {
}
