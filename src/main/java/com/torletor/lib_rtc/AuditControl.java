/*
 * Turns server audit controls for one call record into an immutable Snapshot published on a
 * MutableStateFlow. Observers read the snapshot through stateFlow, and the mute queries read it
 * directly. applyControl is the only writer. It checks that the control belongs to the given
 * callId and recordId, drops controls whose serverTimeMillis is older than the last applied one,
 * and validates every field. Only then does it turn relative server durations into local absolute
 * deadlines using receivedAt and now. requireMap and remainingMillis read the nested local and
 * remote sections, and FacePolicy and Snapshot are the value types carried by the flow.
 */
package com.torletor.lib_rtc;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger6;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.text.StringsKt;

public final class AuditControl {
    /**
     * serverTimeMillis of the last control that passed every check. It starts at 0 and is written
     * only inside the synchronized applyControl; it is volatile so that reads outside that lock
     * see the latest value. A control with an equal server time is still applied, because the
     * stale test is strict.
     */
    public volatile long lastServerTime;
    /**
     * The initial value comes from the defaulting constructor with every mask bit set, so it has
     * no black flags, no mute deadlines, empty text, revision 0, a default FacePolicy and
     * noticeSeconds 5.
     */
    public final MutableStateFlow<Snapshot> state = StateFlowKt.MutableStateFlow(
            new Snapshot(false, false, 0L, null, 0L, null, 0L, 0L, 255, null));
    public final StateFlow<Snapshot> stateFlow = FlowKt.asStateFlow(state);

    /**
     * Fetches control[key] as a nested map, such as the local or remote section. A value that is
     * absent or is not a Map is reported through Logger6.report, and null is returned.
     */
    public static final Map<?, ?> requireMap(Map<String, ? extends Object> control, String key) {
        Object value = control.get(key);
        Map section;
        if (value instanceof Map) {
            section = (Map) value;
        } else {
            section = null;
        }
        if (section != null) {
            return section;
        }
        Logger6.report("RTC audit control missing");
        return null;
    }

    // Server-given duration minus the time already elapsed since the control was received.
    public static final long remainingMillis(long now, long receivedAt, Map<String, ? extends Object> control,
            String section, String key) {
        // Reads control[section][key] as milliseconds; longValue drops any fraction. Values
        // outside 0..86,400,000 inclusive, or missing values, are reported and give 0. For
        // example, muteMillis 30000 received at 1000 and read at now 5000 gives 30000 - 4000 =
        // 26000, and read at 40000 the clamp gives 0.
        Map<?, ?> sectionMap = requireMap(control, section);
        if (sectionMap == null) {
            return 0L;
        }
        Object value = sectionMap.get(key);
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else {
            number = null;
        }
        if (number != null) {
            long millis = number.longValue();
            if (0L <= millis && millis < 86400001L) {
                return RangesKt.coerceAtLeast(millis - (now - receivedAt), 0L);
            }
            Logger6.report("Check failed.");
            return 0L;
        }
        Logger6.report("RTC audit duration missing");
        return 0L;
    }

