/*
 * Screen with two level pages, wealth and charm, each a LevelFragment inside a ViewPager.
 * currentTab holds the shared selection. Header clicks and page changes both update it and then
 * restyle the headers and the background. The description link reads it to choose which level type
 * to open. initView reads the intent extras, builds one or two pages, installs the adapter, wires
 * the listeners through setupPager and finally applies the requested starting tab.
 */
package com.torletor.module_minecenter.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter;
import com.torletor.lib_http.bean.WealthInfoBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActLevelLayBinding;
import com.torletor.module_minecenter.view.frag.LevelFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.UserSession;
import unnamed.ClickGuard;
import unnamed.RouteNavigator;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

public final class LevelActivity extends BaseBindingActivity<UserActLevelLayBinding> {

    /**
     * Index of the selected page, 0 for wealth and 1 for charm; the click handlers, the page
     * listener and styleTabs keep it in step with the ViewPager.
     */
    public int currentTab;

    /**
     * Read from the showSelfInfo extra; it is passed to each fragment and, together with the user
     * type, decides whether the charm page exists.
     */
    public boolean showSelfInfo;

    public WealthInfoBean wealthInfo;

    /**
     * Index 0 labels the wealth header (idSubtitleText) and index 1 the charm header
     * (idTitleText).
     */
    public final List<String> tabTitles = CollectionsKt.listOf(new String[]{"财富等级", "魅力等级"});
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public static void onWealthTabClick(LevelActivity levelActivity, View view) {
        // Returns when the tab is already selected, so repeated taps cause no restyle.
        if (ClickGuard.isFastClick() || levelActivity.currentTab == 0) {
            return;
        }
        levelActivity.currentTab = 0;
        levelActivity.styleTabs(0);
        levelActivity.setTabBackground(0);
        // currentTab is set before the page changes, so the page listener finds it equal to the
        // position and skips a second restyle; smoothScroll false switches without animation.
        levelActivity.getBinding().idViewPager.setCurrentItem(0, false);
    }

    public static void onLevelDescClick(LevelActivity levelActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Map map = new HashMap<>();
        // The level type follows the current tab: levelCf for 0 and levelMl for any other value.
        map.put("levelType", levelActivity.currentTab == 0 ? "levelCf" : "levelMl");
        RouteNavigator.navigate(levelActivity, "/usercenter/LevelDescriptionActivity", map);
    }

    public static void onBackClick(LevelActivity levelActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        levelActivity.finish();
    }

    public static void onCharmTabClick(LevelActivity levelActivity, View view) {
        if (ClickGuard.isFastClick() || levelActivity.currentTab == 1) {
            return;
        }
        levelActivity.currentTab = 1;
        levelActivity.styleTabs(1);
        levelActivity.setTabBackground(1);
        levelActivity.getBinding().idViewPager.setCurrentItem(1, false);
    }

