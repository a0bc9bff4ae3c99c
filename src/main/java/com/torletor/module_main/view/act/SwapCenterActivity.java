/*
 * Shows the user's diamond balance and a pager with a diamond exchange page, preceded by a
 * withdrawal page when the server allows withdrawal and the user is not VIP. loadExchangeInfo asks
 * MineViewModel for a UserExchangeBean, and showExchangeInfo applies it on the main thread. A
 * response with needRefresh unset decides showDeposit and rebuilds the pager through setupPager.
 * Responses triggered by the two EventBus events set needRefresh first, so they only refresh the
 * numbers and the exchange list. Tab views are custom layouts styled by updateTabView, and
 * updateTitle keeps the title bar and exchange tip in step with the selected page.
 */
package com.torletor.module_main.view.act;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_base.exter.ui.BottomSafeAreaLayout;
import com.torletor.lib_common.bean.DepositCommitEvent;
import com.torletor.lib_common.bean.ReloadMineInfoEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.UserExchangeBean;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActSwapLayBinding;
import com.torletor.module_main.utils.BasePagerAdapter;
import com.torletor.module_main.view.frag.SwapCentersFragement;
import com.torletor.module_main.viewmodule.MineViewModel;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserSession;
import unnamed.Navigator;
import org.greenrobot.eventbus.EventBus;
import unnamed.Router;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadExecutors;

public class SwapCenterActivity extends BaseBindingActivity<MainActSwapLayBinding> {

    /**
     * Created once in initData and reused by every setupPager call, so its adapter can be refilled
     * without rebuilding the pager.
     */
    public SwapCentersFragement centerFragment;
    /**
     * fragments and titles are parallel lists, with index i of one matching index i of the other;
     * setupPager clears and refills both.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public TextView titleView;
    public MineViewModel mineViewModel;
    /**
     * Set from each full response, true only when canWithdraw is 1 and the user is not VIP; when
     * true, the withdrawal page sits at index 0.
     */
    public boolean showDeposit;
    /**
     * Set by the event handlers before reloading and reset by showExchangeInfo after a
     * refresh-only update.
     */
    public boolean needRefresh;

    @Override
    public int initContentView() {
        return R.layout.main_act_swap_lay;
    }

    @Override
    public void initData() {
        centerFragment = new SwapCentersFragement();
        loadExchangeInfo();
    }

