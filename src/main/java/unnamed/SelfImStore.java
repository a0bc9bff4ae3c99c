/*
 * Keeps, for each owner and peer pair, an encrypted outbox file of pending messages and a
 * directory of per-message failure records under the no-backup files directory, all using one
 * Keystore AES-GCM key per owner. Instance methods take the static lock and route their work
 * through runOnStore, which builds a fresh EncryptedOutbox over a FileStorage. The static caches
 * are shared by all instances and guarded by the same lock: keys by owner, file bytes by owner and
 * peer, and the Companion's failed and draft lists. mutationCounter serves as a version stamp, and
 * the Companion rebuilds a cached list only when the list's stamp or owner no longer matches.
 * reconcileAll matches pending entries to failure records by client message id.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.AtomicFile;

import com.google.gson.JsonObject;
import com.torletor.lib_http.bean.SelfImSendBean;

import java.io.File;
import java.io.FileDescriptor;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class SelfImStore {
    /**
     * A single daemon thread runs submitted tasks one at a time in submission order, and it does
     * not keep the process alive.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor((Runnable runnable) -> {
        Thread thread = new Thread(runnable, "self-im-pending-io");
        thread.setDaemon(true);
        return thread;
    });
    public final AtomicFile pendingFile;
    public final File failedDir;
    /**
     * Guards every static field here and the file work of the synchronized methods.
     */
    public static final Object lock = new Object();
    /**
     * Keyed by selfUid alone, so one key serves all of an owner's peers.
     */
    public static final HashMap<Long, SecretKey> keyCache = new HashMap<>();
    /**
     * Keyed by (selfUid, peerUid); only the pending outbox file is cached, because failure files
     * get a null key.
     */
    public static final HashMap<Pair<Long, Long>, byte[]> bytesCache = new HashMap<>();
    public final long selfUid;
    public final long peerUid;
    /**
     * The counter starts at 0 and is only ever incremented, so -1 never matches it and forces the
     * first load.
     */
    public static long failedListStamp = -1L;
    public static List<ConversationData.ConversationUpdate> failedList = CollectionsKt.emptyList();
    public static long pendingListStamp = -1L;
    public static List<DraftRecent> pendingList = CollectionsKt.emptyList();
    /**
     * Bumped by handoffs, draft updates, sender-only rejections, sender receipts and
     * deleteStalePending; plain enqueue and discard leave it unchanged.
     */
    public static long mutationCounter = 0L;
    public static long pendingListOwnerId = 0L;
    public static final Companion Companion = new Companion();

    /**
     * A draft summary for one peer, as returned by Companion.loadDrafts.
     */
    public static final class DraftRecent {
        public final long peerUid;
        public final String text;
        public final long updatedAtMillis;

        public DraftRecent(long peerUid, String text, long updatedAtMillis) {
            this.peerUid = peerUid;
            this.text = text;
            this.updatedAtMillis = updatedAtMillis;
        }

        public final long component1() {
            return peerUid;
        }

        public final String component2() {
            return text;
        }

        public final long component3() {
            return updatedAtMillis;
        }

        public final DraftRecent copy(long peerUid, String text, long updatedAtMillis) {
            return new DraftRecent(peerUid, text, updatedAtMillis);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DraftRecent)) {
                return false;
            }
            DraftRecent recent = (DraftRecent) other;
            if (peerUid != recent.peerUid) {
                return false;
            }
            if (!Objects.equals(text, recent.text)) {
                return false;
            }
            return updatedAtMillis == recent.updatedAtMillis;
        }

        public final long getPeerUid() {
            return peerUid;
        }

        public final String getText() {
            return text;
        }

        public final long getUpdatedAtMillis() {
            return updatedAtMillis;
        }

        @Override
        public int hashCode() {
            // Calls text.hashCode directly, unlike equals, which compares text with
            // Objects.equals.
            return (Long.hashCode(peerUid) * 31 + text.hashCode()) * 31 + Long.hashCode(updatedAtMillis);
        }

        @Override
        public String toString() {
            return "DraftRecent(peerUid=" + peerUid + ", text=" + text + ", updatedAtMillis=" + updatedAtMillis + ")";
        }
    }

    public static long failedListOwnerId = 0L;

    /**
     * Result of reconcileAll: the pending entries that have no failure record, the outbox draft,
     * and the failures sorted by sentAt and then conversationId.
     */
    public static final class SyncSnapshot {
        public final List<EncryptedOutbox.PendingEntry> entries;
        public final EncryptedOutbox.Draft draft;
        public final List<FailureStore.Receipt> failures;

        public SyncSnapshot(List<EncryptedOutbox.PendingEntry> entries, EncryptedOutbox.Draft draft, List<FailureStore.Receipt> failures) {
            this.entries = entries;
            this.draft = draft;
            this.failures = failures;
        }

        public final List<EncryptedOutbox.PendingEntry> component1() {
            return entries;
        }

        public final EncryptedOutbox.Draft component2() {
            return draft;
        }

        public final List<FailureStore.Receipt> component3() {
            return failures;
        }

        public final SyncSnapshot copy(List<EncryptedOutbox.PendingEntry> entries, EncryptedOutbox.Draft draft, List<FailureStore.Receipt> failures) {
            return new SyncSnapshot(entries, draft, failures);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SyncSnapshot)) {
                return false;
            }
            SyncSnapshot snapshot = (SyncSnapshot) other;
            if (!Objects.equals(entries, snapshot.entries)) {
                return false;
            }
            if (!Objects.equals(draft, snapshot.draft)) {
                return false;
            }
            if (!Objects.equals(failures, snapshot.failures)) {
                return false;
            }
            return true;
        }

        public final EncryptedOutbox.Draft getDraft() {
            return draft;
        }

        public final List<EncryptedOutbox.PendingEntry> getEntries() {
            return entries;
        }

        public final List<FailureStore.Receipt> getFailures() {
            return failures;
        }

        @Override
        public int hashCode() {
            return (entries.hashCode() * 31 + draft.hashCode()) * 31 + failures.hashCode();
        }

        @Override
        public String toString() {
            return "Snapshot(entries=" + entries + ", draft=" + draft + ", failures=" + failures + ")";
        }
    }

    /**
     * For selfUid 7 and peerUid 9 the paths are "self-im-pending-7-9.bin" and the directory
     * "self-im-failed-7-9", both in the no-backup directory, which Android backup skips.
     */
    public SelfImStore(Context context, long selfUid, long peerUid) {
        Context applicationContext = context.getApplicationContext();
        this.selfUid = selfUid;
        this.peerUid = peerUid;
        pendingFile = new AtomicFile(new File(applicationContext.getNoBackupFilesDir(), "self-im-pending-" + selfUid + "-" + peerUid + ".bin"));
        failedDir = new File(applicationContext.getNoBackupFilesDir(), "self-im-failed-" + selfUid + "-" + peerUid);
    }

    public EncryptedOutbox.PendingEntry enqueue(JsonObject requestObject) {
        synchronized (lock) {
            // Does not bump mutationCounter, so the Companion's cached lists stay as they were.
            EncryptedOutbox.PendingEntry entry = runOnStore((EncryptedOutbox store) -> store.enqueue(requestObject));
            return entry;
        }
    }

    public EncryptedOutbox.PendingEntry enqueueDraftHandoff(
        JsonObject requestObject,
        long expectedDraftRevision
    ) {
        synchronized (lock) {
            EncryptedOutbox.PendingEntry entry = runOnStore((EncryptedOutbox store) -> store.enqueueDraftHandoff(requestObject, expectedDraftRevision));
            // Runs only after the handoff returns; if runOnStore throws, the counter keeps its
            // value.
            mutationCounter++;
            return entry;
        }
    }

    public void applyChange(
        String messageId,
        String status,
        String kind,
        long acknowledgedHead,
        long acknowledgedSequence,
        String errorCode,
        String errorText,
        String limit,
        boolean historyCleared,
        boolean senderOnly,
        String senderAcceptance,
        String senderToken
    ) {
        synchronized (lock) {
            // Checked before any file work: a sender-only change is valid only with kind ROUTED.
            if (senderOnly && !kind.equals("ROUTED")) throw new IllegalArgumentException("invalid sender acceptance");
            String messageId2 = messageId;
            boolean senderOnly2 = senderOnly;
            final SelfImStore store = this;
            runOnStore((EncryptedOutbox outbox) -> {
                // Receipts that are neither REJECTED nor sender-only go straight to the outbox.
                // The others write a failure record keyed by status, so status must then be
                // "self:" followed by 32 lowercase hex digits, or openEntry rejects it.
                if (!kind.equals("REJECTED") && !senderOnly2) {
                    outbox.applyReceipt(messageId2, status, kind);
                    return Unit.INSTANCE;
                }
                FailureStore failure = store.openEntry(status, store.getOrCreateKey(false));
                failure.recordRejectionWithPeer(outbox, messageId2, acknowledgedHead, acknowledgedSequence, errorCode, errorText, limit, historyCleared, senderOnly2, senderAcceptance, senderToken);
                // Only the sender-only path bumps the counter here.
                if (senderOnly2) mutationCounter++;
                return Unit.INSTANCE;
            });
        }
    }

    public boolean discard(String messageId) {
        synchronized (lock) {
            return removeEntry(messageId);
        }
    }

    public List<EncryptedOutbox.PendingEntry> listPending() {
        synchronized (lock) {
            return runOnStore((EncryptedOutbox outbox) -> outbox.getEntries());
        }
    }

    public EncryptedOutbox.PendingEntry insertAndDiscard(String previousMessageId, JsonObject requestObject) {
        synchronized (lock) {
            EncryptedOutbox.PendingEntry entry = runOnStore((EncryptedOutbox store) -> store.enqueue(requestObject));
            // The new entry is enqueued first; if that throws, the previous failure record stays
            // untouched. removeEntry's false result is ignored.
            removeEntry(previousMessageId);
            return entry;
        }
    }

    public EncryptedOutbox.Draft clearDraft(long peerUid, String text) {
        synchronized (lock) {
            // Stores the given text as the draft for peerUid through updateDraft and then bumps
            // the counter.
            EncryptedOutbox.Draft draft = runOnStore((EncryptedOutbox outbox) -> outbox.updateDraft(peerUid, text));
            mutationCounter++;
            return draft;
        }
    }

    public long enqueueSend(SelfImSendBean send) throws Exception {
        synchronized (lock) {
            JsonObject requestObject = SelfMessageJsonBuilder.INSTANCE.buildSendPayload(selfUid, peerUid, send);
            // The message id becomes the failure key and must have the form "self:" plus 32 hex
            // digits.
            FailureStore failure = openEntry(send.getMessageId(), getOrCreateKey(false));
            failure.recordSenderReceipt(requestObject, send.getSentAt(), send.getHistoryCleared(), "", "");
            // Post-increment: with a counter of 4 this returns 4 and leaves 5.
            long value = mutationCounter++;
            return value;
        }
    }

    public SyncSnapshot reconcileAll() {
        synchronized (lock) {
            SyncSnapshot snapshot = runOnStore((EncryptedOutbox outbox) -> {
                // Taken before any receipt is applied, so the later filtering works on the entries
                // as they were first read.
                EncryptedOutbox.Snapshot rawSnapshot = outbox.snapshot();
                String[] fileNames = failedDir.list();
                List<String> names;
                if (fileNames != null) {
                    List<String> result = new ArrayList<>(fileNames.length);
                    // Stripping ".bak" finds records that survive only as a backup. A name present
                    // both plain and as .bak yields two entries, and that record loads twice.
                    for (String name : fileNames) result.add(StringsKt.removeSuffix(name, ".bak"));
                    names = CollectionsKt.toList(result);
                } else {
                    names = null;
                }
                if (names == null) names = CollectionsKt.emptyList();
                List<String> failureFiles = names;
                // Only names of 32 lowercase hex digits plus ".bin" count as failure records; any
                // other file in the directory is ignored.
                Regex failureNameRe = new Regex("[a-f0-9]{32}\\.bin");
                List<String> regular = new ArrayList<>();
                for (String name : failureFiles) {
                    if (failureNameRe.matches(name)) regular.add(name);
                }
                List<FailureStore.Receipt> receipts = new ArrayList<>();
                for (String file : regular) {
                    // For example "0123…cdef.bin" becomes "self:0123…cdef", the form openEntry
                    // requires.
                    String conversationId = "self:" + StringsKt.removeSuffix(file, ".bin");
                    // Load errors propagate here, unlike loadPendingEntries, so one unreadable
                    // record fails the whole call; a GeneralSecurityException sends runOnStore
                    // into its retry.
                    FailureStore.Receipt receipt = openEntry(conversationId, getOrCreateKey(false)).loadFailure();
                    if (receipt != null) receipts.add(receipt);
                }
                List<FailureStore.Receipt> failures = CollectionsKt.sortedWith(
                    receipts,
                    ComparisonsKt.compareBy((FailureStore.Receipt receipt) -> receipt.sentAt, (FailureStore.Receipt receipt) -> receipt.conversationId)
                );
                Map<String, FailureStore.Receipt> byId = new LinkedHashMap<>();
                // When receipts share a clientMessageId, the later one in sorted order replaces
                // the earlier.
                for (FailureStore.Receipt receipt : failures) byId.put(receipt.request.clientMessageId, receipt);
                for (EncryptedOutbox.PendingEntry pending : rawSnapshot.entries) {
                    FailureStore.Receipt failure = byId.get(pending.clientMessageId);
                    if (failure != null) {
                        // A pending entry whose request differs from its stored failure makes the
                        // lambda return null, so reconcileAll returns null. Receipts already
                        // applied earlier in this loop stay applied.
                        if (!Objects.equals(failure.request.requestObject(), pending.requestObject())) {
                            Logger6.error("failed message request changed");
                            return null;
                        }
                        outbox.applyReceipt(pending.clientMessageId, failure.conversationId, "REJECTED");
                    }
                }
                // Pending entries that have a failure record are left out because they are
                // reported through failures instead.
                List<EncryptedOutbox.PendingEntry> entries = new ArrayList<>();
                for (EncryptedOutbox.PendingEntry entry : rawSnapshot.entries) {
                    if (!byId.containsKey(entry.clientMessageId)) entries.add(entry);
                }
                return new SyncSnapshot(entries, rawSnapshot.draft, failures);
            });
            return snapshot;
        }
    }

    /**
     * The key must be "self:" plus 32 hex digits; substring(5) drops "self:" to form the file
     * name. The null cache key keeps these files out of bytesCache. Any other key goes to
     * Preconditions5.fail.
     */
    public FailureStore openEntry(String key, SecretKey secretKey) {
        if (new Regex("self:[a-f0-9]{32}").matches(key)) {
            return new FailureStore(
                selfUid,
                peerUid,
                key,
                newFileStorage(new AtomicFile(new File(failedDir, key.substring(5) + ".bin")), null),
                secretKey
            );
        }
        Preconditions5.fail("Failed requirement.");
        return null;
    }

    public EncryptedOutbox openStore() {
        // Builds the same outbox as runOnStore does, but without its retry on key failure.
        return new EncryptedOutbox(selfUid, peerUid, newFileStorage(pendingFile, TuplesKt.to(selfUid, peerUid)), getOrCreateKey(false));
    }

    /**
     * replaceCompleted true skips keyCache and reads the key from the keystore again. For selfUid
     * 7 the alias is "self-im-pending-v1-7".
     */
    public SecretKey getOrCreateKey(boolean replaceCompleted) {
        try {
            if (!replaceCompleted) {
                SecretKey key = keyCache.get(selfUid);
                if (key != null) return key;
            }
            String alias = "self-im-pending-v1-" + selfUid;
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with null parameters, before aliases can be queried.
            ks.load(null);
            boolean exists = ks.containsAlias(alias);
            if (!exists) {
                // A missing key while encrypted files still exist means those files can no longer be read.
                File parent = pendingFile.getBaseFile().getParentFile();
                if (parent != null) {
                    // Any pending or failed file of this owner, for any peer, counts; the method
                    // then returns null rather than generating a key.
                    File[] files = parent.listFiles((directory, name) -> isOwnedFile(directory, name));
                    if (files != null && files.length != 0) {
                        Logger6.error("pending message key unavailable");
                        return null;
                    }
                }
            }
            SecretKey key;
            if (exists) {
                // Android Keystore entries take no password, hence the null.
                Key storedKey = ks.getKey(alias, null);
                Objects.requireNonNull(storedKey);
                key = (SecretKey) storedKey;
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                // AES-256 in GCM mode without padding. Randomized encryption means the cipher
                // supplies the IV, so callers cannot pass their own on encryption.
                generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .setRandomizedEncryptionRequired(true)
                        .build());
                key = generator.generateKey();
            }
            keyCache.put(selfUid, key);
            return key;
        } catch (Throwable thrown) {
            // Rethrows the original exception unwrapped, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // On a key failure, drops the cached key and bytes and retries once with a freshly loaded key.
    public interface StoreAction<T> {
        /**
         * Lets an action throw checked exceptions, which runOnStore sorts by type.
         */
        T invoke(EncryptedOutbox outbox) throws Exception;
    }

    /**
     * Exceptions other than GeneralSecurityException are rethrown at once. The action may run
     * twice, so it must cope with anything its first attempt already wrote. Errors from the retry
     * propagate with no further attempt.
     */
    public <T> T runOnStore(StoreAction<? extends T> action) {
        try {
            return action.invoke(new EncryptedOutbox(selfUid, peerUid, newFileStorage(pendingFile, TuplesKt.to(selfUid, peerUid)), getOrCreateKey(false)));
        } catch (Exception e) {
            if (!(e instanceof GeneralSecurityException)) {
                throw sneakyThrow(e);
            }
            keyCache.remove(selfUid);
            // The retry then rereads the file from disk instead of using bytes cached under the
            // old key.
            bytesCache.remove(TuplesKt.to(selfUid, peerUid));
            try {
                return action.invoke(new EncryptedOutbox(selfUid, peerUid, newFileStorage(pendingFile, TuplesKt.to(selfUid, peerUid)), getOrCreateKey(true)));
            } catch (Exception again) {
                throw sneakyThrow(again);
            }
        }
    }

    /**
     * Returns false for a malformed key, when neither the file nor its backup exists, when the
     * record cannot be read, and for sender-only records, which are always kept. It returns true
     * only after a delete.
     */
    public boolean removeEntry(String key) {
        if (!new Regex("self:[a-f0-9]{32}").matches(key)) return false;
        AtomicFile atomicFile = new AtomicFile(new File(failedDir, key.substring(5) + ".bin"));
        if (!atomicFile.getBaseFile().exists() && !new File(atomicFile.getBaseFile().getPath() + ".bak").exists()) {
            return false;
        }
        FailureStore.Receipt failure;
        try {
            failure = openEntry(key, getOrCreateKey(false)).loadFailure();
        } catch (Throwable ignored) {
            failure = null;
        }
        if (failure == null) return false;
        if (failure.senderOnly) return false;
        // AtomicFile.delete removes both the base file and its backup.
        atomicFile.delete();
        if (failedDir.isDirectory()) {
            String[] remaining = failedDir.list();
            // The failure directory is removed once it is empty.
            if (remaining == null || remaining.length == 0) failedDir.delete();
        }
        File dir;
        // Fsyncs the directory that held the removed entry, or the parent directory when the
        // failure directory itself was removed, so the deletion is durable.
        if (failedDir.exists()) {
            dir = failedDir;
        } else {
            dir = pendingFile.getBaseFile().getParentFile();
        }
        if (dir != null && dir.exists()) {
            try {
                FileDescriptor descriptor = Os.open(dir.getPath(), OsConstants.O_RDONLY, 0);
                try {
                    Os.fsync(descriptor);
                } finally {
                    Os.close(descriptor);
                }
            } catch (ErrnoException e) {
                // At this point the file is already deleted, yet the caller gets an exception
                // instead of true.
                throw sneakyThrow(e);
            }
        }
        return true;
    }

    /**
     * Uses the same scan as reconcileAll, but returns the records unsorted, skips any that fail to
     * load and takes no lock. The key is fetched once and shared by every record.
     */
    public List<FailureStore.Receipt> loadPendingEntries() {
        SecretKey key = getOrCreateKey(false);
        String[] fileNames = failedDir.list();
        List<String> names;
        if (fileNames != null) {
            ArrayList<String> result = new ArrayList<>(fileNames.length);
            for (String name : fileNames) result.add(StringsKt.removeSuffix(name, ".bak"));
            names = CollectionsKt.toList(result);
        } else {
            names = null;
        }
        if (names == null) names = CollectionsKt.emptyList();
        List<String> failureFiles = names;
        Regex failureNameRe = new Regex("[a-f0-9]{32}\\.bin");
        List<String> regular = new ArrayList<>();
        for (String name : failureFiles) {
            if (failureNameRe.matches(name)) regular.add(name);
        }
        List<FailureStore.Receipt> receipts = new ArrayList<>();
        for (String file : regular) {
            String conversationId = "self:" + StringsKt.removeSuffix(file, ".bin");
            FailureStore.Receipt receipt;
            try {
                receipt = openEntry(conversationId, key).loadFailure();
            } catch (Throwable ignored) {
                receipt = null;
            }
            if (receipt != null) receipts.add(receipt);
        }
        return receipts;
    }

    public FileStorage newFileStorage(AtomicFile atomicFile, Pair<Long, Long> cacheKey) {
        return new FileStorage(atomicFile, cacheKey);
    }

    /**
     * The trailing dash keeps owners apart: for owner 7, "self-im-pending-7-9.bin" matches but
     * "self-im-pending-70-9.bin" does not. The directory argument is not used.
     */
    private boolean isOwnedFile(File directory, String name) {
        return name.startsWith("self-im-pending-" + selfUid + "-") || name.startsWith("self-im-failed-" + selfUid + "-");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A new owner resets the cache. A list whose stamp equals mutationCounter is returned as
         * is; otherwise every failure directory of the owner is scanned again.
         */
        public final List<ConversationData.ConversationUpdate> loadFailed(Context context, long ownerId) {
            synchronized (lock) {
                if (ownerId <= 0) throw new IllegalArgumentException("Failed requirement.");
                if (failedListOwnerId != ownerId) {
                    failedListOwnerId = ownerId;
                    failedListStamp = -1;
                    failedList = CollectionsKt.emptyList();
                }
                if (mutationCounter == failedListStamp) return failedList;
                String prefix = "self-im-failed-" + ownerId + "-";
                File[] directories = context.getApplicationContext().getNoBackupFilesDir().listFiles((File candidate) ->
                    candidate.isDirectory() && candidate.getName().startsWith(prefix)
                );
                File[] directories2 = directories != null ? directories : new File[0];
                List<ConversationData.ConversationUpdate> loaded = new ArrayList<>();
                for (File directory : directories2) {
                    // "self-im-failed-7-9" gives peer 9. Names that are not numbers, are not
                    // positive or equal the owner are skipped.
                    String peer = StringsKt.removePrefix(directory.getName(), prefix);
                    Long peerUid = StringsKt.toLongOrNull(peer);
                    ConversationData.ConversationUpdate update = null;
                    if (peerUid != null && peerUid > 0 && peerUid != ownerId) {
                        try {
                            update = ConversationData.toUpdate(
                                ownerId,
                                peerUid,
                                new SelfImStore(context, ownerId, peerUid).loadPendingEntries()
                            );
                        } catch (Throwable ignored) {
                            // A peer whose records fail to load is left out of the list instead of
                            // failing the call.
                            update = null;
                        }
                    }
                    if (update != null) loaded.add(update);
                }
                // Sorted by descending sortKey, with ties broken by descending tieBreaker.
                loaded = CollectionsKt.sortedWith(
                    loaded,
                    new TieBreakComparator<>(new RecentFirstComparator<>())
                );
                failedList = loaded;
                // Stamped with the current counter, so the next call reuses this list until some
                // mutation bumps the counter.
                failedListStamp = mutationCounter;
                return failedList;
            }
        }

        public final List<DraftRecent> loadDrafts(Context context, long ownerId) {
            synchronized (lock) {
                if (ownerId <= 0) throw new IllegalArgumentException("Failed requirement.");
                // Reused only when both the owner and the stamp match.
                if (pendingListOwnerId == ownerId && pendingListStamp == mutationCounter) return pendingList;
                String prefix = "self-im-pending-" + ownerId + "-";
                File noBackupFilesDir = context.getApplicationContext().getNoBackupFilesDir();
                String[] names = noBackupFilesDir.list();
                if (names == null) names = new String[0];
                List<String> strippedNames = new ArrayList<>(names.length);
                // Stripping ".bak" finds drafts that survive only as a backup. A file present both
                // plain and as .bak appears twice, so its draft may be listed twice.
                for (String name : names) strippedNames.add(StringsKt.removeSuffix(name, ".bak"));
                List<String> candidateNames = new ArrayList<>();
                for (String item : CollectionsKt.toList(strippedNames)) {
                    if (item.startsWith(prefix) && item.endsWith(".bin")) candidateNames.add(item);
                }
                List<DraftRecent> drafts = new ArrayList<>();
                for (String name : candidateNames) {
                    String peer = StringsKt.removeSuffix(StringsKt.removePrefix(name, prefix), ".bin");
                    Long peerUid = StringsKt.toLongOrNull(peer);
                    if (peerUid != null && peerUid > 0 && peerUid != ownerId) {
                        DraftRecent item;
                        try {
                            EncryptedOutbox.Draft rawDraft = new SelfImStore(context, ownerId, peerUid)
                                    .runOnStore((EncryptedOutbox outbox) -> outbox.snapshot().draft);
                            item = null;
                            // Consumed drafts and blank texts are skipped.
                            if (!rawDraft.consumed && !StringsKt.isBlank(rawDraft.text)) {
                                // File.lastModified returns 0 for a missing file, so the existing
                                // one wins: base missing (0) and backup at 1700 gives 1700.
                                long fallbackMillis = Math.max(
                                    new File(noBackupFilesDir, name).lastModified(),
                                    new File(noBackupFilesDir, name + ".bak").lastModified()
                                );
                                // The stored time is used when positive, and the file time
                                // otherwise.
                                long draftMillis = rawDraft.updatedAtMillis > 0 ? rawDraft.updatedAtMillis : fallbackMillis;
                                item = new DraftRecent(peerUid, rawDraft.text, draftMillis);
                            }
                        } catch (Throwable ignored) {
                            item = null;
                        }
                        if (item != null) drafts.add(item);
                    }
                }
                pendingList = drafts;
                pendingListOwnerId = ownerId;
                pendingListStamp = mutationCounter;
                return pendingList;
            }
        }

        /**
         * Returns true when at least one candidate peer's outbox still holds pending entries.
         * Peers whose outbox fails to open count as having none. Files are only read here.
         */
        public final boolean deleteStalePending(Context context, long ownerId, Set<Long> selected) {
            synchronized (lock) {
                boolean removed = false;
                if (ownerId > 0) {
                    String prefix = "self-im-pending-" + ownerId + "-";
                    File fileDir = context.getApplicationContext().getNoBackupFilesDir();
                    Iterable<Long> peers;
                    // Null means every peer with a pending file for this owner. Otherwise only the
                    // selected peers that are valid and have a base or backup file are checked.
                    if (selected == null) {
                        String[] names = fileDir.list();
                        if (names == null) names = new String[0];
                        List<String> candidateNames = new ArrayList<>(names.length);
                        for (String name : names) candidateNames.add(StringsKt.removeSuffix(name, ".bak"));
                        candidateNames = CollectionsKt.toList(candidateNames);
                        List<String> filtered = new ArrayList<>();
                        for (String name : candidateNames) {
                            if (name.startsWith(prefix) && name.endsWith(".bin")) filtered.add(name);
                        }
                        List<Long> parsedPeers = new ArrayList<>();
                        for (String name : filtered) {
                            Long peerUid = StringsKt.toLongOrNull(StringsKt.removeSuffix(StringsKt.removePrefix(name, prefix), ".bin"));
                            if (peerUid != null && peerUid > 0 && peerUid != ownerId) parsedPeers.add(peerUid);
                        }
                        peers = CollectionsKt.toSet(parsedPeers);
                    } else {
                        List<Long> validPeers = new ArrayList<>();
                        for (Long selectedPeer : selected) {
                            long peerUid = selectedPeer;
                            if (peerUid > 0 && peerUid != ownerId) {
                                File base = new File(fileDir, prefix + peerUid + ".bin");
                                File backup = new File(fileDir, prefix + peerUid + ".bin.bak");
                                if (base.exists() || backup.exists()) validPeers.add(selectedPeer);
                            }
                        }
                        peers = CollectionsKt.toSet(validPeers);
                    }
                    for (long peerUid : peers) {
                        boolean hasPending;
                        try {
                            Boolean result = new SelfImStore(context, ownerId, peerUid)
                                    .runOnStore((EncryptedOutbox outbox) -> !outbox.getEntries().isEmpty());
                            hasPending = result;
                        } catch (Throwable ignored) {
                            hasPending = false;
                        }
                        if (hasPending) removed = true;
                    }
                    if (removed) {
                        mutationCounter++;
                        // The counter bump makes both Companion caches stale; the -1 also marks
                        // the draft list stale on its own.
                        pendingListStamp = -1;
                    }
                }
                return removed;
            }
        }

        /**
         * Exposes the single-thread executor so callers can run store work off their own thread.
         */
        public final ExecutorService getExecutor() {
            return executor;
        }
    }
}
