/*
 * Shows whether teenager mode is on, judged by whether a guardian password is stored, and sends
 * the user to the password screen to turn it on or off. The state lives in teenagerModeEnabled,
 * and updateState applies it to the views. It is seeded in the constructor, refreshed in onResume
 * when the stored password has changed, and set by TeenageStateEvent posts received over EventBus.
 * The activity registers for events in initView and unregisters in onDestroy. While the mode is
 * on, both the on-screen back button and the system back key are blocked.
 */
package com.torletor.module_main.view.act.teenage;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.torletor.lib_common.bean.TeenageStateEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_resources.R;
import com.torletor.module_main.databinding.MainActTeenagersLayoutBinding;

import unnamed.ClickGuard;
import org.greenrobot.eventbus.EventBus;
import unnamed.Navigator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;

public final class TeenagerActivity extends BaseBindingActivity<MainActTeenagersLayoutBinding> {
    // Teenager mode counts as enabled while a guardian password is stored
    public boolean teenagerModeEnabled;

    /**
     * Reads the stored password before any view exists, so initView can draw the right state at
     * once; an empty string means off.
     */
    public TeenagerActivity() {
        this.teenagerModeEnabled = UserSession.getTeenagePassword().length() > 0;
    }

    /**
     * Static handler wired through a lambda in initView; it returns early when ClickGuard reports
     * a fast click.
     */
    public static void onBackButtonClick(TeenagerActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.finish();
    }

    /**
     * Opens the same password screen in both directions; that screen decides from the stored
     * password whether it sets a password or checks one.
     */
    public static void onBottomTextClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Navigator.INSTANCE.openTeenagerPwd();
    }

    @Override
    public int initContentView() {
        return com.torletor.module_main.R.layout.main_act_teenagers_layout;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        SystemBarInsetHelper.apply(getBinding().getRoot(), SystemBarInsetHelper.margin(getBinding().showCloseModeLayout));
        // Must run after the binding exists, because the constructor only set the flag and touched
        // no views.
        updateState(this.teenagerModeEnabled);
        getBinding().backButton.setOnClickListener(view -> onBackButtonClick(this, view));
        getBinding().bottomText.setOnClickListener(TeenagerActivity::onBottomTextClick);
    }

    @Override
    public void initData() {
    }

    @Subscribe
    public final void startEvent(TeenageStateEvent teenageStateEvent) {
        // An open event redraws this screen as enabled; a close event finishes the activity
        // instead of showing the off state.
        if (teenageStateEvent.isOpen()) {
            updateState(true);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is refused while the mode is on; the toast asks the user to enter the guardian
        // password first.
        if (this.teenagerModeEnabled) {
            KotlinUtilKt.showToast("请先输入监护密码关闭青少年模式", false, 1, null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps the flag and the views in step in one place; hiding the back button when enabled
     * matches the check in onBackPressed, and INVISIBLE keeps the button's layout space.
     */
    public final void updateState(boolean enabled) {
        this.teenagerModeEnabled = enabled;
        if (enabled) {
            getBinding().teenagerStateText.setText("青少年模式开启中");
            getBinding().teenagerStateText.setTextColor(ContextCompat.getColor(this, R.color.color_FF4A8F));
            getBinding().teenagerSubStateText.setText("当前已限制社交与充值功能，输入监护密码可退出");
            getBinding().backButton.setVisibility(View.INVISIBLE);
            getBinding().bottomText.setText("关闭青少年模式");
        } else {
            getBinding().teenagerStateText.setText("青少年模式未开启");
            getBinding().teenagerStateText.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
            getBinding().teenagerSubStateText.setText("守护未成年人健康上网，严格限制社交与消费功能");
            getBinding().backButton.setVisibility(View.VISIBLE);
            getBinding().bottomText.setText("开启青少年模式");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        boolean enabled;
        // Re-reads the stored password on every resume to catch changes made while this screen was
        // hidden; for example, a false flag with a password now stored gives true and a redraw.
        if (UserSession.getTeenagePassword().length() > 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        if (enabled != this.teenagerModeEnabled) {
            this.updateState(enabled);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that unregister is only attempted when registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
