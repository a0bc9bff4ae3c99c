/*
 * Shows speed-match chat listings as two tabbed pages, video calls (type 3) and voice calls (type
 * 2), in a ViewPager tied to a TabLayout. The starting tab comes from the "speedType" intent
 * extra, which is read lazily and defaults to 3. The header's back icon closes the screen, while
 * both the right-hand text and the help view open the speed-switch settings. A banner layout is
 * hidden for VIP users and is checked again on every resume.
 */
package com.torletor.module_main.view.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActSpeedGrabListLayBinding;
import com.torletor.module_main.view.frag.SpeedGrabListFragment;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;

/**
 * 速配抢聊
 */
public final class SpeedGrabListActivity extends BaseBindingActivity<MainActSpeedGrabListLayBinding> {
    /**
     * Deferred so the intent is read only when getSpeedType first runs, and then cached for later
     * calls.
     */
    public final Lazy speedType = LazyFactoryKt.lazy(() -> readSpeedTypeFromIntent(this));

    public static int readSpeedTypeFromIntent(SpeedGrabListActivity $this) {
        // A missing extra yields 3, so the video tab is selected.
        return $this.getIntent().getIntExtra(SPEED_TYPE, 3);
    }

    private int getSpeedType() {
        // The lazy value is untyped, so it is cast to Number before being unboxed.
        return ((Number) speedType.getValue()).intValue();
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_speed_grab_list_lay;
    }

    @Override
    public void initView() {

        ((TextView) getBinding().getRoot().findViewById(R.id.tvTitle)).setText("速配抢聊列表");
        ((ImageView) getBinding().getRoot().findViewById(R.id.tvBack)).setOnClickListener(it -> onBackClicked(this, it));

        ((ImageView) getBinding().getRoot().findViewById(R.id.ivRight)).setVisibility(View. GONE);
        TextView vTvRight =(TextView) getBinding().getRoot().findViewById(R.id.tvRight);
        vTvRight.setText("设置");
        vTvRight.setOnClickListener(it -> SpeedGrabListActivity.onSettingClicked(it)) ;

        // 视频通话 (3) 与 语音通话 (2) 两个列表页
        ArrayList<Fragment> list = CollectionsKt.arrayListOf(new Fragment [] {
                SpeedGrabListFragment.Companion.newInstance(3),
                SpeedGrabListFragment.Companion.newInstance(2)
        }) ;
        HomePageAdapter mainPageAdapter = new HomePageAdapter (Objects.requireNonNull(getSupportFragmentManager()), list);
        mainPageAdapter.setTitles(CollectionsKt.arrayListOf(new String [] {"视频通话","语音通话"}));
        getBinding().viewPager.setAdapter(mainPageAdapter);

        // A limit equal to the page count keeps both fragments alive when the user switches tabs.
        getBinding().viewPager.setOffscreenPageLimit(list.size());
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);

        getBinding().textView2.setOnClickListener(it -> SpeedGrabListActivity.onHelpClicked(it)) ;

        // Type 2 selects index 1 (voice); any other value, including the default 3, selects index
        // 0 (video).
        getBinding().viewPager.setCurrentItem(((getSpeedType() == 2) ? 1 : 0));
        updateVisibility();
    }

    @Override
    public void initData() {
    }

    //VIP广告条切换
    public void updateVisibility() {
        // VIP users get GONE, so the banner takes no space; everyone else sees it.
        int visible=UserSession.isVip()?View.GONE:View.VISIBLE;
        getBinding().linearLayout.setVisibility(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked here so that a VIP change made on another screen shows on return.
        updateVisibility();
    }

    private static final String SPEED_TYPE = "speedType";

    public static void onBackClicked(SpeedGrabListActivity activity, View it) {
        activity.finish();
    }

    public static void onHelpClicked(View i) {
        Navigator.INSTANCE.openSettingWithSpeedSwitch();
    }

    public static final void onSettingClicked(View it) {
        Navigator.INSTANCE.openSettingWithSpeedSwitch();
    }
}
