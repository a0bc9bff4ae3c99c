/*
 * Hosts the home screen as a ViewPager whose only page is one lazily created HomeFirstFragment,
 * with a TabLayout bound to the pager but hidden. initData stores the configured URL through
 * CusSpUtils. initView builds the pager, applies the background and schedules a one-time task
 * that, after 10000 ms, sets the application's cellular-ready flag and calls
 * flushPendingSpeedInvite. The three lazy fields share one first page: the fragment list holds the
 * same object that getFirstFragment returns, so the two readiness queries ask the page the pager
 * actually shows. The background is chosen from UserSession and reapplied on every resume.
 */
package com.torletor.module_main.view.homefragment;

import android.view.View;
import androidx.fragment.app.Fragment;

import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.FragLayHomeBinding;
import com.torletor.module_main.view.homefragment.homestub.HomeFirstFragment;
import com.torletor.module_main.widge.ImNotifyManager;
import com.tencent.qcloud.tuicore.CusSpUtils;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.Logger4;
import unnamed.ThreadExecutors;
import unnamed.UserSession;
import kotlin.collections.CollectionsKt;

public final class HomeFragment extends BaseFragment<FragLayHomeBinding> {

    /**
     * Built on the first read of getTitles, as a one-entry list of tab titles.
     */
    public final Lazy titles$delegate = LazyFactoryKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return HomeFragment.titles_delegate$lambda$0();
        }
    });
    /**
     * Created once on first access, and every later getFirstFragment call returns this same
     * instance.
     */
    public final Lazy firstFragment$delegate = LazyFactoryKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            HomeFirstFragment firstFragment_delegate$lambda$2;
            firstFragment_delegate$lambda$2 = HomeFragment.firstFragment_delegate$lambda$2();
            return firstFragment_delegate$lambda$2;
        }
    });
    /**
     * Resolving this list calls getFirstFragment, so the list shares that instance rather than
     * creating a second page.
     */
    public final Lazy fragments$delegate = LazyFactoryKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            ArrayList fragments_delegate$lambda$3;
            fragments_delegate$lambda$3 = HomeFragment.fragments_delegate$lambda$3(HomeFragment.this);
            return fragments_delegate$lambda$3;
        }
    });

    public static final ArrayList titles_delegate$lambda$0() {
        return CollectionsKt.arrayListOf(new String[]{"首页"});
    }

    public static final HomeFirstFragment firstFragment_delegate$lambda$2() {
        return new HomeFirstFragment();
    }

    public static final ArrayList fragments_delegate$lambda$3(HomeFragment homeFragment) {
        return CollectionsKt.arrayListOf(new Fragment[]{
                homeFragment.getFirstFragment()
        });
    }

    private final ArrayList<String> getTitles() {
        return (ArrayList) this.titles$delegate.getValue();
    }

    public final HomeFirstFragment getFirstFragment() {
        return (HomeFirstFragment) this.firstFragment$delegate.getValue();
    }

    private final ArrayList<Fragment> getFragments() {
        return (ArrayList) this.fragments$delegate.getValue();
    }

    /**
     * Both queries delegate to the shared first page, and reading either one creates that page if
     * it does not exist yet.
     */
    public final boolean isFirstFragmentReady() {
        return getFirstFragment().isRecommendLoaded();
    }

    public final boolean isFirstFragmentVisible() {
        return getFirstFragment().isPrivacyFlagOn();
    }

    @Override
    public int initContentView() {
        return R.layout.frag_lay_home;
    }

    @Override
    public void initData() {
        CusSpUtils.setSelfUrl(GApplication.appContext, CdxConfigUtils.INSTANCE.getConfigUrl());
    }

    @Override
    public void initView() {
        updateBackground();
        // The child fragment manager ties the page's lifecycle to this fragment, and offscreen
        // limit 1 keeps at most one neighbouring page alive on each side.
        getBinding().viewPager.setAdapter(new HomePageAdapter(Objects.requireNonNull(getChildFragmentManager()), getFragments()));
        getBinding().viewPager.setOffscreenPageLimit(1);
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().tabLayout.setVisibility(View.GONE);
        // Mark the home page as ready after a 10 second delay
        ThreadExecutors.executeDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeFragment.initView$lambda$5();
            }
        }, 10000L);
    }

    /**
     * Uses only static, application-wide state, so it runs after the delay whether or not this
     * fragment is still attached.
     */
    public static final void initView$lambda$5() {
        GApplication.setCellularReady(true);
        Logger4.log(
                "HomeFragment",
                "speed_notify_ready_flag|value=true"
        );
        ImNotifyManager.Companion.getInstance().flushPendingSpeedInvite(
                "home_fragment_ready_flag"
        );
    }

    public final void updateBackground() {
        // Guarded so that it does nothing while the fragment is detached or has no view. The
        // gradient drawable is used when UserSession reports a gradient background, and the mipmap
        // image is used otherwise.
        if (isAdded() && getView() != null) {
            getBinding().rootView.setBackgroundResource(UserSession.INSTANCE.isGradientBackground() ? R.drawable.ruanxu_home_page_gradient : R.mipmap.res_bg_mine_img);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplying on resume makes a change to the UserSession setting show when the user
        // returns to this screen.
        updateBackground();
    }
}
