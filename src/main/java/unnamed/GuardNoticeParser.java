/*
 * Validates message bodies, given as a type string plus a map, that carry guard notices or system
 * notices. Valid ones become a GuardNotice or a notice kind string, and anything else gives null.
 * Each check requires exact key sets, a version of 1 and one of a few allowed strings. Every
 * number is read through toGuardLong, which maps missing, fractional or out-of-range values to 0
 * so the later range checks reject them. parseGuardAction first asks BusinessNoticeValidator for
 * an action and falls back to parseGuardNotice when it gets neither invite nor renew.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GuardNoticeParser {

    public static GuardNotice parseGuardNotice(String type, Map<String, ?> body, long senderUid) {
        // A body without a notice key is not treated as a guard notice and is skipped silently.
        // Only bodies that carry one but are malformed produce a warning.
        if (body == null || !body.containsKey("notice")) {
            return null;
        }
        if (!"TEXT".equals(type) || !(body.get("text") instanceof String) || !(body.get("notice") instanceof Map)) {
            Preconditions5.warn("invalid guard notice body");
            return null;
        }
        Map<?, ?> notice = (Map<?, ?>) body.get("notice");
        Set<String> guardNoticeKeys = new HashSet<>(Arrays.asList("version", "type", "hostedUid", "requiredLevel"));
        // The notice map must have exactly these four keys, no more and no fewer. Because
        // toGuardLong returns 0 for bad numbers, a non-numeric hostedUid never equals a positive
        // sender, and a requiredLevel of 7.5 becomes 0 and fails the 1 to 20 range.
        if (!notice.keySet().equals(guardNoticeKeys)
                || toGuardLong(notice.get("version")) != 1L
                || senderUid <= 0
                || toGuardLong(notice.get("hostedUid")) != senderUid
                || toGuardLong(notice.get("requiredLevel")) < 1L
                || toGuardLong(notice.get("requiredLevel")) > 20L
                || !("GUARD_INVITE".equals(notice.get("type")) || "GUARD_RENEWAL".equals(notice.get("type")))) {
            Preconditions5.warn("invalid guard notice action");
            return null;
        }
        // Only GUARD_RENEWAL sets renewal, so GUARD_INVITE yields false. The cast to int cannot
        // overflow because the level was just checked to lie between 1 and 20.
        return new GuardNotice(
                senderUid,
                (int) toGuardLong(notice.get("requiredLevel")),
                "GUARD_RENEWAL".equals(notice.get("type"))
        );
    }

    /**
     * Here the creator id, not senderUid, becomes hostedUid, and the fallback passes the creator
     * id as the sender to match. The renew action string here is GUARD_RENEW, while the notice
     * body uses GUARD_RENEWAL.
     */
    public static GuardNotice parseGuardAction(String type, Map<String, ?> body, long senderCreatorId, long senderUid) {
        String action = BusinessNoticeValidator.resolveAction(type, body, senderCreatorId, senderUid);
        if ("GUARD_INVITE".equals(action) || "GUARD_RENEW".equals(action)) {
            Map<String, ?> notice = BusinessNoticeValidator.getNotice(body);
            return new GuardNotice(
                    senderCreatorId,
                    (int) toGuardLong(notice.get("requiredLevel")),
                    "GUARD_RENEW".equals(action)
            );
        }
        return parseGuardNotice(type, body, senderCreatorId);
    }

    /**
     * Accepts any Number that is finite, whole and no larger in magnitude than 2^53 − 1, the
     * largest integer a double holds exactly, so whole numbers decoded as doubles still pass. For
     * example, 42.0 gives 42, while 3.5, NaN or Long.MAX_VALUE each warn and give 0. A non-Number,
     * including null, warns with a different message and also gives 0.
     */
    public static long toGuardLong(Object value) {
        if (value instanceof Number) {
            Number number = (Number) value;
            double doubleValue = number.doubleValue();
            if (!Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue) && doubleValue == Math.rint(doubleValue)
                    && !(Math.abs(doubleValue) > 9007199254740991D)) {
                return number.longValue();
            }
        } else {
            Preconditions5.warn("guard notice number required");
            return 0;
        }
        Preconditions5.warn("guard notice number invalid");
        return 0;
    }

    public static String parseSystemNotice(String type, Map<String, ?> body) {
        if (body == null || !body.containsKey("systemNotice")) {
            return null;
        }
        // The body must hold exactly text and systemNotice, so one extra field rejects the whole
        // message.
        if (!"TEXT".equals(type)
                || !body.keySet().equals(new HashSet<>(Arrays.asList("text", "systemNotice")))
                || !(body.get("text") instanceof String)
                || !(body.get("systemNotice") instanceof Map)) {
            Preconditions5.warn("invalid system notice body");
            return null;
        }
        String text = (String) body.get("text");
        Map<?, ?> notice = (Map<?, ?>) body.get("systemNotice");
        // Text length is counted in code points, so a character outside the Basic Multilingual
        // Plane counts once though it takes two chars; 1,000 code points pass and 1,001 fail.
        // Because matches tests the whole string, eventKey must be exactly 64 lowercase hex
        // digits.
        if (text.trim().isEmpty() || text.codePointCount(0, text.length()) > 1_000
                || !notice.keySet().equals(new HashSet<>(Arrays.asList("version", "eventKey", "kind", "guardId", "expiresAt")))
                || toGuardLong(notice.get("version")) != 1L
                || toGuardLong(notice.get("guardId")) <= 0L
                || toGuardLong(notice.get("expiresAt")) <= 0L
                || !(notice.get("eventKey") instanceof String)
                || !((String) notice.get("eventKey")).matches("[a-f0-9]{64}")
                || !Arrays.asList("PURCHASE", "EXPIRE", "ONLINE").contains(notice.get("kind"))) {
            Preconditions5.warn("invalid system notice metadata");
            return null;
        }
        // Only the kind is returned; the text, ids and expiry are checked but not passed on.
        return (String) notice.get("kind");
    }

    /**
     * Result of an accepted guard notice: the hosted user id, the required level, and whether it
     * renews rather than invites.
     */
    public static final class GuardNotice {
        public final long hostedUid;
        public final int requiredLevel;
        public final boolean renewal;

        public GuardNotice(long hostedUid, int requiredLevel, boolean renewal) {
            this.hostedUid = hostedUid;
            this.requiredLevel = requiredLevel;
            this.renewal = renewal;
        }
    }
}
