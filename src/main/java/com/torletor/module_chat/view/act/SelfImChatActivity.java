package com.torletor.module_chat.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcChatContract;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FunQuestionMessageBean;
import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.selfim.SelfImConnectionManager;
import com.torletor.lib_http.bean.AccountBalanceBean;
import com.torletor.lib_http.bean.ChatHeadBean;
import com.torletor.lib_http.bean.SelfImConversationBean;
import com.torletor.lib_http.bean.SelfImHistoryPageBean;
import com.torletor.lib_http.bean.SelfImMessageBean;
import com.torletor.lib_http.bean.SelfImRouteBean;
import com.torletor.lib_http.bean.SelfImSendBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.torletor.module_chat.R;
import com.torletor.module_chat.databinding.ChatActSelfImBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Call;
import retrofit2.Response;
import unnamed.ApiHolder;
import unnamed.AppInfo;
import unnamed.BusinessNoticeValidator;
import unnamed.ChatAudioBubble;
import unnamed.ChatMessageWrapper;
import unnamed.ImageBubble;
import unnamed.MediaSupport;
import unnamed.FirstRechargeBanner;
import unnamed.InputBar;
import unnamed.Navigator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RetrofitCallback;
import unnamed.RouteNavigator;
import unnamed.SelfImHistoryChangedEvent;
import unnamed.SelfImStore;
import unnamed.UserSession;

/**
 * The one-to-one chat screen of the self IM: it resolves the peer's route (a peer whose chats
 * run on Tencent IM goes to the chat details screen), shows the conversation's history, polls it
 * while shown and reads it again at each self-IM hint of a change, and sends text messages; its media composer sends photos, voice and game results.
 */
public final class SelfImChatActivity extends BaseActivity {

    /** One row of the message list: rows are ordered by sortKey, rows with a priority marker first among equals. */
    public interface ListRow {
        String itemKey();

        Object contentKey();

        long sortKey();

        String priorityMarker();

        ChatMessageWrapper.TimelineItem message();

        Map<String, ?> messageBody();
    }

    /** A message row; state is "" for a message from the server, SENDING or FAILED for an own one not confirmed yet. */
    static final class MessageRow implements ListRow {
        final ChatMessageWrapper.TimelineItem item;
        final String state;

        MessageRow(ChatMessageWrapper.TimelineItem item, String state) {
            this.item = item;
            this.state = state;
        }

        @Override
        public String itemKey() {
            return item.id;
        }

        @Override
        public Object contentKey() {
            return item.hashCode() + ":" + state;
        }

        @Override
        public long sortKey() {
            return item.sentAtMillis;
        }

        @Override
        public String priorityMarker() {
            return null;
        }

        @Override
        public ChatMessageWrapper.TimelineItem message() {
            return item;
        }

        @Override
        public Map<String, ?> messageBody() {
            return item.body;
        }
    }