    /**
     * receivedAt is when the map arrived locally, and now is the current time on the same clock.
     * The method is synchronized so that the stale check, the validation and the lastServerTime
     * update happen as one step per control. A mismatched callId or recordId throws, a stale
     * control returns with no effect, and a field that fails validation throws before
     * lastServerTime or state is touched.
     */
    public final synchronized void applyControl(Map<String, ? extends Object> control, String callId, long recordId,
            long receivedAt, long now) {
        if (Intrinsics.areEqual(control.get("callId"), callId)) {
            RtcWireValues reader = RtcWireValues.INSTANCE;
            if (reader.longValue(control, "recordId") == recordId) {
                long serverTime = reader.longValue(control, "serverTimeMillis");
                // Controls older than the last applied one are ignored.
                if (serverTime < this.lastServerTime) {
                    return;
                }
                // A now earlier than receivedAt would make the elapsed time negative and lengthen
                // every remaining duration, so it is rejected. The same check rejects an enabled
                // value that is not a Boolean and a text value that is not a String.
                if (now < receivedAt || !(control.get("enabled") instanceof Boolean)
                        || !(control.get("text") instanceof String)) {
                    throw new IllegalStateException("Check failed.");
                }
                Object enabledValue = control.get("enabled");
                Boolean trueValue = Boolean.TRUE;
                // Only a Boolean true enables. With enabled false, the black flags, mute
                // deadlines, face enabled flag and notice text below are all switched off, while
                // exempt and limitEnable are still copied.
                boolean enabled = Intrinsics.areEqual(enabledValue, trueValue);
                // Both the local and the remote section are read here even when enabled is false,
                // but the results are used only when it is true.
                long localMuteMillis = remainingMillis(now, receivedAt, control, "local", "muteMillis");
                long remoteMuteMillis = remainingMillis(now, receivedAt, control, "remote", "muteMillis");
                Object noticeValue = control.get("noticeMillis");
                Number noticeNumber;
                if (noticeValue instanceof Number) {
                    noticeNumber = (Number) noticeValue;
                } else {
                    noticeNumber = null;
                }
                long noNoticeSeconds = 0L;
                long noticeMillis;
                // A missing or non-numeric noticeMillis or noticeDurationMillis counts as 0
                // instead of failing.
                if (noticeNumber != null) {
                    noticeMillis = noticeNumber.longValue();
                } else {
                    noticeMillis = 0L;
                }
                Object noticeDurationValue = control.get("noticeDurationMillis");
                Number noticeDurationNumber;
                if (noticeDurationValue instanceof Number) {
                    noticeDurationNumber = (Number) noticeDurationValue;
                } else {
                    noticeDurationNumber = null;
                }
                long noticeDurationMillis;
                if (noticeDurationNumber != null) {
                    noticeDurationMillis = noticeDurationNumber.longValue();
                } else {
                    noticeDurationMillis = 0L;
                }
                // Both notice values must lie in 0..120,000 ms inclusive. The check runs after
                // defaulting, so an absent value passes as 0.
                if (0L > noticeMillis || noticeMillis >= 120001L || 0L > noticeDurationMillis
                        || noticeDurationMillis >= 120001L) {
                    throw new IllegalStateException("Check failed.");
                }
                Object faceValue = control.get("face");
                Map face;
                if (faceValue instanceof Map) {
                    face = (Map) faceValue;
                } else {
                    face = null;
                }
                // The face section is required, and its three flags must be real Booleans.
                // sampleSeconds and limitMinutes must also be present as numbers.
                if (face == null) {
                    throw new IllegalStateException("RTC face policy missing");
                }
                if (!(face.get("enabled") instanceof Boolean) || !(face.get("exempt") instanceof Boolean)
                        || !(face.get("limitEnable") instanceof Boolean)) {
                    throw new IllegalStateException("Check failed.");
                }
                Object sampleValue = face.get("sampleSeconds");
                Number sampleNumber;
                if (sampleValue instanceof Number) {
                    sampleNumber = (Number) sampleValue;
                } else {
                    sampleNumber = null;
                }
                if (sampleNumber == null) {
                    throw new IllegalStateException("RTC face interval missing");
                }
                // intValue drops any fraction, so 2.9 becomes 2 before the range check.
                int sampleSeconds = sampleNumber.intValue();
                Object limitValue = face.get("limitMinutes");
                Number limitNumber;
                if (limitValue instanceof Number) {
                    limitNumber = (Number) limitValue;
                } else {
                    limitNumber = null;
                }
                if (limitNumber == null) {
                    throw new IllegalStateException("RTC face limit missing");
                }
                int limitMinutes = limitNumber.intValue();
                // sampleSeconds and limitMinutes must each lie in 1..60 inclusive.
                if (1 > sampleSeconds || (sampleSeconds >= 61 || 1 > limitMinutes || limitMinutes >= 61)) {
                    throw new IllegalStateException("Check failed.");
                }
                // Every check above has passed, so this control now counts as the newest. Earlier
                // returns and throws leave lastServerTime unchanged.
                this.lastServerTime = serverTime;
                Object textValue = control.get("text");
                // Keeps at most the first 1000 characters of text.
                String text = StringsKt.take((String) textValue, 1000);
                // The notice stays live only while its window, measured from receipt, has not run
                // out. With noticeMillis 10000, it is live after 4000 ms have elapsed and not live
                // after 12000 ms.
                boolean notice = noticeMillis > now - receivedAt;
                // full needs enabled, non-blank text and a live notice. Otherwise the snapshot
                // carries empty text and noticeSeconds 0.
                boolean full = enabled && !StringsKt.isBlank(text) && notice;
                // A positive noticeDurationMillis overrides noticeMillis as the display length;
                // when it is 0, the notice window itself is used.
                long effectiveDuration = full && noticeDurationMillis > 0L ? noticeDurationMillis : noticeMillis;
                String shownText = full ? text : "";
                MutableStateFlow<Snapshot> target = state;
                // Short-circuiting means blackMillis is read only when enabled is true. Each flag
                // is true while some of that duration remains after the elapsed time.
                boolean localBlack = enabled
                        && remainingMillis(now, receivedAt, control, "local", "blackMillis") > 0L;
                boolean remoteBlack = enabled
                        && remainingMillis(now, receivedAt, control, "remote", "blackMillis") > 0L;
                // Turns the remaining server duration into a deadline on now's clock, where 0
                // means no mute. With now 5000 and 26000 ms remaining, the deadline is 31000.
                long localMuteUntil = enabled ? now + localMuteMillis : 0L;
                long revision = reader.longValue(control, "revision");
                // Face enabling needs both the overall enabled flag and face.enabled, while exempt
                // and limitEnable are copied as sent.
                boolean faceEnabled = enabled && Intrinsics.areEqual(face.get("enabled"), trueValue);
                boolean faceExempt = Intrinsics.areEqual(face.get("exempt"), trueValue);
                boolean faceLimitEnable = Intrinsics.areEqual(face.get("limitEnable"), trueValue);
                FacePolicy facePolicy = new FacePolicy(faceEnabled, faceExempt, sampleSeconds, faceLimitEnable,
                        limitMinutes);
                long remoteMuteUntil = enabled ? now + remoteMuteMillis : 0L;
                // Rounds the display length up to whole seconds: 1500 gives (1500 + 999) / 1000 =
                // 2, 2000 gives 2, and 1 gives 1. full implies a live notice, so noticeMillis is
                // at least 1 and the result is at least 1.
                long noticeSeconds = full ? (effectiveDuration + 999L) / 1000L : noNoticeSeconds;
                // The whole snapshot is replaced in one setValue, so collectors never see a mix of
                // old and new fields.
                target.setValue(new Snapshot(localBlack, remoteBlack, localMuteUntil, shownText, revision, facePolicy,
                        remoteMuteUntil, noticeSeconds));
                return;
            }
        }
        // Reached when callId or recordId does not match this call.
        throw new IllegalStateException("Check failed.");
    }

