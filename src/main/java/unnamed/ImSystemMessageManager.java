package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.torletor.lib_common.bean.UnreadDynamicMsgEvent;
import com.torletor.lib_http.bean.SelfImSystemConversationBean;
import com.torletor.lib_http.bean.SelfImSystemInboxBean;
import com.torletor.lib_http.bean.SelfImSystemMessageBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

public final class ImSystemMessageManager {
    public static final ImSystemMessageManager INSTANCE = new ImSystemMessageManager();

    public static final String ONLINE_NOTIFY_KIND = "onlinenotify";
    public static final String GROUP_GREETING_KIND = "groupgreeting";
    public static final String LOOK_KIND = "look";
    public static final String SYSTEM_KIND = "system";
    public static final String WARNING_KIND = "warning";
    public static final String DYNAMIC_KIND = "dynamic";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final LinkedHashMap<String, SelfImSystemConversationBean> conversations =
            new LinkedHashMap<>();
    public static final LinkedHashMap<String, Long> pendingSequences = new LinkedHashMap<>();
    public static final Set<String> inFlightKeys = new LinkedHashSet<>();
    public static final LinkedHashMap<String, String> readMessageIds = new LinkedHashMap<>();
    public static final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (AppLifecycleTracker.isForeground()) {
                INSTANCE.fetchInbox();
            }
            mainHandler.postDelayed(this, RemoteConfig.getLong("imSystemPollMs", 15000L, 5000L, 60000L));
        }
    };

    public static boolean started;
    public static long ownerUid;
    public static long generation;
    public static String accountKey = "";
    public static boolean useProtocolV2;
    public static boolean fetching;
    public static boolean refetchPending;
    public static int retryCount;
    public static boolean warningFetching;

    /**
     * 初始化系统消息轮询，确保仅启动一次。
     */
    public final void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(refreshTask);
    }

    /**
     * 判断系统消息类型是否位于已知枚举内。
     */
    public final boolean isKnown(String kind) {
        return Objects.equals(kind, ONLINE_NOTIFY_KIND) ||
                Objects.equals(kind, GROUP_GREETING_KIND) ||
                Objects.equals(kind, LOOK_KIND) ||
                Objects.equals(kind, SYSTEM_KIND) ||
                Objects.equals(kind, WARNING_KIND) ||
                Objects.equals(kind, DYNAMIC_KIND);
    }

    /**
     * 刷新账号维度状态并在账号变化时重置缓存，返回当前有效的 uid，无效时返回 0。
     */
    public final long refreshAccount() {
        UserSession config = UserSession.INSTANCE;
        Long parsedUid = StringsKt.toLongOrNull(config.getUserId());
        long uid = parsedUid != null ? parsedUid.longValue() : 0L;
        String accountId = config.getAccountKey();
        if (uid != ownerUid || !Objects.equals(accountKey, accountId)) {
            ownerUid = uid;
            accountKey = accountId;
            generation++;
            conversations.clear();
            pendingSequences.clear();
            inFlightKeys.clear();
            readMessageIds.clear();
            useProtocolV2 = false;
            fetching = false;
            refetchPending = false;
            warningFetching = false;
            retryCount = 0;
        }
        return (uid > 0L && accountId.length() > 0) ? uid : 0L;
    }

    /**
     * 读取当前可见的会话列表，过滤掉不应展示的 warning/dynamic。
     */
    public final List<SelfImSystemConversationBean> getVisibleConversations() {
        refreshAccount();
        Collection<SelfImSystemConversationBean> values = conversations.values();
        ArrayList<SelfImSystemConversationBean> result = new ArrayList<>();
        for (Iterator<SelfImSystemConversationBean> it = values.iterator(); it.hasNext(); ) {
            SelfImSystemConversationBean conv = it.next();
            if (!Objects.equals(conv.getKind(), WARNING_KIND) && !Objects.equals(conv.getKind(), DYNAMIC_KIND)) {
                result.add(conv);
            }
        }
        return result;
    }

    /**
     * 统计可见会话的未读总量，同样过滤 warning/dynamic。
     */
    public final long getTotalUnread() {
        refreshAccount();
        Collection<SelfImSystemConversationBean> values = conversations.values();
        ArrayList<SelfImSystemConversationBean> result = new ArrayList<>();
        for (Iterator<SelfImSystemConversationBean> it = values.iterator(); it.hasNext(); ) {
            SelfImSystemConversationBean conv = it.next();
            if (!Objects.equals(conv.getKind(), WARNING_KIND) && !Objects.equals(conv.getKind(), DYNAMIC_KIND)) {
                result.add(conv);
            }
        }
        long sum = 0L;
        for (Iterator<SelfImSystemConversationBean> it = result.iterator(); it.hasNext(); ) {
            sum += it.next().getUnreadCount();
        }
        return sum;
    }

    /**
     * 获取 look 会话的最新序列号。
     */
    public final long getLookLastSequence() {
        refreshAccount();
        SelfImSystemConversationBean convo = conversations.get(LOOK_KIND);
        return convo != null ? convo.getLastSequence() : 0L;
    }

    /**
     * 获取 look 未读数量，限制在 0 到 Integer.MAX_VALUE 之间。
     */
    public final int getLookUnreadCount() {
        refreshAccount();
        SelfImSystemConversationBean convo = conversations.get(LOOK_KIND);
        long value = convo != null ? convo.getUnreadCount() : 0L;
        return (int) Math.max(0L, Math.min(value, (long) Integer.MAX_VALUE));
    }

    /**
     * 向服务端回执动态会话的最新一条消息已展示。
     */
    public final void markDynamicRead() {
        refreshAccount();
        SelfImSystemConversationBean convo = conversations.get(DYNAMIC_KIND);
        if (convo == null) {
            return;
        }
        SelfImSystemMessageBean latest = convo.getLatest();
        if (latest == null) {
            return;
        }
        INSTANCE.markDisplayed(DYNAMIC_KIND, latest.getMessageId());
    }

    /**
     * 向服务端回执 look 会话的最新一条消息已展示。
     */
    public final void markLookRead() {
        refreshAccount();
        SelfImSystemConversationBean convo = conversations.get(LOOK_KIND);
        if (convo == null) {
            return;
        }
        SelfImSystemMessageBean latest = convo.getLatest();
        if (latest == null) {
            return;
        }
        INSTANCE.markDisplayed(LOOK_KIND, latest.getMessageId());
    }

    /**
     * 对所有可见会话执行阅读确认，仅向最新一条消息回执。
     */
    public final void markAllRead() {
        List<SelfImSystemConversationBean> conversationsList = getVisibleConversations();
        Iterator<SelfImSystemConversationBean> iterator = conversationsList.iterator();
        while (iterator.hasNext()) {
            SelfImSystemConversationBean convo = iterator.next();
            SelfImSystemMessageBean latest = convo.getLatest();
            if (latest == null) {
                continue;
            }
            INSTANCE.markDisplayed(convo.getKind(), latest.getMessageId());
        }
    }

    /**
     * 主线程切入点，触发收件箱拉取。
     */
    public static void triggerFetchFromCallback() {
        INSTANCE.fetchInbox();
    }

    /**
     * 拉取最新的系统消息收件箱；非主线程时切回主线程，已有拉取进行中时标记待补拉。
     */
    public final void fetchInbox() {
        if (!Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(ImSystemMessageManager::triggerFetchFromCallback);
            return;
        }
        long uid = refreshAccount();
        if (uid <= 0L) {
            return;
        }
        if (fetching) {
            refetchPending = true;
            return;
        }
        fetching = true;
        long requestGeneration = generation;
        Call<ResponseMsg<SelfImSystemInboxBean>> call = useProtocolV2
                ? ApiHolder.INSTANCE.getApi().fetchInboxV2()
                : ApiHolder.INSTANCE.getApi().fetchInbox(Collections.singletonMap("protocolVersion", Integer.valueOf(6)));
        call.enqueue(new InboxCallback(uid, requestGeneration));
    }

    /**
     * 校验收件箱数据并合并到本地缓存，同步动态未读数，有变化时发送事件。校验不通过时返回 false。
     */
    public final boolean applyInbox(SelfImSystemInboxBean inbox, long expectedUid) {
        if (inbox.getOwnerUid() != expectedUid || inbox.getProtocolVersion() != 1) {
            return false;
        }
        long totalUnread = inbox.getTotalUnread();
        long sum = 0L;
        if (totalUnread < 0L) {
            return false;
        }
        List<SelfImSystemConversationBean> list = inbox.getConversations();
        Collection<String> kinds = new ArrayList<>(list.size());
        for (Iterator<SelfImSystemConversationBean> it = list.iterator(); it.hasNext(); ) {
            SelfImSystemConversationBean convo = it.next();
            kinds.add(convo.getKind());
        }
        // 会话类型不允许重复
        if (new LinkedHashSet<>(kinds).size() != inbox.getConversations().size()) {
            return false;
        }
        for (Iterator<SelfImSystemConversationBean> iterator = inbox.getConversations().iterator(); iterator.hasNext(); ) {
            SelfImSystemConversationBean summary = iterator.next();
            if (!INSTANCE.isKnown(summary.getKind()) || summary.getReadSequence() < 0L || summary.getLastSequence() < summary.getReadSequence() || summary.getUnreadCount() != summary.getLastSequence() - summary.getReadSequence() || (summary.getLastSequence() > 0L && summary.getLatest() == null)) {
                return false;
            }
            SelfImSystemMessageBean latest = summary.getLatest();
            if (latest != null) {
                if (!INSTANCE.isWellFormed(latest) || latest.getSequence() != summary.getLastSequence()) {
                    return false;
                }
            }
        }
        for (Iterator<SelfImSystemConversationBean> it = inbox.getConversations().iterator(); it.hasNext(); ) {
            SelfImSystemConversationBean convo = it.next();
            sum += convo.getUnreadCount();
        }
        if (sum != inbox.getTotalUnread()) {
            return false;
        }
        Iterator<SelfImSystemConversationBean> it = inbox.getConversations().iterator();
        SelfImSystemMessageBean onlineNotify = null;
        boolean changed = false;
        while (it.hasNext()) {
            SelfImSystemConversationBean incoming = it.next();
            Map<String, SelfImSystemConversationBean> dest = conversations;
            SelfImSystemConversationBean existing = dest.get(incoming.getKind());
            // 不接受比本地更旧的会话状态
            if (existing == null || (incoming.getLastSequence() >= existing.getLastSequence() && incoming.getReadSequence() >= existing.getReadSequence())) {
                if (Objects.equals(incoming.getKind(), ONLINE_NOTIFY_KIND) && existing != null && incoming.getLastSequence() > existing.getLastSequence()) {
                    onlineNotify = incoming.getLatest();
                }
                if (!Objects.equals(incoming, existing)) {
                    changed = true;
                }
                dest.put(incoming.getKind(), incoming);
            }
        }
        SelfImSystemConversationBean dynamicConv = conversations.get(DYNAMIC_KIND);
        long dynamicUnread = dynamicConv != null ? dynamicConv.getUnreadCount() : 0L;
        int unread = (int) Math.min(dynamicUnread, (long) Integer.MAX_VALUE);
        UserSession cfg = UserSession.INSTANCE;
        if (cfg.getDynamicUnread() != unread) {
            cfg.setDynamicUnread(unread);
            EventBus.getDefault().post(new UnreadDynamicMsgEvent());
        }
        if (changed) {
            EventBus.getDefault().post(new InboxChangedEvent(expectedUid, onlineNotify));
        }
        checkWarning(expectedUid, generation);
        return true;
    }

    public static final boolean checkInbox(ImSystemMessageManager self, SelfImSystemInboxBean inbox, long expectedUid) {
        return self.applyInbox(inbox, expectedUid);
    }

    public static final void scheduleRefresh(ImSystemMessageManager self, long expectedUid, long requestGeneration) {
        self.scheduleNextRefresh(expectedUid, requestGeneration);
    }

    public static final boolean isCurrent(ImSystemMessageManager self, long expectedUid, long requestGeneration) {
        return self.matchesSession(expectedUid, requestGeneration);
    }

    public static final LinkedHashMap<String, String> getReadMessageIds() {
        return readMessageIds;
    }

    public static final LinkedHashMap<String, SelfImSystemConversationBean> getConversations() {
        return conversations;
    }

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    public static final Set<String> getInFlightKeys() {
        return inFlightKeys;
    }

    public static final void setFetching(boolean value) {
        fetching = value;
    }

    public static final void setUseInboxV2(boolean value) {
        useProtocolV2 = value;
    }

    public static final void setWarningFetching(boolean value) {
        warningFetching = value;
    }

    public static final boolean isValidMessage(ImSystemMessageManager self, SelfImSystemMessageBean message) {
        return self.isWellFormed(message);
    }

    /**
     * 有待补拉标记，或待拉取序列仍超过本地最新值且重试未满 2 次时，200ms 后再次拉取。
     */
    public final void scheduleNextRefresh(long expectedUid, long requestGeneration) {
        boolean needRefetch = false;
        if (!pendingSequences.isEmpty()) {
            Iterator<Map.Entry<String, Long>> iterator = pendingSequences.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                String kind = entry.getKey();
                long sequence = entry.getValue();
                SelfImSystemConversationBean convo = conversations.get(kind);
                long currentSequence = convo != null ? convo.getLastSequence() : 0L;
                if (currentSequence < sequence) {
                    needRefetch = true;
                    break;
                }
            }
        }
        boolean shouldSchedule = refetchPending || (needRefetch && retryCount < 2);
        refetchPending = false;
        if (shouldSchedule) {
            retryCount++;
            mainHandler.postDelayed(() -> ImSystemMessageManager.runPendingFetch(expectedUid, requestGeneration), 200L);
        }
    }

    /**
     * 延迟触发的补拉任务，账号代际仍有效且没有进行中的拉取时才调用 fetchInbox。
     */
    public static void runPendingFetch(long expectedUid, long requestGeneration) {
        if (!INSTANCE.matchesSession(expectedUid, requestGeneration)) {
            return;
        }
        if (fetching) {
            return;
        }
        INSTANCE.fetchInbox();
    }

    /**
     * 判断当前账号与账号代际是否仍与任务发起时一致，用于防止旧回调污染新状态。
     */
    public final boolean matchesSession(long expectedUid, long requestGeneration) {
        return refreshAccount() == expectedUid && generation == requestGeneration;
    }

    /**
     * 将实时推送提示切入主线程处理。
     */
    public final void postRealtimeHint(long expectedUid,
                                       SelfImSystemHint hint,
                                       Function0<Boolean> needRefresh) {
        mainHandler.post(() -> applyRealtimeMessage(needRefresh, expectedUid, hint));
    }

    /**
     * 处理实时提示：验证账号与类型，提示序列更新时记录待拉取序列、重置重试计数并立即拉取。
     */
    public static void applyRealtimeMessage(Function0<Boolean> needRefresh,
                                            long expectedUid,
                                            SelfImSystemHint hint) {
        if (!needRefresh.invoke()) {
            return;
        }
        long activeUid = INSTANCE.refreshAccount();
        if (activeUid != expectedUid) {
            return;
        }
        String kind = hint.getKind();
        if (!INSTANCE.isKnown(kind)) {
            return;
        }
        SelfImSystemConversationBean convo = conversations.get(kind);
        long currentSequence = convo != null ? convo.getLastSequence() : 0L;
        Long pendingSequence = pendingSequences.get(kind);
        long knownSequence = Math.max(currentSequence, pendingSequence != null ? pendingSequence.longValue() : 0L);
        long hinted = hint.getSequence();
        if (hinted <= knownSequence) {
            return;
        }
        pendingSequences.put(kind, hinted);
        retryCount = 0;
        INSTANCE.fetchInbox();
    }

    /**
     * 拉取指定会话的历史消息，参数无效时直接回调 null。
     */
    public final void fetchHistory(String kind,
                                   long beforeSeq,
                                   Function1<? super List<SelfImSystemMessageBean>, Unit> callback) {
        long expectedUid = refreshAccount();
        long requestGeneration = generation;
        if (expectedUid <= 0L || !isKnown(kind) || beforeSeq < 0L) {
            callback.invoke(null);
            return;
        }
        ApiHolder.history$default(ApiHolder.INSTANCE.getApi(), kind, beforeSeq, 0, 4, null)
                .enqueue(new HistoryCallback(expectedUid, requestGeneration, callback, kind, beforeSeq));
    }

    /**
     * beforeSeq 缺省为 0 时的 fetchHistory 入口。
     */
    public static void fetchHistory$default(ImSystemMessageManager self, String kind, long beforeSeq, Function1 callback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            beforeSeq = 0L;
        }
        self.fetchHistory(kind, beforeSeq, callback);
    }

    /**
     * 向后端回执指定会话已展示的消息，同时避免重复提交与并发重复请求。
     */
    public final void markDisplayed(String kind, String messageId) {
        long expectedUid = refreshAccount();
        long requestGeneration = generation;
        if (expectedUid <= 0L || !isKnown(kind)) {
            return;
        }
        if (!messageId.matches("system:[a-f0-9]{32}")) {
            return;
        }
        String key = kind + ":" + messageId;
        if (Objects.equals(readMessageIds.get(kind), messageId)) {
            return;
        }
        if (!inFlightKeys.add(key)) {
            return;
        }

        // 通知服务器已读到哪里
        ApiHolder.INSTANCE.getApi()
                .markDisplayed(kind, Collections.singletonMap("displayedMessageId", messageId))
                .enqueue(new MarkDisplayedCallback(expectedUid, requestGeneration, key, kind, messageId));
    }

    /**
     * warning 会话有未读且应用处于前台时，拉取警告历史以决定是否展示弹窗。
     */
    public final void checkWarning(long expectedUid, long requestGeneration) {
        if (warningFetching) {
            return;
        }
        if (!matchesSession(expectedUid, requestGeneration) || !AppLifecycleTracker.isForeground()) {
            return;
        }
        SelfImSystemConversationBean conv = conversations.get(WARNING_KIND);
        long unread = conv != null ? conv.getUnreadCount() : 0L;
        if (unread <= 0L) {
            return;
        }
        warningFetching = true;
        String scarig = accountKey;
        ApiHolder.INSTANCE.getApi().warningHistory().enqueue(new WarningCallback(expectedUid, requestGeneration, scarig));
    }

    /**
     * 校验消息 id 格式、序列号、创建时间与原始内容是否有效。
     */
    public final boolean isWellFormed(SelfImSystemMessageBean message) {
        String messageId = message.getMessageId();
        return messageId.matches("system:[a-f0-9]{32}") && message.getSequence() > 0L && message.getCreatedAtMillis() > 0L
                && !StringsKt.isBlank(message.getRaw());
    }
}
