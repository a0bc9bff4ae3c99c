/*
 * Fetches a chat partner's contact details through the view model and shows a WeChat unlock dialog
 * for the result. On success the dialog shows the WeChat ID; on a refusal it shows the required
 * heart level with an unlock action. A request counter and a pending flag keep one request in
 * flight and let reset drop late responses. The injected suppliers are read again when the
 * response arrives and when unlock is tapped, so a change in between quietly cancels the outcome.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.module_chat.view.viewmodel.ChatViewModel;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ChatPresenter2 {
    public final ChatViewModel viewModel;
    public final Function0<Context> contextSupplier;
    public final Function0<String> uidSupplier;
    public final Function0<Boolean> enabledSupplier;
    public final Function0<Double> temperatureSupplier;
    public final Function1<String, Unit> unlockCallback;
    /**
     * Bumped by each request and by reset; callbacks compare their captured value with it to tell
     * whether they are still current.
     */
    public long requestId;
    public boolean pending;
    public WechatUnlockDialog dialog;

    public ChatPresenter2(
            ChatViewModel viewModel,
            Function0<? extends Context> contextSupplier,
            Function0<String> uidSupplier,
            Function0<Boolean> enabledSupplier,
            Function0<Double> temperatureSupplier,
            Function1<? super String, Unit> unlockCallback) {
        this.viewModel = viewModel;
        this.contextSupplier = (Function0<Context>) contextSupplier;
        this.uidSupplier = uidSupplier;
        this.enabledSupplier = enabledSupplier;
        this.temperatureSupplier = temperatureSupplier;
        this.unlockCallback = (Function1<String, Unit>) unlockCallback;
    }

    /**
     * Bumps requestId so any in-flight response or dialog button is ignored, clears pending so a
     * new request may start, and dismisses the tracked dialog.
     */
    public final void reset() {
        requestId++;
        pending = false;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
    }

    /**
     * Default-argument bridge: bit 4 of mask means the availability supplier was omitted, so it
     * becomes one that always returns true.
     */
    public static void requestContactInfo$default(ChatPresenter2 chatPresenter2, String str, int level, Function0 invokable, int mask, Object marker) {
        if ((mask & 4) != 0) {
            invokable = () ->
                    true;
        }
        chatPresenter2.requestContactInfo(str, level, invokable);
    }

    public final void requestContactInfo(String uid, int defaultLevel, Function0<Boolean> availabilitySupplier) {
        if (this.pending || StringsKt.isBlank(uid)) {
            return;
        }
        if (!Intrinsics.areEqual(uid, this.uidSupplier.invoke()) || !this.enabledSupplier.invoke().booleanValue() || !availabilitySupplier.invoke().booleanValue()) {
            return;
        }

        // Captured so the response and the unlock action can tell when reset has replaced this
        // request.
        final long currentRequest = ++this.requestId;
        this.pending = true;

        this.viewModel.viewContact(uid, (bean, code, message) -> {
            // Ignore responses to requests that have been superseded or reset
            if (currentRequest != this.requestId) {
                return Unit.INSTANCE;
            }
            pending = false;

            // Checked again because the user, the enabled state or availability may have changed
            // while the request was out.
            if (!enabledSupplier.invoke().booleanValue() || !uid.equals(uidSupplier.invoke()) || !availabilitySupplier.invoke().booleanValue()) {
                return Unit.INSTANCE;
            }

            final Context activityContext = contextSupplier.invoke();
            if (activityContext == null) {
                return Unit.INSTANCE;
            }

            WechatUnlockDialog prompt;
            if (code == 200) {
                final String wechat = bean != null ? bean.getWechatNo() : null;
                String wechatText;
                // A null or all-whitespace WeChat number gives an empty ID, which is reported with
                // a toast instead of opening the dialog.
                final String wechatId = (wechat == null || (wechatText = StringsKt.trim(wechat).toString()) == null) ? "" : wechatText;
                if (wechatId.length() == 0) {
                    ToastUtils.showShort("微信号获取失败，请稍后重试");
                    return Unit.INSTANCE;
                }

                // The bean's level is clamped to 1..20, e.g. 0 becomes 1 and 35 becomes 20;
                // defaultLevel is used only when bean is null.
                int level = RangesKt.coerceIn(bean != null ? bean.getContactPrivacyLevel() : defaultLevel, 1, 20);
                prompt = WechatUnlockDialog.COMPANION.createWithWechatId(activityContext, wechatId, level);
            } else {
                // The required level may be given in the message as e.g. "LV 5"
                MatchResult matchResult = (new Regex("(?i)LV\\s*(\\d{1,2})")).find(message,
                        0);
                String levelText = null;
                if (matchResult != null) {
                    List<String> groups = matchResult.getGroupValues();
                    if (groups != null) {
                        levelText = CollectionsKt.getOrNull(groups, 1);
                    }
                }
                // For example "Lv 25" parses to 25, which is outside 1..20 and is dropped, so
                // defaultLevel is tried next and is also kept only within 1..20.
                Integer level = levelText != null ? StringsKt.toIntOrNull(levelText) : null;
                if (level != null && (1 > level || level >= 21)) {
                    level = null;
                }
                if (level == null) {
                    level = (1 > defaultLevel || defaultLevel >= 21) ? null : Integer.valueOf(defaultLevel);
                }
                // The heart-level dialog needs both a level and a message that mentions one of the
                // three level phrases; otherwise the message, or a fallback text if it is blank,
                // is toasted.
                if (level == null || !StringsKt.contains(message, "心动等级", false)
                        && !StringsKt.contains(message, "心动值", false)
                        && !StringsKt.contains(message, "亲密度", false)) {
                    ToastUtils.showShort(StringsKt.isBlank(message) ? "暂时无法查看联系方式" : message);
                    return Unit.INSTANCE;
                }

                prompt = WechatUnlockDialog.COMPANION.createWithHeartLevel(activityContext, level, temperatureSupplier.invoke().doubleValue(), () -> {
                    // Unlock fires only if this is still the current request and every earlier
                    // condition still holds at tap time.
                    if (currentRequest == requestId && enabledSupplier.invoke().booleanValue() && uid.equals(uidSupplier.invoke()) && availabilitySupplier.invoke().booleanValue()) {
                        unlockCallback.invoke(uid);
                    }
                    return Unit.INSTANCE;
                });
            }
            final Dialog existing = dialog;
            if (existing != null) {
                existing.dismiss();
            }
            dialog = prompt;
            prompt.setOnDismissListener(currentDialog -> {
                // Clears the field only while it still holds this prompt, so dismissing a replaced
                // dialog never drops the newer one.
                if (dialog == prompt) {
                    dialog = null;
                }
            });
            prompt.show();
            return Unit.INSTANCE;
        });
    }
}
