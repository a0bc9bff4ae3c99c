/*
 * Keeps one account's list of self-hosted IM conversations in sync and hands it to the host
 * through two callbacks, while the view itself always stays GONE. start() resets state if the
 * session changed, loads the saved snapshot once, then runs pollTask, which repeats pollPolicy
 * every pollIntervalMillis. pollPolicy fetches the device policy, which decides fullMode and the
 * allowed peerUids, and then pages the server list through fetchConversationPage. Each result goes
 * through renderConversations: buildConversationSnapshot merges page, cache, local store and
 * profiles, peerStore filters the rows, they are published and persisted, and a status request is
 * handed to UserStatusCallback. Every async callback captures ownerUid and generation and is
 * dropped by isSessionCurrent once either has moved on.
 */
package com.torletor.module_main.view.homefragment.homestub;

import android.content.Context;
import android.os.SystemClock;
import android.util.LruCache;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletor.cdx.OkHttpGlideLoader;
import com.torletor.lib_http.bean.ChatHeadBean;
import com.torletor.lib_http.bean.SelfImDevicePolicyBean;
import com.torletor.lib_http.bean.SelfImHistoryWindowBean;
import com.torletor.lib_http.bean.SelfImMessageBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.tencent.qcloud.tuicore.util.cusutils.ChatUIdBean;
import com.tencent.qcloud.tuicore.util.cusutils.TUICustomNetUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.Pair;
import unnamed.ApiService;
import unnamed.AppInfo;
import unnamed.AvatarCache;
import unnamed.SelfImOperationEvent;
import unnamed.ConversationDecorator;
import unnamed.ConversationFilter;
import unnamed.ConversationMerger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import unnamed.LocalProfile;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import unnamed.PeerBanHelper;
import unnamed.PolicyParser;
import unnamed.Environment2;
import unnamed.ProfileCache;
import kotlin.ranges.RangesKt;
import kotlin.ResultKt;
import unnamed.RetrofitCallback;
import unnamed.SelfImConversations;
import unnamed.SelfImPinController;
import unnamed.SelfImStore;
import unnamed.SelfImSync;
import kotlin.sequences.SequencesKt;
import unnamed.ConversationMerger2;
import kotlin.Unit;
import unnamed.ConversationData;
import unnamed.UserSession;

/**
 * All state is read and written on the view's thread: background results from the local store and
 * the status library are handed back through post before any field is touched.
 */
public final class SelfImRecentListView extends LinearLayout {
    /**
     * Shared by every instance. It holds the last policy the server accepted, and refreshSession
     * reuses it for the same owner and token until its expiresAt, an elapsedRealtime value, has
     * passed.
     */
    public static AcceptedPolicy acceptedPolicy;
    public static final Companion Companion = new Companion(null);
    /**
     * Marks, by "owner:peer:lastMessageId", the history requests already sent for image
     * preloading. It holds at most 64 keys, and a failed request removes its key so a later render
     * can try again.
     */
    public static final LruCache<String, Boolean> preloadCache = new LruCache<>(64);
    /**
     * True from the moment loadPolicyAsync queues a local store read until its result is accepted.
     * It keeps reads from piling up on each poll.
     */
    public boolean policyLoading;
    public Call<ResponseMsg<SelfImDevicePolicyBean>> policyCall;
    public Call<ResponseMsg<JsonObject>> conversationCall;
    public long ownerUid;
    /**
     * Bumped on every session change, stop and handled action. Callbacks compare their captured
     * copy with it, so anything started before the bump is ignored.
     */
    public long generation;
    public boolean active;
    public boolean started;
    /**
     * Busy flag shared by the policy request and the page request, so at most one of them is in
     * flight at a time.
     */
    public boolean policyInFlight;
    /**
     * Set when pollPolicy finds a request busy. A successful page response clears it and runs
     * pollPolicy again, and notifyLoadingDone clears it without a retry.
     */
    public boolean refreshPending;
    /**
     * elapsedRealtime deadline of the current policy. Before it, pollPolicy only reloads the first
     * page; from it on, the policy is fetched again.
     */
    public long nextPollAt;
    public SelfImConversations pageState;
    /**
     * Incremented once per renderConversations call and passed on as the status request's
     * requestedAt, so UserStatusCallback can ignore answers older than what syncedAt already
     * holds.
     */
    public long renderSeq;
    /**
     * When true, every peer qualifies; otherwise only rows whose peer is in peerUids are kept.
     */
    public boolean fullMode;
    /**
     * True once a policy has been accepted, from the server or from acceptedPolicy. From then on
     * the saved snapshot may no longer set fullMode or peerUids, and persisting is allowed.
     */
    public boolean restoredFromCache;
    /**
     * True after the saved snapshot was handled or an action was applied. fetchConversations does
     * nothing while it is true.
     */
    public boolean listReady;
    public boolean conversationsFetching;
    /**
     * True after a server page was merged. While it is true, cachedConversations are no longer
     * added to the snapshot, and status results may update the cleared-message set.
     */
    public boolean filtersActive;
    public final Function1<Boolean, Unit> onLoadingChanged;
    public final Function1<List<? extends ConversationInfo>, Unit> onConversationsChanged;
    public String token;
    public long pollIntervalMillis;
    /**
     * Per peer, the renderSeq of the newest status response already applied. Missing entries count
     * as 0.
     */
    public final Map<Long, Long> syncedAt;
    public Set<Long> peerUids;
    /**
     * Rows from the saved snapshot or from the last action. They are merged in only until a server
     * page arrives, and hidden or inaccessible peers are pruned from them.
     */
    public List<? extends ConversationInfo> cachedConversations;
    /**
     * Fresh ConversationInfo instances built from the rows last published. Actions and
     * persistState read them rather than the published list.
     */
    public List<? extends ConversationInfo> visibleConversations;
    /**
     * Peers the user or server hid. Cached rows for them are skipped, and a peer leaves this set
     * again when a server page returns it.
     */
    public Set<Long> hiddenUids;
    /**
     * Decides which rows are shown through contains. Its getSelected set is excluded from
     * cachedConversations and lets a row count as settled before persisting.
     */
    public final ConversationFilter peerStore;
    /**
     * Per-peer deleted flag that wins over a row's own flag. Server pages and status responses
     * overwrite entries, while the snapshot only fills missing ones.
     */
    public final Map<Long, Boolean> peerDeleted;
    public List<ConversationData.ConversationUpdate> recentMessages;
    public List<SelfImStore.DraftRecent> chatUserStatuses;
    /**
     * Name and avatar per peer from chat-head requests, both "" when the server left them out.
     */
    public final Map<Long, Pair<String, String>> peerProfiles;
    /**
     * Peers with a chat-head request sent. An entry stays after success, so the peer is not asked
     * for again in this session; failure removes it.
     */
    public final Set<Long> pendingProfileUids;
    /**
     * Polls and then reposts itself after the current pollIntervalMillis, so a new interval set by
     * a policy response takes effect on the next round.
     */
    public final Runnable pollTask;

    @SuppressWarnings("unchecked")
    public SelfImRecentListView(Context context, Function1<? super Boolean, Unit> onLoadingChanged,
            Function1<? super List<? extends ConversationInfo>, Unit> onConversationsChanged) {
        super(context);
        this.onLoadingChanged = (Function1<Boolean, Unit>) (Function1) onLoadingChanged;
        this.onConversationsChanged = (Function1<List<? extends ConversationInfo>, Unit>) (Function1) onConversationsChanged;
        this.token = "";
        // Default of 30 seconds until a policy response sets 10 to 300 seconds.
        this.pollIntervalMillis = 30000L;
        this.syncedAt = new LinkedHashMap<>();
        this.peerUids = SetsKt.emptySet();
        this.cachedConversations = CollectionsKt.emptyList();
        this.visibleConversations = CollectionsKt.emptyList();
        this.hiddenUids = SetsKt.emptySet();
        this.peerStore = new ConversationFilter();
        this.peerDeleted = new LinkedHashMap<>();
        this.recentMessages = CollectionsKt.emptyList();
        this.chatUserStatuses = CollectionsKt.emptyList();
        this.peerProfiles = new LinkedHashMap<>();
        this.pendingProfileUids = new LinkedHashSet<>();
        this.pollTask = new Runnable() {
            @Override
            public void run() {
                // stop clears started as well as removing the callback, so a run that was already
                // queued ends the loop instead of reposting.
                if (started) {
                    SelfImRecentListView.this.pollPolicy();
                    SelfImRecentListView.this.postDelayed(this, SelfImRecentListView.this.pollIntervalMillis);
                }
            }
        };
        // setActive keeps the view GONE as well, so this view only feeds the
        // callbacks and never shows itself.
        setVisibility(View.GONE);
    }

