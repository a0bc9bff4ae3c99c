/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.OptionsRecordConverter): its fifteen fields in the order they are serialized,
 * read by the record-style accessors that the converter calls.
 */
package unnamed;

import java.util.List;

public record OptionsRecord(
        boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag,
        boolean fifthFlag, String firstText, String secondText, boolean sixthFlag,
        boolean seventhFlag, boolean eighthFlag, List<String> textList, boolean ninthFlag,
        boolean tenthFlag, boolean eleventhFlag, boolean twelfthFlag) {
}
