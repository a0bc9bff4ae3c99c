/*
 * Routes a tapped offline-push notification, arriving as an Intent or as an ext JSON string, to a
 * private chat, to call recovery or to a fallback chat. SelfRtcPush and PushIntentChecker get an
 * early claim. The two handleOffline entry points can also restart LaunchActivity with the payload
 * when no activity, or LaunchActivity itself, is on top. The rest branches on IM login status and
 * on UserSession login. Parsed beans go through dispatchBean, where action 1 opens a C2C chat and
 * action 2 runs recoverCall's timed attempts. Without a bean, intent markers or routeFallback pick
 * the target.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.torletor.lib_center.call.AppCallKitFacade;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.ralbelia.pei.LaunchActivity;
import com.ralbelia.pei.pushim.TIMAppService;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 离线推送点击后的统一路由收口。
 */
public class PushClickRouter {
    /**
     * TAG marks the summary click logs and is what getTag returns; TRACE_TAG marks the
     * step-by-step trace lines written along the routing paths.
     */
    public static final String TAG = "iba";
    public static final String TRACE_TAG = "PUSH_CLICK_TRACE";
    // 不作为私聊对象打开的会话 ID
    public static final Set<String> SKIPPED_CHAT_IDS = new HashSet<>(Arrays.asList("system", "look", "dynamic"));

    // 恢复通话的重试延迟（毫秒）
    public static final long[] RECOVER_DELAYS = new long[]{0L, 1200L, 2600L, 4200L};

    public static String pendingExt = null;

