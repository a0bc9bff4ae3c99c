/*
 * Works as a forwarding screen. initView reads the showLvTab and wealthInfoBean extras, turns them
 * into route parameters, navigates to the level screen and then finishes itself. The class also
 * holds the selected-tab index: the tab and page listeners write it through setSelectedTab, and
 * the question-button handlers read it to choose the description type. onResume posts the
 * question-button setup to the decor view. That setup tries the question_button view first and
 * falls back to the binding's frameHeader.
 */
package com.torletor.module_minecenter.view;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_http.bean.WealthInfoBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActWealthLayBinding;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ClickGuard;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.RouteNavigator;

/**
 * 财富等级Activity
 */
public final class UserWealthActivity extends BaseBindingActivity<UserActWealthLayBinding> {

    /**
     * Only the value 0 maps to "levelCf" in the description handlers; any other stored value maps
     * to "levelMl".
     */
    public int selectedTab = 0; // 0:财富等级, 1:魅力等级

    /**
     * The title list is built on the first getTabTitles call and reused after that.
     */
    public final Lazy tabTitles$delegate = LazyKt.lazy(
            UserWealthActivity::tabTitles_delegate$lambda$0
    );
    private final ArrayList<String> getTabTitles() {
        return (ArrayList) this.tabTitles$delegate.getValue();
    }

    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_wealth_lay;
    }

    @Override
    public void initView() {
        // 直接跳转到LevelActivity，不再使用Tab切换
        // 获取传递的参数
        String showLvTab = getIntent().getStringExtra("showLvTab");
        // A missing extra becomes "", so the comparison never sees null. Only the exact string
        // "levelMl" selects 1; null, "" or "levelCf" all give 0.
        boolean isMl = Intrinsics.areEqual(showLvTab != null ? showLvTab : "", "levelMl");
        selectedTab = isMl ? 1 : 0; // 0=财富等级, 1=魅力等级
        
        // 获取财富信息Bean（如果有传递）
        WealthInfoBean wealthInfoBean = null;
        Object wealthInfoBeanObj = getIntent().getSerializableExtra("wealthInfoBean");
        // The bean is passed on only when the extra is present and really is a WealthInfoBean.
        // Anything else is dropped rather than failing a cast.
        if (wealthInfoBeanObj instanceof WealthInfoBean) {
            wealthInfoBean = (WealthInfoBean) wealthInfoBeanObj;
        }
        
        // 构建参数，传递给LevelActivity
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        // tabType carries the same 0/1 index, and showSelfInfo is always false on this route.
        params.put("tabType", selectedTab);
        params.put("showSelfInfo", false); // 不显示个人信息卡片
        if (wealthInfoBean != null) {
            params.put("wealthInfoBean", wealthInfoBean);
        }
        
        // 使用RouteNavigator跳转到LevelActivity
        RouteNavigator.navigate(this, "/usercenter/LevelActivity", params);
        
        // 关闭当前Activity
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // 在activity完全显示后再设置问号按钮的点击事件
        postSetupQuestionButton();
    }

    public final void postSetupQuestionButton() {
        // Posting defers setupQuestionButton until the main thread handles the queued message,
        // after onResume has returned. Every resume posts again and sets the listener anew.
        getWindow().getDecorView().post(() -> setupQuestionButton(this));
    }

    /**
     * 设置问号按钮点击事件
     * 点击后跳转到等级说明界面
     */
    public static void setupQuestionButton(UserWealthActivity activity) {
        // Each path that sets a listener returns at once, so only one listener is attached.
        // Exceptions are logged and not rethrown, so a failed setup just leaves the button without
        // a click action.
        try {
            // 直接通过View ID获取问号按钮
            View questionBtn = activity.findViewById(MineCenterResources.id.question_button);
            if (questionBtn != null) {
                questionBtn.setOnClickListener(view -> {
                    openLevelDescription(activity, view);
                });
                return;
            }

            // 如果通过findViewById找不到，尝试通过binding访问
            try {
                // This is reached only when question_button is not found. A failure of
                // getBinding() or frameHeader lands in the inner catch.
                activity.getBinding().frameHeader.setOnClickListener(view -> {
                    openLevelDescriptionFromBinding(activity, view);
                });
                return;
            } catch (Exception e) {
                Log.e("UserWealthActivity", "binding方式也失败", e);
                return;
            }
        } catch (Exception e) {
            Log.e("UserWealthActivity", "设置问号按钮失败", e);
        }
    }

    private final void updateTabView(View view, boolean selected) {
        // A selected tab gets 20sp bold text and an unselected tab gets 16sp normal text. Both
        // states use the same colour resource, so only the size and weight change.
        if (selected) {
            // 选中状态：大字体 + 加粗
            TextView tabText = view.findViewById(MineCenterResources.id.tab_text);

            tabText.setTextSize(20);
            tabText.setTextColor(getResources().getColor(MineCenterResources.color.tab_text_color));
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // 未选中状态：小字体 + 正常
            TextView tabText = view.findViewById(MineCenterResources.id.tab_text);

            tabText.setTextSize(16);
            tabText.setTextColor(getResources().getColor(MineCenterResources.color.tab_text_color));
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Supplier for tabTitles$delegate. Index 0 is the wealth title and index 1 the charm title,
     * matching the selectedTab values.
     */
    public static ArrayList tabTitles_delegate$lambda$0() {
        ArrayList list = new ArrayList();
        list.add("财富等级");
        list.add("魅力等级");

        return list;
    }

    public static final void openLevelDescription(UserWealthActivity activity, View view) {
        // Returns without navigating whenever ClickGuard.isFastClick() is true.
        if (ClickGuard.isFastClick()) {
            return;
        }
        try {
            String levelType = activity.selectedTab == 0 ? "levelCf" : "levelMl";
            java.util.Map<String, Object> param = new java.util.HashMap<>();
            param.put("levelType", levelType);
            RouteNavigator.navigate(activity, "/usercenter/LevelDescriptionActivity", param);
        } catch (Exception e) {
            Log.e("UserWealthActivity", "跳转失败", e);
            ToastUtils.showShort("跳转失败: " + e.getMessage());
        }
    }

    /**
     * Performs the same navigation as openLevelDescription but has no try/catch, so an exception
     * here propagates out of the click listener.
     */
    public static final void openLevelDescriptionFromBinding(UserWealthActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        String levelType = activity.selectedTab == 0 ? "levelCf" : "levelMl";
        java.util.Map<String, Object> bindingParam = new java.util.HashMap<>();
        bindingParam.put("levelType", levelType);
        RouteNavigator.navigate(activity, "/usercenter/LevelDescriptionActivity", bindingParam);
    }

    public static final void setSelectedTab(UserWealthActivity $tmp0, int index) {
        // No range check is made, so whatever index a listener passes is stored.
        $tmp0.selectedTab = index;
    }

    /**
     * Gives TabSelectionListener access to the private updateTabView.
     */
    public static final void access$updateTabView(UserWealthActivity $tmp0, View p0, boolean p1) {
        $tmp0.updateTabView(p0, p1);
    }

    public static final WealthInfoBean getWealthInfo$lambda$7(UserWealthActivity activity) {
        Serializable serializableExtra = activity.getIntent().getSerializableExtra("wealthInfoBean");
        // getClass() throws NullPointerException when the extra is missing, and the cast throws
        // ClassCastException when it is another type. This is unlike initView, which skips both
        // cases.
        serializableExtra.getClass();
        return (WealthInfoBean) serializableExtra;
    }

    public static final WealthInfoBean getWealthInfo(Lazy<WealthInfoBean> $this$getValue) {
        // Returns the Lazy's value, computing it on the first call.
        return $this$getValue.getValue();
    }

    public static final void onBackClicked(UserWealthActivity this$0, View it) {
        this$0.finish();
    }
}
