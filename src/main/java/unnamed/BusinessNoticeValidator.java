package unnamed;

import java.util.Map;

/**
 * Checks the business notice that a TEXT body may carry beside its text (body.businessNotice):
 * a map with version 1, a non-blank action and a content map. Anything else is no notice.
 */
public final class BusinessNoticeValidator {
    private BusinessNoticeValidator() {
    }

    /** Returns the notice of a TEXT body holding exactly text and businessNotice, or null. */
    public static Map<?, ?> validate(String type, Map<?, ?> body, long senderUid, long receiverUid) {
        if (!"TEXT".equals(type) || body == null || body.size() != 2 || !(body.get("text") instanceof String)
                || !(body.get("businessNotice") instanceof Map) || senderUid <= 0 || receiverUid <= 0) {
            return null;
        }
        Map<?, ?> notice = (Map<?, ?>) body.get("businessNotice");
        Object version = notice.get("version");
        Object action = notice.get("action");
        if (!(version instanceof Number) || ((Number) version).doubleValue() != 1D
                || !(action instanceof String) || ((String) action).trim().isEmpty()
                || !(notice.get("content") instanceof Map)) {
            return null;
        }
        return notice;
    }

    /** The action of the body's business notice, or null when it holds none. */
    public static String resolveAction(String type, Map<String, ?> body, long senderUid, long receiverUid) {
        Map<?, ?> notice = validate(type, body, senderUid, receiverUid);
        return notice == null ? null : (String) notice.get("action");
    }

    /** The body's business notice as it stands; call after resolveAction found one. */
    @SuppressWarnings("unchecked")
    public static Map<String, ?> getNotice(Map<String, ?> body) {
        return (Map<String, ?>) body.get("businessNotice");
    }

    /** The content map of the body's business notice, empty when it holds none. */
    @SuppressWarnings("unchecked")
    public static Map<String, ?> extractContent(Map<String, ?> body) {
        Object notice = body == null ? null : body.get("businessNotice");
        Object content = notice instanceof Map ? ((Map<?, ?>) notice).get("content") : null;
        return content instanceof Map ? (Map<String, ?>) content : java.util.Collections.emptyMap();
    }

    /** The recordId of the body's business notice content, 0 when it holds none. */
    public static long parseRecordId(Map<String, ?> body) {
        Object id = extractContent(body).get("recordId");
        return id instanceof Number ? ((Number) id).longValue() : 0L;
    }
}
