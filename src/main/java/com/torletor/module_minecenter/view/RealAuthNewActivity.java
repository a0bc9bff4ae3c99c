/*
 * Hosts real-name verification as a quick fragment and a manual fragment, swapped into one
 * container by a tab bar. Users on a configured whitelist get only the manual fragment and no
 * tabs. Both fragments and the UserDefViewModel are created lazily and kept for the activity's
 * lifetime, so switching tabs reuses the same fragment objects. initData asks the view model for
 * the real-person status, and the callback moves handling onto the UI thread. Any status other
 * than 1 shows a toast, opens the real-name route through Navigator and closes this page, at most
 * once per activity thanks to statusHandled.
 */
package com.torletor.module_minecenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_http.bean.ResRealStatusBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActRealAuthMainLayBinding;
import com.torletor.module_minecenter.view.frag.RealAuthManualFragment;
import com.torletor.module_minecenter.view.frag.RealAuthQuickFragment;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class RealAuthNewActivity extends BaseBindingActivity<UserActRealAuthMainLayBinding> {
    public final Lazy manualFragment$delegate;
    public final Lazy quickFragment$delegate;
    /** 避免重复回调导致重复 Toast / 重复 finish */
    public boolean statusHandled;
    public final Lazy userViewModel$delegate;

    public RealAuthNewActivity() {
        // Each lambda builds its fragment only on the first getValue call; later calls return the
        // same instance, which is what replace() puts back into the container on every tab switch.
        this.quickFragment$delegate = LazyKt.lazy(RealAuthNewActivity::quickFragment_delegate$lambda$0);
        this.manualFragment$delegate = LazyKt.lazy(RealAuthNewActivity::manualFragment_delegate$lambda$1);
        RealAuthNewActivity realAuthNewActivity = this;
        // The store, factory and extras producers all read from this activity, so the view model
        // is kept in this activity's ViewModelStore. The null extras producer makes ExtrasProducer
        // fall back to the activity's default creation extras.
        this.userViewModel$delegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(UserDefViewModel.class),
                new StoreProducer(realAuthNewActivity),
                new FactoryProducer(realAuthNewActivity),
                new ExtrasProducer(null, realAuthNewActivity));
    }

    private final UserDefViewModel getUserViewModel() {
        return (UserDefViewModel) userViewModel$delegate.getValue();
    }

    public static final RealAuthManualFragment manualFragment_delegate$lambda$1() {
        return new RealAuthManualFragment();
    }

    public final RealAuthManualFragment getManualFragment() {
        return (RealAuthManualFragment) manualFragment$delegate.getValue();
    }

    public static final RealAuthQuickFragment quickFragment_delegate$lambda$0() {
        return new RealAuthQuickFragment();
    }

    public final RealAuthQuickFragment getQuickFragment() {
        return (RealAuthQuickFragment) quickFragment$delegate.getValue();
    }

    private final void loadRealStatus() {
        // The result goes through onStatusLoaded$lambda$3, which posts the handling to the UI
        // thread before any view or toast is touched.
        getUserViewModel().loadRealStatus(status -> onStatusLoaded$lambda$3(this, status));
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_real_auth_main_lay;
    }

    @Override
    public void initView() {
        // The title and back views are looked up by id on the root rather than taken from the
        // binding's own fields.
        TextView titleView = getBinding().getRoot().findViewById(MineCenterResources.id.titleView);
        titleView.setText("实名认证");
        ImageView backButton = getBinding().getRoot().findViewById(MineCenterResources.id.backButton);
        backButton.setOnClickListener(view -> finish());

        // 白名单用户只显示人工认证
        if (isInWhiteList()) {
            // Hiding the tab bar also makes resetToManual do nothing for whitelisted users,
            // because that method checks the tab bar's visibility.
            getBinding().tabBar.setVisibility(View.GONE);
            getBinding().contentContainer.setBackgroundResource(MineCenterResources.drawable.bg_manual_content);
            getBinding().contentContainer.setClipToOutline(true);
            getSupportFragmentManager().beginTransaction().replace(MineCenterResources.id.fragmentContainer, getManualFragment()).commit();
        } else {
            getBinding().quickTab.setOnClickListener(v -> switchTab(true));
            getBinding().manualTab.setOnClickListener(v -> switchTab(false));
            // Users outside the whitelist always start on the quick tab.
            switchTab(true);
        }
    }

    @Override
    public void initData() {
        loadRealStatus();
    }

    /**
     * Both branches set the same five things in mirrored form: tab backgrounds, text colors, the
     * quick tip and the fragment. Any new view that depends on the tab must be updated in both
     * branches. replace() removes whatever fragment is in the container, and commit() schedules
     * the change rather than applying it at once.
     */
    public final void switchTab(boolean isQuick) {
        if (isQuick) {
            getBinding().quickTab.setBackgroundResource(MineCenterResources.drawable.bg_quick_tab_selected);
            getBinding().manualTab.setBackgroundResource(MineCenterResources.drawable.bg_manual_tab_normal);
            getBinding().quickTab.setTextColor(ContextCompat.getColor(this, MineCenterResources.color.tab_text_selected));
            getBinding().manualTab.setTextColor(ContextCompat.getColor(this, MineCenterResources.color.tab_text_normal));
            getBinding().quickTip.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(MineCenterResources.id.fragmentContainer, getQuickFragment()).commit();
        } else {
            getBinding().quickTab.setBackgroundResource(MineCenterResources.drawable.bg_quick_tab_normal);
            getBinding().manualTab.setBackgroundResource(MineCenterResources.drawable.bg_manual_tab_selected);
            getBinding().quickTab.setTextColor(ContextCompat.getColor(this, MineCenterResources.color.tab_text_normal));
            getBinding().manualTab.setTextColor(ContextCompat.getColor(this, MineCenterResources.color.tab_text_selected));
            getBinding().quickTip.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(MineCenterResources.id.fragmentContainer, getManualFragment()).commit();
        }
    }

    public final void resetToManual() {
        // Switching only while the tab bar is visible keeps whitelisted users, whose tab bar is
        // GONE, on the manual fragment alone.
        if (getBinding().tabBar.getVisibility() == View.VISIBLE) {
            switchTab(false);
        }
    }

    /** 当前用户 id 是否在配置的白名单（逗号分隔）中 */
    public final boolean isInWhiteList() {
        // When the whitelist is disabled the result is false and the list string is never read.
        if (!UserSession.INSTANCE.isWhiteListEnabled()) {
            return false;
        }
        String whiteListString = UserSession.INSTANCE.getWhiteListString();
        // Example: "  12, 34,,56 " trims to "12, 34,,56" and splits into ["12"," 34","","56"].
        // Trimming each entry gives ["12","34","","56"], and dropping the empty one leaves
        // ["12","34","56"], so user id "34" matches.
        Iterable<String> entries = (Iterable<String>) StringsKt.split(StringsKt.trim(whiteListString).toString(), new String[]{","}, false, 0);
        String userId = UserSession.INSTANCE.getUserId();
        // collectionSizeOrDefault gives the size when entries is a collection and 10 otherwise;
        // the number serves only as the starting capacity.
        List<String> trimmedEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (String entry : entries) {
            trimmedEntries.add(StringsKt.trim(entry).toString());
        }
        List<String> nonEmptyEntries = new ArrayList<>();
        for (String entry : trimmedEntries) {
            if (entry.length() > 0) {
                nonEmptyEntries.add(entry);
            }
        }
        // String.valueOf turns a null user id into the text "null", so a null id does not throw
        // here. Matching is exact and case-sensitive.
        return nonEmptyEntries.contains(String.valueOf(userId));
    }

    public static void onStatusLoaded$lambda$3(RealAuthNewActivity activity, ResRealStatusBean status) {
        // runOnUiThread runs the handler at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(() -> handleRealStatus(activity, status));
    }

    public static final void handleRealStatus(RealAuthNewActivity activity, ResRealStatusBean status) {
        // The page may have closed while the request was pending; returning here avoids toasting
        // and navigating for an activity that is already gone.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // 已通过时停留本页；其余均需强制走认证
        if (status.getRealPersonStatus() == 1) return;
        // statusHandled is not set on the status 1 path, so a later callback with a different
        // status still redirects; after that, repeated callbacks are ignored.
        if (activity.statusHandled) return;
        activity.statusHandled = true;
        // Example: status 2 shows the under-review toast and 3 the not-passed toast. Any other
        // value except 1, such as 0, shows the generic toast, and all three then open the
        // real-name route and finish.
        switch (status.getRealPersonStatus()) {
            case 2:
                KotlinUtilKt.showToast("真人认证审核中，请先完成真人认证", false, 1, null);
                break;
            case 3:
                KotlinUtilKt.showToast("真人认证未通过，请先完成真人认证", false, 1, null);
                break;
            default:
                KotlinUtilKt.showToast("请先完成真人认证", false, 1, null);
                break;
        }
        Navigator.INSTANCE.openRealNameAuth();
        // The page closes in every case that reaches this point, so only status 1 leaves the user
        // on this screen.
        activity.finish();
    }

    public static void initView$lambda$2$lambda$11(RealAuthNewActivity realAuthNewActivity, View view) {
        realAuthNewActivity.finish();
    }

    public static void initView$lambda$6(RealAuthNewActivity realAuthNewActivity, View view) {
        realAuthNewActivity.switchTab(true);
    }

    public static void initView$lambda$7(RealAuthNewActivity realAuthNewActivity, View view) {
        realAuthNewActivity.switchTab(false);
    }
}
