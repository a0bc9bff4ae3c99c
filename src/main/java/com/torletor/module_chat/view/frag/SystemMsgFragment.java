/*
 * Shows the signed-in account's system inbox inside the TUI one-to-one chat page, fetches it from
 * ImSystemMessageManager page by page, and turns taps on messages and shortcut buttons into in-app
 * navigation. Every load goes through loadMessages, which captures viewGeneration and the
 * session's user id and sign. onSystemMessagesLoaded then drops any result whose generation, view
 * or account no longer matches, merges the page into messagesBySequence, and pushes the ordered
 * list to the MessageAdapter. Loads are started by onResume, the retry views, inbox-change events
 * and upward scrolling; loadInFlight and reloadPending keep one request running at a time. After
 * each applied page and on scrolling, the newest visible inbox message is reported as displayed,
 * and onDestroyView bumps the generation and clears the cached paging state.
 */
package com.torletor.module_chat.view.frag;

import kotlin.Result;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torletor.lib_common.bean.UnreadSysMsgEvent;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_http.bean.SelfImSystemMessageBean;
import com.torletor.lib_resources.R;
import com.torletor.module_chat.ChatResources;
import com.torletor.module_chat.view.viewmodel.ChatViewModel;
import com.tencent.qcloud.tuicore.component.custom.cusbean.SysMsgErrBean;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CusSysContentBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SelfImOfficialCardMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SelfImOfficialTextMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.SelfImOfficialInboxPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.SystemMsgTitleHelper;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.LazyThreadSafetyMode;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.ImSystemMessageManager;
import unnamed.InboxChangedEvent;
import unnamed.RouteNavigator;
import unnamed.SelfImPayload;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.ResultKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

/**
 * 系统消息页：复用 TUIC2C 聊天页展示官方/系统消息，负责分页加载、已读上报以及快捷入口和消息动作的跳转。
 */
public final class SystemMsgFragment extends TUIC2CChatFragment {

    /**
     * Argument key. When it is true, initView builds a dedicated inbox presenter, the empty and
     * error states and the retry views are used, and the first filled page scrolls to the end.
     */
    public static final String INBOX_ONLY_KEY = "selfImOfficialInboxOnly";
    /**
     * Holds no members; it only exists as a static instance.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Increased in onDestroyView. Load callbacks and posted runnables capture it and do nothing
     * once it has changed, so a result meant for a destroyed view never touches a new one.
     */
    public long viewGeneration;
    /**
     * True from the moment a request is sent until its callback for the current generation runs.
     * While it is true, loadMessages defers newest-page loads and drops older-page loads.
     */
    public boolean loadInFlight;
    /**
     * Set when a newest-page load was requested during another load. The callback then posts
     * exactly one more newest-page load.
     */
    public boolean reloadPending;
    /**
     * Paging cursor: the smallest sequence seen on the first load or on older-page loads, sent as
     * beforeSeq when scrolling up. Zero means no page has set it yet.
     */
    public long oldestSequence;
    public final Lazy chatViewModelLazy;
    public final Lazy chatInfoLazy;

    /**
     * Ids of the inbox messages currently shown, rebuilt from idToSequence after every merge.
     * reportVisibleRead only reports rows whose id is in this set.
     */
    public final Set<String> displayedIds = new LinkedHashSet<>();
    /**
     * One message per sequence, ordered by key, so its values list the messages from oldest to
     * newest sequence.
     */
    public final TreeMap<Long, TUIMessageBean> messagesBySequence = new TreeMap<>();
    /**
     * The sequence each message id currently occupies. A merge uses it to remove the old slot when
     * an id comes back under a different sequence.
     */
    public final HashMap<String, Long> idToSequence = new HashMap<>();

    /**
     * Cleared once the first load or an older-page load returns fewer than 50 items; scroll paging
     * stops while it is false.
     */
    public boolean hasMore = true;

    /**
     * Account the cached messages belong to. A mismatch in loadMessages wipes the cache, and
     * reportVisibleRead reports nothing while these differ from the session.
     */
    public String lastUserId = "";
    public String lastUserSign = "";