    private ChatActSelfImBinding binding;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RowAdapter adapter = new RowAdapter();
    /** Own messages sent from this screen and not yet in the history, by client message id. */
    private final LinkedHashMap<String, MessageRow> outgoing = new LinkedHashMap<>();
    private ChatMessageWrapper timeline = new ChatMessageWrapper(new ArrayList<>(), false);
    private long ownUid;
    private long peerUid;
    private SelfImRouteBean route;
    private Call<?> historyCall;
    /** A read asked for while another was under way: that one may predate the change, so the history is read once more. */
    private boolean historyAgain;
    private boolean resumed;
    private final Runnable pollTask = this::loadHistory;
    private GiftBannerController giftBanner;
    /** The page chrome: quick replies, the peer video preview, the report and add-friend dialogs. */
    private SelfImChatChrome chrome;
    /** The recharge carousel (low balance, recharge, activity, first recharge, VIP), fed the coin balance on resume. */
    private FirstRechargeBanner firstRechargeBanner;
    /** The fun question: the question dialog, its sends and the answers found in the history. */
    private FunQuestionController funQuestion;
    /** The media composer: photos (also view-once), hold-to-talk voice, dice and finger-guessing, sent as drafts. */
    private SelfImChatController composer;
    /** The viewer of the conversation's burn-after-read photos: a received one is opened once, with its count-down. */
    private BurnAfterReadViewer burnViewer;
    /** The voice messages' downloads and durations. */
    private final AudioCache audioFiles = new AudioCache();
    private static final int REQUEST_FATE = 7301;
    /** The voice message that a row was last bound as playing ("" for none). */
    private String shownPlayingKey = "";
    /** The sequence up to which this page has marked the conversation read. */
    private long readMarked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.chat_act_self_im);
        Long own = StringsKt.toLongOrNull(UserSession.INSTANCE.getUid());
        String chatId = getIntent().getStringExtra("chatId");
        Long peer = chatId == null ? null : StringsKt.toLongOrNull(chatId);
        // Chatting with oneself or with an invalid id closes the screen.
        if (own == null || own <= 0 || peer == null || peer <= 0 || peer.longValue() == own.longValue()) {
            finish();
            return;
        }
        ownUid = own;
        peerUid = peer;
        UserSession.setCurrentChatId(chatId); // the chat open: no in-app notice of its messages
        EventBus.getDefault().register(this);
        String chatName = getIntent().getStringExtra("chatName");
        TextView title = findViewById(R.id.title_name);
        title.setText(chatName == null || chatName.isEmpty() ? chatId : chatName);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.title_more).setOnClickListener(v -> chrome.showMoreMenu());
        // Opens the fate calculation for this peer.
        findViewById(R.id.fate_entry).setOnClickListener(v -> startActivityForResult(
                new Intent(this, FateCalculationActivity.class).putExtra(FateCalculationActivity.EXTRA_TO_UID, chatId)
                        .putExtra(FateCalculationActivity.EXTRA_PEER_NAME, chatName), REQUEST_FATE));
        funQuestion = new FunQuestionController(this, ownUid, peerUid, () -> resumed && isActive(),
                () -> StringsKt.toLongOrNull(UserSession.INSTANCE.getUid()), settled -> {
                    if (settled) {
                        loadHistory();
                        adapter.notifyDataSetChanged(); // a question answered here shows its answer
                    }
                    return Unit.INSTANCE;
                });
        binding.getRoot().findViewById(R.id.fun_question_entry).setOnClickListener(v -> funQuestion.showQuestionDialog());
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(adapter);
        // The list shrunk (the 心动值 notice showed above it): its newest row stays in view, scrolled to after this layout.
        binding.messageList.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            if (b - t < oldB - oldT) v.post(() -> binding.messageList.scrollToPosition(adapter.getItemCount() - 1));
        });
        binding.composerView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.send_btn)
                .setOnClickListener(v -> sendText());
        giftBanner = new GiftBannerController(binding.getRoot(), ownUid, () -> new Pair<>(title.getText().toString(), ""), () -> resumed);
        chrome = new SelfImChatChrome(this, binding.getRoot(), ownUid, peerUid, this::isActive, () -> resumed,
                text -> {
                    sendText(text);
                    return Unit.INSTANCE;
                },
                () -> {
                    loadHistory();
                    chrome.getChatViewModel().loadUserChatInfo(chatId);
                    return Unit.INSTANCE;
                },
                blacklisted -> {
                    if (route != null) binding.subtitleText.setText(blacklisted ? "\u5df2\u5c06\u5bf9\u65b9\u62c9\u9ed1"
                            : route.getAcceptNewMessages() ? "" : "\u5bf9\u65b9\u6682\u4e0d\u63a5\u6536\u65b0\u6d88\u606f");
                    return Unit.INSTANCE;
                },
                () -> {
                    // The page's layout changed: the recharge banner takes its place again.
                    if (firstRechargeBanner != null) firstRechargeBanner.updateVisibility();
                    return Unit.INSTANCE;
                }, count -> Unit.INSTANCE, () -> {
                    // A tap on the peer's video preview plays that video whole.
                    ChatHeadBean head = chrome.getChatViewModel().getChatUserInfo().getValue();
                    if (head != null) Navigator.INSTANCE.openVideoPlayer(head.getVideoUrl());
                    return Unit.INSTANCE;
                }, () -> {
                    // The contact needs a warmer chat ("去升温解锁"): the text box takes the words that warm it.
                    EditText input = binding.composerView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.chat_message_input);
                    input.requestFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE);
        chrome.updateMode(false, false);
        firstRechargeBanner = new FirstRechargeBanner(this, binding.getRoot(), chrome.getChatViewModel(), () -> resumed, () -> {
            Navigator.INSTANCE.openRecharge();
            return Unit.INSTANCE;
        });
        // The banner is placed once it has a size (a balance may arrive before the first layout).
        binding.getRoot().findViewById(R.id.firstRechargeBanner).addOnLayoutChangeListener(
                (v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
                    if (r - l != oldR - oldL || b - t != oldB - oldT) firstRechargeBanner.updateVisibility();
                });
        // The peer's head (notice, add-friend, video preview) binds the chrome each time it loads.
        chrome.getChatViewModel().getChatUserInfo().observe(this, chrome::bindHead);
        chrome.getChatViewModel().loadUserChatInfo(chatId);
        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                chrome.setPlayerSuspended(newState);
            }
        });
        composer = new SelfImChatController(this, binding, new InputBar(binding.getRoot()), ownUid, peerUid, this::mediaScope,
                () -> {
                    if (composer != null) render(); // the draft's bubble follows its state
                    if (composer != null && !composer.playingKey.equals(shownPlayingKey)) { // the clip a row shows playing ended or changed
                        adapter.rebindPlaying(shownPlayingKey);
                        adapter.rebindPlaying(shownPlayingKey = composer.playingKey);
                    }
                    return Unit.INSTANCE;
                }, (clientMessageId, messageType, body, sent, failed) -> {
                    sendMedia(clientMessageId, messageType, body, sent, failed);
                    return Unit.INSTANCE;
                });
        burnViewer = new BurnAfterReadViewer(this, ownUid, peerUid, () -> {
            SelfImChatController.Scope scope = mediaScope();
            return scope == null ? null : new BurnAfterReadViewer.ViewScope(scope.version, scope.device);
        }, id -> CollectionsKt.firstOrNull(timelineItems(), item -> id.equals(item.id)), this::timelineItems, url -> null, () -> {
            adapter.notifyDataSetChanged(); // a photo's label follows its state
            return Unit.INSTANCE;
        });
        SelfImStore store = new SelfImStore(this, ownUid, peerUid);
        composer.runAsyncThenApply(() -> composer.restoreDraft(store), draft -> {
            composer.setDraft(draft);
            return Unit.INSTANCE;
        });
        // The route the chat provider resolved comes as a ticket, redeemed once; without one (or a stale one) it is requested.
        SelfImRouteBean admitted = SelfImRouteCache.INSTANCE.takeAdmission(getIntent().getStringExtra(SelfImRouteCache.TICKET_KEY),
                ownUid, UserSession.INSTANCE.getAccount(), peerUid, SelfImConnectionManager.INSTANCE.getVerifiedDeviceId());
        if (admitted != null) useRoute(admitted);
        else requestRoute();
    }

    /** A fate result shared from its screen (its image's path) is sent to the peer as an image. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String shared = data == null ? null : data.getStringExtra(FateCalculationActivity.EXTRA_RESULT_SHARE_PATH);
        if (requestCode == REQUEST_FATE && resultCode == RESULT_OK && shared != null) composer.sendResultImage(shared);
    }

    /** The media scope: the route's version on this verified device; null (no media) without either. */
    private SelfImChatController.Scope mediaScope() {
        String deviceId = SelfImConnectionManager.INSTANCE.getVerifiedDeviceId();
        return route == null || deviceId == null ? null : new SelfImChatController.Scope(route.getRouteVersion(), deviceId);
    }

    /** True (and says so) while the peer takes no new messages: media is then refused at the tap. */
    public boolean tryShowBlockedHint() {
        if (!canSendMedia()) return false;
        ToastUtils.showShort("\u5bf9\u65b9\u6682\u4e0d\u63a5\u6536\u65b0\u6d88\u606f");
        return true;
    }

    /** True while the peer takes no new messages: the media entries stay tappable to show why. */
    public boolean canSendMedia() {
        return route != null && !route.getAcceptNewMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (giftBanner != null) giftBanner.showNext();
        if (chrome != null) chrome.onResume();
        if (route != null) loadHistory();
        if (firstRechargeBanner != null) loadBalance();
    }

    @Override
    public void onPause() {
        resumed = false;
        if (giftBanner != null) giftBanner.reset();
        if (firstRechargeBanner != null) firstRechargeBanner.resetState();
        mainHandler.removeCallbacks(pollTask);
        super.onPause();
    }

    /** A self-IM hint of a change in this conversation (peer 0: in any) reads the history now, not at the next poll. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChanged(SelfImHistoryChangedEvent event) {
        if (event.getOwnerUid() == ownUid && (event.getPeerUid() == peerUid || event.getPeerUid() == 0L) && resumed) loadHistory();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (String.valueOf(peerUid).equals(UserSession.currentChatId)) UserSession.setCurrentChatId("");
        mainHandler.removeCallbacks(pollTask);
        if (composer != null) composer.destroy();
        if (burnViewer != null) burnViewer.destroy();
        audioFiles.release();
        if (historyCall != null) historyCall.cancel();
        if (chrome != null) chrome.release();
        super.onDestroy();
    }

    private boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    private void showHint(String text) {
        binding.hintText.setText(text);
        binding.hintText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Reads the coin balance off the main thread and hands it to the recharge banner. */
    private void loadBalance() {
        new Thread(() -> {
            AccountBalanceBean balance;
            try {
                balance = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> FetchAccountBalanceKt.fetchAccountBalance(continuation));
            } catch (InterruptedException e) {
                return;
            }
            mainHandler.post(() -> {
                if (balance != null && isActive()) firstRechargeBanner.setBalance(balance.getCoin());
            });
        }, "chat-balance").start();
    }

    private void requestRoute() {
        ApiHolder.INSTANCE.getApi()
                .getSelfImRoute(peerUid, SelfImConnectionManager.INSTANCE.getVerifiedDeviceId())
                .enqueue(new RetrofitCallback<ResponseMsg<SelfImRouteBean>>() {
                    @Override
                    public void handleResponse(Call<ResponseMsg<SelfImRouteBean>> call,
                                               Response<ResponseMsg<SelfImRouteBean>> response) {
                        if (!isActive()) return;
                        ResponseMsg<SelfImRouteBean> body = response.body();
                        SelfImRouteBean data = body == null || body.code != 200 ? null : body.data;
                        try {
                            if (data == null) throw new IllegalArgumentException();
                            ChatMessageWrapper.recordRoute(ownUid, peerUid, data.getOwnerUid(), data.getPeerUid(),
                                    data.getProtocolVersion(), data.getChatProvider(), data.getState(),
                                    data.getRouteVersion(), data.getAcceptNewMessages());
                        } catch (IllegalArgumentException e) {
                            showHint("\u804a\u5929\u72b6\u6001\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u8bd5");
                            return;
                        }
                        if (!"OPENFIRE".equals(data.getChatProvider())) {
                            // This peer's chats run on Tencent IM: the chat details screen takes the same extras.
                            Map<String, Object> extras = new LinkedHashMap<>();
                            extras.put("chatType", 1);
                            extras.put("chatId", String.valueOf(peerUid));
                            extras.put("chatName", getIntent().getStringExtra("chatName"));
                            RouteNavigator.navigate("/chat/TencentChatDetailsActivity", extras);
                            finish();
                            return;
                        }
                        useRoute(data);
                    }

                    @Override
                    public void handleFailure(Call<ResponseMsg<SelfImRouteBean>> call, Throwable throwable) {
                        if (isActive()) showHint("\u7f51\u7edc\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u8bd5");
                    }
                });
    }

    private void useRoute(SelfImRouteBean data) {
        route = data;
        composer.notifyUiChanged(); // the media scope is known now
        binding.subtitleText.setText(data.getAcceptNewMessages() ? ""
                : "\u5bf9\u65b9\u6682\u4e0d\u63a5\u6536\u65b0\u6d88\u606f");
        loadHistory();
    }

    /** Reads the whole history page by page, then renders it and schedules the next poll. */
    private void loadHistory() {
        mainHandler.removeCallbacks(pollTask);
        if (historyCall != null) historyAgain = true;
        if (historyCall != null || route == null || !isActive()) return;
        historyAgain = false;
        loadPage(0L, new ArrayList<>());
    }

    private void loadPage(long afterSequence, List<ChatMessageWrapper.TimelineItem> items) {
        Call<ResponseMsg<SelfImHistoryPageBean>> call = ApiHolder.INSTANCE.getApi().getMessages(peerUid, afterSequence, 50);
        historyCall = call;
        call.enqueue(new RetrofitCallback<ResponseMsg<SelfImHistoryPageBean>>() {
            @Override
            public void handleResponse(Call<ResponseMsg<SelfImHistoryPageBean>> call,
                                       Response<ResponseMsg<SelfImHistoryPageBean>> response) {
                if (historyCall != call || !isActive()) return;
                ResponseMsg<SelfImHistoryPageBean> body = response.body();
                SelfImHistoryPageBean page = body == null || body.code != 200 ? null : body.data;
                // A page of another conversation, or one that does not move forward, ends the read.
                if (page == null || page.getOwnerUid() != ownUid || page.getPeerUid() != peerUid
                        || page.getHasMore() && page.getNextSequence() <= afterSequence) {
                    historyCall = null;
                    schedulePoll();
                    return;
                }
                for (SelfImMessageBean message : page.getMessages()) {
                    if (!"MESSAGE".equals(message.getEventType())) continue;
                    items.add(new ChatMessageWrapper.TimelineItem(message.getMessageId(), message.getSequence(),
                            message.getEventSequence(), message.getEventType(), message.getFromUid(),
                            message.getToUid(), message.getMessageType(), message.getRevoked(),
                            message.getRevoked() ? null : message.getBody(), message.getSentAtMillis()));
                }
                if (page.getHasMore()) {
                    loadPage(page.getNextSequence(), items);
                    return;
                }
                historyCall = null;
                timeline = new ChatMessageWrapper(items, true);
                render();
                giftBanner.onGiftList(items);
                funQuestion.onHistoryLoaded(items);
                chrome.onMessagesLoaded(items);
                markRead(CollectionsKt.lastOrNull(items));
                schedulePoll();
                if (historyAgain) loadHistory();
            }

            @Override
            public void handleFailure(Call<ResponseMsg<SelfImHistoryPageBean>> call, Throwable throwable) {
                if (historyCall != call) return;
                historyCall = null;
                schedulePoll();
                if (historyAgain) loadHistory();
            }
        });
    }

    /** Her messages shown: the conversation is read up to the newest one (retried at the next read when refused). */
    private void markRead(ChatMessageWrapper.TimelineItem newest) {
        if (newest == null || !resumed || newest.primaryOrder <= readMarked) return;
        readMarked = newest.primaryOrder;
        ApiHolder.INSTANCE.getApi().markConversationRead(peerUid, Collections.singletonMap("displayedMessageId", newest.id))
                .enqueue(new RetrofitCallback<ResponseMsg<SelfImConversationBean>>() {
                    @Override
                    public void handleResponse(Call<ResponseMsg<SelfImConversationBean>> call,
                                               Response<ResponseMsg<SelfImConversationBean>> response) {
                        if (response.body() == null || response.body().code != 200) readMarked = 0;
                    }

                    @Override
                    public void handleFailure(Call<ResponseMsg<SelfImConversationBean>> call, Throwable throwable) {
                        readMarked = 0;
                    }
                });
    }

    private void schedulePoll() {
        if (!resumed || route == null || !isActive()) return;
        mainHandler.postDelayed(pollTask, RangesKt.coerceIn(route.getPollSeconds(), 10, 300) * 1000L);
    }

    private void sendText() {
        EditText input = binding.composerView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.chat_message_input);
        if (sendText(input.getText().toString())) input.setText("");
    }

    /** Sends a text typed in or picked from the quick replies; false when it can't be sent now. */
    private boolean sendText(String text) {
        if (route == null || StringsKt.isBlank(text)) return false;
        if (!route.getAcceptNewMessages()) {
            ToastUtils.showShort("\u5bf9\u65b9\u6682\u4e0d\u63a5\u6536\u65b0\u6d88\u606f");
            return false;
        }
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        send(UUID.randomUUID().toString(), "TEXT", body, () -> chrome.onMessageSent(text), () -> { });
        return true;
    }

    /** Sends a media draft the composer has uploaded: its body is the uploaded media (id, url, size, view-once). */
    private void sendMedia(String clientMessageId, String messageType, JsonObject body, Function0<Unit> sent,
                           Function0<Unit> failed) {
        if (route == null) {
            failed.invoke();
            return;
        }
        // Sent, the draft retires from its store before the composer takes the next one.
        send(clientMessageId, messageType, body, () -> composer.runAsyncThenApply(() -> {
            composer.repository.deleteDraft(clientMessageId);
            return Unit.INSTANCE;
        }, unit -> sent.invoke()), failed::invoke);
    }

    private void send(String clientMessageId, String messageType, JsonObject body, Runnable onSent, Runnable onFailed) {
        long routeVersion = route.getRouteVersion();
        JsonObject request = new JsonObject();
        request.addProperty("toUid", peerUid);
        request.addProperty("clientMessageId", clientMessageId);
        request.addProperty("routeVersion", routeVersion);
        request.addProperty("platform", "ANDROID");
        request.addProperty("clientVersion", AppInfo.getVersionCode(this));
        request.addProperty("protocolVersion", 1);
        request.addProperty("messageType", messageType);
        request.add("body", body);
        @SuppressWarnings("unchecked")
        Map<String, ?> bodyMap = new Gson().fromJson(body, Map.class);
        ChatMessageWrapper.TimelineItem pending = new ChatMessageWrapper.TimelineItem(clientMessageId, 0L, 0L,
                "MESSAGE", ownUid, peerUid, messageType, false, bodyMap, System.currentTimeMillis());
        outgoing.put(clientMessageId, new MessageRow(pending, "SENDING"));
        render();
        ApiHolder.INSTANCE.getApi().sendMessage(request).enqueue(new RetrofitCallback<ResponseMsg<SelfImSendBean>>() {
            @Override
            public void handleResponse(Call<ResponseMsg<SelfImSendBean>> call, Response<ResponseMsg<SelfImSendBean>> response) {
                if (!isActive()) return;
                ResponseMsg<SelfImSendBean> msg = response.body();
                SelfImSendBean receipt = msg == null || msg.code != 200 ? null : msg.data;
                if (receipt == null || !SelfRtcChatContract.INSTANCE.receiptMatches(ownUid, peerUid, clientMessageId,
                        routeVersion, "", receipt) || "REJECTED".equals(receipt.getStatus())) {
                    String reason = receipt != null && receipt.getRejectionReason() != null ? receipt.getRejectionReason()
                            : msg != null && msg.msg != null && !msg.msg.isEmpty() ? msg.msg
                            : "\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
                    ToastUtils.showShort(reason);
                    outgoing.put(clientMessageId, new MessageRow(pending, "FAILED"));
                    render();
                    onFailed.run();
                    return;
                }
                // The message now stands in the history under its server id.
                outgoing.remove(clientMessageId);
                onSent.run();
                loadHistory();
            }

            @Override
            public void handleFailure(Call<ResponseMsg<SelfImSendBean>> call, Throwable throwable) {
                if (!isActive()) return;
                outgoing.put(clientMessageId, new MessageRow(pending, "FAILED"));
                render();
                onFailed.run();
            }
        });
    }

    private List<ChatMessageWrapper.TimelineItem> timelineItems() {
        List<ChatMessageWrapper.TimelineItem> items = new ArrayList<>();
        for (ChatMessageWrapper.Item item : timeline.getItems()) items.add((ChatMessageWrapper.TimelineItem) item);
        return items;
    }

    private void render() {
        List<ListRow> rows = new ArrayList<>();
        for (ChatMessageWrapper.Item item : timeline.getItems()) {
            rows.add(new MessageRow((ChatMessageWrapper.TimelineItem) item, ""));
        }
        rows.addAll(outgoing.values());
        // The composer's draft not yet sent: a photo or a voice message, failed while its send failed.
        ImageBubble imageDraft = composer.imageBubble();
        ChatAudioBubble audioDraft = composer.audioBubble();
        String draftId = imageDraft != null ? imageDraft.clientMessageId : audioDraft != null ? audioDraft.clientMessageId : null;
        if (draftId != null && !outgoing.containsKey(draftId)) {
            rows.add(new MessageRow(new ChatMessageWrapper.TimelineItem(draftId, 0L, 0L, "MESSAGE", ownUid, peerUid,
                    imageDraft != null ? "IMAGE" : "AUDIO", false, null, imageDraft != null ? imageDraft.createdAtMillis
                    : audioDraft.createdAtMillis), (imageDraft != null ? imageDraft.failed : audioDraft.failed) ? "FAILED" : "SENDING"));
        }
        rows = CollectionsKt.sortedWith(rows, new ChainedNullableComparator<>(new TComparator<>()));
        // "No messages yet" only once the history has been read: before that the conversation may hold some.
        if (timeline.isComplete()) showHint(rows.isEmpty() ? "\u8fd8\u6ca1\u6709\u6d88\u606f\uff0c\u6253\u4e2a\u62db\u547c\u5427" : "");
        boolean atBottom = !binding.messageList.canScrollVertically(1);
        adapter.submit(rows);
        if (!rows.isEmpty() && atBottom) binding.messageList.scrollToPosition(rows.size() - 1);
    }

    /**
     * Binds each row through the row holder: text, the peer's and own photos as their pictures, a voice message with its
     * duration (a tap plays it), a burn-after-read photo under its cover, a fun question as its card, a revoked one as a tip.
     */
    final class RowAdapter extends RecyclerView.Adapter<SelfImMessageHolder> {
        private List<ListRow> rows = new ArrayList<>();

        void submit(List<ListRow> newRows) {
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new RowDiffCallback(rows, newRows));
            rows = newRows;
            diff.dispatchUpdatesTo(this);
        }

        /** Rebinds the voice rows that key plays: a draft's by its id, a sent one's by its URL or its own clip's id. */
        void rebindPlaying(String key) {
            for (int i = 0; i < rows.size() && !key.isEmpty(); i++) {
                ChatMessageWrapper.TimelineItem item = ((MessageRow) rows.get(i)).item;
                Object url = item.body == null ? null : item.body.get("url");
                if (key.equals(item.id) || key.equals(url) || key.equals(composer.audioUrlByKey.get(url))) notifyItemChanged(i);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public SelfImMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The rows are the chat kit's: its theme gives their text colours.
            return new SelfImMessageHolder(new FrameLayout(new ContextThemeWrapper(parent.getContext(),
                    com.tencent.qcloud.tuikit.tuichat.R.style.TUIChatLightTheme)));
        }

        @Override
        public void onBindViewHolder(@NonNull SelfImMessageHolder holder, int position) {
            MessageRow row = (MessageRow) rows.get(position);
            ChatMessageWrapper.TimelineItem item = row.item;
            boolean own = item.fromUid == ownUid;
            String url = item.body != null && item.body.get("url") instanceof String ? (String) item.body.get("url") : null;
            // A draft (no body yet) is keyed by its client message id, a sent message by its URL.
            String mediaKey = url == null ? item.id : url;
            boolean image = !item.revoked && "IMAGE".equals(item.messageType) && !burnViewer.isBurnCandidate(item);
            holder.setImageKey(image ? mediaKey : null);
            holder.bindMessageWithDefaults(own, item.revoked, false, false);
            holder.bubbleLayout.setOnClickListener(null);
            if (item.revoked) {
                holder.showPlainTip("\u6d88\u606f\u5df2\u64a4\u56de", null);
                return;
            }
            if ("QUESTION".equals(BusinessNoticeValidator.resolveAction(item.messageType, item.body, item.fromUid, item.toUid))) {
                // The answered record, once known, else the question as sent; the receiver answers by an option.
                FunQuestionMessageBean question = funQuestion.getQuestionMessage(BusinessNoticeValidator.parseRecordId(item.body));
                if (question == null) question = FunQuestionMessageBean.fromBusinessContent(
                        new Gson().toJson(BusinessNoticeValidator.extractContent(item.body)));
                holder.bindQuestion(question, ownUid, (id, optionId) -> {
                    funQuestion.submitAnswer(id, optionId);
                    return Unit.INSTANCE;
                });
            } else if (burnViewer.isBurnCandidate(item)) {
                holder.showPrivatePhoto(own, burnViewer.buildCard(item));
                holder.bubbleLayout.setOnClickListener(v -> burnViewer.openViewer(item));
            } else if (image) {
                // An own photo of this session from its bytes (a game result from its picture), another from its URL.
                String clientId = url == null ? item.id : composer.imageUrlByKey.get(url);
                MediaSupport.MediaPayload cached = clientId == null ? null : composer.findImageCache(clientId);
                int resId = clientId == null ? 0 : composer.getImageResId(clientId);
                holder.showImageLoading();
                holder.bindImage(resId != 0 ? Integer.valueOf(resId) : cached != null ? cached : url);
                if (cached != null) holder.bubbleLayout.setOnClickListener(v -> composer.showCachedImage(clientId));
            } else if ("AUDIO".equals(item.messageType)) {
                String clientId = url == null ? item.id : composer.audioUrlByKey.get(url);
                Integer seconds = composer.getCachedDuration(clientId != null ? clientId : item.id);
                if (seconds == null && url != null) seconds = AudioCache.Companion.lookupSeconds(item.id, url); // kept by its URL
                if (seconds == null && url != null) audioFiles.fetchSeconds(item.id, url, s -> {
                    mainHandler.post(adapter::notifyDataSetChanged); // the row shows it, past this bind
                    return Unit.INSTANCE;
                });
                holder.bindAudioMessage(own);
                holder.setAudioDuration(seconds);
                boolean playing = mediaKey.equals(composer.playingKey) || clientId != null && clientId.equals(composer.playingKey);
                if (playing) shownPlayingKey = composer.playingKey;
                holder.updateAudioPlaying(playing, false);
                holder.bubbleLayout.setOnClickListener(v -> playAudio(clientId, url));
            } else {
                holder.getBodyText().setText(item.text());
            }
            holder.setMessageText("SENDING".equals(row.state) ? "\u53d1\u9001\u4e2d"
                    : "FAILED".equals(row.state) ? "\u53d1\u9001\u5931\u8d25" : "");
        }
    }

    /** Plays a voice message: an own one of this session from its bytes, another downloaded from its URL first. */
    private void playAudio(String clientId, String url) {
        if (clientId != null && composer.audioCache.containsKey(clientId) || url == null) {
            composer.playAudio(clientId);
        } else {
            audioFiles.fetchBytes(url, true, audio -> {
                if (audio == null || !isActive()) return Unit.INSTANCE;
                try {
                    composer.cacheAudio(url, new MediaSupport.MediaPayload(audio.getPayload(), "AUDIO",
                            StringsKt.substringAfterLast(url, '.', "m4a")));
                } catch (Exception e) {
                    return Unit.INSTANCE;
                }
                composer.playAudio(url);
                return Unit.INSTANCE;
            });
        }
        adapter.notifyDataSetChanged(); // the playing row shows it
    }

    /** Keeps the last page of a user's dynamics handed to it (RelayCompleteFunction) and whether more follow. */
    public static final class Holder {
        public ResponseMsg<com.torletor.lib_http.bean.DynaListBean> page;
        public boolean hasNext;

        public void complete(ResponseMsg<com.torletor.lib_http.bean.DynaListBean> page, boolean hasNext) {
            this.page = page;
            this.hasNext = hasNext;
        }
    }
}
