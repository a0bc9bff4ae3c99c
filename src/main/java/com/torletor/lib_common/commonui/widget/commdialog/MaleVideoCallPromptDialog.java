/*
 * A bottom-sheet prompt shown before a video call. The constructor inflates the layout, makes the
 * window full-width and edge-to-edge with a white navigation bar, and then wires each action. The
 * call action runs the given callback and then dismisses. The beauty action dismisses and routes
 * to a settings screen, and two text links open web pages through openUrl. The close and cancel
 * views may be absent from the layout and are wired only if found.
 */
package com.torletor.lib_common.commonui.widget.commdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;

import kotlin.Unit;
import kotlin.text.StringsKt;
import unnamed.RouteNavigator;
import unnamed.AppDialog;
import kotlin.jvm.functions.Function0;
import unnamed.UserSession;
import unnamed.Navigator;

public final class MaleVideoCallPromptDialog extends AppDialog {
    /**
     * Invoked on each tap of the call action, before the dialog dismisses.
     */
    private final Function0<Unit> onCallClick;

    public MaleVideoCallPromptDialog(Context context, String price, Function0<Unit> onCallClick) {
        super(context, R.style.ShareDialog);
        this.onCallClick = onCallClick;
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context)
                .inflate(R.layout.common_dialog_male_video_call_prompt, null, false);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A fully transparent window background, so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The window is laid out behind the system bars; the action panel is then handed to
            // SystemBarInsetHelper below.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setNavigationBarColor(Color.WHITE);
            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            // Dark navigation-bar icons so they stay visible on the white bar.
            controller.setAppearanceLightNavigationBars(true);
            // setNavigationBarContrastEnforced exists only from API 29 (Q), so older versions skip
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.setNavigationBarContrastEnforced(false);
            }
        }
        setCanceledOnTouchOutside(true);
        View actionPanel = root.findViewById(R.id.commonVideoCallPromptPanel);
        SystemBarInsetHelper.apply(actionPanel, SystemBarInsetHelper.padding(actionPanel));
        TextView priceView = root.findViewById(R.id.commonVideoCallPromptPrice);
        priceView.setText(price);
        // An empty or whitespace-only price hides the price view.
        priceView.setVisibility(StringsKt.isBlank(price) ? View.GONE : View.VISIBLE);
        ViewGroup callAction = root.findViewById(R.id.commonVideoCallPromptAction);
        callAction.setOnClickListener(view -> {
            this.onCallClick.invoke();
            dismiss();
        });
        ViewGroup beautyAction = root.findViewById(R.id.commonVideoCallPromptBeautyAction);
        beautyAction.setOnClickListener(view -> {
            dismiss();
            RouteNavigator.navigate(context, "/usercenter/FaceBeautySettingActivity");
        });
        TextView convention = root.findViewById(R.id.commonVideoCallPromptConvention);
        convention.setOnClickListener(view -> openUrl(UserSession.getPlatformRulesUrl(), "平台规范"));
        TextView antiFraud = root.findViewById(R.id.commonVideoCallPromptAntiFraud);
        antiFraud.setOnClickListener(view -> openUrl(UserSession.getAntiFraudGuideUrl(), "防诈骗指南"));
        View close = root.findViewById(R.id.commonVideoCallPromptClose);
        if (close != null) {
            close.setOnClickListener(view -> dismiss());
        }
        View cancel = root.findViewById(R.id.commonVideoCallPromptCancel);
        if (cancel != null) {
            cancel.setOnClickListener(view -> dismiss());
        }
    }

    /**
     * Trims the URL first. An empty result opens nothing and leaves the dialog open; otherwise the
     * dialog dismisses before the web page opens with the given title.
     */
    private void openUrl(String rawUrl, String title) {
        String url = StringsKt.trim(rawUrl).toString();
        if (url.length() == 0) {
            return;
        }
        dismiss();
        Navigator.INSTANCE.openDefWebPage(url, true, title);
    }

}
