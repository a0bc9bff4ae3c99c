/*
 * Keeps an AES-GCM encrypted store for one owner and peer pair, holding outgoing chat requests
 * that await delivery plus one editor draft. Each public operation loads and fully revalidates the
 * whole state, changes the in-memory State, then saves it back under a fresh IV; nothing is cached
 * between calls. parseEntry checks requests against a strict schema. Requests leave the store when
 * applyReceipt sees ROUTED or REJECTED. enqueueDraftHandoff queues a text message and consumes the
 * matching draft in the same write.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class EncryptedOutbox {

  /**
   * Limits: 32 queued entries, a 1 MiB encrypted file, and 64 KiB of UTF-8 draft text.
   */
  public static final int MAX_ENTRIES = 32;
  public static final int MAX_ENCRYPTED_BYTES = 1024 * 1024;
  public static final int MAX_DRAFT_BYTES = 64 * 1024;

  /**
   * Both uids feed the AAD and are checked against the decrypted payload, so a file opens only
   * under the pair that wrote it.
   */
  public final long ownerUid;
  public final long peerUid;
  public final Storage storage;
  public final SecretKey key;

  public EncryptedOutbox(long owner, long peer, Storage storage, SecretKey key) {
    if (owner <= 0 || peer <= 0 || owner == peer || storage == null
        || key == null) {
      throw new IllegalStateException("invalid outbox scope");
    }
    ownerUid = owner;
    peerUid = peer;
    this.storage = storage;
    this.key = key;
  }

  /**
   * One queued request: requestJson is the re-serialized validated request, messageId stays empty
   * until a receipt assigns one, and status is UNCONFIRMED, RECEIVED or READY.
   */
  public static final class PendingEntry {
    public final String clientMessageId;
    public final String requestJson;
    public final String messageId;
    public final String status;
    public final long routeVersion;

    public PendingEntry(
        String id,
        String request,
        String messageId,
        String status,
        long version) {
      clientMessageId = id;
      requestJson = request;
      this.messageId = messageId;
      this.status = status;
      routeVersion = version;
    }

    /**
     * Parses requestJson anew on each call, so each caller gets its own object.
     */
    public JsonObject requestObject() {
      return new JsonParser().parse(requestJson).getAsJsonObject();
    }

    /**
     * Text previews as its body text, which enqueueInternal compares with the draft; images pick
     * one of two labels by burnAfterRead, and any other type gets the voice label.
     */
    public String previewText() {
      if ("TEXT".equals(messageType())) {
        return requestObject().getAsJsonObject("body")
            .get("text")
            .getAsString();
      }
      if ("IMAGE".equals(messageType())) {
        return requestObject().getAsJsonObject("body")
            .has("burnAfterRead")
            && requestObject().getAsJsonObject("body")
            .get("burnAfterRead")
            .getAsBoolean()
            ? "阅后图片"
            : "图片";
      }
      return "语音";
    }

    public String messageType() {
      return requestObject().get("messageType").getAsString();
    }
  }

  public static final class Draft {
    public final long revision;
    public final String text;
    public final boolean consumed;
    public final long updatedAtMillis;

    public Draft(long revision, String text, boolean consumed, long updatedAtMillis) {
      this.revision = revision;
      this.text = text;
      this.consumed = consumed;
      this.updatedAtMillis = updatedAtMillis;
    }
  }

  /**
   * Working copy between load and save; the LinkedHashMap keeps insertion order, so saved entries
   * and snapshots list requests in the order they were queued.
   */
  public static final class State {
    public final Map<String, PendingEntry> entriesByRequest =
        new LinkedHashMap<>();
    public Draft draft = new Draft(0L, "", false, 0L);
  }

  public static final class Snapshot {
    public final List<PendingEntry> entries;
    public final Draft draft;

    public Snapshot(State state) {
      entries = Collections.unmodifiableList(
          new ArrayList<>(state.entriesByRequest.values()));
      draft = state.draft;
    }
  }

  public interface Storage {
    byte[] read() throws Exception;

    void write(byte[] data) throws Exception;
  }

  /**
   * Returns 0 for anything but a positive integer JSON number, so callers read 0 as missing or
   * invalid. For example, 42 gives 42, while 0, -3, 1.5 or the string "42" give 0.
   * 9999999999999999999 matches the pattern but overflows parseLong, so it also gives 0.
   */
  public static long optLong(JsonObject object, String field) {
    JsonElement value = object.get(field);
    if (value == null || !value.isJsonPrimitive()
        || !value.getAsJsonPrimitive().isNumber()
        || !value.getAsString().matches("[1-9][0-9]{0,18}")) {
      return 0L;
    }
    try {
      return Long.parseLong(value.getAsString());
    } catch (NumberFormatException ignored) {
      return 0L;
    }
  }

  public static String optString(JsonObject object, String field) {
    JsonElement value = object.get(field);
    return value != null && value.isJsonPrimitive()
        && value.getAsJsonPrimitive().isString()
        ? value.getAsString()
        : null;
  }

  /**
   * Never requires a business notice, so any text body passing through here must hold only the
   * text field.
   */
  public static PendingEntry parseStoredEntry(
      long owner,
      long peer,
      String storedRequest,
      String messageId,
      String status) {
    return parseEntry(owner, peer, storedRequest, messageId, status, false);
  }

  /**
   * Throws on the first violation and otherwise builds an entry. The request needs exactly the
   * eight listed top-level keys, toUid equal to peer, protocol 1, platform ANDROID, and positive
   * route and client versions.
   */
  public static PendingEntry parseEntry(
      long owner,
      long peer,
      String request,
      String messageId,
      String status,
      boolean requireCurrentBusinessNotice) {
    if (request == null || request.getBytes(
        StandardCharsets.UTF_8).length > 64 * 1024) {
      throw new IllegalStateException("request size invalid");
    }
    JsonObject object = new JsonParser().parse(request)
        .getAsJsonObject();
    HashSet<String> keys = new HashSet<>();
    for (Map.Entry<String, JsonElement> entry
        : object.entrySet()) {
      keys.add(entry.getKey());
    }
    String[] requiredArray = {
        "toUid", "clientMessageId", "routeVersion", "platform",
        "clientVersion", "protocolVersion", "messageType", "body"
    };
    HashSet<String> required = new HashSet<>(Arrays.asList(requiredArray));
    if (!keys.equals(required)
        || optLong(object, "toUid") != peer
        || optLong(object, "routeVersion") <= 0
        || optLong(object, "clientVersion") <= 0
        || optLong(object, "protocolVersion") != 1
        || !"ANDROID".equals(optString(object, "platform"))) {
      throw new IllegalStateException("request scope invalid");
    }
    String id = optString(object, "clientMessageId");
    String type = optString(object, "messageType");
    if (id == null || !id.matches("[A-Za-z0-9_:-]{1,64}")
        || !Arrays.asList("TEXT", "IMAGE", "AUDIO").contains(type)
        || !object.get("body").isJsonObject()) {
      throw new IllegalStateException("invalid pending message");
    }
    JsonObject body = object.getAsJsonObject("body");
    String text = optString(body, "text");
    // Text must be non-blank and at most 16000 UTF-8 bytes; without an accepted notice the body
    // must be exactly that one field.
    if ("TEXT".equals(type)) {
      // Extra body fields are only accepted when a valid business notice is allowed and present.
      if ((!requireCurrentBusinessNotice || !body.has("businessNotice")
          || BusinessNoticeValidator.validate("TEXT",
          new Gson().fromJson(body, Map.class), owner, peer) == null)
          && body.entrySet().size() != 1
          || text == null || text.trim().isEmpty()
          || text.getBytes(StandardCharsets.UTF_8).length > 16000) {
        throw new IllegalStateException("invalid pending text");
      }
    } else {
      // A media body may hold an optional burnAfterRead, allowed for images only and only as a
      // JSON boolean, plus exactly mediaId, url and size.
      HashSet<String> bodyKeys = new HashSet<>();
      for (Map.Entry<String, JsonElement> entry
          : body.entrySet()) {
        bodyKeys.add(entry.getKey());
      }
      if (bodyKeys.remove("burnAfterRead")) {
        if (!"IMAGE".equals(type)
            || !body.get("burnAfterRead").isJsonPrimitive()
            || !body.get("burnAfterRead")
            .getAsJsonPrimitive().isBoolean()) {
          throw new IllegalStateException("burn image flag invalid");
        }
      }
      String mediaId = optString(body, "mediaId");
      String url = optString(body, "url");
      // mediaId is 32 lowercase hex characters; size runs from 1 to 10485760 bytes for images and
      // from 1 to 3145728 for audio.
      if (!bodyKeys.equals(new HashSet<>(Arrays.asList(
          "mediaId", "url", "size")))
          || mediaId == null
          || !mediaId.matches("[a-f0-9]{32}")
          || url == null || url.length() > 2048
          || optLong(body, "size") <= 0
          || optLong(body, "size")
          > ("IMAGE".equals(type) ? 10 : 3) * 1024 * 1024) {
        throw new IllegalStateException("invalid pending media");
      }
      // The URL must be https with a host and no user info, explicit port, query or fragment, and
      // its path must be /self-im-content/<owner>/<mediaId>.<ext> with an extension that fits the
      // type. An unparsable URL throws IllegalStateException, while a parsed but wrong one throws
      // IllegalArgumentException.
      try {
        URI uri = new URI(url);
        String extension = "IMAGE".equals(type)
            ? "(jpg|jpeg|png|gif|webp|bmp)"
            : "(wav|amr|mp3|m4a|aac|pcm|silk)";
        String path = uri.getRawPath();
        if (!"https".equals(uri.getScheme()) || uri.getHost() == null
            || uri.getUserInfo() != null || uri.getPort() != -1
            || uri.getFragment() != null || uri.getRawQuery() != null
            || !path.matches("/self-im-content/" + owner + "/"
            + mediaId + "\\." + extension)) {
          throw new IllegalArgumentException("pending media URL invalid");
        }
      } catch (URISyntaxException e) {
        throw new IllegalStateException("pending media URL invalid");
      }
    }
    // messageId is either empty or self: plus 32 lowercase hex, and either form is allowed under
    // any of the three statuses.
    if (!Arrays.asList("UNCONFIRMED", "RECEIVED", "READY")
        .contains(status) || messageId == null
        || !(messageId.isEmpty() || messageId.matches(
        "self:[a-f0-9]{32}"))) {
      throw new IllegalStateException("invalid pending state");
    }
    // Stores Gson's compact form rather than the caller's text, and duplicate detection later
    // compares parsed objects.
    return new PendingEntry(id, object.toString(), messageId, status,
        optLong(object, "routeVersion"));
  }

  public static PendingEntry createEntry(
      long owner, long peer, JsonObject request) {
    if (owner <= 0 || peer <= 0 || owner == peer || request == null) {
      throw new IllegalStateException("invalid outbox scope");
    }
    return parseStoredEntry(owner, peer, request.toString(), "", "UNCONFIRMED");
  }

  /**
   * Lets a text body carry extra fields when its businessNotice passes BusinessNoticeValidator for
   * owner and peer; no separate scope check is made here.
   */
  public static PendingEntry createEntryWithNotice(
      long owner, long peer, JsonObject request) {
    return parseEntry(owner, peer, request.toString(), "", "UNCONFIRMED", true);
  }

  /**
   * Decrypting under another pair's AAD fails GCM authentication in doFinal.
   */
  public final byte[] associatedData() {
    return ("self-im-pending:v1:" + ownerUid + ":" + peerUid)
        .getBytes(StandardCharsets.UTF_8);
  }

  public PendingEntry enqueue(JsonObject request) throws Exception {
    return enqueueInternal(request, 0L);
  }

  /**
   * A repeated clientMessageId returns the stored entry without writing when the parsed requests
   * are equal, and throws otherwise. This check runs before the capacity check, so retries still
   * succeed on a full outbox. A clearDraftRevision of 0 skips the draft step.
   */
  public final PendingEntry enqueueInternal(
      JsonObject request, long clearDraftRevision) throws Exception {
    PendingEntry entry = createEntry(ownerUid, peerUid, request);
    State state = load();
    PendingEntry existing =
        state.entriesByRequest.get(entry.clientMessageId);
    if (existing != null) {
      if (existing.requestObject().equals(entry.requestObject())) {
        return existing;
      }
      throw new IllegalStateException("logical request changed");
    }
    if (state.entriesByRequest.size() >= MAX_ENTRIES) {
      throw new OutboxFullException();
    }
    // Applies only when the stored draft is not newer than the handoff, and at the same revision
    // the draft must be unconsumed and equal to the message text, else null is returned and
    // nothing is saved. Example with a stored draft at rev 5 "hi": a handoff at rev 5 "hi" leaves
    // rev 5 empty and consumed, one at rev 7 makes it rev 7 empty and consumed, and one at rev 3
    // queues the message and leaves the draft alone.
    if (clearDraftRevision > 0
        && state.draft.revision <= clearDraftRevision) {
      if (state.draft.revision == clearDraftRevision
          && (state.draft.consumed
          || !state.draft.text.equals(entry.previewText()))) {
        Logger6.warn("draft handoff conflict");
        return null;
      }
      state.draft = new Draft(clearDraftRevision, "", true, 0L);
    }
    state.entriesByRequest.put(entry.clientMessageId, entry);
    save(state);
    return entry;
  }

  public PendingEntry enqueueDraftHandoff(
      JsonObject request, long draftRevision) throws Exception {
    // The allowed revision range matches validateDraft's, and only text requests can hand off.
    if (draftRevision <= 0 || draftRevision >= Long.MAX_VALUE
        || request == null
        || !"TEXT".equals(optString(request, "messageType"))) {
      throw new IllegalStateException("invalid draft handoff");
    }
    return enqueueInternal(request, draftRevision);
  }

  /**
   * Returns false when the draft is already consumed or empty. Otherwise it clears the text and
   * advances the revision, so later updateDraft calls at the old revision are ignored. Example:
   * rev 4 becomes rev 5, while Long.MAX_VALUE - 1 stays put to remain within validateDraft's
   * range.
   */
  public boolean markDraftConsumed() throws Exception {
    State state = load();
    if (state.draft.consumed || state.draft.text.isEmpty()) return false;
    long next = Math.max(1L,
        state.draft.revision < Long.MAX_VALUE - 1L
            ? state.draft.revision + 1L : state.draft.revision);
    state.draft = new Draft(next, "", true, 0L);
    save(state);
    return true;
  }

  /**
   * A null read gives an empty state. A bad magic, size, authentication, owner or schema throws
   * rather than returning a partial outbox.
   */
  public final State load() throws Exception {
    byte[] encrypted = storage.read();
    State state = new State();
    if (encrypted == null) return state;
    // File layout: "SI01" magic, 12-byte IV, then the AES-GCM ciphertext.
    if (encrypted.length < 32
        || encrypted.length > MAX_ENCRYPTED_BYTES
        || encrypted[0] != 'S' || encrypted[1] != 'I'
        || encrypted[2] != '0' || encrypted[3] != '1') {
      Logger6.warn("invalid encrypted outbox");
      throw new IllegalStateException("invalid encrypted outbox");
    }
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128,
        Arrays.copyOfRange(encrypted, 4, 16)));
    cipher.updateAAD(associatedData());
    JsonObject object = new JsonParser().parse(new String(
        cipher.doFinal(Arrays.copyOfRange(
            encrypted, 16, encrypted.length)),
        StandardCharsets.UTF_8)).getAsJsonObject();
    if (optLong(object, "version") != 1
        || optLong(object, "ownerUid") != ownerUid
        || optLong(object, "peerUid") != peerUid
        || !object.get("entries").isJsonArray()) {
      Logger6.warn("outbox owner conflict");
      throw new IllegalStateException("outbox owner conflict");
    }
    if (object.has("draft")) {
      JsonObject draft = object.getAsJsonObject("draft");
      JsonElement consumed = draft.get("consumed");
      String text = optString(draft, "text");
      long revision = optLong(draft, "revision");
      // A draft holds exactly revision, text and consumed, and optionally updatedAtMillis; save
      // always writes all four.
      if ((draft.entrySet().size() != 3
          && (draft.entrySet().size() != 4
          || !draft.has("updatedAtMillis")))
          || consumed == null || !consumed.isJsonPrimitive()
          || !consumed.getAsJsonPrimitive().isBoolean()) {
        Logger6.warn("invalid encrypted draft");
        throw new IllegalStateException("invalid encrypted draft");
      }
      validateDraft(revision, text, consumed.getAsBoolean());
      long updatedAtMillis = draft.has("updatedAtMillis")
          ? optLong(draft, "updatedAtMillis")
          : 0L;
      if (updatedAtMillis < 0
          || updatedAtMillis > 253402300799999L) {
        Logger6.warn("invalid draft time");
        throw new IllegalStateException("invalid draft time");
      }
      state.draft = new Draft(
          revision, text, consumed.getAsBoolean(), updatedAtMillis);
    }
    JsonArray entries = object.getAsJsonArray("entries");
    if (entries.size() > MAX_ENTRIES) {
      Logger6.warn("outbox oversized");
      throw new IllegalStateException("outbox oversized");
    }
    // Each stored entry is revalidated by parseStoredEntry, so a single request the current rules
    // reject makes the whole load fail, as does a clientMessageId seen twice.
    for (JsonElement raw : entries) {
      JsonObject item = raw.getAsJsonObject();
      PendingEntry entry = parseStoredEntry(
          ownerUid, peerUid, optString(item, "request"),
          optString(item, "messageId"),
          optString(item, "status"));
      if (state.entriesByRequest.put(
          entry.clientMessageId,
          entry) != null) {
        Logger6.warn("duplicate logical request");
        throw new IllegalStateException("duplicate logical request");
      }
    }
    return state;
  }

  public void applyReceipt(
      String clientMessageId, String messageId, String status)
      throws Exception {
    // Receipts need a server id; RECEIVED and READY update an entry, while ROUTED and REJECTED
    // remove it.
    if (!Arrays.asList("RECEIVED", "READY", "ROUTED", "REJECTED")
        .contains(status) || messageId == null
        || !messageId.matches("self:[a-f0-9]{32}")) {
      throw new IllegalStateException("invalid receipt");
    }
    State state = load();
    PendingEntry existing =
        state.entriesByRequest.get(clientMessageId);
    // Receipts for unknown or already removed requests are ignored without writing.
    if (existing == null) return;
    // An empty id adopts the first receipt's id, and after that a receipt naming another id
    // throws.
    if (!existing.messageId.isEmpty()
        && !existing.messageId.equals(messageId)) {
      throw new IllegalStateException("receipt identity changed");
    }
    if ("ROUTED".equals(status) || "REJECTED".equals(status)) {
      state.entriesByRequest.remove(clientMessageId);
    } else {
      // READY never moves back, so a READY entry given RECEIVED stays READY. Rebuilding through
      // parseStoredEntry applies the same checks a loaded entry gets.
      String nextStatus = "READY".equals(existing.status)
          ? "READY" : status;
      state.entriesByRequest.put(clientMessageId,
          parseStoredEntry(ownerUid,
              peerUid, existing.requestJson, messageId, nextStatus));
    }
    save(state);
  }

  public List<PendingEntry> getEntries() throws Exception {
    return new ArrayList<>(load().entriesByRequest.values());
  }

  /**
   * Writes the magic, IV and ciphertext with its tag as one blob, leaving the draft out at
   * revision 0. If the IV is not 12 bytes or the file exceeds 1 MiB, it logs and returns without
   * writing, so storage keeps its previous contents.
   */
  public final void save(State state) throws Exception {
    JsonObject object = new JsonObject();
    object.addProperty("version", 1);
    object.addProperty("ownerUid", ownerUid);
    object.addProperty("peerUid", peerUid);
    if (state.draft.revision > 0) {
      JsonObject draft = new JsonObject();
      draft.addProperty("revision", state.draft.revision);
      draft.addProperty("text", state.draft.text);
      draft.addProperty("consumed", state.draft.consumed);
      object.add("draft", draft);
      draft.addProperty("updatedAtMillis", state.draft.updatedAtMillis);
    }
    JsonArray entries = new JsonArray();
    for (PendingEntry entry : state.entriesByRequest.values()) {
      JsonObject item = new JsonObject();
      item.addProperty("request", entry.requestJson);
      item.addProperty("messageId", entry.messageId);
      item.addProperty("status", entry.status);
      entries.add(item);
    }
    object.add("entries", entries);
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(Cipher.ENCRYPT_MODE, key);
    cipher.updateAAD(associatedData());
    byte[] iv = cipher.getIV();
    if (iv.length != 12) {
      Logger6.warn("invalid encryption nonce");
      return;
    }
    byte[] encrypted = cipher.doFinal(object.toString()
        .getBytes(StandardCharsets.UTF_8));
    byte[] file = new byte[encrypted.length + 16];
    file[0] = 'S'; file[1] = 'I'; file[2] = '0'; file[3] = '1';
    System.arraycopy(iv, 0, file, 4, 12);
    System.arraycopy(encrypted, 0, file, 16, encrypted.length);
    if (file.length > MAX_ENCRYPTED_BYTES) {
      Logger6.warn("encrypted outbox oversized");
      return;
    }
    storage.write(file);
  }

  /**
   * Still an IllegalStateException for generic catch blocks, but lets callers tell a full outbox
   * apart from invalid input.
   */
  public static final class OutboxFullException extends IllegalStateException {
    public OutboxFullException() {
      super("outbox capacity reached");
    }
  }

  /**
   * Allows revisions from 1 to Long.MAX_VALUE - 1 and at most 64 KiB of UTF-8 text; a consumed
   * draft must be empty.
   */
  public static void validateDraft(long revision, String text, boolean consumed) {
    if (revision <= 0 || revision >= Long.MAX_VALUE || text == null
        || text.getBytes(StandardCharsets.UTF_8).length > MAX_DRAFT_BYTES
        || (consumed && !text.isEmpty())) {
      throw new IllegalStateException("invalid editor draft");
    }
  }

  /**
   * Editors must raise the revision for each change. An older revision, or the current one once
   * consumed, returns the stored draft unchanged. The current revision with different text returns
   * null, and with the same text it returns the draft without writing. A higher revision saves the
   * text with the current time. Example with a stored rev 3 "ab": rev 2 returns rev 3, rev 3 "ac"
   * gives null, and rev 4 "ac" saves.
   */
  public Draft updateDraft(long revision, String text) throws Exception {
    validateDraft(revision, text, false);
    State state = load();
    if (revision < state.draft.revision
        || (revision == state.draft.revision
        && state.draft.consumed)) {
      return state.draft;
    }
    if (revision == state.draft.revision
        && !text.equals(state.draft.text)) {
      Logger6.warn("draft revision conflict");
      return null;
    }
    if (revision != state.draft.revision) {
      state.draft = new Draft(
          revision, text, false, System.currentTimeMillis());
      save(state);
    }
    return state.draft;
  }

  public Snapshot snapshot() throws Exception {
    return new Snapshot(load());
  }
}
