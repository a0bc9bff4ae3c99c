/*
 * Handles the status response requested by renderConversations and re-applies the list with it.
 * resCallBack parses the reply and posts applyStatus to the view's thread. applyStatus checks that
 * the session, generation and page object are unchanged and that the reply only names requested
 * peers. It then updates peerStore, syncedAt, cutoffs, ban and deleted flags and ProfileCache for
 * peers not yet updated by a newer render. Finally it publishes and possibly persists the list
 * like renderConversations, without a new status request, and ends with loadMissingChatHeads.
 */
package com.torletor.module_main.view.homefragment.homestub;

import com.tencent.qcloud.tuicore.component.interfaces.TUICustomCallback;
import com.tencent.qcloud.tuicore.cusbean.TUIChatUserStatusBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.SetsKt;
import unnamed.BannedUserDialog;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.LocalProfile;
import kotlin.text.StringsKt;
import unnamed.ProfileCache;
import kotlin.ranges.RangesKt;
import kotlin.ResultKt;
import unnamed.SelfImConversations;
import unnamed.SelfImPinController;
import unnamed.SelfImStore;
import kotlin.Unit;
import unnamed.ConversationData;
import unnamed.UserSession;

/**
 * Works directly on the view's fields, so it must run on the view's thread.
 */
public final class UserStatusCallback extends TUICustomCallback<String> {
    public final SelfImRecentListView view;
    public final long ownerUid;
    public final long generation;
    /**
     * Compared by identity with the view's pageState; any newer page object turns the response
     * down.
     */
    public final SelfImConversations pageState;
    /**
     * The peers asked about, as ints.
     */
    public final List<Integer> peerUids;
    /**
     * The view's renderSeq at request time, stored in syncedAt for peers it updates.
     */
    public final long requestedAt;

    public UserStatusCallback(SelfImRecentListView view, long ownerUid, long generation, SelfImConversations pageState,
            List<Integer> peerUids, long requestedAt) {
        super();
        this.view = view;
        this.ownerUid = ownerUid;
        this.generation = generation;
        this.pageState = pageState;
        this.peerUids = peerUids;
        this.requestedAt = requestedAt;
    }

