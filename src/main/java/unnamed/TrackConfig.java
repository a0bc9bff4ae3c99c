/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.StructConverter2): its eleven fields in the order they are serialized, read
 * by the record-style accessors that the converter calls. The converter builds it through Kotlin's
 * constructor form, with a trailing DefaultConstructorMarker that is always null.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public record TrackConfig(
        long id, String label, long sequence, String kind, String source, OptionsRecord options,
        List<ItemRecord> items, String description, String tag, Map<String, String> attributes,
        Inner extra) {

    public TrackConfig(
            long id, String label, long sequence, String kind, String source, OptionsRecord options,
            List<ItemRecord> items, String description, String tag, Map<String, String> attributes,
            Inner extra, DefaultConstructorMarker marker) {
        this(id, label, sequence, kind, source, options, items, description, tag, attributes, extra);
    }
}
