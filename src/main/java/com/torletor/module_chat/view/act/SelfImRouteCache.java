/*
 * Caches three kinds of chat state in static maps for one signed-in owner and device: single-use
 * route tickets, compacted conversation snapshots, and chrome frames holding the head, replies,
 * decorations and notice flag. Each entry expires by its age on the SystemClock.elapsedRealtime
 * clock. Every read and store first passes ensureSession, which checks the pair against
 * UserSession, registers the cache on the default EventBus and empties all maps when the session
 * changes. A generation counter rises on each session switch and each invalidation, and
 * rememberSnapshot stores a snapshot only when the version it is given still equals that counter.
 * EventBus handlers for retire, history and conversation events drop entries for the cached owner,
 * and snapshot and frame reads return new copies built by compact or trimReplies.
 */
package com.torletor.module_chat.view.act;

import android.os.SystemClock;

import com.torletor.lib_http.bean.ChatHeadBean;
import com.torletor.lib_http.bean.DecorationEquippedBean;
import com.torletor.lib_http.bean.SelfImRouteBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConversationChangedEvent;
import unnamed.RetireEvent;
import unnamed.SelfImHistoryChangedEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ChatMessageWrapper;
import unnamed.MessageStateStore;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import kotlin.text.StringsKt;

/**
 * In-process cache of route admissions, conversation snapshots and chat chrome frames.
 *
 * All entries belong to one owner/device session; switching the session or invalidating a
 * conversation bumps the generation.
 */
public final class SelfImRouteCache {

    /**
     * A ticket is valid while its age is at most 5000 ms; the checks use age < timeout + 1, so an
     * age of exactly 5000 ms still passes.
     */
    public static final long ADMISSION_TIMEOUT_MS = 5000;

    /**
     * Snapshot lifetime of 120000 ms, inclusive like the ticket limit; it is checked only when a
     * snapshot is read, and nothing sweeps expired entries in the background.
     */
    public static final long SNAPSHOT_TIMEOUT_MS = 120000;

    /**
     * Frame lifetime of 600000 ms, five times the snapshot lifetime, so a peer's chrome frame can
     * still be read after its snapshot has expired.
     */
    public static final long FRAME_TIMEOUT_MS = 600000;

    /**
     * Device of the session that ensureSession accepted last; together with ownerUid it decides
     * whether a call continues the cached session or starts a new one.
     */
    public static String deviceId = "";

    /**
     * Counter raised on every session switch and every invalidateConversation call and never
     * reset; getGeneration exposes it and rememberSnapshot compares a caller's version against it.
     */
    public static long generation = 0;

    /**
     * Tickets in insertion order: each new UUID key is appended, so the first key is the oldest
     * ticket, and that one is evicted once there are more than eight.
     */
    public static final LinkedHashMap<String, Admission> admissions = new LinkedHashMap<>();

    /**
     * Snapshots keyed by peer uid; the true flag makes iteration access-ordered, so each get or
     * put moves a peer to the end and eviction past eight drops the least recently used peer.
     */
    public static final LinkedHashMap<Long, Entry> snapshots = new LinkedHashMap<>(8, 0.75f,
            true);

    /**
     * Chrome frames keyed by peer uid, access-ordered like the snapshots and capped at sixteen.
     */
    public static final LinkedHashMap<Long, FrameEntry> frames = new LinkedHashMap<>(16, 0.75f,
            true);

    /**
     * Owner of the cached session; the EventBus handlers ignore events whose owner uid differs
     * from it.
     */
    public static long ownerUid = 0;

    public static final String TICKET_KEY = "selfImVerifiedRouteTicket";

    /**
     * Instance that ensureSession registers with EventBus; all cached state is static, so it is
     * shared whichever instance is used.
     */
    public static final SelfImRouteCache INSTANCE = new SelfImRouteCache();

    /**
     * Accepts only the currently signed-in owner and device; a different session than the
     * cached one clears everything and bumps the generation.
     */
    public final boolean ensureSession(final long owner, final String device) {
        // A rejected call returns false without touching the cache, so a mismatched caller cannot
        // wipe the cached session. A null device throws NullPointerException from length(). Owner
        // must be positive, and both values must equal what UserSession reports at this moment.
        if (owner <= 0 || device.length() == 0
                || !(Objects.equals(StringsKt.toLongOrNull(UserSession.INSTANCE.getUid()), owner)
                && Intrinsics.areEqual(UserSession.INSTANCE.getDeviceId(), device))) {
            return false;
        }
        // Registration happens on the first accepted call, so the @Subscribe handlers receive
        // events only after a valid session has been seen; the isRegistered check keeps repeat
        // calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Same owner and device as cached: nothing is cleared and the generation stays the same.
        if (ownerUid == owner && Intrinsics.areEqual(deviceId, device)) return true;
        ownerUid = owner;
        deviceId = device;
        // A new session raises the generation, so any version read before it no longer matches;
        // then all three maps are emptied and nothing from the previous owner or device can be
        // read.
        generation++;
        admissions.clear();
        snapshots.clear();
        frames.clear();
        return true;
    }

