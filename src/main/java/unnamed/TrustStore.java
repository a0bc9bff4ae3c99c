/*
 * Stores one owner's list of trusted peer identities as a JSON envelope in byte storage. It also
 * tracks revision state per owner, peer and fingerprint in a process-wide cache, so trust checks
 * handed out earlier can detect a later revocation. Reads go through readOwner and readRecords,
 * which validate the envelope shape, the owner binding, peer rules and uniqueness. Writes go
 * through writeRecords, which sorts, serialises with Gson and reads back to confirm. The public
 * operations take the shared static lock; revokePeer does so only for its storage step.
 * isAvailable is rechecked around storage access.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.SetsKt;
import kotlin.TuplesKt;
import kotlin.Pair;
import java.nio.charset.StandardCharsets;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.torletor.lib_rtc.RtcIdentityCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function0;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/**
 * 线程安全的信任仓库，强制执行所有者为中心的信任绑定，吊销和版本有限的存储编码
 */
public final class TrustStore {

    /**
     * Raw persistence for the serialised envelope; a null read means nothing is stored, which
     * readRecords treats as an empty list.
     */
    public interface TrustStorage {
        byte[] read();
        void write(byte[] bytes);
    }

    /**
     * lock is static, so every TrustStore in the process serialises on one monitor, even though
     * callers write this.lock.
     */
    public static final Companion Companion = new Companion();
    public static final Object lock = new Object();
    /**
     * Shared by all instances; keys include ownerUid, which keeps different owners' revision state
     * apart. This class only adds entries here.
     */
    public static final ConcurrentHashMap<Companion.PinKey, Companion.RevisionHolder> pinCache =
            new ConcurrentHashMap<>();

    public final long ownerUid;
    /**
     * Invoked on every readOwner call rather than cached, so the owner card reflects the
     * supplier's current value.
     */
    public final Function0<String> ownerFingerprint;
    public final TrustStorage storage;
    public final Function0<Boolean> isAvailable;

    /**
     * Sort keys for writeRecords, user id first and then fingerprint, so the stored order does not
     * depend on insertion order.
     */
    public static Comparable uidKey(RtcIdentityCard card) {
        return card.getUserId();
    }

    public static Comparable fingerprintKey(RtcIdentityCard card) {
        return card.getKeyHash();
    }

    /**
     * Availability is checked before the fingerprint supplier runs and again afterwards; either
     * failure is reported through Errors.fail and yields null.
     */
    public final RtcIdentityCard readOwner() {
        RtcIdentityCard owner;
        if (this.isAvailable.invoke().booleanValue()) {
            owner = new RtcIdentityCard(this.ownerUid, this.ownerFingerprint.invoke());
        } else {
            Errors.fail("RTC trust owner changed");
            owner = null;
        }
        if (owner == null) {
            return null;
        }
        if (!this.isAvailable.invoke().booleanValue()) {
            Errors.fail("Check failed.");
            return null;
        }
        return owner;
    }

