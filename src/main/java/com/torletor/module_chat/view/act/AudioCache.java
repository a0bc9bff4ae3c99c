/*
 * Downloads audio over HTTPS on a two-thread pool and keeps the bytes in a cache bounded by entry
 * count and total size. It also caches each clip's duration in a shared in-memory map and in MMKV.
 * A fetchBytes call is served from the cache, joins a download already in flight, or fails at once
 * during backoff. Otherwise it queues downloadAudio, which moves urgent work to the head of the
 * queue. downloadAudio runs on a worker thread and posts its outcome to the main looper. There
 * onDownloaded updates the cache or the backoff and invokes every waiting callback. After release,
 * new requests return without calling back.
 */
package com.torletor.module_chat.view.act;

import kotlin.Result;
import kotlin.ranges.RangesKt;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

/** Downloads Self IM chat audio, keeps a bounded in-memory cache of its bytes and caches its duration in memory and MMKV. */
public final class AudioCache {
    /**
     * MMKV keys are this prefix plus a memory key, e.g. an owner "42" is stored under
     * "self-im-audio-sec:m:42".
     */
    public static final String SEC_KEY_PREFIX = "self-im-audio-sec:";
    public static final Companion Companion = new Companion();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held as a field so fetchBytes can move an urgent task from the tail to the head; with two
     * fixed threads and an unbounded deque, every task beyond the two running ones waits here.
     */
    public final LinkedBlockingDeque<Runnable> taskQueue = new LinkedBlockingDeque<>();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, taskQueue);
    /**
     * Owners with a duration lookup in flight; a second fetchSeconds for the same owner meanwhile
     * returns without invoking its callback.
     */
    public final Set<String> pendingOwnerIds = new LinkedHashSet<>();
    /**
     * The queued runnable per URL, kept so a later urgent request can find it in taskQueue and
     * promote it.
     */
    public final Map<String, Runnable> pendingTasks = new LinkedHashMap<>();
    /**
     * A key here marks a download in flight; its list collects every caller waiting for that URL.
     */
    public final Map<String, List<Function1<Audio, Unit>>> pendingCallbacks = new LinkedHashMap<>();
    /**
     * Insertion order doubles as recency: a hit is removed and re-put, so the first key is the
     * least recently used and is evicted first.
     */
    public final LinkedHashMap<String, Audio> audioCache = new LinkedHashMap<>();
    /**
     * Time on the elapsedRealtime clock before which non-urgent requests for the URL fail without
     * downloading.
     */
    public final Map<String, Long> retryAfter = new LinkedHashMap<>();
    public final Map<String, Integer> failureCounts = new LinkedHashMap<>();
    /**
     * Synchronized because worker threads add and remove connections while release iterates them.
     */
    public final Set<HttpURLConnection> activeConnections = Collections.synchronizedSet(new LinkedHashSet<>());
    /**
     * Volatile so worker threads see release and stop reading mid-stream.
     */
    public volatile boolean released;

    /**
     * Disconnecting first makes blocked reads fail; shutdownNow then interrupts workers, and
     * clearing the handler drops posted onDownloaded runs. Waiting callbacks are discarded without
     * being invoked, and the instance cannot be used again because released stays true.
     */
    public final void release() {
        released = true;
        synchronized (activeConnections) {
            for (HttpURLConnection connection : CollectionsKt.toList(activeConnections)) {
                connection.disconnect();
            }
        }
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
        audioCache.clear();
        pendingCallbacks.clear();
        pendingTasks.clear();
        pendingOwnerIds.clear();
    }

    /**
     * Urgent, so it skips backoff and jumps the queue; the callback receives null when the
     * download fails.
     */
    public final void fetchCachedBytes(String remoteUrl, Function1<? super byte[], Unit> onComplete) {
        fetchBytes(remoteUrl, true, audio -> onComplete.invoke(audio != null ? audio.getPayload() : null));
    }

    /**
     * Answers from memory or MMKV when possible; otherwise it runs a non-urgent download and
     * stores its duration. On failure, or during backoff, onComplete is never called.
     */
    public final void fetchSeconds(String ownerId, String remoteUrl, Function1<? super Integer, Unit> onComplete) {
        if (released) return;
        Integer cached = Companion.lookupSeconds(ownerId, remoteUrl);
        if (cached != null) {
            onComplete.invoke(cached);
            return;
        }
        if (pendingOwnerIds.add(ownerId)) {
            fetchBytes(remoteUrl, false, audio -> {
                pendingOwnerIds.remove(ownerId);
                if (audio != null) {
                    Companion.storeSeconds(ownerId, remoteUrl, audio.getDurationSeconds());
                    onComplete.invoke(audio.getDurationSeconds());
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Serves, joins or starts a download for remoteUrl. The callback runs synchronously on a cache
     * hit or during backoff; otherwise it runs from onDownloaded with the Audio or null.
     */
    @SuppressWarnings("unchecked")
    public final void fetchBytes(String remoteUrl, boolean urgent, Function1<? super Audio, Unit> onComplete) {
        if (released) return;
        // Remove-then-put moves the hit to the end of the insertion order, marking it most
        // recently used.
        Audio cached = audioCache.remove(remoteUrl);
        if (cached != null) {
            audioCache.put(remoteUrl, cached);
            onComplete.invoke(cached);
            return;
        }

        List<Function1<Audio, Unit>> callbacks = pendingCallbacks.get(remoteUrl);
        if (callbacks != null) {
            callbacks.add((Function1<Audio, Unit>) onComplete);
            Runnable pending = pendingTasks.get(remoteUrl);
            // Promotion only works while the task is still queued; a running task is not in the
            // deque, so remove returns false.
            if (pending != null && urgent && taskQueue.remove(pending)) {
                taskQueue.offerFirst(pending);
            }
            return;
        }

        Long retryDeadline = retryAfter.get(remoteUrl);
        // A missing deadline counts as 0, so it never blocks; urgent callers ignore backoff
        // entirely.
        if (!urgent && SystemClock.elapsedRealtime() < (retryDeadline != null ? retryDeadline : 0L)) {
            onComplete.invoke(null);
            return;
        }

        // The waiter list is registered before execute so it exists when onDownloaded looks it up.
        pendingCallbacks.put(remoteUrl, CollectionsKt.mutableListOf((Function1<Audio, Unit>) onComplete));
        Runnable task = () -> downloadAudio(remoteUrl);
        pendingTasks.put(remoteUrl, task);
        executor.execute(task);
        // execute appends at the tail, or hands the task straight to a new thread, in which case
        // remove returns false and nothing moves.
        if (urgent && taskQueue.remove(task)) taskQueue.offerFirst(task);
    }

    /**
     * Runs on a worker thread; every exception, including a release before or during the read,
     * becomes a Result failure that is posted to the main looper with the URL.
     */
    private void downloadAudio(String remoteUrl) {
        Object outcome;
        try {
            if (released) throw new IllegalStateException("Check failed.");
            // The read loop gets a 10 s overall budget, in addition to the 5 s per-operation
            // timeouts set below.
            long deadline = SystemClock.elapsedRealtime() + 10_000L;
            URL url = new URL(remoteUrl);
            // Only https URLs without user info proceed, which also makes the cast to
            // HttpURLConnection hold.
            if (!Intrinsics.areEqual(url.getProtocol(), "https") || url.getUserInfo() != null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            URLConnection rawConnection = url.openConnection();
            HttpURLConnection connection = (HttpURLConnection) rawConnection;
            // Registered so release can disconnect it from another thread.
            activeConnections.add(connection);
            try {
                connection.setConnectTimeout(5_000);
                connection.setReadTimeout(5_000);
                // With redirects not followed, a 3xx response fails the 200 check below.
                connection.setInstanceFollowRedirects(false);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IllegalStateException("Check failed.");
                // A declared length above 3 MiB (3 × 1024 × 1024) is rejected before reading; an
                // unknown length (-1) passes and is enforced in the loop.
                if (connection.getContentLengthLong() > 3_145_728L) throw new IllegalArgumentException("Failed requirement.");

                byte[] bytes = null;
                try (InputStream input = connection.getInputStream()) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    while (!released && SystemClock.elapsedRealtime() < deadline) {
                        int read = input.read(buffer);
                        if (read < 0) {
                            bytes = output.toByteArray();
                            break;
                        }
                        // E.g. 3,140,000 bytes buffered plus an 8,192-byte read gives 3,148,192,
                        // which exceeds the cap and throws.
                        if (output.size() + read > 3_145_728) throw new IllegalArgumentException("Failed requirement.");
                        output.write(buffer, 0, read);
                    }
                    // Released or timed out before the end of the stream.
                    if (bytes == null) {
                        throw new IllegalStateException("Check failed.");
                    }
                }
                // probeDuration throws when the duration is unreadable or outside 1–300 s, failing
                // the whole download.
                outcome = new Audio(Objects.requireNonNull(bytes), Companion.probeDuration(bytes));
            } finally {
                connection.disconnect();
                activeConnections.remove(connection);
            }
        } catch (Throwable throwable) {
            // Wrapping the throwable as a Result failure lets onDownloaded tell failure from
            // success with instanceof.
            outcome = ResultKt.createFailure(throwable);
        }
        final Object result = outcome;
        mainHandler.post(() -> onDownloaded(remoteUrl, result));
    }

    /**
     * Runs on the main looper. pendingTasks is cleared before the released check; waiters are only
     * invoked when not released.
     */
    private void onDownloaded(String remoteUrl, Object outcome) {
        pendingTasks.remove(remoteUrl);
        if (released) return;

        Audio audio = (outcome instanceof Result.Failure) ? null : (Audio) outcome;
        if (audio != null) {
            failureCounts.remove(remoteUrl);
            retryAfter.remove(remoteUrl);
            audioCache.put(remoteUrl, audio);
            // Evicts oldest entries until there are at most 20 and at most 12 MiB in total; since
            // one payload is at most 3 MiB, the entry just added is never evicted.
            while (audioCache.size() > 20 || (long) audioCache.values()
                    .stream()
                    .mapToInt(it -> it.getPayload().length)
                    .sum() > 12_582_912L) {
                audioCache.remove(CollectionsKt.first(audioCache.keySet()));
            }
        } else {
            // Back off 30 s per consecutive failure, counting at most ten failures.
            Integer previousFailures = failureCounts.get(remoteUrl);
            // E.g. the third consecutive failure sets a 90 s backoff; from the tenth on it stays
            // at 300 s. A success clears both maps.
            int failures = RangesKt.coerceAtMost(
                    (previousFailures != null ? previousFailures : 0) + 1,
                    10
            );
            failureCounts.put(remoteUrl, failures);
            retryAfter.put(remoteUrl, SystemClock.elapsedRealtime() + 30_000L * failures);
        }

        // Every waiter receives the same Audio, or null on failure.
        List<Function1<Audio, Unit>> callbacks = pendingCallbacks.remove(remoteUrl);
        if (callbacks != null) {
            for (Function1<Audio, Unit> callback : callbacks) callback.invoke(audio);
        }
    }

    /**
     * Pairs the payload array, stored by reference, with its duration in whole seconds.
     */
    public static final class Audio {
        public final byte[] payload;
        public final int durationSeconds;

        public Audio(byte[] payload, int durationSeconds) {
            this.payload = payload;
            this.durationSeconds = durationSeconds;
        }

        public final byte[] getPayload() { return payload; }

        public final int getDurationSeconds() { return durationSeconds; }

        public final byte[] component1() { return payload; }

        public final int component2() { return durationSeconds; }

        public final Audio copy(byte[] payload, int durationSeconds) {
            return new Audio(payload, durationSeconds);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Audio)) return false;
            Audio audio = (Audio) other;
            if (!Intrinsics.areEqual(payload, audio.payload)) return false;
            return durationSeconds == audio.durationSeconds;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(payload) * 31 + Integer.hashCode(durationSeconds);
        }

        @Override
        public String toString() {
            return "Audio(bytes=" + Arrays.toString(payload) + ", seconds=" + durationSeconds + ")";
        }
    }

    public static final class Companion {
        /**
         * Checks the owner key, then the URL key, in memory, accepting only 1–300 s; it then
         * checks MMKV. An MMKV hit is written to memory under both keys, so either one hits next
         * time. It returns null when neither key can be built or MMKV is unavailable.
         */
        public final Integer lookupSeconds(String ownerId, String remoteUrl) {
            List<String> keys = CollectionsKt.listOfNotNull(memoryKey(ownerId), urlHashKey(remoteUrl));
            if (keys.isEmpty()) return null;
            synchronized (memoryCache) {
                for (String key : keys) {
                    Integer seconds = memoryCache.get(key);
                    if (seconds != null && 1 <= seconds && seconds < 301) return seconds;
                }
            }

            Object storageResult;
            try {
                // Any throwable from obtaining the default MMKV is treated as no storage.
                storageResult = MMKV.defaultMMKV();
            } catch (Throwable throwable) {
                storageResult = ResultKt.createFailure(throwable);
            }
            MMKV storage = (MMKV) ((storageResult instanceof Result.Failure) ? null : storageResult);
            if (storage == null) return null;
            for (String key : keys) {
                // The default 0 lies outside the accepted range, so a missing key is skipped.
                int seconds = storage.decodeInt(SEC_KEY_PREFIX + key, 0);
                if (1 <= seconds && seconds < 301) {
                    synchronized (memoryCache) {
                        for (String alias : keys) memoryCache.put(alias, seconds);
                    }
                    return seconds;
                }
            }
            return null;
        }

        /**
         * Out-of-range or null durations are ignored. MMKV errors are swallowed after the memory
         * write, so the in-memory value still stands.
         */
        public final void storeSeconds(String ownerId, String remoteUrl, Integer seconds) {
            if (seconds == null || !(1 <= seconds && seconds < 301)) return;
            List<String> keys = CollectionsKt.listOfNotNull(memoryKey(ownerId), urlHashKey(remoteUrl));
            if (keys.isEmpty()) return;

            synchronized (memoryCache) {
                for (String key : keys) memoryCache.put(key, seconds);
            }
            try {
                MMKV storage = MMKV.defaultMMKV();
                if (storage != null) {
                    for (String key : keys) storage.encode(SEC_KEY_PREFIX + key, seconds.intValue());
                }
            } catch (Throwable throwable) {
            }
        }

        /**
         * Reads the duration metadata through a ByteArrayDataSource and rounds milliseconds up:
         * 1,001 ms gives 2 s, 300,000 ms gives 300 s, and 300,001 ms gives 301 s, which is
         * rejected, as is 0 ms.
         */
        public final int probeDuration(byte[] audio) throws IOException {
            if (!(audio.length != 0 && audio.length <= 3_145_728)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            ByteArrayDataSource source = new ByteArrayDataSource(audio);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Long durationMs = value == null ? null : StringsKt.toLongOrNull(value);
                if (durationMs == null) throw new IllegalArgumentException();
                int seconds = (int) Math.ceil(durationMs / 1_000.0);
                if (!(1 <= seconds && seconds < 301)) throw new IllegalArgumentException("Failed requirement.");
                return seconds;
            } finally {
                retriever.release();
                source.close();
            }
        }

        /**
         * Trims the id; e.g. " 42 " gives "m:42", while a null or blank id gives null.
         */
        public final String memoryKey(String ownerId) {
            String id = ownerId == null ? null : StringsKt.trim(ownerId).toString();
            return id != null && id.length() > 0 ? "m:" + id : null;
        }

        /**
         * Trims the URL and drops the query string, so URLs differing only after '?' share a key.
         * Its key is "u:" plus the first 12 bytes of SHA-256 as 24 hex characters. A null URL, or
         * one that is empty before '?', gives null.
         */
        public final String urlHashKey(String remoteUrl) {
            String url = remoteUrl == null ? null : StringsKt.trim(remoteUrl).toString();
            url = url == null ? null : StringsKt.substringBefore(url, '?', url);
            if (url == null || url.length() <= 0) return null;
            Object hash;
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] bytes = digest.digest(url.getBytes(Charsets.UTF_8));
                StringBuilder builder = new StringBuilder(24);
                for (int i = 0; i < 12; i++) {
                    // Formatter adds 256 to a negative byte for %x, so each byte yields exactly
                    // two hex characters.
                    builder.append(String.format("%02x", bytes[i]));
                }
                hash = builder.toString();
            } catch (Throwable throwable) {
                hash = ResultKt.createFailure(throwable);
            }
            String value = (String) ((hash instanceof Result.Failure) ? null : hash);
            return value == null ? null : "u:" + value;
        }
    }

    /** Access-ordered duration cache shared by all instances, capped at 512 entries. */
    public static final Map<String, Integer> memoryCache = new LinkedHashMap<String, Integer>(128, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
            // Checked after each put; because the map is access-ordered, the eldest is the least
            // recently read or written key.
            return size() > 512;
        }
    };
}
