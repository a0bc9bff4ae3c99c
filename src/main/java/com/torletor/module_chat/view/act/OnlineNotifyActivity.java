/*
 * Shows notices from the "onlinenotify" C2C conversation as a list of OnlineNotifyItem rows,
 * oldest at the top and newest at the bottom. Rows come from three sources: pages from
 * ImSystemMessageManager.fetchHistory, which are stored in messagesById and turned into rows by
 * rebuildList; live IM messages, which reach handleNewMessage through messageListener; and the IM
 * history request handed to OnlineNotifyHistoryCallback. conversations is the single list that all
 * of these replace and submit to the adapter, and displayedKeys mirrors its keys so a row is not
 * added twice. IM work starts only after runWhenImReady confirms the same account is still signed
 * in. While the screen is resumed, two self-reposting tasks refresh row states every second and
 * pull the latest page every 15 seconds.
 */
package com.torletor.module_chat.view.act;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torletor.lib_common.bean.RfMsgUnreadEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.selfim.SelfImPublicAccostReceipts;
import com.torletor.lib_http.bean.SelfImSystemMessageBean;
import com.torletor.module_chat.databinding.ChatActOnlineNotifyBinding;
import com.torletor.module_chat.view.adapter.OnlineNotifyAdapter;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.ClickGuard;
import unnamed.Environment2;
import unnamed.ImLoginHelper;
import unnamed.ImSystemMessageManager;
import unnamed.OnlineNotifyCache;
import unnamed.OnlineNotifyItem;
import unnamed.OnlineNotifyParser;
import unnamed.GreetingNotifyStore;
import unnamed.GreetingStatusQuery;
import unnamed.OnlineNotifyUnreadCounter;
import unnamed.OnlineNotifyUser;
import unnamed.RouteNavigator;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;
import kotlin.Lazy;

public final class OnlineNotifyActivity extends BaseBindingActivity<ChatActOnlineNotifyBinding> {

    /**
     * The first callback opens a chat for a user whose id is not blank. The second starts the
     * greeting flow for a row. The adapter is built on the first getAdapter call.
     */
    public final Lazy adapter = LazyKt.lazy(() -> new OnlineNotifyAdapter(
            user -> {
                if (!StringsKt.isBlank(user.getUserId())) {
                    Navigator.INSTANCE.openChat(user.getUserId(), user.getNickname());
                }
                return Unit.INSTANCE;
            },
            item -> {
                refreshGreeting(item);
                return Unit.INSTANCE;
            }));

    public final OnlineNotifyAdapter getAdapter() {
        return (OnlineNotifyAdapter) adapter.getValue();
    }

    // 内存中的消息列表（按会话分组展示）
    public List<OnlineNotifyItem> conversations = Collections.emptyList();
    // 全量消息缓存
    public final LinkedHashMap<String, SelfImSystemMessageBean> messagesById = new LinkedHashMap<>();
    // 已展示的消息 key 集合，用于去重
    public final HashSet<String> displayedKeys = new HashSet<>();
    /**
     * Keys whose config refresh is still in flight, so repeated taps on one row start only one
     * refreshNow.
     */
    public final HashSet<String> pendingGreetingKeys = new HashSet<>();

    // 分页控制
    public boolean isLoadingLatest;
    /**
     * isLoadingLatest and isLoadingMore each block a second request of the same kind until the
     * first one's callback has run.
     */
    public boolean isLoadingMore;
    public boolean isResumed;
    /**
     * Cleared once a fetch shows there is nothing older, which stops the scroll listener from
     * paging further.
     */
    public boolean canLoadMore = true;
    public boolean imListenerAdded;
    /**
     * False until the first latest page is applied, so that first page always scrolls to the
     * newest row.
     */
    public boolean isInitialLoadDone;

    @Override
    public int initContentView() {
        return com.torletor.module_chat.R.layout.chat_act_online_notify;
    }

