/*
 * Keeps a small AES-GCM encrypted journal of outgoing call requests for one owner id, so that
 * later steps can be checked against what was first recorded. Each operation reads and decrypts
 * the whole record from Storage and validates every entry; operations that change an entry then
 * re-encrypt and write the whole journal back. Nothing is cached between calls. Entries go through
 * register, attachApplication, attachCreateBody and attachCallId, and close through cancel,
 * complete or confirmCallEnd. Callers only get deep copies wrapped in RtcOutgoingEntry.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class RtcOutgoingJournal {
    /**
     * Upper limit for the whole stored record, format byte and IV included. load rejects larger
     * input and save refuses to write a larger record.
     */
    public static final int MAX_CIPHERTEXT_BYTES = 262144;
    /**
     * Most entries the journal holds. load rejects a larger array, and register refuses a new id
     * when this many remain after pruning.
     */
    public static final int MAX_ENTRIES = 32;
    /**
     * The owner id is bound both into the AAD and into the stored root object, so a record belongs
     * to exactly one owner.
     */
    public final SecretKey key;
    public final long owner;
    public final Storage storage;

    /**
     * Byte store for the single encrypted record. A null from read means no journal exists yet,
     * and load treats that as empty.
     */
    public interface Storage {
        byte[] read() throws Exception;

        void write(byte[] data) throws Exception;
    }

    /**
     * Edits an entry in place inside update. The result is validated and saved only after apply
     * returns.
     */
    public interface EntryUpdater {
        void apply(JsonObject object);
    }

    public RtcOutgoingJournal(long owner, Storage storage, SecretKey secretKey) {
        // 9007199254740991 is the largest integer a JSON number carries exactly (2^53 - 1)
        if (owner <= 0 || owner > 9007199254740991L || storage == null || secretKey == null) {
            Requirements.fail("RTC outgoing scope invalid");
            throw null;
        }
        this.owner = owner;
        this.storage = storage;
        this.key = secretKey;
    }

    /**
     * AAD is a fixed label plus the owner id. A record sealed for one owner fails GCM tag
     * verification when opened for another, before any JSON is parsed.
     */
    public final byte[] additionalData() {
        return ("ZZLOVE_RTC_OUTGOING_V1\n" + this.owner).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Registering an id again returns the existing open entry when session, device, boot, peer,
     * type and source all match. started and deadline are not compared, so a retry keeps the first
     * time window. A differing field, or an entry that is already closed, is reported through
     * Errors.fail.
     */
    public RtcOutgoingEntry register(String id, String session, String device, long boot, long peer, int type, long started, long deadline, String source) throws Exception {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("session", session);
        entry.addProperty("device", device);
        entry.addProperty("boot", Long.valueOf(boot));
        entry.addProperty("peer", Long.valueOf(peer));
        entry.addProperty("type", Integer.valueOf(type));
        entry.addProperty("started", Long.valueOf(started));
        entry.addProperty("deadline", Long.valueOf(deadline));
        entry.addProperty("source", source);
        entry.addProperty("cancelled", (Boolean) false);
        entry.addProperty("completed", (Boolean) false);
        validate(entry);
        LinkedHashMap<String, JsonObject> entries = load();
        JsonObject existing = entries.get(id);
        if (existing != null) {
            for (String key : Arrays.asList("session", "device", "boot", "peer", "type", "source")) {
                if (!existing.get(key).equals(entry.get(key))) {
                    Errors.fail("RTC original application ownership changed");
                    return null;
                }
            }
            if (!existing.get("cancelled").getAsBoolean() && !existing.get("completed").getAsBoolean()) {
                return new RtcOutgoingEntry(existing);
            }
            Errors.fail("RTC original application already closed");
            return null;
        }
        // Completed entries expire with another boot or their deadline; open entries without a create body
        // get ten more minutes past the deadline
        entries.entrySet().removeIf(stored -> {
            JsonObject value = stored.getValue();
            // Example with the same boot and a stored deadline of 1,000,000. A new request started
            // at 1,500,000 removes the entry if it is completed. It keeps the entry if it is open,
            // until started reaches 1,600,000. It keeps an open entry that already has a
            // createBody at any time.
            return value.get("completed").getAsBoolean()
                    ? getLong(value, "boot") != boot || started >= getLong(value, "deadline")
                    : !value.has("createBody") && (getLong(value, "boot") != boot || started >= getLong(value, "deadline") + 600000L);
        });
        // Capacity is checked after pruning. This path never calls save, so the pruned entries
        // stay in storage.
        if (entries.size() >= 32) {
            Errors.fail("RTC outgoing recovery capacity reached");
            return null;
        }
        entries.put(id, entry);
        save(entries);
        return new RtcOutgoingEntry(entry);
    }

    /**
     * Shared read-modify-write path. The updater edits the object held in the loaded map, so
     * saving the map persists the change, and each update rewrites the whole record. The returned
     * wrapper copies the state after the change.
     */
    public final RtcOutgoingEntry update(String id, EntryUpdater entryUpdater) throws Exception {
        LinkedHashMap<String, JsonObject> entries = load();
        JsonObject entry = entries.get(id);
        if (entry != null) {
            entryUpdater.apply(entry);
            validate(entry);
            save(entries);
            return new RtcOutgoingEntry(entry);
        }
        Errors.fail("RTC original application missing");
        return null;
    }

    /**
     * Only open entries accept an application. Repeating with an equal object is allowed, while a
     * different one is reported. A deep copy is stored, so later edits to the caller's object
     * never reach the journal.
     */
    public RtcOutgoingEntry attachApplication(String id, final JsonObject application) throws Exception {
        return update(id, new EntryUpdater() {
            @Override
            public void apply(JsonObject stored) {
                if (stored.get("cancelled").getAsBoolean() || stored.get("completed").getAsBoolean()) {
                    Errors.fail("RTC application cancelled");
                } else if (stored.has("application") && !stored.get("application").equals(application)) {
                    Errors.fail("RTC original preflight changed");
                } else {
                    stored.add("application", application.deepCopy());
                }
            }
        });
    }

    /**
     * validate then requires an application to be present already, and requires the body's
     * requestId, toUid, callType and preflightId to match the entry's id, peer, type and
     * application preflight. So attachApplication must run first.
     */
    public RtcOutgoingEntry attachCreateBody(String id, final JsonObject createBody) throws Exception {
        return update(id, new EntryUpdater() {
            @Override
            public void apply(JsonObject stored) {
                if (stored.get("cancelled").getAsBoolean() || stored.get("completed").getAsBoolean()) {
                    Errors.fail("RTC application cancelled");
                } else if (stored.has("createBody") && !stored.get("createBody").equals(createBody)) {
                    Errors.fail("RTC original create body changed");
                } else {
                    stored.add("createBody", createBody.deepCopy());
                }
            }
        });
    }

    /**
     * Requires a stored create body and exactly 32 lowercase hex characters. A repeat is accepted
     * only with the same value. The open and closed flags are not checked here.
     */
    public RtcOutgoingEntry attachCallId(String id, final String callId) throws Exception {
        return update(id, new EntryUpdater() {
            @Override
            public void apply(JsonObject stored) {
                if (stored.has("createBody") && RtcOutgoingJournal.matchesHex(callId, 32)) {
                    if (!stored.has("callId") || RtcOutgoingJournal.getString(stored, "callId").equals(callId)) {
                        stored.addProperty("callId", callId);
                        return;
                    } else {
                        Errors.fail("RTC created call changed");
                        return;
                    }
                }
                Errors.fail("RTC create receipt invalid");
            }
        });
    }

    /**
     * Closes the entry only when the caller confirms and the stored call id equals the given one.
     * Both flags are set because validate rejects completed without cancelled.
     */
    public RtcOutgoingEntry confirmCallEnd(String id, final String callId, final boolean confirmed) throws Exception {
        return update(id, new EntryUpdater() {
            @Override
            public void apply(JsonObject stored) {
                if (confirmed && stored.has("createBody") && stored.has("callId") && RtcOutgoingJournal.getString(stored, "callId").equals(callId)) {
                    stored.addProperty("cancelled", (Boolean) true);
                    stored.addProperty("completed", (Boolean) true);
                    return;
                }
                Errors.fail("RTC original call end unconfirmed");
            }
        });
    }

    /**
     * Closes without conditions, setting cancelled together with completed to keep validate's
     * rule.
     */
    public RtcOutgoingEntry complete(String id) throws Exception {
        return update(id, new EntryUpdater() {
            @Override
            public void apply(JsonObject stored) {
                stored.addProperty("cancelled", (Boolean) true);
                stored.addProperty("completed", (Boolean) true);
            }
        });
    }

    /**
     * Sets cancelled only. Pruning still treats the entry as open, and registering the same id
     * again is reported as closed.
     */
    public RtcOutgoingEntry cancel(String id) throws Exception {
        return update(id, new EntryUpdater() {
            @Override
            public void apply(JsonObject stored) {
                stored.addProperty("cancelled", (Boolean) true);
            }
        });
    }

    public List<RtcOutgoingEntry> list() throws Exception {
        List<RtcOutgoingEntry> result = new ArrayList<>();
        Iterator<JsonObject> iterator = load().values().iterator();
        while (iterator.hasNext()) {
            result.add(new RtcOutgoingEntry(iterator.next()));
        }
        return result;
    }

    /**
     * Returns a map from id to entry object in stored order. The callers mutate and save this same
     * map.
     */
    public final LinkedHashMap<String, JsonObject> load() throws Exception {
        byte[] stored = this.storage.read();
        LinkedHashMap<String, JsonObject> entries = new LinkedHashMap<>();
        if (stored == null) {
            return entries;
        }
        // The record must be 32 to 262144 bytes long and start with format byte 1, or decryption
        // is not attempted.
        if (stored.length < 32 || stored.length > 262144 || stored[0] != 1) {
            Errors.fail("RTC outgoing ciphertext invalid");
            return null;
        }
        // Layout: format byte, 12-byte IV, AES-GCM ciphertext with tag
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE. Bytes 1 to 12 are the IV, and the tag is 128 bits.
        cipher.init(2, this.key, new GCMParameterSpec(128, Arrays.copyOfRange(stored, 1, 13)));
        cipher.updateAAD(additionalData());
        // doFinal checks the tag over the ciphertext and the owner AAD and throws
        // AEADBadTagException on any mismatch, so an altered record never reaches the parser.
        byte[] plaintext = cipher.doFinal(stored, 13, stored.length - 13);
        try {
            JsonObject root = new JsonParser().parse(new String(plaintext, StandardCharsets.UTF_8)).getAsJsonObject();
            // An extra or missing root key, another version or another owner id throws
            // IllegalStateException.
            if (!root.keySet().equals(new HashSet<>(Arrays.asList("version", "owner", "entries"))) || getLong(root, "version") != 1 || getLong(root, "owner") != this.owner) {
                throw new IllegalStateException("RTC outgoing owner changed");
            }
            JsonArray entryArray = root.getAsJsonArray("entries");
            if (entryArray.size() > 32) {
                throw new IllegalStateException("RTC outgoing journal oversized");
            }
            Iterator<JsonElement> iterator = entryArray.iterator();
            while (iterator.hasNext()) {
                JsonObject entry = iterator.next().getAsJsonObject();
                validate(entry);
                // put returns the earlier value for a repeated id, so a duplicate id throws
                // instead of replacing the first entry.
                if (entries.put(getString(entry, "id"), entry) != null) {
                    throw new IllegalStateException("RTC outgoing duplicate request");
                }
            }
            return entries;
        } finally {
            // Clears the decrypted byte array after parsing, whether parsing succeeds or fails.
            Arrays.fill(plaintext, (byte) 0);
        }
    }

    /**
     * Writes version 1, the owner id and every entry, revalidating each one. The record is the
     * format byte, the 12-byte IV, then the ciphertext with its tag.
     */
    public final void save(LinkedHashMap<String, JsonObject> entries) throws Exception {
        JsonObject root = new JsonObject();
        root.addProperty("version", (Number) 1);
        root.addProperty("owner", Long.valueOf(this.owner));
        JsonArray entryArray = new JsonArray();
        Iterator<JsonObject> iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            JsonObject next = iterator.next();
            validate(next);
            entryArray.add(next);
        }
        root.add("entries", entryArray);
        byte[] bytes = root.toString().getBytes(StandardCharsets.UTF_8);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the provider generates a new one,
            // which is read back through getIV.
            cipher.init(1, this.key);
            cipher.updateAAD(additionalData());
            byte[] ciphertext = cipher.doFinal(bytes);
            byte[] iv = cipher.getIV();
            // The 13-byte header plus the ciphertext. For example, 1000 JSON bytes with a 16-byte
            // tag give 1016 bytes of ciphertext and a 1029-byte record.
            byte[] record = new byte[ciphertext.length + 13];
            // Anything other than a 12-byte IV would not fit load's fixed layout. An oversized
            // record would be rejected by load.
            if (iv.length != 12 || record.length > 262144) {
                throw new IllegalStateException("RTC outgoing encryption invalid");
            }
            record[0] = 1;
            System.arraycopy(iv, 0, record, 1, 12);
            System.arraycopy(ciphertext, 0, record, 13, ciphertext.length);
            this.storage.write(record);
        } finally {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    /**
     * Checks one entry's shape and cross-field rules, reporting each failed group through
     * Errors.fail. All required keys must be present, and only application, createBody and callId
     * may be added.
     */
    public final void validate(JsonObject jsonObject) {
        Set<String> requiredKeys = new HashSet<>(Arrays.asList("id", "session", "device", "boot", "peer", "type", "started", "deadline", "source", "cancelled", "completed"));
        Set<String> allowedKeys = new HashSet<>(requiredKeys);
        allowedKeys.addAll(Arrays.asList("application", "createBody", "callId"));
        // id and device are 32 lowercase hex characters and session is 64. peer lies between 1 and
        // 2^53-1 and differs from owner. type is 2 or 3. deadline is after started by at most
        // 120000 ms: started 5000 with deadline 125000 passes, while 125001 fails. source is
        // DIRECT or MATCH with two hex parts. The flags are real booleans, and completed implies
        // cancelled.
        if (!jsonObject.keySet().containsAll(requiredKeys) || !allowedKeys.containsAll(jsonObject.keySet())
                || !matchesHex(getString(jsonObject, "id"), 32) || !matchesHex(getString(jsonObject, "session"), 64)
                || !matchesHex(getString(jsonObject, "device"), 32) || getLong(jsonObject, "boot") < 0
                || getLong(jsonObject, "peer") <= 0 || getLong(jsonObject, "peer") > 9007199254740991L
                || getLong(jsonObject, "peer") == this.owner
                || (getLong(jsonObject, "type") != 2 && getLong(jsonObject, "type") != 3)
                || getLong(jsonObject, "started") < 0
                || getLong(jsonObject, "deadline") <= getLong(jsonObject, "started")
                || getLong(jsonObject, "deadline") - getLong(jsonObject, "started") > 120000L
                || !getString(jsonObject, "source").matches("DIRECT|MATCH:[a-f0-9]{64}:[a-f0-9]{32}")
                || !jsonObject.get("cancelled").isJsonPrimitive() || !jsonObject.get("cancelled").getAsJsonPrimitive().isBoolean()
                || !jsonObject.get("completed").isJsonPrimitive() || !jsonObject.get("completed").getAsJsonPrimitive().isBoolean()
                || (jsonObject.get("completed").getAsBoolean() && !jsonObject.get("cancelled").getAsBoolean())) {
            Errors.fail("RTC stored application invalid");
            return;
        }
        // signal is allowed only as an extra key, pc must be 0 or 1, and version must lie between
        // 0 and 2^53-1.
        if (jsonObject.has("application")) {
            JsonObject application = jsonObject.getAsJsonObject("application");
            Set<String> applicationKeys = new HashSet<>(Arrays.asList("provider", "version", "preflight", "pc"));
            if (application.has("signal")) {
                applicationKeys.add("signal");
            }
            String signal = application.has("signal") ? getString(application, "signal") : null;
            if (!application.keySet().equals(applicationKeys)
                    || (signal != null && !Arrays.asList("SELF_IM", "TENCENT_IM").contains(signal))
                    || !Arrays.asList("LIVEKIT", "TRTC").contains(getString(application, "provider"))
                    || getLong(application, "version") < 0 || getLong(application, "version") > 9007199254740991L
                    || (getLong(application, "pc") != 0 && getLong(application, "pc") != 1)) {
                Errors.fail("RTC stored preflight invalid");
                return;
            }
            // With the first listed provider, version must be nonzero, preflight must be 32 hex,
            // and signal must be absent or the first listed signal. With the second provider,
            // preflight must be empty when signal is absent or is the second signal. Under the
            // first signal, the second provider also needs a nonzero version and a 32-hex
            // preflight.
            if (("LIVEKIT".equals(getString(application, "provider")) && (getLong(application, "version") == 0 || !matchesHex(getString(application, "preflight"), 32)))
                    || ("LIVEKIT".equals(getString(application, "provider")) && signal != null && !"SELF_IM".equals(signal))
                    || ("TRTC".equals(getString(application, "provider"))
                        && ((signal == null && !getString(application, "preflight").isEmpty())
                            || ("SELF_IM".equals(signal) && (getLong(application, "version") == 0 || !matchesHex(getString(application, "preflight"), 32)))
                            || ("TENCENT_IM".equals(signal) && !getString(application, "preflight").isEmpty())))) {
                Errors.fail("RTC stored preflight invalid");
                return;
            }
        }
        if (jsonObject.has("createBody")) {
            if (!jsonObject.has("application") || !Arrays.asList("LIVEKIT", "TRTC").contains(getString(jsonObject.getAsJsonObject("application"), "provider"))) {
                Errors.fail("RTC create application missing");
                return;
            }
            JsonObject createBody = jsonObject.getAsJsonObject("createBody");
            // The body needs exactly these six keys, a 32-hex endpointId, an epoch from 1 to
            // 2^53-1, and the bindings back to the entry.
            if (!createBody.keySet().equals(new HashSet<>(Arrays.asList("endpointId", "epoch", "requestId", "toUid", "callType", "preflightId")))
                    || !matchesHex(getString(createBody, "endpointId"), 32)
                    || getLong(createBody, "epoch") < 1 || getLong(createBody, "epoch") > 9007199254740991L
                    || !getString(createBody, "requestId").equals(getString(jsonObject, "id"))
                    || getLong(createBody, "toUid") != getLong(jsonObject, "peer")
                    || getLong(createBody, "callType") != getLong(jsonObject, "type")
                    || !getString(createBody, "preflightId").equals(getString(jsonObject.getAsJsonObject("application"), "preflight"))) {
                Errors.fail("RTC stored create binding invalid");
                return;
            }
        }
        // A call id is valid only alongside a create body and must be 32 lowercase hex characters.
        if (!jsonObject.has("callId") || (jsonObject.has("createBody") && matchesHex(getString(jsonObject, "callId"), 32))) {
            return;
        }
        Errors.fail("RTC stored call invalid");
    }

    public static long readLong(JsonObject jsonObject, String name) {
        return getLong(jsonObject, name);
    }

    public static String readString(JsonObject jsonObject, String name) {
        return getString(jsonObject, name);
    }

    /**
     * Lowercase hex of exactly the given length. null yields false.
     */
    public static boolean matchesHex(String value, int length) {
        return value != null && value.matches("[a-f0-9]{" + length + "}");
    }

    /**
     * Accepts only JSON numbers written as plain non-negative integers without leading zeros, so
     * -1, 1.0 and 1e3 are reported. Values above Long.MAX_VALUE still pass the pattern and make
     * Long.parseLong throw NumberFormatException.
     */
    public static long getLong(JsonObject jsonObject, String name) {
        JsonElement jsonElement = jsonObject.get(name);
        if (jsonElement == null || !jsonElement.isJsonPrimitive() || !jsonElement.getAsJsonPrimitive().isNumber() || !jsonElement.getAsString().matches("0|[1-9][0-9]*")) {
            Errors.fail("RTC outgoing number invalid");
            return 0L;
        }
        return Long.parseLong(jsonElement.getAsString());
    }

    /**
     * Accepts only JSON strings. A number or boolean in a text field is reported rather than
     * converted.
     */
    public static String getString(JsonObject jsonObject, String name) {
        JsonElement jsonElement = jsonObject.get(name);
        if (jsonElement == null || !jsonElement.isJsonPrimitive() || !jsonElement.getAsJsonPrimitive().isString()) {
            Errors.fail("RTC outgoing text invalid");
            return null;
        }
        return jsonElement.getAsString();
    }

    /**
     * Snapshot of one entry. The constructor deep-copies the JSON, so later changes to the
     * journal's loaded map and this object stay separate.
     */
    public static final class RtcOutgoingEntry {
        public final JsonObject json;

        public RtcOutgoingEntry(JsonObject jsonObject) {
            this.json = jsonObject.deepCopy();
        }

        public String getId() {
            return RtcOutgoingJournal.readString(this.json, "id");
        }

        public String getSession() {
            return RtcOutgoingJournal.readString(this.json, "session");
        }

        public String getDevice() {
            return RtcOutgoingJournal.readString(this.json, "device");
        }

        public long getBoot() {
            return RtcOutgoingJournal.readLong(this.json, "boot");
        }

        public long getPeer() {
            return RtcOutgoingJournal.readLong(this.json, "peer");
        }

        public int getType() {
            return (int) RtcOutgoingJournal.readLong(this.json, "type");
        }

        public long getStarted() {
            return RtcOutgoingJournal.readLong(this.json, "started");
        }

        public long getDeadline() {
            return RtcOutgoingJournal.readLong(this.json, "deadline");
        }

        public boolean isCancelled() {
            return this.json.get("cancelled").getAsBoolean();
        }

        public boolean isCompleted() {
            return this.json.get("completed").getAsBoolean();
        }

        /**
         * Returns a fresh copy on each call, or null before the application is attached.
         */
        public JsonObject getApplication() {
            if (this.json.has("application")) {
                return this.json.getAsJsonObject("application").deepCopy();
            }
            return null;
        }

        public JsonObject getCreateBody() {
            if (this.json.has("createBody")) {
                return this.json.getAsJsonObject("createBody").deepCopy();
            }
            return null;
        }

        public String getCallId() {
            if (this.json.has("callId")) {
                return RtcOutgoingJournal.readString(this.json, "callId");
            }
            return null;
        }

        /**
         * The window is half-open: with started 1000 and deadline 61000, now 60999 matches but
         * 61000 does not.
         */
        public boolean matchesRequest(String session, String device, long boot, long now) {
            return !isCancelled() && !isCompleted() && getSession().equals(session) && getDevice().equals(device) && getBoot() == boot && now >= getStarted() && now < getDeadline();
        }

        /**
         * Redacted so that logging an entry never prints its ids, session or bodies.
         */
        @Override
        public String toString() {
            return "SelfRtcOutgoingEntry[redacted]";
        }
    }
}
