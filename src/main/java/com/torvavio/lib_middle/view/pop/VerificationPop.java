/*
 * Shows a fixed-size, centred dialog holding a WebView that loads a local verification page, which
 * calls back into Java through the "jsBridge" interface. A success call posts a
 * VerCodeCaptchaEvent on EventBus and closes the pop, and a 60-second countdown closes it if time
 * runs out. Touching outside the dialog or pressing back does not cancel it. The GApplication
 * one-key flag is set true when the view is created and false on dismiss. The timer is cancelled
 * both in dismiss and in onDestroyView.
 */
package com.torvavio.lib_middle.view.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torletor.lib_common.bean.VerCodeCaptchaEvent;
import com.torletor.lib_common.commonbase.baseview.BasePop;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.GApplication;
import com.torvavio.lib_middle.ResourceIds;
import com.torvavio.lib_middle.databinding.MiddleVerificationPopBinding;

import unnamed.Logger4;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;

public final class VerificationPop extends BasePop<MiddleVerificationPopBinding> {
    
    
    public VerificationPop() {
        // Mask 1 selects the default-argument constructor at the bottom, which passes a null
        // callback.
        this(null, 1, null);
    }
    
    public VerificationPop(Function1<? super String, Unit> callback) {
        // applyLayoutParams is handed to the base class as the function that sizes and places the
        // dialog window.
        super(ResourceIds.MiddleResLayouts.middle_verification_pop, false, (Function1<WindowManager.LayoutParams, Unit>) VerificationPop::applyLayoutParams, null, 8, null);
        this.callback = (Function1<String, Unit>) callback;
    }
    
    public final Function1<String, Unit> callback;
    
    /**
     * Holds the running timer so that dismiss and onDestroyView can cancel it. It is null when no
     * timer is running.
     */
    public CountDownTimer countDownTimer;
    
    public static Unit applyLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        // 277 by 265 dp, converted to pixels and truncated to int.
        params.width = (int) KotlinUtilKt.dpToPixel(277);
        params.height = (int) KotlinUtilKt.dpToPixel(265);
        return Unit.INSTANCE;
    }
    
    private final void initView() {
        
        
        WebSettings settings = getBinding().webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each finished load, the page's showVerifyPic() function is called. This
                // includes pages reached through the override above.
                getBinding().webView.loadUrl("javascript:showVerifyPic()");
            }
        });
        // JavaScript must be on before the loadUrl below, both for the javascript: call and for
        // the bridge.
        settings.setJavaScriptEnabled(true);
        // The page reports its results back through the "jsBridge" interface methods below
        getBinding().webView.addJavascriptInterface(this, "jsBridge");
        // The timestamp gives each load a distinct URL. Together with LOAD_NO_CACHE, this keeps
        // the page from being served from the cache.
        getBinding().webView.loadUrl("file:///android_asset/ver_code.html?s=" + System.currentTimeMillis());
        
        // getDialog() can return null. In that case each of these settings is simply skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCancelable(false);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setOnKeyListener(VerificationPop::onBackKey);
        }
        
        
    }
    
    // The back key does not close the pop; it only reminds the user to finish verifying
    public static boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The check ignores the key action, so the toast can appear for both the down and the up
        // event of one press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KotlinUtilKt.showToast("请完成验证", false, 1, null);
        }
        // The key is not consumed here. The dialog stays open only because setCancelable(false)
        // was applied.
        return false;
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the true that onViewCreated set.
        GApplication.setOneKeyEnabled(false);
        // Cancelling stops onFinish from calling dismiss a second time after the pop has already
        // closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }
    
    public final Function1<String, Unit> getCallback() {
        return this.callback;
    }
    
    public final CountDownTimer getCountDownTimer() {
        return this.countDownTimer;
    }
    
    @JavascriptInterface
    public final void jsResData(String ticket, String randStr) {
        Logger4.log("VerificationPop_jsResData", "验证成功");
        EventBus.getDefault().post(new VerCodeCaptchaEvent(ticket, randStr));
        dismiss();
    }
    
    public final void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }
    
    
    @JavascriptInterface
    public final void verifySizeCallback(String showsize) {
        // Only logs the size the page reports. Nothing else reads it.
        Logger4.log("----------verifySizeCallback", showsize);
        
        
    }
    
    
    public final void startCountDown(int seconds) {
        // The total is seconds times 1000 ms, with one tick each second. For 60 that is 60000 ms,
        // and a tick with 42500 ms left shows "42s" because of integer division.
        CountDownTimer v = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long it) {
                getBinding().tvCountDown.setText((it / 1000) + "s");
            }
            
            @Override
            public void onFinish() {
                dismiss();
            }
        };
        // The timer is stored before it starts, so dismiss or onDestroyView can cancel it at any
        // point.
        this.countDownTimer = v;
        v.start();
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Set here and cleared in dismiss. The flag stays true for as long as the pop is showing.
        GApplication.setOneKeyEnabled(true);
        
        initView();
        
        // The countdown starts only after initView, because onTick writes to the binding.
        startCountDown(60);
        
    }
    
    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick from writing to the binding after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        super.onDestroyView();
    }
    
    /**
     * The default-argument constructor: when bit 0 of the mask is set, the callback was omitted
     * and null is used in its place.
     */
    public VerificationPop(Function1 callback, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : callback);
    }
    
}