    @Override
    public void initData() {
        // In accost mode 1 nothing is loaded, and initView finishes the screen in the same mode.
        if (UserSession.INSTANCE.getAccostMode() == 1) {
            return;
        }
        try {
            // Failures while clearing the unread count are swallowed so they cannot stop the
            // loading below.
            OnlineNotifyUnreadCounter.INSTANCE.clear();
            EventBus.getDefault().post(new RfMsgUnreadEvent("c2c_onlinenotify", false));
        } catch (Exception ignored) {
        }
        ImSystemMessageManager.INSTANCE.fetchInbox();
        // Runs only after the IM readiness and account checks. The listener is attached before
        // history loads so new messages are not missed in between.
        runWhenImReady(() -> {
            addMessageListener();
            markAllRead();
            loadMessageHistory();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initView() {
        UserSession config = UserSession.INSTANCE;
        if (config.getAccostMode() == 1) {
            finish();
            return;
        }
        ChatActOnlineNotifyBinding binding = getBinding();
        SystemBarInsetHelper.apply(binding.getRoot(),
                new SystemBarInsetHelper.Target[]{SystemBarInsetHelper.padding(binding.recordList)});
        binding.avatarImage.setOnClickListener(view -> finish());
        // The title, which leads to accost settings, is shown only in accost mode 0.
        binding.titleText.setVisibility(config.getAccostMode() == 0 ? View.VISIBLE : View.GONE);
        binding.titleText.setOnClickListener(view -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            RouteNavigator.navigate("/usercenter/AccostSettingActivity");
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recordList.setLayoutManager(layoutManager);
        binding.recordList.setAdapter(getAdapter());
        // With no item animator, whole-list submits and position restores do not animate rows.
        binding.recordList.setItemAnimator(null);

        // 滚动到顶部时加载更早消息
        binding.recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only upward scrolls (dy < 0) count. Paging starts when the first visible row is
                // index 0 or 1.
                if (dy >= 0) {
                    return;
                }
                if (isLoadingMore || !canLoadMore) {
                    return;
                }
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                if (firstVisible >= 0 && firstVisible < 2) {
                    loadOlderMessages();
                }
            }
        });
    }

    /**
     * Reposts itself every 1000 ms. The isResumed check and removeCallbacks in onPause both end
     * the chain.
     */
    public final Runnable refreshTimeTask = new Runnable() {
        @Override
        public void run() {
            if (!isResumed) {
                return;
            }
            refreshTimestampsInList();
            getMainHandler().postDelayed(this, 1000L);
        }
    };

    /**
     * Pulls the newest page every 15000 ms while resumed, so notices arriving without the listener
     * still appear.
     */
    public final Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            if (!isResumed) {
                return;
            }
            loadLatestPage();
            getMainHandler().postDelayed(this, 15000L);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        SelfImPublicAccostReceipts.sync();
        // Pending callbacks are removed before each task runs directly, so resuming never leaves
        // two chains of the same task running.
        getMainHandler().removeCallbacks(refreshTimeTask);
        refreshTimeTask.run();
        getMainHandler().removeCallbacks(syncTask);
        syncTask.run();
        refreshTimestampsInList();
    }

    @Override
    public void onPause() {
        isResumed = false;
        getMainHandler().removeCallbacks(refreshTimeTask);
        getMainHandler().removeCallbacks(syncTask);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeMessageListener();
        pendingGreetingKeys.clear();
    }

    // =============================================================
    // 加载最新页
    // =============================================================
    private void loadLatestPage() {
        // Skips if a latest-page request is already running. It passes 0L as the start sequence,
        // whereas loadOlderMessages passes the oldest known one.
        if (isLoadingLatest) {
            return;
        }
        isLoadingLatest = true;
        ImSystemMessageManager.INSTANCE.fetchHistory("onlinenotify", 0L, page -> {
            // The flag is reset before any early return, so a dropped or null page cannot block
            // later syncs.
            isLoadingLatest = false;
            if (!isResumed || isFinishing() || isDestroyed() || page == null) {
                return Unit.INSTANCE;
            }

            // The highest sequence is found before the merge, so the code can tell whether the
            // page brought a newer message.
            SelfImSystemMessageBean previousLatest = null;
            for (SelfImSystemMessageBean bean : messagesById.values()) {
                if (previousLatest == null || previousLatest.getSequence() < bean.getSequence()) {
                    previousLatest = bean;
                }
            }
            String previousLatestId = previousLatest != null ? previousLatest.getMessageId() : null;
            for (SelfImSystemMessageBean bean : page) {
                // Entries are keyed by message id, so messages already held are overwritten rather
                // than duplicated.
                messagesById.put(bean.getMessageId(), bean);
            }
            // Paging stops when the page has fewer than 50 entries and these are all that is
            // cached. For example, 20 returned with 20 in the map means nothing older exists. If
            // older pages were already cached, the sizes differ and the flag stays unchanged.
            if (page.size() < 50 && messagesById.size() == page.size()) {
                canLoadMore = false;
            }

            SelfImSystemMessageBean latestFromPage = null;
            for (SelfImSystemMessageBean bean : page) {
                if (latestFromPage == null || latestFromPage.getSequence() < bean.getSequence()) {
                    latestFromPage = bean;
                }
            }
            // Scrolls to the newest row on the first load, or when the newest id in the page
            // differs from the one held before. A sync that brings only known messages keeps the
            // user's position.
            boolean shouldScrollToBottom = !isInitialLoadDone
                    || (latestFromPage != null && !Objects.equals(latestFromPage.getMessageId(), previousLatestId));
            rebuildList(shouldScrollToBottom);
            isInitialLoadDone = true;
            if (latestFromPage != null && isResumed) {
                // Reports the page's newest message as displayed, but only while the screen is
                // still resumed.
                ImSystemMessageManager.INSTANCE.markDisplayed("onlinenotify", latestFromPage.getMessageId());
            }
            return Unit.INSTANCE;
        });
    }

