/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.ValueRecordConverter): a forwarded log entry's five fields in the order they
 * are serialized, read by the record-style accessors that the converter calls. The constructor with
 * the trailing DefaultConstructorMarker is the form the converter calls.
 */
package unnamed;

import io.livekit.uniffi.LogForwardLevel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public record ValueRecord(LogForwardLevel level, String firstText, String optionalText, Integer optionalValue,
        String secondText) {
    public ValueRecord(LogForwardLevel level, String firstText, String optionalText, Integer optionalValue,
            String secondText, DefaultConstructorMarker marker) {
        this(level, firstText, optionalText, optionalValue, secondText);
    }
}
