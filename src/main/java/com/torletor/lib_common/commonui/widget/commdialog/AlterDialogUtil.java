/*
 * Static factory methods build, style and show app dialogs, and each one reports user choices back
 * through the callback objects the caller passes in. A typical builder creates a Dialog or
 * AppDialog with a theme, inflates a layout and adjusts the window's gravity, size and background.
 * It then wires click listeners that call the caller's callback and dismiss, and returns the
 * dialog; most builders call show() before returning. A few private helpers are shared: host
 * checks (isContextUnavailable, isDialogHostInvalid), lifecycle binding that closes a dialog when
 * its host is destroyed, and the FP banner flow, which shows its dialog only after a remote image
 * loads, fails or times out. The class keeps no mutable static state; per-dialog state lives in
 * captured one-element arrays, and every listener and callback runs on the main thread.
 */
package com.torletor.lib_common.commonui.widget.commdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.zxing.BarcodeFormat;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.adapter.AccostAdapter;
import com.torletor.lib_common.commonui.adapter.CommPickAdapter;
import com.torletor.lib_common.commonui.adapter.MoreMenuAdapter;
import com.torletor.lib_common.commonui.adapter.RatesSetAdapter;
import com.torletor.lib_common.commonui.utils.AppVersionUpdateDialogHelper;
import com.torletor.lib_common.commonui.utils.CdxFileUtil;
import com.torletor.lib_common.commonui.utils.CdxPermissionUtils;
import com.torletor.lib_common.commonui.utils.CommonDataCallback;
import com.torletor.lib_common.commonui.utils.CommonDefCallback;
import com.torletor.lib_common.commonui.utils.CommonItemCallback;
import com.torletor.lib_common.commonui.utils.CommonPickItemCallback;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.ListUtils;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.torletor.lib_common.commonui.widget.cuswebview.CusX5WebView;
import com.torletor.lib_http.bean.AccostListBean;
import com.torletor.lib_http.bean.AddFriendGiftBean;
import com.torletor.lib_http.bean.AppInfoBean;
import com.torletor.lib_http.bean.RatesSetBean;
import com.torletor.lib_http.bean.ReceiveRedPackBean;
import com.torletor.lib_http.bean.SignPopBean;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.AppDialog;
import unnamed.Navigator;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.DimenUtils;
import unnamed.Logger4;
import unnamed.OnOptionsSelectListener;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.QrCodeEncoder;

public class AlterDialogUtil {
    /**
     * Log tag for the failure log in showDialogSafely.
     */
    private static final String TAG = "AlterDialogUtil";
    /**
     * Guide page that the FP detail hot zone opens when the session's detail URL is missing or
     * only whitespace.
     */
    private static final String DEFAULT_FP_GUIDE_URL = "https://guide.example/banner/fpgh.html";
    /**
     * Any configured banner URL that contains this substring is treated as absent by
     * resolveFpDialogImageUrl, so the bundled banner is shown instead of that remote image.
     */
    private static final String LEGACY_FP_DIALOG_IMAGE_URL_KEY = "4120a50153d9be31950663a7d58dd522.png";

    /**
     * Shows the dialog only when it is non-null and its context passes isContextUnavailable, and
     * returns whether show() went through. BadTokenException (the host window's token is already
     * gone) and IllegalStateException from show() are logged and become false. showSignSuccDialog
     * and showSignTaskDialog turn that false into a null return, so callers of those must handle
     * null.
     */
    private static boolean showDialogSafely(Context context, Dialog dialog) {
        if (dialog == null || isContextUnavailable(context)) {
            return false;
        }
        // The dialog is bound before show() so a host destroyed while the dialog is up still
        // closes it. Binding installs a dismiss listener, which replaces any OnDismissListener set
        // on the dialog earlier, because a Dialog holds only one.
        bindDialogLifecycle(context, dialog);
        try {
            dialog.show();
            return true;
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            Log.e(TAG, "showDialogSafely failed", e);
            return false;
        }
    }

