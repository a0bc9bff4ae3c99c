/*
 * Keeps at most one pending media draft for a fixed owner and peer pair, stored in the given
 * storage as one AES-GCM blob. Every change builds a new immutable Draft and rewrites the whole
 * blob through saveDraft. Every read decrypts and checks the blob again through loadDraft, which
 * logs and returns null for many bad blobs and throws for others. The calls go in order:
 * createDraft, then assignMediaId, then updateMessage, and finally commitHandoff or recoverOutbox
 * if a request was recorded, or completeHandoff if not. Each step after creation uses requireDraft
 * to confirm the caller names the stored clientMessageId, and the final steps clear the slot by
 * saving a null draft.
 */
package unnamed;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class MediaDraftStore {
    /**
     * Upper bound on the whole stored blob, counting header, nonce and tag; loadDraft and
     * saveDraft test the same literal value.
     */
    public static final int maxBlobSize = 10616832;
    public final long ownerUid;
    public final long peerUid;
    public final EncryptedOutbox.Storage storage;
    public final SecretKey key;

    /**
     * Owner and peer must both be positive and different, and storage and key must be non-null;
     * otherwise construction throws IllegalStateException.
     */
    public MediaDraftStore(long ownerUid, long peerUid, EncryptedOutbox.Storage storage, SecretKey key) {
        if (ownerUid > 0L && peerUid > 0L && ownerUid != peerUid && storage != null && key != null) {
            this.ownerUid = ownerUid;
            this.peerUid = peerUid;
            this.storage = storage;
            this.key = key;
        } else {
            throw new IllegalStateException("invalid media draft scope");
        }
    }

    public MediaDraftStore.Draft createDraft(MediaSupport.MediaPayload media, long routeVersion) throws Exception {
        return this.createDraftWithBurn(media, routeVersion, false);
    }

    /**
     * Burn-after-read is allowed only for IMAGE media. Only one draft may exist, so if one is
     * stored this logs and returns null instead of replacing it. The new draft gets a random UUID
     * as clientMessageId, whose lowercase 8-4-4-4-12 form matches the pattern loadDraft checks,
     * plus an empty mediaId and an empty request.
     */
    public MediaDraftStore.Draft createDraftWithBurn(MediaSupport.MediaPayload media, long routeVersion, boolean burnAfterRead) throws Exception {
        if (media != null && routeVersion > 0L) {
            if (burnAfterRead && !"IMAGE".equals(media.messageType)) {
                throw new IllegalStateException("burn image required");
            } else if (this.loadDraft() != null) {
                Logger6.error("media draft already exists");
                return null;
            } else {
                MediaDraftStore.Draft draft = new MediaDraftStore.Draft(media, routeVersion, UUID.randomUUID().toString(), "", "", burnAfterRead);
                this.saveDraft(draft);
                return draft;
            }
        } else {
            throw new IllegalStateException("invalid media draft");
        }
    }

    /**
     * Records the outgoing message JSON for the draft it names. The message can be recorded once;
     * a later call succeeds only with a JSON-equal message, so a retry is idempotent.
     * validateScope throws unless assignMediaId has already stored a media ID that matches the
     * message.
     */
    public MediaDraftStore.Draft updateMessage(JsonObject message) throws Exception {
        MediaDraftStore.Draft current = this.requireDraft(message == null ? null : readText(message, "clientMessageId"));
        this.validateScope(current, message);
        if (!current.request.isEmpty() && !(new JsonParser()).parse(current.request).equals(message)) {
            throw new IllegalStateException("media message request changed");
        } else {
            MediaDraftStore.Draft updated = new MediaDraftStore.Draft(current.media, current.routeVersion, current.clientMessageId, current.mediaId, message.toString(), current.burnAfterRead);
            this.saveDraft(updated);
            return updated;
        }
    }

    /**
     * mediaId must be 32 lowercase hex characters. It can be set once; repeating the same value
     * succeeds and any other value throws.
     */
    public MediaDraftStore.Draft assignMediaId(String clientMessageId, String mediaId) throws Exception {
        MediaDraftStore.Draft current = this.requireDraft(clientMessageId);
        if (mediaId != null && mediaId.matches("[a-f0-9]{32}") && (current.mediaId.isEmpty() || current.mediaId.equals(mediaId))) {
            MediaDraftStore.Draft updated = new MediaDraftStore.Draft(current.media, current.routeVersion, current.clientMessageId, mediaId, current.request, current.burnAfterRead);
            this.saveDraft(updated);
            return updated;
        } else {
            throw new IllegalStateException("media plan changed");
        }
    }

    /**
     * If nothing is stored, or the draft has no recorded request, returns the draft (possibly
     * null) so the caller can continue the upload. Otherwise the stored request goes to
     * messageBuilder. OutboxFullException keeps the draft and returns it for a later retry, and
     * success clears the slot and returns null. Any other exception from the builder propagates
     * and leaves the draft stored.
     */
    public MediaDraftStore.Draft recoverOutbox(MediaDraftStore.MessageBuilder messageBuilder) throws Exception {
        MediaDraftStore.Draft draft = this.loadDraft();
        if (draft != null && !draft.request.isEmpty()) {
            if (messageBuilder == null) {
                throw new IllegalStateException("outbox recovery required");
            } else {
                try {
                    messageBuilder.buildMessage((new JsonParser()).parse(draft.request).getAsJsonObject());
                } catch (EncryptedOutbox.OutboxFullException outboxFull) {
                    return draft;
                }

                this.commitHandoff(draft.clientMessageId);
                return null;
            }
        } else {
            return draft;
        }
    }

    /**
     * Clears the slot only for a draft that never recorded a request. Otherwise it logs and keeps
     * the draft, which then has to go through recoverOutbox.
     */
    public void completeHandoff(String clientMessageId) throws Exception {
        MediaDraftStore.Draft current = this.requireDraft(clientMessageId);
        if (current.request.isEmpty()) {
            this.saveDraft(null);
        } else {
            Logger6.error("media handoff requires outbox recovery");
        }

    }

    /**
     * Counterpart of completeHandoff: clears the slot only when a request was recorded, and
     * otherwise logs and keeps the draft.
     */
    public void commitHandoff(String clientMessageId) throws Exception {
        MediaDraftStore.Draft current = this.requireDraft(clientMessageId);
        if (!current.request.isEmpty()) {
            this.saveDraft(null);
        } else {
            Logger6.error("media handoff not committed");
        }

    }

    /**
     * Throws when nothing is stored, the id is null or the ids differ, so each mutating call acts
     * only on the draft its caller created.
     */
    public final MediaDraftStore.Draft requireDraft(String clientMessageId) throws Exception {
        MediaDraftStore.Draft draft = this.loadDraft();
        if (draft != null && clientMessageId != null && draft.clientMessageId.equals(clientMessageId)) {
            return draft;
        } else {
            throw new IllegalStateException("media draft identity changed");
        }
    }

    /**
     * Returns null when no blob exists. Logs and returns null for a bad header or size, a bad
     * metadata length, a scope mismatch, a cleared slot or invalid identity fields. Decryption
     * failures and missing or mistyped JSON fields throw instead.
     */
    public MediaDraftStore.Draft loadDraft() throws Exception {
        byte[] blob = this.storage.read();
        if (blob == null) {
            return null;
        // blob layout: "SD01" header, 12-byte nonce, AES-GCM ciphertext
        } else if (blob.length >= 36 && blob.length <= 10616832 && blob[0] == 83 && blob[1] == 68 && blob[2] == 48 && blob[3] == 49) {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE; the nonce is blob bytes 4 to 15 and the tag is 128
            // bits long.
            cipher.init(2, this.key, new GCMParameterSpec(128, Arrays.copyOfRange(blob, 4, 16)));
            // The scope string is authenticated data, so a blob written for another owner or peer
            // fails the tag check and doFinal throws.
            cipher.updateAAD(this.scopeBytes());
            byte[] plaintext = cipher.doFinal(Arrays.copyOfRange(blob, 16, blob.length));
            if (plaintext.length < 4) {
                Logger6.error("media metadata missing");
                return null;
            } else {
                // The first four bytes hold a big-endian metadata length, capped at 65536 and at
                // the bytes that follow it; everything after the metadata is media content.
                int metadataLength = ByteBuffer.wrap(plaintext).getInt();
                if (metadataLength <= 0 || metadataLength > 65536 || metadataLength > plaintext.length - 4) {
                    Logger6.error("media metadata oversized");
                    return null;
                } else {
                    JsonObject envelope = (new JsonParser()).parse(new String(plaintext, 4, metadataLength, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (readPositiveLong(envelope, "version") == 1L && readPositiveLong(envelope, "ownerUid") == this.ownerUid && readPositiveLong(envelope, "peerUid") == this.peerUid && envelope.has("draft")) {
                        // Example: a plaintext of 4 + 200 + 5000 bytes with length 200 leaves 5000
                        // media bytes, which must equal the item's bytes field.
                        byte[] mediaBytes = Arrays.copyOfRange(plaintext, metadataLength + 4, plaintext.length);
                        // A JSON null draft with no media is the cleared state that
                        // saveDraft(null) writes.
                        if (envelope.get("draft").isJsonNull()) {
                            if (mediaBytes.length == 0) {
                                return null;
                            } else {
                                Logger6.error("retired media has content");
                                return null;
                            }
                        } else {
                            JsonObject item = envelope.getAsJsonObject("draft");
                            String clientMessageId = readText(item, "clientMessageId");
                            String mediaId = readText(item, "mediaId");
                            String request = readText(item, "request");
                            long routeVersion = readPositiveLong(item, "routeVersion");
                            // readPositiveLong already rejects a routeVersion below 1 and a bytes
                            // value of 0, so an item with empty media throws instead of loading.
                            if (routeVersion > 0L && clientMessageId.matches("[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}") && (mediaId.isEmpty() || mediaId.matches("[a-f0-9]{32}")) && readPositiveLong(item, "bytes") == (long) mediaBytes.length) {
                                MediaSupport.MediaPayload media = MediaSupport.restoreMedia(mediaBytes, readText(item, "type"), readText(item, "extension"), readText(item, "uploadId"), readText(item, "sha256"));
                                boolean burnAfterRead = readBurnFlag(item);
                                if (burnAfterRead && !"IMAGE".equals(media.messageType)) {
                                    throw new IllegalStateException("burn image required");
                                } else {
                                    MediaDraftStore.Draft draft = new MediaDraftStore.Draft(media, routeVersion, clientMessageId, mediaId, request, burnAfterRead);
                                    // A recorded request is checked against the draft again, so a
                                    // request whose identity, media ID, size, burn flag or URL no
                                    // longer matches throws here.
                                    if (!request.isEmpty()) {
                                        JsonObject body = (new JsonParser()).parse(request).getAsJsonObject();
                                        this.validateScope(draft, body);
                                    }

                                    return draft;
                                }
                            } else {
                                Logger6.error("invalid media draft identity");
                                return null;
                            }
                        }
                    } else {
                        Logger6.error("media draft owner conflict");
                        return null;
                    }
                }
            }
        } else {
            Logger6.error("invalid encrypted media draft");
            return null;
        }
    }

    /**
     * Passing null writes the cleared envelope, with a JSON null draft and no media, instead of
     * deleting the blob. burnAfterRead is written only when true, and readBurnFlag reads a missing
     * flag as false. If the metadata or the final blob is too large, this only logs, and the
     * previous blob stays in storage.
     */
    public final void saveDraft(MediaDraftStore.Draft draft) throws Exception {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("version", 1);
        envelope.addProperty("ownerUid", this.ownerUid);
        envelope.addProperty("peerUid", this.peerUid);
        byte[] mediaBytes = new byte[0];
        if (draft == null) {
            envelope.add("draft", JsonNull.INSTANCE);
        } else {
            JsonObject item = new JsonObject();
            item.addProperty("routeVersion", draft.routeVersion);
            item.addProperty("clientMessageId", draft.clientMessageId);
            item.addProperty("mediaId", draft.mediaId);
            item.addProperty("request", draft.request);
            item.addProperty("type", draft.media.messageType);
            item.addProperty("extension", draft.media.extension);
            item.addProperty("uploadId", draft.media.identity);
            item.addProperty("sha256", draft.media.sha256);
            item.addProperty("bytes", draft.media.size());
            envelope.add("draft", item);
            mediaBytes = draft.media.copyBytes();
            if (draft.burnAfterRead) {
                item.addProperty("burnAfterRead", true);
            }
        }

        byte[] metadataBytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        if (metadataBytes.length > 65536) {
            Logger6.error("media metadata oversized");
        } else {
            // Plaintext is the 4-byte big-endian metadata length, then the UTF-8 metadata, then
            // the media bytes, which is the layout loadDraft splits.
            byte[] plaintext = ByteBuffer.allocate(4 + metadataBytes.length + mediaBytes.length).putInt(metadataBytes.length).put(metadataBytes).put(mediaBytes).array();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE. With no parameters the provider generates the nonce,
            // which getIV returns and the blob stores.
            cipher.init(1, this.key);
            cipher.updateAAD(this.scopeBytes());
            byte[] nonce = cipher.getIV();
            if (nonce.length != 12) {
                Logger6.error("invalid media nonce");
            } else {
                byte[] ciphertext = cipher.doFinal(plaintext);
                byte[] blob = new byte[16 + ciphertext.length];
                // "SD01" header
                blob[0] = 83;
                blob[1] = 68;
                blob[2] = 48;
                blob[3] = 49;
                System.arraycopy(nonce, 0, blob, 4, 12);
                System.arraycopy(ciphertext, 0, blob, 16, ciphertext.length);
                if (blob.length > 10616832) {
                    Logger6.error("media draft oversized");
                } else {
                    this.storage.write(blob);
                }
            }
        }
    }

    /**
     * Checks that a message body matches the draft. From the entry EncryptedOutbox.createEntry
     * builds it checks clientMessageId, routeVersion and message type; from the inner body it
     * checks mediaId, size and burn flag. The URL's raw path must be exactly
     * /self-im-content/<ownerUid>/<mediaId>.<extension>; for example, owner 7 with extension jpg
     * gives /self-im-content/7/<mediaId>.jpg. A different path throws IllegalArgumentException,
     * while an unparsable URL or any other mismatch throws IllegalStateException.
     */
    public final void validateScope(MediaDraftStore.Draft draft, JsonObject body) {
        EncryptedOutbox.PendingEntry entry = EncryptedOutbox.createEntry(this.ownerUid, this.peerUid, body);
        JsonObject mediaBody = body.getAsJsonObject("body");
        if (entry.clientMessageId.equals(draft.clientMessageId) && entry.routeVersion == draft.routeVersion && entry.messageType().equals(draft.media.messageType) && !draft.mediaId.isEmpty() && draft.mediaId.equals(readText(mediaBody, "mediaId")) && readPositiveLong(mediaBody, "size") == draft.media.size() && readBurnFlag(mediaBody) == draft.burnAfterRead) {
            try {
                String path = (new URI(readText(mediaBody, "url"))).getRawPath();
                if (!path.equals("/self-im-content/" + this.ownerUid + "/" + draft.mediaId + "." + draft.media.extension)) {
                    throw new IllegalArgumentException("media extension changed");
                }
            } catch (URISyntaxException invalidUrl) {
                throw new IllegalStateException("media URL invalid");
            }

        } else {
            throw new IllegalStateException("media handoff scope changed");
        }
    }

    /**
     * Authenticated data for both encryption and decryption, so changing this text makes every
     * existing blob fail to decrypt.
     */
    public final byte[] scopeBytes() {
        return ("self-im-media:v1:" + this.ownerUid + ":" + this.peerUid).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Only a JSON string is accepted; a missing field, a number or a null source throws.
     */
    public static String readText(JsonObject source, String name) {
        if (source != null && source.get(name) != null && source.get(name).isJsonPrimitive() && source.get(name).getAsJsonPrimitive().isString()) {
            return source.get(name).getAsString();
        } else {
            throw new IllegalStateException("media text field missing");
        }
    }

    /**
     * Accepts only a JSON number whose text is 1 to 19 digits with no leading zero, so 42 passes
     * while 0, -5 and 4.2 throw.
     */
    public static long readPositiveLong(JsonObject source, String name) {
        if (source != null && source.get(name) != null && source.get(name).isJsonPrimitive() && source.get(name).getAsJsonPrimitive().isNumber() && source.get(name).getAsString().matches("[1-9][0-9]{0,18}")) {
            return Long.parseLong(source.get(name).getAsString());
        } else {
            throw new IllegalStateException("media integer field missing");
        }
    }

    /**
     * A missing flag means false; a flag that is present must be a JSON boolean.
     */
    public static boolean readBurnFlag(JsonObject source) {
        if (!source.has("burnAfterRead")) {
            return false;
        } else if (source.get("burnAfterRead").isJsonPrimitive() && source.get("burnAfterRead").getAsJsonPrimitive().isBoolean()) {
            return source.get("burnAfterRead").getAsBoolean();
        } else {
            throw new IllegalStateException("burn flag invalid");
        }
    }

    /**
     * An immutable snapshot, so each update builds a new Draft. An empty mediaId means no ID has
     * been assigned yet, and an empty request means no message has been recorded.
     */
    public static final class Draft {
        public final MediaSupport.MediaPayload media;
        public final long routeVersion;
        public final String clientMessageId;
        public final String mediaId;
        public final String request;
        public final boolean burnAfterRead;

        public Draft(MediaSupport.MediaPayload media, long routeVersion, String clientMessageId, String mediaId, String request, boolean burnAfterRead) {
            this.media = media;
            this.routeVersion = routeVersion;
            this.clientMessageId = clientMessageId;
            this.mediaId = mediaId;
            this.request = request;
            this.burnAfterRead = burnAfterRead;
        }
    }

    /**
     * Rebuilds the outbox entry from a stored request; throwing
     * EncryptedOutbox.OutboxFullException makes recoverOutbox keep the draft.
     */
    public interface MessageBuilder {
        EncryptedOutbox.PendingEntry buildMessage(JsonObject request) throws Exception;
    }
}
