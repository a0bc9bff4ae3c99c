/*
 * Checks a payload map against one fixed shape and returns a new map of its entries, or null if
 * Preconditions5.fail returns. The top level must hold exactly eight named keys plus an optional
 * trtc. protocolVersion and keyExchangeProtocol, as read by RtcWireValues.longValue, must be 1,
 * and mediaProvider must equal "LIVEKIT". checkMediaConfig runs on the top level and on the nested
 * trtc map, which has its own exact key set.
 */
package com.torletor.lib_rtc;

import java.util.Map;

import kotlin.TuplesKt;
import unnamed.Preconditions5;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class RtcPayloadValidator {

    public static final RtcPayloadValidator INSTANCE = new RtcPayloadValidator();

    public final Map<String, Object> validate(Map<String, ? extends Object> rawPayload) {
        rawPayload.getClass();
        // A missing key or an extra one such as debug fails; trtc passes only because it joins the
        // expected set when present.
        if (!Intrinsics.areEqual(rawPayload.keySet(), CollectionsKt.union(SetsKt.setOf(new String[]{"protocolVersion", "mediaProvider", "keyExchangeProtocol", "mediaSdkVersion", "e2ee", "audio", "video", "beauty"}), rawPayload.containsKey("trtc") ? SetsKt.setOf("trtc") : SetsKt.emptySet()))) {
            Preconditions5.fail("Failed requirement.");
            return null;
        } else if (RtcWireValues.longValue(rawPayload, "protocolVersion") != 1 || !Intrinsics.areEqual(rawPayload.get("mediaProvider"), "LIVEKIT") || RtcWireValues.longValue(rawPayload, "keyExchangeProtocol") != 1) {
            Preconditions5.fail("Failed requirement.");
            return null;
        } else {
            checkMediaConfig(rawPayload);
            if (!(rawPayload.get("e2ee") instanceof Boolean)) {
                Preconditions5.fail("Failed requirement.");
                return null;
            } else if (!rawPayload.containsKey("trtc")) {
                return MapsKt.toMap(rawPayload);
            } else {
                Object trtc = rawPayload.get("trtc");
                if (!(trtc instanceof Map) || !Intrinsics.areEqual(((Map) trtc).keySet(), SetsKt.setOf(new String[]{"mediaSdkVersion", "roomPermissionProtocol", "audio", "video", "beauty"}))) {
                    Preconditions5.fail("Failed requirement.");
                    return null;
                }
                trtc.getClass();
                Map trtcPayload = (Map) trtc;
                if (RtcWireValues.longValue(trtcPayload, "roomPermissionProtocol") == 1) {
                    checkMediaConfig(trtcPayload);
                    // plus overrides the existing trtc key, so the result holds a new copy of the
                    // nested map.
                    return MapsKt.plus(MapsKt.toMap(rawPayload), TuplesKt.to("trtc", MapsKt.toMap(trtcPayload)));
                }
                Preconditions5.fail("Failed requirement.");
                return null;
            }
        }
    }

    public final void checkMediaConfig(Map<String, ? extends Object> source) {
        Object mediaSdkVersion = source.get("mediaSdkVersion");
        String version = (String) (!(mediaSdkVersion instanceof String) ? null : mediaSdkVersion);
        // The version must be 1 to 48 characters, starting with a letter or digit, then letters,
        // digits, dot, underscore, plus or hyphen: "1.2.3" passes, "-1" fails.
        if (version == null || !new Regex("[A-Za-z0-9][A-Za-z0-9._+-]{0,47}").matches(version)) {
            Preconditions5.fail("Failed requirement.");
            return;
        }
        for (Object key : (Iterable<?>) CollectionsKt.listOf(new String[]{"audio", "video", "beauty"})) {
            if (!(source.get(key) instanceof Boolean)) {
                Preconditions5.fail("Failed requirement.");
                return;
            }
        }
        // Video true with audio false fails; both false passes.
        if (Intrinsics.areEqual(source.get("video"), (Object) true) && !Intrinsics.areEqual(source.get("audio"), (Object) true)) {
            Preconditions5.fail("Failed requirement.");
        }
    }
}