    public final StateFlow<Snapshot> getStateFlow() {
        return stateFlow;
    }

    /**
     * Muted while now is strictly before the deadline. At the deadline itself this is false, and
     * so is any non-negative now against the 0 default.
     */
    public final boolean isLocalMuted(long now) {
        return now < state.getValue().getLocalMuteUntil();
    }

    public final boolean isRemoteMuted(long now) {
        return now < state.getValue().getRemoteMuteUntil();
    }

    /**
     * Face sampling rules taken from the control's face section. When built by applyControl,
     * sampleSeconds and limitMinutes lie in 1..60 and enabled already includes the overall enabled
     * flag. Immutable, with value equality over all five fields.
     */
    public static final class FacePolicy {
        public final boolean enabled;
        public final boolean exempt;
        public final int sampleSeconds;
        public final boolean limitEnable;
        public final int limitMinutes;

        /**
         * Each set bit in mask replaces one argument with a default: 1 gives enabled false, 2
         * gives exempt false, 4 gives sampleSeconds 5, 8 gives limitEnable true, and 0x10 gives
         * limitMinutes 1.
         */
        public FacePolicy(boolean enabled, boolean exempt, int sampleSeconds, boolean limitEnable, int limitMinutes,
                int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : enabled, (mask & 2) != 0 ? false : exempt,
                    (mask & 4) != 0 ? 5 : sampleSeconds, (mask & 8) != 0 ? true : limitEnable,
                    (mask & 0x10) != 0 ? 1 : limitMinutes);
        }

        /**
         * Here the bits work the other way from the constructor: a set bit keeps this policy's
         * current field, and a clear bit takes the passed argument.
         */
        public static FacePolicy copy$default(FacePolicy policy, boolean enabled, boolean exempt, int sampleSeconds,
                boolean limitEnable, int limitMinutes, int mask, Object marker) {
            return policy.copy((mask & 1) != 0 ? policy.enabled : enabled, (mask & 2) != 0 ? policy.exempt : exempt,
                    (mask & 4) != 0 ? policy.sampleSeconds : sampleSeconds,
                    (mask & 8) != 0 ? policy.limitEnable : limitEnable,
                    (mask & 0x10) != 0 ? policy.limitMinutes : limitMinutes);
        }