    /**
     * Returns a random UUID ticket for the route, or null when the session check fails or the chat
     * provider is not OPENFIRE. The route is recorded in ChatMessageWrapper before the ticket is
     * made. now becomes the issue time, and peek and take measure age against
     * SystemClock.elapsedRealtime, so now must come from that clock; a ticket issued at 1000 stays
     * valid through 6000.
     */
    public final String issueAdmission(final long owner, final String device,
            final SelfImRouteBean value, final String ownerDevice,
            final long now) {
        if (!ensureSession(owner, device)
                || !Intrinsics.areEqual(value.getChatProvider(), "OPENFIRE")) return null;
        ChatMessageWrapper.recordRoute(owner, value.getPeerUid(), value.getOwnerUid(),
                value.getPeerUid(), value.getProtocolVersion(), value.getChatProvider(),
                value.getState(), value.getRouteVersion(), value.getAcceptNewMessages());
        final String ticket = UUID.randomUUID().toString();
        // ownerDevice is stored, not the session device; peek and take compare it with their own
        // ownerDevice argument.
        admissions.put(ticket, new Admission(value, ownerDevice, now));
        // Evict the eldest tickets beyond the cap.
        while (admissions.size() > 8) admissions.remove(CollectionsKt.first(admissions.keySet()));
        return ticket;
    }

    /**
     * Checks a ticket without using it up. The stored route must have the given owner and peer,
     * the stored device must equal ownerDevice and the age must lie between 0 and 5000 ms. Any
     * failure returns null and leaves the ticket in place, where it stays until it is taken,
     * evicted or cleared. Example: a ticket issued at 10000 and checked at 15000 has age 5000 and
     * yields the route; checked at 15001 it yields null.
     */
    public final SelfImRouteBean peekAdmission(final String ticket, final long owner,
            final String device, final long peer, final String ownerDevice) {
        if (!ensureSession(owner, device)) return null;
        final var stored = ticket == null ? null : admissions.get(ticket);
        if (stored == null) return null;
        // A negative age, which comes from an issue time ahead of the clock, also fails the check.
        final long age = SystemClock.elapsedRealtime() - stored.getIssuedAt();
        return stored.getRouteBean().getOwnerUid() == owner
                && stored.getRouteBean().getPeerUid() == peer
                && Intrinsics.areEqual(stored.getDeviceId(), ownerDevice) && 0 <= age
                && age < ADMISSION_TIMEOUT_MS + 1 ? stored.getRouteBean() : null;
    }

    /**
     * Same checks as peekAdmission, but the ticket is removed before they run, so each ticket can
     * be taken once; a second take, or a take after a failed check, returns null.
     */
    public final SelfImRouteBean takeAdmission(final String ticket, final long owner,
            final String device, final long peer, final String ownerDevice) {
        if (!ensureSession(owner, device)) return null;
        final var stored = ticket == null ? null : admissions.remove(ticket);
        if (stored == null) return null;
        final long age = SystemClock.elapsedRealtime() - stored.getIssuedAt();
        return stored.getRouteBean().getOwnerUid() == owner
                && stored.getRouteBean().getPeerUid() == peer
                && Intrinsics.areEqual(stored.getDeviceId(), ownerDevice) && 0 <= age
                && age < ADMISSION_TIMEOUT_MS + 1 ? stored.getRouteBean() : null;
    }

    /**
     * Returns a compacted copy of the peer's snapshot while it is at most 120000 ms old and
     * removes the entry once it is older. The get also moves the peer to the end of the access
     * order, which delays its eviction.
     */
    public final Snapshot getSnapshot(final long owner, final String device, final long peer) {
        if (!ensureSession(owner, device)) return null;
        final var stored = snapshots.get(peer);
        if (stored == null) return null;
        final long age = SystemClock.elapsedRealtime() - stored.getTimestampMs();
        // compact builds a new Snapshot on every call, limited to 50 timeline items, so callers
        // never receive the stored Snapshot object itself.
        if (0 <= age && age < SNAPSHOT_TIMEOUT_MS + 1) return stored.getSnapshotValue().compact();
        snapshots.remove(peer);
        return null;
    }