    public final void setupPager() {
        getBinding().idSubtitleText.setText(this.tabTitles.get(0));
        getBinding().idTitleText.setText(this.tabTitles.get(1));
        getBinding().idTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWealthTabClick(LevelActivity.this, view);
            }
        });
        getBinding().idRankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCharmTabClick(LevelActivity.this, view);
            }
        });
        getBinding().idViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Header clicks and initView set currentTab before changing the page, so this
                // branch only restyles when the page changes in some other way.
                if (LevelActivity.this.currentTab != position) {
                    LevelActivity.this.currentTab = position;
                    LevelActivity.this.styleTabs(position);
                    LevelActivity.this.setTabBackground(position);
                }
            }
        });
    }

    public final void setTabBackground(int selectedIndex) {
        // Page 0 gets the wealth background, and any other index gets the charm background.
        getBinding().idProgressLayout.setBackgroundResource(selectedIndex == 0 ? MineCenterResources.drawable.bg_level_tab_wealth : MineCenterResources.drawable.bg_level_tab_charm);
    }

    public final void styleTabs(int selectedIndex) {
        // Also stores the index, so calling this alone keeps currentTab in sync.
        this.currentTab = selectedIndex;
        int parseColor = Color.parseColor("#1D2129");
        int parseColor2 = Color.parseColor("#86909C");
        // These three colors are the same for both tabs; only the header colors, typefaces and
        // visibility below depend on the selection.
        getBinding().idDetailText.setTextColor(Color.parseColor("#282828"));
        getBinding().idFooterView.setBackgroundColor(Color.parseColor("#D97706"));
        getBinding().idDividerLine.setBackgroundColor(Color.parseColor("#FF4A8F"));
        // The selected header gets the first color and bold style (style 1), the other header the
        // second color and normal style; idFooterView is visible only for tab 0 and idDividerLine
        // only for tab 1.
        if (selectedIndex == 0) {
            getBinding().idSubtitleText.setTextColor(parseColor);
            getBinding().idSubtitleText.setTypeface(Typeface.defaultFromStyle(1));
            getBinding().idFooterView.setVisibility(View.VISIBLE);
            getBinding().idTitleText.setTextColor(parseColor2);
            getBinding().idTitleText.setTypeface(Typeface.defaultFromStyle(0));
            getBinding().idDividerLine.setVisibility(View.GONE);
            return;
        }
        getBinding().idTitleText.setTextColor(parseColor);
        getBinding().idTitleText.setTypeface(Typeface.defaultFromStyle(1));
        getBinding().idDividerLine.setVisibility(View.VISIBLE);
        getBinding().idSubtitleText.setTextColor(parseColor2);
        getBinding().idSubtitleText.setTypeface(Typeface.defaultFromStyle(0));
        getBinding().idFooterView.setVisibility(View.GONE);
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_level_lay;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        getBinding().idIconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(LevelActivity.this, view);
            }
        });
        getBinding().idLevelFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLevelDescClick(LevelActivity.this, view);
            }
        });
        getBinding().idDetailText.setText("等级");
        // Both extras are optional. showSelfInfo defaults to false, and a missing wealthInfoBean
        // extra, or one of another type, leaves wealthInfo null.
        this.showSelfInfo = getIntent().getBooleanExtra("showSelfInfo", false);
        Serializable serializableExtra = getIntent().getSerializableExtra("wealthInfoBean");
        this.wealthInfo = serializableExtra instanceof WealthInfoBean ? (WealthInfoBean) serializableExtra : null;
        boolean selfInfo = this.showSelfInfo;
        // Only the first tab is shown for this user type on the own profile.
        boolean firstTabOnly = selfInfo && "1".equals(UserSession.INSTANCE.getUserType());
        // The wealth page is always created at index 0, so the page list is never empty.
        this.fragments.add(LevelFragment.newInstance(0, selfInfo, this.wealthInfo));
        // When the charm page is skipped, its tab is hidden (View.GONE). The wealth tab's end
        // margin is cleared.
        if (!firstTabOnly) {
            this.fragments.add(LevelFragment.newInstance(1, this.showSelfInfo, this.wealthInfo));
        } else {
            getBinding().idRankLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = getBinding().idTabLayout.getLayoutParams();
            // Only margin-capable layout params are changed; other types leave the layout
            // untouched.
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            if (marginLayoutParams != null) {
                marginLayoutParams.setMarginEnd(0);
                getBinding().idTabLayout.setLayoutParams(marginLayoutParams);
            }
        }
        getBinding().idViewPager.setScanScroll(false);
        getBinding().idViewPager.setAdapter(new HomePageAdapter(Objects.requireNonNull(getSupportFragmentManager()), this.fragments));
        // The limit equals the page count (1 or 2), so every page stays loaded.
        getBinding().idViewPager.setOffscreenPageLimit(this.fragments.size());
        setupPager();
        // Clamps the requested tab to the pages that exist. Example: tabType 1 with only the
        // wealth page gives last index 0, so currentTab becomes 0, and a negative value also
        // becomes 0. Styling is applied directly below because the page listener skips it when
        // currentTab already matches.
        this.currentTab = RangesKt.coerceIn(getIntent().getIntExtra("tabType", 0), 0, CollectionsKt.getLastIndex(this.fragments));
        getBinding().idViewPager.setCurrentItem(this.currentTab);
        styleTabs(this.currentTab);
        setTabBackground(this.currentTab);
    }

}