    /**
     * Only acts when the context object itself is a LifecycleOwner; a ContextWrapper around an
     * Activity, or an application context, is skipped without error. The observer dismisses a
     * still-showing dialog on ON_DESTROY and unregisters itself. The dismiss listener unregisters
     * it on a normal close, so the lifecycle never holds on to a closed dialog.
     */
    private static void bindDialogLifecycle(Context context, Dialog dialog) {
        if (dialog == null || !(context instanceof LifecycleOwner)) {
            return;
        }
        LifecycleOwner owner = (LifecycleOwner) context;
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                lifecycleOwner.getLifecycle().removeObserver(this);
            }
        };
        owner.getLifecycle().addObserver(observer);
        // This replaces any dismiss listener already on the dialog. showFpDialog sets its own
        // dismiss listener and shows through showFpDialogSafely, which does not call this method,
        // so its onDismiss hook survives.
        dialog.setOnDismissListener(dialog1 -> owner.getLifecycle().removeObserver(observer));
    }

    /**
     * A null context counts as unavailable. Non-Activity contexts always count as available. An
     * Activity counts as unavailable once it is finishing or destroyed.
     */
    private static boolean isContextUnavailable(@Nullable Context context) {
        if (context == null) {
            return true;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return true;
        }
        return activity.isDestroyed();
    }

    /**
     * Same finishing or destroyed test as isContextUnavailable, except that null returns false
     * here. showFpDialogSafely therefore treats a null context as a usable host.
     */
    private static boolean isDialogHostInvalid(@Nullable Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Click callback that receives the dialog itself, so the handler decides whether to dismiss.
     * commonDialogKind_2 and showWxBindingDialog pass their dialog through it.
     */
    public interface OnDialogViewClickListener {
        void onClick(Dialog dialog, View view);
    }

    /**
     * Warms Glide's cache for the FP banner so showFpDialog can paint sooner. Does nothing for a
     * null context or when resolveFpDialogImageUrl returns "". Glide.with on the application
     * context ties the request to the application lifecycle, so it is not cleared when an Activity
     * stops.
     */
    public static void preloadFpDialogImage(Context context) {
        if (context == null) {
            return;
        }
        String imageUrl = resolveFpDialogImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // Uses the same width formula as showFpDialog's request. Integer.MIN_VALUE is Glide's
        // SIZE_ORIGINAL value, so only the width is constrained.
        int targetWidth = resolveFpTargetWidth(appContext);
        // Pre-cache both request shape and target size so banner can start painting right after sync.
        Glide.with(appContext)
                .load(imageUrl)
                .override(targetWidth, Integer.MIN_VALUE)
                .preload();
    }

    /**
     * Returns the session's FP banner URL trimmed, or "" (never null) when it is empty, only
     * whitespace or contains LEGACY_FP_DIALOG_IMAGE_URL_KEY. Example: "  a.png " becomes "a.png",
     * and "   " trims to "" and returns "". Both preloadFpDialogImage and showFpDialog rely on
     * this, so they make the same show-remote or use-bundled decision.
     */
    @NonNull
    private static String resolveFpDialogImageUrl() {
        String imageUrl = UserSession.getFpImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = imageUrl.trim();
        }
        if (TextUtils.isEmpty(imageUrl)
                || imageUrl.contains(LEGACY_FP_DIALOG_IMAGE_URL_KEY)) {
            return "";
        }
        return imageUrl;
    }

    /**
     * Screen width minus a 16dp margin, never below 1, so Glide's override never gets zero or a
     * negative value. Example: a 1080 px wide screen at density 3 gives 16dp = 48 px, so the width
     * is 1032.
     */
    private static int resolveFpTargetWidth(@NonNull Context context) {
        int popupWidth = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(16f);
        return Math.max(1, popupWidth);
    }

    /**
     * Public entry that the timeout and Glide callbacks in showFpDialog use to show the dialog
     * later. It delegates to showFpDialogSafely, so the host check and the onDismiss fallback
     * apply to the deferred show as well.
     */
    public static void showFpDialogDeferred(@Nullable Context context, @NonNull Dialog dialog, @Nullable Runnable onDismiss) {
        showFpDialogSafely(context, dialog, onDismiss);
    }

    /**
     * Shows the FP dialog with no acknowledge callback and no dismiss callback.
     */
    public static Dialog showFpDialog(@Nullable Context context) {
        return showFpDialog(context, null, null);
    }

    /**
     * Shows the FP dialog with an acknowledge callback and no dismiss callback.
     */
    public static Dialog showFpDialog(@Nullable Context context, @Nullable Runnable onKnownClick) {
        return showFpDialog(context, onKnownClick, null);
    }

    /**
     * Builds the full-screen FP dialog and shows it at once when there is no usable remote banner.
     * Otherwise it waits until the banner loads, fails or 2 seconds pass, whichever happens first.
     * The returned dialog may not be showing yet; if the host dies before the show, it never
     * appears and onDismiss runs in its place. onKnownClick runs after a dismiss caused by a root
     * or card tap, back press or outside touch, and never after the detail link.
     */
    public static Dialog showFpDialog(@Nullable Context context, @Nullable Runnable onKnownClick, @Nullable Runnable onDismiss) {
        // 0. Create dialog and apply shared visual style.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_fp_lay);
        // Without a window, the dialog is returned unshown with no listeners wired, so neither
        // callback will ever fire for it.
        Window window = dialog.getWindow();
        if (window == null) {
            return dialog;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Dim strength of the area behind the dialog. It takes effect through FLAG_DIM_BEHIND,
        // which is added below.
        lp.dimAmount = 0.62f;
        // The blur-behind radius and FLAG_BLUR_BEHIND are used only on API 31 and above; older
        // releases get just the dim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            lp.setBlurBehindRadius(DensityUtils.dp2px(24f));
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        // Back press and outside touch both cancel the dialog. That sets hasCancel, and the
        // dismiss listener then treats the cancel as an acknowledgement.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // 1. Bind banner view and click state flags.
        ImageView ivFpBanner = dialog.findViewById(com.torletor.lib_common.R.id.ivFpBanner);
        // One-element arrays let the lambdas below change flags captured from this method. They
        // are only touched on the main thread, so no synchronization is needed.
        final boolean[] hasKnownClick = {false};
        final boolean[] hasCancel = {false};
        final boolean[] hasDetailClick = {false};

        // Cancel is reported before dismiss, so hasCancel is already true when the dismiss
        // listener reads it.
        dialog.setOnCancelListener(dialogInterface -> hasCancel[0] = true);
        // onDismiss always runs first. Traces: outside tap sets hasCancel, so onDismiss runs and
        // then onKnownClick. Detail tap sets hasDetailClick, so only onDismiss runs. A caller
        // calling dismiss() directly sets no flag, so only onDismiss runs.
        dialog.setOnDismissListener(dialogInterface -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
            if (!hasDetailClick[0] && (hasKnownClick[0] || hasCancel[0]) && onKnownClick != null) {
                onKnownClick.run();
            }
        });

        // 2. Tapping the root or the card counts as an acknowledge click and closes the dialog.
        android.view.View root = dialog.findViewById(com.torletor.lib_common.R.id.flFpRoot);
        // A tap on the full-screen root outside the card counts as "got it", the same as a cancel.
        root.setOnClickListener(v -> {
            hasKnownClick[0] = true;
            dialog.dismiss();
        });
        // The card's own listener consumes taps on the card so they don't reach root; the outcome
        // is the same acknowledge-and-close.
        android.view.View card = dialog.findViewById(com.torletor.lib_common.R.id.flFpCard);
        card.setOnClickListener(v -> {
            hasKnownClick[0] = true;
            dialog.dismiss();
        });

        // 3. Detail hot zone opens the configured guide page, or the default one.
        android.view.View detailHotZone = dialog.findViewById(com.torletor.lib_common.R.id.vFpDetailHotZone);
        // The flag must be set before dismiss() below, so the dismiss listener skips onKnownClick
        // for this path.
        detailHotZone.setOnClickListener(v -> {
            hasDetailClick[0] = true;
            // The session URL is trimmed first, so a value of only spaces falls back to
            // DEFAULT_FP_GUIDE_URL instead of opening a blank address.
            String detailUrl = UserSession.getFpDetailUrl();
            if (!TextUtils.isEmpty(detailUrl)) {
                detailUrl = detailUrl.trim();
            }
            if (!TextUtils.isEmpty(detailUrl)) {
                Navigator.INSTANCE.openWebPageWithTop(detailUrl, true);
            } else {
                Navigator.INSTANCE.openWebPageWithTop(DEFAULT_FP_GUIDE_URL, true);
            }
            dialog.dismiss();
        });

        // An empty result means there is no usable remote banner. The bundled mipmap is set and
        // the dialog is shown synchronously, with no timer or Glide request.
        String branchImageUrl = resolveFpDialogImageUrl();
        if (TextUtils.isEmpty(branchImageUrl)) {
            ivFpBanner.setImageResource(com.torletor.lib_common.R.mipmap.fzp);
            showFpDialogSafely(context, dialog, onDismiss);
            return dialog;
        }
        // handled makes the three outcomes (timeout, ready, failed) mutually exclusive. Whichever
        // runs first sets the image and shows the dialog, and the later ones return early. The
        // Handler runs on the main looper and Glide delivers target callbacks on the main thread,
        // so the flag needs no locking.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        final boolean[] handled = {false};
        Runnable timeoutFallback = new Runnable() {
            @Override
            public void run() {
                if (handled[0]) {
                    return;
                }
                handled[0] = true;
                ivFpBanner.setImageResource(com.torletor.lib_common.R.mipmap.fzp);
                showFpDialogDeferred(context, dialog, onDismiss);
            }
        };
        // Safety net: even if one remote request hangs, fallback banner is shown quickly.
        mainHandler.postDelayed(timeoutFallback, 2000L);
        // The image is loaded with the application context, so an Activity stop does not cancel
        // it. The host is checked only at show time, in showFpDialogSafely.
        Context appContext = context.getApplicationContext();
        int targetWidth = resolveFpTargetWidth(appContext);
        Glide.with(appContext)
                .asDrawable()
                .load(branchImageUrl)
                // High definition + no downsample: request at container width while preserving height ratio.
                .override(targetWidth, Integer.MIN_VALUE)
                .fitCenter()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A banner that arrives after the timeout is dropped, and the dialog keeps
                        // the bundled image it already shows.
                        if (handled[0]) {
                            return;
                        }
                        handled[0] = true;
                        // Removing the timeout also frees the queued runnable, which holds the
                        // dialog and its views, instead of leaving it for the rest of the 2 s.
                        mainHandler.removeCallbacks(timeoutFallback);
                        ivFpBanner.setImageDrawable(resource);
                        showFpDialogDeferred(context, dialog, onDismiss);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (handled[0]) {
                            return;
                        }
                        handled[0] = true;
                        // Same cleanup as on success; the failed load falls back to the bundled
                        // mipmap and still shows the dialog.
                        mainHandler.removeCallbacks(timeoutFallback);
                        ivFpBanner.setImageResource(com.torletor.lib_common.R.mipmap.fzp);
                        showFpDialogDeferred(context, dialog, onDismiss);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        // In the remote branch this returns before the dialog is visible, so callers must not
        // assume isShowing() is true here.
        return dialog;
    }

    /**
     * If the host Activity is finishing or destroyed, onDismiss runs in place of showing, so the
     * caller's post-dialog flow still continues. Otherwise the dialog is shown unless it already
     * is, so repeated calls do not show it twice.
     */
    private static void showFpDialogSafely(@Nullable Context context, @NonNull Dialog dialog, @Nullable Runnable onDismiss) {
        if (isDialogHostInvalid(context)) {
            if (onDismiss != null) {
                onDismiss.run();
            }
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Overload with no hook run before the sign action.
     */
    public static Dialog showSignDialog(Context context, SignPopBean response, CommonDefCallback callBack) {
        return showSignDialog(context, response, null, callBack);
    }

    /**
     * Builds the sign-in popup, fills it through signPopAssInfo and shows it at once. The window
     * and response are used without null checks, so both must be present. A tap on the sign button
     * does nothing when the response says today is already signed. Otherwise it runs
     * onSignClickStart, dismisses and then calls callBack, so callBack runs after the dialog is
     * closed.
     */
    public static Dialog showSignDialog(Context context,
                                        SignPopBean response,
                                        @Nullable Runnable onSignClickStart,
                                        CommonDefCallback callBack) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_sign_pop_v2);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        lp.gravity = Gravity.CENTER;
        window.getWindowManager().getDefaultDisplay();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The content must be filled before show() so the first frame already has the right day
        // states.
        signPopAssInfo(dialog, response);

        dialog.findViewById(com.torletor.lib_common.R.id.tvToSign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked here in addition to the disabled state signPopAssInfo sets on the same
                // button.
                if (response.getHasSign()) {
                    return;
                }
                if (onSignClickStart != null) {
                    onSignClickStart.run();
                }
                dialog.dismiss();
                callBack.onCommonRes();
            }
        });
        // The close icon is made visible in code whatever its visibility in the layout.
        dialog.findViewById(com.torletor.lib_common.R.id.ivSignClose).setVisibility(View.VISIBLE);

        dialog.findViewById(com.torletor.lib_common.R.id.ivSignClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Fills the streak count, the sign button state and up to seven day cards. Card i is driven by
     * configList[i] through the four index-aligned id arrays below. When configList is null, only
     * the count and button are set and the cards keep their layout content.
     */
    private static void signPopAssInfo(Dialog dialog, SignPopBean response) {
        TextView tvSignDay = dialog.findViewById(com.torletor.lib_common.R.id.tvSignDay);
        int signDays = response.getSignDays();
        // A negative sign count is shown as 0.
        tvSignDay.setText("" + Math.max(0, signDays));

        TextView tvToSign = dialog.findViewById(com.torletor.lib_common.R.id.tvToSign);
        // When today is already signed, the button shows the already-signed label, is disabled and
        // is greyed; otherwise it shows the call-to-action label in white.
        boolean hasSignToday = response.getHasSign();
        tvToSign.setText(hasSignToday ? "今日已签 · 明日再来" : "立即签到领奖励");
        tvToSign.setEnabled(!hasSignToday);
        tvToSign.setTextColor(hasSignToday ? Color.parseColor("#86909C") : Color.WHITE);

        List<SignPopBean.ConfigBean> configList = response.getConfigList();
        if (configList != null) {
            // The four arrays have seven ids each, and entry i of every array belongs to the same
            // card, which is why len is capped at 7.
            int[] itemIds = new int[]{
                    com.torletor.lib_common.R.id.conSignItem1,
                    com.torletor.lib_common.R.id.conSignItem2,
                    com.torletor.lib_common.R.id.conSignItem3,
                    com.torletor.lib_common.R.id.conSignItem4,
                    com.torletor.lib_common.R.id.conSignItem5,
                    com.torletor.lib_common.R.id.conSignItem6,
                    com.torletor.lib_common.R.id.conSignItem7
            };
            int[] dayIds = new int[]{
                    com.torletor.lib_common.R.id.tvSignNum1,
                    com.torletor.lib_common.R.id.tvSignNum2,
                    com.torletor.lib_common.R.id.tvSignNum3,
                    com.torletor.lib_common.R.id.tvSignNum4,
                    com.torletor.lib_common.R.id.tvSignNum5,
                    com.torletor.lib_common.R.id.tvSignNum6,
                    com.torletor.lib_common.R.id.tvSignNum7
            };
            int[] iconIds = new int[]{
                    com.torletor.lib_common.R.id.ivIcon1,
                    com.torletor.lib_common.R.id.ivIcon2,
                    com.torletor.lib_common.R.id.ivIcon3,
                    com.torletor.lib_common.R.id.ivIcon4,
                    com.torletor.lib_common.R.id.ivIcon5,
                    com.torletor.lib_common.R.id.ivIcon6,
                    com.torletor.lib_common.R.id.ivIcon7
            };
            int[] descIds = new int[]{
                    com.torletor.lib_common.R.id.tvDesc1,
                    com.torletor.lib_common.R.id.tvDesc2,
                    com.torletor.lib_common.R.id.tvDesc3,
                    com.torletor.lib_common.R.id.tvDesc4,
                    com.torletor.lib_common.R.id.tvDesc5,
                    com.torletor.lib_common.R.id.tvDesc6,
                    com.torletor.lib_common.R.id.tvDesc7
            };

            // 今日可领的下标：days - 1（不小于 0）
            int todayIndex = Math.max(0, response.getDays() - 1);
            // Number of leading cards shown as claimed. When today is signed and days resolves to
            // index 0 while signDays > 0, the week is complete and all 7 count as claimed. Traces:
            // days=3 and not signed gives 2 (cards 0 and 1 claimed, card 2 is today). days=3 and
            // signed gives 2 (card 2 is next). days=1, signed and signDays=7 gives 7 (all
            // claimed).
            int dayCardSelledIndex = (hasSignToday && todayIndex == 0 && response.getSignDays() > 0)
                    ? 7
                    : Math.min(todayIndex, 7);

            // Entries beyond seven are ignored; with fewer entries, the remaining cards keep their
            // layout content.
            int len = Math.min(configList.size(), 7);
            for (int i = 0; i < len; i++) {
                SignPopBean.ConfigBean item = configList.get(i);
                // isToday applies only before signing and isNext only after signing with the cycle
                // unfinished, so at most one of them is true per card.
                boolean isToday = (!hasSignToday && todayIndex == i);
                boolean isNext = (hasSignToday && dayCardSelledIndex < 7 && dayCardSelledIndex == i);
                // Claimed takes priority over today and next in both the label chosen below and
                // setSignColor.
                boolean isClaimed = dayCardSelledIndex > i;

                TextView tvDay = dialog.findViewById(dayIds[i]);
                ImageView ivIcon = dialog.findViewById(iconIds[i]);
                TextView tvDesc = dialog.findViewById(descIds[i]);
                View itemView = dialog.findViewById(itemIds[i]);

                // Label priority: claimed, then today, then next, then the plain day label. Index
                // 6 is the seventh card and gets the full-week variants.
                String dayTitle;
                if (isClaimed) {
                    dayTitle = "已领取 ✓";
                } else if (isToday) {
                    dayTitle = i == 6 ? "今日 · 满签礼" : "今日可领";
                } else if (isNext) {
                    dayTitle = i == 6 ? "明日 · 满签礼" : "明日可领";
                } else {
                    dayTitle = i == 6 ? "第7天 · 满签礼" : "第" + (i + 1) + "天";
                }
                tvDay.setText(dayTitle);

                // Fallback icon by reward type: type 1 and type 2 each have their own icon, and
                // every other type uses the red-pack image.
                int defIcon = item.getType() == 1
                        ? com.torletor.lib_common.R.mipmap.common_icon_task_coin
                        : (item.getType() == 2
                        ? com.torletor.lib_common.R.mipmap.common_icon_task_zs
                        : com.torletor.lib_common.R.mipmap.res_bg_redpack_receive);

                // A non-empty remote icon is loaded through GlideHelper with defIcon passed along;
                // otherwise defIcon is set directly.
                if (!TextUtils.isEmpty(item.getIcon())) {
                    GlideHelper.loadFit(GApplication.appContext, item.getIcon(), defIcon, ivIcon);
                } else {
                    ivIcon.setImageResource(defIcon);
                }
                // Claimed cards are dimmed to 0.55 alpha and every other card is fully opaque.
                float iconBaseAlpha = isClaimed ? 0.55f : (isToday || isNext ? 1f : 1f);
                ivIcon.setAlpha(iconBaseAlpha);

                tvDesc.setText(formatSignConfigDesc(item));
                // isNext is not passed, so the next card gets the default style and differs from
                // other cards only by its label.
                setSignColor(itemView, tvDay, tvDesc, isClaimed, isToday);
            }
        }
    }

    /**
     * Returns the card's reward text, or a type-based label when the text is missing. A null item
     * gives "". Server text, once cleaned, always wins over the fallback.
     */
    @NonNull
    private static String formatSignConfigDesc(@Nullable SignPopBean.ConfigBean item) {
        if (item == null) {
            return "";
        }
        String rawText = item.getText();
        if (rawText != null) {
            // The regex strips one or more leading occurrences of the prefix word, each with
            // optional whitespace before it, plus the whitespace after the run, then trims. Text
            // that is only the prefix becomes "" and falls through to the type label.
            rawText = rawText.replaceFirst("^(\\s*获得)+\\s*", "").trim();
        }
        // The amount is clamped to at least 1 and used only by the fallback labels. Example: type
        // 1 with amount 0 shows its label followed by "+1".
        int amount = Math.max(1, item.getAmount());
        if (!TextUtils.isEmpty(rawText)) {
            return rawText;
        }
        // Types 1, 2, 3, 5, 6 and 7 each have their own escaped label. Type 4 and any unlisted
        // value use the generic default.
        switch (item.getType()) {
            case 1:
                return "\u91d1\u5e01+" + amount;
            case 2:
                return "\u94bb\u77f3+" + amount;
            case 3:
                return "\u6d3b\u8dc3\u503c+" + amount;
            case 5:
                return "\u804a\u5929\u5361+" + amount;
            case 6:
                return "\u642d\u8baa\u5361+" + amount;
            case 7:
                return "\u901f\u914d\u5238+" + amount;
            default:
                return "好礼+" + amount;
        }
    }

    /**
     * Applies one of three card styles. isJhq (claimed) is checked first and wins over isDayOne
     * (today); when neither is set, the default background and grey-blue text are used.
     */
    public static void setSignColor(View parent, TextView titleTv, TextView desTv, boolean isJhq, boolean isDayOne) {
        if (isJhq) {
            // 已签到
            parent.setBackgroundResource(com.torletor.lib_common.R.drawable.common_bg_sign_target_item_signed);
            titleTv.setTextColor(Color.parseColor("#86909C"));
            desTv.setTextColor(Color.parseColor("#86909C"));
        } else if (isDayOne) {
            // 今日可签
            parent.setBackgroundResource(com.torletor.lib_common.R.drawable.common_bg_sign_target_item_current);
            titleTv.setTextColor(Color.parseColor("#FF4A8F"));
            desTv.setTextColor(Color.parseColor("#FF4A8F"));
        } else {
            parent.setBackgroundResource(com.torletor.lib_common.R.drawable.common_bg_sign_target_item);
            titleTv.setTextColor(Color.parseColor("#4E5969"));
            desTv.setTextColor(Color.parseColor("#1D2129"));
        }
    }

    /**
     * Sign success popup. Returns null when the host is unavailable or show() fails, otherwise the
     * showing dialog. bean may be null, in which case the layout icon and the fallback text are
     * used.
     */
    public static Dialog showSignSuccDialog(Context context, SignPopBean.SignResBean bean, Boolean hasCloseIcon) {
        if (isContextUnavailable(context)) {
            return null;
        }
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_sign_success);
        Window window = dialog.getWindow();
        // Window styling is skipped, not failed, when there is no window; the dialog then uses its
        // theme's defaults.
        if (window != null) {
            // 透明背景，突出卡片主体
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置居中
            lp.gravity = Gravity.CENTER;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        ImageView ivSignIcon = dialog.findViewById(com.torletor.lib_common.R.id.ivSignIcon);
        if (ivSignIcon != null) {
            // Without an icon URL, the layout's own image stays.
            if (bean != null && !TextUtils.isEmpty(bean.getIcon())) {
                GlideHelper.load(GApplication.appContext, bean.getIcon(), ivSignIcon);
            }
        }

        TextView tvResCoin = dialog.findViewById(com.torletor.lib_common.R.id.tvResCoin);
        String coinText;
        // TextUtils.isEmpty checks only length, so text of only whitespace passes, trims to "" and
        // shows an empty line instead of the fallback.
        if (bean != null && !TextUtils.isEmpty(bean.getText())) {
            coinText = bean.getText().trim();
        } else {
            coinText = "签到奖励已到账";
        }
        tvResCoin.setText(coinText);

        // The confirm button only closes the popup; this dialog takes no callback.
        dialog.findViewById(com.torletor.lib_common.R.id.tvCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // showDialogSafely also binds the dialog to the host lifecycle, so it closes if the host
        // is destroyed while it is open.
        if (!showDialogSafely(context, dialog)) {
            return null;
        }
        return dialog;
    }

    /**
     * Task reward popup with the same null-on-failure contract as showSignSuccDialog. The confirm
     * button calls callBack (when non-null) before dismissing.
     */
    public static Dialog showSignTaskDialog(Context context,
                                            SignPopBean.SignResBean bean,
                                            CommonDefCallback callBack) {
        if (isContextUnavailable(context)) {
            return null;
        }
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_task_success);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // 图标：按奖励类型给默认兜底图标，优先使用后端返回的 icon
        ImageView ivTaskIcon = dialog.findViewById(com.torletor.lib_common.R.id.ivTaskIcon);
        // Type 2 gets the alternate icon; everything else, including a null bean, keeps the coin
        // icon.
        int defIcon = com.torletor.lib_common.R.mipmap.common_icon_task_coin;
        if (bean != null && bean.getType() == 2) {
            defIcon = com.torletor.lib_common.R.mipmap.common_icon_task_zs;
        }
        // A null bean passes an empty URL, so GlideHelper receives only defIcon to work with.
        GlideHelper.loadFit(GApplication.appContext, bean != null ? bean.getIcon() : "", defIcon, ivTaskIcon);

        // 文案：优先展示返回的文案，否则给一个兜底
        TextView tvResCoin = dialog.findViewById(com.torletor.lib_common.R.id.tvResCoin);
        // Text priority: the trimmed server text, then "+amount" when the amount is positive, then
        // a fixed line. Example: text null and amount 50 gives the prefix followed by "+50";
        // amount 0 gives the fixed line.
        String finalText;
        if (bean != null && !TextUtils.isEmpty(bean.getText())) {
            finalText = bean.getText().trim();
        } else if (bean != null && bean.getAmount() > 0) {
            finalText = "获得奖励 +" + bean.getAmount();
        } else {
            finalText = "奖励已发放到账户";
        }
        tvResCoin.setText(finalText);

        dialog.findViewById(com.torletor.lib_common.R.id.tvCheck).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCommonRes();
            }
            dialog.dismiss();
        });

        // On a false result the built dialog is dropped and null is returned; callBack then never
        // runs.
        if (!showDialogSafely(context, dialog)) {
            return null;
        }
        return dialog;
    }

    //===================================================

    public static Dialog netWarningDialog(Context context, String contentStr, String confirmStr, CommonDefCallback confirmCallback) {
        // Blocking single-button notice. Returns null, without showing, when an Activity host is
        // finishing or destroyed, both before building and right before show(). Back press and
        // outside touch are disabled, so only the confirm button or a host destroy closes it.
        boolean isActivity = context instanceof Activity;
        if (isActivity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        // Style, layout and PromptDialogStyle.apply form the shared prompt look that the hint
        // dialogs below also use.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_lay3);
        PromptDialogStyle.apply(dialog);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvCommonContent = dialog.findViewById(com.torletor.lib_common.R.id.tvCommonContent);
        TextView tvCommonConfirm = dialog.findViewById(com.torletor.lib_common.R.id.tvCommonConfirm);
        tvCommonContent.setText(contentStr);
        tvCommonConfirm.setText(confirmStr);
        // The callback runs before the close. The isShowing check covers a callback that already
        // dismissed the dialog or finished the host.
        tvCommonConfirm.setOnClickListener(v -> {
            if (confirmCallback != null) {
                confirmCallback.onCommonRes();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // 宿主销毁时自动关闭弹窗
        bindDialogLifecycle(context, dialog);
        // Rechecked just before show(). On a dying host the dialog is built but never shown, and
        // null is returned.
        if (isActivity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        dialog.show();
        return dialog;
    }

    /**
     * Hint dialog whose confirm button carries the verify-now label. listener is called without a
     * null check, so callers must pass one. It runs before dismiss. The dialog keeps the theme's
     * default cancel behaviour.
     */
    public static Dialog toSmHintDialog(Context context, String msg, CommonDefCallback listener) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_lay4);
        PromptDialogStyle.apply(dialog);
        TextView tvTitleStr = dialog.findViewById(com.torletor.lib_common.R.id.tvTitleStr);
        TextView tvContentStr = dialog.findViewById(com.torletor.lib_common.R.id.tvContentDesc);
        TextView tvConfirmBtn = dialog.findViewById(com.torletor.lib_common.R.id.tvConfirmBott);

        tvTitleStr.setText("温馨提示");
        tvContentStr.setText(msg);
        tvConfirmBtn.setText("立即实名");

        tvConfirmBtn.setOnClickListener(view -> {
            listener.onCommonRes();
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same layout and flow as toSmHintDialog, with the caller's message and the acknowledge label.
     * listener must be non-null.
     */
    public static Dialog toCommHintDialog(Context context, String msg, CommonDefCallback listener) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_lay4);
        PromptDialogStyle.apply(dialog);
        TextView tvTitleStr = dialog.findViewById(com.torletor.lib_common.R.id.tvTitleStr);
        TextView tvContentStr = dialog.findViewById(com.torletor.lib_common.R.id.tvContentDesc);
        TextView tvConfirmBtn = dialog.findViewById(com.torletor.lib_common.R.id.tvConfirmBott);

        tvTitleStr.setText("温馨提示");
        tvContentStr.setText(msg);
        tvConfirmBtn.setText("我知道了");

        tvConfirmBtn.setOnClickListener(view -> {
            listener.onCommonRes();
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same layout and flow as toSmHintDialog, with a fixed message and the complete-now label.
     * listener must be non-null.
     */
    public static Dialog toCompleteDialog(Context context, CommonDefCallback listener) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_lay4);
        PromptDialogStyle.apply(dialog);
        TextView tvTitleStr = dialog.findViewById(com.torletor.lib_common.R.id.tvTitleStr);
        TextView tvContentStr = dialog.findViewById(com.torletor.lib_common.R.id.tvContentDesc);
        TextView tvConfirmBtn = dialog.findViewById(com.torletor.lib_common.R.id.tvConfirmBott);

        tvTitleStr.setText("温馨提示");
        tvContentStr.setText("完善资料解锁无限搭讪");
        tvConfirmBtn.setText("立即完善");

        tvConfirmBtn.setOnClickListener(view -> {
            listener.onCommonRes();
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    //===================================================

    public static CommonDialog showCommonDialog(Context context, String title, String msg, String negBtnStr, String posBtnStr, CommonDialog.OnDialogClickListener negListener, CommonDialog.OnDialogClickListener posListener) {
        // Thin wrapper over CommonDialog.Builder: sets the title, message, both button labels and
        // both listeners, shows the dialog and returns it.
        CommonDialog dialog = new CommonDialog.Builder(context)
                .title(title)
                .message(msg)
                .negativeText(negBtnStr)
                .positiveText(posBtnStr)
                .positiveListener(posListener)
                .negativeListener(negListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * One-argument form with the default title and the default cancel and confirm labels.
     */
    public static Dialog commonDialogKind_1(Context context, String msg) {
        return commonDialogKind_1(context, "提示", msg, "取消", "确定");
    }

    public static Dialog commonDialogKind_1(Context context, String title, String msg, String negBtnStr, String posBtnStr) {
        // No listeners are set, so the buttons behave as CommonDialog's defaults define.
        Dialog dialog = new CommonDialog.Builder(context)
                .title(title)
                .message(msg)
                .negativeText(negBtnStr)
                .positiveText(posBtnStr)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Defaults the button labels to cancel and confirm; the negative button dismisses and confirm
     * has no listener.
     */
    public static Dialog commonDialogKind_2(Context context, String msg) {
        return commonDialogKind_2(context, msg, "取消", "确定");
    }

    public static Dialog commonDialogKind_2(Context context, String msg, String negBtnStr, String posBtnStr) {
        // The negative listener dismisses; posListener is null, so tapping confirm leaves the
        // dialog open.
        return commonDialogKind_2(context, msg, negBtnStr, posBtnStr, new OnDialogViewClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
            }
        }, null);
    }

    public static Dialog commonDialogKind_2(Context context, String msg, String negBtnStr, String posBtnStr, OnDialogViewClickListener posListener) {
        // Supplies a dismissing negative listener. The caller's posListener receives the dialog
        // and must dismiss it itself if it should close.
        return commonDialogKind_2(context, msg, negBtnStr, posBtnStr, new OnDialogViewClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
            }
        }, posListener);
    }

    /**
     * Two-button prompt. Neither button dismisses by itself; each forwards the dialog to its
     * listener, and a null listener makes that button do nothing.
     */
    public static Dialog commonDialogKind_2(Context context, String contentStr, String negBtnStr, String posBtnStr,
                                            OnDialogViewClickListener negListener,
                                            OnDialogViewClickListener posListener) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_lay2);
        PromptDialogStyle.apply(dialog);
        TextView common_content_tv = dialog.findViewById(com.torletor.lib_common.R.id.common_content_tv);
        TextView common_cancel_tv = dialog.findViewById(com.torletor.lib_common.R.id.common_cancel_tv);
        TextView common_confirm_tv = dialog.findViewById(com.torletor.lib_common.R.id.common_confirm_tv);

        common_content_tv.setText(contentStr);
        common_cancel_tv.setText(negBtnStr);
        common_confirm_tv.setText(posBtnStr);

        common_confirm_tv.setOnClickListener(v -> {
            if (posListener != null) {
                posListener.onClick(dialog, v);
            }
        });

        common_cancel_tv.setOnClickListener(v -> {
            if (negListener != null) {
                negListener.onClick(dialog, v);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Bottom sheet for picking a payment method. Bottom gravity, zero decor padding and
     * MATCH_PARENT width make it span the screen edge to edge. Each row reports its RechargeEnum
     * constant and closes; pickCallback must be non-null.
     */
    public static Dialog showPayWayDialog(Context context, CommonResCallback<RechargeConstant.RechargeEnum> pickCallback) {
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_pay_way_lay);
        Window window = dialog.getWindow();
        // The decor padding is cleared because the theme's padding would otherwise keep the sheet
        // from reaching the screen edges.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);

        dialog.findViewById(com.torletor.lib_common.R.id.llPickWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still open.
                pickCallback.onCommonCb(RechargeConstant.RechargeEnum.WX_APP);
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.llPickZfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonCb(RechargeConstant.RechargeEnum.ALIPAY_APP);
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Single-action bottom sheet: the item row sends "" as a plain signal and closes; the cancel
     * row only closes.
     */
    public static Dialog showSingleItemDialog(Context context, CommonResCallback<String> pickCallback) {
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_single_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);

        dialog.findViewById(com.torletor.lib_common.R.id.llItemLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonCb("");
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Media source sheet: the camera row calls onCommonPick1, the photo row onCommonPick2 and the
     * record row onCommonPick3. Every row closes the sheet.
     */
    public static Dialog showPhotoDialog(Context context, CommonPickItemCallback pickCallback) {
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_pick_photo);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);

        dialog.findViewById(com.torletor.lib_common.R.id.llCamera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickCallback.onCommonPick1();
                        dialog.dismiss();
                    }
                }
        );
        dialog.findViewById(com.torletor.lib_common.R.id.llPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonPick2();
                dialog.dismiss();
            }
        });
        // The record row is optional; in a layout without it, pick3 can never be called.
        View llRecord = dialog.findViewById(com.torletor.lib_common.R.id.llRecord);
        if (llRecord != null) {
            llRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickCallback.onCommonPick3();
                    dialog.dismiss();
                }
            });
        }
        dialog.findViewById(com.torletor.lib_common.R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Overload with no text prefilled.
     */
    public static Dialog showInputDialog(Context context, int type, CommonResCallback<String> pickCallback) {
        return showInputDialog(context, type, "", pickCallback);
    }

    /**
     * Bottom input sheet. type 1 limits input to 7 characters; any other type to 20. Confirm
     * passes the trimmed text, which may be empty, and closes.
     */
    public static Dialog showInputDialog(Context context, int type, String editText, CommonResCallback<String> pickCallback) {
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_compile_input_lay);
        Window window = dialog.getWindow();
        // Set in the type branch below, before the length filter is built.
        int etInputMaxLen = 0;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);

            window.setWindowAnimations(com.torletor.lib_common.R.style.common_bottomPop);
        }
        TextView tvTitle = dialog.findViewById(com.torletor.lib_common.R.id.tvTitle);
        TextView tvCount = dialog.findViewById(com.torletor.lib_common.R.id.tvCount);
        ImageView ivClear = dialog.findViewById(com.torletor.lib_common.R.id.ivClear);
        EditText etInputLay = dialog.findViewById(com.torletor.lib_common.R.id.etInputLay);
        TextView tvConfirm = dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm);

        if (type == 1) {
            if (tvTitle != null) {
                tvTitle.setText("请输入你的昵称");
            }
            etInputMaxLen = 7;
            if (tvConfirm != null) {
                tvConfirm.setText("完成");
            }
        } else {
            if (tvTitle != null) {
                tvTitle.setText("请输入内容");
            }
            etInputMaxLen = 20;
            if (tvConfirm != null) {
                tvConfirm.setText("确定");
            }
        }
        // The filter is installed before the prefill, and TextView applies input filters in
        // setText, so longer prefill text is cut to the limit. Example: a 9-character name with
        // type 1 keeps its first 7 characters.
        etInputLay.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etInputMaxLen)});
        // 预填充已有文本
        if (editText != null && !editText.isEmpty()) {
            etInputLay.setText(editText);
            // 将光标移到文本末尾
            etInputLay.setSelection(etInputLay.getText().length());
        }
        if (tvCount != null) {
            // Initial counter reads "length/limit", for example "3/7" after prefilling "abc" with
            // type 1.
            tvCount.setText(etInputLay.getText().length() + "/" + etInputMaxLen);
        }

        if (ivClear != null) {
            ivClear.setVisibility(etInputLay.getText().length() > 0 ? View.VISIBLE : View.GONE);
            // Clearing triggers the watcher below, which resets the counter to 0 and hides this
            // icon.
            ivClear.setOnClickListener(v -> etInputLay.setText(""));
        }

        // Copied to a final local because the anonymous TextWatcher can only capture effectively
        // final values.
        final int maxLen = etInputMaxLen;
        etInputLay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter and clear icon are updated from the new text length on every edit.
                if (tvCount != null) {
                    tvCount.setText(s.length() + "/" + maxLen);
                }
                if (ivClear != null) {
                    ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before delivery, so input of only spaces arrives as "".
                pickCallback.onCommonCb(etInputLay.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Numeric input prompt: confirm passes the trimmed text, which may be empty, and closes. There
     * is no cancel button here; closing otherwise follows the theme's cancel behaviour.
     */
    public static Dialog showInputNumDialog(Context context, CommonResCallback<String> pickCallback) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_compile_input_num_lay);
        PromptDialogStyle.apply(dialog);
        EditText etInputLay = dialog.findViewById(com.torletor.lib_common.R.id.etInputLay);
        dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonCb(etInputLay.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same as showPhotoDialog without the record row: the camera row calls pick1 and the photo row
     * pick2.
     */
    public static Dialog showPhotoDialogNoRecord(Context context, CommonPickItemCallback pickCallback) {
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_pick_photo_no_record);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);

        dialog.findViewById(com.torletor.lib_common.R.id.llCamera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickCallback.onCommonPick1();
                        dialog.dismiss();
                    }
                }
        );
        dialog.findViewById(com.torletor.lib_common.R.id.llPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonPick2();
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Delete-photo confirmation. Cancel only closes. Confirm drops rapid repeat taps through
     * ClickGuard, calls confirmCallback with "" (when non-null) and closes.
     */
    public static Dialog showPhotoDeleteConfirmDialog(Context context, CommonResCallback<String> confirmCallback) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_photo_delete_confirm);
        PromptDialogStyle.apply(dialog);
        TextView tvContent = dialog.findViewById(com.torletor.lib_common.R.id.tvContent);
        if (tvContent != null) {
            tvContent.setText("是否删除这张照片？");
        }
        dialog.findViewById(com.torletor.lib_common.R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm).setOnClickListener(v -> {
            // A tap rejected as too fast returns without closing, so the dialog stays until an
            // accepted tap.
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (confirmCallback != null) {
                confirmCallback.onCommonCb("");
            }
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Video source sheet: the upload row calls pick1, and the optional file row, when the layout
     * has it, calls pick2.
     */
    public static Dialog showVideoDialog(Context context, CommonPickItemCallback pickCallback) {
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_pick_video);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);

        dialog.findViewById(com.torletor.lib_common.R.id.ll_upload_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickCallback.onCommonPick1();
                        dialog.dismiss();
                    }
                }
        );
        View llFile = dialog.findViewById(com.torletor.lib_common.R.id.ll_upload_video_file);
        if (llFile != null) {
            llFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickCallback.onCommonPick2();
                    dialog.dismiss();
                }
            });
        }

        dialog.findViewById(com.torletor.lib_common.R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same flow as showPhotoDeleteConfirmDialog with the video prompt text.
     */
    public static Dialog showVideoDeleteConfirmDialog(Context context, CommonResCallback<String> confirmCallback) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_photo_delete_confirm);
        PromptDialogStyle.apply(dialog);
        TextView tvContent = dialog.findViewById(com.torletor.lib_common.R.id.tvContent);
        if (tvContent != null) {
            tvContent.setText("是否删除这个视频？");
        }
        dialog.findViewById(com.torletor.lib_common.R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm).setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (confirmCallback != null) {
                confirmCallback.onCommonCb("");
            }
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Centred full-width avatar prompt. Both buttons ignore rapid repeat taps; upload calls
     * onUploadClick (when non-null) and then closes. Back press and outside touch also close it.
     */
    public static Dialog showUploadAvatarDialog(Context context, CommonDefCallback onUploadClick) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_upload_avatar_pop);
        // 设置点击外部与返回键均可关闭
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置居中
            window.getWindowManager().getDefaultDisplay();
            lp.gravity = Gravity.CENTER;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);
        }
        ImageView ivDialogClose = dialog.findViewById(com.torletor.lib_common.R.id.iv_dialog_close);
        if (ivDialogClose != null) {
            ivDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
        }
        View btnUpload = dialog.findViewById(com.torletor.lib_common.R.id.btn_upload_avatar);
        if (btnUpload != null) {
            btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (onUploadClick != null) {
                        onUploadClick.onCommonRes();
                    }
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        return dialog;
    }

    /**
     * Bottom avatar notice drawn edge to edge: the sheet extends under the navigation bar, and the
     * card's bottom padding is raised by the bar height so its content stays above the bar.
     */
    public static Dialog showUploadAvatarNoticeDialog(Context context, CommonDefCallback onUploadClick) {
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_upload_avatar_notice);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);
            // Layout-no-limits, hide-navigation layout and a transparent navigation bar let the
            // sheet reach under the bar. Any failure here is swallowed and leaves the default
            // window look.
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } catch (Exception e) {
                // ignore
            }
        }
        ImageView ivGuide = dialog.findViewById(com.torletor.lib_common.R.id.ivUploadAvatarNotice);
        if (ivGuide != null) {
            // Gender 1 selects one guide image and any other value the other.
            boolean isMale = UserSession.getGender() == 1;
            ivGuide.setImageResource(isMale
                    ? com.torletor.lib_common.R.mipmap.natxts
                    : com.torletor.lib_common.R.mipmap.nvtxts);
        }
        View btnUpload = dialog.findViewById(com.torletor.lib_common.R.id.tvToUploadAvatar);
        if (btnUpload != null) {
            btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (onUploadClick != null) {
                        onUploadClick.onCommonRes();
                    }
                    dialog.dismiss();
                }
            });
        }
        View llCard = dialog.findViewById(com.torletor.lib_common.R.id.llUploadAvatarNoticeCard);
        // Only when a navigation bar is detected. Example: bottom padding 24 px plus a 126 px bar
        // becomes 150 px. The system dimen is used even when the bar is hidden, as long as
        // hasNavigationBar says it exists.
        if (llCard != null && hasNavigationBar(context)) {
            int navBarHeight = getNavigationBarHeight(context);
            if (navBarHeight > 0) {
                llCard.setPadding(
                        llCard.getPaddingLeft(),
                        llCard.getPaddingTop(),
                        llCard.getPaddingRight(),
                        llCard.getPaddingBottom() + navBarHeight
                );
            }
        }
        dialog.show();
        return dialog;
    }

    /**
     * Looks up the platform's navigation_bar_height dimen by name; returns 0 when the resource
     * does not exist.
     */
    private static int getNavigationBarHeight(Context context) {
        int nav = 0;
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            nav = context.getResources().getDimensionPixelSize(id);
        }
        return nav;
    }

    /**
     * Decides in three steps. On API 29+ with an Activity, the host decor's root insets decide: a
     * bottom inset above 0 means a bar. Null insets (not yet attached) fall through to the
     * platform config_showNavigationBar boolean. Without that, a device with neither a permanent
     * menu key nor a back key is assumed to have a bar.
     */
    private static boolean hasNavigationBar(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context instanceof Activity) {
            android.view.WindowInsets insets = ((Activity) context).getWindow()
                    .getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getSystemWindowInsetBottom() > 0;
            }
        }
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return context.getResources().getBoolean(id);
        }
        boolean hasMenu = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBack = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenu && !hasBack;
    }

    // 邀请码输入弹窗
    public static Dialog showInvComDialog(Context context, CommonResCallback<String> callback) {
        // Invite code input. Submitting empty or whitespace input shows a toast and keeps the
        // dialog open; otherwise the trimmed code goes to callback, which must be non-null, and
        // the dialog closes.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_inv_com_lay);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        lp.gravity = Gravity.CENTER;
        window.getWindowManager().getDefaultDisplay();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        EditText etInvLay = dialog.findViewById(com.torletor.lib_common.R.id.etInvLay);
        View ivClose = dialog.findViewById(com.torletor.lib_common.R.id.ivClose);
        // The close icon is optional in the layout.
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.findViewById(com.torletor.lib_common.R.id.txSubInv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etInvLay.getText().toString().trim().isEmpty()) {
                    ToastUtils.showLong("请输入邀请码");
                    return;
                }
                callback.onCommonCb(etInvLay.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.show();

        return dialog;
    }

    // 绑定微信
    public static Dialog showWxBindingDialog(Context context, OnDialogViewClickListener onConfirmClick) {
        // Binding confirmation. Confirm calls onConfirmClick with the dialog and then always
        // dismisses it, so the listener does not need to close it.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_wx_bind);
        PromptDialogStyle.apply(dialog);

        dialog.findViewById(com.torletor.lib_common.R.id.tv_cancel_bing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.tv_confirm_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClick != null) {
                    onConfirmClick.onClick(dialog, v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static Dialog showInvFloatDialog(Context context, String url) {
        // Centred web content dialog sized to 90% of the display width. JavaScript is enabled
        // before loadUrl so the page's scripts run on the first load.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_inv_float_lay);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        Display d = window.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: a 1080 px wide display gives a 972 px dialog.
        lp.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(lp);

        CusX5WebView mWebView = dialog.findViewById(com.torletor.lib_common.R.id.webViewFloat);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl(url);

        dialog.show();
        return dialog;
    }

    public static Dialog showInviteDialog(Context context, CommonDefCallback callBack) {
        // Unopened red-pack dialog: the receive area calls callBack, which must be non-null, and
        // then closes.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_invite_redpack);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        lp.gravity = Gravity.CENTER;
        window.getWindowManager().getDefaultDisplay();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.findViewById(com.torletor.lib_common.R.id.conInviteLay).setBackgroundResource(com.torletor.lib_common.R.mipmap.res_bg_redpack_receive);
        dialog.findViewById(com.torletor.lib_common.R.id.viewClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onCommonRes();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static Dialog showInviteResDialog(Context context, ReceiveRedPackBean bean) {
        // Opened red-pack dialog that shows the received amount on the same layout. bean must be
        // non-null because its amount is read directly.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_invite_redpack);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        lp.gravity = Gravity.CENTER;
        window.getWindowManager().getDefaultDisplay();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.findViewById(com.torletor.lib_common.R.id.conInviteLay).setBackgroundResource(com.torletor.lib_common.R.mipmap.res_bg_redpack_unreceive);
        // The opened packet has no receive button: viewClick (no listener here) keeps its place unseen.
        dialog.findViewById(com.torletor.lib_common.R.id.viewClick).setVisibility(View.INVISIBLE);
        TextView tvRepackRes = dialog.findViewById(com.torletor.lib_common.R.id.tvRepackRes);
        tvRepackRes.setText("金币 " + bean.getAmount());
        dialog.show();
        return dialog;
    }

    public static Dialog showVideoWarningDialog(Context context) {
        // Centred warning sized to 75% of the display width. The confirm button only closes.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_video_warning_lay);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        Display d = window.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: a 1080 px wide display gives 810 px.
        lp.width = (int) (d.getWidth() * 0.75);
        window.setAttributes(lp);

        dialog.findViewById(com.torletor.lib_common.R.id.tvWarnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * System warning with caller text. The close icon dismisses without calling paneCallback;
     * confirm calls paneCallback, which must be non-null, and then dismisses.
     */
    public static Dialog showSysWarningDialog(Context context, String mainStr, String confirmStr, String titleStr, CommonDefCallback paneCallback) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_sys_warning_lay);
        PromptDialogStyle.apply(dialog);

        TextView tvWarningContent = dialog.findViewById(com.torletor.lib_common.R.id.tvWarningContent);
        tvWarningContent.setText(mainStr);

        TextView tvWarningConfirm = dialog.findViewById(com.torletor.lib_common.R.id.tvWarningConfirm);
        tvWarningConfirm.setText(confirmStr);
        dialog.findViewById(com.torletor.lib_common.R.id.ivCloseLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvWarningConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paneCallback.onCommonRes();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static Dialog showCommonPickDialog(Context context, List<String> dateList, CommonResCallback<String> pickCallback) {
        // Bottom list picker over dateList. Tapping an item sends that string and closes; the
        // cancel row only closes.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_comm_pick_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);


        RecyclerView pickRecyclerView = dialog.findViewById(com.torletor.lib_common.R.id.pickRecyclerView);
        CommPickAdapter adapter = new CommPickAdapter(dateList);

        LayoutManagerUtils.setRvLayoutVer(context, pickRecyclerView);
        // More than 6 entries fix the list at 316dp so it scrolls; with 6 or fewer it keeps its
        // layout height. Example: 10 entries give a 316dp scrolling list.
        if (dateList.size() > 6) {
            ViewGroup.LayoutParams layoutParams = pickRecyclerView.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(316);
            pickRecyclerView.setLayoutParams(layoutParams);
        }
        pickRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The value is read from dateList, the same list the adapter was built from, so
                // position maps directly to the item shown.
                pickCallback.onCommonCb(dateList.get(position));
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.itemCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }


    // 情感状态选择弹窗
    public static Dialog showEmotionalStateDialog(Context context, CommonResCallback<String> pickCallback) {
        // Emotional state sheet. Each wired row sends its own fixed string and closes; cancel only
        // closes.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_user_stat_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.trans_white);

        dialog.findViewById(com.torletor.lib_common.R.id.item1).setOnClickListener(v -> {
            pickCallback.onCommonCb("单身");
            dialog.dismiss();
        });

        dialog.findViewById(com.torletor.lib_common.R.id.item4).setOnClickListener(v -> {
            pickCallback.onCommonCb("离异");
            dialog.dismiss();
        });

        dialog.findViewById(com.torletor.lib_common.R.id.item5).setOnClickListener(v -> {
            pickCallback.onCommonCb("保密");
            dialog.dismiss();
        });

        dialog.findViewById(com.torletor.lib_common.R.id.itemCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    // 动态删除底部菜单
    public static Dialog showDynamicDelActionSheet(Context context, CommonDefCallback deleteCallback) {
        // Delete action sheet: delete calls deleteCallback (when non-null) and closes; cancel only
        // closes.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_dynamic_del_sheet);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.color_transparent);

        dialog.findViewById(com.torletor.lib_common.R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(com.torletor.lib_common.R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteCallback != null) {
                    deleteCallback.onCommonRes();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    // 动态删除确认弹窗
    public static Dialog showDynamicDelDialog(Context context, CommonResCallback<String> pickCallback) {
        // Delete confirmation sheet. Both buttons get 26 rounded corners applied in code; confirm
        // sends "" and closes.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_dynamic_del_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.color_transparent);

        DetailBindingAdaptersKt.commonViewRadius(dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm), 26);
        DetailBindingAdaptersKt.commonViewRadius(dialog.findViewById(com.torletor.lib_common.R.id.tvCancel), 26);
        dialog.findViewById(com.torletor.lib_common.R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonCb("");
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    // 更多菜单弹窗
    public static Dialog showMoreMenuDialog(Context context, List<String> dateList, CommonResCallback<String> pickCallback) {
        // Bottom menu over dateList. Tapping an item sends that string and closes; cancel only
        // closes.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_more_menu_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.color_transparent);

        RecyclerView menuRecyclerView = dialog.findViewById(com.torletor.lib_common.R.id.menuRecyclerView);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new MoreMenuAdapter(dateList);
        LayoutManagerUtils.setRvLayoutVer(context, menuRecyclerView);
        menuRecyclerView.setAdapter(adapter);
        DetailBindingAdaptersKt.commonViewRadius(dialog.findViewById(com.torletor.lib_common.R.id.tvCancel), 26);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
                pickCallback.onCommonCb(dateList.get(position));
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static Dialog showMoreReportCommitDialog(Context context) {
        // Sheet whose item5 row only closes; this method wires no other rows and takes no
        // callback.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_more_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.trans_white);

        dialog.findViewById(com.torletor.lib_common.R.id.item5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    // 价格设置弹窗
    public static Dialog showRatesSetDialog(Context context, Integer type, int userCharmLevel,
                                            List<RatesSetBean.RatesBean> list,
                                            CommonResCallback<RatesSetBean.RatesBean> pickCallback) {
        // Bottom price sheet for message, voice or video pricing (type 1, 2 or 3). Rates above the
        // user's charm level cannot be selected or confirmed. type is unboxed without a null
        // check, so it must be non-null. Confirm delivers the picked rate once and closes.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_rates_set_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stays -1 when no item is marked as picked.
        int pickIndex = -1;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.color_transparent);

        RecyclerView menuRecyclerView = dialog.findViewById(com.torletor.lib_common.R.id.menuRecyclerView);
        RatesSetAdapter ratesAdapter = new RatesSetAdapter(list, type.intValue(), userCharmLevel);
        LayoutManagerUtils.setRvLayoutVer(context, menuRecyclerView);
        menuRecyclerView.setAdapter(ratesAdapter);

        TextView tvCharmLevelBadge = dialog.findViewById(com.torletor.lib_common.R.id.tvCharmLevelBadge);
        if (tvCharmLevelBadge != null) {
            // The level shown is clamped to at least 1, so level 0 is displayed as Lv.1.
            tvCharmLevelBadge.setText("\u5f53\u524d\u9b45\u529b\u7b49\u7ea7 Lv." + Math.max(1, userCharmLevel)
                    + " \u00b7 \u63d0\u5347\u9b45\u529b\u89e3\u9501\u66f4\u9ad8\u5355\u4ef7");
        }
        // 找到已选中的价格档位
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The first item flagged as locally picked wins; null entries are skipped.
                if (list.get(i) != null && list.get(i).getLocalPick()) {
                    pickIndex = i;
                    break;
                }
            }
        }
        // Index 0 is already visible, so only later positions scroll. The scroll is posted so it
        // runs after the RecyclerView has laid out its items.
        if (pickIndex > 0) {
            int scrollIndex = pickIndex;
            menuRecyclerView.post(() -> menuRecyclerView.scrollToPosition(scrollIndex));
        }

        TextView tvMenuTitle = dialog.findViewById(com.torletor.lib_common.R.id.tvMenuTitle);
        // Types other than 1, 2 and 3 leave the layout's title unchanged.
        if (type.intValue() == 1) {
            tvMenuTitle.setText("\u6d88\u606f\u4ef7\u683c\u8bbe\u7f6e");
        } else if (type.intValue() == 2) {
            tvMenuTitle.setText("\u8bed\u97f3\u4ef7\u683c\u8bbe\u7f6e");
        } else if (type.intValue() == 3) {
            tvMenuTitle.setText("\u89c6\u9891\u4ef7\u683c\u8bbe\u7f6e");
        }

        ratesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A locked tier shows a toast and the current selection stays unchanged.
                if (((RatesSetBean.RatesBean) ratesAdapter.getData().get(position)).getCharm() > userCharmLevel) {
                    ToastUtils.showLong("\u60a8\u7684\u9b45\u529b\u503c\u4e0d\u8db3,\u8bf7\u52a0\u6cb9\u5347\u7ea7\u5427\uff01");
                    return;
                }
                ratesAdapter.selectPosition(position);
            }
        });

        // 防止重复提交
        final boolean[] handled = {false};
        dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RatesSetBean.RatesBean selected = ratesAdapter.getPickedRate();
                // The charm check comes before the flag, so a rejected tap does not use up the
                // single delivery.
                if (selected.getCharm() > userCharmLevel) {
                    ToastUtils.showLong("\u60a8\u7684\u9b45\u529b\u503c\u4e0d\u8db3,\u8bf7\u52a0\u6cb9\u5347\u7ea7\u5427\uff01");
                    return;
                }
                if (handled[0]) {
                    return;
                }
                handled[0] = true;
                pickCallback.onCommonCb(selected);
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.ivCloseImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    // 搭讪弹窗
    public static Dialog showAccostDialog(Context context, AccostListBean bean, CommonItemCallback callBack) {
        // Accost popup with a 3-column grid. The accost button sends the uids of all checked items
        // in adapter order and closes. The settings area calls onCommonItem2 and an item tap calls
        // onCommonItem3, neither of which closes the dialog. bean and callBack must be non-null.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_accost_pop);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        window.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        RecyclerView accostRecyclerView = dialog.findViewById(com.torletor.lib_common.R.id.accostRecyclerView);
        AccostAdapter adapter = new AccostAdapter(bean.getList());
        LayoutManagerUtils.setRvLayoutGrid_v_3(context, accostRecyclerView);
        accostRecyclerView.setAdapter(adapter);

        dialog.findViewById(com.torletor.lib_common.R.id.iv_accost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> uidList = new ArrayList<>();
                for (AccostListBean.AccostBean item : adapter.getData()) {
                    if (item.getCheck()) {
                        uidList.add(item.getUid());
                    }
                }
                // With no item checked, a toast is shown and the dialog stays open.
                if (uidList.size() < 1) {
                    ToastUtils.showShort("\u4f60\u8fd8\u6ca1\u9009\u4e2d\u4f0a\u4eba\u54e6~");
                    return;
                }
                callBack.onCommonItem(uidList);
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.view_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onCommonItem2();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
                callBack.onCommonItem3((AccostListBean.AccostBean) baseAdapter.getData().get(position));
            }
        });
        dialog.show();
        return dialog;
    }

    // 音视频通话选择弹窗
    public static Dialog showAvCallDialog(Context context, String videoPrice, String voicePrice, int freeVideoCall,
                                          CommonResCallback<Integer> callback) {
        // Call type sheet: the video row sends 1 and the voice row sends 2, then the sheet closes;
        // cancel only closes.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_av_call_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.color_transparent);

        // Price labels are filled only when the gender value is 1; otherwise the layout's text
        // stays.
        if (UserSession.getGender() == 1) {
            TextView tvPriceSp = dialog.findViewById(com.torletor.lib_common.R.id.tvPriceSp);
            // freeVideoCall == 1 shows the free label in place of the video price; the voice price
            // is always shown for gender 1.
            if (freeVideoCall == 1) {
                tvPriceSp.setText("(\u514d\u8d39\u62e8\u6253)");
            } else {
                tvPriceSp.setText("(" + videoPrice + "\u91d1\u5e01/\u5206)");
            }
            TextView tvPriceYy = dialog.findViewById(com.torletor.lib_common.R.id.tvPriceYy);
            tvPriceYy.setText("(" + voicePrice + "\u91d1\u5e01/\u5206)");
        }

        dialog.findViewById(com.torletor.lib_common.R.id.llCallSp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCommonCb(1);
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.llCallYy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCommonCb(2);
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    // 赠送礼物弹窗
    public static Dialog showSendGiftDialog(Context context, AddFriendGiftBean bean, CommonResCallback<String> pickCallback) {
        // Centred gift card 306dp wide with 20 rounded corners. The send button sends "" and
        // closes. bean must be non-null.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_send_gift_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(306f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.transparent);

        DetailBindingAdaptersKt.commonViewRadius(dialog.findViewById(com.torletor.lib_common.R.id.conDialogLay), 20);

        GlideHelper.load(context, bean.getGiftIcon(), dialog.findViewById(com.torletor.lib_common.R.id.ivGiftIcon));
        TextView tvGiftName = dialog.findViewById(com.torletor.lib_common.R.id.tvGiftNameNum);
        // Shown as "name xN", for example "Rose x3".
        tvGiftName.setText(bean.getGiftName() + " x" + bean.getGiftNum());
        TextView tvGiftPrice = dialog.findViewById(com.torletor.lib_common.R.id.tvGiftPrice);
        tvGiftPrice.setText("" + bean.getCoinAmount());

        dialog.findViewById(com.torletor.lib_common.R.id.tvToSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonCb("");
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    // 分享弹窗
    public static Dialog showShareDialog(Context context, String inviteCode, String shareUrl, CommonResCallback<Integer> pickCallback) {
        // Share sheet. The three share rows send 0, 1 and 2; a tap on the root area also closes
        // the sheet. It shows the invite code and a QR code of shareUrl, and can save the QR card
        // as an image or copy the link.
        Dialog dialog = new AppDialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_share_lay);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(com.torletor.lib_common.R.color.color_transparent);

        View llShareDialogRoot = dialog.findViewById(com.torletor.lib_common.R.id.llShareDialogRoot);
        if (llShareDialogRoot != null) {
            llShareDialogRoot.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.findViewById(com.torletor.lib_common.R.id.llShareWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonCb(0);
                dialog.dismiss();
            }
        });

        dialog.findViewById(com.torletor.lib_common.R.id.llSharePyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonCb(1);
                dialog.dismiss();
            }
        });

        dialog.findViewById(com.torletor.lib_common.R.id.llShareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCallback.onCommonCb(2);
                dialog.dismiss();
            }
        });

        TextView tvInviteCode = dialog.findViewById(com.torletor.lib_common.R.id.tvInviteCode);
        tvInviteCode.setText("邀请码：" + inviteCode);

        // The QR image is 300x300 px. An encoding failure is logged and leaves the image view
        // empty; the sheet still opens.
        try {
            ImageView ivQrCodeImg = dialog.findViewById(com.torletor.lib_common.R.id.ivQrCodeImg);
            QrCodeEncoder encoder = new QrCodeEncoder();
            Bitmap bitmap = encoder.encode(shareUrl, BarcodeFormat.QR_CODE, 300, 300);
            ivQrCodeImg.setImageBitmap(bitmap);
        } catch (Exception e) {
            Logger4.logError("ShareDialog_err", e.getMessage());
        }

        ConstraintLayout saveImageLay = dialog.findViewById(com.torletor.lib_common.R.id.conQrcodeLay);
        dialog.findViewById(com.torletor.lib_common.R.id.llSaveImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is cast to Activity, so this button needs an Activity host. The snapshot
                // and save run only after the permission callback succeeds.
                CdxPermissionUtils.INSTANCE.permissionWR((Activity) context, new CommonDefCallback() {
                    @Override
                    public void onCommonRes() {
                        // Renders the QR card's current on-screen pixels, so the sheet must still
                        // be laid out when the permission result arrives.
                        Bitmap bitmap = getViewBitmap(saveImageLay);
                        // The file name is "cdx_" plus the current epoch millis, so repeated saves
                        // get distinct names.
                        CdxFileUtil.saveBmp2Gallery(context, bitmap, "cdx_" + System.currentTimeMillis());
                        dialog.dismiss();
                    }
                });
            }
        });


        dialog.findViewById(com.torletor.lib_common.R.id.llCopyLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is copied or toasted for an empty shareUrl, but the sheet still closes.
                if (!TextUtils.isEmpty(shareUrl)) {
                    StringUtil.copyTextStr(context, shareUrl);
                    ToastUtils.showShort("复制成功，分享给好友下载吧~");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. The view must be laid out
     * first: Bitmap.createBitmap throws for a width or height of 0. Memory cost is 4 bytes per
     * pixel, for example 900x1200 px takes about 4.3 MB.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // 城市选择器（两级联动）
    public static void cityPickDialog(Context context,
                                      ViewGroup decorView,
                                      List<String> cityList,
                                      List<List<String>> provinceAreaList
    ) {
        // Two-level picker: a city list paired with per-city area lists. An empty list on either
        // side shows a toast and returns without building the picker.
        if (ListUtils.isEmpty(cityList) || ListUtils.isEmpty(provinceAreaList)) {
            ToastUtils.showLong("城市数据异常");
            return;
        }

        // The select listener is empty, so a confirmed choice is not passed anywhere from this
        // method.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        })
                .setLabel(" ")
                .setSubmitText("完成")
                .setTextColorConfirm(context.getResources().getColor(com.torletor.lib_common.R.color.color_282828))
                .setDecorView(decorView)
                .build();

        // Passing null as the third list makes the picker show only two columns.
        pickerView.setPicker(cityList, provinceAreaList, null);
        pickerView.show();
    }

    // 递归隐藏疑似下划线的子 View（下划线样式、扁平小高度、紧贴 ImageView 下方或形状背景）
    private static void findAndHideUnderline(ViewGroup parent, View imageView, Context context) {
        // 计算 20dp 的 px 值作为阈值
        int maxHeightPx = DimenUtils.dp(20.0F);
        // Visits children recursively and hides the visible ones that look like an underline. At
        // 20dp (60 px at density 3), a visible child is hidden when its measured or explicit
        // layout height is in 1..60 px, when its top is 0..150 px below imageView's bottom, or
        // when it has a shape or gradient background. imageView itself is skipped.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == imageView) {
                continue;
            }
            // Hidden children are still recursed into below, so invisible or gone groups have
            // their descendants checked too.
            if (child.getVisibility() == View.VISIBLE) {
                // 获取实际渲染的高度和宽度（像素值）
                int actualHeight = child.getHeight();
                int actualWidth = child.getWidth();

                // 获取布局参数中的高度（像素值）
                ViewGroup.LayoutParams params = child.getLayoutParams();
                int layoutHeight = params != null ? params.height : 0;

                // 获取位置信息
                int[] location = new int[2];
                // Screen coordinates are used for both the child and imageView, so the comparison
                // works across nesting levels. Both must be attached and laid out for the
                // positions to be meaningful.
                child.getLocationOnScreen(location);
                int childTop = location[1];

                // 检查 TextView 的下划线
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    // A TextView's underline flag is turned off whether or not the view itself
                    // ends up hidden.
                    if (textView.getPaint().isUnderlineText()) {
                        textView.getPaint().setUnderlineText(false);
                    }
                }

                // 检查是否有背景（可能是下划线）
                Drawable background = child.getBackground();
                boolean hasBackground = background != null;
                boolean isLikelyUnderline = false;

                if (hasBackground) {
                    // Background type is matched by class name: any name containing ShapeDrawable
                    // or GradientDrawable counts as a possible underline shape.
                    String bgClassName = background.getClass().getSimpleName();
                    // 检查背景是否是简单的形状（可能是下划线）
                    if (bgClassName.contains("ShapeDrawable") ||
                        bgClassName.contains("GradientDrawable")) {
                        isLikelyUnderline = true;
                    }
                }

                // getLayoutParams().height 与 getHeight() 都是像素值（px），阈值也按像素比较

                boolean shouldHide = false;
                String hideReason = "";

                // 条件1：实际高度很小
                if (actualHeight > 0 && actualHeight <= maxHeightPx) {
                    shouldHide = true;
                    hideReason = "高度很小(" + actualHeight + "px <= " + maxHeightPx + "px)";
                }

                // 条件2：布局参数中显式设置的高度很小（排除 WRAP_CONTENT 与 MATCH_PARENT）
                if (layoutHeight > 0 && layoutHeight <= maxHeightPx &&
                    layoutHeight != ViewGroup.LayoutParams.WRAP_CONTENT &&
                    layoutHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                    shouldHide = true;
                    hideReason = "布局高度很小(" + layoutHeight + "px <= " + maxHeightPx + "px)";
                }

                // 条件3：高度很小但宽度很大（典型下划线特征）
                if (shouldHide && actualWidth > 0 && actualHeight > 0) {
                    if (actualWidth > actualHeight * 3) { // 宽度是高度的3倍以上
                        hideReason += ", 宽度远大于高度(" + actualWidth + "px > " + (actualHeight * 3) + "px)";
                    }
                }

                // 条件4：位置在 ImageView 下方且很近（50dp 内）
                if (imageView != null) {
                    int[] imageLocation = new int[2];
                    imageView.getLocationOnScreen(imageLocation);
                    int imageBottom = imageLocation[1] + imageView.getHeight();

                    // Example at density 3: a button whose top is 90 px below imageView's bottom
                    // is within 150 px and is hidden, whatever its size.
                    int distance = childTop - imageBottom;
                    if (distance >= 0 && distance <= DimenUtils.dp(50.0F)) {
                        if (!shouldHide) {
                            shouldHide = true;
                            hideReason = "在ImageView下方附近(距离底部" + distance + "px)";
                        } else {
                            hideReason += ", 在ImageView下方附近";
                        }
                    }
                }

                // 条件5：有形状背景（可能是下划线样式）
                if (hasBackground && isLikelyUnderline && !shouldHide) {
                    shouldHide = true;
                }

                // 如果满足隐藏条件，设置为 GONE
                if (shouldHide) {
                    child.setVisibility(View.GONE);
                }
            }
            // 如果是 ViewGroup，递归处理子 View
            if (child instanceof ViewGroup) {
                findAndHideUnderline((ViewGroup) child, imageView, context);
            }
        }
    }

    // 递归打印 View 树信息，用于排查疑似下划线的 View
    private static void printAllViews(ViewGroup parent, int depth, Context context) {
        // Logs every descendant with its id, visibility, layout and measured size, screen
        // position, background type and underline flag, indented two spaces per depth. Visible
        // views 10dp high or less are flagged, and flagged views wider than 5 times their height
        // get an extra flag.
        String indent = "";
        for (int i = 0; i < depth; i++) {
            indent = indent.concat("  ");
        }
        int maxHeightPx = DimenUtils.dp(10.0F);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int layoutHeight = params != null ? params.height : 0;
            int layoutWidth = params != null ? params.width : 0;
            int actualHeight = child.getHeight();
            int actualWidth = child.getWidth();
            // Views without an id are logged as "NO_ID"; the others are resolved to their resource
            // entry name.
            String idName = child.getId() != View.NO_ID
                    ? context.getResources().getResourceEntryName(child.getId())
                    : "NO_ID";
            String visibility = child.getVisibility() == View.VISIBLE
                    ? "VISIBLE"
                    : child.getVisibility() == View.GONE ? "GONE" : "INVISIBLE";

            Drawable background = child.getBackground();
            String bgInfo;
            if (background != null) {
                bgInfo = background.getClass().getSimpleName();
                if (bgInfo.contains("ShapeDrawable") || bgInfo.contains("GradientDrawable")) {
                    bgInfo = bgInfo.concat(" [\u53ef\u80fd\u662f\u4e0b\u5212\u7ebf\u80cc\u666f]");
                }
            } else {
                bgInfo = "\u65e0\u80cc\u666f";
            }
            String underlineInfo = child instanceof TextView && ((TextView) child).getPaint().isUnderlineText()
                    ? " [TextView\u6709\u4e0b\u5212\u7ebf\u6837\u5f0f]"
                    : "";

            int[] location = new int[2];
            child.getLocationOnScreen(location);
            String locationInfo = "\u4f4d\u7f6e: (" + location[0] + ", " + location[1] + ")";

            // One log line per view under the "UploadAvatarDialog" tag, in tree order, so the
            // indentation shows the nesting.
            Logger4.logDebug("UploadAvatarDialog", indent + "View[" + i + "]: "
                    + child.getClass().getSimpleName() + ", ID: " + idName
                    + ", \u53ef\u89c1\u6027: " + visibility
                    + ", \u5e03\u5c40\u9ad8\u5ea6: " + layoutHeight
                    + "px, \u5e03\u5c40\u5bbd\u5ea6: " + layoutWidth
                    + "px, \u5b9e\u9645\u9ad8\u5ea6: " + actualHeight
                    + "px, \u5b9e\u9645\u5bbd\u5ea6: " + actualWidth
                    + "px, " + locationInfo
                    + ", \u80cc\u666f: " + bgInfo + underlineInfo);

            if (child.getVisibility() == View.VISIBLE) {
                boolean isSmallHeight = false;
                if (actualHeight > 0 && actualHeight <= maxHeightPx) {
                    Logger4.logDebug("UploadAvatarDialog", indent
                            + "  *** \u53ef\u80fd\u662f\u4e0b\u5212\u7ebfView\uff01\u5b9e\u9645\u9ad8\u5ea6: "
                            + actualHeight + "px (<= " + maxHeightPx + "px)");
                    isSmallHeight = true;
                }
                if (layoutHeight > 0 && layoutHeight <= maxHeightPx
                        && layoutHeight != ViewGroup.LayoutParams.WRAP_CONTENT
                        && layoutHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                    Logger4.logDebug("UploadAvatarDialog", indent
                            + "  *** \u53ef\u80fd\u662f\u4e0b\u5212\u7ebfView\uff01\u5e03\u5c40\u9ad8\u5ea6: "
                            + layoutHeight + "px (<= " + maxHeightPx + "px)");
                    isSmallHeight = true;
                }
                // Example: a 2 px high, 300 px wide view passes because 300 > 10; a 2 px by 8 px
                // view is flagged as small only.
                if (isSmallHeight && actualWidth > actualHeight * 5) {
                    Logger4.logDebug("UploadAvatarDialog", indent.concat(
                            "  *** \u9ad8\u5ea6\u5f88\u5c0f\u4e14\u5bbd\u5ea6\u5f88\u5927\uff0c\u5f88\u53ef\u80fd\u662f\u4e0b\u5212\u7ebf\uff01"));
                }
            }
            if (child instanceof ViewGroup) {
                printAllViews((ViewGroup) child, depth + 1, context);
            }
        }
    }

    // 实名认证弹窗
    public static Dialog showRealNameDialog(Context context, CommonDefCallback callBack) {
        // Verification prompt that shows the user's current avatar and a warning line with an
        // inline icon. The update button calls callBack, which must be non-null, without closing
        // the dialog; only the close icon dismisses it.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_real_name_pop);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        window.getWindowManager();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView tvUpdateWarn = dialog.findViewById(com.torletor.lib_common.R.id.iv_dialog_real_update_warn);

        // The icon gets fixed 16dp bounds, because ImageSpan draws a drawable at its bounds and an
        // unbounded drawable would not appear.
        Drawable drawable = context.getResources().getDrawable(com.torletor.lib_common.R.mipmap.dialog_warn);
        drawable.setBounds(0, 0, DimenUtils.dp(16.0F), DimenUtils.dp(16.0F));
        // The leading "a" is a placeholder character; the ImageSpan on range 0..1 draws the icon
        // in its place.
        SpannableString spannableString = new SpannableString("a" + "检测到您仍未修改过头像，真人认证需要保证头像与真人一致。");
        ImageSpan imageSpan = new ImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 将SpannableString设置到TextView上
        tvUpdateWarn.append(spannableString);

        // The avatar comes from the value stored through CusSpUtils, not from a parameter.
        GlideHelper.loadRfImg(context, CusSpUtils.getAvatar(context), dialog.findViewById(com.torletor.lib_common.R.id.iv_dialog_real));

        dialog.findViewById(com.torletor.lib_common.R.id.iv_dialog_real_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onCommonRes();
            }
        });
        dialog.findViewById(com.torletor.lib_common.R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    // 视频实名认证提示弹窗
    public static Dialog showVideoRealNameDialog(Context context) {
        // Prompt whose action button opens the verification flow through Navigator and then
        // closes; cancel only closes.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_video_real_name);
        PromptDialogStyle.apply(dialog);

        dialog.findViewById(com.torletor.lib_common.R.id.common_prompt_cancel).setOnClickListener(
                view -> dialog.dismiss()
        );
        dialog.findViewById(com.torletor.lib_common.R.id.tv_go_to_real_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.INSTANCE.openRealNameAuth();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    // 备注昵称弹窗
    public static Dialog showRemarkNicknameDialog(Context context, CommonDataCallback callBack) {
        // Overload with an empty initial remark.
        return showRemarkNicknameDialog(context, "", callBack);
    }

    /**
     * Remark name editor. A non-blank initial value is trimmed and cut to 10 characters, for
     * example a 12-character name keeps its first 10. Submit sends the trimmed text, which may be
     * empty, to callBack (when non-null) and closes.
     */
    public static Dialog showRemarkNicknameDialog(Context context, String remarkName, CommonDataCallback callBack) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_remark_name);
        PromptDialogStyle.apply(dialog);

        dialog.findViewById(com.torletor.lib_common.R.id.common_prompt_cancel).setOnClickListener(
                view -> dialog.dismiss()
        );
        EditText etRemarkName = dialog.findViewById(com.torletor.lib_common.R.id.et_remark_name);
        if (remarkName != null && !remarkName.trim().isEmpty()) {
            // 预填充时最多保留 10 个字符
            String initText = remarkName.trim();
            if (initText.length() > 10) {
                initText = initText.substring(0, 10);
            }
            etRemarkName.setText(initText);
            // The cursor is placed from initText's length after the cut, so it stays within the
            // text that was set.
            etRemarkName.setSelection(initText.length());
        }
        dialog.findViewById(com.torletor.lib_common.R.id.tv_submit_remark_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCommonCb(etRemarkName.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    // 未成年人弹窗
    public static Dialog showTeenagerDialog(Context context, CommonResCallback openCallback) {
        // Overload without a callback for the close button.
        return showTeenagerDialog(context, openCallback, null);
    }

    /**
     * Teen mode prompt. The open button calls openCallback with "" and then closes. The close icon
     * closes first and then calls knowCallback with "". Either callback may be null.
     */
    public static Dialog showTeenagerDialog(Context context, CommonResCallback openCallback, CommonResCallback knowCallback) {
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog1);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_teenager);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        window.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.findViewById(com.torletor.lib_common.R.id.tv_open_teenager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openCallback != null) openCallback.onCommonCb("");
                dialog.dismiss();
            }
        });

        dialog.findViewById(com.torletor.lib_common.R.id.iv_close_teenager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (knowCallback != null) knowCallback.onCommonCb("");
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 未开通会员弹窗
     */
    public static Dialog showByVipDialog(Context context, String content) {

        // Membership prompt. A non-empty content replaces the layout's default text. The open
        // button goes to the VIP center through Navigator and closes; cancel only closes.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_by_vip);
        PromptDialogStyle.apply(dialog);

        dialog.findViewById(com.torletor.lib_common.R.id.common_prompt_cancel).setOnClickListener(
                view -> dialog.dismiss()
        );
        TextView tv_vip_content = dialog.findViewById(com.torletor.lib_common.R.id.tv_vip_content);
        if (tv_vip_content != null && !TextUtils.isEmpty(content)) {
            tv_vip_content.setText(content);
        }
        dialog.findViewById(com.torletor.lib_common.R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.INSTANCE.openVipCenter();
                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Overload that keeps the layout's default content text.
     */
    public static Dialog showByVipDialog(Context context) {
        return showByVipDialog(context, null);
    }

    /**
     * 升级弹窗
     */
    public static Dialog showUpdateDialog(Activity context,
                                          AppInfoBean.versionBean updateInfo,
                                          Boolean forceUpdate,
                                          CommonResCallback<String> selCallback) {
        // The update dialog is built and shown entirely by AppVersionUpdateDialogHelper; this
        // method only forwards its arguments and returns that helper's dialog.
        return AppVersionUpdateDialogHelper.showUpdateDialog(context, updateInfo, forceUpdate, selCallback);
    }

    // 解锁会员弹窗
    public static Dialog showUnlockMemberDialog(Context context) {
        // Centred membership card inset 30dp from each side by decor padding combined with
        // MATCH_PARENT width. Outside taps do not close it; back press still does, since
        // setCancelable is not called.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_unlock_member_lay);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(DimenUtils.dp(30.0F), 0, DimenUtils.dp(30.0F), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The unlock button opens the VIP center without closing the dialog, so the dialog is
        // still showing when the user returns.
        dialog.findViewById(com.torletor.lib_common.R.id.iv_unlock_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.INSTANCE.openVipCenter();
            }
        });

        dialog.findViewById(com.torletor.lib_common.R.id.iv_think).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }


    // 送礼温馨提示
    public static Dialog showGiftSendWarmTipDialog(Context context, String content, CommonDefCallback listener) {
        // Gift tip that the user must acknowledge: back press and outside touch are disabled.
        // Confirm calls listener (when non-null) and then closes.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.CommonPromptDialogTheme);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_gift_send_warm_tip);
        PromptDialogStyle.apply(dialog);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvContentStr = dialog.findViewById(com.torletor.lib_common.R.id.tvContentDesc);
        TextView tvConfirmBtn = dialog.findViewById(com.torletor.lib_common.R.id.tvConfirmBott);

        tvContentStr.setText(content);

        tvConfirmBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCommonRes();
            }
            dialog.dismiss();
        });

        dialog.show();
        return dialog;
    }

    // 编辑资料弹窗 - 退出提示
    public static Dialog showExitReminderDialog(Context context, CommonDefCallback continueCompileCallBack, CommonDefCallback cancelCallback) {
        // Exit reminder sized to 85% of the display width with a fixed title and message. Back
        // press and outside touch are disabled, so one of the two buttons must be tapped. Each
        // calls its callback (when non-null) and then closes.
        Dialog dialog = new Dialog(context, com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(com.torletor.lib_common.R.layout.common_dialog_exit_reminder);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置居中
        Display d = window.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: a 1080 px wide display gives 918 px.
        lp.width = (int) (d.getWidth() * 0.85);
        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(com.torletor.lib_common.R.id.tvTitle);
        TextView tvContent = dialog.findViewById(com.torletor.lib_common.R.id.tvContent);
        TextView tvContinueEdit = dialog.findViewById(com.torletor.lib_common.R.id.tvContinueEdit);
        TextView tvCancel = dialog.findViewById(com.torletor.lib_common.R.id.tvCancel);

        tvTitle.setText("奖励未领取");
        tvContent.setText("你还有奖励未领取,是否继续完成资料编辑?");

        // The continue callback runs before dismiss, so it sees the dialog still open.
        tvContinueEdit.setOnClickListener(view -> {
            if (continueCompileCallBack != null) {
                continueCompileCallBack.onCommonRes();
            }
            dialog.dismiss();
        });
        // The cancel callback also runs before dismiss, in the same order as the continue button.
        tvCancel.setOnClickListener(view -> {
            if (cancelCallback != null) {
                cancelCallback.onCommonRes();
            }
            dialog.dismiss();
        });

        dialog.show();
        return dialog;
    }
}