    /**
     * Like getSnapshot, but the stored route version must also equal version. A mismatch removes
     * the entry just as expiry does, so one request with a different version discards the cached
     * snapshot for every later reader.
     */
    public final Snapshot getSnapshotForVersion(final long owner, final String device,
            final long peer, final long version) {
        if (!ensureSession(owner, device)) return null;
        final var stored = snapshots.get(peer);
        if (stored == null) return null;
        final long age = SystemClock.elapsedRealtime() - stored.getTimestampMs();
        if (stored.getSnapshotValue().getRouteVersionNumber() == version && 0 <= age
                && age < SNAPSHOT_TIMEOUT_MS + 1) {
            return stored.getSnapshotValue().compact();
        }
        snapshots.remove(peer);
        return null;
    }

    /**
     * Returns a copy of the peer's chrome frame while it is at most 600000 ms old and removes the
     * entry once it is older. Frames survive history invalidations that drop snapshots, so this
     * can return a frame when getSnapshot returns null.
     */
    public final ChromeFrame getFrame(final long owner, final String device, final long peer) {
        if (!ensureSession(owner, device)) return null;
        final var stored = frames.get(peer);
        if (stored == null) return null;
        final long age = SystemClock.elapsedRealtime() - stored.getTimestampMs();
        if (0 <= age && age < FRAME_TIMEOUT_MS + 1) return stored.getFrameValue().trimReplies();
        frames.remove(peer);
        return null;
    }

    /**
     * Goes through getSnapshot, so it also removes an expired entry, refreshes the access order
     * and builds a compact copy only to test it for null.
     */
    public final boolean hasSnapshot(final long owner, final String device, final long peer) {
        return getSnapshot(owner, device, peer) != null;
    }

    /**
     * Returns -1 when the session check fails; the generation starts at 0 and only rises, so -1
     * never equals a live generation. This is the value that rememberSnapshot compares its version
     * argument with.
     */
    public final long getGeneration(final long owner, final String device) {
        return ensureSession(owner, device) ? generation : -1;
    }

    /**
     * On a RetireEvent for the cached owner, drops every ticket and every snapshot and raises the
     * generation; presentation is false, so chrome frames are kept. EventBus runs it on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void connectionChanged(final RetireEvent event) {
        if (Objects.requireNonNull(event, "event").getOwnerUid() != ownerUid) return;
        admissions.clear();
        invalidateConversation(0, false);
    }

    /**
     * Stores the chrome frame whenever the head matches the peer; the snapshot itself only
     * when the caller's generation is still current and the timeline allows it.
     */
    public final void rememberSnapshot(final long owner, final String device, final long peer,
            final long version, final Snapshot value) {
        if (!ensureSession(owner, device)) return;
        final Snapshot current = Objects.requireNonNull(value, "value");
        // The head uid is a string; a value that does not parse as a long gives null, and then no
        // frame is stored.
        final var head = StringsKt.toLongOrNull(current.getHeadBean().getUid());
        if (head != null && head == peer) {
            // The frame is stored before the generation check, so a snapshot built under an
            // outdated generation still refreshes the peer's chrome frame.
            rememberFrame(owner, device, peer,
                    new ChromeFrame(current.getHeadBean(), current.getRepliesBean(),
                            current.getSelfDecorationBean(), current.getPeerDecorationBean(),
                            current.isDismissed()));
        }
        // Worked case: a caller reads generation 3, a history event raises it to 4, and
        // rememberSnapshot with version 3 then stores the frame but skips the snapshot. A timeline
        // that is not complete is never cached either.
        if (version != generation || !current.getTimelineBean().isComplete()) return;
        final Long timelineHead = StringsKt.toLongOrNull(current.getHeadBean().getUid());
        // Storing the snapshot needs the head to match the peer as well, so a head for another
        // user stores neither a frame nor a snapshot.
        if (timelineHead == null || !Intrinsics.areEqual(timelineHead, peer)) return;
        // The stored copy is compacted and stamped with elapsedRealtime; putting an existing peer
        // again replaces its entry and moves it to the end of the access order.
        snapshots.put(peer, new Entry(current.compact(), SystemClock.elapsedRealtime()));
        // Caps the map at eight peers; the first key in access order is the peer read or written
        // least recently.
        while (snapshots.size() > 8) {
            snapshots.remove(CollectionsKt.first(snapshots.keySet()));
        }
    }

    /**
     * Stores a copy of the frame only when its head uid parses to the peer. The timestamp is taken
     * at this call, so each store restarts the 600000 ms lifetime. Beyond sixteen peers the least
     * recently used frame is dropped.
     */
    public final void rememberFrame(final long owner, final String device, final long peer,
            final ChromeFrame value) {
        if (!ensureSession(owner, device)) return;
        final ChromeFrame current = Objects.requireNonNull(value, "value");
        final var head = StringsKt.toLongOrNull(current.getHeadBean().getUid());
        if (head == null || head != peer) return;
        frames.put(peer, new FrameEntry(current.trimReplies(), SystemClock.elapsedRealtime()));
        while (frames.size() > 16) {
            frames.remove(CollectionsKt.first(frames.keySet()));
        }
    }

