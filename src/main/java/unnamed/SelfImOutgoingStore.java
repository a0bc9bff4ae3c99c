/*
 * Keeps a per-owner journal of outgoing call requests in a file, tying each entry to a SHA-256
 * hash of deviceId, the self-IM id and the boot count, and guards most changes with the current
 * login state. The constructor validates these identity values and places an AtomicFile in the
 * no-backup directory. openJournal builds a fresh RtcOutgoingJournal over that file with an
 * AES-GCM key kept in the Android Keystore. The journal operations each take the static lock, and
 * most first require isCurrentSession; they then open the journal and register, attach to,
 * complete, cancel or mark an entry. Checked exceptions leave through rethrow unchanged.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.AtomicFile;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletor.lib_common.selfim.SelfImConnectionManager;
import com.torletor.lib_http.bean.CallApplication;
import com.torletor.lib_http.bean.CallResBean;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

public final class SelfImOutgoingStore {

    public static final Companion Companion = new Companion(null);

    /**
     * Static, so all instances in the process, whatever their owner, share one monitor for journal
     * work; Java monitors are re-entrant, so applyResponse can call toResponse while already
     * holding it.
     */
    public static final Object lock = new Object();

    public final Context appContext;

    /**
     * Owner id as a decimal string; compared with UserSession.getUserId() and parsed into
     * ownerUid.
     */
    public final String ownerId;

    /**
     * Compared with UserSession.currentSessionId() in isCurrentSession, hashed into deviceIdHash
     * for entries, and passed as is to bindApplication in toResponse.
     */
    public final String deviceId;

    /**
     * Must be exactly 32 lowercase hex characters; compared with the verified device id from
     * SelfImConnectionManager and with each entry's device field.
     */
    public final String selfImId;

    public final long ownerUid;

    /**
     * Lowercase hex of the SHA-256 digest of deviceId's UTF-8 bytes, always 64 characters; entries
     * hold it as their session value.
     */
    public final String deviceIdHash;

    /**
     * Read from the global boot_count setting, or -1 when absent, which the constructor rejects;
     * it is recorded together with elapsedRealtime-based times, which restart at each boot.
     */
    public final long bootCount;

    /**
     * One file per owner in the no-backup directory; a sibling with the .bak suffix also counts as
     * existing data in openJournal and in read.
     */
    public final AtomicFile storageFile;

    public SelfImOutgoingStore(Context context, String ownerId, String deviceId, String selfImId) {
        // Every failure here, such as a NumberFormatException from a non-numeric ownerId or a
        // failed requirement, leaves through rethrow unchanged.
        try {
            this.ownerId = ownerId;
            this.deviceId = deviceId;
            this.selfImId = selfImId;
            // Holds the application context rather than the passed one, so the store does not keep
            // a shorter-lived context alive.
            this.appContext = context.getApplicationContext();
            // "42" gives 42; a non-numeric or out-of-range string throws NumberFormatException,
            // and zero or negative values fail the check below.
            this.ownerUid = Long.parseLong(ownerId);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = deviceId.getBytes(Charsets.UTF_8);
            // An empty separator, prefix and postfix with limit -1 mean no truncation: each of the
            // 32 digest bytes becomes two hex characters via toHex, giving 64.
            this.deviceIdHash = ArraysKt.joinToString(messageDigest.digest(bytes), "", "", "", -1, "...",
                    (Function1<Byte, CharSequence>) SelfImOutgoingStore::toHex);
            this.bootCount = Settings.Global.getInt(this.appContext.getContentResolver(),
                                                    "boot_count",
                                                    -1);
            // With ownerUid 42 the file is self-rtc-outgoing-42.bin.
            this.storageFile = new AtomicFile(new File(this.appContext.getNoBackupFilesDir(),
                                                       "self-rtc-outgoing-" + this.ownerUid + ".bin"));
            boolean valid = false;
            // Requires ownerUid above zero and a deviceId with at least one non-whitespace
            // character; otherwise the failure at the end of the try is reached.
            if (this.ownerUid > 0 && !StringsKt.isBlank(deviceId)) {
                // Regex.matches needs the whole string to match, so 31 or 33 characters, uppercase
                // hex or any other character fails; bootCount must also be non-negative.
                if (new Regex("[a-f0-9]{32}").matches(selfImId) && this.bootCount >= 0) {
                    valid = true;
                }
                if (!valid) {
                    // If fail returns, throw null still ends construction with a
                    // NullPointerException, so no instance is built past a failed check.
                    Preconditions5.fail("Failed requirement.");
                    throw null;
                }
                return;
            }
            Preconditions5.fail("Failed requirement.");
            throw null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Masks with 0xff so a negative byte prints as its unsigned value: (byte) -1 becomes "ff", and
     * 10 is padded to "0a".
     */
    public static CharSequence toHex(byte value) {
        return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(value & 0xff)}, 1));
    }

    /**
     * True only while the global user, its login session and the verified self-IM id all still equal the
     * values this store was built with.
     */
    public final boolean isCurrentSession() {
        // Global state is read on each call, so once the user, session id or verified self-IM id
        // changes, every operation that checks this starts throwing IllegalStateException.
        UserSession instance = UserSession.INSTANCE;
        return Intrinsics.areEqual(instance.getUserId(),
                          this.ownerId) && Intrinsics.areEqual(instance.currentSessionId(),
                                                      this.deviceId) && Intrinsics.areEqual(
                SelfImConnectionManager.INSTANCE.getVerifiedDeviceId(),
                this.selfImId);
    }

    /**
     * Each caller in this class invokes it inside synchronized (lock), and each call reloads the
     * keystore and builds a new journal over the same file.
     */
    public final RtcOutgoingJournal openJournal() throws IOException,
            InvalidAlgorithmParameterException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            UnrecoverableKeyException,
            CertificateException {
        // One key per owner: ownerUid 42 gives alias self-rtc-outgoing-v1-42.
        final String alias                       = "self-rtc-outgoing-v1-" + this.ownerUid;
        KeyStore      instance                   = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded, with a null parameter, before it can be queried.
        instance.load(null);
        // Stored data without its key cannot be decrypted, so no new key is generated for it.
        if (!instance.containsAlias(alias) &&
                (this.storageFile.getBaseFile().exists() || new File(this.storageFile.getBaseFile()
                                                                                     .getPath() + ".bak").exists())) {
            // Returns null without throwing and leaves the stored file untouched.
            Logger6.error("RTC outgoing key unavailable");
            return null;
        }
        SecretKey secretKey;
        if (instance.containsAlias(alias)) {
            // Android Keystore entries carry no password, so null is passed; the cast assumes the
            // alias holds a secret key.
            Key  key     = instance.getKey(alias, null);
            secretKey = (SecretKey) key;
        } else {
            // Only reached when neither the key nor any stored file exists, so an owner's first
            // journal starts with a new 256-bit AES key for GCM without padding.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                                                              "AndroidKeyStore");
            // Randomized encryption is required, so the keystore refuses encryption with a
            // caller-chosen IV and supplies its own.
            keyGenerator.init(new KeyGenParameterSpec.Builder(alias,
                                                           3).setBlockModes(
                    KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                                             .setKeySize(
                                                                     256).setRandomizedEncryptionRequired(
                    true).build());
            secretKey = keyGenerator.generateKey();
        }
        // The anonymous Storage gives the journal raw byte access to storageFile; what the bytes
        // contain is left to RtcOutgoingJournal and the key.
        return new RtcOutgoingJournal(this.ownerUid, new RtcOutgoingJournal.Storage() {
            @Override
            public void write(byte[] bytes) throws ErrnoException, IOException {
                // Writes go through AtomicFile, so until finishWrite succeeds, openRead still
                // yields the previous content.
                FileOutputStream openWrite = SelfImOutgoingStore.this.storageFile.startWrite();
                // Set once finishWrite has run, so failWrite, which discards the new data, is only
                // called before the commit; later errors leave the new file in place and are
                // rethrown.
                boolean committed = false;
                try {
                    openWrite.write(bytes);
                    // Forces the bytes to storage before the commit.
                    openWrite.getFD().sync();
                    SelfImOutgoingStore.this.storageFile.finishWrite(openWrite);
                    committed = true;
                    // Sync the directory so the rename is durable, then read the file back to confirm it.
                    FileDescriptor open = Os.open(SelfImOutgoingStore.this.storageFile.getBaseFile()
                                                                                      .getParentFile()
                                                                                      .getPath(),
                                                  OsConstants.O_RDONLY,
                                                  0);
                    try {
                        Os.fsync(open);
                    } finally {
                        Os.close(open);
                    }
                    // The read-back compares every byte with what was written; a mismatch throws
                    // after the commit, so the caller sees a failure even though the file was
                    // already replaced.
                    FileInputStream openRead = SelfImOutgoingStore.this.storageFile.openRead();
                    byte[] data;
                    try {
                        data = ByteStreamsKt.readBytes(openRead);
                    } catch (Throwable th) {
                        // Closes the stream with the read error attached as suppressed, then
                        // rethrows it; the call after the try closes it normally on success.
                        CloseableKt.closeFinally(openRead, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(openRead, null);
                    if (!Arrays.equals(data, bytes)) {
                        throw new IllegalStateException("RTC outgoing commit unconfirmed");
                    }
                } catch (Exception e) {
                    if (!committed) {
                        SelfImOutgoingStore.this.storageFile.failWrite(openWrite);
                    }
                    throw e;
                }
            }

            @Override
            public byte[] read() throws FileNotFoundException {
                if (!SelfImOutgoingStore.this.storageFile.getBaseFile().exists() &&
                        !new File(
                                SelfImOutgoingStore.this.storageFile.getBaseFile().getPath() + ".bak"
                        ).exists()) {
                    return null;
                }
                FileInputStream openRead = SelfImOutgoingStore.this.storageFile.openRead();
                byte[] data;
                try {
                    // Data over 262144 bytes is refused twice, first by file length and then by
                    // the bytes actually read; if only the .bak sibling exists, length() of the
                    // missing file is 0 and only the second check applies.
                    if (SelfImOutgoingStore.this.storageFile.getBaseFile().length() > 262144) {
                        throw new IllegalStateException("Check failed.");
                    }
                    data = ByteStreamsKt.readBytes(openRead);
                    if (data.length > 262144) {
                        throw new IllegalStateException("Check failed.");
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(openRead, th);
                    throw th;
                }
                CloseableKt.closeFinally(openRead, null);
                return data;
            }
        }, secretKey);
    }

    /**
     * The provider must be LIVEKIT or TRTC; then a signal of SELF_IM passes, and a null signal
     * passes only with LIVEKIT. (SELF_IM, TRTC) and (null, LIVEKIT) give true; (null, TRTC) and
     * (OTHER, LIVEKIT) give false.
     */
    public final boolean isSelfImRoute(String signal, String provider) {
        return CollectionsKt.contains(CollectionsKt.listOf(new String[]{
                "LIVEKIT", "TRTC"
        }), provider) && (Intrinsics.areEqual(signal, "SELF_IM") || (signal == null && Intrinsics.areEqual(provider, "LIVEKIT")));
    }

    /**
     * Turns an entry's stored create body back into a map in the order the body lists its keys;
     * epoch, toUid and callType become Long through getAsLong, and all others become String
     * through getAsString. {"toUid":7,"note":"x"} gives {toUid=7L, note="x"}. A nested object or
     * array value makes getAsString throw. A null body is logged and gives null. No lock is taken.
     */
    public final Map<String, Object> readParams(RtcOutgoingJournal.RtcOutgoingEntry rtcOutgoingEntry) {
        JsonObject params = rtcOutgoingEntry.getCreateBody();
        if (params != null) {
            Set<Map.Entry<String, JsonElement>> entries = params.entrySet();
            Map linkedHashMap = new LinkedHashMap<>(
                    RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
            for (Map.Entry<String, JsonElement> entry : entries) {
                String           key          = entry.getKey();
                JsonElement      jsonElement  = entry.getValue();
                Pair pair = TuplesKt.to(key,
                                             CollectionsKt.listOf(new String[]{
                                                     "epoch", "toUid", "callType"
                                             }).contains(key) ? (Object) Long.valueOf(jsonElement.getAsLong()) : jsonElement.getAsString());
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
            return linkedHashMap;
        }
        Logger6.error("Required value was null.");
        return null;
    }

    /**
     * Builds the application JSON that is stored on an entry and later read by toResponse. A null
     * signal omits the key, which toResponse reads back as null; a null preflight is stored as "";
     * a null version becomes JSON null, on which toResponse's getAsLong throws; pc holds the given
     * int.
     */
    public final JsonObject buildApplication(String signal, String provider, Long version, String preflight, int pcAnswerOnly) {
        JsonObject jsonObject = new JsonObject();
        if (signal != null) {
            jsonObject.addProperty("signal", signal);
        }
        jsonObject.addProperty("provider", provider);
        jsonObject.addProperty("version", version);
        if (preflight == null) {
            preflight = "";
        }
        jsonObject.addProperty("preflight", preflight);
        jsonObject.addProperty("pc", Integer.valueOf(pcAnswerOnly));
        return jsonObject;
    }

    /**
     * Rebuilds a success response from an entry's stored application. It requires the current
     * session and matchesRequest at the current elapsed time, or throws; it returns null when no
     * application is attached yet, which applyResponse turns into an exception.
     */
    public final CallResBean toResponse(RtcOutgoingJournal.RtcOutgoingEntry rtcOutgoingEntry) {
        CallResBean response;
        synchronized (lock) {
            if (true == isCurrentSession() && rtcOutgoingEntry.matchesRequest(this.deviceIdHash, this.selfImId, this.bootCount, SystemClock.elapsedRealtime())) {
                JsonObject application = rtcOutgoingEntry.getApplication();
                response = null;
                if (application != null) {
                    JsonElement jsonElement  = application.get("signal");
                    // The route is checked again on read, so an application stored with another
                    // route is refused rather than returned.
                    if (!isSelfImRoute(jsonElement != null ? jsonElement.getAsString() : null,
                            application.get("provider").getAsString())) {
                        throw new IllegalStateException("RTC self outgoing route is not SELF_IM");
                    }
                    JsonElement jsonElement2  = application.get("signal");
                    String signal        = jsonElement2 != null ? jsonElement2.getAsString() : null;
                    String provider        = application.get("provider").getAsString();
                    long   version     = application.get("version").getAsLong();
                    String preflight      = application.get("preflight").getAsString();
                    int    pcAnswerOnly      = application.get("pc").getAsInt();
                    // Code 200 with fixed empty or zero fields; only pc, signal, provider, version
                    // and preflight come from the stored application.
                    CallResBean     callResBean = new CallResBean(200,
                                                                  "",
                                                                  0,
                                                                  0,
                                                                  "",
                                                                  "",
                                                                  "",
                                                                  0,
                                                                  pcAnswerOnly,
                                                                  signal,
                                                                  provider,
                                                                  Long.valueOf(version),
                                                                  preflight,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  null);
                    // Adds the owner id, the raw deviceId, the peer as a decimal string and the
                    // entry's type, start, id and deadline.
                    callResBean.bindApplication(this.ownerId,
                                                this.deviceId,
                                                String.valueOf(rtcOutgoingEntry.getPeer()),
                                                rtcOutgoingEntry.getType(),
                                                rtcOutgoingEntry.getStarted(),
                                                rtcOutgoingEntry.getId(),
                                                Long.valueOf(rtcOutgoingEntry.getDeadline()));
                    response = callResBean;
                }
            } else {
                throw new IllegalStateException("Check failed.");
            }
        }

        return response;
    }

    /**
     * Records an entry for an accepted match event. All of these must hold, otherwise
     * IllegalStateException: the current session, a valid event, a batch for this owner, an event
     * addressed to selfImId and a message of type ACCEPT.
     */
    public final RtcOutgoingJournal.RtcOutgoingEntry acceptMatch(RtcMatchEvent rtcMatchEvent) {
        try {
            RtcOutgoingJournal.RtcOutgoingEntry accept;
            synchronized (lock) {
                if (isCurrentSession() && true == rtcMatchEvent.isValid() && rtcMatchEvent.getBatch().ownerUid ==
                        this.ownerUid && Intrinsics.areEqual(rtcMatchEvent.getDeviceId(),
                                                           this.selfImId) && Intrinsics.areEqual(rtcMatchEvent.getMessage().getType(),
                                                                                               "ACCEPT")) {
                    // Registers with the caller's uid and call type, the current elapsed time and
                    // the event's receivedAt, tagged MATCH:<eventId>:<messageId>.
                    accept = openJournal().register(rtcMatchEvent.requestId,
                                                    this.deviceIdHash,
                                                    this.selfImId,
                                                    this.bootCount,
                                                    rtcMatchEvent.getMessage().getCaller().uid,
                                                    rtcMatchEvent.getMessage().getCaller().callType,
                                                    SystemClock.elapsedRealtime(),
                                                    rtcMatchEvent.getReceivedAt(),
                                                    "MATCH:" + rtcMatchEvent.getMessage().getEventId() + ":" + rtcMatchEvent.getMessage().getMessageId());
                } else {
                    throw new IllegalStateException("Check failed.");
                }

            }
            return accept;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Attaches the route of a direct call application to its entry. If the journal has no entry
     * with that request id, it registers one first, so a repeated call finds the earlier entry
     * instead of adding another.
     */
    public final RtcOutgoingJournal.RtcOutgoingEntry openDirect(CallApplication callApplication) {
        try {
            RtcOutgoingJournal.RtcOutgoingEntry attached;
            synchronized (lock) {
                // The application must be current for this owner, this session, its own peer and
                // its own type at the current elapsed time.
                if (!isCurrentSession() || !callApplication.isCurrent(this.ownerId,
                                                                      this.deviceId,
                                                                      callApplication.getPeer(),
                                                                      callApplication.getType(),
                                                                      SystemClock.elapsedRealtime())) {
                    throw new IllegalStateException("Check failed.");
                } else if (callApplication.isSelfIm() || (callApplication.getSignalProvider() == null &&
                        Intrinsics.areEqual(callApplication.getProvider(), "LIVEKIT"))) {
                    RtcOutgoingJournal journal           = openJournal();
                    Object    found = null;
                    Iterator it    = journal.list().iterator();
                    // Takes the first entry with the request id; unlike attachParams and
                    // markEntry, duplicates are not rejected.
                    if (it.hasNext()) {
                        do {
                            Object next = it.next();
                            if (Intrinsics.areEqual(((RtcOutgoingJournal.RtcOutgoingEntry) next).getId(),
                                                  callApplication.getRequestId())) {
                                found = next;
                                break;
                            }
                        } while (it.hasNext());
                    }
                    RtcOutgoingJournal.RtcOutgoingEntry rtcOutgoingEntry  = (RtcOutgoingJournal.RtcOutgoingEntry) found;
                    if (rtcOutgoingEntry == null) {
                        // Parses the peer as a long, so a non-numeric peer throws
                        // NumberFormatException; the entry is tagged DIRECT.
                        rtcOutgoingEntry = journal.register(callApplication.getRequestId(),
                                                            this.deviceIdHash,
                                                            this.selfImId,
                                                            this.bootCount,
                                                            Long.parseLong(callApplication.getPeer()),
                                                            callApplication.getType(),
                                                            callApplication.getCreatedAtElapsed(),
                                                            callApplication.getDeadlineElapsed(),
                                                            "DIRECT");
                    }
                    // Whether found or new, the entry must pass matchesRequest and match the
                    // application field by field. The peer is compared as text, so an application
                    // peer of "042" fails against the stored 42 even though parsing accepted it.
                    if (true == rtcOutgoingEntry.matchesRequest(this.deviceIdHash,
                                                            this.selfImId,
                                                            this.bootCount,
                                                            SystemClock.elapsedRealtime()) && Intrinsics.areEqual(String.valueOf(
                            rtcOutgoingEntry.getPeer()),
                                                                                                                callApplication.getPeer()) && rtcOutgoingEntry.getType() ==
                            callApplication.getType() && rtcOutgoingEntry.getStarted() == callApplication.getCreatedAtElapsed() && rtcOutgoingEntry.getDeadline() ==
                            callApplication.getDeadlineElapsed()) {
                        // The application JSON is built from the call application's fields, with
                        // pcAnswerOnly stored as 1 or 0.
                        attached = journal.attachApplication(callApplication.getRequestId(),
                                                             buildApplication(callApplication.getSignalProvider(),
                                                                              callApplication.getProvider(),
                                                                              callApplication.getPolicyVersion(),
                                                                              callApplication.getPreflightId(),
                                                                              callApplication.getPcAnswerOnly() ? 1 : 0));
                    } else {
                        throw new IllegalStateException("Check failed.");
                    }
                } else {
                    throw new IllegalStateException("RTC self outgoing application is not SELF_IM");
                }

            }
            return attached;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns unfinished entries that already carry params and belong to this device hash and
     * self-IM id. matchesRequest is not called here, so expiry is not checked.
     */
    public final List<RtcOutgoingJournal.RtcOutgoingEntry> listPending() {
        try {
            synchronized (lock) {
                if (isCurrentSession()) {
                    List<RtcOutgoingJournal.RtcOutgoingEntry> list = openJournal().list();
                    ArrayList<RtcOutgoingJournal.RtcOutgoingEntry>   arrayList  = new ArrayList<>();
                    Iterator<RtcOutgoingJournal.RtcOutgoingEntry> it    = list.iterator();
                    if (it.hasNext()) {
                        do {
                            RtcOutgoingJournal.RtcOutgoingEntry  rtcOutgoingEntry = it.next();
                            if (!rtcOutgoingEntry
                                    .isCompleted() &&
                                    rtcOutgoingEntry.getCreateBody() != null &&
                                    Intrinsics.areEqual(rtcOutgoingEntry.getSession(), this.deviceIdHash) &&
                                    Intrinsics.areEqual(rtcOutgoingEntry.getDevice(), this.selfImId)) {
                                arrayList.add(rtcOutgoingEntry);
                            }
                        } while (it.hasNext());
                    }
                    // Returns a new list in the journal's order.
                    return arrayList;
                }
                throw new IllegalStateException("Check failed.");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Stores the route from a successful server response on an entry and returns the response
     * rebuilt from it. It requires the current session, matchesRequest at the current elapsed time
     * and code 200, and the route must pass isSelfImRoute.
     */
    public final CallResBean applyResponse(RtcOutgoingJournal.RtcOutgoingEntry rtcOutgoingEntry,
                                           CallResBean callResBean) {
        try {
            CallResBean response;
            synchronized (lock) {
                if (isCurrentSession() && rtcOutgoingEntry.matchesRequest(this.deviceIdHash,
                                                                      this.selfImId,
                                                                      this.bootCount,
                                                                      SystemClock.elapsedRealtime()) && callResBean.getCode() ==
                        200) {
                    if (isSelfImRoute(callResBean.getSignalProvider(),
                                      callResBean.getMediaProvider())) {
                        // attachApplication writes to the journal before toResponse checks again,
                        // so if toResponse then throws, the application stays stored.
                        response = toResponse(openJournal().attachApplication(rtcOutgoingEntry.getId(),
                                                                              buildApplication(callResBean.getSignalProvider(),
                                                                                               callResBean.getMediaProvider(),
                                                                                               callResBean.getRtcPolicyVersion(),
                                                                                               callResBean.getRtcPreflightId(),
                                                                                               callResBean.getPcAnswerOnly())));
                        // toResponse gives null only when the returned entry has no application.
                        if (response == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                    } else {
                        throw new IllegalStateException("RTC self outgoing response is not SELF_IM");
                    }

                } else {
                    throw new IllegalStateException("Check failed.");
                }
            }
            return response;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Delegates to journal.complete under the lock but, unlike findEntry and updateEntry, without
     * the isCurrentSession check, so it still works after the session changes.
     */
    public final RtcOutgoingJournal.RtcOutgoingEntry loadEntry(String requestId) {
        try {
            RtcOutgoingJournal.RtcOutgoingEntry entry;
            synchronized (lock) {
                entry = openJournal().complete(requestId);
            }
            return entry;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Delegates to journal.cancel once the current session is confirmed.
     */
    public final RtcOutgoingJournal.RtcOutgoingEntry findEntry(String requestId) {
        try {
            RtcOutgoingJournal.RtcOutgoingEntry entry;
            synchronized (lock) {
                if (!isCurrentSession()) {
                    throw new IllegalStateException("Check failed.");
                }
                entry = openJournal().cancel(requestId);
            }
            return entry;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Delegates to journal.attachCallId with the given value once the current session is
     * confirmed.
     */
    public final RtcOutgoingJournal.RtcOutgoingEntry updateEntry(String requestId, String value) {
        try {
            RtcOutgoingJournal.RtcOutgoingEntry entry;
            synchronized (lock) {
                if (!isCurrentSession()) {
                    throw new IllegalStateException("Check failed.");
                }
                entry = openJournal().attachCallId(requestId, value);
            }
            return entry;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Stores params as the entry's create body; listPending requires this body, and readParams
     * turns it back into a map.
     */
    public final RtcOutgoingJournal.RtcOutgoingEntry attachParams(String requestId, Map<String, ? extends Object> params) {
        try {
            RtcOutgoingJournal.RtcOutgoingEntry entry;
            synchronized (lock) {
                if (!isCurrentSession()) {
                    throw new IllegalStateException("Check failed.");
                }
                RtcOutgoingJournal journal = openJournal();
                RtcOutgoingJournal.RtcOutgoingEntry match = null;
                boolean found = false;
                // Exactly one entry must carry this request id.
                for (RtcOutgoingJournal.RtcOutgoingEntry candidate : journal.list()) {
                    if (Intrinsics.areEqual(candidate.getId(), requestId)) {
                        if (found) {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                        found = true;
                        match = candidate;
                    }
                }
                if (!found) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                // Params can only be attached while the entry passes matchesRequest at the current
                // elapsed time.
                if (!match.matchesRequest(this.deviceIdHash, this.selfImId, this.bootCount, SystemClock.elapsedRealtime())) {
                    throw new IllegalStateException("Check failed.");
                }
                // Gson converts the map to a JSON object, so Long values become numbers and nested
                // maps become nested objects; a nested object later makes readParams throw.
                entry = journal.attachCreateBody(requestId, new Gson().toJsonTree(params).getAsJsonObject());
            }
            return entry;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Checks only that the entry belongs to this device hash and self-IM id. Neither the session
     * nor matchesRequest is checked, so an expired entry can still be marked.
     */
    public final RtcOutgoingJournal.RtcOutgoingEntry markEntry(String requestId, String value, boolean flag) {
        try {
            RtcOutgoingJournal.RtcOutgoingEntry entry;
            synchronized (lock) {
                RtcOutgoingJournal journal = openJournal();
                RtcOutgoingJournal.RtcOutgoingEntry match = null;
                boolean found = false;
                // Exactly one entry must carry this request id.
                for (RtcOutgoingJournal.RtcOutgoingEntry candidate : journal.list()) {
                    if (Intrinsics.areEqual(candidate.getId(), requestId)) {
                        if (found) {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                        found = true;
                        match = candidate;
                    }
                }
                if (!found) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                if (!Intrinsics.areEqual(match.getSession(), this.deviceIdHash)
                        || !Intrinsics.areEqual(match.getDevice(), this.selfImId)) {
                    throw new IllegalStateException("Check failed.");
                }
                // Delegates to journal.confirmCallEnd with the given value and flag.
                entry = journal.confirmCallEnd(requestId, value, flag);
            }
            return entry;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is;
        // callers write throw rethrow(th) only so the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Holds no state; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
