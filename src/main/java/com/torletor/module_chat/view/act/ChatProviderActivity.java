/*
 * Turns the incoming "chatId" extra into the right chat screen, opens it, and finishes itself.
 * onCreate and the confirm button both enter startRouting. Fixed ids navigate at once, "system"
 * loads a config first, and a numeric peer uid starts requestRoute, optionally followed by
 * requestNotification, under a 400 ms overlay delay and a 20 s overall budget. Calls are tracked
 * in routeCall and sendCall, retried through scheduleRetry on mainHandler, and end in showError,
 * which re-arms the confirm button, or launchTarget, which forwards the extras. Each step rechecks
 * isSessionValid, routing and navigated so that late callbacks after logout, timeout or navigation
 * do nothing.
 */
package com.torletor.module_chat.view.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torletor.lib_common.selfim.SelfImConnectionManager;
import com.torletor.lib_http.bean.SelfImRouteBean;
import com.torletor.lib_http.bean.SelfImSendBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.torletor.module_chat.R;
import com.torletor.module_chat.databinding.ChatActProviderRoutingBinding;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import unnamed.ApiHolder;
import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.ChatMessageWrapper;
import unnamed.Environment2;
import unnamed.RetrofitCallback;
import unnamed.RetryPolicy;
import unnamed.RouteNavigator;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class ChatProviderActivity extends AppCompatActivity {
    private static final String TAG = "ChatProvider";
    /**
     * Overall budget shared by every route and notification attempt of one routing run, measured
     * from startTimeMs; each per-request timeout is cut down to what remains of it.
     */
    private static final long WALL_TIMEOUT_MS = 20_000L;
    /**
     * When this boolean extra is true, a route whose provider is not "OPENFIRE" is an error, and
     * the notification message must be fetched and validated before the chat opens.
     */
    private static final String EXTRA_EXPECTED_SELF_IM = "expectedSelfIm";

    private ChatActProviderRoutingBinding binding;
    /**
     * All delayed work (reveal, timeout, retries) is posted here, so it runs on the main thread
     * and can be removed by identity.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Uid captured when the activity is constructed, or 0 when it does not parse; isSessionValid
     * compares the live session against this value and currentAccount.
     */
    private final long ownUid;
    private final String currentAccount;
    /**
     * The one in-flight call of each kind; callbacks compare against these fields to drop stale or
     * cancelled calls, and a non-null value blocks startRouting.
     */
    private Call<ResponseMsg<SelfImRouteBean>> routeCall;
    private Call<ResponseMsg<SelfImSendBean>> sendCall;
    /**
     * At most one scheduled retry exists at a time; scheduleRetry refuses while this is set.
     */
    private Runnable pendingRetry;
    /**
     * Admission ticket from the last successful route, handed to SelfImChatActivity; it stays null
     * on paths that launch without a route, such as "system".
     */
    private String routeTicket;
    private boolean systemConfigPending;
    /**
     * Set once just before leaving this screen; after that every entry point returns without
     * acting.
     */
    private boolean navigated;
    /**
     * True only while a route or notification flow is active; showError and launchTarget clear it,
     * which disarms pending timers and retries.
     */
    private boolean routing;
    private long startTimeMs;
    private int routeAttempts;
    private int notificationAttempts;

    /**
     * Shows the dimmed overlay only if routing is still running after 400 ms, so a fast route
     * never flashes the loading UI.
     */
    private final Runnable loadingRevealTask = () -> {
        if (isSessionValid() && routing && !navigated) showRouting();
    };
    /**
     * Fires when the 20 s budget runs out. The fields are cleared before cancel so that the
     * cancelled calls' callbacks fail their identity check and return without retrying or showing
     * a second error.
     */
    private final Runnable routeTimeoutTask = () -> {
        if (!isSessionValid() || !routing || navigated) return;
        Call<ResponseMsg<SelfImRouteBean>> pendingRoute = routeCall;
        Call<ResponseMsg<SelfImSendBean>> pendingSend = sendCall;
        routeCall = null;
        sendCall = null;
        if (pendingRoute != null) pendingRoute.cancel();
        if (pendingSend != null) pendingSend.cancel();
        Log.w(TAG, "route resolution timed out");
        showError("\u7f51\u7edc\u8f83\u6162\uff0c\u8bf7\u91cd\u8bd5");
    };

    public ChatProviderActivity() {
        // An unparseable uid falls back to 0, which no valid target can equal because targets must
        // be positive.
        Long parsedOwnUid = StringsKt.toLongOrNull(UserSession.INSTANCE.getUid());
        ownUid = parsedOwnUid == null ? 0L : parsedOwnUid;
        currentAccount = UserSession.INSTANCE.getAccount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No transition animation on entry; finish does the same on exit, so this screen stays
        // visually invisible.
        overridePendingTransition(0, 0);
        binding = DataBindingUtil.setContentView(this, R.layout.chat_act_provider_routing);
        binding.closeButton.setOnClickListener(unused -> finish());
        binding.confirmButton.setOnClickListener(unused -> startRouting());
        startRouting();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void startRouting() {
        // Re-entry guard: confirm clicks while a call, retry or config load is pending do nothing.
        if (navigated || systemConfigPending || routeCall != null || sendCall != null
                || pendingRetry != null) return;
        if (!isSessionValid()) {
            finish();
            return;
        }
        // A missing extra becomes "", which matches no case and fails to parse as a number, so it
        // ends in the invalid-parameter error.
        String chatId = getIntent().getStringExtra("chatId");
        if (chatId == null) {
            chatId = "";
        }
        String legacyRoute;
        switch (chatId) {
            case "groupgreeting":
                legacyRoute = "/chat/GroupGreetingRecordsActivity";
                break;
            case "look":
                legacyRoute = "/usercenter/UserSeenHistoryActivity";
                break;
            case "recentchat":
                legacyRoute = "/main/RecentChatActivity";
                break;
            case "onlinenotify":
                legacyRoute = "/chat/OnlineNotifyActivity";
                break;
            default:
                legacyRoute = null;
                break;
        }
        if (legacyRoute != null) {
            navigated = true;
            // Only "look" passes an argument, opening the target on its "visitors" tab; the other
            // fixed ids get an empty map.
            RouteNavigator.navigate(legacyRoute, Intrinsics.areEqual(chatId, "look")
                    ? MapsKt.mapOf(TuplesKt.to("initialTab", "visitors"))
                    : new HashMap<>());
            finish();
            return;
        }
        if ("ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW".equals(chatId)) {
            navigated = true;
            Navigator.open(Navigator.INSTANCE, null, false, 3, null);
            finish();
            return;
        }
        if ("system".equals(chatId)) {
            // routing is not set on this path, so no timeout is armed and the flag alone blocks
            // re-entry until the callback clears it.
            systemConfigPending = true;
            Environment2.loadConfig(new Environment2.ConfigCallback() {
                @Override
                public void onLoaded(boolean existingUser) {
                    systemConfigPending = false;
                    if (ChatProviderActivity.this.isSessionValid()) {
                        // A non-existing user goes to the official inbox; an existing user goes to
                        // ChatDetailsActivity.
                        ChatProviderActivity.this.launchTarget(false, !existingUser);
                    }
                }

                @Override
                public void onFailed() {
                    systemConfigPending = false;
                    if (ChatProviderActivity.this.isSessionValid()) {
                        ChatProviderActivity.this.showError("\u804a\u5929\u670d\u52a1\u914d\u7f6e\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u8bd5");
                    }
                }
            });
            return;
        }
        Long target = StringsKt.toLongOrNull(chatId);
        // The target must be a positive uid other than the user's own; for example "-5", "abc" or
        // the own uid all show the error without any request.
        if (target == null || target <= 0L || target == ownUid) {
            showError("\u4f1a\u8bdd\u53c2\u6570\u65e0\u6548");
            return;
        }
        routing = true;
        startTimeMs = SystemClock.elapsedRealtime();
        routeAttempts = 0;
        notificationAttempts = 0;
        // Hidden container and transparent background keep the screen invisible until
        // loadingRevealTask or showError reveals it.
        binding.routingContainer.setVisibility(View.GONE);
        binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.confirmButton.setVisibility(View.GONE);
        binding.messageText.setText("\u6b63\u5728\u52a0\u8f7d\u804a\u5929");
        // Both tasks are removed before posting so that a restart from the confirm button does not
        // stack a second reveal or timeout.
        mainHandler.removeCallbacks(loadingRevealTask);
        mainHandler.removeCallbacks(routeTimeoutTask);
        mainHandler.postDelayed(loadingRevealTask, 400L);
        mainHandler.postDelayed(routeTimeoutTask, WALL_TIMEOUT_MS);
        // Initialized before the request because requestRoute reads the verified device id from
        // this manager.
        SelfImConnectionManager.INSTANCE.initialize(this);
        requestRoute(target);
    }

    private void requestRoute(long target) {
        if (!isSessionValid() || !routing || navigated) return;
        routeAttempts++;
        String deviceId = SelfImConnectionManager.INSTANCE.getVerifiedDeviceId();
        Call<ResponseMsg<SelfImRouteBean>> call = ApiHolder.INSTANCE.getApi().getSelfImRoute(target, deviceId);
        // Each request gets at most 6s, bounded by what is left of the overall budget.
        long remaining = WALL_TIMEOUT_MS - (SystemClock.elapsedRealtime() - startTimeMs);
        // Example: 17 s into the budget, remaining is 3000, so the timeout is 3000 ms; once the
        // budget is spent, remaining goes negative and is raised to 1 ms.
        call.timeout().timeout(Math.min(6000L, RangesKt.coerceAtLeast(remaining, 1L)), TimeUnit.MILLISECONDS);
        long startedAt = SystemClock.elapsedRealtime();
        routeCall = call;
        call.enqueue(new RetrofitCallback<ResponseMsg<SelfImRouteBean>>() {
            @Override
            public void handleResponse(Call<ResponseMsg<SelfImRouteBean>> call,
                          retrofit2.Response<ResponseMsg<SelfImRouteBean>> response) {
                // A response for a call that was replaced, timed out or cancelled is ignored here.
                if (routeCall != call) return;
                routeCall = null;
                if (!isSessionValid()) {
                    finish();
                    return;
                }
                SelfImRouteBean data = response.body() == null ? null : response.body().data;
                // Success needs an HTTP success status, a body with code 200 and non-null data;
                // anything else goes to the retry path.
                boolean success = response.isSuccessful()
                        && response.body() != null
                        && response.body().code == 200
                        && data != null;
                if (!success) {
                    Log.w(TAG, "operation=route http=" + response.code()
                            + " code=" + (response.body() == null ? -1 : response.body().code)
                            + " elapsedMs=" + (SystemClock.elapsedRealtime() - startedAt));
                    // RetryPolicy decides from attempt count, elapsed time and codes; when it
                    // gives no retry, the error is shown and the user can retry by hand.
                    if (!scheduleRetry("route", routeAttempts, response.code(),
                            response.body() == null ? -1 : response.body().code,
                            null, false, () -> {
                                requestRoute(target);
                                return Unit.INSTANCE;
                            })) {
                        showError("\u804a\u5929\u72b6\u6001\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u8bd5");
                    }
                    return;
                }
                try {
                    // validateRoute signals any mismatch with IllegalArgumentException, which is
                    // reported as a protocol error and not retried.
                    ChatMessageWrapper.validateRoute(ownUid, target, data.getOwnerUid(), data.getPeerUid(),
                            data.getProtocolVersion(), data.getChatProvider(), data.getState(),
                            data.getRouteVersion(), data.getAcceptNewMessages());
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "operation=route validation=protocol elapsedMs="
                            + (SystemClock.elapsedRealtime() - startedAt));
                    showError("\u804a\u5929\u72b6\u6001\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u8bd5");
                    return;
                }
                if (getIntent().getBooleanExtra(EXTRA_EXPECTED_SELF_IM, false)
                        && !"OPENFIRE".equals(data.getChatProvider())) {
                    showError("\u804a\u5929\u670d\u52a1\u5df2\u5207\u6362\uff0c\u8bf7\u8fd4\u56de\u6d88\u606f\u5217\u8868");
                    return;
                }
                // The route is bound to the device id; re-resolve if it changed meanwhile.
                if (!Intrinsics.areEqual(deviceId, SelfImConnectionManager.INSTANCE
                        .getVerifiedDeviceId())) {
                    requestRoute(target);
                    return;
                }
                // The ticket is bound to the device id and the request start time that were
                // checked just above.
                routeTicket = SelfImRouteCache.INSTANCE.issueAdmission(
                        ownUid, currentAccount, data, deviceId, startedAt);
                // A legacy conversation opens self IM directly, an expected self IM chat first
                // verifies its notification, and otherwise the route's provider picks the screen.
                if (getIntent().getBooleanExtra("selfImLegacyConversation", false)) {
                    launchTarget(true, false);
                } else if (getIntent().getBooleanExtra(EXTRA_EXPECTED_SELF_IM, false)) {
                    requestNotification(target);
                } else {
                    launchTarget("OPENFIRE".equals(data.getChatProvider()), false);
                }
            }

            @Override
            public void handleFailure(Call<ResponseMsg<SelfImRouteBean>> call, Throwable throwable) {
                if (routeCall != call) return;
                routeCall = null;
                if (!isSessionValid()) {
                    finish();
                    return;
                }
                // Cancelled calls are not logged, but they still reach RetryPolicy with the
                // canceled flag so it can decide.
                if (!call.isCanceled()) {
                    Log.w(TAG, "operation=route failure=" + throwable.getClass().getSimpleName()
                            + " elapsedMs=" + (SystemClock.elapsedRealtime() - startedAt));
                }
                if (!scheduleRetry("route", routeAttempts, -1, -1, throwable,
                        call.isCanceled(), () -> {
                            requestRoute(target);
                            return Unit.INSTANCE;
                        })) {
                    showError("\u7f51\u7edc\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u8bd5");
                }
            }
        });
    }

    private void requestNotification(long target) {
        if (!isSessionValid() || !routing || navigated) return;
        String messageIdExtra = getIntent().getStringExtra("selfImNotificationMessageId");
        String notificationMessageId = messageIdExtra == null ? "" : messageIdExtra;
        // The id must be "self:" followed by 32 lowercase hex digits; anything else, including a
        // missing extra, errors without a network call.
        if (!notificationMessageId.matches("self:[a-f0-9]{32}")) {
            showError("\u901a\u77e5\u53c2\u6570\u65e0\u6548");
            return;
        }
        notificationAttempts++;
        Call<ResponseMsg<SelfImSendBean>> call = ApiHolder.INSTANCE.getApi()
                .getSelfImMessage(notificationMessageId);
        long remaining = WALL_TIMEOUT_MS - (SystemClock.elapsedRealtime() - startTimeMs);
        call.timeout().timeout(Math.min(6000L, RangesKt.coerceAtLeast(remaining, 1L)), TimeUnit.MILLISECONDS);
        long startedAt = SystemClock.elapsedRealtime();
        sendCall = call;
        call.enqueue(new RetrofitCallback<ResponseMsg<SelfImSendBean>>() {
            @Override
            public void handleResponse(Call<ResponseMsg<SelfImSendBean>> call,
                          retrofit2.Response<ResponseMsg<SelfImSendBean>> response) {
                if (sendCall != call) return;
                sendCall = null;
                if (!isSessionValid()) {
                    finish();
                    return;
                }
                SelfImSendBean data = response.body() == null ? null : response.body().data;
                // On a bad response a scheduled retry returns here. Otherwise control falls into
                // the try block, whose first check throws, so bad responses and failed validation
                // share one error path.
                if (!response.isSuccessful()
                        || response.body() == null
                        || response.body().code != 200
                        || data == null) {
                    if (scheduleRetry("notification", notificationAttempts, response.code(),
                            response.body() == null ? -1 : response.body().code, null,
                            false, () -> {
                                requestNotification(target);
                                return Unit.INSTANCE;
                            })) return;
                }
                try {
                    if (!response.isSuccessful() || response.body() == null
                            || response.body().code != 200 || data == null)
                        throw new IllegalArgumentException();
                    boolean recentConversation =
                            getIntent().getBooleanExtra("selfImRecentConversation", false);
                    // The "selfImRecentConversation" extra selects which ChatMessageWrapper rule
                    // set checks the message.
                    if (recentConversation) {
                        ChatMessageWrapper.validateRecentNotification(ownUid, target,
                                notificationMessageId, data.getMessageId(), data.getFromUid(),
                                data.getToUid(), data.getStatus());
                    } else {
                        ChatMessageWrapper.validateNotification(ownUid, target,
                                notificationMessageId, data.getMessageId(), data.getFromUid(),
                                data.getToUid(), data.getStatus());
                    }
                } catch (IllegalArgumentException e) {
                    // The validation label is "message" when the response itself was good and only
                    // validation failed, and "response" when the response was bad.
                    Log.w(TAG, "operation=notification http=" + response.code()
                            + " code=" + (response.body() == null ? -1 : response.body().code)
                            + " validation=" + (response.isSuccessful()
                            && response.body() != null
                            && response.body().code == 200
                            && data != null ? "message" : "response")
                            + " elapsedMs=" + (SystemClock.elapsedRealtime() - startedAt));
                    showError("\u901a\u77e5\u6d88\u606f\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u8fd4\u56de\u6d88\u606f\u5217\u8868");
                    return;
                }
                // A verified notification opens the self IM chat with the route ticket issued
                // earlier.
                launchTarget(true, false);
            }

            @Override
            public void handleFailure(Call<ResponseMsg<SelfImSendBean>> call, Throwable throwable) {
                if (sendCall != call) return;
                sendCall = null;
                if (!isSessionValid()) {
                    finish();
                    return;
                }
                if (!call.isCanceled()) {
                    Log.w(TAG, "operation=notification failure="
                            + throwable.getClass().getSimpleName() + " elapsedMs="
                            + (SystemClock.elapsedRealtime() - startedAt));
                }
                if (!scheduleRetry("notification", notificationAttempts, -1, -1, throwable,
                        call.isCanceled(), () -> {
                            requestNotification(target);
                            return Unit.INSTANCE;
                        })) {
                    showError("\u7f51\u7edc\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * Returns true only when a retry was posted; false tells the caller to show its error. A
     * negative delay from RetryPolicy means no more retries.
     */
    private boolean scheduleRetry(String operation, int attemptCount, int httpCode,
                                  int bizCode, Throwable throwable, boolean canceled,
                                  Function0<Unit> task) {
        if (!isSessionValid() || !routing || navigated || pendingRetry != null) return false;
        long delay = RetryPolicy.nextDelayMs(attemptCount, SystemClock.elapsedRealtime() - startTimeMs,
                httpCode, bizCode, throwable, canceled);
        if (delay < 0) return false;
        Log.i(TAG, "operation=" + operation + " retry=" + (attemptCount + 1)
                + " delayMs=" + delay);
        pendingRetry = () -> {
            // Cleared before the task runs so that the task's own failure can schedule the next
            // retry, which scheduleRetry refuses while pendingRetry is set.
            pendingRetry = null;
            if (isSessionValid() && routing && !navigated) task.invoke();
        };
        mainHandler.postDelayed(pendingRetry, delay);
        return true;
    }

    private void showRouting() {
        // ARGB 0x33000000 is black at alpha 0x33 (51 of 255, about 20%), dimming whatever lies
        // behind this screen.
        binding.getRoot().setBackgroundColor(0x33000000);
        binding.routingContainer.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {
        // Clearing routing makes any late timer, retry or request a no-op; the visible confirm
        // button then restarts through startRouting.
        routing = false;
        cancelPendingRetry();
        mainHandler.removeCallbacks(loadingRevealTask);
        mainHandler.removeCallbacks(routeTimeoutTask);
        showRouting();
        binding.loadingBar.setVisibility(View.GONE);
        binding.messageText.setText(message);
        binding.confirmButton.setVisibility(View.VISIBLE);
    }

    private void cancelPendingRetry() {
        if (pendingRetry != null) mainHandler.removeCallbacks(pendingRetry);
        pendingRetry = null;
    }

    private void launchTarget(boolean selfIm, boolean officialInbox) {
        // navigated is set first so that the launch happens at most once, even if another callback
        // arrives.
        if (!isSessionValid() || navigated) return;
        navigated = true;
        routing = false;
        cancelPendingRetry();
        mainHandler.removeCallbacks(loadingRevealTask);
        mainHandler.removeCallbacks(routeTimeoutTask);
        // officialInbox takes precedence over selfIm; with both false the classic
        // ChatDetailsActivity opens.
        Class<?> target = officialInbox ? SelfImOfficialInboxActivity.class
                : selfIm ? SelfImChatActivity.class : ChatDetailsActivity.class;
        Intent intent = new Intent(this, target);
        Bundle extras = getIntent().getExtras();
        // All original extras are forwarded, so the target sees the same chatId and flags this
        // screen routed on.
        if (extras != null) intent.putExtras(extras);
        if (selfIm) intent.putExtra("selfImVerifiedRouteTicket", routeTicket);
        startActivity(intent);
        finish();
    }

    // The session is valid only while the same user and account are still logged in.
    private boolean isSessionValid() {
        if (isFinishing() || isDestroyed()) return false;
        Long current = StringsKt.toLongOrNull(UserSession.INSTANCE.getUid());
        // An empty saved account counts as invalid, and a uid or account change since construction
        // ends every pending flow.
        return current != null && current == ownUid
                && !currentAccount.isEmpty()
                && Intrinsics.areEqual(UserSession.INSTANCE.getAccount(), currentAccount);
    }

    @Override
    public void onDestroy() {
        // Tears down timers and in-flight calls; the fields are nulled so any callback that still
        // arrives fails its identity check, and isSessionValid is false once the activity is
        // destroyed.
        cancelPendingRetry();
        mainHandler.removeCallbacks(loadingRevealTask);
        mainHandler.removeCallbacks(routeTimeoutTask);
        if (routeCall != null) routeCall.cancel();
        routeCall = null;
        if (sendCall != null) sendCall.cancel();
        sendCall = null;
        super.onDestroy();
    }
}