    /**
     * Validates the stored envelope against owner and returns every record or none at all. The
     * checks are: exactly four keys, protocolVersion equal to 1L, and matching owner uid and
     * fingerprint. Each record must have exactly peerUid as a Long and fingerprint as a String. A
     * record for the owner's own uid, or a repeated pair, rejects the whole read.
     */
    public final List<RtcIdentityCard> readRecords(RtcIdentityCard owner) {
        Boolean bool;
        List<RtcIdentityCard> checkedRecords;
        if (!this.isAvailable.invoke().booleanValue()) {
            Errors.fail("Check failed.");
            return null;
        }
        byte[] raw = this.storage.read();
        if (raw == null) {
            return CollectionsKt.emptyList();
        } else {
            Map<String, Object> env = RtcResponseParser.INSTANCE.parseEnvelope(raw);
            // Key sets must match exactly; an extra or missing key is rejected, not ignored.
            if (!Intrinsics.areEqual(env.keySet(), SetsKt.setOf(new String[]{"protocolVersion", "ownerUid", "ownerFingerprint", "records"}))) {
                Preconditions5.fail("Failed requirement.");
                return null;
            } else if (!Intrinsics.areEqual(env.get("protocolVersion"), 1L) ||
                    !Intrinsics.areEqual(env.get("ownerUid"), Long.valueOf(owner.getUserId())) ||
                    !Intrinsics.areEqual(env.get("ownerFingerprint"), owner.getKeyHash())) {
                Preconditions5.fail("Failed requirement.");
                return null;
            } else {
                Object recordsAny = env.get("records");
                if (!(recordsAny instanceof List)) {
                    recordsAny = null;
                }
                if (((List) recordsAny) == null) {
                    Errors.fail("RTC trust records unavailable");
                    return null;
                } else {
                    List rawRecords = (List) recordsAny;
                    List<RtcIdentityCard> parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawRecords, 10));
                    for (Object item : rawRecords) {
                        if (!(item instanceof Map) ||
                                !Intrinsics.areEqual(((Map) item).keySet(), SetsKt.setOf(new String[]{"peerUid", "fingerprint"}))) {
                            Preconditions5.fail("Failed requirement.");
                            return null;
                        }
                        Map entry = (Map) item;
                        Object peerAny = entry.get("peerUid");
                        if (!(peerAny instanceof Long)) {
                            peerAny = null;
                        }
                        Long peerU = (Long) peerAny;
                        if (peerU == null) {
                            Errors.fail("RTC trust peer invalid");
                            return null;
                        }
                        long peerUid = peerU.longValue();
                        // A record naming the owner's own uid is rejected, so the owner can never
                        // appear among its trusted peers.
                        if (peerUid == this.ownerUid) {
                            Preconditions5.fail("Failed requirement.");
                            return null;
                        }
                        Object fingerprintAny = entry.get("fingerprint");
                        String fingerprint = fingerprintAny instanceof String ? (String) fingerprintAny : null;
                        if (fingerprint == null) {
                            Errors.fail("RTC trust fingerprint invalid");
                            return null;
                        }
                        parsed.add(new RtcIdentityCard(peerUid, fingerprint));
                    }
                    // 同一 (uid, 指纹) 不允许重复出现
                    Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(parsed, 10));
                    for (RtcIdentityCard record : parsed) {
                        pairs.add(TuplesKt.to(Long.valueOf(record.getUserId()), record.getKeyHash()));
                    }
                    if (CollectionsKt.toSet(pairs).size() == parsed.size()) {
                        checkedRecords = parsed;
                    } else {
                        Preconditions5.fail("Failed requirement.");
                        checkedRecords = null;
                    }
                    if (checkedRecords == null) {
                        return null;
                    }
                    // Availability is checked once more after parsing, so a store that became
                    // unavailable during the read returns nothing.
                    if (this.isAvailable.invoke().booleanValue()) {
                        bool = Boolean.TRUE;
                    } else {
                        bool = null;
                    }
                    if (bool != null) {
                        return parsed;
                    }
                    Errors.fail("Check failed.");
                    return null;
                }
            }
        }
    }

    /**
     * ownerUid must lie in the range 1 up to but not including 2^53; the fields are assigned
     * before this check runs.
     */
    public TrustStore(long ownerUid, Function0<String> ownerFingerprint, TrustStorage storage, Function0<Boolean> isAvailable) {
        this.ownerUid = ownerUid;
        this.ownerFingerprint = ownerFingerprint;
        this.storage = storage;
        this.isAvailable = isAvailable;
        if (!(1 <= ownerUid && ownerUid < 9007199254740992L)) {
            Preconditions5.fail("Failed requirement.");
            throw null;
        }
    }

    /**
     * Under the shared lock, adds card to the stored list if it is absent and clears the revoked
     * flag on its revision. whichUid must differ from the owner and equal the card's uid, or the
     * call throws.
     */
    public final void confirmTrust(long whichUid, RtcIdentityCard card) {
        synchronized (this.lock) {
            RtcIdentityCard owner = readOwner();
            if (!(whichUid != this.ownerUid && whichUid == card.getUserId())) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The revision is captured before storage is read, so a revokePeer bump made outside
            // the lock in the meantime makes the compareAndSet fail.
            Companion.RevisionHolder holder = getOrCreateState(card.getUserId(), card.getKeyHash());
            Companion.Revision currentRevision = holder.getRef().get();
            List<RtcIdentityCard> records = readRecords(owner);
            Iterable<RtcIdentityCard> iterable = records;
            boolean missing = true;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator<RtcIdentityCard> it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    RtcIdentityCard record = it.next();
                    if (record.getUserId() == card.getUserId() && Intrinsics.areEqual(record.getKeyHash(), card.getKeyHash())) {
                        missing = false;
                        break;
                    }
                }
            }
            if (missing) {
                // The list is capped at 64: with 63 records the card is appended, making 64; with
                // 64 the call throws.
                if (records.size() < 64) {
                    writeRecords(owner, CollectionsKt.plus(records, card));
                } else {
                    throw new IllegalArgumentException("RTC trusted device limit reached");
                }
            }
            // AtomicReference compares by identity, so this succeeds only if the exact instance
            // read earlier is still current. The generation is kept and only revoked is cleared,
            // so checks created before a revocation still see a different generation and stay
            // false.
            if (!holder.getRef().compareAndSet(currentRevision, new Companion.Revision(currentRevision.getGenerationValue(), false))) {
                throw new IllegalStateException("RTC trust confirmation superseded");
            }
        }
    }

    /**
     * Returns the single holder for (ownerUid, peerUid, fingerprint); putIfAbsent makes concurrent
     * callers share one instance, and the unused new holder is dropped. A fresh holder starts at
     * generation 0, not revoked.
     */
    public final Companion.RevisionHolder getOrCreateState(long peerUid, String fingerprint) {
        Companion.PinKey pinKey = new Companion.PinKey(this.ownerUid, peerUid, fingerprint);
        Companion.RevisionHolder next = new Companion.RevisionHolder();
        Companion.RevisionHolder existing = pinCache.putIfAbsent(pinKey, next);
        return existing == null ? next : existing;
    }

    /**
     * Returns a live trust check only if the peer's revision is not revoked and the stored list
     * holds that exact uid and fingerprint; otherwise it throws. The check captures the revision
     * seen now.
     */
    public final Function0<Boolean> createPeerTrustCheck(long peerUid, String fingerprint) {
        synchronized (this.lock) {
            RtcIdentityCard owner = readOwner();
            Companion.RevisionHolder holder = getOrCreateState(peerUid, fingerprint);
            Companion.Revision revision = holder.getRef().get();
            if (!revision.isRevokedValue()) {
                Iterable<RtcIdentityCard> iterable = readRecords(owner);
                boolean found = false;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator<RtcIdentityCard> it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        RtcIdentityCard record = it.next();
                        if (record.getUserId() == peerUid && Intrinsics.areEqual(record.getKeyHash(), fingerprint)) {
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    // The revision is reread after the storage read, with equals, to detect a
                    // change during the read.
                    if (Intrinsics.areEqual(holder.getRef().get(), revision)) {
                        // One flag per returned check, shared by all of its invocations.
                        AtomicBoolean valid = new AtomicBoolean(true);
                        return () -> TrustStore.isTrustStillValid(holder, this, revision, valid);
                    }
                    throw new IllegalStateException("RTC peer trust changed");
                }
                throw new IllegalStateException("RTC independent peer trust unavailable");
            }
            throw new IllegalStateException("RTC peer trust revoked");
        }
    }

    // 一旦失效便保持失效
    public static final boolean isTrustStillValid(Companion.RevisionHolder state, TrustStore store, Companion.Revision revision, AtomicBoolean valid) {
        Companion.Revision current = state.getRef().get();
        if (!store.isAvailable.invoke().booleanValue() || current.isRevokedValue() ||
                current.getGenerationValue() != revision.getGenerationValue()) {
            valid.set(false);
        }
        return valid.get();
    }

    /**
     * Read under the shared lock so it cannot interleave with a write.
     */
    public final RtcIdentityCard getOwner() {
        RtcIdentityCard owner;
        synchronized (this.lock) {
            owner = readOwner();
        }
        return owner;
    }

    public final List<RtcIdentityCard> listTrusted() {
        List<RtcIdentityCard> records;
        synchronized (this.lock) {
            records = readRecords(readOwner());
        }
        return records;
    }

    /**
     * Writes the envelope only when available, then reads it back and compares byte for byte. A
     * null or differing read-back, or unavailability after the write, is reported as an
     * unconfirmed commit. This method takes no lock itself; its callers here already hold the
     * shared lock.
     */
    public final void writeRecords(RtcIdentityCard owner, List<RtcIdentityCard> records) {
        Pair[] envelopePairs = new Pair[4];
        envelopePairs[0] = TuplesKt.to("protocolVersion", 1);
        envelopePairs[1] = TuplesKt.to("ownerUid", owner.getUserId());
        envelopePairs[2] = TuplesKt.to("ownerFingerprint", owner.getKeyHash());
        Iterable<RtcIdentityCard> sorted = (Iterable<RtcIdentityCard>) CollectionsKt.sortedWith(records, ComparisonsKt.compareBy(TrustStore::uidKey, TrustStore::fingerprintKey));
        Collection entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (RtcIdentityCard record : sorted) {
            entries.add(MapsKt.mapOf(TuplesKt.to("peerUid", record.getUserId()), TuplesKt.to("fingerprint", record.getKeyHash())));
        }
        envelopePairs[3] = TuplesKt.to("records", entries);
        Map envelope = MapsKt.mapOf(envelopePairs);
        // The envelope keeps its key insertion order and the records are sorted, so the same data
        // always serialises to the same bytes and the read-back comparison is meaningful.
        String jsonString = new Gson().toJson(envelope);
        byte[] bytes = jsonString.getBytes(StandardCharsets.UTF_8);
        if (this.isAvailable.invoke().booleanValue()) {
            this.storage.write(bytes);
            if (this.isAvailable.invoke().booleanValue()) {
                byte[] stored = this.storage.read();
                if (stored != null && Arrays.equals(stored, bytes)) {
                    return;
                }
            }
            Errors.fail("RTC trust commit unconfirmed");
            return;
        }
        Errors.fail("Check failed.");
    }

    /**
     * Checks the peer uid range, which is the same as the owner's, and the fingerprint against a
     * pattern. The revision is bumped once before taking the lock, so existing checks fail even
     * while another thread holds it, and once more inside the lock. Then any matching record is
     * removed.
     */
    public final void revokePeer(long peerUid, String fingerprint) {
        if ((1 <= peerUid && peerUid < 9007199254740992L) && new Regex("").matches(fingerprint)) {
            if (this.isAvailable.invoke().booleanValue()) {
                Companion.RevisionHolder holder = getOrCreateState(peerUid, fingerprint);
                // Example: starting from generation 0, the two bumps leave generation 2 with
                // revoked true.
                holder.bumpRevision();
                synchronized (this.lock) {
                    holder.bumpRevision();
                    RtcIdentityCard owner = readOwner();
                    List<RtcIdentityCard> original = readRecords(owner);
                    Iterable<RtcIdentityCard> iterable = original;
                    Collection remaining = new ArrayList();
                    for (RtcIdentityCard element : iterable) {
                        if (!(element.getUserId() == peerUid && Intrinsics.areEqual(element.getKeyHash(), fingerprint))) {
                            remaining.add(element);
                        }
                    }
                    List filtered = (List) remaining;
                    // The list is rewritten only if a record was actually removed; the revocation
                    // bumps happen either way.
                    if (filtered.size() != original.size()) {
                        writeRecords(owner, filtered);
                    }
                }
                return;
            }
            Errors.fail("Check failed.");
            return;
        }
        Preconditions5.fail("Failed requirement.");
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Cache key for one owner, peer and fingerprint binding; equality covers all three fields,
         * so the same peer with another fingerprint gets separate revision state.
         */
        public static final class PinKey {
            public final String fingerprint;
            public final long ownerUid;
            public final long peerUid;

            public PinKey(long ownerUid, long peerUid, String fingerprint) {
                this.ownerUid = ownerUid;
                this.peerUid = peerUid;
                this.fingerprint = fingerprint;
            }

            public final long getOwnerUidValue() {
                return this.ownerUid;
            }

            public final long component1() {
                return this.ownerUid;
            }

            public final long getPeerUidValue() {
                return this.peerUid;
            }

            public final long component2() {
                return this.peerUid;
            }

            public final String getFingerprintText() {
                return this.fingerprint;
            }

            public final String component3() {
                return this.fingerprint;
            }

            public final PinKey copy(long ownerUid, long peerUid, String fingerprint) {
                return new PinKey(ownerUid, peerUid, fingerprint);
            }

            /**
             * Each set bit in mask keeps the original field: bit 1 ownerUid, bit 2 peerUid, bit 4
             * fingerprint.
             */
            public static PinKey copy$default(PinKey pinKey, long ownerUid, long peerUid, String fingerprint, int mask, Object marker) {
                if ((mask & 1) != 0) {
                    ownerUid = pinKey.ownerUid;
                }
                if ((mask & 2) != 0) {
                    peerUid = pinKey.peerUid;
                }
                if ((mask & 4) != 0) {
                    fingerprint = pinKey.fingerprint;
                }
                return pinKey.copy(ownerUid, peerUid, fingerprint);
            }

            @Override
            public String toString() {
                return "Pin(ownerUid=" + this.ownerUid + ", peerUid=" + this.peerUid + ", fingerprint=" + this.fingerprint + ")";
            }

            @Override
            public int hashCode() {
                return (((Long.hashCode(this.ownerUid) * 31) + Long.hashCode(this.peerUid)) * 31) + this.fingerprint.hashCode();
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PinKey)) {
                    return false;
                }
                PinKey pinKey = (PinKey) other;
                if (this.ownerUid != pinKey.ownerUid) {
                    return false;
                }
                if (this.peerUid != pinKey.peerUid) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.fingerprint, pinKey.fingerprint)) {
                    return false;
                }
                return true;
            }
        }

        /**
         * Immutable snapshot held in an AtomicReference; confirmTrust and createPeerTrustCheck
         * both create a new instance on each change rather than mutating one.
         */
        public static final class Revision {
            public final long generation;
            public final boolean revoked;

            public Revision(long generation, boolean revoked) {
                this.generation = generation;
                this.revoked = revoked;
            }

            public final long getGenerationValue() {
                return this.generation;
            }

            public final long component1() {
                return this.generation;
            }

            public final boolean isRevokedValue() {
                return this.revoked;
            }

            public final boolean component2() {
                return this.revoked;
            }

            public final Revision copy(long generation, boolean revoked) {
                return new Revision(generation, revoked);
            }

            /**
             * Bit 1 of mask keeps generation and bit 2 keeps revoked.
             */
            public static Revision copy$default(Revision revision, long generation, boolean revoked, int mask, Object marker) {
                if ((mask & 1) != 0) {
                    generation = revision.generation;
                }
                if ((mask & 2) != 0) {
                    revoked = revision.revoked;
                }
                return revision.copy(generation, revoked);
            }

            @Override
            public String toString() {
                return "Revision(generation=" + this.generation + ", revoked=" + this.revoked + ")";
            }

            @Override
            public int hashCode() {
                return (Long.hashCode(this.generation) * 31) + Boolean.hashCode(this.revoked);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Revision)) {
                    return false;
                }
                Revision revision = (Revision) other;
                if (this.generation != revision.generation) {
                    return false;
                }
                if (this.revoked != revision.revoked) {
                    return false;
                }
                return true;
            }
        }

        public static final class RevisionHolder {
            public final AtomicReference<Revision> ref =
                    new AtomicReference<>(new Revision(0, false));

            public final AtomicReference<Revision> getRef() {
                return this.ref;
            }

            /**
             * Retries until its compareAndSet replaces the exact snapshot it read, so concurrent
             * bumps each add one generation and all set revoked. Example: two concurrent bumps
             * from 0 end at generation 2.
             */
            public final void bumpRevision() {
                Revision current;
                do {
                    current = this.ref.get();
                } while (!this.ref.compareAndSet(current,
                        new Revision(current.getGenerationValue() + 1L, true)));
            }
        }
    }
}