    /**
     * Bit 2 of mask replaces onLoadingChanged with the no-op ignoreLoading; the marker only makes
     * this signature unique.
     */
    @SuppressWarnings("unchecked")
    public SelfImRecentListView(Context context, Function1 onLoadingChanged, Function1 onConversationsChanged,
            int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (Function1<Boolean, Unit>) SelfImRecentListView::ignoreLoading : onLoadingChanged,
                onConversationsChanged);
    }

    /**
     * No-op loading listener used when the caller supplies none.
     */
    private static Unit ignoreLoading(boolean loading) {
        return Unit.INSTANCE;
    }

    /*
     * Refreshes the device policy from the server once the previous one has expired;
     * while it is still valid only the first conversation page is reloaded.
     */
    public final void pollPolicy() {
        // refreshSession runs first so an account change resets everything before any request is
        // made. A result of 0 means there is no usable session, and nothing is sent.
        final long ownerId = refreshSession();
        if (this.started && ownerId > 0L) {
            // Refreshes local messages and chat statuses on every poll; policyLoading skips this
            // when a read is still running.
            loadPolicyAsync();
            // A policy or page request is still out. refreshPending asks the successful page
            // response to poll again rather than sending a second request now.
            if (this.policyInFlight) {
                this.refreshPending = true;
                return;
            }
            // The policy is still valid. Only the first page is reloaded, and only while the view
            // is active.
            if (SystemClock.elapsedRealtime() < this.nextPollAt) {
                if (this.active) {
                    fetchConversationPage(true);
                    return;
                }
            } else {
                this.policyInFlight = true;
                // Captures the session generation and the environment epoch, so a response that
                // arrives after a session change or an epoch change can be rejected.
                final long ownerGen = this.generation;
                final long envGen = Environment2.INSTANCE.currentEpoch();
                Call<ResponseMsg<SelfImDevicePolicyBean>> call = ApiService.instance().getPolicy(
                        "ANDROID", AppInfo.getVersionCode(getContext()), 1);
                this.policyCall = call;
                call.enqueue(new RetrofitCallback<ResponseMsg<SelfImDevicePolicyBean>>() {
                    @Override
                    public void onFailure(Call<ResponseMsg<SelfImDevicePolicyBean>> call2, Throwable t) {
                        // A stale failure leaves every field alone, since the session change
                        // already reset policyInFlight and policyCall.
                        if (SelfImRecentListView.this.isSessionCurrent(ownerId, ownerGen)) {
                            SelfImRecentListView.this.policyInFlight = false;
                            SelfImRecentListView.this.policyCall = null;
                            SelfImRecentListView.this.notifyLoadingDone();
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseMsg<SelfImDevicePolicyBean>> call2,
                            Response<ResponseMsg<SelfImDevicePolicyBean>> response) {
                        // A stale response is dropped before touching any field, including
                        // policyInFlight, which the reset already handled.
                        if (!SelfImRecentListView.this.isSessionCurrent(ownerId, ownerGen)) {
                            return;
                        }
                        SelfImRecentListView.this.policyInFlight = false;
                        SelfImRecentListView.this.policyCall = null;
                        ResponseMsg<SelfImDevicePolicyBean> body = response.body();
                        SelfImDevicePolicyBean data = body != null ? body.data : null;
                        // Only an HTTP success with body code 200 and non-null data is used.
                        // Anything else ends loading through notifyLoadingDone and leaves the
                        // current policy in place.
                        if (response.isSuccessful() && body != null && body.code == 200 && data != null) {
                            Set<Long> parsedPeers;
                            try {
                                // PolicyParser returns the allowed peer set; an
                                // IllegalArgumentException from it rejects the whole policy.
                                parsedPeers = PolicyParser.parse(ownerId, data.getOwnerUid(), data.getProtocolVersion(),
                                        data.getChatProvider(), data.getRouteVersion(),
                                        data.getSelfImConversationsEnabled(), data.getPublishedPeerUids());
                            } catch (IllegalArgumentException e) {
                                SelfImRecentListView.this.notifyLoadingDone();
                                return;
                            }
                            // Also checked against the epoch and token captured before the
                            // request, so a policy fetched under older conditions is not applied.
                            if (!Environment2.INSTANCE.isPolicyAllowed(envGen, ownerId, SelfImRecentListView.this.token, data)) {
                                SelfImRecentListView.this.notifyLoadingDone();
                                return;
                            }
                            // The server's seconds are clamped to 10 through 300 and turned into
                            // milliseconds. For example, 5 becomes 10000 and 900 becomes 300000,
                            // and the same value also sets the new expiry.
                            SelfImRecentListView.this.pollIntervalMillis = RangesKt.coerceIn(data.getPollSeconds(), 10, 300) * 1000L;
                            SelfImRecentListView.this.nextPollAt = SystemClock.elapsedRealtime() + SelfImRecentListView.this.pollIntervalMillis;
                            boolean openFire = Intrinsics.areEqual(data.getChatProvider(), "OPENFIRE");
                            // A different peer set or mode throws away the paged state and clears
                            // filtersActive, so the next render starts again from cached rows and
                            // page one.
                            if (!Intrinsics.areEqual(parsedPeers, SelfImRecentListView.this.peerUids)
                                    || openFire != SelfImRecentListView.this.fullMode) {
                                SelfImRecentListView.this.pageState = null;
                                SelfImRecentListView.this.filtersActive = false;
                                SelfImRecentListView.this.peerUids = parsedPeers;
                                SelfImRecentListView.this.fullMode = openFire;
                            }
                            SelfImRecentListView.this.restoredFromCache = true;
                            // Stored statically so a later refreshSession, in this instance or
                            // another, can reuse the policy without a request until nextPollAt.
                            SelfImRecentListView.acceptedPolicy = new AcceptedPolicy(ownerId, SelfImRecentListView.this.token,
                                    parsedPeers, SelfImRecentListView.this.fullMode, SelfImRecentListView.this.pollIntervalMillis,
                                    SelfImRecentListView.this.nextPollAt);
                            // The list is active in full mode or when at least one peer is
                            // allowed.
                            SelfImRecentListView.this.setActive(SelfImRecentListView.this.fullMode || !parsedPeers.isEmpty());
                            // Renders at once from what is already known, without a status
                            // request, and then reloads page one.
                            if (SelfImRecentListView.this.active) {
                                SelfImRecentListView.this.renderConversations(false);
                                SelfImRecentListView.this.fetchConversationPage(true);
                                return;
                            }
                            // Inactive: clears the list, invalidates the saved snapshot, publishes
                            // an empty list and reports loading as finished.
                            SelfImRecentListView.this.pageState = null;
                            SelfImRecentListView.this.cachedConversations = CollectionsKt.emptyList();
                            SelfImRecentListView.this.visibleConversations = CollectionsKt.emptyList();
                            SelfImSync.INSTANCE.invalidate(ownerId, SelfImRecentListView.this.token);
                            SelfImRecentListView.this.onConversationsChanged.invoke(CollectionsKt.emptyList());
                            SelfImRecentListView.this.onLoadingChanged.invoke(Boolean.TRUE);
                            return;
                        }
                        SelfImRecentListView.this.notifyLoadingDone();
                    }
                });
            }
        }
    }

    /**
     * Stops polling and forgets the account. Because ownerUid and token are emptied, the next
     * refreshSession with a logged-in user sees a change and resets fully.
     */
    public final void resetState() {
        stop();
        this.ownerUid = 0L;
        this.token = "";
        this.pageState = null;
        this.cachedConversations = CollectionsKt.emptyList();
        this.visibleConversations = CollectionsKt.emptyList();
        this.peerUids = SetsKt.emptySet();
        this.fullMode = false;
        this.onConversationsChanged.invoke(CollectionsKt.emptyList());
        setActive(false);
    }

    /**
     * Reads the saved snapshot once per session. listReady and conversationsFetching keep it from
     * running twice, and nothing is read without an owner and a token.
     */
    public final void fetchConversations() {
        if (!this.listReady && !this.conversationsFetching && this.ownerUid > 0L) {
            // Returning before conversationsFetching is set lets a later call try again once a
            // token exists.
            if (this.token.length() == 0) {
                return;
            }
            this.conversationsFetching = true;
            final long ownerId = this.ownerUid;
            final long ownerGen = this.generation;
            // Owner and generation are captured so onSnapshotLoaded can ignore a snapshot that
            // arrives after a session change.
            SelfImSync.INSTANCE.fetchSnapshot(ownerId, this.token, snapshot -> onSnapshotLoaded(ownerId, ownerGen, snapshot));
        }
    }

    /**
     * Applies the saved snapshot. A null or unparsable snapshot still sets listReady and renders,
     * so the list can go on from the server alone.
     */
    private Unit onSnapshotLoaded(long ownerId, long ownerGen, JsonObject snapshot) {
        if (!isSessionCurrent(ownerId, ownerGen)) {
            return Unit.INSTANCE;
        }
        this.conversationsFetching = false;
        this.listReady = true;
        ConversationSyncCodec.Value payload;
        if (snapshot != null) {
            Object result;
            try {
                result = ConversationSyncCodec.INSTANCE.parse(ownerId, snapshot);
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            // A parse Throwable is turned into a Result failure and then into null, so a corrupt
            // snapshot counts as no snapshot.
            payload = (ConversationSyncCodec.Value) ((result instanceof kotlin.Result.Failure) ? null : result);
        } else {
            payload = null;
        }
        if (payload != null) {
            // A policy already accepted wins over the mode and peers stored in the snapshot.
            if (!this.restoredFromCache) {
                this.fullMode = payload.getFullMode();
                this.peerUids = payload.getPeers();
            }
            this.cachedConversations = payload.getRows();
            Collection<Long> verifiedPeers;
            // When the snapshot marks visibility as verified, every saved row's peer is passed as
            // verified; otherwise the verified list is empty.
            if (payload.getVisibilityVerified()) {
                List<? extends ConversationInfo> rows = payload.getRows();
                verifiedPeers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                for (ConversationInfo info : rows) {
                    verifiedPeers.add(Long.parseLong(info.getId()));
                }
            } else {
                verifiedPeers = CollectionsKt.emptyList();
            }
            this.peerStore.update(verifiedPeers, payload.getInaccessiblePeers());
            // putIfAbsent keeps deleted flags that a server page already wrote ahead of the older
            // snapshot.
            for (ConversationInfo info : payload.getRows()) {
                this.peerDeleted.putIfAbsent(Long.parseLong(info.getId()), info.isSelfImPeerDeleted());
            }
            ArrayList<ConversationInfo> loadedRows = new ArrayList<>();
            for (ConversationInfo info : payload.getRows()) {
                if (info.isLocalStatusLoaded()) {
                    loadedRows.add(info);
                }
            }
            // Seeds ProfileCache from saved rows whose status was loaded, without overwriting an
            // existing entry. The online value is always passed as 0.
            for (ConversationInfo info : loadedRows) {
                long peerId = Long.parseLong(info.getId());
                ProfileCache profileCache = ProfileCache.INSTANCE;
                if (profileCache.get(ownerId, this.token, peerId) == null) {
                    profileCache.put(ownerId, this.token, peerId,
                            new LocalProfile(info.getLocalAge(), info.getLocalSex(), info.getLocalVip(), info.getLocalDegree(),
                                    0, info.getLocalCity(), info.getLocalProvince(), info.getLocalHideLocation(),
                                    info.getNotes(), info.getLocalChatted(), info.getLocalFollowed()));
                }
            }
        }
        // true asks the render to also request chat statuses for the rows.
        renderConversations(true);
        return Unit.INSTANCE;
    }

    /**
     * started is set before refreshSession and fetchConversations because isSessionCurrent and
     * pollPolicy check it.
     */
    public final void start() {
        this.started = true;
        refreshSession();
        fetchConversations();
        // Removing the callback first keeps repeated start calls from running two poll loops; run
        // then polls at once and schedules the next round.
        removeCallbacks(this.pollTask);
        this.pollTask.run();
    }

    /**
     * Only the flag changes. The view stays GONE whether the list is active or not.
     */
    public final void setActive(boolean isActive) {
        this.active = isActive;
        setVisibility(View.GONE);
    }

    /**
     * A message or status counts only when SelfImPinController accepts its time and it is later
     * than the peer's getDelaySeconds value in milliseconds. With a value of 100, sentAtMillis
     * must be above 100000.
     */
    public final boolean isRecentEnough(long peerUid, long sentAtMillis) {
        return SelfImPinController.INSTANCE.isClearedAfter(this.ownerUid, peerUid, sentAtMillis)
                && sentAtMillis > UserSession.INSTANCE.getDelaySeconds(String.valueOf(peerUid)) * 1000L;
    }

    /**
     * Records or clears the peer's ban through PeerBanHelper with this view's context.
     */
    public final void applyPeerBanned(String peerUid, boolean banned) {
        if (banned) {
            PeerBanHelper.ban(getContext(), peerUid);
            return;
        }
        PeerBanHelper.clearBan(getContext(), peerUid);
    }

    /**
     * Copies every profile field onto the row and marks its local status as loaded, which
     * onSnapshotLoaded relies on to seed ProfileCache from saved rows.
     */
    public final void applyLocalProfile(ConversationInfo info, LocalProfile profile) {
        info.setLocalAge(profile.getAge());
        info.setLocalSex(profile.getSex());
        info.setLocalVip(profile.getVip());
        info.setLocalDegree(profile.getDegree());
        info.setLocalOnline(profile.getOnline());
        info.setLocalCity(profile.getCity());
        info.setLocalProvince(profile.getProvince());
        info.setLocalHideLocation(profile.getHideLocation());
        info.setNotes(profile.getNotes());
        info.setLocalChatted(profile.getChatted());
        info.setLocalFollowed(profile.getFollowed());
        info.setLocalStatusLoaded(true);
    }

    /*
     * Resets all per-account state when the logged-in user or token changed, restoring a still valid
     * accepted policy. Returns the owner uid, or 0 when there is no usable session.
     */
    public final long refreshSession() {
        UserSession session = UserSession.INSTANCE;
        Long parsedOwnerUid = StringsKt.toLongOrNull(session.getUserId());
        long currentOwnerId = parsedOwnerUid != null ? parsedOwnerUid : 0L;
        String currentToken = session.getToken();
        // ProfileCache is initialised for the current owner and token on every call, before any
        // row reads it.
        ProfileCache.INSTANCE.init(currentOwnerId, currentToken);
        // Any change of user id or token counts as a new session.
        if (currentOwnerId != this.ownerUid || !Intrinsics.areEqual(currentToken, this.token)) {
            // The generation is bumped before anything else, so callbacks from the old session
            // fail isSessionCurrent even if they run during this reset.
            this.generation++;
            Call<ResponseMsg<SelfImDevicePolicyBean>> call = this.policyCall;
            if (call != null) {
                call.cancel();
            }
            this.policyCall = null;
            Call<ResponseMsg<JsonObject>> call2 = this.conversationCall;
            if (call2 != null) {
                call2.cancel();
            }
            this.conversationCall = null;
            this.policyInFlight = false;
            this.refreshPending = false;
            this.ownerUid = currentOwnerId;
            this.token = currentToken;
            this.pageState = null;
            this.peerUids = SetsKt.emptySet();
            this.nextPollAt = 0L;
            this.cachedConversations = CollectionsKt.emptyList();
            this.visibleConversations = CollectionsKt.emptyList();
            this.fullMode = false;
            this.restoredFromCache = false;
            this.hiddenUids = SetsKt.emptySet();
            this.peerStore.clear();
            this.peerDeleted.clear();
            this.syncedAt.clear();
            this.recentMessages = CollectionsKt.emptyList();
            this.chatUserStatuses = CollectionsKt.emptyList();
            this.policyLoading = false;
            this.peerProfiles.clear();
            this.pendingProfileUids.clear();
            SelfImPinController.INSTANCE.updateClearedMessageIds(currentOwnerId, currentToken, SetsKt.emptySet());
            this.listReady = false;
            this.conversationsFetching = false;
            this.filtersActive = false;
            // Listeners get loading as not finished and an empty list before a cached policy may
            // make the view active again.
            this.onLoadingChanged.invoke(Boolean.FALSE);
            this.onConversationsChanged.invoke(CollectionsKt.emptyList());
            setActive(false);
            // The static policy is restored only for the same owner and token before its expiry.
            // An expired policy for the same account is kept but not used, while a policy for
            // another account is discarded.
            AcceptedPolicy localAcceptedPolicy = acceptedPolicy;
            if (localAcceptedPolicy != null && localAcceptedPolicy.getOwnerUid() == currentOwnerId
                    && Intrinsics.areEqual(localAcceptedPolicy.getToken(), currentToken)
                    && SystemClock.elapsedRealtime() < localAcceptedPolicy.getExpiresAt()) {
                this.peerUids = localAcceptedPolicy.getPeerUids();
                this.fullMode = localAcceptedPolicy.getFullMode();
                this.pollIntervalMillis = localAcceptedPolicy.getPollMillis();
                this.nextPollAt = localAcceptedPolicy.getExpiresAt();
                this.restoredFromCache = true;
                setActive(this.fullMode || !this.peerUids.isEmpty());
            } else if (localAcceptedPolicy == null || localAcceptedPolicy.getOwnerUid() != currentOwnerId
                    || !Intrinsics.areEqual(localAcceptedPolicy.getToken(), currentToken)) {
                acceptedPolicy = null;
            }
        }
        // Returns the owner only when the id is above 0 and the token is non-empty; callers treat
        // 0 as no usable session.
        if (currentOwnerId > 0L && currentToken.length() > 0) {
            return currentOwnerId;
        }
        return 0L;
    }

    /*
     * Builds the rows from the server page and the cached conversations, merges local messages,
     * chat statuses and profiles into them, and returns the rows with the uids listed before merging.
     */
    public final Pair<List<ConversationInfo>, Set<Long>> buildConversationSnapshot() {
        // Page rows are kept only for allowed peers, or all of them in full mode.
        SelfImConversations currentPage = this.pageState;
        List<SelfImConversations.Conversation> pageList = currentPage != null ? currentPage.conversations : null;
        Iterable<SelfImConversations.Conversation> pageRows = pageList == null ? CollectionsKt.emptyList() : pageList;
        ArrayList<SelfImConversations.Conversation> selectedRows = new ArrayList<>();
        for (SelfImConversations.Conversation conversation : pageRows) {
            if (!this.fullMode && !this.peerUids.contains(conversation.peerUid)) {
                continue;
            }
            selectedRows.add(conversation);
        }
        // Preloading runs only when at least one page row survives.
        if (!selectedRows.isEmpty()) {
            OkHttpGlideLoader.Factory.companion.preloadDefault();
            fetchRecentHistory(selectedRows);
        }
        Collection<ConversationInfo> selfRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedRows, 10));
        for (SelfImConversations.Conversation conversation : selectedRows) {
            ConversationInfo info = new ConversationInfo();
            info.setId(String.valueOf(conversation.peerUid));
            info.setConversationId("self_" + conversation.peerUid);
            info.setType(1);
            info.setGroup(false);
            info.setSelfIm(true);
            // Title falls back from name to number to the peer uid when the earlier values are
            // blank.
            String title = conversation.peerName;
            if (StringsKt.isBlank(title)) {
                title = conversation.peerNumber;
                if (StringsKt.isBlank(title)) {
                    title = info.getId();
                }
            }
            info.setTitle(title);
            info.setIconPath(conversation.peerAvatar);
            info.setIconUrlList(CollectionsKt.listOf(conversation.peerAvatar));
            AvatarCache.put(info.getId(), conversation.peerAvatar, info.getTitle());
            // sentAtMillis is stored as seconds and also becomes the order key. For example, 1500
            // ms becomes 1.
            info.setLastMessageTime(conversation.sentAtMillis / 1000L);
            info.setOrderKey(info.getLastMessageTime());
            // Unread counts above Integer.MAX_VALUE are clamped to it before the int cast.
            info.setUnRead((int) RangesKt.coerceAtMost(conversation.unreadCount, 2147483647L));
            info.setSelfImPreview(conversation.preview);
            info.setSelfImMessageId(conversation.lastMessageId);
            info.setTop(conversation.pinned);
            // A stored deleted flag overrides the page's own value.
            Boolean deleted = this.peerDeleted.get(conversation.peerUid);
            info.setSelfImPeerDeleted(deleted != null ? deleted : conversation.peerDeleted);
            // Mirrors each page row's pinned state into SelfImPinController, which isPinned and
            // the status merge read back.
            SelfImPinController.INSTANCE.setMessagePinned(this.ownerUid, conversation.peerUid, conversation.pinned);
            info.setAtInfoText("");
            selfRows.add(info);
        }
        List<ConversationInfo> mergedRows = CollectionsKt.toMutableList(selfRows);
        // Before the first server page, cached rows are appended as new ConversationInfo
        // instances. Rows with a "legacy:" message id, hidden peers and, outside full mode, peers
        // not allowed are skipped.
        if (!this.filtersActive) {
            ArrayList<ConversationInfo> cachedRows = new ArrayList<>();
            for (ConversationInfo info : this.cachedConversations) {
                String selfImMessageId = info.getSelfImMessageId();
                if (!StringsKt.startsWith(selfImMessageId, "legacy:", false)) {
                    if (!CollectionsKt.contains(this.hiddenUids, StringsKt.toLongOrNull(info.getId()))) {
                        if (!this.fullMode) {
                            if (!CollectionsKt.contains(this.peerUids, StringsKt.toLongOrNull(info.getId()))) {
                                continue;
                            }
                        }
                        cachedRows.add(info);
                    }
                }
            }
            Collection<ConversationInfo> cachedCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cachedRows, 10));
            for (ConversationInfo info : cachedRows) {
                cachedCopies.add(new ConversationInfo(info));
            }
            mergedRows.addAll(cachedCopies);
        }
        Collection<Long> listedIds = new ArrayList<>();
        for (ConversationInfo info : mergedRows) {
            Long peerId = StringsKt.toLongOrNull(info.getId());
            if (peerId != null) {
                listedIds.add(peerId);
            }
        }
        Set<Long> listedPeers = CollectionsKt.toSet(listedIds);
        // Filters handed to the mergers. They use the same peer-allowed, recency and pin rules as
        // the rest of this class.
        Function1<Long, Boolean> isPeerSelected = peerUid -> this.fullMode || this.peerUids.contains(peerUid);
        Function2<Long, Long, Boolean> isRecent = (peerUid, sentAtMillis) -> isRecentEnough(peerUid, sentAtMillis);
        Function1<Long, Boolean> isPinned = peerUid -> SelfImPinController.INSTANCE.isMessagePinned(this.ownerUid, peerUid);
        SelfImConversations latestPage = this.pageState;
        List<SelfImConversations.Conversation> latestList = latestPage != null ? latestPage.conversations : null;
        Iterable<SelfImConversations.Conversation> latestRows = latestList == null ? CollectionsKt.emptyList() : latestList;
        // Latest sent time per peer from the current page, in a map of at least 16 slots; a later
        // duplicate peer overwrites an earlier one.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(latestRows, 10)), 16);
        Map<Long, Long> sentAtByPeer = new LinkedHashMap<>(capacity);
        for (SelfImConversations.Conversation conversation : latestRows) {
            Pair<Long, Long> entry = TuplesKt.to(conversation.peerUid, conversation.sentAtMillis);
            sentAtByPeer.put(entry.getFirst(), entry.getSecond());
        }
        List<ConversationInfo> rows = ConversationMerger2.INSTANCE.mergeConversations(
                ConversationMerger.instance.merge(mergedRows, this.cachedConversations, this.recentMessages, isPeerSelected,
                        isRecent, isPinned, this.peerProfiles, sentAtByPeer),
                this.chatUserStatuses,
                status -> (this.fullMode || this.peerUids.contains(status.getPeerUid()))
                        && isRecentEnough(status.getPeerUid(), status.getUpdatedAtMillis()),
                this.peerProfiles,
                peerUid -> SelfImPinController.INSTANCE.isMessagePinned(this.ownerUid, peerUid));
        // Peers with a local message or a chat status; their rows are marked as chatted further
        // below.
        Collection<Long> recentPeers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.recentMessages, 10));
        for (ConversationData.ConversationUpdate recent : this.recentMessages) {
            recentPeers.add(recent.peerUid);
        }
        Collection<Long> statusPeers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.chatUserStatuses, 10));
        for (SelfImStore.DraftRecent status : this.chatUserStatuses) {
            statusPeers.add(status.getPeerUid());
        }
        Set<Long> chattedPeers = CollectionsKt.toSet(CollectionsKt.plus(recentPeers, statusPeers));
        // The order matters: the cached profile is applied before the chatted mark, so
        // localChatted = 1 overrides the profile's value, and decorate runs last on the finished
        // row.
        for (ConversationInfo info : rows) {
            info.setSelfImPeerBanned(PeerBanHelper.isBanned(getContext(), info.getId()));
            Boolean deleted = this.peerDeleted.get(Long.parseLong(info.getId()));
            info.setSelfImPeerDeleted(deleted != null ? deleted : info.isSelfImPeerDeleted());
            Long peerId = StringsKt.toLongOrNull(info.getId());
            if (peerId != null) {
                LocalProfile localProfile = ProfileCache.INSTANCE.get(this.ownerUid, this.token, peerId);
                if (localProfile != null) {
                    applyLocalProfile(info, localProfile);
                }
            }
            if (peerId != null && chattedPeers.contains(peerId)) {
                info.setLocalChatted(1);
            }
            ConversationDecorator.INSTANCE.decorate(info);
        }
        // listedPeers holds only uids that parse as numbers.
        return TuplesKt.to(rows, listedPeers);
    }

    /**
     * Applies a list action from the current owner at once, then polls again. Actions from another
     * owner, or with an empty operation, only trigger pollIfCurrent.
     */
    public final void handleConversationAction(SelfImOperationEvent action) {
        if (refreshSession() == action.ownerUid && action.operation.length() != 0) {
            // Bumps the generation and cancels both calls, so responses based on the list before
            // the action are dropped.
            this.generation++;
            this.syncedAt.clear();
            this.pendingProfileUids.clear();
            this.policyLoading = false;
            Call<ResponseMsg<SelfImDevicePolicyBean>> call = this.policyCall;
            if (call != null) {
                call.cancel();
            }
            this.policyCall = null;
            Call<ResponseMsg<JsonObject>> call2 = this.conversationCall;
            if (call2 != null) {
                call2.cancel();
            }
            this.conversationCall = null;
            this.policyInFlight = false;
            this.refreshPending = false;
            this.conversationsFetching = false;
            Set<Long> expiredPeers;
            // For CLEAR_EXPIRED, the expired peers are the currently visible rows flagged as
            // deleted.
            if (Intrinsics.areEqual(action.operation, "CLEAR_EXPIRED")) {
                ArrayList<ConversationInfo> deletedRows = new ArrayList<>();
                for (ConversationInfo info : this.visibleConversations) {
                    if (info.isSelfImPeerDeleted()) {
                        deletedRows.add(info);
                    }
                }
                Collection<Long> deletedIds = new ArrayList<>();
                for (ConversationInfo info : deletedRows) {
                    Long peerId = StringsKt.toLongOrNull(info.getId());
                    if (peerId != null) {
                        deletedIds.add(peerId);
                    }
                }
                expiredPeers = CollectionsKt.toSet(deletedIds);
            } else {
                expiredPeers = SetsKt.emptySet();
            }
            // HIDE drops the target's chat status, CLEAR_EXPIRED drops the statuses of expired
            // peers, and DELETE_ALL drops them all.
            switch (action.operation) {
                case "HIDE": {
                    ArrayList<SelfImStore.DraftRecent> keptStatuses = new ArrayList<>();
                    for (SelfImStore.DraftRecent status : this.chatUserStatuses) {
                        if (status.getPeerUid() != action.targetUid) {
                            keptStatuses.add(status);
                        }
                    }
                    this.chatUserStatuses = keptStatuses;
                    break;
                }
                case "CLEAR_EXPIRED": {
                    if (!expiredPeers.isEmpty()) {
                        ArrayList<SelfImStore.DraftRecent> keptStatuses = new ArrayList<>();
                        for (SelfImStore.DraftRecent status : this.chatUserStatuses) {
                            if (!expiredPeers.contains(status.getPeerUid())) {
                                keptStatuses.add(status);
                            }
                        }
                        this.chatUserStatuses = keptStatuses;
                    }
                    break;
                }
                case "DELETE_ALL":
                    this.chatUserStatuses = CollectionsKt.emptyList();
                    break;
                default:
                    break;
            }
            ArrayList<ConversationInfo> keptRows = new ArrayList<>();
            rows:
            for (ConversationInfo info : this.visibleConversations) {
                // DELETE_ALL keeps no row and HIDE drops only the target row. CLEAR_EXPIRED drops
                // deleted or expired rows, and every operation drops rows whose message matches a
                // local message that fails isRecentEnough.
                if (!Intrinsics.areEqual(action.operation, "DELETE_ALL")
                        && (!Intrinsics.areEqual(action.operation, "HIDE")
                        || !Intrinsics.areEqual(info.getId(), String.valueOf(action.targetUid)))) {
                    if (Intrinsics.areEqual(action.operation, "CLEAR_EXPIRED")) {
                        if (info.isSelfImPeerDeleted()) {
                            continue;
                        }
                        if (CollectionsKt.contains(expiredPeers, StringsKt.toLongOrNull(info.getId()))) {
                            continue;
                        }
                    }
                    for (ConversationData.ConversationUpdate recent : this.recentMessages) {
                        if (Intrinsics.areEqual(recent.latest.request.messageId, info.getSelfImMessageId())
                                && !isRecentEnough(recent.peerUid, recent.sortKey)) {
                            continue rows;
                        }
                    }
                    keptRows.add(info);
                }
            }
            // PIN sets the target's top flag to whether pinned is TRUE, so a null pinned unpins.
            // IGNORE_UNREAD sets every row's unread count to 0.
            ArrayList<ConversationInfo> updatedRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keptRows, 10));
            for (ConversationInfo info : keptRows) {
                ConversationInfo copy = new ConversationInfo(info);
                if (Intrinsics.areEqual(action.operation, "PIN")
                        && Intrinsics.areEqual(copy.getId(), String.valueOf(action.targetUid))) {
                    copy.setTop(Intrinsics.areEqual(action.pinned, Boolean.TRUE));
                }
                if (Intrinsics.areEqual(action.operation, "IGNORE_UNREAD")) {
                    copy.setUnRead(0);
                }
                updatedRows.add(copy);
            }
            // The edited rows replace the cache; because pageState and filtersActive are reset
            // below, the next render is built from them.
            this.cachedConversations = updatedRows;
            // Hidden peers grow by the HIDE target, by every visible peer on DELETE_ALL, or by the
            // expired peers. For example, HIDE with target 42 adds 42.
            if (Intrinsics.areEqual(action.operation, "HIDE")) {
                this.hiddenUids = SetsKt.plus(this.hiddenUids, action.targetUid);
            }
            if (Intrinsics.areEqual(action.operation, "DELETE_ALL")) {
                Collection<Long> visibleIds = new ArrayList<>();
                for (ConversationInfo info : this.visibleConversations) {
                    Long peerId = StringsKt.toLongOrNull(info.getId());
                    if (peerId != null) {
                        visibleIds.add(peerId);
                    }
                }
                this.hiddenUids = SetsKt.plus(this.hiddenUids, visibleIds);
            }
            if (Intrinsics.areEqual(action.operation, "CLEAR_EXPIRED") && !expiredPeers.isEmpty()) {
                this.hiddenUids = SetsKt.plus(this.hiddenUids, expiredPeers);
            }
            this.pageState = null;
            this.filtersActive = false;
            this.listReady = true;
            renderConversations(false);
            // Saved only once a policy was accepted and the list is active.
            if (this.restoredFromCache && this.active) {
                persistState();
            }
            if (this.started) {
                pollPolicy();
            }
            return;
        }
        pollIfCurrent(action.ownerUid);
    }

    /**
     * refreshSession is called here, so a callback that runs after an account change resets the
     * view and returns false.
     */
    public final boolean isSessionCurrent(long ownerId, long ownerGen) {
        return this.started && refreshSession() == ownerId && this.generation == ownerGen;
    }

    /**
     * Clears refreshPending, so a failed request does not start the retry poll.
     */
    public final void notifyLoadingDone() {
        this.refreshPending = false;
        this.onLoadingChanged.invoke(Boolean.TRUE);
    }

    /**
     * Polls only while started and when the owner still matches.
     */
    public final void pollIfCurrent(long ownerId) {
        if (this.started && refreshSession() == ownerId) {
            pollPolicy();
        }
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * refreshSession comes first, so an account change clears peerStore before the lookup.
     */
    public final boolean isPeerManaged(long peerUid) {
        return refreshSession() > 0L && this.peerStore.contains(peerUid);
    }

    /**
     * Loads page one (reset) or the next page, 50 rows at a time. It shares policyInFlight with
     * the policy request, so it does nothing while either one is out.
     */
    public final void fetchConversationPage(final boolean reset) {
        final long ownerId = refreshSession();
        if (this.started && ownerId > 0L && this.active && !this.policyInFlight) {
            // A next-page load needs an existing page that reports more rows.
            if (!reset) {
                SelfImConversations existing = this.pageState;
                if (existing == null || !existing.hasMore) {
                    return;
                }
            }
            this.policyInFlight = true;
            final long ownerGen = this.generation;
            SelfImConversations existing = this.pageState;
            // Reset reuses the current page object when one exists, and mergePage is told to start
            // over.
            final SelfImConversations currentPage = existing != null ? existing : new SelfImConversations(ownerId);
            ApiService api = ApiService.instance();
            // The cursor is (0, 0) for page one, and otherwise the page's stored sent time and
            // peer uid to load rows before.
            long beforeSentAt = reset ? 0L : currentPage.nextBeforeSentAtMillis;
            long beforePeerUid = !reset ? currentPage.nextBeforePeerUid : 0L;
            Call<ResponseMsg<JsonObject>> call = api.getRecentConversations(beforeSentAt, beforePeerUid, 50);
            this.conversationCall = call;
            call.enqueue(new RetrofitCallback<ResponseMsg<JsonObject>>() {
                @Override
                public void onFailure(Call<ResponseMsg<JsonObject>> call2, Throwable t) {
                    if (SelfImRecentListView.this.isSessionCurrent(ownerId, ownerGen)) {
                        SelfImRecentListView.this.policyInFlight = false;
                        SelfImRecentListView.this.conversationCall = null;
                        SelfImRecentListView.this.notifyLoadingDone();
                    }
                }

                @Override
                public void onResponse(Call<ResponseMsg<JsonObject>> call2, Response<ResponseMsg<JsonObject>> response) {
                    // A stale response is ignored completely.
                    if (!SelfImRecentListView.this.isSessionCurrent(ownerId, ownerGen)) {
                        return;
                    }
                    SelfImRecentListView.this.policyInFlight = false;
                    SelfImRecentListView.this.conversationCall = null;
                    try {
                        ResponseMsg<JsonObject> body = response.body();
                        JsonObject data = body != null ? body.data : null;
                        // A bad status or missing data is thrown as IllegalStateException, so it
                        // ends in the same catch as malformed JSON.
                        if (!response.isSuccessful() || body == null || body.code != 200 || data == null) {
                            throw new IllegalStateException();
                        }
                        currentPage.mergePage(data, reset);
                        SelfImRecentListView.this.pageState = currentPage;
                        // From now on server pages, not cached rows, supply the snapshot.
                        SelfImRecentListView.this.filtersActive = true;
                        JsonArray hiddenArray = data.getAsJsonArray("hiddenPeerUids");
                        Set<Long> hiddenPeers;
                        if (hiddenArray != null) {
                            Collection<Long> hiddenIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hiddenArray, 10));
                            for (JsonElement element : hiddenArray) {
                                hiddenIds.add(element.getAsLong());
                            }
                            hiddenPeers = CollectionsKt.toSet(hiddenIds);
                        } else {
                            hiddenPeers = null;
                        }
                        if (hiddenPeers == null) {
                            hiddenPeers = SetsKt.emptySet();
                        }
                        JsonArray conversationArray = data.getAsJsonArray("conversations");
                        ArrayList<JsonObject> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(conversationArray, 10));
                        for (JsonElement element : conversationArray) {
                            items.add(element.getAsJsonObject());
                        }
                        Collection<Long> returnedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                        for (JsonObject item : items) {
                            returnedIds.add(item.get("peerUid").getAsLong());
                        }
                        Set<Long> returnedPeers = CollectionsKt.toSet(returnedIds);
                        SelfImRecentListView view = SelfImRecentListView.this;
                        // Server deleted flags overwrite stored ones, profiles of deleted peers
                        // leave ProfileCache, and ban flags are saved for every returned peer.
                        for (JsonObject item : items) {
                            long peerId = item.get("peerUid").getAsLong();
                            view.peerDeleted.put(peerId, item.get("peerDeleted").getAsBoolean());
                            if (Intrinsics.areEqual(view.peerDeleted.get(peerId), Boolean.TRUE)) {
                                ProfileCache.INSTANCE.remove(ownerId, view.token, peerId);
                            }
                            view.applyPeerBanned(String.valueOf(peerId), item.get("peerBanned").getAsBoolean());
                        }
                        // Server-hidden peers are added and returned peers are removed. For
                        // example, hidden {1,2} with server hidden {3} and returned {2} gives
                        // {1,3}.
                        view.hiddenUids = SetsKt.minus(SetsKt.plus(view.hiddenUids, hiddenPeers), returnedPeers);
                        if (!hiddenPeers.isEmpty()) {
                            ArrayList<ConversationInfo> keptRows = new ArrayList<>();
                            for (ConversationInfo info : view.cachedConversations) {
                                if (!CollectionsKt.contains(hiddenPeers, StringsKt.toLongOrNull(info.getId()))) {
                                    keptRows.add(info);
                                }
                            }
                            view.cachedConversations = keptRows;
                        }
                        // Renders with a status request, then runs a poll that was put off while
                        // this request was busy.
                        view.renderConversations(true);
                        if (view.refreshPending) {
                            view.refreshPending = false;
                            view.pollPolicy();
                        }
                    } catch (Exception e) {
                        // Any failure here, including a missing field in a row, only ends loading;
                        // the retry poll is dropped.
                        SelfImRecentListView.this.notifyLoadingDone();
                    }
                }
            });
        }
    }

    /**
     * Loads the next page only while started, active and the current page reports more rows.
     */
    public final void loadNextPageIfNeeded() {
        if (this.started && this.active) {
            SelfImConversations currentPage = this.pageState;
            if (currentPage != null && currentPage.hasMore) {
                fetchConversationPage(false);
            }
        }
    }

    /*
     * Requests the chat head (name and avatar) of peers whose local message lacks them or
     * which only appear through a chat status.
     */
    public final void loadMissingChatHeads(Set<Long> listedPeers) {
        // Owner and generation are captured so replies after a session change are dropped.
        final long ownerId = this.ownerUid;
        final long ownerGen = this.generation;
        ArrayList<ConversationData.ConversationUpdate> recentRows = new ArrayList<>();
        for (ConversationData.ConversationUpdate recent : this.recentMessages) {
            // A local message already carrying a name and an avatar is skipped, unless server
            // pages are in use and its peer is not listed.
            if (!StringsKt.isBlank(recent.latest.peerName)) {
                if (!StringsKt.isBlank(recent.latest.peerAvatar) && (!this.filtersActive || listedPeers.contains(recent.peerUid))) {
                    continue;
                }
            }
            // A candidate must also be recent enough, shown by peerStore and allowed by the
            // policy.
            if (isRecentEnough(recent.peerUid, recent.sortKey) && this.peerStore.contains(recent.peerUid)
                    && (this.fullMode || this.peerUids.contains(recent.peerUid))) {
                recentRows.add(recent);
            }
        }
        Collection<Long> recentPeers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recentRows, 10));
        for (ConversationData.ConversationUpdate recent : recentRows) {
            recentPeers.add(recent.peerUid);
        }
        // Chat statuses qualify only for peers not already listed, under the same store, recency
        // and policy checks.
        ArrayList<SelfImStore.DraftRecent> statusRows = new ArrayList<>();
        for (SelfImStore.DraftRecent status : this.chatUserStatuses) {
            if (this.peerStore.contains(status.getPeerUid()) && !listedPeers.contains(status.getPeerUid())
                    && (isRecentEnough(status.getPeerUid(), status.getUpdatedAtMillis())
                    && (this.fullMode || this.peerUids.contains(status.getPeerUid())))) {
                statusRows.add(status);
            }
        }
        Collection<Long> statusPeers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(statusRows, 10));
        for (SelfImStore.DraftRecent status : statusRows) {
            statusPeers.add(status.getPeerUid());
        }
        // Peers are deduplicated, and pendingProfileUids.add rejects peers already requested, so
        // each peer gets at most one request at a time.
        for (Iterator<Long> iterator = CollectionsKt.distinct(CollectionsKt.plus(recentPeers, statusPeers)).iterator(); iterator.hasNext();) {
            final long peerUid = iterator.next();
            if (this.pendingProfileUids.add(peerUid)) {
                ApiService.instance().getChatHead(MapsKt.mapOf(TuplesKt.to("toUid", String.valueOf(peerUid))))
                        .enqueue(new RetrofitCallback<ResponseMsg<ChatHeadBean>>() {
                    @Override
                    public void onFailure(Call<ResponseMsg<ChatHeadBean>> call, Throwable t) {
                        if (SelfImRecentListView.this.isSessionCurrent(ownerId, ownerGen)) {
                            SelfImRecentListView.this.pendingProfileUids.remove(peerUid);
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseMsg<ChatHeadBean>> call, Response<ResponseMsg<ChatHeadBean>> response) {
                        if (!SelfImRecentListView.this.isSessionCurrent(ownerId, ownerGen)) {
                            return;
                        }
                        ResponseMsg<ChatHeadBean> body = response.body();
                        ChatHeadBean data = body != null ? body.data : null;
                        if (response.isSuccessful()) {
                            ResponseMsg<ChatHeadBean> currentBody = response.body();
                            if (currentBody != null && currentBody.code == 200 && data != null) {
                                String uid = data.getUid();
                                if (uid != null) {
                                    Long parsedUid = StringsKt.toLongOrNull(uid);
                                    // The reply is used only when its uid parses and equals the
                                    // requested peer; any other reply frees the peer for a later
                                    // retry.
                                    if (parsedUid != null && parsedUid.longValue() == peerUid) {
                                        String userName = data.getUserName();
                                        String name = userName == null ? "" : userName;
                                        String avatar = data.getAvatar();
                                        SelfImRecentListView.this.peerProfiles.put(peerUid,
                                                TuplesKt.to(name, avatar != null ? avatar : ""));
                                        SelfImRecentListView.this.renderConversations(true);
                                        return;
                                    }
                                }
                            }
                        }
                        SelfImRecentListView.this.pendingProfileUids.remove(peerUid);
                    }
                });
            }
        }
    }

    /*
     * Loads the locally stored messages and chat statuses of the owner on a background executor.
     */
    public final void loadPolicyAsync() {
        // A read already under way is not started again.
        if (this.policyLoading) {
            return;
        }
        this.policyLoading = true;
        final long ownerId = this.ownerUid;
        final long ownerGen = this.generation;
        // The store is read on its executor, and the result comes back through loadLocalState.
        SelfImStore.Companion.getExecutor().execute(() -> loadLocalState(ownerId, ownerGen));
    }

    /**
     * Runs off the view's thread. Any Throwable becomes a Result failure, and post returns the
     * result to the view's thread.
     */
    private void loadLocalState(long ownerId, long ownerGen) {
        Object result;
        try {
            SelfImStore.Companion store = SelfImStore.Companion;
            List<ConversationData.ConversationUpdate> recent = store.loadFailed(getContext(), ownerId);
            result = TuplesKt.to(recent, store.loadDrafts(getContext(), ownerId));
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        final Object loaded = result;
        post(() -> onLocalStateLoaded(ownerId, ownerGen, loaded));
    }

    /**
     * A stale result is dropped and policyLoading is left as is, since session resets and stop
     * clear it themselves.
     */
    @SuppressWarnings("unchecked")
    private void onLocalStateLoaded(long ownerId, long ownerGen, Object result) {
        if (isSessionCurrent(ownerId, ownerGen)) {
            this.policyLoading = false;
            if (!(result instanceof kotlin.Result.Failure)) {
                Pair<List<ConversationData.ConversationUpdate>, List<SelfImStore.DraftRecent>> loaded =
                        (Pair<List<ConversationData.ConversationUpdate>, List<SelfImStore.DraftRecent>>) result;
                // Renders only when the loaded lists differ by equals from those already held.
                boolean changed = !(Intrinsics.areEqual(this.recentMessages, loaded.getFirst())
                        && Intrinsics.areEqual(this.chatUserStatuses, loaded.getSecond()));
                this.recentMessages = loaded.getFirst();
                this.chatUserStatuses = loaded.getSecond();
                // A failure clears policyLoading but keeps the old lists.
                if (changed) {
                    renderConversations(true);
                }
            }
        }
    }

    /**
     * Clearing started ends the poll loop, and the generation bump makes every outstanding
     * callback ignore its result.
     */
    public final void stop() {
        this.started = false;
        this.generation++;
        this.pendingProfileUids.clear();
        this.policyLoading = false;
        this.conversationsFetching = false;
        this.policyInFlight = false;
        this.refreshPending = false;
        Call<ResponseMsg<SelfImDevicePolicyBean>> call = this.policyCall;
        if (call != null) {
            call.cancel();
        }
        this.policyCall = null;
        Call<ResponseMsg<JsonObject>> call2 = this.conversationCall;
        if (call2 != null) {
            call2.cancel();
        }
        this.conversationCall = null;
        // Removing the callback drops a poll already queued.
        removeCallbacks(this.pollTask);
    }

    /**
     * Saves mode, peers, the last visible rows and peerStore's selected set under the current
     * owner and token.
     */
    public final void persistState() {
        SelfImSync.INSTANCE.save(this.ownerUid, this.token,
                ConversationSyncCodec.INSTANCE.toJson(this.fullMode, this.peerUids, this.visibleConversations,
                        this.peerStore.getSelected()));
    }

    /*
     * Preloads the latest image messages of up to four conversations whose last message is an image.
     */
    public final void fetchRecentHistory(List<SelfImConversations.Conversation> conversations) {
        // Owner and generation are captured so responses after a session change are ignored.
        final long ownerId = this.ownerUid;
        final long ownerGen = this.generation;
        if (this.started && ownerId > 0L) {
            // The preload size is the screen width minus 128 dp, capped at 540 and at least 1. For
            // example, width 1080 at density 3 gives 1080 − 384 = 696, which becomes 540.
            final int size = RangesKt.coerceAtLeast(Math.min(540,
                    getResources().getDisplayMetrics().widthPixels
                    - (int) (128.0F * getResources().getDisplayMetrics().density + 0.5F)), 1);
            final Context appContext = getContext().getApplicationContext();
            // Only the first four conversations that pass isImagePreviewCandidate are used.
            for (Iterator<SelfImConversations.Conversation> iterator = SequencesKt.take(SequencesKt.filter(
                    CollectionsKt.asSequence(conversations), SelfImRecentListView::isImagePreviewCandidate), 4).iterator(); iterator.hasNext();) {
                SelfImConversations.Conversation conversation = iterator.next();
                // The key is stored before the request, so later renders do not ask again for the
                // same last message.
                final String recentImageKey = ownerId + ":" + conversation.peerUid + ":" + conversation.lastMessageId;
                LruCache<String, Boolean> cache = preloadCache;
                Object cached = cache.get(recentImageKey);
                Boolean marked = Boolean.TRUE;
                if (!Intrinsics.areEqual(cached, marked)) {
                    cache.put(recentImageKey, marked);
                    ApiService.instance().getHistory(conversation.peerUid, 0L, 5)
                            .enqueue(new RetrofitCallback<ResponseMsg<SelfImHistoryWindowBean>>() {
                        @Override
                        public void onResponse(Call<ResponseMsg<SelfImHistoryWindowBean>> call,
                                Response<ResponseMsg<SelfImHistoryWindowBean>> response) {
                            if (SelfImRecentListView.this.isSessionCurrent(ownerId, ownerGen)) {
                                ResponseMsg<SelfImHistoryWindowBean> body = response.body();
                                if (body != null) {
                                    SelfImHistoryWindowBean data = body.data;
                                    if (data != null) {
                                        List<SelfImMessageBean> messages = data.getMessages();
                                        if (messages != null) {
                                            // Walks the returned messages from the end of the list
                                            // and takes at most two usable image URLs.
                                            Sequence<String> urls = SequencesKt.take(SequencesKt.filterNotNull(SequencesKt.map(
                                                    SequencesKt.filter(CollectionsKt.asSequence(CollectionsKt.asReversed(messages)),
                                                            SelfImRecentListView::isPreloadableImage),
                                                    SelfImRecentListView::imageUrlOf)), 2);
                                            for (Iterator<String> urlIterator = urls.iterator(); urlIterator.hasNext();) {
                                                String url = urlIterator.next();
                                                try {
                                                    String resolved = AvatarCache.resolveUrl(url);
                                                    Glide.with(appContext).load(resolved)
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL).preload(size, size);
                                                } catch (Throwable e) {
                                                    // A failing preload is swallowed, and the next URL
                                                    // is still tried.
                                                    ResultKt.createFailure(e);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseMsg<SelfImHistoryWindowBean>> call, Throwable t) {
                            preloadCache.remove(recentImageKey);
                        }
                    });
                }
            }
        }
    }

    /**
     * Candidates are conversations whose last message type is "IMAGE" and whose peer is not
     * flagged deleted.
     */
    private static boolean isImagePreviewCandidate(SelfImConversations.Conversation conversation) {
        return !conversation.peerDeleted
                && Intrinsics.areEqual(conversation.messageType, "IMAGE");
    }

    /**
     * A message qualifies when it is not revoked, its type is "IMAGE" and its body is non-empty.
     */
    private static boolean isPreloadableImage(SelfImMessageBean bean) {
        return !bean.getRevoked() && Intrinsics.areEqual(bean.getMessageType(), "IMAGE")
                && bean.getBody() != null && !bean.getBody().isEmpty();
    }

    private static String imageUrlOf(SelfImMessageBean bean) {
        Map<String, Object> body = bean.getBody();
        Object url = body != null ? body.get("url") : null;
        String text = url instanceof String ? (String) url : null;
        if (text != null) {
            String trimmed = StringsKt.trim(text).toString();
            if (trimmed != null && StringsKt.startsWith(trimmed, "https://", true)) {
                return trimmed;
            }
        }
        return null;
    }

    /**
     * Rebuilds the rows, keeps those peerStore shows, publishes them and may persist. With
     * loadStatus it also asks the status library about every row, tagged with this render's
     * sequence number.
     */
    public final void renderConversations(boolean loadStatus) {
        final long seq = ++this.renderSeq;
        Pair<List<ConversationInfo>, Set<Long>> snapshot = buildConversationSnapshot();
        List<ConversationInfo> rows = snapshot.component1();
        Set<Long> listedPeers = snapshot.component2();
        ArrayList<ConversationInfo> visibleRows = new ArrayList<>();
        for (ConversationInfo info : rows) {
            if (this.peerStore.contains(Long.parseLong(info.getId()))) {
                visibleRows.add(info);
            }
        }
        // Once server pages are in use and no further page is pending, the cleared set becomes the
        // visible peers that were not listed before merging.
        if (this.filtersActive) {
            SelfImConversations currentPage = this.pageState;
            if (currentPage == null || !currentPage.hasMore) {
                Collection<Long> visibleIds = new ArrayList<>();
                for (ConversationInfo info : visibleRows) {
                    Long peerId = StringsKt.toLongOrNull(info.getId());
                    if (peerId != null) {
                        visibleIds.add(peerId);
                    }
                }
                SelfImPinController.INSTANCE.updateClearedMessageIds(this.ownerUid, this.token,
                        SetsKt.minus(CollectionsKt.toSet(visibleIds), listedPeers));
            }
        }
        // The stored visible list holds new instances, while the listener gets the rows
        // themselves.
        ArrayList<ConversationInfo> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleRows, 10));
        for (ConversationInfo info : visibleRows) {
            copies.add(new ConversationInfo(info));
        }
        this.visibleConversations = copies;
        this.onConversationsChanged.invoke(visibleRows);
        // Loading is reported finished when rows are visible, when server pages are in use, or
        // when a policy was accepted but left the list inactive.
        if (!visibleRows.isEmpty() || this.filtersActive || this.restoredFromCache && !this.active) {
            this.onLoadingChanged.invoke(Boolean.TRUE);
        }
        // Persist only when every row has a known access state.
        if (this.listReady && this.restoredFromCache && this.filtersActive) {
            boolean settled = true;
            for (ConversationInfo info : rows) {
                if (!this.peerStore.contains(Long.parseLong(info.getId()))) {
                    // A row peerStore hides still counts as settled when its peer is in
                    // getSelected.
                    if (this.peerStore.getSelected().contains(Long.parseLong(info.getId()))) {
                        continue;
                    }
                    settled = false;
                    break;
                }
            }
            if (settled) {
                persistState();
            }
        }
        // Peers whose ids do not fit an int are left out of the status request.
        if (!rows.isEmpty() && loadStatus) {
            long ownerId = this.ownerUid;
            long ownerGen = this.generation;
            SelfImConversations currentPage = this.pageState;
            ArrayList<Integer> imUids = new ArrayList<>();
            for (ConversationInfo info : rows) {
                Integer uid = StringsKt.toIntOrNull(info.getId());
                if (uid != null) {
                    imUids.add(uid);
                }
            }
            if (!imUids.isEmpty()) {
                Context context = getContext();
                ChatUIdBean bean = new ChatUIdBean();
                List<String> uidTexts = new ArrayList<>();
                for (Integer uid : imUids) {
                    uidTexts.add(String.valueOf(uid));
                }
                bean.setUids(uidTexts);
                // The current page and seq let the callback reject answers for an older page or an
                // older render.
                TUICustomNetUtil.loadConversationStatus(context, bean,
                        new UserStatusCallback(this, ownerId, ownerGen, currentPage, imUids, seq));
            }
        }
    }

    /**
     * Policy values kept in acceptedPolicy. expiresAt is on the elapsedRealtime clock, like
     * nextPollAt.
     */
    public static final class AcceptedPolicy {
        public final long ownerUid;
        public final String token;
        public final Set<Long> peerUids;
        public final boolean fullMode;
        public final long pollMillis;
        public final long expiresAt;

        public AcceptedPolicy(long ownerUid, String token, Set<Long> peerUids, boolean fullMode, long pollMillis, long expiresAt) {
            this.ownerUid = ownerUid;
            this.token = token;
            this.peerUids = peerUids;
            this.fullMode = fullMode;
            this.pollMillis = pollMillis;
            this.expiresAt = expiresAt;
        }

        /**
         * Each set mask bit keeps this policy's value: 1 owner, 2 token, 4 peers, 8 fullMode, 0x10
         * pollMillis, 0x20 expiresAt.
         */
        @SuppressWarnings("unchecked")
        public static AcceptedPolicy copy$default(AcceptedPolicy policy, long ownerUid, String token, Set peerUids,
                boolean fullMode, long pollMillis, long expiresAt, int mask, Object marker) {
            return policy.copy((mask & 1) != 0 ? policy.ownerUid : ownerUid, (mask & 2) != 0 ? policy.token : token,
                    (mask & 4) != 0 ? policy.peerUids : peerUids, (mask & 8) != 0 ? policy.fullMode : fullMode,
                    (mask & 0x10) != 0 ? policy.pollMillis : pollMillis, (mask & 0x20) != 0 ? policy.expiresAt : expiresAt);
        }

        public final long component1() {
            return ownerUid;
        }

        public final String component2() {
            return token;
        }

        public final Set<Long> component3() {
            return peerUids;
        }

        public final boolean component4() {
            return fullMode;
        }

        public final long component5() {
            return pollMillis;
        }

        /**
         * Equality and the hash below use all six fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AcceptedPolicy)) {
                return false;
            }
            AcceptedPolicy other = (AcceptedPolicy) o;
            if (ownerUid != other.ownerUid) {
                return false;
            }
            if (!Intrinsics.areEqual(token, other.token)) {
                return false;
            }
            if (!Intrinsics.areEqual(peerUids, other.peerUids)) {
                return false;
            }
            if (fullMode != other.fullMode) {
                return false;
            }
            if (pollMillis != other.pollMillis) {
                return false;
            }
            return expiresAt == other.expiresAt;
        }

        public final long component6() {
            return expiresAt;
        }

        public final AcceptedPolicy copy(long ownerUid, String token, Set<Long> peerUids, boolean fullMode, long pollMillis,
                long expiresAt) {
            return new AcceptedPolicy(ownerUid, token, peerUids, fullMode, pollMillis, expiresAt);
        }

        @Override
        public int hashCode() {
            return ((((Long.hashCode(ownerUid) * 31 + token.hashCode()) * 31 + peerUids.hashCode()) * 31
                    + Boolean.hashCode(fullMode)) * 31 + Long.hashCode(pollMillis)) * 31 + Long.hashCode(expiresAt);
        }

        public final long getExpiresAt() {
            return expiresAt;
        }

        public final boolean getFullMode() {
            return fullMode;
        }

        public final long getOwnerUid() {
            return ownerUid;
        }

        public final Set<Long> getPeerUids() {
            return peerUids;
        }

        public final long getPollMillis() {
            return pollMillis;
        }

        public final String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return "AcceptedPolicy(owner=" + ownerUid + ", token=" + token + ", peers=" + peerUids + ", fullMode=" + fullMode
                    + ", pollMillis=" + pollMillis + ", expires=" + expiresAt + ")";
        }
    }

    /**
     * Holds no state; it is only the type of the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