    /**
     * A history change for the cached owner drops only that peer's snapshot and keeps its frame;
     * an event peer uid of 0 drops all snapshots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void historyChanged(final SelfImHistoryChangedEvent event) {
        if (Objects.requireNonNull(event, "event").getOwnerUid() != ownerUid) return;
        invalidateConversation(event.getPeerUid(), false);
    }

    /**
     * Only the HIDE and DELETE_ALL actions invalidate anything; for those the peer's snapshot and
     * frame are both dropped, and other actions leave the cache unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void conversationChanged(final ConversationChangedEvent event) {
        if (Objects.requireNonNull(event, "event").getOwnerUid() != ownerUid
                || !SetsKt.setOf(new String[]{"HIDE", "DELETE_ALL"}).contains(event.getAction())) return;
        invalidateConversation(event.getPeerUid(), true);
    }

    /** A peer of 0 drops every conversation; presentation also drops the chrome frames. */
    public final void invalidateConversation(final long peer, final boolean presentation) {
        // The generation rises even when no entry is removed, so rememberSnapshot refuses any
        // snapshot whose version was read before this call. No session or owner check runs here.
        generation++;
        if (peer == 0) {
            snapshots.clear();
            if (presentation) frames.clear();
        } else {
            snapshots.remove(peer);
            if (presentation) frames.remove(peer);
        }
    }

    /**
     * Bit 1 of mask replaces peer with 0, which drops every conversation; bit 2 forces
     * presentation to false. Example: mask 3 acts as invalidateConversation(0, false). marker is
     * not read.
     */
    public static void invalidateConversation$default(final SelfImRouteCache cache, final long peer,
            final boolean presentation, final int mask, final Object marker) {
        cache.invalidateConversation((mask & 1) != 0 ? 0L : peer,
                (mask & 2) != 0 ? false : presentation);
    }

    /**
     * Ticket payload: the route, the owner device it was issued for and the issue time on the
     * elapsedRealtime clock; equality compares all three.
     */
    public static final class Admission {

        public final SelfImRouteBean route;

        public final String device;

        public final long createdAt;

        /**
         * route must be non-null; device may be null, and a null device never equals a non-null
         * ownerDevice in the peek and take checks.
         */
        public Admission(final SelfImRouteBean route, final String device,
                final long createdAt) {
            this.route = Objects.requireNonNull(route, "route");
            this.device = device;
            this.createdAt = createdAt;
        }

        /**
         * Bits 1, 2 and 4 of mask keep this admission's route, device and time in place of the
         * matching arguments.
         */
        public static Admission copy$default(final Admission admission, final SelfImRouteBean route,
                final String device, final long createdAt, final int mask, final Object marker) {
            return admission.copy((mask & 1) != 0 ? admission.route : route,
                    (mask & 2) != 0 ? admission.device : device,
                    (mask & 4) != 0 ? admission.createdAt : createdAt);
        }

        public final SelfImRouteBean component1() {
            return route;
        }

        public final String component2() {
            return device;
        }

        public final long component3() {
            return createdAt;
        }

