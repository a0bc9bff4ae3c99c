/*
 * Shows the platform ban announcement: header texts, a total count and a list of records. initView
 * wires the optional back and title views, insets, and a vertical RecyclerView with its adapter
 * and empty view. initData asks UserDefViewModel for the list, and the callback posts
 * populateBanList to the main thread. populateBanList then fills the texts and hands the records
 * to the adapter.
 */
package com.torletor.module_minecenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.PlatBanListBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.AnnouncedAdapter;
import com.torletor.module_minecenter.databinding.UserActAnnouncedLayBinding;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.ThreadExecutors;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class AnnouncedActivity extends BaseBindingActivity<UserActAnnouncedLayBinding> {
    /**
     * Built on the first getAdapter call with an empty list; initView attaches it, and
     * populateBanList later supplies its data.
     */
    public final Lazy adapter = LazyKt.lazy(AnnouncedActivity::createAdapter);
    public final Lazy viewModel;

    public static AnnouncedAdapter createAdapter() {
        return new AnnouncedAdapter(new ArrayList());
    }

    public static void onBackClick(AnnouncedActivity announcedActivity, View view) {
        announcedActivity.finish();
    }

    public static void onBanListLoaded(AnnouncedActivity announcedActivity, PlatBanListBean platBanListBean) {
        ThreadExecutors.postOnMainThread(() -> populateBanList(announcedActivity, platBanListBean));
    }

    public final UserDefViewModel getViewModel() {
        return (UserDefViewModel) viewModel.getValue();
    }

    public final AnnouncedAdapter getAdapter() {
        return (AnnouncedAdapter) adapter.getValue();
    }

    public AnnouncedActivity() {
        // Resolved lazily from the activity's ViewModelStore with the default factory and extras,
        // so UserDefViewModel is scoped to this activity.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserDefViewModel.class), new AnnouncedStoreProducer(this), new AnnouncedFactoryProducer(this), new AnnouncedExtrasProducer(null, this));
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_announced_lay;
    }

    @Override
    public void initView() {
        // back_iv and title_tv are looked up by id and null-checked, so a layout without them
        // still works.
        ImageView imageView = (ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.back_iv);
        if (imageView != null) {
            imageView.setOnClickListener(view -> AnnouncedActivity.onBackClick(AnnouncedActivity.this, view));
        }
        TextView textView = (TextView) getBinding().getRoot().findViewById(MineCenterResources.id.title_tv);
        if (textView != null) {
            textView.setText("违规处罚公示");
        }
        View root = getBinding().getRoot();
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[1];
        NestedScrollView scrollView = getBinding().scrollView;
        targets[0] = SystemBarInsetHelper.padding(scrollView);
        SystemBarInsetHelper.apply(root, targets);
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getAppContext(), getBinding().recyclerView);
        // Stops the list from passing its scrolling on to a nested-scrolling parent.
        getBinding().recyclerView.setNestedScrollingEnabled(false);
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().setEmptyView(new EmptyView(this));
    }

    @Override
    public void initData() {
        getViewModel().loadPlatBanList(banListBean -> AnnouncedActivity.onBanListLoaded(AnnouncedActivity.this, banListBean));
    }

    public static void populateBanList(AnnouncedActivity announcedActivity, PlatBanListBean platBanListBean) {
        // Data can arrive after the user has left, so views of a finishing or destroyed activity
        // are not touched.
        if (announcedActivity.isFinishing() || announcedActivity.isDestroyed()) {
            return;
        }
        TextView textView = announcedActivity.getBinding().footerText;
        // Trimmed count, with blank shown as 0: " 12 " shows 12, and "  " shows 0.
        CharSequence num = StringsKt.trim(platBanListBean.getNum()).toString();
        if (num.length() == 0) {
            num = "0";
        }
        textView.setText(num);
        String noticeTitle = StringsKt.trim(platBanListBean.getNoticeTitle()).toString();
        // A blank value leaves the text already in the layout in place instead of clearing it; the
        // same holds for the description below.
        if (noticeTitle.length() > 0) {
            announcedActivity.getBinding().subtitleText.setText(noticeTitle);
        }
        String noticeDesc = StringsKt.trim(platBanListBean.getNoticeDesc()).toString();
        if (noticeDesc.length() > 0) {
            announcedActivity.getBinding().titleText.setText(noticeDesc);
        }
        announcedActivity.getAdapter().setList((Collection) platBanListBean.getList());
    }
}