    /**
     * Called only after a click has parsed into a bean while IM is logged in. cancelAll removes
     * every notification this app has posted, and a null service lookup is skipped.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Reads any extra type through String.valueOf and trims it, so an int extra 2 becomes "2" and
     * " 1 " becomes "1". A null intent, absent extras, an empty key or a missing value all yield
     * "", which callers test with TextUtils.isEmpty rather than against null.
     */
    public static String getExtraString(Intent intent, String key) {
        if (intent == null || intent.getExtras() == null || TextUtils.isEmpty(key)) {
            return "";
        }
        Object value = intent.getExtras().get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    /**
     * Log-only summary; extras are listed by key set, so their values never reach the trace.
     */
    public static String describeIntent(Intent intent) {
        if (intent == null) {
            return "intent=null";
        }
        BaseBundle extras = intent.getExtras();
        return "action=" + intent.getAction() +
                "|data=" + intent.getDataString() +
                "|extras=" + (extras == null ? "null" : extras.keySet());
    }

    public static String describeBean(OfflineMessageBean bean) {
        if (bean == null) {
            return "bean=null";
        }
        return "bean{action=" + bean.action +
                ",sender=" + bean.sender +
                ",nickname=" + bean.nickname +
                ",chatType=" + bean.chatType + "}";
    }

    /**
     * Broad check used only to decide whether handleIntent should still try routeFallback after no
     * bean and no marker matched. Any of these counts: a pushscheme or agoo data scheme in any
     * case, any of the listed extras, or either fallback marker.
     */
    public static boolean looksLikePushIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            if ("pushscheme".equalsIgnoreCase(scheme) || "agoo".equalsIgnoreCase(scheme)) {
                return true;
            }
        }
        return intent.hasExtra("ext")
                || intent.hasExtra("notificationIntentKey")
                || intent.hasExtra("ext")
                || intent.hasExtra("entity")
                || intent.hasExtra("offlinePushIntentData")
                || isCallFallbackIntent(intent)
                || isC2cFallbackIntent(intent);
    }

    /**
     * Call marker: source tim_call_fallback in any case, or action exactly "2" after trimming,
     * together with at least one non-blank inviteID, roomId/room_id or callType. Example: action=2
     * with only room_id=r1 passes; action=2 alone fails.
     */
    public static boolean isCallFallbackIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if ("tim_call_fallback".equalsIgnoreCase(getExtraString(intent, "source"))) {
            return true;
        }
        String action = getExtraString(intent, "action");
        String inviteId = getExtraString(intent, "inviteID");
        String roomId = getExtraString(intent, "roomId");
        // room_id is read only when roomId is missing or blank.
        if (TextUtils.isEmpty(roomId)) {
            roomId = getExtraString(intent, "room_id");
        }
        String callType = getExtraString(intent, "callType");
        return "2".equals(action) && (!TextUtils.isEmpty(inviteId)
                || !TextUtils.isEmpty(roomId)
                || !TextUtils.isEmpty(callType));
    }

    /**
     * Chat marker: source tim_c2c, or action "1" with a sender taken from fromUid or else sender,
     * and chatType empty or "1". Example: action=1, sender=u1, chatType=2 fails; the same intent
     * with chatType absent passes.
     */
    public static boolean isC2cFallbackIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if ("tim_c2c".equalsIgnoreCase(getExtraString(intent, "source"))) {
            return true;
        }
        String action = getExtraString(intent, "action");
        String fromUid = getExtraString(intent, "fromUid");
        if (TextUtils.isEmpty(fromUid)) {
            fromUid = getExtraString(intent, "sender");
        }
        String chatType = getExtraString(intent, "chatType");
        return "1".equals(action)
                && !TextUtils.isEmpty(fromUid)
                && (TextUtils.isEmpty(chatType) || "1".equals(chatType));
    }

    /**
     * 处理通过 Intent 传入的推送点击。
     */
    public static void handleOfflineIntent(Intent intent, OfflineCallback callback) {
        // When this starts LaunchActivity, the click is fully handed over: nothing below runs and
        // callback is never called.
        if (launchFromIntent(intent)) {
            return;
        }
        // This line is reached with no top activity only when launchFromIntent declined for a null
        // intent or a null app context, since an empty stack otherwise counts as the launch
        // screen.
        boolean hasActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null;
        handleIntent(intent, callback, hasActivity);
    }

    /**
     * 按已有 Activity 的情况处理推送点击 Intent。
     */
    public static void handleIntentForced(Intent intent, OfflineCallback callback) {
        // Skips the launch hand-off and claims an activity exists, so the logged-out branch never
        // navigates home first.
        handleIntent(intent, callback, true);
    }

    /**
     * callback is only ever called with true: on the SelfRtcPush and PushIntentChecker claims, and
     * when a bean parses while IM is logged in. Every other outcome, including the delayed
     * logged-out work and the marker fallbacks, leaves it uncalled.
     */
    public static void handleIntent(Intent intent, OfflineCallback callback, boolean hasActivity) {
        if (SelfRtcPush.isSelfRtcIntent(intent)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        if (PushIntentChecker.isPushIntent(intent)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        Context context = TIMAppService.getAppContext();
        Logger4.i(TAG, "消息通知点击_handleOfflinePush_intent| " + intent);
        boolean likelyPushIntent = looksLikePushIntent(intent);
        // This read only feeds the trace line; the branch below queries the status again.
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        Logger4.i(TRACE_TAG, "handle_intent_start" +
                "|loginStatus=" + loginStatus +
                "|isLogin=" + UserSession.INSTANCE.isLogin() +
                "|likelyPush=" + likelyPushIntent +
                "|intent=" + describeIntent(intent));
        // The IM login status picks the branch. Within the logged-out branch, the app-level
        // UserSession login then decides between the login page and a delayed dispatch.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            // With neither IM nor the app session logged in, the click is dropped in favour of the
            // login page, and the intent is never parsed.
            if(!UserSession.INSTANCE.isLogin()){
                Logger4.w(TRACE_TAG, "handle_intent_logout_not_login_to_login_page");
                Navigator.INSTANCE.openLoginChannel();
                return;
            }
            // IM 未登录：没有页面时先进入首页，再延迟分发
            if (!hasActivity) {
                Navigator.INSTANCE.enterHomeDefault();
            } else {
                Logger4.i(TRACE_TAG, "handle_intent_logout_skip_duplicate_home");
            }
            // First match wins: bean, then call marker, then chat marker, then the push-like
            // heuristic. Each runs 500 ms later, the generic fallback 650 ms, after any home
            // navigation requested above. An intent that matches none of them is ignored.
            OfflineMessageBean bean = OfflineMessageParser.parseIntent(intent);
            Logger4.i(TRACE_TAG, "handle_intent_logout_parse|" + describeBean(bean));
            if (bean != null) {
                ThreadExecutors.executeDelayed(() -> dispatchBean(bean), 500);
            } else if (isCallFallbackIntent(intent)) {
                Logger4.w(TRACE_TAG, "handle_intent_logout_call_marker_query");
                ThreadExecutors.executeDelayed(() -> recoverCall("intent_call_marker_logout"), 500);
            } else if (isC2cFallbackIntent(intent)) {
                // tryOpenChatFromIntent declines for an empty sender or one in SKIPPED_CHAT_IDS,
                // and only then does routeFallback run.
                ThreadExecutors.executeDelayed(() -> {
                    if (!tryOpenChatFromIntent(intent)) {
                        Logger4.w(TRACE_TAG, "handle_intent_logout_chat_marker_fallback");
                        routeFallback("intent_chat_marker_logout");
                    }
                }, 500);
            } else if (likelyPushIntent) {
                Logger4.w(TRACE_TAG, "handle_intent_logout_no_bean_try_fallback");
                ThreadExecutors.executeDelayed(() -> routeFallback("intent_no_ext_logout"), 650);
            }
            return;
        } else {
            // IM 已登录：直接解析并分发
            OfflineMessageBean bean = OfflineMessageParser.parseIntent(intent);
            Logger4.i(TRACE_TAG, "handle_intent_login_parse|" + describeBean(bean));
            if (bean != null) {
                if (callback != null) {
                    callback.onResult(true);
                }
                cancelAllNotifications(context);
                dispatchBean(bean);
            } else if (isCallFallbackIntent(intent)) {
                Logger4.w(TRACE_TAG, "handle_intent_login_call_marker_query");
                recoverCall("intent_call_marker_login");
            } else if (isC2cFallbackIntent(intent)) {
                if (!tryOpenChatFromIntent(intent)) {
                    Logger4.w(TRACE_TAG, "handle_intent_login_chat_marker_fallback");
                    routeFallback("intent_chat_marker_login");
                }
            } else if (likelyPushIntent) {
                Logger4.w(TRACE_TAG, "handle_intent_login_no_bean_try_fallback");
                routeFallback("intent_no_ext_login");
            }
            return;
        }
    }

    /**
     * 处理推送通过扩展字段携带的 JSON（ext）。
     */
    public static void handleOfflineExt(String ext, OfflineCallback callback) {
        // Payloads that SelfRtcPush or PushIntentChecker accept are checked before the empty-ext
        // test below. Each is re-launched through LaunchActivity when on the launch screen;
        // otherwise it is handed to that class and callback is given true.
        if (SelfRtcPush.isValidJsonPayload(ext)) {
            if (launchFromExt(ext)) {
                return;
            }
            SelfRtcPush.isSelfRtcJson(ext);
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        if (PushIntentChecker.isPushMessage(ext)) {
            if (launchFromExt(ext)) {
                return;
            }
            PushIntentChecker.parseAndHandle(ext);
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        Logger4.i(TAG, "消息通知点击_handleOfflinePush_ext| " + ext);
        Context context = TIMAppService.getAppContext();
        Logger4.i(TRACE_TAG, "handle_ext_start" +
                "|loginStatus=" + V2TIMManager.getInstance().getLoginStatus() +
                "|isLogin=" + UserSession.INSTANCE.isLogin() +
                "|extLen=" + (TextUtils.isEmpty(ext) ? 0 : ext.length()));
        // An empty ext stops here without touching callback.
        if (TextUtils.isEmpty(ext)) {
            Logger4.w(TRACE_TAG, "handle_ext_skip_empty");
            return;
        }
        if (launchFromExt(ext)) {
            return;
        }
        // IM 未登录
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            if(UserSession.INSTANCE.isLogin()) {
                OfflineMessageBean bean = OfflineMessageParser.parseExt(ext);
                Logger4.i(TRACE_TAG, "handle_ext_logout_parse|" + describeBean(bean));
                if (bean != null) {
                    dispatchBean(bean);
                } else {
                    Logger4.w(TRACE_TAG, "handle_ext_logout_no_bean_try_fallback");
                    ThreadExecutors.executeDelayed(() -> routeFallback("ext_invalid_logout"), 650);
                }
            }else{
                Logger4.w(TRACE_TAG, "handle_ext_logout_not_login_to_login_page");
                Navigator.INSTANCE.openLoginChannel();
            }
            return;
        } else {
            // IM 已登录：直接解析并分发
            OfflineMessageBean bean = OfflineMessageParser.parseExt(ext);
            Logger4.i(TRACE_TAG, "handle_ext_login_parse|" + describeBean(bean));
            if (bean != null) {
                if (callback != null) {
                    callback.onResult(true);
                }
                cancelAllNotifications(context);
                dispatchBean(bean);
            } else {
                if (!TextUtils.isEmpty(ext)) {
                    Logger4.w(TRACE_TAG, "handle_ext_login_no_bean_try_fallback");
                    routeFallback("ext_invalid_login");
                }
            }
            return;
        }
    }

    /**
     * 根据解析结果执行跳转或恢复通话。
     */
    public static void dispatchBean(OfflineMessageBean bean) {
        if (bean == null) {
            Logger4.w(TRACE_TAG, "dispatch_action_skip_null_bean");
            return;
        }
        Logger4.i(TRACE_TAG, "dispatch_action|" + describeBean(bean));
        // Action 1 opens a chat and action 2 recovers a call; any other value does nothing beyond
        // the trace line above.
        switch (bean.action) {
            case 1:
                // A chat bean without a sender opens nothing and does not fall back.
                if (TextUtils.isEmpty(bean.sender)) {
                    Logger4.w(TRACE_TAG, "dispatch_action_chat_sender_empty");
                    return;
                }
                openPrivateChat(bean.sender, bean.nickname, bean.chatType);
                break;
            case 2:
                recoverCall("bean_action");
                break;
        }
    }

    /**
     * Only C2C conversations open; any other chatType is dropped silently. Fallback and marker
     * callers pass V2TIM_C2C, so their chats always proceed to Navigator.
     */
    public static void openPrivateChat(String chatId, String chatName, int chatType) {
        if (chatType == V2TIMConversation.V2TIM_C2C) {
            Navigator.INSTANCE.openChatWhenUidReady(chatId,chatName);
        }
    }

    // 处于启动页或没有页面时，交给 LaunchActivity 处理
    public static boolean launchFromIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (!isAtLaunchScreen()) {
            return false;
        }
        Context context = TIMAppService.getAppContext();
        if (context == null) {
            Logger4.w(TRACE_TAG, "route_launch_skip_null_context|source=intent");
            return false;
        }
        // Copies the whole intent, action, data and extras included, and retargets it at
        // LaunchActivity. NEW_TASK is needed to start an activity from the application context.
        // SINGLE_TOP with CLEAR_TOP lets an existing LaunchActivity receive the intent through
        // onNewIntent instead of stacking another instance. The method returns true only after the
        // activity has been started.
        Intent targetIntent = new Intent(intent);
        targetIntent.setClass(context, LaunchActivity.class);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(targetIntent);
        Logger4.i(TRACE_TAG, "route_launch_pending|source=intent|" + describeIntent(intent));
        return true;
    }

    public static boolean launchFromExt(String ext) {
        if (!isAtLaunchScreen()) {
            return false;
        }
        Context context = TIMAppService.getAppContext();
        if (context == null) {
            Logger4.w(TRACE_TAG, "route_launch_skip_null_context|source=ext");
            return false;
        }
        // Only ext is carried, under the same "ext" key that looksLikePushIntent recognises; the
        // flags match launchFromIntent.
        Intent targetIntent = new Intent(context, LaunchActivity.class);
        targetIntent.putExtra("ext", ext);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(targetIntent);
        Logger4.i(TRACE_TAG, "route_launch_pending|source=ext|extLen=" + ext.length());
        return true;
    }

    /**
     * True for an empty activity stack too, so both launch helpers also run when the app has no
     * visible page.
     */
    public static boolean isAtLaunchScreen() {
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        return top == null || top instanceof LaunchActivity;
    }

    /**
     * The sender comes from fromUid, else sender; the nickname from nickname, else title. Example:
     * fromUid absent and sender "system" returns false, so callers fall back; a real uid opens a
     * C2C chat and returns true.
     */
    public static boolean tryOpenChatFromIntent(Intent intent) {
        String sender = getExtraString(intent, "fromUid");
        if (TextUtils.isEmpty(sender)) {
            sender = getExtraString(intent, "sender");
        }
        if (TextUtils.isEmpty(sender)) {
            return false;
        }
        if (SKIPPED_CHAT_IDS.contains(sender)) {
            return false;
        }
        String nickname = getExtraString(intent, "nickname");
        if (TextUtils.isEmpty(nickname)) {
            nickname = getExtraString(intent, "title");
        }
        openPrivateChat(sender, nickname, V2TIMConversation.V2TIM_C2C);
        Logger4.i(TRACE_TAG, "intent_chat_marker_start|sender=" + sender);
        return true;
    }

    /**
     * All attempts share one context and one facade and are posted in the same loop, so they fire
     * about 0, 1.2, 2.6 and 4.2 s after this call rather than cumulatively. Nothing cancels later
     * attempts once one succeeds; each re-checks the call status on its own.
     */
    public static void recoverCall(String reason) {
        Context context = TIMAppService.getAppContext();
        if (context == null) {
            Logger4.w(TRACE_TAG, "recover_call_context_null|reason=" + reason);
            return;
        }
        AppCallKitFacade callKitFacade = AppCallKitFacade.from(context);

        Logger4.i(TRACE_TAG, "recover_call_start|reason=" + reason +
                "|delays=" + Arrays.toString(RECOVER_DELAYS));

        for (long delay : RECOVER_DELAYS) {
            ThreadExecutors.postOnMainThreadDelayed(
                    () -> recoverCallAttempt(context, callKitFacade, reason, delay), delay);
        }
    }

    public static void recoverCallAttempt(Context context, AppCallKitFacade callKitFacade, String reason, long delay) {
        // 每次重试前检查是否已有通话状态
        TUICallDefine.Status callStatus = TUICallingStatusManager.sharedInstance(context).getCallStatus();
        // Any status other than None tries to restore the call UI; a null status counts too, since
        // equals(null) is false. Otherwise the attempt reports the click and queries offline
        // calls, so a call that has become active by a later delay is restored on that attempt.
        if (!TUICallDefine.Status.None.equals(callStatus)) {
            boolean restored = callKitFacade.recoverActiveCallUi("retry|reason=" + reason +
                    "|delay=" + delay + "|status=" + callStatus);
            Logger4.i(TRACE_TAG, "recover_call_active|reason=" + reason +
                    "|delay=" + delay + "|status=" + callStatus +
                    "|restored=" + restored);
        } else {
            // 没有通话状态时，才查询待处理的通话
            callKitFacade.recoverOfflinePushClick("reason=" + reason + "|delay=" + delay);
            Logger4.i(TRACE_TAG, "recover_call_query|reason=" + reason +
                    "|delay=" + delay + "|loginStatus=" +
                    V2TIMManager.getInstance().getLoginStatus() +
                    "|isLogin=" + UserSession.INSTANCE.isLogin());
            callKitFacade.queryOfflineCall();
        }
    }

    /**
     * Runs only while UserSession reports a login. The user ID and account key are captured now and
     * compared in each async callback, so a result arriving after an account switch is dropped.
     * Both must be non-null, since equals is called on them.
     */
    public static void routeFallback(String reason) {
        Logger4.i(TRACE_TAG, "fallback_start|reason=" + reason);
        UserSession appConfig = UserSession.INSTANCE;
        if (!appConfig.isLogin()) {
            Logger4.w(TAG, "消息通知点击_兜底跳转终止: 未登录|" + reason);
            return;
        }
        final String currentUserId = appConfig.getUserId();
        final String currentAccountKey = appConfig.getAccountKey();
        // The policy answers asynchronously. True opens the newest unread C2C chat; false asks
        // Dispatcher2 for a peer and opens it with auto input. onUnavailable only logs, so no chat
        // opens.
        Environment2.checkFallbackPolicy(new Environment2.PolicyCallback() {
            @Override
            public void onResult(boolean valid) {
                // 回调时重新校验当前账号
                UserSession current = UserSession.INSTANCE;
                if (!currentUserId.equals(current.getUserId())
                        || !currentAccountKey.equals(current.getAccountKey())) {
                    return;
                }
                if (valid) {
                    openFallbackChat(reason);
                } else {
                    // 策略未通过时拉取兜底目标再跳转
                    Dispatcher2.latestPeer(new Dispatcher2.ConversationCallback() {
                        @Override
                        public void onResult(SelfImConversations.Conversation info) {
                            // No peer means nothing opens. The account is checked again because
                            // this callback is a second async hop.
                            if (info == null) {
                                return;
                            }
                            UserSession appNow = UserSession.INSTANCE;
                            // 再次校验当前账号
                            if (!currentUserId.equals(appNow.getUserId())
                                    || !currentAccountKey.equals(appNow.getAccountKey())) {
                                return;
                            }
                            Navigator.INSTANCE.openChatFromPushAutoInput(info.peerUid, info.lastMessageId, info.peerName);
                        }
                    });
                }
            }

            @Override
            public void onUnavailable() {
                Logger4.w(TRACE_TAG, "fallback_policy_unavailable");
            }
        });
    }

    public static void openFallbackChat(String reason) {
        queryLatestChatAndOpen(reason);
    }

    /**
     * Also gated by Environment2.isFallbackEnabled, separately from the policy. Only the first
     * page of up to 100 conversations, starting at sequence 0, is searched, so an unread chat
     * beyond it is never chosen.
     */
    public static void queryLatestChatAndOpen(String reason) {
        if (!Environment2.isFallbackEnabled()) {
            return;
        }
        // 查询最近会话，定位最近一条未读私聊
        V2TIMManager.getConversationManager().getConversationList(0, 100,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        V2TIMConversation target = selectLatestUnread(result);
                        if (target == null) {
                            Logger4.w(TAG, "消息通知点击_兜底未找到未读私聊|" + reason);
                            return;
                        }
                        openPrivateChat(target.getUserID(), target.getShowName(),
                                V2TIMConversation.V2TIM_C2C);
                        Logger4.i(TAG, "消息通知点击_兜底跳转私聊|reason=" + reason
                                + "|chatId=" + target.getUserID());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Logger4.w(TAG, "消息通知点击_兜底查询会话失败|reason=" + reason
                                + "|code=" + code + "|desc=" + desc);
                    }
                });
    }

    public static V2TIMConversation selectLatestUnread(V2TIMConversationResult result) {
        return findLatestUnreadPrivateConversation(result);
    }

    /**
     * Keeps C2C conversations that have unread messages and a user ID outside SKIPPED_CHAT_IDS,
     * then picks the one with the newest last message. Ties go to the later list entry because of
     * >=, and a conversation with no last message counts as timestamp 0. Example: A at 100 and B
     * at 100 picks B; A at 100 and B at 50 picks A. Null or empty input returns null.
     */
    public static V2TIMConversation findLatestUnreadPrivateConversation(V2TIMConversationResult result) {
        if (result == null) {
            return null;
        }
        List<V2TIMConversation> list = result.getConversationList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        V2TIMConversation latestConversation = null;
        long latestTimestamp = -1;
        for (V2TIMConversation conversation : list) {
            if (conversation == null) {
                continue;
            }
            if (conversation.getType() != V2TIMConversation.V2TIM_C2C) {
                continue;
            }
            if (conversation.getUnreadCount() <= 0) {
                continue;
            }
            String userId = conversation.getUserID();
            if (TextUtils.isEmpty(userId) || SKIPPED_CHAT_IDS.contains(userId)) {
                continue;
            }
            long timestamp = conversation.getLastMessage() == null
                    ? 0L
                    : conversation.getLastMessage().getTimestamp();
            if (latestConversation == null || timestamp >= latestTimestamp) {
                latestConversation = conversation;
                latestTimestamp = timestamp;
            }
        }
        return latestConversation;
    }

    public static String getTag() {
        return TAG;
    }
}