        public final Admission copy(final SelfImRouteBean route, final String device,
                final long createdAt) {
            return new Admission(route, device, createdAt);
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof Admission)) return false;
            final Admission that = (Admission) other;
            if (!Intrinsics.areEqual(route, that.route)) return false;
            if (!Intrinsics.areEqual(device, that.device)) return false;
            return createdAt == that.createdAt;
        }

        /**
         * Same value as component3; peekAdmission and takeAdmission read it as the issue time.
         */
        public final long getIssuedAt() {
            return createdAt;
        }

        public final String getDeviceId() {
            return device;
        }

        public final SelfImRouteBean getRouteBean() {
            return route;
        }

        /**
         * Combines the fields as (route * 31 + device) * 31 + time, with a null device counting as
         * 0, in line with equals.
         */
        @Override
        public int hashCode() {
            final int result = route.hashCode() * 31;
            return (result + (device == null ? 0 : device.hashCode())) * 31
                    + Long.hashCode(createdAt);
        }

        @Override
        public String toString() {
            return "Admission(value=" + route + ", device=" + device + ", at=" + createdAt + ")";
        }
    }

    /**
     * Final-field bundle for one peer: the route version, timeline and message states, head,
     * optional dynamic, receipts keyed by timeline item id, both decorations, a cleared-tip
     * sequence, reply data and a notice flag.
     */
    public static final class Snapshot {

        public final long routeVersion;

        public final ChatMessageWrapper timeline;

        public final MessageStateStore states;

        public final ChatHeadBean head;

        public final SelfImLatestDynamic dynamic;

        public final Map<String, String> receipts;

        public final DecorationEquippedBean selfDecoration;

        public final DecorationEquippedBean peerDecoration;

        public final long clearedTipSequence;

        public final SelfImChatChrome.ReplySnapshot replies;

        public final boolean noticeDismissed;

        /**
         * Mask bit 0x200 sets replies to null and bit 0x400 sets noticeDismissed to false; no
         * other bit changes anything here.
         */
        public Snapshot(final long routeVersion, final ChatMessageWrapper timeline,
                final MessageStateStore states, final ChatHeadBean head,
                final SelfImLatestDynamic dynamic,
                final Map<String, String> receipts,
                final DecorationEquippedBean selfDecoration,
                final DecorationEquippedBean peerDecoration,
                final long clearedTipSequence,
                final SelfImChatChrome.ReplySnapshot replies,
                final boolean noticeDismissed, final int mask,
                final DefaultConstructorMarker marker) {
            this(routeVersion, timeline, states, head, dynamic, receipts, selfDecoration,
                    peerDecoration, clearedTipSequence, (mask & 0x200) != 0 ? null : replies,
                    (mask & 0x400) != 0 ? false : noticeDismissed);
        }

        public Snapshot(final long routeVersion, final ChatMessageWrapper timeline,
                final MessageStateStore states, final ChatHeadBean head,
                final SelfImLatestDynamic dynamic,
                final Map<String, String> receipts,
                final DecorationEquippedBean selfDecoration,
                final DecorationEquippedBean peerDecoration,
                final long clearedTipSequence,
                final SelfImChatChrome.ReplySnapshot replies,
                final boolean noticeDismissed) {
            // timeline, states, head and receipts must be non-null; dynamic, both decorations and
            // replies may be null.
            this.routeVersion = routeVersion;
            this.timeline = Objects.requireNonNull(timeline, "timeline");
            this.states = Objects.requireNonNull(states, "states");
            this.head = Objects.requireNonNull(head, "head");
            this.dynamic = dynamic;
            this.receipts = Objects.requireNonNull(receipts, "receipts");
            this.selfDecoration = selfDecoration;
            this.peerDecoration = peerDecoration;
            this.clearedTipSequence = clearedTipSequence;
            this.replies = replies;
            this.noticeDismissed = noticeDismissed;
        }

        /**
         * Each mask bit from 1 up to 0x400 keeps the matching field of this snapshot, in
         * declaration order, in place of the argument.
         */
        public static Snapshot copy$default(final Snapshot snapshot, final long routeVersion,
                final ChatMessageWrapper timeline, final MessageStateStore states,
                final ChatHeadBean head, final SelfImLatestDynamic dynamic,
                final Map<String, String> receipts, final DecorationEquippedBean selfDecoration,
                final DecorationEquippedBean peerDecoration, final long clearedTipSequence,
                final SelfImChatChrome.ReplySnapshot replies, final boolean noticeDismissed,
                final int mask, final Object marker) {
            return snapshot.copy((mask & 1) != 0 ? snapshot.routeVersion : routeVersion,
                    (mask & 2) != 0 ? snapshot.timeline : timeline,
                    (mask & 4) != 0 ? snapshot.states : states,
                    (mask & 8) != 0 ? snapshot.head : head,
                    (mask & 0x10) != 0 ? snapshot.dynamic : dynamic,
                    (mask & 0x20) != 0 ? snapshot.receipts : receipts,
                    (mask & 0x40) != 0 ? snapshot.selfDecoration : selfDecoration,
                    (mask & 0x80) != 0 ? snapshot.peerDecoration : peerDecoration,
                    (mask & 0x100) != 0 ? snapshot.clearedTipSequence : clearedTipSequence,
                    (mask & 0x200) != 0 ? snapshot.replies : replies,
                    (mask & 0x400) != 0 ? snapshot.noticeDismissed : noticeDismissed);
        }

        public final long component1() {
            return routeVersion;
        }

        public final SelfImChatChrome.ReplySnapshot component10() {
            return replies;
        }

        public final boolean component11() {
            return noticeDismissed;
        }

        public final ChatMessageWrapper component2() {
            return timeline;
        }

        public final MessageStateStore component3() {
            return states;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof Snapshot)) return false;
            final Snapshot that = (Snapshot) other;
            if (routeVersion != that.routeVersion) return false;
            if (!Intrinsics.areEqual(timeline, that.timeline)) return false;
            if (!Intrinsics.areEqual(states, that.states)) return false;
            if (!Intrinsics.areEqual(head, that.head)) return false;
            if (!Intrinsics.areEqual(dynamic, that.dynamic)) return false;
            if (!Intrinsics.areEqual(receipts, that.receipts)) return false;
            if (!Intrinsics.areEqual(selfDecoration, that.selfDecoration)) return false;
            if (!Intrinsics.areEqual(peerDecoration, that.peerDecoration)) return false;
            if (clearedTipSequence != that.clearedTipSequence) return false;
            if (!Intrinsics.areEqual(replies, that.replies)) return false;
            return noticeDismissed == that.noticeDismissed;
        }

        public final ChatHeadBean component4() {
            return head;
        }

        public final SelfImLatestDynamic component5() {
            return dynamic;
        }

        public final Map<String, String> component6() {
            return receipts;
        }

        @Override
        public int hashCode() {
            // Chains all eleven fields with factor 31 in declaration order, with null fields
            // counting as 0, in line with equals.
            int result = (((Long.hashCode(routeVersion) * 31 + timeline.hashCode()) * 31
                    + states.hashCode()) * 31 + head.hashCode()) * 31;
            result = ((result + (dynamic == null ? 0 : dynamic.hashCode())) * 31
                    + receipts.hashCode()) * 31;
            result = (result + (selfDecoration == null ? 0 : selfDecoration.hashCode())) * 31;
            result = ((result + (peerDecoration == null ? 0 : peerDecoration.hashCode())) * 31
                    + Long.hashCode(clearedTipSequence)) * 31;
            return (result + (replies == null ? 0 : replies.hashCode())) * 31
                    + Boolean.hashCode(noticeDismissed);
        }

        public final DecorationEquippedBean component7() {
            return selfDecoration;
        }

        public final DecorationEquippedBean component8() {
            return peerDecoration;
        }

        public final long component9() {
            return clearedTipSequence;
        }

        public final Snapshot copy(final long routeVersion, final ChatMessageWrapper timeline,
                final MessageStateStore states, final ChatHeadBean head,
                final SelfImLatestDynamic dynamic, final Map<String, String> receipts,
                final DecorationEquippedBean selfDecoration,
                final DecorationEquippedBean peerDecoration, final long clearedTipSequence,
                final SelfImChatChrome.ReplySnapshot replies, final boolean noticeDismissed) {
            return new Snapshot(routeVersion, timeline, states, head, dynamic, receipts,
                    selfDecoration, peerDecoration, clearedTipSequence, replies, noticeDismissed);
        }

        /**
         * Copy limited to 50 timeline items, keeping only the states and receipts of the items
         * that remain.
         */
        public Snapshot compact() {
            // limit(50) decides which items survive; every later step works from the compacted
            // timeline, so states and receipts match the items kept.
            final ChatMessageWrapper compacted = timeline.limit(50);
            final List<ChatMessageWrapper.Item> items = compacted.getItems();
            // The initial capacity is the item count, because items is a collection.
            final Collection ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (ChatMessageWrapper.Item item : items) {
                ids.add(item.id);
            }
            // Message states are copied only for the surviving ids, so at most 50 items keep their
            // states.
            final MessageStateStore compactStates = states.copyForIds(CollectionsKt.toSet(ids));
            final var compactReceipts = new LinkedHashMap<String, String>();
            // A receipt survives only when its key names an item still in the compacted timeline;
            // the new LinkedHashMap keeps the original iteration order.
            for (var item : receipts.entrySet()) {
                if (compacted.findItem(item.getKey()) != null) {
                    compactReceipts.put(item.getKey(), item.getValue());
                }
            }
            // The peer text key and the hidden reply key carry over unchanged.
            var compactReplies = replies == null ? null
                    : replies.copy(
                            CollectionsKt.toList(replies.getLegacy()), CollectionsKt.toList(replies.getInspiration()), replies.getPeerTextKey(), replies.getHiddenReplyKey(),
                            CollectionsKt.toList(replies.getCandidates()), CollectionsKt.toList(replies.getSentTexts()));
            // The route version, head, dynamic, decorations, tip sequence and notice flag are
            // passed on as the same objects, not copies.
            return new Snapshot(routeVersion, compacted, compactStates, head, dynamic,
                    compactReceipts, selfDecoration, peerDecoration, clearedTipSequence,
                    compactReplies, noticeDismissed);
        }

        public final long getClearedTipSequence() {
            return clearedTipSequence;
        }

        public final SelfImLatestDynamic getDynamic() {
            return dynamic;
        }

        public final ChatHeadBean getHeadBean() {
            return head;
        }

        public final boolean isDismissed() {
            return noticeDismissed;
        }

        public final DecorationEquippedBean getPeerDecorationBean() {
            return peerDecoration;
        }

        public final Map<String, String> getReceipts() {
            return receipts;
        }

        @Override
        public String toString() {
            return "Snapshot(routeVersion=" + routeVersion + ", timeline=" + timeline + ", states="
                    + states + ", head=" + head + ", dynamic=" + dynamic + ", receipts=" + receipts
                    + ", selfDecoration=" + selfDecoration + ", peerDecoration=" + peerDecoration
                    + ", clearedTipSequence=" + clearedTipSequence + ", replies=" + replies
                    + ", noticeDismissed=" + noticeDismissed + ")";
        }

        public final SelfImChatChrome.ReplySnapshot getRepliesBean() {
            return replies;
        }

        public final long getRouteVersionNumber() {
            return routeVersion;
        }

        public final DecorationEquippedBean getSelfDecorationBean() {
            return selfDecoration;
        }

        public final MessageStateStore getStatesBean() {
            return states;
        }

        public final ChatMessageWrapper getTimelineBean() {
            return timeline;
        }
    }

    /**
     * A stored snapshot plus the elapsedRealtime time it was stored, from which getSnapshot and
     * getSnapshotForVersion measure its age.
     */
    public static final class Entry {

        public final Snapshot snapshot;

        public final long timestamp;

        public Entry(final Snapshot snapshot, final long timestamp) {
            this.snapshot = Objects.requireNonNull(snapshot, "snapshot");
            this.timestamp = timestamp;
        }

        /**
         * Bits 1 and 2 of mask keep this entry's snapshot and timestamp in place of the arguments.
         */
        public static Entry copy$default(final Entry entry, final Snapshot snapshot,
                final long timestamp, final int mask, final Object marker) {
            return entry.copy((mask & 1) != 0 ? entry.snapshot : snapshot,
                    (mask & 2) != 0 ? entry.timestamp : timestamp);
        }

        public final Snapshot component1() {
            return snapshot;
        }

        public final long component2() {
            return timestamp;
        }

        public final Entry copy(final Snapshot snapshot, final long timestamp) {
            return new Entry(snapshot, timestamp);
        }

        public final long getTimestampMs() {
            return timestamp;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof Entry)) return false;
            final Entry that = (Entry) other;
            if (!Intrinsics.areEqual(snapshot, that.snapshot)) return false;
            return timestamp == that.timestamp;
        }

        public final Snapshot getSnapshotValue() {
            return snapshot;
        }

        @Override
        public int hashCode() {
            // Snapshot hash times 31 plus the timestamp hash, matching equals over both fields.
            return snapshot.hashCode() * 31 + Long.hashCode(timestamp);
        }

        @Override
        public String toString() {
            return "Entry(value=" + snapshot + ", at=" + timestamp + ")";
        }
    }

    /**
     * Presentation part of a snapshot for one peer: head, reply data, both decorations and the
     * notice flag, cached longer than the full snapshot.
     */
    public static final class ChromeFrame {

        public final ChatHeadBean head;

        public final SelfImChatChrome.ReplySnapshot replies;

        public final DecorationEquippedBean selfDecoration;

        public final DecorationEquippedBean peerDecoration;

        public final boolean noticeDismissed;

        public ChromeFrame(final ChatHeadBean head,
                final SelfImChatChrome.ReplySnapshot replies,
                final DecorationEquippedBean selfDecoration,
                final DecorationEquippedBean peerDecoration,
                final boolean noticeDismissed, final int mask,
                final DefaultConstructorMarker marker) {
            // Mask bits 2, 4 and 8 set the replies and the two decorations to null and 0x10 clears
            // the flag; head has no default and bit 1 is not read.
            this(head, (mask & 2) != 0 ? null : replies,
                    (mask & 4) != 0 ? null : selfDecoration,
                    (mask & 8) != 0 ? null : peerDecoration,
                    (mask & 0x10) != 0 ? false : noticeDismissed);
        }

        public static ChromeFrame copy$default(final ChromeFrame frame, final ChatHeadBean head,
                final SelfImChatChrome.ReplySnapshot replies,
                final DecorationEquippedBean selfDecoration,
                final DecorationEquippedBean peerDecoration, final boolean noticeDismissed,
                final int mask, final Object marker) {
            // Bits 1 through 0x10 keep this frame's head, replies, decorations and flag in place
            // of the arguments.
            return frame.copy((mask & 1) != 0 ? frame.head : head,
                    (mask & 2) != 0 ? frame.replies : replies,
                    (mask & 4) != 0 ? frame.selfDecoration : selfDecoration,
                    (mask & 8) != 0 ? frame.peerDecoration : peerDecoration,
                    (mask & 0x10) != 0 ? frame.noticeDismissed : noticeDismissed);
        }

        public final ChatHeadBean component1() {
            return head;
        }

        public final SelfImChatChrome.ReplySnapshot component2() {
            return replies;
        }

        public final DecorationEquippedBean component3() {
            return selfDecoration;
        }

        public final DecorationEquippedBean component4() {
            return peerDecoration;
        }

        public final boolean component5() {
            return noticeDismissed;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof ChromeFrame)) return false;
            final ChromeFrame that = (ChromeFrame) other;
            if (!Intrinsics.areEqual(head, that.head)) return false;
            if (!Intrinsics.areEqual(replies, that.replies)) return false;
            if (!Intrinsics.areEqual(selfDecoration, that.selfDecoration)) return false;
            if (!Intrinsics.areEqual(peerDecoration, that.peerDecoration)) return false;
            return noticeDismissed == that.noticeDismissed;
        }

        public final ChromeFrame copy(final ChatHeadBean head,
                final SelfImChatChrome.ReplySnapshot replies,
                final DecorationEquippedBean selfDecoration,
                final DecorationEquippedBean peerDecoration, final boolean noticeDismissed) {
            return new ChromeFrame(head, replies, selfDecoration, peerDecoration, noticeDismissed);
        }

        /**
         * Builds a new frame whose reply snapshot has the legacy, inspiration, candidate and
         * sent-text lists rebuilt with toList and keeps both keys; no entries are filtered out,
         * and the head and decorations are the same objects.
         */
        public final ChromeFrame trimReplies() {
            return new ChromeFrame(head, replies == null ? null
                    : replies.copy(
                            CollectionsKt.toList(replies.getLegacy()), CollectionsKt.toList(replies.getInspiration()), replies.getPeerTextKey(), replies.getHiddenReplyKey(),
                            CollectionsKt.toList(replies.getCandidates()), CollectionsKt.toList(replies.getSentTexts())),
                    selfDecoration, peerDecoration, noticeDismissed);
        }

        @Override
        public int hashCode() {
            // Chains the five fields with factor 31 in declaration order, with null replies and
            // decorations counting as 0.
            final int result = head.hashCode() * 31;
            final int withReplies = (result + (replies == null ? 0 : replies.hashCode())) * 31;
            final int withSelf = (withReplies
                    + (selfDecoration == null ? 0 : selfDecoration.hashCode())) * 31;
            return (withSelf + (peerDecoration != null ? peerDecoration.hashCode() : 0)) * 31
                    + Boolean.hashCode(noticeDismissed);
        }

        public final ChatHeadBean getHeadBean() {
            return head;
        }

        public final boolean isDismissed() {
            return noticeDismissed;
        }

        public final DecorationEquippedBean getPeerDecorationBean() {
            return peerDecoration;
        }

        public final SelfImChatChrome.ReplySnapshot getRepliesBean() {
            return replies;
        }

        public final DecorationEquippedBean getSelfDecorationBean() {
            return selfDecoration;
        }

        @Override
        public String toString() {
            return "ChromeFrame(head=" + head + ", replies=" + replies + ", selfDecoration="
                    + selfDecoration + ", peerDecoration=" + peerDecoration
                    + ", noticeDismissed=" + noticeDismissed + ")";
        }

        public ChromeFrame(final ChatHeadBean head,
                final SelfImChatChrome.ReplySnapshot replies,
                final DecorationEquippedBean selfDecoration,
                final DecorationEquippedBean peerDecoration,
                final boolean noticeDismissed) {
            // head must be non-null; the replies and decorations may be null.
            this.head = Objects.requireNonNull(head, "head");
            this.replies = replies;
            this.selfDecoration = selfDecoration;
            this.peerDecoration = peerDecoration;
            this.noticeDismissed = noticeDismissed;
        }
    }

    /**
     * A stored frame plus the elapsedRealtime time it was stored, which getFrame compares against
     * FRAME_TIMEOUT_MS.
     */
    public static final class FrameEntry {

        public final ChromeFrame frame;

        public final long timestamp;

        public FrameEntry(final ChromeFrame frame, final long timestamp) {
            this.frame = Objects.requireNonNull(frame, "frame");
            this.timestamp = timestamp;
        }

        public static FrameEntry copy$default(final FrameEntry entry, final ChromeFrame frame,
                final long timestamp, final int mask, final Object marker) {
            // Bits 1 and 2 of mask keep this entry's frame and timestamp in place of the
            // arguments.
            return entry.copy((mask & 1) != 0 ? entry.frame : frame,
                    (mask & 2) != 0 ? entry.timestamp : timestamp);
        }

        public final ChromeFrame component1() {
            return frame;
        }

        public final long component2() {
            return timestamp;
        }

        public final FrameEntry copy(final ChromeFrame frame, final long timestamp) {
            return new FrameEntry(frame, timestamp);
        }

        public final long getTimestampMs() {
            return timestamp;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof FrameEntry)) return false;
            final FrameEntry that = (FrameEntry) other;
            if (!Intrinsics.areEqual(frame, that.frame)) return false;
            return timestamp == that.timestamp;
        }

        public final ChromeFrame getFrameValue() {
            return frame;
        }

        @Override
        public int hashCode() {
            // Frame hash times 31 plus the timestamp hash, matching equals over both fields.
            return frame.hashCode() * 31 + Long.hashCode(timestamp);
        }

        @Override
        public String toString() {
            return "FrameEntry(value=" + frame + ", at=" + timestamp + ")";
        }
    }
}