    /**
     * Reports read state on every scroll, then pages in older messages when the user scrolls up
     * near the top.
     */
    public final RecyclerView.OnScrollListener displayedListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // getClass serves only as a null check: a null view throws NullPointerException here.
            recyclerView.getClass();
            SystemMsgFragment.refreshReadState(SystemMsgFragment.this);
            // Paging needs an upward scroll (dy below zero), more history, and a cursor already
            // set by an earlier load.
            if (dy < 0 && SystemMsgFragment.hasMoreHistory(SystemMsgFragment.this) && SystemMsgFragment.getOldestSequence(SystemMsgFragment.this) > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                // Fires while row 0 or row 1 is the first visible row, so the fetch starts
                // slightly before the top. Repeated scroll callbacks during a load are dropped by
                // loadMessages, because a nonzero beforeSeq is never deferred.
                if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() <= 1) {
                    SystemMsgFragment.loadBefore(SystemMsgFragment.this, SystemMsgFragment.getOldestSequence(SystemMsgFragment.this));
                }
            }
        }
    };

    /**
     * The ViewModel owner chain resolves to this fragment, so ChatViewModel is scoped to it.
     * LazyThreadSafetyMode.NONE takes no lock, so the owner lazy should be read from one thread.
     * Nothing is resolved until the first getValue call.
     */
    public SystemMsgFragment() {
        ParentFragmentSupplier ownerProducer = new ParentFragmentSupplier(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(ownerProducer));
        chatViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChatViewModel.class), new ViewModelStoreSupplier(ownerLazy),
                new ViewModelFactorySupplier(this, ownerLazy), new CreationExtrasSupplier(null, ownerLazy));
        // Reads the "chatInfo" argument only on first access; readChatInfo throws if that argument
        // is absent.
        chatInfoLazy = LazyKt.lazy(() -> readChatInfo(this));
    }

    // 只处理当前视图代次、当前账号的加载结果
    public static Unit onSystemMessagesLoaded(long generation, SystemMsgFragment fragment, String userId, String userSign, long beforeSeq, List list) {
        // A result for an older generation, or one arriving after the view is gone, changes
        // nothing at all, not even loadInFlight, because onDestroyView has already reset that
        // state.
        if (generation == fragment.viewGeneration && fragment.getView() != null) {
            // Cleared before any of the early returns below, so a failed, paused or wrong-account
            // result still frees the next load.
            fragment.loadInFlight = false;
            // The deferred newest-page load is posted rather than run here, so it starts after
            // this result has been applied. reloadIfCurrent checks the generation again in case
            // the view died in between. With no chat view or message layout, the pending reload is
            // dropped.
            if (fragment.reloadPending) {
                fragment.reloadPending = false;
                ChatView chatView = fragment.chatView;
                if (chatView != null) {
                    View messageLayout = chatView.getMessageLayout();
                    if (messageLayout != null) {
                        messageLayout.post(() -> reloadIfCurrent(generation, fragment));
                    }
                }
            }
            // A result that arrives while the fragment is paused is discarded; onResume starts a
            // fresh load.
            if (fragment.isResumed()) {
                UserSession config = UserSession.INSTANCE;
                // Compares the id and sign captured when the request was made with the current
                // session. If the account changed meanwhile, the page is thrown away.
                if (Intrinsics.areEqual(userId, config.getUserId()) && Intrinsics.areEqual(userSign, config.getUserSign())) {
                    // A null list means the fetch failed. Cached messages stay on screen; the
                    // error hint with retry appears only in inbox-only mode when nothing is
                    // cached.
                    if (list == null) {
                        Bundle arguments = fragment.getArguments();
                        if (arguments != null && arguments.getBoolean(INBOX_ONLY_KEY) && fragment.messagesBySequence.isEmpty()) {
                            fragment.setEmptyState(true, "消息加载失败，请检查网络后重试", true);
                        }
                        return Unit.INSTANCE;
                    }
                    // Captured before the merge so onMessagesApplied can tell the first filled
                    // page apart from later ones.
                    boolean wasEmpty = fragment.messagesBySequence.isEmpty();
                    Iterable iterable = (Iterable) list;
                    // Merges in ascending sequence order; when two entries share a sequence, the
                    // later one overwrites the earlier slot.
                    for (Iterator it = ((Iterable) CollectionsKt.sortedWith(iterable, new SequenceComparator<>())).iterator(); it.hasNext();) {
                        SelfImSystemMessageBean bean = (SelfImSystemMessageBean) it.next();
                        TUIMessageBean message = fragment.buildMessage(bean.getMessageId(), bean.getCreatedAtMillis(), bean.getRaw());
                        // A payload that cannot be parsed is skipped without recording its id or
                        // its sequence.
                        if (message == null) {
                            continue;
                        }
                        // If id "a" is cached at sequence 5 and arrives at 7, put returns 5, slot
                        // 5 is removed, and "a" is stored at 7, so it is not shown twice. If it
                        // arrives at the same sequence, nothing is removed and the slot is
                        // overwritten.
                        Long previousSequence = fragment.idToSequence.put(message.getId(), bean.getSequence());
                        if (previousSequence != null) {
                            long sequence = bean.getSequence();
                            if (previousSequence.longValue() != sequence) {
                                fragment.messagesBySequence.remove(previousSequence);
                            }
                        }
                        fragment.messagesBySequence.put(bean.getSequence(), message);
                    }
                    // The cursor and hasMore change only on older-page loads or the very first
                    // load. Refreshing the newest page (beforeSeq 0 with a cursor set) keeps both,
                    // so a refresh does not reset paging.
                    if (beforeSeq > 0L || fragment.oldestSequence == 0L) {
                        // Takes the minimum over the page as received; an empty page leaves the
                        // cursor unchanged.
                        Iterator sequenceIterator = iterable.iterator();
                        Long minSequence;
                        if (!sequenceIterator.hasNext()) {
                            minSequence = null;
                        } else {
                            minSequence = ((SelfImSystemMessageBean) sequenceIterator.next()).getSequence();
                            while (sequenceIterator.hasNext()) {
                                Long nextSequence = ((SelfImSystemMessageBean) sequenceIterator.next()).getSequence();
                                if (minSequence.compareTo(nextSequence) > 0) {
                                    minSequence = nextSequence;
                                }
                            }
                        }
                        fragment.oldestSequence = minSequence != null ? minSequence.longValue() : fragment.oldestSequence;
                        // Page size 50: a page of 50 keeps hasMore true, while 49 items or an
                        // empty page set it false and stop scroll paging.
                        fragment.hasMore = list.size() >= 50;
                    }
                    // Rebuilt rather than extended, so the set always matches the keys of
                    // idToSequence.
                    fragment.displayedIds.clear();
                    Set<String> ids = fragment.idToSequence.keySet();
                    fragment.displayedIds.addAll(ids);
                    Collection<TUIMessageBean> values = fragment.messagesBySequence.values();
                    // Snapshot in ascending sequence order, oldest first. It goes to the adapter
                    // and to the posted callback.
                    List sorted = CollectionsKt.toList((Iterable) values);
                    ChatView chatView = fragment.chatView;
                    RecyclerView.Adapter recyclerAdapter = chatView != null && chatView.getMessageLayout() != null ? chatView.getMessageLayout().getAdapter() : null;
                    MessageAdapter messageAdapter = recyclerAdapter instanceof MessageAdapter ? (MessageAdapter) recyclerAdapter : null;
                    if (messageAdapter != null) {
                        messageAdapter.setExternalSystemMessages(sorted);
                    }
                    // A non-empty list hides the empty view; mask 6 chooses the default hint and
                    // no retry. An empty list in inbox-only mode shows the no-notice hint without
                    // retry; otherwise the view is left as it is.
                    if (!sorted.isEmpty()) {
                        setEmptyState$default(fragment, false, null, false, 6, null);
                    } else {
                        Bundle arguments = fragment.getArguments();
                        if (arguments != null && arguments.getBoolean(INBOX_ONLY_KEY)) {
                            fragment.setEmptyState(true, "暂无官方通知", false);
                        }
                    }
                    ChatView chatView1 = fragment.chatView;
                    if (chatView1 != null) {
                        View messageLayout = chatView1.getMessageLayout();
                        if (messageLayout != null) {
                            // Posted so that scrolling and reading visible rows happen after the
                            // adapter has laid out the new list.
                            messageLayout.post(() -> onMessagesApplied(generation, fragment, wasEmpty, sorted));
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Closes the host activity; does nothing when the fragment is detached.
     */
    public static void onBackClicked(SystemMsgFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Throws NullPointerException when the arguments or the "chatInfo" entry are missing, because
     * getClass is called on null. A value of another type throws ClassCastException.
     */
    public static ChatInfo readChatInfo(SystemMsgFragment fragment) {
        Bundle arguments = fragment.getArguments();
        Serializable serializable = arguments != null ? arguments.getSerializable("chatInfo") : null;
        serializable.getClass();
        return (ChatInfo) serializable;
    }

    /**
     * Asks for the newest page; if a load is already running, this becomes a pending reload.
     */
    public static void onRefreshClicked(SystemMsgFragment fragment, View view) {
        loadLatest$default(fragment, 0L, 1, null);
    }

    public static void onKefuClicked(View view) {
        Navigator.openCustomerService$default(Navigator.INSTANCE, null, false, 3, null);
    }

    public static void onAccostClicked(View view) {
        Navigator.INSTANCE.openHomeTab(0);
    }

    /**
     * These static helpers forward calls from listeners and lambdas to instance members and add no
     * logic of their own.
     */
    public static final void dispatchCustomSysClick(SystemMsgFragment fragment, int type, CusSysContentBean content) {
        fragment.handleCustomSysContent(type, content);
    }

    public static final long getOldestSequence(SystemMsgFragment fragment) {
        return fragment.oldestSequence;
    }

    public static final boolean hasMoreHistory(SystemMsgFragment fragment) {
        return fragment.hasMore;
    }

    public static final void dispatchActionCode(SystemMsgFragment fragment, String code) {
        fragment.handleActionCode(code);
    }

    public static final void loadBefore(SystemMsgFragment fragment, long beforeSeq) {
        fragment.loadMessages(beforeSeq);
    }

    public static final void refreshReadState(SystemMsgFragment fragment) {
        fragment.reportVisibleRead();
    }

    public static final void dispatchCustomSysWelcomeClick(SystemMsgFragment fragment, int type, CusSysContentBean content) {
        fragment.handleCustomSysAction(type, content);
    }

    /**
     * Requires chatView and its message layout to be non-null, or it throws; it routes the three
     * kinds of click on messages.
     */
    private final void initData() {
        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void customSysClick(int i, CusSysContentBean cusSysContentBean) {
                // Throws on a null content bean before dispatching.
                cusSysContentBean.getClass();
                SystemMsgFragment.dispatchCustomSysClick(SystemMsgFragment.this, i, cusSysContentBean);
            }

            @Override
            public void customSysWelcomeMsgClick(int i, CusSysContentBean cusSysContentBean) {
                cusSysContentBean.getClass();
                SystemMsgFragment.dispatchCustomSysWelcomeClick(SystemMsgFragment.this, i, cusSysContentBean);
            }

            @Override
            public void onMessageClick(View view, int position, TUIMessageBean messageBean) {
                // Only text messages act on a tap. Their text falls back to extra when the text is
                // null, and inferActionSpec decides whether there is any action; with no spec,
                // nothing happens.
                TextMessageBean textBean = messageBean instanceof TextMessageBean ? (TextMessageBean) messageBean : null;
                if (textBean == null) {
                    return;
                }
                String text = textBean.getText() == null ? textBean.getExtra() : textBean.getText();
                if (text == null) {
                    return;
                }
                SystemMsgTitleHelper.ActionSpec actionSpec = SystemMsgTitleHelper.inferActionSpec(text);
                if (actionSpec == null) {
                    return;
                }
                SystemMsgFragment systemMsgFragment = SystemMsgFragment.this;
                String str = actionSpec.code;
                str.getClass();
                SystemMsgFragment.dispatchActionCode(systemMsgFragment, str);
            }
        });
    }

    /**
     * Both getters resolve their lazies on first call.
     */
    private final ChatInfo getArgsChatInfo() {
        return (ChatInfo) chatInfoLazy.getValue();
    }

    private final ChatViewModel getChatViewModel() {
        return (ChatViewModel) chatViewModelLazy.getValue();
    }

    public static final void onTaskCenterClicked(View view) {
        Navigator.INSTANCE.openUserTaskCenter();
    }

    /**
     * When isFemale is true, opens the auth center; otherwise opens the VIP center.
     */
    public static final void onAuthOrVipClicked(boolean isFemale, SystemMsgFragment fragment, View view) {
        if (isFemale) {
            Navigator.INSTANCE.openAuthCenter();
            return;
        }
        fragment.openVipCenter();
    }

    /**
     * When isFemale is true, opens income; otherwise opens the wallet at tab 0.
     */
    public static final void onIncomeOrRechargeClicked(boolean isFemale, View view) {
        if (isFemale) {
            Navigator.INSTANCE.openMyIncome();
            return;
        }
        Navigator.INSTANCE.openWallet(0);
    }

    /**
     * When bit 1 of mask is set, beforeSeq is forced to 0, which requests the newest page; every
     * caller in this class passes mask 1.
     */
    public static void loadLatest$default(SystemMsgFragment fragment, long beforeSeq, int mask, Object unused) {
        fragment.loadMessages((mask & 1) != 0 ? 0L : beforeSeq);
    }

    /**
     * Runs later from a post, so it checks the generation again before loading.
     */
    public static final void reloadIfCurrent(long generation, SystemMsgFragment fragment) {
        if (generation == fragment.viewGeneration) {
            loadLatest$default(fragment, 0L, 1, null);
        }
    }

    /**
     * Runs after layout for the page it was posted with; it does nothing if the view was destroyed
     * or recreated meanwhile.
     */
    public static final void onMessagesApplied(long generation, SystemMsgFragment fragment, boolean wasEmpty, List messages) {
        if (generation == fragment.viewGeneration) {
            Bundle arguments = fragment.getArguments();
            // Scrolls to the end only in inbox-only mode, on the first page that brings messages,
            // so later pages and refreshes do not move the reader.
            if (arguments != null && arguments.getBoolean(INBOX_ONLY_KEY) && wasEmpty && !messages.isEmpty()) {
                ChatView chatView = fragment.chatView;
                if (chatView != null) {
                    MessageRecyclerView messageLayout = chatView.getMessageLayout();
                    if (messageLayout != null) {
                        messageLayout.scrollToEnd();
                    }
                }
            }
            // Reports read state after every applied page, even when the user has not scrolled.
            fragment.reportVisibleRead();
        }
    }

    /**
     * Does nothing when the fragment is detached or the activity has no window.
     */
    private final void applyStatusBarStyle() {
        Activity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        Window window = hostActivity.getWindow();
        if (window == null) {
            return;
        }
        // The translucent flag is cleared so that the color set next takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // If the color resource lookup throws, a parsed white color is used instead.
        try {
            window.setStatusBarColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.color_white
            ));
        } catch (Exception ignored) {
            window.setStatusBarColor(Color.parseColor("#FFFFFF"));
        }
        // ORs the flag into the current visibility value so the flags already set are kept.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
    }

    /**
     * Mask bit 2 substitutes the hint "暂无系统通知" and bit 4 forces showRefresh to false. With mask 6,
     * a call hides the empty state using the default hint and no retry.
     */
    public static void setEmptyState$default(SystemMsgFragment fragment, boolean visible, String hintText, boolean showRefresh, int mask, Object unused) {
        fragment.setEmptyState(visible, (mask & 2) != 0 ? "暂无系统通知" : hintText, (mask & 4) != 0 ? false : showRefresh);
    }

    /**
     * Sends the session's avatar and nickname to the VIP route under the keys it reads.
     */
    public final void openVipCenter() {
        Map dataMap = new HashMap();
        dataMap.put("selfUserHead", UserSession.INSTANCE.getAvatar());
        dataMap.put("selfUserName", UserSession.INSTANCE.getNickname());
        RouteNavigator.navigateWithParams("/usercenter/VipCenterActivity", dataMap);
    }

    /**
     * Handles taps on welcome cards. Types 1 and 2 both open profile editing; type 3 acts only for
     * gender 1; any other unlisted type does nothing.
     */
    public final void handleCustomSysAction(int type, CusSysContentBean content) {
        switch (type) {
            case 1:
            case 2:
                Navigator.openEditProfile$default(Navigator.INSTANCE, 0, 1, null);
                return;
            case 3:
                if (UserSession.INSTANCE.getGender() == 1) {
                    openVipCenter();
                    return;
                }
                return;
            case 4:
                Navigator.INSTANCE.openRealNameAuth();
                return;
            case 5:
                Navigator.INSTANCE.openHomeTab(2);
                return;
            case 6:
                Navigator.INSTANCE.openUserTaskCenter();
                return;
            case 7:
                Navigator.INSTANCE.openHomeTab(0);
                return;
            default:
                return;
        }
    }

    /**
     * Resets the stored count and then posts UnreadSysMsgEvent so subscribers refresh their
     * badges; initView calls this every time.
     */
    public final void clearUnreadBadge() {
        UserSession.INSTANCE.setUnreadSysMsgCount(0);
        EventBus.getDefault().post(new UnreadSysMsgEvent());
    }

    /**
     * Uses its own type numbering, separate from handleCustomSysAction: type 3 opens real-name
     * auth here but the VIP center there. Unlisted types do nothing.
     */
    public final void handleCustomSysContent(int type, CusSysContentBean content) {
        switch (type) {
            case 3:
                Navigator.INSTANCE.openRealNameAuth();
                return;
            case 4:
            case 5:
            case 6:
                Navigator.openEditProfile$default(Navigator.INSTANCE, 0, 1, null);
                return;
            case 7:
                RouteNavigator.navigate("/usercenter/AccostSettingActivity");
                return;
            case 8:
                Navigator.INSTANCE.openCustomSysPage();
                return;
            case 9:
                Navigator.INSTANCE.openRealNameVerify();
                return;
            case 10:
                Navigator.INSTANCE.openDynamic();
                return;
            case 17:
                // Prefers redirectUrl and uses url when it is blank. A non-blank target goes
                // through openAppLink; a blank one opens customer service.
                String target = content.getRedirectUrl();
                if (StringsKt.isBlank(target)) {
                    target = content.getUrl();
                }
                target.getClass();
                if (!StringsKt.isBlank(target)) {
                    openAppLink(target);
                    return;
                } else {
                    Navigator.openCustomerService$default(Navigator.INSTANCE, null, false, 3, null);
                    return;
                }
            case 18:
                // A positive uid wins; otherwise the trimmed targetUid is used. For example, uid 0
                // with targetUid " 42 " opens chat "42", and an empty result does nothing.
                Long uid = content.getUid();
                String toUserId = uid != null && uid > 0 ? String.valueOf(uid) : null;
                if (toUserId == null) {
                    String targetUid = content.getTargetUid();
                    targetUid.getClass();
                    toUserId = StringsKt.trim(targetUid).toString();
                    if (toUserId.length() <= 0) {
                        return;
                    }
                } else if (toUserId.length() == 0) {
                    return;
                }

                Navigator.INSTANCE.openChat(toUserId, "");
                return;
            case 20:
                // A null url counts as empty; only a non-empty trimmed url is opened.
                String appUrl = content.getUrl();
                appUrl = appUrl == null ? "" : StringsKt.trim(appUrl).toString();
                if (appUrl.length() > 0) {
                    openAppLink(appUrl);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int initContentView() {
        return ChatResources.ChatLayouts.fragment_system_msg;
    }

    /**
     * In inbox-only mode it replaces the parent's setup with a SelfImOfficialInboxPresenter over
     * chatInfo and hides the adapter's loading row, since this fragment supplies the list itself.
     */
    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean(INBOX_ONLY_KEY)) {
            chatView = baseView.findViewById(ChatResources.ChatIds.chat_view);
            chatView.initDefault();
            C2CChatPresenter selfImOfficialInboxPresenter = new SelfImOfficialInboxPresenter();
            selfImOfficialInboxPresenter.setChatInfo(chatInfo);
            setPresenter(selfImOfficialInboxPresenter);
            chatView.setPresenter(selfImOfficialInboxPresenter);
            RecyclerView.Adapter recyclerAdapter = chatView.getMessageLayout().getAdapter();
            MessageAdapter messageAdapter = recyclerAdapter instanceof MessageAdapter ? (MessageAdapter) recyclerAdapter : null;
            if (messageAdapter != null) {
                messageAdapter.hideLoading();
            }
        } else {
            super.initView();
        }
        if (chatView != null) {
            chatView.applyOfficialInboxTheme();
        }

        // Runs on both paths: clears the badge, wires message and entry clicks, then subscribes to
        // events.
        clearUnreadBadge();
        initData();
        bindEntryButtons();
        // The guard keeps a repeated initView from registering twice, which EventBus rejects.
        // Unregistering happens in onDestroy, not onDestroyView, so events can arrive with no
        // view; the handlers check isAdded or isResumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ImageView imageView = baseView.findViewById(ChatResources.ChatIds.iv_back);
        if (imageView != null) {
            imageView.setOnClickListener(v -> onBackClicked(this, v));
        }
        TextView kefuView = baseView.findViewById(ChatResources.ChatIds.tv_kefu);
        if (kefuView != null) {
            kefuView.setOnClickListener(SystemMsgFragment::onKefuClicked);
        }
        Bundle arguments2 = getArguments();
        // Only inbox-only mode wires retry: both the hint text and the retry view reload the
        // newest page.
        if (arguments2 != null && arguments2.getBoolean(INBOX_ONLY_KEY)) {
            View.OnClickListener refreshListener = v -> onRefreshClicked(this, v);
            TextView emptyHintView = baseView.findViewById(ChatResources.ChatIds.tv_empty_hint);
            if (emptyHintView != null) {
                emptyHintView.setOnClickListener(refreshListener);
            }
            TextView emptyRetryView = baseView.findViewById(ChatResources.ChatIds.tv_empty_retry);
            if (emptyRetryView != null) {
                emptyRetryView.setOnClickListener(refreshListener);
            }
        }
        if (chatView != null) {
            // The input bar is hidden, so the page cannot send messages.
            View inputLayout = chatView.getInputLayout();
            if (inputLayout != null) {
                inputLayout.setVisibility(View.GONE);
            }
        }
        if (chatView != null) {
            chatView.setTopAlignMessageWhenContentFits(true);
        }
        if (chatView != null) {
            MessageRecyclerView messageLayout = chatView.getMessageLayout();
            if (messageLayout != null) {
                // The listener is removed again in onDestroyView.
                messageLayout.addOnScrollListener(displayedListener);
                // With clipToPadding off, rows scroll through the 12dp top and 16dp bottom padding
                // instead of being cut at its edge.
                messageLayout.setClipToPadding(false);
                messageLayout.setPadding(messageLayout.getPaddingLeft(), ScreenUtil.dip2px(12f), messageLayout.getPaddingRight(), ScreenUtil.dip2px(16f));
            }
        }

        // System bar insets are applied as padding to the title bar when the layout has one,
        // otherwise to the message list.
        View header = baseView.findViewById(ChatResources.ChatIds.title_bar);
        if (header != null) {
            View targetView = baseView;
            targetView.getClass();
            SystemBarInsetHelper.apply(targetView, SystemBarInsetHelper.padding(header));
        } else if (chatView != null) {
            MessageRecyclerView messageLayout2 = chatView.getMessageLayout();
            if (messageLayout2 != null) {
                View targetView2 = baseView;
                targetView2.getClass();
                SystemBarInsetHelper.apply(targetView2, SystemBarInsetHelper.padding(messageLayout2));
            }
        }
    }

    /**
     * Switches on the code's hash and confirms each case with equals, so a matching hash with
     * different text does nothing. WALLET, VIP and WEEK_CARD act only for gender 1; unknown codes
     * are ignored.
     */
    public final void handleActionCode(String code) {
        boolean isMale = UserSession.INSTANCE.getGender() == 1;
        switch (code.hashCode()) {
            case -1881192140:
                if (code.equals("REPORT")) {
                    Navigator.INSTANCE.openReport();
                    return;
                }
                break;
            case -1741862919:
                if (code.equals("WALLET") && isMale) {
                    Navigator.INSTANCE.openWallet(0);
                    return;
                }
                break;
            case -1452217313:
                if (code.equals("DYNAMIC")) {
                    Navigator.INSTANCE.openDynamic();
                    return;
                }
                break;
            case 84989:
                if (code.equals("VIP") && isMale) {
                    openVipCenter();
                    return;
                }
                break;
            case 408556937:
                if (code.equals("PROFILE")) {
                    Navigator.openEditProfile$default(Navigator.INSTANCE, 0, 1, null);
                    return;
                }
                break;
            case 710306939:
                if (code.equals("WEEK_CARD") && isMale) {
                    Navigator.INSTANCE.openWeekCard(null);
                    return;
                }
                break;
            case 2302889:
                if (code.equals("KEFU")) {
                    Navigator.openCustomerService$default(Navigator.INSTANCE, null, false, 3, null);
                    return;
                }
                break;
            case 2567557:
                if (code.equals("TASK")) {
                    Navigator.INSTANCE.openUserTaskCenter();
                    return;
                }
                break;
        }
    }

    /**
     * Gender 0 sets isFemale and selects the first label and target of each pair; every other
     * gender value selects the second.
     */
    public final void bindEntryButtons() {
        boolean isFemale = UserSession.INSTANCE.getGender() == 0;
        TextView accostView = baseView.findViewById(ChatResources.ChatIds.tv_accost);
        if (accostView != null) {
            accostView.setOnClickListener(SystemMsgFragment::onAccostClicked);
        }
        TextView taskCenterView = baseView.findViewById(ChatResources.ChatIds.tv_task_center);
        if (taskCenterView != null) {
            taskCenterView.setText(isFemale ? "任务中心" : "任务领币");
            taskCenterView.setOnClickListener(SystemMsgFragment::onTaskCenterClicked);
        }
        TextView authCenterView = baseView.findViewById(ChatResources.ChatIds.tv_auth_center);
        if (authCenterView != null) {
            authCenterView.setText(isFemale ? "认证中心" : "会员特权");
            boolean female = isFemale;
            SystemMsgFragment systemMsgFragment = this;
            // The flag is captured when the buttons are bound, so a later gender change shows only
            // after the next initView.
            authCenterView.setOnClickListener(v -> onAuthOrVipClicked(female, systemMsgFragment, v));
        }
        TextView incomeView = baseView.findViewById(ChatResources.ChatIds.tv_income);
        if (incomeView != null) {
            incomeView.setText(isFemale ? "我的收益" : "金币充值");
            boolean female = isFemale;
            incomeView.setOnClickListener(v -> onIncomeOrRechargeClicked(female, v));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void msgLoadErrEvent(SysMsgErrBean msgErrBean) {
        msgErrBean.getClass();
        if (isAdded() && messagesBySequence.isEmpty()) {
            setEmptyState(true, "暂无官方通知", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Bumps the generation first so pending callbacks and posts become no-ops, then resets paging.
     * lastUserId and lastUserSign are kept. The adapter is emptied before super tears the view
     * down.
     */
    @Override
    public void onDestroyView() {
        viewGeneration++;
        loadInFlight = false;
        reloadPending = false;
        displayedIds.clear();
        messagesBySequence.clear();
        idToSequence.clear();
        oldestSequence = 0;
        hasMore = true;

        if (chatView != null) {
            MessageRecyclerView messageRecyclerView = chatView.getMessageLayout();
            if (messageRecyclerView != null) {
                messageRecyclerView.removeOnScrollListener(displayedListener);
            }
        }

        RecyclerView.Adapter recyclerAdapter = chatView != null && chatView.getMessageLayout() != null ? chatView.getMessageLayout().getAdapter() : null;
        MessageAdapter messageAdapter = recyclerAdapter instanceof MessageAdapter ? (MessageAdapter) recyclerAdapter : null;
        if (messageAdapter != null) {
            messageAdapter.setExternalSystemMessages(CollectionsKt.emptyList());
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the newest page on every resume, which also picks up messages that arrived while
        // paused.
        loadLatest$default(this, 0L, 1, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // The status bar style is applied after super so the view already exists.
        applyStatusBarStyle();
    }

    public final void openAppLink(String targetAction) {
        boolean isMale = UserSession.INSTANCE.getGender() == 1;
        if (StringsKt.startsWith(targetAction, "app://authcenter", false)) {
            Navigator.INSTANCE.openAuthCenter();
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://compileself", false)) {
            Navigator.openEditProfile$default(Navigator.INSTANCE, 0, 1, null);
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://taskcenter", false)) {
            Navigator.INSTANCE.openUserTaskCenter();
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://accost", false)) {
            Navigator.INSTANCE.openHomeTab(0);
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://kefu", false)) {
            Navigator.openCustomerService$default(Navigator.INSTANCE, null, false, 3, null);
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://vip", false)) {
            if (isMale) {
                openVipCenter();
            }
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://wallet", false)) {
            if (isMale) {
                Navigator.INSTANCE.openWallet(0);
            }
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://weekcard", false)) {
            if (isMale) {
                Navigator.INSTANCE.openWeekCard(null);
            }
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://realperson", false)) {
            Navigator.INSTANCE.openRealNameAuth();
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://realname", false)) {
            Navigator.INSTANCE.openRealNameVerify();
            return;
        }
        if (StringsKt.startsWith(targetAction, "app://dynamic", false)) {
            Navigator.INSTANCE.openDynamic();
            return;
        }
        Navigator.openWeb$default(Navigator.INSTANCE, targetAction, false, null, 6, null);
    }

    /**
     * Returns null when the payload cannot be turned into a message; the caller then skips that
     * entry.
     */
    public final TUIMessageBean buildMessage(String id, long createTime, String content) {
        // 毫秒换算为秒，且不小于 1
        long timeTag = RangesKt.coerceAtLeast(createTime / 1000L, 1L);
        Object parsedContent;
        try {
            // A payload without card content becomes a text message; otherwise it becomes a card
            // message of its card type.
            SelfImPayload selfImPayload = SelfImPayload.parser.parse(content);
            TUIMessageBean message;
            if (selfImPayload.getCardContent() == null) {
                message = new SelfImOfficialTextMessage(id, timeTag, selfImPayload.getText());
            } else {
                message = new SelfImOfficialCardMessage(id, timeTag, selfImPayload.getCardContent(), selfImPayload.getCardType());
            }
            parsedContent = message;
        } catch (Throwable th) {
            parsedContent = ResultKt.createFailure(th);
        }
        Throwable exception = (parsedContent instanceof Result.Failure ? ((Result.Failure) parsedContent).exception : null);
        // Fallback: reads the raw string as a JSON object and keeps its trimmed "text". A missing,
        // null or blank text yields null, and non-object JSON throws and also ends as null.
        if (exception != null) {
            try {
                JsonElement jsonSafe = JsonParser.parseString(content).getAsJsonObject().get("text");
                SelfImOfficialTextMessage fallbackMessage = null;
                String rawText = jsonSafe != null && !jsonSafe.isJsonNull() ? jsonSafe.getAsString() : null;
                String trimmedText = rawText != null ? StringsKt.trim(rawText).toString() : null;
                if (trimmedText != null && trimmedText.length() > 0) {
                    fallbackMessage = new SelfImOfficialTextMessage(id, timeTag, trimmedText);
                }
                parsedContent = fallbackMessage;
            } catch (Throwable th) {
                parsedContent = ResultKt.createFailure(th);
            }
        }

        return (TUIMessageBean) ((parsedContent instanceof Result.Failure) ? null : parsedContent);
    }

    /**
     * Does nothing unless the fragment is resumed and has a view; in that case no pending flag is
     * set either.
     */
    public final void loadMessages(long beforeSeq) {
        if (isResumed() && getView() != null) {
            // 加载进行中时，刷新请求延后到本次加载结束
            if (loadInFlight) {
                // While a load runs, a newest-page request is deferred and an older-page request
                // is dropped; scrolling will ask again later.
                if (beforeSeq == 0) {
                    reloadPending = true;
                    return;
                }
                return;
            }

            // Generation, user id and sign are captured so the callback can tell whether its
            // result still applies.
            long flowId = viewGeneration;
            String targetUserId = UserSession.INSTANCE.getUserId();
            String currentToken = UserSession.INSTANCE.getUserSign();
            // An account change clears the cache and the adapter before the request, so the
            // previous account's rows disappear at once. The first call also takes this path
            // unless the session id and sign are both empty.
            if (!Intrinsics.areEqual(targetUserId, lastUserId) || !Intrinsics.areEqual(currentToken, lastUserSign)) {
                lastUserId = targetUserId;
                lastUserSign = currentToken;
                messagesBySequence.clear();
                idToSequence.clear();
                displayedIds.clear();
                oldestSequence = 0;
                hasMore = true;
                RecyclerView.Adapter recyclerAdapter = chatView != null && chatView.getMessageLayout() != null ? chatView.getMessageLayout().getAdapter() : null;
                MessageAdapter messageAdapter = recyclerAdapter instanceof MessageAdapter ? (MessageAdapter) recyclerAdapter : null;
                if (messageAdapter != null) {
                    messageAdapter.setExternalSystemMessages(CollectionsKt.emptyList());
                }
            }

            // Set before fetching; only the callback for the same generation clears it again.
            loadInFlight = true;
            ImSystemMessageManager.INSTANCE.fetchHistory("system", beforeSeq, list -> onSystemMessagesLoaded(flowId, this, targetUserId, currentToken, beforeSeq, (List) list));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void systemInboxChanged(InboxChangedEvent payload) {
        payload.getClass();
        long targetUserId = payload.getUserId();
        Long currentUserId = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserId());
        if (currentUserId != null && targetUserId == currentUserId && isResumed()) {
            loadLatest$default(this, 0L, 1, null);
        }
    }

    /**
     * Reports only while resumed, and only for the account the cache was loaded for.
     */
    public final void reportVisibleRead() {
        if (isResumed() && Intrinsics.areEqual(lastUserId, UserSession.INSTANCE.getUserId()) && Intrinsics.areEqual(lastUserSign, UserSession.INSTANCE.getUserSign()) && chatView != null && chatView.getMessageLayout() != null) {
            MessageRecyclerView messageRecyclerView = chatView.getMessageLayout();
            RecyclerView.LayoutManager layoutManager = messageRecyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (linearLayoutManager != null) {
                RecyclerView.Adapter recyclerAdapter = messageRecyclerView.getAdapter();
                MessageAdapter messageAdapter = recyclerAdapter instanceof MessageAdapter ? (MessageAdapter) recyclerAdapter : null;
                if (messageAdapter != null) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Returns when there is no laid-out row (position -1) or the visible range is
                    // inconsistent.
                    if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < firstVisibleItemPosition) {
                        return;
                    }

                    // 从最后一个可见项往前找已展示的系统消息
                    String latestVisibleMessageId = null;
                    // Scans from the bottom up, so the newest shown inbox row wins. For example,
                    // with rows 3 to 7 visible, if row 7 is not in displayedIds but row 6 is, row
                    // 6's id is reported.
                    Iterator it = RangesKt.downTo(lastVisibleItemPosition, firstVisibleItemPosition).iterator();
                    while (it.hasNext()) {
                        TUIMessageBean itemAtPos = messageAdapter.getItem(((IntIterator) it).nextInt());
                        String id = itemAtPos != null ? itemAtPos.getId() : null;
                        if (id != null && displayedIds.contains(id)) {
                            latestVisibleMessageId = id;
                            break;
                        }
                    }
                    if (latestVisibleMessageId != null) {
                        // Exactly one id is reported per call: the bottom-most visible inbox
                        // message.
                        ImSystemMessageManager.INSTANCE.markDisplayed("system", latestVisibleMessageId);
                    }
                }
            }
        }
    }

    /**
     * Looks its views up by id on every call, so any of them may be missing.
     */
    public final void setEmptyState(boolean visible, String hintText, boolean showRefresh) {
        View emptyState = baseView.findViewById(ChatResources.ChatIds.layout_empty);
        TextView hintTextView = baseView.findViewById(ChatResources.ChatIds.tv_empty_hint);
        TextView refreshTextView = baseView.findViewById(ChatResources.ChatIds.tv_empty_retry);
        if (hintTextView != null) {
            // The text is set even when hiding, so the next time the view is shown it displays
            // this call's hint.
            hintTextView.setText(hintText);
        }

        if (emptyState != null) {
            emptyState.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Inside the container, the hint is always visible and the container controls
            // visibility; retry shows only when visible and showRefresh are both true.
            if (hintTextView != null) {
                hintTextView.setVisibility(View.VISIBLE);
            }
            if (refreshTextView != null) {
                refreshTextView.setVisibility(visible && showRefresh ? View.VISIBLE : View.GONE);
            }
        } else if (hintTextView != null) {
            hintTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Has no members; the marker constructor forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
