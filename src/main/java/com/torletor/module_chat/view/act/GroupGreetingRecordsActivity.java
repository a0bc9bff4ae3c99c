/*
 * Shows the greeting records of the "groupgreeting" C2C conversation by merging two sources: IM
 * history parsed into records, and system messages cached per message ID and fetched in pages by
 * sequence. Once IM is ready and the session still matches, initData logs in, registers a
 * new-message listener, marks the conversation read and loads history. While resumed, a 15-second
 * poll fetches the newest page, and scrolling near the bottom fetches older pages. Every result
 * goes through updateList, which merges, de-duplicates, sorts newest first and submits the list.
 * Tapping a record opens the greeting editor prefilled from it.
 */
package com.torletor.module_chat.view.act;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_http.bean.SelfImSystemMessageBean;
import com.torletor.module_chat.ChatResources;
import com.torletor.module_chat.databinding.ChatActGroupGreetingRecordsBinding;
import com.torletor.module_chat.view.adapter.GroupGreetingRecordsAdapter;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.ClickGuard;
import unnamed.Environment2;
import unnamed.GreetingRecord;
import unnamed.ImLoginHelper;
import unnamed.ImMessageParser;
import unnamed.ImSystemMessageManager;
import unnamed.RouteNavigator;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class GroupGreetingRecordsActivity extends BaseBindingActivity<ChatActGroupGreetingRecordsBinding> {
    /**
     * These keys, along with the literal keys below, name the values the editor route receives as
     * a draft.
     */
    private static final String GREETING_DRAFT_IMAGE_FIELD = "materialImageUrl";
    private static final String GREETING_DRAFT_VOICE_FIELD = "materialVoiceUrl";
    private static final String GREETING_DRAFT_DISPLAY_TIME_FIELD = "displayTs";
    private static final String GREETING_DRAFT_USERS_FIELD = "usersJson";

    /**
     * The adapter is built on the first getAdapter call, and a tap on any item goes to
     * openGreetingEditor.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(GroupGreetingRecordsActivity::adapter_delegate$lambda$0);
    /**
     * Holds the IDs currently on screen, is rebuilt by every updateList, and lets
     * onMessageReceived skip records it already shows.
     */
    public final HashSet<String> loadedMessageIds = new HashSet<>();
    /**
     * Keyed by message ID, so fetching a page again replaces entries instead of duplicating them;
     * order here does not matter because updateList sorts.
     */
    public final java.util.LinkedHashMap<String, SelfImSystemMessageBean> messagesById = new java.util.LinkedHashMap<>();
    /**
     * Replaced as a whole by each successful IM history load, with the newest record first.
     */
    public List<GreetingRecord> historyItems = CollectionsKt.emptyList();
    public List<GreetingRecord> displayItems = CollectionsKt.emptyList();
    /**
     * Cleared when a page returns fewer than 50 messages or the oldest cached sequence is at most
     * 1; once false, scrolling never fetches older pages again.
     */
    public boolean hasMoreHistory = true;
    public boolean isLoadingOlder = false;
    public boolean isLoadingNewer = false;
    /**
     * Gates polling, and is checked by both page handlers, which drop results that arrive while
     * paused.
     */
    public boolean isResumed = false;
    public boolean listenerRegistered = false;
    /**
     * Reschedules itself every 15000 ms only while resumed; onPause removes the pending run, and
     * onResume restarts the chain.
     */
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!GroupGreetingRecordsActivity.this.isResumed) {
                return;
            }
            GroupGreetingRecordsActivity.triggerLoadNewer(GroupGreetingRecordsActivity.this);
            GroupGreetingRecordsActivity.this.getMainHandler().postDelayed(this, 15000L);
        }
    };
    public final V2TIMAdvancedMsgListener imMessageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            // Only one-to-one messages (empty group ID) from the "groupgreeting" account pass, and
            // they are handled on the UI thread because the handler touches views.
            if (!Environment2.isImReady() || message == null) return;
            String groupId = message.getGroupID();
            if (groupId != null && groupId.length() != 0) return;
            if (!Intrinsics.areEqual(message.getUserID(), "groupgreeting")) return;
            GroupGreetingRecordsActivity.this.runOnUiThread(() -> GroupGreetingRecordsActivity.handleNewMessage(GroupGreetingRecordsActivity.this, message));
        }
    };

    public static GroupGreetingRecordsAdapter adapter_delegate$lambda$0() {
        return new GroupGreetingRecordsAdapter(GroupGreetingRecordsActivity::openGreetingEditor);
    }

    /**
     * Image and voice keys are added only when non-blank, and the voice length only when there is
     * voice. displayTs is multiplied by 1000, so 120 becomes 120000, and autoSend is false, so the
     * editor opens without sending.
     */
    public static Unit openGreetingEditor(GreetingRecord message) {
        Map params = new HashMap();
        params.put(GREETING_DRAFT_USERS_FIELD, new Gson().toJson(message.getUsers()));
        params.put("greetingText", message.getGreetingText());
        if (!StringsKt.isBlank(message.getImageUrl())) {
            params.put(GREETING_DRAFT_IMAGE_FIELD, message.getImageUrl());
        }
        if (!StringsKt.isBlank(message.getVoiceUrl())) {
            params.put(GREETING_DRAFT_VOICE_FIELD, message.getVoiceUrl());
            params.put("materialVoiceSeconds", message.getVoiceSeconds());
        }
        params.put(GREETING_DRAFT_DISPLAY_TIME_FIELD, message.getDisplayTs() * 1000L);
        params.put("autoSend", false);
        RouteNavigator.navigateWithParams("/chat/GroupGreetingActivity", params);
        return Unit.INSTANCE;
    }

    /**
     * These static accessors give the listeners and callbacks access to the activity's state and
     * methods.
     */
    public static GroupGreetingRecordsAdapter adapterOf(GroupGreetingRecordsActivity activity) {
        return activity.getAdapter();
    }

    public static List displayItemsOf(GroupGreetingRecordsActivity activity) {
        return activity.displayItems;
    }

    public static boolean hasMoreOf(GroupGreetingRecordsActivity activity) {
        return activity.hasMoreHistory;
    }

    public static boolean isLoadingOlderOf(GroupGreetingRecordsActivity activity) {
        return activity.isLoadingOlder;
    }

    public static boolean isResumedOf(GroupGreetingRecordsActivity activity) {
        return activity.isResumed;
    }

    /**
     * Registers the listener before the history fetch, so a message arriving during the load still
     * triggers a reload.
     */
    public static Unit loadInitialData(GroupGreetingRecordsActivity activity) {
        activity.addMessageListener();
        activity.markAllRead();
        activity.loadHistory();
        return Unit.INSTANCE;
    }

    public static Unit onNewestMessagesLoaded(GroupGreetingRecordsActivity activity, List messages) {
        // The flag is cleared before any early return, so the next poll can run even when this
        // result is dropped.
        activity.isLoadingNewer = false;
        if (!activity.isResumed || activity.isFinishing() || activity.isDestroyed() || messages == null) {
            return Unit.INSTANCE;
        }
        // put replaces by ID, so a poll that returns the same page again does not grow the cache.
        for (SelfImSystemMessageBean item : (Iterable<SelfImSystemMessageBean>) messages) {
            activity.messagesById.put(item.getMessageId(), item);
        }
        // 缓存中只有这一批且不足一页时，说明已没有更早的记录
        if (messages.size() < 50 && activity.messagesById.size() == messages.size()) {
            activity.hasMoreHistory = false;
        }
        activity.updateList();
        // 列表刷新后把这一批里 sequence 最大的消息标记为已展示
        Iterator<SelfImSystemMessageBean> iterator = ((List<SelfImSystemMessageBean>) messages).iterator();
        // Keeps the first message holding the highest sequence, so for sequences 5, 9, 7 the
        // message with 9 is marked.
        SelfImSystemMessageBean latest = null;
        if (iterator.hasNext()) {
            latest = iterator.next();
            long maxSequence = latest.getSequence();
            while (iterator.hasNext()) {
                SelfImSystemMessageBean candidate = iterator.next();
                long sequence = candidate.getSequence();
                if (maxSequence < sequence) {
                    latest = candidate;
                    maxSequence = sequence;
                }
            }
        }
        if (latest == null) {
            return Unit.INSTANCE;
        }
        if (!activity.isResumed) {
            return Unit.INSTANCE;
        }
        ImSystemMessageManager.INSTANCE.markDisplayed("groupgreeting", latest.getMessageId());
        return Unit.INSTANCE;
    }

    public static Unit onOlderMessagesLoaded(GroupGreetingRecordsActivity activity, List messages) {
        // Cleared first, so a dropped or failed result does not block later scroll loads.
        activity.isLoadingOlder = false;
        if (!activity.isResumed || activity.isFinishing() || activity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        if (messages == null) {
            return Unit.INSTANCE;
        }
        // Checked before the empty test, so an empty page also stops further loading.
        if (messages.size() < 50) {
            activity.hasMoreHistory = false;
        }
        if (messages.isEmpty()) {
            return Unit.INSTANCE;
        }
        for (SelfImSystemMessageBean item : (List<SelfImSystemMessageBean>) messages) {
            activity.messagesById.put(item.getMessageId(), item);
        }
        activity.updateList();
        return Unit.INSTANCE;
    }

    /**
     * ClickGuard drops rapid repeat taps, so the route opens once.
     */
    public static void onAccostSettingClick(View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        RouteNavigator.navigate("/usercenter/AccostSettingActivity");
    }

    public static void onBackClick(GroupGreetingRecordsActivity activity, View it) {
        activity.finish();
    }

    public static void onOnlineNotifyClick(View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        RouteNavigator.navigate("/chat/OnlineNotifyActivity");
    }

    public static void refreshList(GroupGreetingRecordsActivity activity) {
        activity.updateList();
    }

    public static void runWithLogin(GroupGreetingRecordsActivity activity, Function0 block) {
        activity.loginAndRun(block);
    }

    public static void setHistoryItems(GroupGreetingRecordsActivity activity, List items) {
        activity.historyItems = items;
    }

    public static void triggerLoadNewer(GroupGreetingRecordsActivity activity) {
        activity.loadNewerMessages();
    }

    public static void triggerLoadOlder(GroupGreetingRecordsActivity activity) {
        activity.loadOlderMessages();
    }

    public static void handleNewMessage(GroupGreetingRecordsActivity activity, V2TIMMessage message) {
        activity.onMessageReceived(message);
    }

    /**
     * Registers at most once. The flag is set only after a successful add, so if the add throws,
     * the flag stays false and a later call tries again.
     */
    public void addMessageListener() {
        if (this.listenerRegistered || !Environment2.isImReady()) {
            return;
        }
        try {
            com.tencent.imsdk.v2.V2TIMManager.getMessageManager().addAdvancedMsgListener(this.imMessageListener);
            this.listenerRegistered = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * The flag is cleared only after a successful remove, so an exception leaves the listener
     * counted as registered.
     */
    public void removeMessageListener() {
        if (!this.listenerRegistered) {
            return;
        }
        try {
            com.tencent.imsdk.v2.V2TIMManager.getMessageManager().removeAdvancedMsgListener(this.imMessageListener);
            this.listenerRegistered = false;
        } catch (Exception ignored) {
        }
    }

    public GroupGreetingRecordsAdapter getAdapter() {
        return (GroupGreetingRecordsAdapter) this.adapter$delegate.getValue();
    }

    /**
     * Captures the user ID and token at request time so HistoryLoadCallback can drop the result if
     * the session changed. It requests the 50 newest messages, since a null last message means
     * starting from the latest.
     */
    public void loadHistory() {
        if (!Environment2.isImReady()) return;
        String accountAtRequest = UserSession.INSTANCE.getUserId();
        String tokenAtRequest = UserSession.INSTANCE.getAccessToken();
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                "groupgreeting",
                50,
                null,
                (V2TIMValueCallback) new HistoryLoadCallback(accountAtRequest, tokenAtRequest, this));
    }

    /**
     * 上拉加载更早的缓存，只在接近列表底部且仍有更多时触发。
     */
    public void loadOlderMessages() {
        // The cursor is the lowest sequence in the cache, or null when the cache is empty.
        Long cursor = null;
        Iterator it = this.messagesById.values().iterator();
        if (!it.hasNext()) {
            cursor = null;
        } else {
            Long oldest = Long.valueOf(((SelfImSystemMessageBean) it.next()).getSequence());
            while (it.hasNext()) {
                Long candidate = Long.valueOf(((SelfImSystemMessageBean) it.next()).getSequence());
                if (oldest.compareTo(candidate) > 0) {
                    oldest = candidate;
                }
            }
            cursor = oldest;
        }
        // No fetch runs while the cache is empty, a load is running or history is exhausted. A
        // cursor of 1 or less means the oldest message is already cached, so history is marked
        // exhausted.
        if (cursor == null || cursor.longValue() <= 1 || this.isLoadingOlder || !this.hasMoreHistory) {
            if (cursor != null && cursor.longValue() <= 1) {
                this.hasMoreHistory = false;
            }
            return;
        }
        // Set before the fetch and cleared in onOlderMessagesLoaded, so the scroll listener cannot
        // start a second request.
        this.isLoadingOlder = true;
        ImSystemMessageManager.INSTANCE.fetchHistory("groupgreeting", cursor.longValue(),
                messages -> onOlderMessagesLoaded(GroupGreetingRecordsActivity.this, messages));
    }

    /**
     * 轮询拉取最新一页消息。
     */
    public void loadNewerMessages() {
        // Allows only one poll at a time; onNewestMessagesLoaded clears the flag even when it
        // discards the result.
        if (this.isLoadingNewer) return;
        this.isLoadingNewer = true;
        ImSystemMessageManager.INSTANCE.fetchHistory("groupgreeting", 0L,
                messages -> onNewestMessagesLoaded(GroupGreetingRecordsActivity.this, messages));
    }

    public void loginAndRun(Function0<Unit> afterLogin) {
        // In forced-offline mode the block is dropped without running and without any error shown.
        if (Environment2.isForceOffline()) {
            return;
        }
        // When already logged in, the block runs synchronously on the caller's thread; otherwise
        // it runs on the UI thread after login.
        if (Environment2.isImReady() && TUILogin.isUserLogined()) {
            afterLogin.invoke();
            return;
        }
        ImLoginHelper.login(new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure, the list is refreshed from existing data and a toast shows only if
                // nothing is displayed. Error code -10011 skips both the refresh and the toast.
                GroupGreetingRecordsActivity.this.runOnUiThread(() -> {
                    if (GroupGreetingRecordsActivity.this.isFinishing() || GroupGreetingRecordsActivity.this.isDestroyed()) {
                        return;
                    }
                    if (errorCode == -10011) {
                        return;
                    }
                    GroupGreetingRecordsActivity.refreshList(GroupGreetingRecordsActivity.this);
                    if (!GroupGreetingRecordsActivity.displayItemsOf(GroupGreetingRecordsActivity.this).isEmpty()) {
                        return;
                    }
                    String errorMessage2 = errorMessage;
                    ToastUtils.showShort(errorMessage2 == null ? "IM登录失败" : errorMessage2);
                });
            }

            @Override
            public void onSuccess() {
                GroupGreetingRecordsActivity.this.runOnUiThread(() -> afterLogin.invoke());
            }
        });
    }

    /**
     * 将该会话的 C2C 消息标记为已读。
     */
    public void markAllRead() {
        // The read result is ignored through EmptyImCallback.
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().markC2CMessageAsRead("groupgreeting", new EmptyImCallback());
    }

    /**
     * The ID is recorded at once, so a second delivery of the same message before the reload
     * finishes is skipped. The whole C2C history is then reloaded rather than inserting the one
     * record.
     */
    public void onMessageReceived(V2TIMMessage message) {
        GreetingRecord info = ImMessageParser.INSTANCE.parseMessage(message);
        if (info == null || this.loadedMessageIds.contains(info.getId())) {
            return;
        }
        this.loadedMessageIds.add(info.getId());
        // The empty view is hidden before the reload finishes.
        getBinding().emptyLayout.setVisibility(View.GONE);
        loadHistory();
    }

    /**
     * 系统消息缓存先解析成 GreetingRecord，与 IM 历史合并后去重并按时间倒序展示。
     */
    public void updateList() {
        // Converts cached messages, passing createdAtMillis as whole seconds (1999 ms becomes 1),
        // and skips any the parser returns null for.
        List liveItems = new ArrayList();
        Iterator it = this.messagesById.values().iterator();
        while (it.hasNext()) {
            SelfImSystemMessageBean item = (SelfImSystemMessageBean) it.next();
            GreetingRecord built = ImMessageParser.INSTANCE.createMessageInfo(item.getMessageId(), item.getCreatedAtMillis() / 1000,
                    item.getRaw());
            if (built != null) {
                liveItems.add(built);
            }
        }
        // History items come first, so when an ID appears in both sources the IM history version
        // is kept.
        List merged = CollectionsKt.plus(this.historyItems, liveItems);
        // 按消息 ID 去重，保留先出现的一条
        HashSet seen = new HashSet();
        List deduped = new ArrayList();
        Iterator mergedIterator = merged.iterator();
        while (mergedIterator.hasNext()) {
            GreetingRecord candidate = (GreetingRecord) mergedIterator.next();
            if (seen.add(candidate.getId())) {
                deduped.add(candidate);
            }
        }
        // Sorted by display time, newest first; sortedWith is stable, so records with equal times
        // keep their merged order.
        List sorted = CollectionsKt.sortedWith(deduped, new ListTimeComparator<>());
        this.displayItems = sorted;
        // Rebuilt from exactly what is shown, so IDs dropped from the list no longer block
        // incoming messages.
        this.loadedMessageIds.clear();
        Iterator sortedIterator = sorted.iterator();
        while (sortedIterator.hasNext()) {
            GreetingRecord message = (GreetingRecord) sortedIterator.next();
            this.loadedMessageIds.add(message.getId());
        }
        getBinding().emptyLayout.setVisibility(sorted.isEmpty() ? View.VISIBLE : View.GONE);
        getAdapter().submitList(this.displayItems);
    }

    @Override
    public int initContentView() {
        return ChatResources.ChatLayouts.chat_act_group_greeting_records;
    }

    @Override
    public void initView() {
        // Accost mode 1 closes the screen before any view setup.
        if (UserSession.INSTANCE.getAccostMode() == 1) {
            finish();
            return;
        }
        View containerRoot = getBinding().getRoot();
        RecyclerView recordList = getBinding().recordList;
        SystemBarInsetHelper.apply(containerRoot, SystemBarInsetHelper.padding(recordList));

        // The avatar image acts as the back button.
        getBinding().avatarImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                GroupGreetingRecordsActivity.onBackClick(GroupGreetingRecordsActivity.this, view);
            }
        });
        // 搭讪设置入口仅在状态为 0 时显示
        getBinding().titleText.setVisibility(UserSession.INSTANCE.getAccostMode() == 0 ? View.VISIBLE : View.GONE);
        getBinding().titleText.setOnClickListener(GroupGreetingRecordsActivity::onAccostSettingClick);
        getBinding().contentText.setOnClickListener(GroupGreetingRecordsActivity::onOnlineNotifyClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        getBinding().recordList.setLayoutManager(layoutManager);
        getBinding().recordList.setAdapter(getAdapter());
        // Turns off item animations so whole-list resubmits from polling do not animate.
        getBinding().recordList.setItemAnimator(null);
        getBinding().recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls while history remains and no older load is
                // running. It triggers once the last visible position is within 3 of the end, for
                // example at position 17 or later when there are 20 items.
                if (dy <= 0 || GroupGreetingRecordsActivity.isLoadingOlderOf(GroupGreetingRecordsActivity.this)) {
                    return;
                }
                if (!GroupGreetingRecordsActivity.hasMoreOf(GroupGreetingRecordsActivity.this)) {
                    return;
                }
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                int total = GroupGreetingRecordsActivity.adapterOf(GroupGreetingRecordsActivity.this).getItemCount();
                if (total > 0 && lastVisible >= total - 3) {
                    GroupGreetingRecordsActivity.triggerLoadOlder(GroupGreetingRecordsActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Starts the inbox fetch at once, and waits for IM readiness before loading.
        ImSystemMessageManager.INSTANCE.fetchInbox();
        runWhenImReady(() -> loadInitialData(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed here, after super.onDestroy, so no further messages reach a
        // destroyed activity.
        removeMessageListener();
    }

    @Override
    public void onPause() {
        // Cleared before removing the callback, so results that are still in flight are dropped by
        // the isResumed checks.
        this.isResumed = false;
        getMainHandler().removeCallbacks(this.pollTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        // Removing any pending run first keeps a single poll chain, and run then fetches at once
        // without waiting 15 seconds.
        getMainHandler().removeCallbacks(this.pollTask);
        this.pollTask.run();
    }

    public void runWhenImReady(Function0<Unit> action) {
        // Captures the user ID and token at call time. onReady gives up if readiness failed, the
        // activity is closing or the session changed. After login, runIfSessionMatches checks IM
        // and the session again before running the action, since the session can change while
        // login is in progress.
        String targetUserId = UserSession.INSTANCE.getUserId();
        String targetAccessToken = UserSession.INSTANCE.getAccessToken();
        Environment2.waitForReady(new Environment2.ReadyListener() {

            private static Unit runIfSessionMatches(String targetUserId, String targetAccessToken, Function0<Unit> action) {
                if (!Environment2.isImReady()
                        || !Intrinsics.areEqual(targetUserId, UserSession.INSTANCE.getUserId())
                        || !Intrinsics.areEqual(targetAccessToken, UserSession.INSTANCE.getAccessToken())) {
                    return Unit.INSTANCE;
                }
                action.invoke();
                return Unit.INSTANCE;
            }

            @Override
            public void onReady(boolean success) {
                if (!success || GroupGreetingRecordsActivity.this.isFinishing() || GroupGreetingRecordsActivity.this.isDestroyed()) {
                    return;
                }
                if (!Intrinsics.areEqual(targetUserId, UserSession.INSTANCE.getUserId())
                        || !Intrinsics.areEqual(targetAccessToken, UserSession.INSTANCE.getAccessToken())) {
                    return;
                }
                GroupGreetingRecordsActivity.runWithLogin(GroupGreetingRecordsActivity.this, () -> runIfSessionMatches(targetUserId, targetAccessToken, action));
            }

            @Override
            public void onCancelled() {
            }
        });
    }
}
