/*
 * Keeps one terminal failure receipt for one outgoing chat message between two accounts, encrypted
 * with AES-GCM in a single storage slot. The record methods build or find the outbox entry and
 * refuse to overwrite a stored receipt that disagrees with the request. Otherwise they write a new
 * receipt through saveFailure and read it back with loadFailure before trusting it. Only the
 * rejection path then marks the outbox entry REJECTED. saveFailure and loadFailure share one
 * frame, a four-byte magic, a 12-byte IV and the ciphertext, and both bind the ciphertext to the
 * owner, peer and message through aad().
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class FailureStore {
    /**
     * Failure record, either decrypted or about to be saved. The constructor rejects out-of-range
     * values but clips display fields instead of failing on them.
     */
    public static final class Receipt {

        /**
         * Outbox entry rebuilt from the stored request JSON. Comparing requestObject values is how
         * stored and incoming requests are matched.
         */
        public final EncryptedOutbox.PendingEntry request;

        public final String conversationId;

        public final long sentAt;

        /**
         * Sequence the failure is placed after. -1 is the lowest accepted value and is what
         * sender-only receipts use.
         */
        public final long afterSequence;

        public final String rejectionReason;
        public final String rejectionAction;

        public final String rejectionActionText;

        public final boolean historyCleared;

        public final boolean senderOnly;
        public final String peerName;

        public final String peerAvatar;

        public Receipt(EncryptedOutbox.PendingEntry request, String conversationId, long sentAt, long afterSequence, String rejectionReason, String rejectionAction, String rejectionActionText, boolean historyCleared, boolean senderOnly, String peerName, String peerAvatar) {
            super();
            // Each violation goes to Preconditions5.fail: sentAt must be positive and
            // afterSequence at least -1. The reason may be at most 4000 chars, the action must be
            // one of the five listed codes (empty meaning none), and the action text may be at
            // most 500 chars.
            if (sentAt <= 0 || afterSequence < -1 || rejectionReason == null || rejectionReason.length() > 4000 || rejectionAction == null || !Arrays.asList("", "RECHARGE", "OPEN_VIP", "AUTHENTICATE", "CONTACT_HEART_HELP").contains(rejectionAction) || rejectionActionText == null || rejectionActionText.length() > 500) {
                Preconditions5.fail("invalid failed message receipt");
                throw null;
            }
            this.request = request;
            this.conversationId = conversationId;
            this.sentAt = sentAt;
            this.afterSequence = afterSequence;
            this.rejectionReason = rejectionReason;
            this.rejectionAction = rejectionAction;
            this.rejectionActionText = rejectionActionText;
            this.historyCleared = historyCleared;
            this.senderOnly = senderOnly;
            // Peer name and avatar are clipped, not rejected. A 600-char name keeps its first 512
            // chars, and null becomes an empty string.
            this.peerName = peerName != null ? peerName.substring(0, Math.min(peerName.length(), 512)) : "";
            this.peerAvatar = peerAvatar != null ? peerAvatar.substring(0, Math.min(peerAvatar.length(), 2048)) : "";
        }

        /**
         * Overload with an unused trailing marker. It delegates directly to the main constructor,
         * so the same checks apply.
         */
        public Receipt(EncryptedOutbox.PendingEntry request, String conversationId, long sentAt, long afterSequence, String rejectionReason, String rejectionAction, String rejectionActionText, boolean historyCleared, boolean senderOnly, String peerName, String peerAvatar, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this(request, conversationId, sentAt, afterSequence, rejectionReason, rejectionAction, rejectionActionText, historyCleared, senderOnly, peerName, peerAvatar);
        }
    }

    public final long ownId;

    public final long peerId;

    public final String messageId;

    public final EncryptedOutbox.Storage file;

    /**
     * Used both to encrypt and to decrypt the stored receipt. Under a different key, loadFailure's
     * doFinal throws.
     */
    public final SecretKey secretKey;

    public FailureStore(long ownId, long peerId, String messageId, EncryptedOutbox.Storage file, SecretKey secretKey) {
        super();
        // messageId must be "self:" followed by 32 lowercase hex digits, and the two account ids
        // must be positive and distinct.
        if (ownId <= 0 || peerId <= 0 || ownId == peerId || messageId == null || !messageId.matches("self:[a-f0-9]{32}") || file == null || secretKey == null) {
            Preconditions5.fail("invalid failed message scope");
            throw null;
        }
        this.ownId = ownId;
        this.peerId = peerId;
        this.messageId = messageId;
        this.file = file;
        this.secretKey = secretKey;
    }

    /**
     * The associated data ties a ciphertext to this scope. For owner 5 and peer 9 it begins
     * self-im-failed:v1:5:9:, so bytes copied into another scope fail authentication.
     */
    public final byte[] aad() {
        return ("self-im-failed:v1:" + this.ownId + ':' + this.peerId + ':' + this.messageId).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Defaults senderOnly to false.
     */
    public void recordRejection(EncryptedOutbox outbox, String clientMessageId, long sentAt, long afterSequence, String rejectionReason, String rejectionAction, String rejectionActionText, boolean historyCleared) throws Exception {
        recordRejectionOptions(outbox, clientMessageId, sentAt, afterSequence, rejectionReason, rejectionAction, rejectionActionText, historyCleared, false);
    }

    /**
     * Defaults peer name and avatar to empty strings.
     */
    public void recordRejectionOptions(EncryptedOutbox outbox, String clientMessageId, long sentAt, long afterSequence, String rejectionReason, String rejectionAction, String rejectionActionText, boolean historyCleared, boolean senderOnly) throws Exception {
        recordRejectionWithPeer(outbox, clientMessageId, sentAt, afterSequence, rejectionReason, rejectionAction, rejectionActionText, historyCleared, senderOnly, "", "");
    }

    /**
     * Rejection path: find the outbox entry, persist a receipt once, then mark the entry REJECTED
     * under this store's messageId.
     */
    public void recordRejectionWithPeer(EncryptedOutbox outbox, String clientMessageId, long sentAt, long afterSequence, String rejectionReason, String rejectionAction, String rejectionActionText, boolean historyCleared, boolean senderOnly, String peerName, String peerAvatar) throws Exception {
        EncryptedOutbox.PendingEntry entry = null;
        // There is no break, so if several entries share a clientMessageId, the last match wins.
        for (EncryptedOutbox.PendingEntry candidate : outbox.getEntries()) {
            if (candidate.clientMessageId.equals(clientMessageId)) {
                entry = candidate;
            }
        }
        // An unknown clientMessageId is ignored and nothing is written.
        if (entry == null) {
            return;
        }
        // An entry with no messageId yet is accepted. A different messageId means the entry
        // belongs to another message.
        if (!entry.messageId.isEmpty() && !this.messageId.equals(entry.messageId)) {
            Preconditions5.fail("failed message identity changed");
            return;
        }
        Receipt existing = loadFailure();
        boolean saved;
        // A stored receipt makes the call idempotent. It must describe the same request and
        // senderOnly flag, and it is not rewritten, so the first reason and timestamps are kept.
        if (existing != null) {
            if (!existing.request.requestObject().equals(entry.requestObject()) || existing.senderOnly != senderOnly) {
                Preconditions5.fail("terminal message request changed");
                return;
            }
            saved = true;
        } else {
            // The stored entry is rebuilt with createEntry, the same builder loadFailure uses when
            // senderOnly is false.
            saveFailure(new Receipt(EncryptedOutbox.createEntry(this.ownId, this.peerId, entry.requestObject()), this.messageId, sentAt, afterSequence, rejectionReason, rejectionAction, rejectionActionText, historyCleared, senderOnly, peerName, peerAvatar, null));
            // Reading back confirms that the write decrypts and matches before the outbox is
            // touched. On a mismatch the outbox entry keeps its current state.
            Receipt confirmed = loadFailure();
            saved = confirmed != null && confirmed.request.requestObject().equals(entry.requestObject());
            if (!saved) {
                Logger6.error("failure commit unconfirmed");
                return;
            }
        }
        if (saved) {
            // Reached only once a receipt is stored and verified.
            outbox.applyReceipt(clientMessageId, this.messageId, "REJECTED");
        }
    }

    /**
     * Sender-only path: stores a receipt with no rejection details and updates no outbox.
     */
    public void recordSenderReceipt(JsonObject request, long sentAt, boolean historyCleared, String peerName, String peerAvatar) throws Exception {
        EncryptedOutbox.PendingEntry entry = EncryptedOutbox.createEntryWithNotice(this.ownId, this.peerId, request);

        Receipt existing = loadFailure();
        if (existing != null) {
            // An existing receipt must be sender-only and carry the same request; otherwise it is
            // left unchanged.
            if (!existing.senderOnly || !existing.request.requestObject().equals(entry.requestObject())) {
                Preconditions5.fail("terminal message request changed");
                return;
            }
        } else {
            // afterSequence -1 and an empty reason, action and text are the minimum values the
            // Receipt checks allow.
            saveFailure(new Receipt(entry, this.messageId, sentAt, -1L, "", "", "", historyCleared, true, peerName, peerAvatar, null));
            Receipt confirmed = loadFailure();
            if (confirmed == null || !confirmed.request.requestObject().equals(entry.requestObject())) {
                Logger6.error("sender receipt commit unconfirmed");
                return;
            }
        }
    }

    /**
     * Returns null when nothing is stored, the frame is malformed, or the decrypted identity
     * differs. A wrong key, a wrong AAD or altered bytes make doFinal throw instead.
     */
    public Receipt loadFailure() throws Exception {

        byte[] buffer = this.file.read();

        // 32 bytes is the smallest valid frame: a 4-byte magic, a 12-byte IV and the 16-byte GCM
        // tag of an empty plaintext. The upper bound matches saveFailure's size cap.
        if (buffer == null) {
            return null;
        } else if (buffer.length < 32 || buffer.length > 1048576 || buffer[0] != 83 || buffer[1] != 70 || buffer[2] != 48 || buffer[3] != 49) {
            Logger6.error("invalid encrypted failure");
            return null;
        } else {
            // Layout: "SF01" header, 12-byte IV, then the GCM ciphertext
            Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");

            // The tag is 128 bits long, and bytes 4 to 15 hold the IV.
            decryptCipher.init(Cipher.DECRYPT_MODE, this.secretKey, new GCMParameterSpec(128, Arrays.copyOfRange(buffer, 4, 16)));

            // Must be the same AAD that saveFailure used, so the ciphertext opens only for this
            // owner, peer and message.
            decryptCipher.updateAAD(aad());

            JsonObject payload = new JsonParser().parse(new String(decryptCipher.doFinal(Arrays.copyOfRange(buffer, 16, buffer.length)), StandardCharsets.UTF_8)).getAsJsonObject();

            // The decrypted content is checked as well: only version 1 is read, and the embedded
            // messageId must equal this store's.
            if (!(payload.get("version").getAsInt() == 1) || !this.messageId.equals(payload.get("messageId").getAsString())) {
                Logger6.error("failure identity conflict");
                return null;
            } else {

                // A payload without senderOnly reads as false. In the same way, a missing peerName
                // or peerAvatar becomes empty below.
                boolean senderOnly = payload.has("senderOnly") && payload.get("senderOnly").getAsBoolean();

                EncryptedOutbox.PendingEntry request;

                // The builder follows the stored flag, matching recordSenderReceipt (with notice)
                // or recordRejectionWithPeer (without), so later requestObject comparisons line
                // up.
                if (senderOnly) {
                    request = EncryptedOutbox.createEntryWithNotice(this.ownId, this.peerId, payload.getAsJsonObject("request"));
                } else {
                    request = EncryptedOutbox.createEntry(this.ownId, this.peerId, payload.getAsJsonObject("request"));
                }

                // Goes through the validating constructor, so a decrypted payload with
                // out-of-range fields fails there.
                return new Receipt(request, this.messageId, payload.get("sentAt").getAsLong(), payload.get("afterSequence").getAsLong(), payload.get("rejectionReason").getAsString(), payload.get("rejectionAction").getAsString(), payload.get("rejectionActionText").getAsString(), payload.get("historyCleared").getAsBoolean(), senderOnly, payload.has("peerName") ? payload.get("peerName").getAsString() : "", payload.has("peerAvatar") ? payload.get("peerAvatar").getAsString() : "", null);

            }
        }
    }

    /**
     * Serializes every Receipt field except conversationId, which is replaced by this store's
     * messageId. It then encrypts under an IV chosen by the provider and writes the framed bytes
     * in one call.
     */
    public final void saveFailure(Receipt receipt) throws Exception {
        JsonObject object = new JsonObject();
        object.addProperty("version", 1);
        object.addProperty("messageId", this.messageId);
        object.add("request", receipt.request.requestObject());
        object.addProperty("sentAt", receipt.sentAt);
        object.addProperty("afterSequence", receipt.afterSequence);
        object.addProperty("rejectionReason", receipt.rejectionReason);
        object.addProperty("rejectionAction", receipt.rejectionAction);
        object.addProperty("rejectionActionText", receipt.rejectionActionText);
        object.addProperty("historyCleared", receipt.historyCleared);
        object.addProperty("senderOnly", receipt.senderOnly);
        object.addProperty("peerName", receipt.peerName);
        object.addProperty("peerAvatar", receipt.peerAvatar);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is ENCRYPT_MODE. No IV is passed, so the cipher generates one, which is read back
        // below.
        cipher.init(1, this.secretKey);
        cipher.updateAAD(aad());
        byte[] iv = cipher.getIV();
        // The frame reserves exactly 12 IV bytes, so any other length is logged and nothing is
        // written.
        if (iv.length != 12) {
            Logger6.error("invalid failure nonce");
            return;
        }
        byte[] encrypted = cipher.doFinal(object.toString().getBytes(StandardCharsets.UTF_8));
        // The 16 extra bytes hold the magic and the IV, so a 200-byte ciphertext gives a 216-byte
        // file.
        byte[] payload = new byte[encrypted.length + 16];
        payload[0] = 83;
        payload[1] = 70;
        payload[2] = 48;
        payload[3] = 49;
        System.arraycopy(iv, 0, payload, 4, 12);
        System.arraycopy(encrypted, 0, payload, 16, encrypted.length);
        // Same 1 MiB ceiling that loadFailure enforces, so nothing is written that it would
        // refuse. An oversized receipt is logged and dropped.
        if (payload.length <= 1048576) {
            this.file.write(payload);
        } else {
            Logger6.error("encrypted failure oversized");
        }
    }
}