    /*
     * Applies a status response only while the session and page it was requested for are still
     * current and only for peers not updated by a newer render since.
     */
    private void applyStatus(TUIChatUserStatusBean bean) {
        // A missing bean, a code other than 200 or missing data ends here without any change.
        TUIChatUserStatusBean.TUIChatUserData data = bean != null ? bean.getData() : null;
        if (view.isSessionCurrent(ownerUid, generation) && view.pageState == pageState && bean != null
                && bean.getCode() == 200 && data != null) {
            Collection<Long> requestedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(peerUids, 10));
            for (Integer uid : peerUids) {
                requestedIds.add((long) uid.intValue());
            }
            Set<Long> requestedPeers = CollectionsKt.toSet(requestedIds);
            List<TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean> list = data.getList();
            Iterable<TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean> users = list == null ? CollectionsKt.emptyList() : list;
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(users, 10)), 16);
            Map<Long, TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean> statuses = new LinkedHashMap<>(capacity);
            for (TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean user : users) {
                statuses.put((long) user.getUid(), user);
            }
            List<Integer> hiddenTestProfileUids = data.getHiddenTestProfileUids();
            Iterable<Integer> hiddenList = hiddenTestProfileUids == null ? CollectionsKt.emptyList() : hiddenTestProfileUids;
            Collection<Long> hiddenIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hiddenList, 10));
            for (Integer uid : hiddenList) {
                hiddenIds.add((long) uid.intValue());
            }
            Set<Long> hiddenPeers = CollectionsKt.toSet(hiddenIds);
            // The reply is used only when every returned status and hidden uid was requested and
            // no uid is in both sets; otherwise it is ignored as a whole.
            if (requestedPeers.containsAll(statuses.keySet()) && requestedPeers.containsAll(hiddenPeers)
                    && CollectionsKt.intersect(statuses.keySet(), hiddenPeers).isEmpty()) {
                // A peer is fresh when this request is newer than its last applied one. For
                // example, requestedAt 7 beats syncedAt 5 but not 9, and a missing entry counts as
                // 0.
                Collection<Long> freshIds = new ArrayList<>();
                for (Long peer : requestedPeers) {
                    Long syncedTime = view.syncedAt.get(peer);
                    if (requestedAt > (syncedTime != null ? syncedTime : 0L)) {
                        freshIds.add(peer);
                    }
                }
                Set<Long> freshPeers = CollectionsKt.toSet(freshIds);
                // With no fresh peer, nothing changes.
                if (!freshPeers.isEmpty()) {
                    LinkedHashMap<Long, TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean> freshStatuses = new LinkedHashMap<>();
                    for (Map.Entry<Long, TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean> entry : statuses.entrySet()) {
                        if (freshPeers.contains(entry.getKey())) {
                            freshStatuses.put(entry.getKey(), entry.getValue());
                        }
                    }
                    Set<Long> hiddenFreshPeers = CollectionsKt.intersect(hiddenPeers, freshPeers);
                    ArrayList<ConversationInfo> deletedRows = new ArrayList<>();
                    // Among fresh rows, userType 0 means deleted and any other userType means not
                    // deleted; without a status or a userType, the row's own flag is used. Hidden
                    // fresh peers are never counted as deleted.
                    for (ConversationInfo info : view.buildConversationSnapshot().getFirst()) {
                        long uid = Long.parseLong(info.getId());
                        if (freshPeers.contains(uid)) {
                            TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean status = freshStatuses.get(uid);
                            boolean deleted = false;
                            Number userType;
                            if (status != null && (userType = status.getUserType()) != null) {
                                if (userType.intValue() == 0) {
                                    deleted = true;
                                }
                            } else {
                                deleted = info.isSelfImPeerDeleted();
                            }
                            if (deleted && !hiddenFreshPeers.contains(uid)) {
                                deletedRows.add(info);
                            }
                        }
                    }
                    Collection<Long> deletedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deletedRows, 10));
                    for (ConversationInfo info : deletedRows) {
                        deletedIds.add(Long.parseLong(info.getId()));
                    }
                    Set<Long> deletedPeers = CollectionsKt.toSet(deletedIds);
                    Object applied;
                    try {
                        // If peerStore throws, the method stops before syncedAt is written, so a
                        // later response for the same peers can still apply.
                        view.peerStore.applyStatuses(freshPeers, SetsKt.plus(freshStatuses.keySet(), deletedPeers), hiddenFreshPeers);
                        applied = Unit.INSTANCE;
                    } catch (Throwable e) {
                        applied = ResultKt.createFailure(e);
                    }
                    if ((applied instanceof kotlin.Result.Failure)) {
                        return;
                    }
                    for (Long peer : freshPeers) {
                        view.syncedAt.put(peer, requestedAt);
                    }
                    // Cached rows whose peer is in peerStore's selected set are dropped.
                    ArrayList<ConversationInfo> keptRows = new ArrayList<>();
                    for (ConversationInfo info : view.cachedConversations) {
                        Set<Long> inaccessible = view.peerStore.getSelected();
                        if (!inaccessible.contains(Long.parseLong(info.getId()))) {
                            keptRows.add(info);
                        }
                    }
                    view.cachedConversations = keptRows;
                    // Cutoffs are stored for fresh peers and for every key that does not parse as
                    // a number; other numeric keys are skipped.
                    Map<String, Long> historyCleanCutoffByUid = data.getHistoryCleanCutoffByUid();
                    Map<String, Long> cutoffs = historyCleanCutoffByUid == null ? MapsKt.emptyMap() : historyCleanCutoffByUid;
                    for (Map.Entry<String, Long> entry : cutoffs.entrySet()) {
                        String key = entry.getKey();
                        Long value = entry.getValue();
                        Long uid = StringsKt.toLongOrNull(key);
                        if (uid != null && !freshPeers.contains(uid)) {
                            continue;
                        }
                        UserSession.INSTANCE.setHistoryCleanCutoff(key, value);
                    }
                    // A status with a userType sets the ban flag through isBannedCode and the
                    // deleted flag as type 0. The profile is then removed for deleted peers and
                    // stored for all others.
                    for (Map.Entry<Long, TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean> entry : freshStatuses.entrySet()) {
                        long peerId = entry.getKey();
                        TUIChatUserStatusBean.TUIChatUserData.TUIChatUserBean status = entry.getValue();
                        String peerUid = String.valueOf(peerId);
                        Number userType = status.getUserType();
                        if (userType != null) {
                            int type = userType.intValue();
                            view.applyPeerBanned(peerUid, BannedUserDialog.INSTANCE.isBannedCode(type));
                            view.peerDeleted.put(peerId, type == 0);
                        }
                        boolean deleted = Intrinsics.areEqual(view.peerDeleted.get(peerId), Boolean.TRUE);
                        LocalProfile localProfile = new LocalProfile(status.getAge(), status.getSex(), status.getVip(),
                                status.getDegree(), status.getOnline(), status.getCity(), status.getProvince(),
                                status.getHideLocation(), status.getNotes(), status.getChatted(), status.getFollowed());
                        if (deleted) {
                            ProfileCache.INSTANCE.remove(ownerUid, view.token, peerId);
                            continue;
                        }
                        ProfileCache.INSTANCE.put(ownerUid, view.token, peerId, localProfile);
                    }
                    // The snapshot is rebuilt after the updates, so it reflects the new flags,
                    // profiles and cache.
                    Pair<List<ConversationInfo>, Set<Long>> snapshot = view.buildConversationSnapshot();
                    List<ConversationInfo> rows = snapshot.component1();
                    Set<Long> listedPeers = snapshot.component2();
                    ArrayList<Long> rowIds = new ArrayList<>();
                    for (ConversationInfo info : rows) {
                        Long uid = StringsKt.toLongOrNull(info.getId());
                        if (uid != null) {
                            rowIds.add(uid);
                        }
                    }
                    Collection<Long> deletedRowIds = new ArrayList<>();
                    for (Long uid : rowIds) {
                        if (Intrinsics.areEqual(view.peerDeleted.get(uid), Boolean.TRUE)) {
                            deletedRowIds.add(uid);
                        }
                    }
                    // Rows flagged deleted become the pending set in SelfImPinController.
                    SelfImPinController.INSTANCE.updatePendingMessageIds(ownerUid, view.token, CollectionsKt.toSet(deletedRowIds));
                    // Rows are kept under the same rules as renderConversations, and rows whose
                    // message matches a local message that fails isRecentEnough are also dropped.
                    ArrayList<ConversationInfo> visibleRows = new ArrayList<>();
                    rowLoop:
                    for (ConversationInfo info : rows) {
                        if (view.peerStore.contains(Long.parseLong(info.getId()))) {
                            for (ConversationData.ConversationUpdate recent : view.recentMessages) {
                                if (Intrinsics.areEqual(recent.latest.request.messageId, info.getSelfImMessageId())
                                        && !view.isRecentEnough(recent.peerUid, recent.sortKey)) {
                                    continue rowLoop;
                                }
                            }
                            visibleRows.add(info);
                        }
                    }
                    // Same cleared-set rule as in renderConversations: only once server pages are
                    // in use and no further page is pending.
                    if (view.filtersActive) {
                        SelfImConversations currentPage = view.pageState;
                        if (currentPage == null || !currentPage.hasMore) {
                            Collection<Long> visibleIds = new ArrayList<>();
                            for (ConversationInfo info : visibleRows) {
                                Long uid = StringsKt.toLongOrNull(info.getId());
                                if (uid != null) {
                                    visibleIds.add(uid);
                                }
                            }
                            SelfImPinController.INSTANCE.updateClearedMessageIds(ownerUid, view.token,
                                    SetsKt.minus(CollectionsKt.toSet(visibleIds), listedPeers));
                        }
                    }
                    // As in renderConversations, the stored list holds new instances and the
                    // listener gets the rows.
                    ArrayList<ConversationInfo> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleRows, 10));
                    for (ConversationInfo info : visibleRows) {
                        copies.add(new ConversationInfo(info));
                    }
                    view.visibleConversations = copies;
                    view.onConversationsChanged.invoke(visibleRows);
                    // Unlike renderConversations, an accepted but inactive list does not by itself
                    // report loading as finished here.
                    if (!visibleRows.isEmpty() || view.filtersActive) {
                        view.onLoadingChanged.invoke(Boolean.TRUE);
                    }
                    // The list is persisted only when every row is shown or in the selected set;
                    // an unsettled row skips saving but still requests missing chat heads.
                    if (view.listReady && view.restoredFromCache && view.filtersActive) {
                        for (ConversationInfo info : rows) {
                            if (!view.peerStore.contains(Long.parseLong(info.getId()))) {
                                Set<Long> inaccessible = view.peerStore.getSelected();
                                if (inaccessible.contains(Long.parseLong(info.getId()))) {
                                    continue;
                                }
                                view.loadMissingChatHeads(listedPeers);
                                return;
                            }
                        }
                        view.persistState();
                    }
                    // Chat heads are requested after every applied response, using the peers
                    // listed before merging.
                    view.loadMissingChatHeads(listedPeers);
                }
            }
        }
    }

    /**
     * May run off the view's thread; the parsed bean is handed to the view's thread through post.
     */
    @Override
    public void resCallBack(String resultContent) {
        // An unparsable reply leaves the bean null, and applyStatus then ignores it.
        TUIChatUserStatusBean bean = null;
        try {
            bean = TUIChatUserStatusBean.convert(resultContent);
        } catch (Exception e) {
            // an unparsable response is handled like a missing one
        }
        final TUIChatUserStatusBean status = bean;
        view.post(() -> applyStatus(status));
    }
}
