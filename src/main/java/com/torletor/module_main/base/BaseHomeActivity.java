/*
 * Base for home-screen activities that split start-up into two stages and route the back key to an
 * exit confirmation. initData runs onPreInit, initialises ImNotifyManager and logs. It then posts
 * runDelayedInit 1500 ms later on the main handler, which starts the application core, marks the
 * notify manager ready and calls onDelayedInitDone. Back presses show an ExitDialogHelper dialog
 * that is created lazily and reused, and confirming it reaches the subclass's onExitConfirmed
 * through onExitDialogConfirm. onDestroy unregisters the activity from the default EventBus.
 */
package com.torletor.module_main.base;

import android.os.Parcel;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.module_main.widge.ImNotifyManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

import unnamed.ExitDialogHelper;
import unnamed.Logger4;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Reflection;

public abstract class BaseHomeActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> {
    /**
     * Simple class name of BaseHomeActivity itself, not of the subclass, used as the log tag.
     */
    public final String tag2 = Reflection.getOrCreateKotlinClass(BaseHomeActivity.class).getSimpleName();
    /**
     * Wall-clock milliseconds of the last recorded back press; it is 0 until the first press and
     * can also be read from a Parcel.
     */
    public long lastBackPressTime = 0L;
    public ExitDialogHelper exitDialog;


    public BaseHomeActivity() {
        super();
    }

    public BaseHomeActivity(Parcel parcel) {
        this();
        lastBackPressTime = parcel.readLong();
    }

    /* 初始化页面逻辑 */
    @Override
    public void initData() {
        onPreInit();
        ImNotifyManager.Companion.init();
        Logger4.log(this.tag2, "speed_notify_manager_ready|activity=" + this.getLocalClassName() + "|phase=init");
        // The second stage runs on the main thread 1500 ms after initData, through the static
        // runDelayedInit with this activity passed in.
        this.getMainHandler().postDelayed(() -> BaseHomeActivity.runDelayedInit(BaseHomeActivity.this), 1500L);
    }

    public final void onPreInit() {
    }

    public abstract void onExitConfirmed();

    public final void onDelayedInitDone() {
    }

    public final void onStateChanged(boolean listStateChanged) {
    }


    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Both branches show the dialog, and the 2000 ms window only decides whether the time is
        // recorded. With presses at T and T+1500, only T is kept; a third press at T+2500 records
        // again.
        if (now - lastBackPressTime < 2000) {
            showExitDialog();
        } else {
            showExitDialog();
            lastBackPressTime = now;
        }
    }

    /**
     * 显示退出确认对话框
     */
    public final void showExitDialog() {
        // The helper is created on first use and kept, so repeated presses reuse one instance.
        if (exitDialog == null) {
            exitDialog = new ExitDialogHelper(this);
        }

        if (exitDialog != null){
            exitDialog.showExitDialog(() -> onExitDialogConfirm(this));
        }
    }

    /**
     * 退出应用
     */
    public final void exitApp() {
        ToastUtils.cancel();
        // Finishes this activity and those below it in the current task that share its affinity.
        ActivityCompat.finishAffinity(this);
    }

    public final void onConversationListUpdated(List<? extends ConversationInfo> conversationList, boolean listStateChanged) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public static void runDelayedInit(BaseHomeActivity activity) {
        GApplication.getInstance2().startCoreOnce();
        ImNotifyManager.Companion.getInstance().markReady("base_home_delay_ready");
        activity.onDelayedInitDone();
    }

    /**
     * Returns Unit.INSTANCE because the exit dialog callback is a Kotlin function returning Unit.
     */
    public static Unit onExitDialogConfirm(BaseHomeActivity activity) {
        activity.onExitConfirmed();
        return Unit.INSTANCE;
    }
}