    @Override
    public void initView() {
        BottomSafeAreaLayout.applyToWindow(getWindow());
        mineViewModel = new MineViewModel();
        binding.layoutTitleBar.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = binding.layoutTitleBar.findViewById(R.id.tvTitle);
        // The VIP state is read here for the initial title and tip; updateTitle replaces them once
        // setupPager has built the pages.
        boolean isVip = UserSession.INSTANCE.getVipState() == 1;
        titleView.setText(isVip ? "砖石兑换" : "砖石提现");
        // Hidden until setupPager knows how many pages there are.
        binding.layoutTab.setVisibility(View.GONE);
        binding.layoutExchangeTip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        binding.tvExchangeTip.setText("砖石兑换金币，确认后实时到账");
        TextView rightTv = binding.layoutTitleBar.findViewById(R.id.tvRight);
        rightTv.setText("收益记录");
        rightTv.setTextColor(Color.parseColor("#5A6072"));
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read at click time, so the destination follows the current VIP
                // state rather than the one at creation.
                if (UserSession.INSTANCE.getVipState() == 1) {
                    Navigator.INSTANCE.openIncomeOrYields();
                } else {
                    Navigator.INSTANCE.openDiamondDetail();
                }
            }
        });
        // Registered here and unregistered in onDestroy, so both subscribers receive events for
        // the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void depositCommitEvent(DepositCommitEvent event) {
        if (event != null) {
            // Events that reach a closing activity are ignored.
            if (!isFinishing() && !isDestroyed()) {
                // Marks the next response as refresh-only, so the pager is not rebuilt.
                needRefresh = true;
                loadExchangeInfo();
            }
        }
    }

    public final void bindExchangeInfo(UserExchangeBean data) {
        // The freeze panel needs both a positive freeze mode and a positive frozen amount; e.g.
        // freeze mode 1 with 0 frozen diamonds hides it.
        if (data.getFreezeMode() > 0 && data.getFrozenDiamond() > 0) {
            binding.layoutFreeze.setVisibility(View.VISIBLE);
            binding.tvAvailableDiamond.setText(data.getAvailableDiamond() + "砖石");
            binding.tvFrozenDiamond.setText(data.getFrozenDiamond() + "砖石");
            binding.layoutFreezeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.INSTANCE.openWithdrawFreezeRecord();
                }
            });
        } else {
            binding.layoutFreeze.setVisibility(View.GONE);
            // Clears the listener so a hidden panel keeps no navigation handler from an earlier
            // response.
            binding.layoutFreezeDetail.setOnClickListener(null);
        }
    }

    public final String formatDiamondCny(long diamond) {
        // 100 diamonds count as one yuan; e.g. 1050 diamonds gives "≈ ¥10.50". Locale.CHINA keeps
        // the decimal separator a dot.
        double cny = diamond / 100.0;
        return String.format(Locale.CHINA, "≈ ¥%.2f", cny);
    }

    public void setupPager() {
        // Clearing first lets the method run again on each full response without duplicating
        // pages.
        fragments.clear();
        titles.clear();

        boolean isVip = UserSession.INSTANCE.getVipState() == 1;

        if (showDeposit) {
            // Fetched by route path and cast to Fragment; when present it always takes index 0.
            Fragment depositFragment = (Fragment) Router.getInstance()
                    .build("/usercenter/DepositFragment")
                    .navigate();
            fragments.add(depositFragment);
            titles.add("砖石提现");
        }
        fragments.add(centerFragment);
        titles.add(isVip ? "砖石兑换" : "金币兑换");
        // The title and tip start from page 0 after a rebuild.
        updateTitle(0);

        BasePagerAdapter mPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(mPagerAdapter);
        // Keeps every page alive, so switching tabs does not recreate the exchange fragment.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Tabs appear only with two pages, that is, when the withdrawal page is present.
        binding.layoutTab.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE);

        // Drops listeners from an earlier setup before setupWithViewPager recreates the tabs, so
        // selection handlers do not pile up. refreshTabs must follow, because the recreated tabs
        // lack the custom view.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        refreshTabs();

        // Restyles the old and the new tab and keeps the title in step with the selected position.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
                if (tab != null) {
                    updateTitle(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A transparent ripple removes the press highlight on the tabs.
        binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.color_transparent)));
    }

    public final void refreshTabs() {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.main_swap_tab_item);
                fixTabViewLayout(tab.getCustomView());
                // Selection comes from the tab layout's current position, so only the selected tab
                // gets the bold style.
                updateTabView(tab, i == binding.tabLayout.getSelectedTabPosition());
            }
        }
    }

    public final void loadExchangeInfo() {
        // The callback may arrive off the main thread, which showExchangeInfo handles by posting.
        mineViewModel.exchangeListInfo(new CommonResCallback<UserExchangeBean>() {
            @Override
            public void onCommonCb(UserExchangeBean b) {
                showExchangeInfo(b);
            }
        });
    }

    public final void showExchangeInfo(UserExchangeBean b) {
        ThreadExecutors.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The response can arrive while the screen is closing, when its views should not
                // be touched.
                if (isFinishing() || isDestroyed()) return;
                // A null response leaves the screen unchanged.
                if (b != null) {
                    binding.tvDiamond.setText(String.valueOf(b.getDiamond()));
                    binding.tvDiamondCny.setText(formatDiamondCny(b.getDiamond()));
                    bindExchangeInfo(b);
                    // Refresh-only path: the balance and the exchange list update, but showDeposit
                    // and the pager stay as they were.
                    if (needRefresh) {
                        if (centerFragment != null && centerFragment.getAdapter() != null) {
                            centerFragment.getAdapter().setNewInstance(b.getExchangeConfigList());
                        }
                        needRefresh = false;
                        return;
                    }

                    boolean isVip = UserSession.INSTANCE.getVipState() == 1;
                    // E.g. canWithdraw 1 with VIP state 0 gives two pages; a VIP user gets the
                    // exchange page only.
                    showDeposit = b.getCanWithdraw() == 1 && !isVip;
                    binding.tvExchangeTip.setText("砖石兑换金币，确认后实时到账");
                    setupPager();
                    if (centerFragment != null && centerFragment.getAdapter() != null) {
                        centerFragment.getAdapter().setNewInstance(b.getExchangeConfigList());
                    }
                }
            }
        });
    }

    public final void fixTabViewLayout(View view) {
        if (view == null) {
            return;
        }
        // Makes the custom view fill its tab, and removing the tab's own padding lets the text and
        // indicator reach its edges.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // The parent is the tab view that wraps the custom view.
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.setPadding(0, 0, 0, 0);
        }
    }

    public final void updateTitle(int pos) {
        if (titleView != null) {
            // With a withdrawal page at index 0, that page is titled withdrawal and the other
            // exchange; without it every position is exchange.
            if (showDeposit) {
                titleView.setText(pos == 0 ? "砖石提现" : "砖石兑换");
            } else {
                titleView.setText("砖石兑换");
            }
        }
        // The exchange tip hides only on the withdrawal page.
        binding.layoutExchangeTip.setVisibility(showDeposit && pos == 0 ? View.GONE : View.VISIBLE);
    }

    public final void updateTabView(TabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        // A tab without a custom view, such as one created by setupWithViewPager before
        // refreshTabs, gets the layout here.
        if (view == null) {
            tab.setCustomView(R.layout.main_swap_tab_item);
            view = tab.getCustomView();
            fixTabViewLayout(view);
        }
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(android.R.id.text1);
        View indicatorView = view.findViewById(R.id.tabIndicator);
        // The range check skips setting text for a tab whose position has no title, e.g. a
        // detached tab at -1.
        if (tab.getPosition() >= 0 && tab.getPosition() < titles.size()) {
            textView.setText(titles.get(tab.getPosition()));
        }

        // The selected tab gets dark, bold 15.5 sp text and a visible indicator. Other tabs get
        // grey, regular 14.5 sp text, and their indicator is INVISIBLE rather than GONE, so it
        // keeps its space and the tab does not shift.
        textView.setTextColor(Color.parseColor(selected ? "#161823" : "#8A90A2"));
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, selected ? 15.5f : 14.5f);
        if (indicatorView != null) {
            indicatorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the base teardown, so no event is delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadMineEvent(ReloadMineInfoEvent event) {
        // Same refresh-only reload as depositCommitEvent, triggered by a ReloadMineInfoEvent.
        if (event != null) {
            if (!isFinishing() && !isDestroyed()) {
                needRefresh = true;
                loadExchangeInfo();
            }
        }
    }
}
