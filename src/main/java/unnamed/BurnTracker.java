/*
 * Tracks burn-after-read image messages for one conversation scope (owner, peer, route version),
 * checking server receipts and carrying their expiry onto a caller-supplied monotonic clock.
 * openImage parses a JSON envelope, checks that it matches this scope and message, then passes the
 * body receipt to updateState, which creates or refreshes a BurnEntry in the shared states map
 * keyed by message id. remainingMillis and getState read that map and mark entries expired lazily
 * once the monotonic clock passes the stored deadline, while retainStates prunes it. BurnReceipt
 * parses and range-checks each receipt, and bad input mostly raises IllegalStateException.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BurnTracker {
    // largest integer a JavaScript number holds exactly (2^53 - 1)
    private static final long maximumJsNumber = 9_007_199_254_740_991L;
    /**
     * Caps the number of tracked message ids; a new id beyond this throws instead of evicting, so
     * callers free room with retainStates.
     */
    private static final int maximumRetainedStates = 1000;
    public final long ownerUid, peerUid, routeVersion;
    /**
     * Keys are message ids of the form self: plus 32 hex digits, distinct from the bare hex burnId
     * inside each receipt.
     */
    public final Map<String, BurnEntry> states = new HashMap<>();

    public BurnTracker(long ownerUid, long peerUid, long routeVersion) {
        // Both uids must be positive and different, and the route version positive.
        if (ownerUid <= 0 || peerUid <= 0 || ownerUid == peerUid || routeVersion <= 0) {
            throw new IllegalStateException("burn scope invalid");
        }
        this.ownerUid = ownerUid;
        this.peerUid = peerUid;
        this.routeVersion = routeVersion;
    }

    /**
     * Returns true only for Boolean true or a whole number 1, and false for a null map, a missing
     * key, false or 0; anything else, including a null value, the string "true" or 2, throws.
     */
    public static boolean isBurnAfterRead(Map<String, ?> message) {
        if (message == null || !message.containsKey("burnAfterRead")) return false;
        var value = message.get("burnAfterRead");
        if (Boolean.TRUE.equals(value)) return true;
        if (Boolean.FALSE.equals(value)) return false;
        if (value instanceof Number) {
            var raw = asLong(value);
            if (raw == 0 || raw == 1) return raw == 1;
        }
        throw new IllegalStateException("burn flag invalid");
    }

    public static Map<String, Object> toMessageMap(String type, Map<String, ?> receipt) {
        // Non-burn receipts come back as a shallow copy, and a null receipt gives null.
        if (!isBurnAfterRead(receipt)) return receipt == null ? null : new LinkedHashMap<>(receipt);
        if (!"IMAGE".equals(type)) {
            throw new IllegalStateException("burn type invalid");
        }
        // The receipt is fully checked by BurnReceipt, and only its normalized fields are copied,
        // so extra keys such as url are dropped and burnAfterRead becomes a plain boolean.
        var value = receiptFrom(receipt); var message = new LinkedHashMap<String, Object>();
        message.put("burnAfterRead", true); message.put("burnId", value.burnId);
        message.put("burnSeconds", value.burnSeconds); message.put("burnState", value.burnState);
        message.put("burnOpenedAt", value.burnOpenedAt); message.put("burnExpiresAt", value.burnExpiresAt);
        message.put("serverTime", value.serverTime); return message;
    }

    public void updateState(String burnId, Map<String, ?> receipt, long deviceTimeMs,
                     long monotonicTimeMs) {
        validateIdentity(burnId);
        // Both clocks must be non-negative, since monotonic must be at least the device time,
        // which must be at least zero.
        if (deviceTimeMs < 0 || monotonicTimeMs < deviceTimeMs) {
            throw new IllegalStateException("burn clock invalid");
        }
        var value = receiptFrom(receipt);
        var existing = states.get(burnId);
        if (existing != null) {
            // The hex burnId stored for a message key must never change.
            if (!existing.receipt.burnId.equals(value.burnId)) {
                throw new IllegalStateException("burn identity changed");
            }
            // burnSeconds is fixed, and once both receipts carry an opened time, the opened and
            // expiry times must match exactly.
            if (existing.receipt.burnSeconds != value.burnSeconds
                    || existing.receipt.burnOpenedAt > 0 && value.burnOpenedAt > 0
                    && (existing.receipt.burnOpenedAt != value.burnOpenedAt
                    || existing.receipt.burnExpiresAt != value.burnExpiresAt)) {
                throw new IllegalStateException("burn identity changed");
            }
        }
        // Only WAITING receipts have burnOpenedAt 0, so a stale WAITING receipt arriving after an
        // opened one is ignored and the state never goes back.
        if (existing != null && existing.receipt.burnOpenedAt > 0 && value.burnOpenedAt == 0) return;
        if (existing == null) {
            // Capacity is checked only when a new key is inserted; refreshing an existing one
            // always succeeds.
            if (states.size() >= maximumRetainedStates) {
                throw new IllegalStateException("burn state capacity reached");
            }
            existing = new BurnEntry(value); states.put(burnId, existing);
        }
        existing.receipt = value;
        if ("EXPIRED".equals(value.burnState)) {
            // expiresAt 0 means no deadline; the expired flag is never cleared afterwards.
            existing.expired = true; existing.expiresAt = 0;
        } else if ("OPENED".equals(value.burnState)) {
            // Server time to expiry is carried onto the monotonic clock, e.g. monotonic 5000, expires
            // 30000, server 20000 gives 15000. Overflow throws ArithmeticException.
            var deadline = Math.addExact(monotonicTimeMs,
                    value.burnExpiresAt - value.serverTime);
            // The earliest deadline wins, so a later receipt cannot extend viewing: a stored 15000
            // and a new 16000 keep 15000. WAITING receipts leave expiresAt untouched.
            existing.expiresAt = existing.expiresAt == 0 ? deadline : Math.min(existing.expiresAt, deadline);
            if (monotonicTimeMs >= existing.expiresAt) existing.expired = true;
        }
    }

    /**
     * With reserve false, only the state is updated and null is returned; with reserve true, the
     * image URL is returned only while the receipt is OPENED and time remains.
     */
    public String openImage(JsonObject action, String messageId, long deviceTimeMs,
                     long monotonicTimeMs, boolean reserve) {
        if (action == null) {
            throw new IllegalStateException("burn receipt missing");
        }
        // Gson reads JSON numbers into this map as doubles, which asLong accepts when they are
        // whole.
        var envelope = new Gson().fromJson(action, Map.class);
        if (asLong(envelope.get("protocolVersion")) != 1 || readLong(envelope, "ownerUid") != ownerUid
                || readLong(envelope, "peerUid") != peerUid
                || readLong(envelope, "routeVersion") != routeVersion
                || !messageId.equals(readString(envelope, "messageId")) || !(envelope.get("body") instanceof Map)) {
            throw new IllegalStateException("burn receipt outside conversation");
        }
        var receipt = (Map<String, ?>) envelope.get("body");
        // Envelope and body must report the same server time, which updateState uses to compute
        // the deadline.
        if (readLong(envelope, "serverTime") != readLong(receipt, "serverTime")) {
            throw new IllegalStateException("burn clocks differ");
        }
        // The message id is also checked here against the self: pattern.
        updateState(messageId, receipt, deviceTimeMs, monotonicTimeMs);
        if (!reserve) return null;
        // A WAITING image cannot be reserved; it must already be OPENED with a deadline still
        // ahead.
        if (!"OPENED".equals(receiptFrom(receipt).burnState) || remainingMillis(messageId, monotonicTimeMs) <= 0) {
            throw new IllegalStateException("burn image expired");
        }
        var url = readString(receipt, "url"); validateUrl(url); return url;
    }

    /**
     * Runs the same envelope checks without reserving, then allows WAITING images as well as
     * OPENED ones that still have time left.
     */
    public String getImageUrl(JsonObject action, String messageId, long deviceTimeMs,
                       long monotonicTimeMs) {
        openImage(action, messageId, deviceTimeMs, monotonicTimeMs, false);
        var state = getState(messageId, monotonicTimeMs);
        if (!"WAITING".equals(state) && (!"OPENED".equals(state)
                || remainingMillis(messageId, monotonicTimeMs) <= 0)) {
            throw new IllegalStateException("burn image expired");
        }
        // The action is parsed again only to read the body URL, which was checked for presence as
        // a Map by openImage.
        var receipt = new Gson().fromJson(action, Map.class);
        var url = readString((Map<String, ?>) receipt.get("body"), "url"); validateUrl(url);
        return url;
    }

    public long remainingMillis(String burnId, long monotonicTimeMs) {
        // Returns 0 for unknown ids, expired entries and entries with no deadline yet (WAITING).
        var existing = states.get(burnId); if (existing == null || existing.expired || existing.expiresAt == 0) return 0;
        // Reaching the deadline marks the entry expired as a side effect, which getState relies
        // on.
        if (monotonicTimeMs >= existing.expiresAt) {existing.expired = true; return 0;}
        return existing.expiresAt - monotonicTimeMs;
    }

    public String getState(String burnId, long monotonicTimeMs) {
        var existing = states.get(burnId);
        if (existing == null) return "UNKNOWN";
        // Refreshes the expired flag first, so a passed deadline reports EXPIRED even if the last
        // receipt said OPENED.
        if (existing.expiresAt > 0) remainingMillis(burnId, monotonicTimeMs);
        if (existing.expired) return "EXPIRED";
        return existing.receipt.burnState;
    }

    /**
     * Removing through the keySet view deletes the entries from states, keeping only ids in the
     * given collection.
     */
    public void retainStates(Collection<String> burnIds) {states.keySet().retainAll(burnIds);}

    public static String readString(Map<String, ?> map, String key) {
        var value = map.get(key);
        if (value instanceof String) return (String) value;
        throw new IllegalStateException("burn text missing");
    }

    public static void validateIdentity(String value) {
        if (value == null || !value.matches("self:[a-f0-9]{32}"))
            throw new IllegalStateException("burn identity invalid");
    }

    public static long readLong(Map<String, ?> map, String key) {return asLong(map.get(key));}

    /**
     * Accepts only non-negative whole numbers up to 2^53-1, checked on the double value: 3.0 gives
     * 3, while -1, 2.5, NaN or a String throw.
     */
    public static long asLong(Object value) {
        if (!(value instanceof Number)) {
            throw new IllegalStateException("burn integer missing");
        }
        var raw = (Number) value; var number = raw.doubleValue();
        if (Double.isInfinite(number) || Double.isNaN(number) || number < 0
                || number > maximumJsNumber || number != Math.floor(number)) {
            throw new IllegalStateException("burn integer invalid");
        }
        return raw.longValue();
    }

    public static void validateUrl(String value) {
        try {
            var out = new URI(value);
            // The URL must be at most 2048 chars, use https, have a host, and carry no user info,
            // explicit port or fragment. Syntax errors surface as IllegalStateException, while
            // these rule failures throw IllegalArgumentException.
            if (value.length() > 2048 || !"https".equals(out.getScheme()) || out.getHost() == null
                    || out.getUserInfo() != null || out.getPort() != -1 || out.getFragment() != null)
                throw new IllegalArgumentException("burn URL invalid");
        } catch (URISyntaxException e) {throw new IllegalStateException("burn URL invalid");}
    }

    /**
     * Raw Map overloads forward to the typed readers so BurnReceipt can call them.
     */
    public static long getLong(Map value, String key) {return readLong(value, key);}

    public static String getString(Map value, String key) {
        return readString(value, key);
    }

    public static BurnReceipt receiptFrom(Map<String, ?> value) {return new BurnReceipt(value);}

    /**
     * Mutable per-message state: the latest receipt, a monotonic deadline with 0 meaning none, and
     * a flag that stays set once expired.
     */
    public static final class BurnEntry {
        public BurnReceipt receipt; public long expiresAt; public boolean expired;
        public BurnEntry(BurnReceipt value) {receipt = value;}
    }

    public static final class BurnReceipt {
        public final String burnId, burnState;
        public final long burnSeconds, burnOpenedAt, burnExpiresAt, serverTime;

        public BurnReceipt(Map<String, ?> value) {
            if (!isBurnAfterRead(value)) {
                throw new IllegalStateException("burn image required");
            }
            burnId = getString(value, "burnId"); burnState = getString(value, "burnState");
            burnSeconds = getLong(value, "burnSeconds"); burnOpenedAt = getLong(value, "burnOpenedAt");
            burnExpiresAt = getLong(value, "burnExpiresAt"); serverTime = getLong(value, "serverTime");
            // WAITING needs both times at 0. OPENED and EXPIRED need 0 < opened <= serverTime and
            // expires = opened + seconds*1000, e.g. 30 seconds opened at 1000 expires at 31000.
            // OPENED must expire after serverTime, EXPIRED at or before it.
            if (!burnId.matches("[a-f0-9]{32}") || burnSeconds < 1 || burnSeconds > 86_400
                    || serverTime <= 0 || !Arrays.asList("WAITING", "OPENED", "EXPIRED").contains(burnState)
                    || "WAITING".equals(burnState) && (burnOpenedAt != 0 || burnExpiresAt != 0)
                    || !"WAITING".equals(burnState) && (burnOpenedAt <= 0 || burnOpenedAt > serverTime
                    || burnExpiresAt - burnOpenedAt != burnSeconds * 1000)
                    || "OPENED".equals(burnState) && burnExpiresAt <= serverTime
                    || "EXPIRED".equals(burnState) && burnExpiresAt > serverTime) {
                throw new IllegalStateException("burn timing invalid");
            }
        }
    }
}