    private void markAllRead() {
        // Marks the whole conversation read. The result is ignored through NoOpCallback.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("onlinenotify", new NoOpCallback());
    }

    // =============================================================
    // IM 轻量监听，SDK 不可用时不注册
    // =============================================================
    private void addMessageListener() {
        // The flag keeps the listener from being registered twice. If registration throws, the
        // flag stays false and a later call may try again.
        if (imListenerAdded || !Environment2.isImReady()) {
            return;
        }
        try {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
            imListenerAdded = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops group messages and anything not from "onlinenotify". The rest is handled on the UI
     * thread, because handleNewMessage changes the shared list and the views.
     */
    public final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!Environment2.isImReady() || msg == null) {
                return;
            }
            String groupId = msg.getGroupID();
            if (groupId != null && !groupId.isEmpty()) {
                return;
            }
            if (!Objects.equals(msg.getUserID(), "onlinenotify")) {
                return;
            }
            runOnUiThread(() -> handleNewMessage(msg));
        }
    };

    private void removeMessageListener() {
        if (!imListenerAdded) {
            return;
        }
        try {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
            imListenerAdded = false;
        } catch (Exception ignored) {
        }
    }

    // 账号未变化且 IM 就绪后再执行
    private void runWhenImReady(Function0<Unit> onReady) {
        // The owner uid and device fingerprint are captured now and checked again after the
        // readiness check and after login. A switch of account in between silently drops onReady,
        // and onFailure does nothing.
        UserSession config = UserSession.INSTANCE;
        String ownerUid = config.getOwnerUid();
        String deviceFingerprint = config.getDeviceFingerprint();
        Environment2.checkImReady(new Environment2.ReadyCallback() {
            @Override
            public void onResult(boolean isSelfId) {
                if (!isSelfId || isFinishing() || isDestroyed()) {
                    return;
                }
                UserSession current = UserSession.INSTANCE;
                if (!Objects.equals(ownerUid, current.getOwnerUid())
                        || !Objects.equals(deviceFingerprint, current.getDeviceFingerprint())) {
                    return;
                }
                ensureImLogin(() -> {
                    if (Environment2.isImReady()) {
                        UserSession latest = UserSession.INSTANCE;
                        if (Objects.equals(ownerUid, latest.getOwnerUid())
                                && Objects.equals(deviceFingerprint, latest.getDeviceFingerprint())) {
                            onReady.invoke();
                        }
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    // =============================================================
    // 加载更早消息（滚动到顶部时触发）
    // =============================================================
    private void loadOlderMessages() {
        // Finds the smallest sequence held. With an empty cache there is no anchor, so nothing is
        // fetched.
        Long oldestSeq = null;
        for (SelfImSystemMessageBean bean : messagesById.values()) {
            Long seq = bean.getSequence();
            if (oldestSeq == null || oldestSeq.compareTo(seq) > 0) {
                oldestSeq = seq;
            }
        }
        if (oldestSeq == null) {
            return;
        }
        long oldest = oldestSeq;
        // A sequence of 1 or less leaves nothing earlier to ask for, so paging is switched off for
        // good.
        if (oldest <= 1L || isLoadingMore || !canLoadMore) {
            if (oldest <= 1L) {
                canLoadMore = false;
            }
            return;
        }
        isLoadingMore = true;
        ImSystemMessageManager.INSTANCE.fetchHistory("onlinenotify", oldest, page -> {
            isLoadingMore = false;
            if (!isResumed || isFinishing() || isDestroyed() || page == null) {
                return Unit.INSTANCE;
            }
            // A page shorter than 50 is taken to be the last one. Its entries are still merged
            // below unless it is empty.
            if (page.size() < 50) {
                canLoadMore = false;
            }
            if (page.isEmpty()) {
                return Unit.INSTANCE;
            }

            // 记录当前可见的第一条会话 key 和偏移，插入更早消息后用于恢复滚动位置
            RecyclerView.LayoutManager manager = getBinding().recordList.getLayoutManager();
            LinearLayoutManager layoutManager =
                    manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
            // Without a LinearLayoutManager, position 0 is used and no restore is attempted.
            int topPosition = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
            OnlineNotifyItem topItem = topPosition >= 0 && topPosition < conversations.size()
                    ? conversations.get(topPosition) : null;
            String topItemKey = topItem != null ? topItem.getKey() : null;
            View topView = layoutManager != null ? layoutManager.findViewByPosition(topPosition) : null;
            int topOffset = topView != null ? topView.getTop() : 0;

            for (SelfImSystemMessageBean bean : page) {
                messagesById.put(bean.getMessageId(), bean);
            }
            // The rebuild does not jump to the bottom; instead, the row that was on top is found
            // by key and put back at its old pixel offset. For example, key K at index 0 with top
            // -30, after 10 older rows are added, becomes scrollToPositionWithOffset(10, -30).
            rebuildList(false);

            if (topItemKey != null && layoutManager != null) {
                int idx = -1;
                for (int index = 0; index < conversations.size(); index++) {
                    if (Objects.equals(conversations.get(index).getKey(), topItemKey)) {
                        idx = index;
                        break;
                    }
                }
                if (idx >= 0) {
                    layoutManager.scrollToPositionWithOffset(idx, topOffset);
                }
            }
            return Unit.INSTANCE;
        });
    }

    // =============================================================
    // 实时新消息
    // =============================================================
    public final void handleNewMessage(V2TIMMessage msg) {
        // Messages whose parsed user list is empty are ignored. The parsed key is the dedupe
        // identity for the row.
        Pair<String, List<OnlineNotifyUser>> parsed = OnlineNotifyParser.INSTANCE.parseMessage(msg);
        String key = parsed.component1();
        List<OnlineNotifyUser> dataList = parsed.component2();
        if (dataList.isEmpty()) {
            return;
        }
        // displayedKeys is rebuilt by rebuildList, so this catches messages already present from
        // paging as well as repeat deliveries.
        if (displayedKeys.contains(key)) {
            return;
        }
        displayedKeys.add(key);

        // 同时写一份本地缓存
        try {
            // The raw payload is taken from the custom element's bytes as UTF-8, then from the
            // text element, and finally "". Cache write failures are ignored so the row is still
            // shown.
            V2TIMCustomElem customElem = msg.getCustomElem();
            byte[] data;
            String raw;
            if (customElem != null && (data = customElem.getData()) != null) {
                raw = new String(data, StandardCharsets.UTF_8);
            } else {
                V2TIMTextElem textElem = msg.getTextElem();
                raw = textElem != null ? textElem.getText() : null;
                if (raw == null) {
                    raw = "";
                }
            }
            OnlineNotifyCache.INSTANCE.addItem(key, msg.getTimestamp(), raw);
        } catch (Exception ignored) {
        }

        OnlineNotifyItem newItem = new OnlineNotifyItem(key, msg.getTimestamp(), dataList,
                GreetingNotifyStore.INSTANCE.getStatus(key));
        List<OnlineNotifyItem> merged = new ArrayList<>(conversations);
        merged.add(newItem);
        // The list is sorted by timestamp, so a late-arriving older message lands in place. Even
        // so, the view scrolls to the last row.
        Collections.sort(merged, new ConversationTimeSortComparator<>());
        conversations = merged;
        getBinding().emptyLayout.setVisibility(View.GONE);
        getAdapter().submitList(conversations);
        // 新消息自动滚到底部最新
        getBinding().recordList.scrollToPosition(conversations.size() - 1);
    }

    public final void refreshGreeting(OnlineNotifyItem item) {
        // Only rows whose stored greeting status is 0 start the flow. Set.add returns false while
        // a refresh for the key is pending.
        if (GreetingNotifyStore.INSTANCE.getStatus(item.getKey()) != 0) {
            return;
        }
        if (!pendingGreetingKeys.add(item.getKey())) {
            return;
        }
        // Both callbacks clear the pending key first, so a later tap can retry even if the screen
        // is closing. The first callback calls sendGroupGreeting with auto true, the second with
        // auto false.
        AppInit2ConfigHelper.INSTANCE.refreshNow(
                () -> {
                    pendingGreetingKeys.remove(item.getKey());
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    sendGroupGreeting(item, true);
                },
                () -> {
                    pendingGreetingKeys.remove(item.getKey());
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    sendGroupGreeting(item, false);
                });
    }

    public final void sendGroupGreeting(OnlineNotifyItem item, boolean auto) {
        long now = System.currentTimeMillis();
        // Item timestamps are in seconds, so they are scaled to milliseconds to compare with the
        // current time.
        long sourceMs = item.getTimestamp() * 1000L;
        GreetingNotifyStore state = GreetingNotifyStore.INSTANCE;
        if (state.getStatus(item.getKey()) != 0) {
            return;
        }
        int limitMinutes = UserSession.INSTANCE.getGreetingValidMinutes();
        // For example, with a limit of 10 minutes and an item 12 minutes old, 720000 > 600000
        // makes it expired. When auto is true that gives the toast; when auto is false the
        // greeting proceeds anyway.
        boolean expired = now - sourceMs > limitMinutes * 60000L;
        if (!expired || !auto) {
            // Status 3 is stored before navigating, so any later call for this key returns at the
            // status check above.
            state.setStatus(item.getKey(), 3);
            markConversationRead(item.getKey());
            Map<String, Object> params = new HashMap<>();
            // The users are sent as Gson JSON, and sourceTs is in milliseconds.
            params.put("usersJson", new Gson().toJson(item.getUsers()));
            params.put("sourceTs", sourceMs);
            params.put("autoSend", Boolean.TRUE);
            params.put("notifyKey", item.getKey());
            RouteNavigator.navigateWithExtras("/chat/GroupGreetingActivity", params);
            return;
        }
        ToastUtils.showShort("已超过" + limitMinutes + "分钟群发时效，点击用户昵称可直接私聊");
        // Redraws only the row times; the list itself is unchanged.
        getAdapter().refreshTimes();
    }

    // =============================================================
    // 合并消息到列表，走稳定 key 防重复
    // =============================================================
    public final void rebuildList(boolean scrollToLatest) {
        // Each cached message with at least one parsed user becomes a row keyed by its message id.
        // Its creation time is cut to seconds to match IM-based rows.
        GreetingNotifyStore state = GreetingNotifyStore.INSTANCE;
        List<OnlineNotifyItem> fresh = new ArrayList<>();
        for (SelfImSystemMessageBean data : messagesById.values()) {
            List<OnlineNotifyUser> modules = OnlineNotifyParser.INSTANCE.parseUsers(data.getRaw());
            if (modules.isEmpty()) {
                continue;
            }
            long ts = data.getCreatedAtMillis() / 1000L;
            OnlineNotifyItem stateSource = new OnlineNotifyItem(data.getMessageId(), ts, modules,
                    state.getStatus(data.getMessageId()));
            // The stored state is passed through resolveStatus before display.
            fresh.add(new OnlineNotifyItem(data.getMessageId(), ts, modules, state.resolveStatus(new GreetingStatusQuery(stateSource.getKey(), stateSource.getTimestamp(), stateSource.getUsers(), stateSource.getState()))));
        }
        // Held rows whose key starts with "system:" are dropped and the rest are kept ahead of the
        // fresh rows. Because seenKeys keeps the first occurrence, a held row wins over a fresh
        // row with the same key.
        List<OnlineNotifyItem> combined = new ArrayList<>();
        for (OnlineNotifyItem item : conversations) {
            if (!item.getKey().startsWith("system:")) {
                combined.add(item);
            }
        }
        combined.addAll(fresh);
        HashSet<String> seenKeys = new HashSet<>();
        List<OnlineNotifyItem> distinct = new ArrayList<>();
        for (OnlineNotifyItem item : combined) {
            if (seenKeys.add(item.getKey())) {
                distinct.add(item);
            }
        }
        // Collections.sort is stable, so rows with equal timestamps keep their merged order.
        Collections.sort(distinct, new ConversationOrderComparator<>());
        conversations = distinct;
        // The dedupe set is reset to exactly the keys now shown, so handleNewMessage checks
        // against the current list.
        displayedKeys.clear();
        for (OnlineNotifyItem item : conversations) {
            displayedKeys.add(item.getKey());
        }
        getBinding().emptyLayout.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        getAdapter().submitList(conversations);
        if (scrollToLatest && !conversations.isEmpty()) {
            getBinding().recordList.scrollToPosition(conversations.size() - 1);
        }
    }

    // 重新计算各会话状态，有变化时提交新列表，否则只刷新条目
    public final void refreshTimestampsInList() {
        // Every row's state is re-resolved. Only when the result differs from the current list, by
        // Objects.equals on the lists, is a new list submitted; otherwise just the times are
        // redrawn.
        List<OnlineNotifyItem> fresh = new ArrayList<>(conversations.size());
        for (OnlineNotifyItem item : conversations) {
            fresh.add(item.copy(item.getKey(), item.getTimestamp(), item.getUsers(),
                    GreetingNotifyStore.INSTANCE.resolveStatus(new GreetingStatusQuery(item.getKey(), item.getTimestamp(), item.getUsers(), item.getState()))));
        }
        if (Objects.equals(fresh, conversations)) {
            getAdapter().refreshTimes();
            return;
        }
        conversations = fresh;
        getAdapter().submitList(conversations);
    }

    public final void markConversationRead(String key) {
        // The matching row is replaced by a copy carrying the stored status. A new list instance
        // is built so the adapter sees a different list.
        List<OnlineNotifyItem> updated = new ArrayList<>(conversations.size());
        for (OnlineNotifyItem item : conversations) {
            if (Objects.equals(item.getKey(), key)) {
                item = item.copy(item.getKey(), item.getTimestamp(), item.getUsers(),
                        GreetingNotifyStore.INSTANCE.getStatus(key));
            }
            updated.add(item);
        }
        conversations = updated;
        getAdapter().submitList(conversations);
    }

    // 拉取 IM 登录态，只在需要时才补登录
    private void ensureImLogin(Function0<Unit> onReady) {
        // If IM is disabled, onReady is never called. If IM is ready and logged in, onReady runs
        // synchronously on the caller's thread.
        if (Environment2.isImDisabled()) {
            return;
        }
        if (Environment2.isImReady() && TUILogin.isUserLogined()) {
            onReady.invoke();
            return;
        }
        // Both login results hop to the UI thread and check that the screen is alive. On error
        // code -10011, the method returns without showing anything.
        ImLoginHelper.login(new TUICallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    onReady.invoke();
                });
            }

            @Override
            public void onError(int code, String desc) {
                runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed() || code == -10011) {
                        return;
                    }
                    getBinding().emptyLayout.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
                    if (conversations.isEmpty()) {
                        // A toast appears only when there is nothing to show; a null description
                        // falls back to a fixed message.
                        ToastUtils.showShort(desc == null ? "IM登录失败" : desc);
                    }
                });
            }
        });
    }

    /**
     * Does nothing unless IM is ready. It asks for up to 50 messages with a null start message and
     * gives the callback the uid and fingerprint captured now.
     */
    private void loadMessageHistory() {
        if (!Environment2.isImReady()) {
            return;
        }
        UserSession config = UserSession.INSTANCE;
        String ownerUid = config.getOwnerUid();
        String deviceFingerprint = config.getDeviceFingerprint();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                "onlinenotify",
                50,
                null,
                new OnlineNotifyHistoryCallback(ownerUid, deviceFingerprint, this));
    }

    /**
     * Rows from IM are put in first. Cached rows are added only for keys IM did not supply and
     * only when their raw payload yields users. The result is sorted oldest first, with ties
     * keeping insertion order.
     */
    public final List<OnlineNotifyItem> mergeConversationList(List<OnlineNotifyItem> fromIm) {
        LinkedHashMap<String, OnlineNotifyItem> merged = new LinkedHashMap<>();
        for (OnlineNotifyItem item : fromIm) {
            merged.put(item.getKey(), item);
        }

        for (OnlineNotifyCache.CacheItem cacheItem : OnlineNotifyCache.INSTANCE.getItems()) {
            if (merged.containsKey(cacheItem.getKey())) {
                continue;
            }
            List<OnlineNotifyUser> cachedData = OnlineNotifyParser.INSTANCE.parseUsers(cacheItem.getRaw());
            if (!cachedData.isEmpty()) {
                merged.put(cacheItem.getKey(), new OnlineNotifyItem(
                        cacheItem.getKey(),
                        cacheItem.getTimestampSeconds(),
                        cachedData,
                        GreetingNotifyStore.INSTANCE.getStatus(cacheItem.getKey())));
            }
        }

        List<OnlineNotifyItem> sorted = new ArrayList<>(merged.values());
        Collections.sort(sorted, new ConversationTimeComparator<>());
        return sorted;
    }
}
