/*
 * Lists the users the current user has invited, with summary counts, paging and a search by ID.
 * initView wires two RecyclerViews, one for the paged invite list and one for search results, adds
 * pull-to-refresh and load-more on the SmartRefreshLayout, and then requests the page held in
 * pageNum. Results come back through two InviteViewModel LiveData streams observed in initData. A
 * full list replaces the adapter data and recomputes the counts, while a next page is appended.
 * pageNum is shared by both paths and advances only when a result is applied, so each request asks
 * for the following page. Search results arrive through a callback and switch which list is
 * visible.
 */
package com.torletor.module_main.view.homefragment.homestub;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_http.bean.InviteListBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.InviteUserListAdapter;
import com.torletor.module_main.databinding.MainFragInviteListLayBinding;
import com.torletor.module_main.viewmodule.InviteViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.LazyThreadSafetyMode;

import unnamed.Navigator;
import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import kotlin.ranges.RangesKt;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class InviteUserFragment extends BaseFragment<MainFragInviteListLayBinding> {

    /**
     * Page number for the next request. It starts at 1, is reset to 1 by pull-to-refresh, and
     * advances by one after each applied full list or non-empty next page.
     */
    public int pageNum = 1;
    /**
     * Scoped to this fragment's own ViewModelStore through the suppliers built in the constructor.
     */
    public final Lazy viewModel$delegate;
    public final Lazy invitedAdapter$delegate = LazyFactoryKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            InviteUserListAdapter invitedAdapter_delegate$lambda$0;
            invitedAdapter_delegate$lambda$0 = InviteUserFragment.invitedAdapter_delegate$lambda$0();
            return invitedAdapter_delegate$lambda$0;
        }
    });
    /**
     * Search results have their own adapter and data list, so searching never disturbs the loaded
     * invite pages.
     */
    public final Lazy searchAdapter$delegate = LazyFactoryKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            InviteUserListAdapter searchAdapter_delegate$lambda$0;
            searchAdapter_delegate$lambda$0 = InviteUserFragment.searchAdapter_delegate$lambda$0();
            return searchAdapter_delegate$lambda$0;
        }
    });
    public static final InviteUserFactory factory = new InviteUserFactory(null);

    public static final class InviteUserFactory {
        public InviteUserFactory() {
        }

        /**
         * Default-argument bridge. Bit 1 of the mask means tabType was omitted, so it becomes 0.
         * Example: mask 1 with tabType = 5 still gives tab 0.
         */
        public static InviteUserFragment createWithTab$default(InviteUserFactory inviteUserFactory, int tabType, int mask, Object marker) {
            if ((mask & 1) != 0) {
                tabType = 0;
            }
            return inviteUserFactory.createWithTab(tabType);
        }

        public final InviteUserFragment createWithTab(int tabType) {
            InviteUserFragment fragment = new InviteUserFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabType", tabType);
            fragment.setArguments(bundle);
            return fragment;
        }

        public InviteUserFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public InviteUserFragment() {
        // The owner supplier resolves to this fragment itself, and this lazy uses no
        // synchronisation, so it should be read from one thread only. The store supplier reads
        // that owner's store. The factory supplier prefers the owner's default factory and falls
        // back to this fragment's.
        Lazy lazy = LazyFactoryKt.lazyByMode(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(new FragmentSupplier(this)));
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InviteViewModel.class), new ViewModelStoreSupplier(lazy), new ViewModelFactorySupplier(this, lazy));
    }

    private final InviteViewModel getViewModel() {
        return (InviteViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.main_frag_invite_list_lay;
    }

    @Override
    public void initData() {
        // Full-page results and load-more results arrive on separate LiveData streams. Both are
        // observed with the view lifecycle as the owner.
        LiveData<InviteListBean> inviteListInfo = getViewModel().getInviteListInfo();
        Function1 function1 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return InviteUserFragment.initData$lambda$0(InviteUserFragment.this, (InviteListBean) obj);
            }
        };
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view registers fresh observers without duplicates.
        inviteListInfo.observe(getViewLifecycleOwner(), new FunctionObserver(function1));
        LiveData<InviteListBean> inviteMoreListInfo = getViewModel().getInviteMoreListInfo();
        Function1 function12 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return InviteUserFragment.initData$lambda$1(InviteUserFragment.this, (InviteListBean) obj);
            }
        };
        inviteMoreListInfo.observe(getViewLifecycleOwner(), new FunctionObserver(function12));
    }

    /**
     * Returns Unit because the Function1 wrapped by FunctionObserver must return a value.
     */
    public static final Unit initData$lambda$0(InviteUserFragment inviteUserFragment, InviteListBean inviteListBean) {
        inviteUserFragment.applyRefreshResult(inviteListBean);
        return Unit.INSTANCE;
    }

    public static final Unit initData$lambda$1(InviteUserFragment inviteUserFragment, InviteListBean inviteListBean) {
        inviteUserFragment.applyLoadMoreResult(inviteListBean);
        return Unit.INSTANCE;
    }

    @Override
    public void initView() {
        LayoutManagerUtils.setRvLayoutVer(getContext(), getBinding().recyclerView);
        getBinding().recyclerView.setAdapter(getInvitedAdapter());
        FragmentActivity activity = getActivity();
        // Empty views are attached only when the fragment has an activity at this point; otherwise
        // an empty list shows nothing.
        if (activity != null) {
            getInvitedAdapter().setEmptyView(createEmptyView(activity, "暂未邀请到好友", "点击上方「链接/微信分享」去邀请好友吧"));
        }
        getInvitedAdapter().setOnItemClickListener((baseQuickAdapter, view, i) -> InviteUserFragment.initView$lambda$2(InviteUserFragment.this, baseQuickAdapter, view, i));
        LayoutManagerUtils.setRvLayoutVer(getContext(), getBinding().searchRecyclerView);
        getBinding().searchRecyclerView.setAdapter(getSearchAdapter());
        getSearchAdapter().setOnItemClickListener((baseQuickAdapter, view, i) -> InviteUserFragment.initView$lambda$3(InviteUserFragment.this, baseQuickAdapter, view, i));
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            getSearchAdapter().setEmptyView(createEmptyView(activity2, "未找到对应好友记录", "请核对输入的好友ID是否正确"));
        }
        getBinding().searchDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s.getClass();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.getClass();
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.getClass();
                // Clearing the search box switches back to the invited list
                if (s.length() == 0) {
                    InviteUserFragment.access$showResultList(InviteUserFragment.this, false);
                }
            }
        });
        getBinding().searchBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InviteUserFragment.initView$lambda$5(InviteUserFragment.this, view);
            }
        });
        getBinding().smartRefreshLayout.setEnableRefresh(true);
        // Refresh restarts from page 1, while load-more reuses pageNum, which already points at
        // the next page.
        getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> InviteUserFragment.initView$lambda$6(InviteUserFragment.this, refreshLayout));
        getBinding().smartRefreshLayout.setEnableLoadMore(true);
        getBinding().smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> InviteUserFragment.initView$lambda$7(InviteUserFragment.this, refreshLayout));
        // The first request uses whatever pageNum holds, which is 1 on a fresh instance.
        requestInvites();
    }

    public static final void initView$lambda$2(InviteUserFragment inviteUserFragment, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        baseQuickAdapter.getClass();
        view.getClass();
        // ClickGuard drops rapid repeat taps before any navigation happens.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Mask 6 (values 2 and 4) marks the second and third arguments as omitted, so openUserHome
        // uses its own defaults instead of the nulls passed here. The row is read from the invited
        // adapter's data at the clicked position.
        Navigator.openUserHome$default(
                Navigator.INSTANCE,
                ((InviteListBean.InviteInfoBean.InviteInfoListBean) inviteUserFragment.getInvitedAdapter().getData().get(i)).getUid(),
                null, null, 6, null);
    }

    public static final void initView$lambda$3(InviteUserFragment inviteUserFragment, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        baseQuickAdapter.getClass();
        view.getClass();
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Same navigation as above, but the row comes from the search adapter's data.
        Navigator.openUserHome$default(
                Navigator.INSTANCE,
                ((InviteListBean.InviteInfoBean.InviteInfoListBean) inviteUserFragment.getSearchAdapter().getData().get(i)).getUid(),
                null, null, 6, null);
    }

    public static final void initView$lambda$5(InviteUserFragment inviteUserFragment, View view) {
        // Taps on the search button also pass through ClickGuard before searchById runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        inviteUserFragment.searchById();
    }

    public static final void initView$lambda$6(InviteUserFragment inviteUserFragment, RefreshLayout refreshLayout) {
        // Reset before requesting so that the refresh fetches the first page; applyRefreshResult
        // then advances pageNum to 2 when the full list arrives.
        inviteUserFragment.pageNum = 1;
        inviteUserFragment.requestInvites();
    }

    public static final void initView$lambda$7(InviteUserFragment inviteUserFragment, RefreshLayout refreshLayout) {
        inviteUserFragment.requestInvites();
    }

    public static final void access$showResultList(InviteUserFragment inviteUserFragment, boolean searching) {
        inviteUserFragment.showResultList(searching);
    }

    /**
     * Builds the empty state in code. The container is vertical, centered, full width
     * and 190dp tall. It holds a 56dp icon, a bold 15sp title and a 12.5sp hint. Both texts
     * wrap their content.
     */
    public final View createEmptyView(Context context, String mainText, String subText) {
        // The fixed 190dp height sets the size of the empty area regardless of its content, and
        // the view is returned unattached for the adapter to place.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(190.0f)));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.invite_v2_ic_empty_record);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(56.0f), DensityUtils.dp2px(56.0f)));
        linearLayout.addView(imageView);
        TextView textView = new TextView(context);
        textView.setText(mainText);
        textView.setTextSize(15.0f);
        textView.setTextColor(Color.parseColor("#4E5969"));
        // Bold comes from the paint's fake-bold flag rather than from a bold typeface.
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = DensityUtils.dp2px(12.0f);
        textView.setLayoutParams(layoutParams2);
        linearLayout.addView(textView);
        TextView textView2 = new TextView(context);
        textView2.setText(subText);
        textView2.setTextSize(12.5f);
        textView2.setTextColor(Color.parseColor("#86909C"));
        textView2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.topMargin = DensityUtils.dp2px(4.0f);
        textView2.setLayoutParams(layoutParams3);
        linearLayout.addView(textView2);
        return linearLayout;
    }

    public static final InviteUserListAdapter invitedAdapter_delegate$lambda$0() {
        // Starts with an empty mutable list, which setList later replaces and addData later
        // extends.
        return new InviteUserListAdapter(new ArrayList());
    }

    public final InviteUserListAdapter getInvitedAdapter() {
        return (InviteUserListAdapter) this.invitedAdapter$delegate.getValue();
    }

    public static final InviteUserListAdapter searchAdapter_delegate$lambda$0() {
        return new InviteUserListAdapter(new ArrayList());
    }

    public final InviteUserListAdapter getSearchAdapter() {
        return (InviteUserListAdapter) this.searchAdapter$delegate.getValue();
    }

    private final void requestInvites() {
        // The page comes from pageNum at call time and is not advanced here, only when a result is
        // applied.
        getViewModel().inviteList(this.pageNum);
    }

    public final void applyRefreshResult(InviteListBean inviteListBean) {
        // pageNum advances for any full-list result, even one with no rows, so after refreshing
        // page 1 the next load-more asks for page 2. The adapter data is replaced, not appended,
        // and the refresh indicator is closed.
        this.pageNum++;
        updateCounts(inviteListBean);
        getInvitedAdapter().setList(inviteListBean.getPage().getList());
        getBinding().smartRefreshLayout.finishRefresh();
    }

    public final void applyLoadMoreResult(InviteListBean inviteListBean) {
        // An empty next page leaves pageNum unchanged and puts the layout into its no-more-data
        // state, while a non-empty page is appended and pageNum moves on. Example: with pageNum 2,
        // page 2 has rows, so pageNum becomes 3; page 3 is then empty, so pageNum stays 3.
        if (inviteListBean.getPage().getList().isEmpty()) {
            getBinding().smartRefreshLayout.finishLoadMore();
            getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            this.pageNum++;
            getInvitedAdapter().addData(inviteListBean.getPage().getList());
            getBinding().smartRefreshLayout.finishLoadMore();
        }
    }

    public final void showResultList(boolean searching) {
        // After this call exactly one of the two lists is visible: the search list while searching
        // and the invited list otherwise.
        if (searching) {
            getBinding().recyclerView.setVisibility(View.GONE);
            getBinding().searchRecyclerView.setVisibility(View.VISIBLE);
        } else {
            getBinding().recyclerView.setVisibility(View.VISIBLE);
            getBinding().searchRecyclerView.setVisibility(View.GONE);
        }
    }

    public final void updateCounts(InviteListBean inviteListBean) {
        // Uses the page total when it is positive, and otherwise the male plus female counts. For
        // example, total 0 with 3 male and 4 female shows 7.
        int total = inviteListBean.getPage().getTotal() > 0 ? inviteListBean.getPage().getTotal() : inviteListBean.getManNum() + inviteListBean.getFemaleNum();
        // Today's date as yyyy-MM-dd with Latin digits. Each createTime is matched against it
        // as a prefix.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Iterable list = inviteListBean.getPage().getList();
        int i;
        // Count the invites whose creation time starts with today's date
        if ((list instanceof Collection) && ((Collection) list).isEmpty()) {
            i = 0;
        } else {
            Iterator it = list.iterator();
            i = 0;
            while (it.hasNext()) {
                format.getClass();
                // The prefix match on createTime is case-sensitive, and the overflow check throws
                // if the tally wraps past Integer.MAX_VALUE.
                if (StringsKt.startsWith(((InviteListBean.InviteInfoBean.InviteInfoListBean) it.next()).getCreateTime(), format, false) && (i = i + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        getBinding().inviteTodayCount.setText(String.valueOf(i));
        // A negative female count is shown as 0; for example, -2 displays 0.
        getBinding().inviteFemaleCount.setText(String.valueOf(RangesKt.coerceAtLeast(inviteListBean.getFemaleNum(), 0)));
        getBinding().inviteTotalCount.setText(String.valueOf(total));
    }

    public static final void searchById$lambda$8(InviteUserFragment inviteUserFragment, InviteListBean inviteListBean) {
        // Posting to the main thread makes the adapter update and the visibility change run there,
        // whichever thread delivers the result.
        ThreadExecutors.postOnMainThread(new Runnable() {
            @Override
            public final void run() {
                InviteUserFragment.searchById$lambda$8$lambda$7(inviteUserFragment, inviteListBean);
            }
        });
    }

    public static final void searchById$lambda$8$lambda$7(InviteUserFragment inviteUserFragment, InviteListBean inviteListBean) {
        // Search results come from the bean's top-level list, not its page list, and they replace
        // any earlier search results.
        inviteUserFragment.getSearchAdapter().setList(inviteListBean.getList());
        inviteUserFragment.showResultList(true);
    }

    public final void searchById() {
        // Surrounding whitespace is trimmed, so input made only of spaces counts as empty and
        // shows a toast without sending a request.
        String query = StringsKt.trim(getBinding().searchDescInput.getText().toString()).toString();
        if (query.length() == 0) {
            KotlinUtilKt.showToast$default("请输入ID搜索", false, 1, null);
        } else {
            getViewModel().inviteUserSearch(query, result -> InviteUserFragment.searchById$lambda$8(InviteUserFragment.this, result));
        }
    }
}
