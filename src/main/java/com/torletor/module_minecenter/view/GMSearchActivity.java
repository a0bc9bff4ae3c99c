/*
 * Looks up users by an id typed into a search box and lists the matches. Tapping the search title
 * trims the input and, if it is non-empty, asks SettingViewModel to run gmUserSearch. The callback
 * is posted to the main thread and replaces the adapter's rows. Tapping a row opens that user's
 * page by uid. The view model and the adapter are both created lazily, on first access.
 */
package com.torletor.module_minecenter.view;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.GMUserInfoBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.GMUserAdapter;
import com.torletor.module_minecenter.databinding.UserActSearchGmLayBinding;
import com.torletor.module_minecenter.viewmodule.SettingViewModel;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.ClickGuard;
import unnamed.LazyFactoryKt;
import kotlin.Lazy;
import unnamed.Navigator;
import kotlin.jvm.internal.Reflection;
import unnamed.StringUtils;
import unnamed.ThreadExecutors;

public final class GMSearchActivity extends BaseBindingActivity<UserActSearchGmLayBinding> {
    /**
     * The view model is scoped to this activity's store and built by viewModelFactory; it is
     * created only when getViewModel is first called.
     */
    public final Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingViewModel.class), new ActivityStoreProducer(this), GMSearchActivity::viewModelFactory, new ActivityExtrasProducer(null, this));
    /**
     * The adapter starts with an empty list, which updateList later replaces wholesale.
     */
    public final Lazy adapter = LazyFactoryKt.lazy(GMSearchActivity::createAdapter);

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_search_gm_lay;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        TextView titleView = getBinding().getRoot().findViewById(MineCenterResources.Id.title_text);
        titleView.setText("搜索");

        ImageView backView = getBinding().getRoot().findViewById(MineCenterResources.Id.back_image);
        backView.setOnClickListener(view -> onBackClick(this, view));

        LayoutManagerUtils.setRvLayoutVer(this.activity, getBinding().resultList);
        getBinding().resultList.setAdapter(getAdapter());
        // The empty view is attached only when the base class's activity reference is set.
        Activity activity = this.activity;
        if (activity != null) {
            getAdapter().setEmptyView(new EmptyView(activity));
        }
        getAdapter().setOnItemClickListener((adapter, view, position) ->
                onItemClick(this, adapter, view, position));
        getBinding().searchTitle.setOnClickListener(view -> onSearchClick(this, view));
    }

    public final GMUserAdapter getAdapter() {
        return (GMUserAdapter) adapter.getValue();
    }

    public final SettingViewModel getViewModel() {
        return (SettingViewModel) viewModelLazy.getValue();
    }

    public final void search() {
        Editable text = getBinding().searchInput.getText();
        // Whitespace is trimmed, so blank input gets the toast instead of being searched.
        String raw = StringUtils.trim(text).toString();
        if (raw == null || raw.length() == 0) {
            ToastUtils.showShort("请输入正确的用户id");
        } else {
            getViewModel().gmUserSearch(raw, result ->
                    onUserResult(this, result));
        }
    }

    public static ViewModelProvider.Factory viewModelFactory() {
        return BaseFactoryKt.viewModelFactory(() -> new SettingViewModel());
    }

    public static GMUserAdapter createAdapter() {
        return new GMUserAdapter(new ArrayList<>());
    }

    public static void onBackClick(GMSearchActivity activity, View view) {
        activity.finish();
    }

    public static void onSearchClick(GMSearchActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.search();
    }

    public static void onItemClick(GMSearchActivity activity, BaseQuickAdapter adapter, View view, int position) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The row is read from the adapter's current data, so position refers to the list last
        // installed by updateList.
        GMUserInfoBean.GMUserBean item = activity.getAdapter().getData().get(position);
        Navigator.openUserPage(Navigator.INSTANCE, item.getUid(), null, null, 6, null);
    }

    public static void onUserResult(GMSearchActivity activity, GMUserInfoBean result) {
        // The result is posted to the main thread before the adapter is touched, because the list
        // view is updated there.
        ThreadExecutors.postOnMainThread(() -> updateList(activity, result));
    }

    public static final void updateList(GMSearchActivity activity, GMUserInfoBean result) {
        // setList replaces every row rather than appending, so each search shows only its own
        // results.
        activity.getAdapter().setList((Collection) result.getList());
    }

}