        public final boolean component1() {
            return enabled;
        }

        public final boolean component2() {
            return exempt;
        }

        public final int component3() {
            return sampleSeconds;
        }

        public final boolean component4() {
            return limitEnable;
        }

        public final int component5() {
            return limitMinutes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FacePolicy)) {
                return false;
            }
            FacePolicy other = (FacePolicy) o;
            if (enabled != other.enabled) {
                return false;
            }
            if (exempt != other.exempt) {
                return false;
            }
            if (sampleSeconds != other.sampleSeconds) {
                return false;
            }
            if (limitEnable != other.limitEnable) {
                return false;
            }
            return limitMinutes == other.limitMinutes;
        }

        public final FacePolicy copy(boolean enabled, boolean exempt, int sampleSeconds, boolean limitEnable,
                int limitMinutes) {
            return new FacePolicy(enabled, exempt, sampleSeconds, limitEnable, limitMinutes);
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public int hashCode() {
            return (((Boolean.hashCode(enabled) * 31 + Boolean.hashCode(exempt)) * 31
                    + Integer.hashCode(sampleSeconds)) * 31 + Boolean.hashCode(limitEnable)) * 31
                    + Integer.hashCode(limitMinutes);
        }

        public final boolean getExempt() {
            return exempt;
        }

        public final boolean getLimitEnable() {
            return limitEnable;
        }

        public final int getLimitMinutes() {
            return limitMinutes;
        }

        public final int getSampleSeconds() {
            return sampleSeconds;
        }

        @Override
        public String toString() {
            return "FacePolicy(enabled=" + enabled + ", exempt=" + exempt + ", sampleSeconds=" + sampleSeconds
                    + ", limitEnable=" + limitEnable + ", limitMinutes=" + limitMinutes + ")";
        }

        public FacePolicy(boolean enabled, boolean exempt, int sampleSeconds, boolean limitEnable, int limitMinutes) {
            this.enabled = enabled;
            this.exempt = exempt;
            this.sampleSeconds = sampleSeconds;
            this.limitEnable = limitEnable;
            this.limitMinutes = limitMinutes;
        }

        /**
         * All five bits are set, so this yields enabled false, exempt false, sampleSeconds 5,
         * limitEnable true and limitMinutes 1.
         */
        public FacePolicy() {
            this(false, false, 0, false, 0, 31, null);
        }
    }

    /**
     * Immutable state published by AuditControl. It holds black flags per side, local and remote
     * mute deadlines on the caller's clock (0 for none), the visible notice text, the control's
     * revision, its FacePolicy, and how many seconds to show the notice.
     */
    public static final class Snapshot {
        public final boolean localBlack;
        public final boolean remoteBlack;
        public final long localMuteUntil;
        public final String text;
        public final long revision;
        public final FacePolicy face;
        public final long remoteMuteUntil;
        public final long noticeSeconds;

        /**
         * Each set mask bit swaps in a default: 1 localBlack false, 2 remoteBlack false, 4
         * localMuteUntil 0, 8 empty text, 0x10 revision 0, 0x20 a default FacePolicy, 0x40
         * remoteMuteUntil 0 and 0x80 noticeSeconds 5. Mask 255 therefore ignores every argument.
         */
        public Snapshot(boolean localBlack, boolean remoteBlack, long localMuteUntil, String text, long revision,
                FacePolicy face, long remoteMuteUntil, long noticeSeconds, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : localBlack, (mask & 2) == 0 ? remoteBlack : false,
                    (mask & 4) != 0 ? 0L : localMuteUntil, (mask & 8) != 0 ? "" : text,
                    (mask & 0x10) != 0 ? 0L : revision,
                    (mask & 0x20) != 0 ? new FacePolicy(false, false, 0, false, 0, 31, null) : face,
                    (mask & 0x40) == 0 ? remoteMuteUntil : 0L, (mask & 0x80) != 0 ? 5L : noticeSeconds);
        }

        /**
         * A set bit keeps the snapshot's own field, and a clear bit takes the argument.
         */
        public static Snapshot copy$default(Snapshot snapshot, boolean localBlack, boolean remoteBlack,
                long localMuteUntil, String text, long revision, FacePolicy face, long remoteMuteUntil,
                long noticeSeconds, int mask, Object marker) {
            return snapshot.copy((mask & 1) != 0 ? snapshot.localBlack : localBlack,
                    (mask & 2) != 0 ? snapshot.remoteBlack : remoteBlack,
                    (mask & 4) != 0 ? snapshot.localMuteUntil : localMuteUntil,
                    (mask & 8) != 0 ? snapshot.text : text, (mask & 0x10) != 0 ? snapshot.revision : revision,
                    (mask & 0x20) != 0 ? snapshot.face : face,
                    (mask & 0x40) != 0 ? snapshot.remoteMuteUntil : remoteMuteUntil,
                    (mask & 0x80) != 0 ? snapshot.noticeSeconds : noticeSeconds);
        }

        public final boolean component1() {
            return localBlack;
        }

        public final boolean component2() {
            return remoteBlack;
        }

        public final long component3() {
            return localMuteUntil;
        }

        public final String component4() {
            return text;
        }

        public final long component5() {
            return revision;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Snapshot)) {
                return false;
            }
            Snapshot other = (Snapshot) o;
            if (localBlack != other.localBlack) {
                return false;
            }
            if (remoteBlack != other.remoteBlack) {
                return false;
            }
            if (localMuteUntil != other.localMuteUntil) {
                return false;
            }
            if (!Intrinsics.areEqual(text, other.text)) {
                return false;
            }
            if (revision != other.revision) {
                return false;
            }
            if (!Intrinsics.areEqual(face, other.face)) {
                return false;
            }
            if (remoteMuteUntil != other.remoteMuteUntil) {
                return false;
            }
            return noticeSeconds == other.noticeSeconds;
        }

        public final FacePolicy component6() {
            return face;
        }

        public final long component7() {
            return remoteMuteUntil;
        }

        public final long component8() {
            return noticeSeconds;
        }

        @Override
        public int hashCode() {
            // Calls hashCode on text and face directly, so it relies on both being non-null, as
            // applyControl and the defaulting constructor always provide.
            return ((((((Boolean.hashCode(localBlack) * 31 + Boolean.hashCode(remoteBlack)) * 31
                    + Long.hashCode(localMuteUntil)) * 31 + text.hashCode()) * 31 + Long.hashCode(revision)) * 31
                    + face.hashCode()) * 31 + Long.hashCode(remoteMuteUntil)) * 31 + Long.hashCode(noticeSeconds);
        }

        public final Snapshot copy(boolean localBlack, boolean remoteBlack, long localMuteUntil, String text,
                long revision, FacePolicy face, long remoteMuteUntil, long noticeSeconds) {
            return new Snapshot(localBlack, remoteBlack, localMuteUntil, text, revision, face, remoteMuteUntil,
                    noticeSeconds);
        }

        public final FacePolicy getFace() {
            return face;
        }

        public final boolean getLocalBlack() {
            return localBlack;
        }

        public final long getLocalMuteUntil() {
            return localMuteUntil;
        }

        public final long getNoticeSeconds() {
            return noticeSeconds;
        }

        public final boolean getRemoteBlack() {
            return remoteBlack;
        }

        public final long getRemoteMuteUntil() {
            return remoteMuteUntil;
        }

        public final long getRevision() {
            return revision;
        }

        public final String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "Snapshot(localBlack=" + localBlack + ", remoteBlack=" + remoteBlack + ", localMuteUntil="
                    + localMuteUntil + ", text=" + text + ", revision=" + revision + ", face=" + face
                    + ", remoteMuteUntil=" + remoteMuteUntil + ", noticeSeconds=" + noticeSeconds + ")";
        }

        public Snapshot(boolean localBlack, boolean remoteBlack, long localMuteUntil, String text, long revision,
                FacePolicy face, long remoteMuteUntil, long noticeSeconds) {
            this.localBlack = localBlack;
            this.remoteBlack = remoteBlack;
            this.localMuteUntil = localMuteUntil;
            this.text = text;
            this.revision = revision;
            this.face = face;
            this.remoteMuteUntil = remoteMuteUntil;
            this.noticeSeconds = noticeSeconds;
        }

        public Snapshot() {
            this(false, false, 0L, null, 0L, null, 0L, 0L, 255, null);
        }
    }
}
