/*
 * Turns a stored marker of an earlier process run, plus a list of OS-reported process exits, into
 * a one-line key=value report. matchesMarker decides whether a marker comes from another instance
 * of the same owner started within the last week. describePreviousProcess requires a valid marker,
 * picks the newest exit with the marker's pid inside the marker's time window, and formats it;
 * when none matches it falls back to a source label. exitReasonName and exitSubreason reduce raw
 * codes and text to fixed names, and classifyDescription derives such a subreason name from a
 * bracketed tag. The two nested types are immutable value holders, and the only shared state is
 * the constant keyword map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ProcessExitTracker {

    /**
     * Equals 604,800,000 ms; matchesMarker still accepts a marker exactly this old.
     */
    public static final long ONE_WEEK_MILLIS = 7L * 24L * 60L * 60L * 1000L;

    /**
     * Shared instance; the class keeps no per-instance state.
     */
    public static final ProcessExitTracker INSTANCE = new ProcessExitTracker();

    // Tags found at the start of an exit description, mapped to their subreason names
    public static final Map<String, String> reasonKeywords = MapsKt.mapOf(TuplesKt.to("FORCE STOP", "FORCE_STOP"),
            TuplesKt.to("REMOVE TASK", "REMOVE_TASK"), TuplesKt.to("STOP APP", "STOP_APP"),
            TuplesKt.to("KILL BACKGROUND", "KILL_BACKGROUND"), TuplesKt.to("PACKAGE UPDATE", "PACKAGE_UPDATE"),
            TuplesKt.to("OOM KILL", "OOM_KILL"), TuplesKt.to("EXCESSIVE CPU", "EXCESSIVE_CPU"));

    /**
     * Throws IllegalArgumentException when the marker fails isValidMarker. The exit reported is the
     * newest one with the marker's pid whose exit time lies in [startedAt, now], both ends
     * inclusive. An empty or non-matching list still yields a report.
     */
    public final String describePreviousProcess(ProcessMarker marker, List<ProcessExit> recentExitInfos, long now, String unavailableReason) {
        // Validation runs before the exit list is read, so an invalid marker fails even when the
        // list is empty.
        if (!isValidMarker(marker)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Exits timed before the marker's start or after now are skipped, so a process outside
        // that window that had the same pid is not taken for this one.
        ArrayList merged = new ArrayList();
        for (ProcessExit exit : recentExitInfos) {
            if (exit.getPidValue() == marker.getPidValue() && exit.getExitTimeMillis() >= marker.getStartedAtMillis() && exit.getExitTimeMillis() <= now) {
                merged.add(exit);
            }
        }
        // Pick the most recent matching exit
        Iterator it = merged.iterator();
        ProcessExit matched = null;
        if (it.hasNext()) {
            Object next = it.next();
            // A single candidate is returned without comparison. The strict less-than below keeps
            // the first of equal timestamps: exits at 100, 300 and 300 yield the first 300.
            if (it.hasNext()) {
                long maxTimestamp = ((ProcessExit) next).getExitTimeMillis();
                do {
                    Object candidate = it.next();
                    ProcessExit currentExitInfo = (ProcessExit) candidate;
                    long timestamp = currentExitInfo.getExitTimeMillis();
                    if (maxTimestamp < timestamp) {
                        next = candidate;
                        maxTimestamp = timestamp;
                    }
                } while (it.hasNext());
            }
            matched = (ProcessExit) next;
        }

        String source;
        if (matched != null) {
            source = "OS_EXIT";
        } else {
            // Only UNSUPPORTED and QUERY_FAILED are passed through as the source; any other value,
            // null included, is reported as NO_MATCH.
            boolean visible = SetsKt.setOf(new String[]{"UNSUPPORTED", "QUERY_FAILED"}).contains(unavailableReason);
            if (visible) {
                source = unavailableReason;
            } else {
                source = "NO_MATCH";
            }
        }

        // Numbers are clamped so the line stays bounded: status -20000 prints as -10000, and a
        // negative pss prints as 0. The name and the code are computed separately, so reason 2000
        // prints exitReason=UNKNOWN with exitReasonCode=1000. Without a match every exit field is
        // left out and only exitReason=UNKNOWN follows.
        return "stage=previous-process result=event source=" + source + " previousPid=" + marker.getPidValue() + " callStartedAtMillis=" + marker.getStartedAtMillis() + (matched != null ? " exitAtMillis=" + matched.getExitTimeMillis() + " exitReason=" + exitReasonName(matched.getReasonCode()) + " exitReasonCode=" + RangesKt.coerceIn(matched.getReasonCode(), 0, 1000) + " exitSubreason=" + exitSubreason(matched.getSubreasonText()) + " status=" + RangesKt.coerceIn(matched.getStatusCode(), -10000, 10000) + " importance=" + RangesKt.coerceIn(matched.getImportanceLevel(), 0, 1000) + " pssKb=" + RangesKt.coerceAtLeast(matched.getPssAmount(), 0L) + " rssKb=" + RangesKt.coerceAtLeast(matched.getRssAmount(), 0L) : " exitReason=UNKNOWN");
    }

    /**
     * True only for a valid marker with the same owner, an instance name differing from
     * currentInstance, and an age from zero up to one week inclusive. With start 1,000, now =
     * 1,000 + ONE_WEEK_MILLIS passes and one millisecond later fails; a now before the start
     * fails.
     */
    public final boolean matchesMarker(ProcessMarker marker, long ownerId, String currentInstance, long now) {
        return isValidMarker(marker) && marker.getOwnerId() == ownerId && !Intrinsics.areEqual(marker.getInstanceName(), currentInstance) && now >= marker.getStartedAtMillis() && now - marker.getStartedAtMillis() <= ONE_WEEK_MILLIS;
    }

    /**
     * Codes 1 to 16 have names; 0, negatives and anything above 16 give UNKNOWN.
     */
    public final String exitReasonName(int i) {
        return switch (i) {
            case 1 -> "EXIT_SELF";
            case 2 -> "SIGNALED";
            case 3 -> "LOW_MEMORY";
            case 4 -> "CRASH";
            case 5 -> "CRASH_NATIVE";
            case 6 -> "ANR";
            case 7 -> "INITIALIZATION_FAILURE";
            case 8 -> "PERMISSION_CHANGE";
            case 9 -> "EXCESSIVE_RESOURCE_USAGE";
            case 10 -> "USER_REQUESTED";
            case 11 -> "USER_STOPPED";
            case 12 -> "DEPENDENCY_DIED";
            case 13 -> "OTHER";
            case 14 -> "FREEZER";
            case 15 -> "PACKAGE_STATE_CHANGE";
            case 16 -> "PACKAGE_UPDATED";
            default -> "UNKNOWN";
        };
    }

    /**
     * Accepts only the seven mapped names or UNAVAILABLE. Raw tags such as "FORCE STOP" with a
     * space, and null, come out as UNCLASSIFIED, so the input is expected in the form
     * classifyDescription returns.
     */
    public final String exitSubreason(String value) {
        String h;
        Collection<String> allowedReasons = reasonKeywords.values();
        if (!allowedReasons.contains(value) && !Intrinsics.areEqual(value, "UNAVAILABLE")) {
            h = null;
        } else {
            h = value;
        }
        return h == null ? "UNCLASSIFIED" : h;
    }

    /**
     * Null or blank text gives UNAVAILABLE. Otherwise the text must start with a bracketed tag of
     * 1 to 64 uppercase letters or spaces, followed by whitespace or the end. "[FORCE STOP] by
     * user" gives FORCE_STOP, while "[force stop]", " [FORCE STOP]", "[FORCE STOP]x" and "[ABC]"
     * all give UNCLASSIFIED.
     */
    public final String classifyDescription(String description) {
        if (description != null && !StringsKt.isBlank(description)) {
            Regex regex = new Regex("^\\[([A-Z ]{1,64})\\](?:\\s|$)");
            // A valid tag plus the character after it spans at most 67 characters, so cutting to
            // 96 never breaks a match and keeps the regex input short.
            String bounded = StringsKt.take(description, 96);
            MatchResult matchResult = regex.find(bounded, 0);
            String token = null;
            if (matchResult != null) {
                List<String> groupValues = matchResult.getGroupValues();
                if (groupValues != null) {
                    token = groupValues.get(1);
                }
            }
            Map<String, String> map = reasonKeywords;
            // When nothing matched the token is null, the lookup finds nothing, and the result is
            // UNCLASSIFIED.
            String classification = map.get(token);
            String mappedValue = classification;
            {
                if (mappedValue != null) {
                    return mappedValue;
                }
            }
            return "UNCLASSIFIED";
        }
        return "UNAVAILABLE";
    }

    public final boolean isValidMarker(ProcessMarker marker) {
        // Owner, pid and start time must be positive. Call id and instance must each be the whole
        // of a 32-character lowercase hex string, so uppercase letters or any other length fail.
        return marker.getOwnerId() > 0 && new Regex("[a-f0-9]{32}").matches(marker.getCallIdText()) && marker.getPidValue() > 0 && new Regex("[a-f0-9]{32}").matches(marker.getInstanceName()) && marker.getStartedAtMillis() > 0;
    }

    /**
     * Immutable record of one process run: owner id, call id, pid, instance name and start time in
     * millis. Equality and hashing cover all five fields.
     */
    public static final class ProcessMarker {
        public final long owner;
        public final String callId;
        public final int pid;
        public final String instance;
        public final long startedAt;

        public ProcessMarker(long owner, String callId, int pid, String instance, long startedAt) {
            this.owner = owner;
            this.callId = callId;
            this.pid = pid;
            this.instance = instance;
            this.startedAt = startedAt;
        }

        // Copy helper: each bit of mask keeps the field of the given marker instead of the argument
        public static ProcessMarker copy$default(ProcessMarker marker, long owner, String callId, int pid, String instance, long startedAt, int mask, Object unused) {
            return marker.copy((mask & 1) != 0 ? marker.owner : owner, (mask & 2) != 0 ? marker.callId : callId, (mask & 4) != 0 ? marker.pid : pid,
                    (mask & 8) != 0 ? marker.instance : instance, (mask & 0x10) != 0 ? marker.startedAt : startedAt);
        }

        /**
         * Positional accessors return the fields in constructor order.
         */
        public final long component1() {
            return owner;
        }

        public final String component2() {
            return callId;
        }

        public final int component3() {
            return pid;
        }

        public final String component4() {
            return instance;
        }

        public final long component5() {
            return startedAt;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProcessMarker)) {
                return false;
            }
            ProcessMarker other = (ProcessMarker) o;
            if (owner != other.owner) {
                return false;
            }
            if (!Intrinsics.areEqual(callId, other.callId)) {
                return false;
            }
            if (pid != other.pid) {
                return false;
            }
            if (!Intrinsics.areEqual(instance, other.instance)) {
                return false;
            }
            return startedAt == other.startedAt;
        }

        /**
         * Builds a new marker; copy$default calls this after choosing each field.
         */
        public final ProcessMarker copy(long owner, String callId, int pid, String instance, long startedAt) {
            return new ProcessMarker(owner, callId, pid, instance, startedAt);
        }

        @Override
        public int hashCode() {
            // Combines the five field hashes with multiplier 31 in declaration order, consistent
            // with equals.
            return (((Long.hashCode(owner) * 31 + callId.hashCode()) * 31 + Integer.hashCode(pid)) * 31 + instance.hashCode()) * 31
                    + Long.hashCode(startedAt);
        }

        @Override
        public String toString() {
            return "Marker(owner=" + owner + ", callId=" + callId + ", pid=" + pid + ", instance=" + instance + ", startedAt=" + startedAt + ")";
        }

        public final long getOwnerId() {
            return owner;
        }

        public final String getCallIdText() {
            return callId;
        }

        public final int getPidValue() {
            return pid;
        }

        public final String getInstanceName() {
            return instance;
        }

        public final long getStartedAtMillis() {
            return startedAt;
        }
    }

    /**
     * Immutable record of one exit as read from the OS: pid, exit time in millis, reason code,
     * status, importance, memory sizes in KB and a subreason string. describePreviousProcess
     * clamps or maps each of these before printing.
     */
    public static final class ProcessExit {
        public final int pid;
        public final long atMillis;
        public final int reason;
        public final int status;
        public final int importance;
        public final long pssKb;
        public final long rssKb;
        public final String subreason;

        // Default-argument constructor: a set 0x80 bit makes the subreason "UNAVAILABLE"
        public ProcessExit(int pid, long atMillis, int reason, int status, int importance, long pssKb, long rssKb, String subreason, int mask, DefaultConstructorMarker marker) {
            this(pid, atMillis, reason, status, importance, pssKb, rssKb, (mask & 0x80) != 0 ? "UNAVAILABLE" : subreason);
        }

        public ProcessExit(int pid, long atMillis, int reason, int status, int importance, long pssKb, long rssKb, String subreason) {
            this.pid = pid;
            this.atMillis = atMillis;
            this.reason = reason;
            this.status = status;
            this.importance = importance;
            this.pssKb = pssKb;
            this.rssKb = rssKb;
            this.subreason = subreason;
        }

        // Copy helper: each bit of mask keeps the field of the given exit instead of the argument
        public static ProcessExit copy$default(ProcessExit exit, int pid, long atMillis, int reason, int status, int importance, long pssKb, long rssKb, String subreason, int mask, Object unused) {
            return exit.copy((mask & 1) != 0 ? exit.pid : pid, (mask & 2) != 0 ? exit.atMillis : atMillis, (mask & 4) != 0 ? exit.reason : reason,
                    (mask & 8) != 0 ? exit.status : status, (mask & 0x10) != 0 ? exit.importance : importance, (mask & 0x20) != 0 ? exit.pssKb : pssKb,
                    (mask & 0x40) != 0 ? exit.rssKb : rssKb, (mask & 0x80) != 0 ? exit.subreason : subreason);
        }

        /**
         * Positional accessors follow constructor order; the last three are declared after equals.
         */
        public final int component1() {
            return pid;
        }

        public final long component2() {
            return atMillis;
        }

        public final int component3() {
            return reason;
        }

        public final int component4() {
            return status;
        }

        public final int component5() {
            return importance;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProcessExit)) {
                return false;
            }
            ProcessExit other = (ProcessExit) o;
            if (pid != other.pid) {
                return false;
            }
            if (atMillis != other.atMillis) {
                return false;
            }
            if (reason != other.reason) {
                return false;
            }
            if (status != other.status) {
                return false;
            }
            if (importance != other.importance) {
                return false;
            }
            if (pssKb != other.pssKb) {
                return false;
            }
            if (rssKb != other.rssKb) {
                return false;
            }
            if (!Intrinsics.areEqual(subreason, other.subreason)) {
                return false;
            }
            return true;
        }

        public final long component6() {
            return pssKb;
        }

        public final long component7() {
            return rssKb;
        }

        public final String component8() {
            return subreason;
        }

        @Override
        public int hashCode() {
            // Folds all eight field hashes with multiplier 31 in declaration order, matching the
            // fields compared by equals.
            return ((((((Integer.hashCode(pid) * 31 + Long.hashCode(atMillis)) * 31 + Integer.hashCode(reason)) * 31
                    + Integer.hashCode(status)) * 31 + Integer.hashCode(importance)) * 31 + Long.hashCode(pssKb)) * 31 + Long.hashCode(rssKb))
                    * 31 + subreason.hashCode();
        }

        /**
         * Builds a new exit; copy$default calls this after choosing each field.
         */
        public final ProcessExit copy(int pid, long atMillis, int reason, int status, int importance, long pssKb, long rssKb, String subreason) {
            return new ProcessExit(pid, atMillis, reason, status, importance, pssKb, rssKb, subreason);
        }

        @Override
        public String toString() {
            return "Exit(pid=" + pid + ", at=" + atMillis + ", reason=" + reason + ", status=" + status + ", importance=" + importance + ", pss="
                    + pssKb + ", rss=" + rssKb + ", subreason=" + subreason + ")";
        }

        public final int getPidValue() {
            return pid;
        }

        public final long getExitTimeMillis() {
            return atMillis;
        }

        public final int getReasonCode() {
            return reason;
        }

        public final int getStatusCode() {
            return status;
        }


        public final long getPssAmount() {
            return pssKb;
        }

        public final long getRssAmount() {
            return rssKb;
        }

        public final String getSubreasonText() {
            return subreason;
        }

        public final int getImportanceLevel() {
            return importance;
        }
    }
}
