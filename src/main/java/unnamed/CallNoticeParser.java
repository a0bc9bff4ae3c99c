/*
 * Validates a call-end notice carried in a text message's content map, then derives either its
 * record id or a display label. Both getRecordId and describeCallEnd run validateCallNotice first,
 * so their later casts and lookups rely on the shape it has checked. Any malformed notice ends in
 * the same IllegalArgumentException.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

public final class CallNoticeParser {
	/**
	 * Builds the exception without throwing it, so callers write throw invalidCallNotice().
	 */
	public static IllegalArgumentException invalidCallNotice() {
		return new IllegalArgumentException("invalid call notice");
	}

	// Accepts only non-negative whole numbers up to 2^53 - 1.
	public static long toStrictLong(Object value) {
		if (!(value instanceof Number)) throw invalidCallNotice();

		Number number = (Number)value;
		double doubleValue = number.doubleValue();
		// Testing the double catches fractions and oversized Longs alike: 3.5 fails the floor
		// test, and a Long of 2^53 becomes a double above the bound.
		if (Double.isNaN(doubleValue)
			|| Double.isInfinite(doubleValue)
			|| doubleValue < 0
			|| doubleValue > 9007199254740991d
			|| doubleValue != Math.floor(doubleValue)) {
			throw invalidCallNotice();
		}

		return number.longValue();
	}

	public static long getRecordId(String type, Map<String, ?> content, long myUid, long peerId) {
		Integer callType = validateCallNotice(type, content, myUid, peerId);
		// Content without a callNotice key gets 0, which no valid notice has, since validation
		// requires recordId above 0.
		if (callType == null) return 0;

		@SuppressWarnings("unchecked")
		Map<String, Object> callNotice = (Map<String, Object>)content.get("callNotice");
		return toStrictLong(callNotice.get("recordId"));
	}

	public static String describeCallEnd(String type, Map<String, ?> content, long myUid, long peerId, long toUid) {
		Integer callType = validateCallNotice(type, content, myUid, peerId);
		// toUid must be one of the two participants; it only changes the cancellation label.
		if (callType == null || toUid != myUid && toUid != peerId) throw invalidCallNotice();

		@SuppressWarnings("unchecked")
		Map<String, ?> callNotice = (Map<String, ?>)content.get("callNotice");
		@SuppressWarnings("unchecked")
		Map<String, ?> callContent = (Map<String, ?>)callNotice.get("content");
		// Integer division drops partial seconds: 999 ms gives 0, and 125000 ms gives 125.
		long seconds = toStrictLong(callContent.get("effectiveDurationMillis")) / 1000;
		String endReason = (String)callContent.get("endReason");

		// Zero seconds with HANGUP still shows 00:00; reasons without their own label, such as
		// BALANCE_LOW, get the generic one.
		if (seconds <= 0 && !"HANGUP".equals(endReason)) {
			if ("CANCELLED".equals(endReason)) return toUid == myUid ? "已取消" : "对方已取消";
			if ("REJECTED".equals(endReason)) return "拒绝通话";
			if ("RING_TIMEOUT".equals(endReason)) return "无应答";
			if ("CONNECT_TIMEOUT".equals(endReason)) return "连接超时";
			if ("PEER_TIMEOUT".equals(endReason)) return "连接中断";
			return "通话已结束";
		}

		// 125 seconds gives 02:05; minutes are not capped, so 3700 seconds gives 61:40.
		String duration = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
		return "通话时长 " + duration;
	}

	public static Integer validateCallNotice(String type, Map<String, ?> content, long myUid, long peerId) {
		if (content == null || !content.containsKey("callNotice")) return null;

		// Whole key sets are compared, so any extra or missing key is rejected.
		if (!"TEXT".equals(type)
			|| !content.keySet().equals(new HashSet<>(Arrays.asList("text", "callNotice")))
			|| !(content.get("text") instanceof String)
			|| !(content.get("callNotice") instanceof Map)) {
			throw invalidCallNotice();
		}

		@SuppressWarnings("unchecked")
		Map<String, ?> callNotice = (Map<String, ?>)content.get("callNotice");
		if (!callNotice.keySet().equals(new HashSet<>(Arrays.asList("version", "eventKey", "kind", "recordId", "content")))
			|| toStrictLong(callNotice.get("version")) != 1
			|| toStrictLong(callNotice.get("recordId")) <= 0
			|| !"CALL_END".equals(callNotice.get("kind"))
			|| !(callNotice.get("eventKey") instanceof String)
			|| !((String)callNotice.get("eventKey")).matches("[a-f0-9]{64}")
			|| !(callNotice.get("content") instanceof Map)) {
			throw invalidCallNotice();
		}

		@SuppressWarnings("unchecked")
		Map<String, ?> notice = (Map<String, ?>)callNotice.get("content");
		// The caller must be the local user and the callee the peer, so a notice from the opposite
		// direction is rejected.
		if (!notice.keySet().equals(new HashSet<>(Arrays.asList("callId", "callType", "callerUid", "calleeUid", "stateVersion", "endedAtMillis", "effectiveDurationMillis", "endReason")))
			|| !(notice.get("callId") instanceof String)
			|| !((String)notice.get("callId")).matches("[a-f0-9]{32}")
			|| toStrictLong(notice.get("callerUid")) != myUid
			|| toStrictLong(notice.get("calleeUid")) != peerId
			|| myUid <= 0
			|| peerId <= 0
			|| myUid == peerId
			|| toStrictLong(notice.get("stateVersion")) <= 0
			|| toStrictLong(notice.get("endedAtMillis")) <= 0
			|| toStrictLong(notice.get("effectiveDurationMillis")) > toStrictLong(notice.get("endedAtMillis"))
			|| !Arrays.asList("CANCELLED", "REJECTED", "RING_TIMEOUT", "CONNECT_TIMEOUT", "PEER_TIMEOUT", "BALANCE_LOW", "PAYMENT_TIMEOUT", "HANGUP", "CLOCK_REGRESSION", "BUSINESS_ENDED").contains(notice.get("endReason"))) {
			throw invalidCallNotice();
		}

		// Only call types 2 and 3 pass; the Integer return leaves null for "no notice".
		long callType = toStrictLong(notice.get("callType"));
		if (callType != 2 && callType != 3) throw invalidCallNotice();

		return (int)callType;
	}
}
