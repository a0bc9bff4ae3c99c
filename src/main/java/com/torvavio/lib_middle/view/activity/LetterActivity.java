/*
 * Hosts two fragments, a send page at index 0 and a record page at index 1, in a ViewPager whose
 * TabLayout header shows the selection by swapping a background image and label colours instead of
 * drawing an indicator. The fragment list is built lazily on first use and is shared by the pager
 * adapter and the offscreen limit. Tab selection runs through onPageSelected into updateTabStyle.
 * The two text labels move the pager and the back button finishes the activity, each behind a
 * fast-click guard.
 */
package com.torvavio.lib_middle.view.activity;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter;
import com.torletor.lib_common.databinding.CommonActChatLetterLayBinding;
import com.torvavio.lib_middle.view.frag.LetterRecordFragment;
import com.torvavio.lib_middle.view.frag.LetterSendFragment;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ClickGuard;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class LetterActivity extends BaseBindingActivity<CommonActChatLetterLayBinding> {
    
    /**
     * Created once, on the first getFragments() call. The order fixes the positions that
     * updateTabStyle and the label click handlers rely on: 0 is the send page and 1 is the record
     * page.
     */
    public final Lazy fragments = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new Fragment[]{new LetterSendFragment("AAA"),
            new LetterRecordFragment("BBB")}));
    
    @Override
    public int initContentView() {
        return R.layout.common_act_chat_letter_lay;
    }
    
    
    @Override
    public void initView() {
        
        getBinding().viewPager.setAdapter(new HomePageAdapter(Objects.requireNonNull(getSupportFragmentManager()), getFragments()));
        // The limit equals the list size (2), so neither fragment is torn down when the user
        // switches pages.
        getBinding().viewPager.setOffscreenPageLimit(getFragments().size());
        // This links the tabs to the pager, so a page change selects the matching tab, and the
        // listener added below then restyles the header.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        // The indicator is hidden because the tabContainer background shows which tab is selected.
        getBinding().tabLayout.setSelectedTabIndicatorHeight(0);
        
        // The listener is registered only after this point, so position 0 is styled by hand here.
        getBinding().viewPager.setCurrentItem(0);
        updateTabStyle(0);
        
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onPageSelected(LetterActivity.this, tab.getPosition());
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        
        
        getBinding().tvSend.setOnClickListener(v -> {
            // The tap is dropped when ClickGuard reports a fast click. The same guard wraps all
            // three buttons.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Moving the pager selects tab 0 through setupWithViewPager, so the header restyles
            // through the tab listener as well.
            getBinding().viewPager.setCurrentItem(0);
        });
        getBinding().tvRecord.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            getBinding().viewPager.setCurrentItem(1);
        });
        getBinding().ivBack.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            finish();
        });
    }
    
    /**
     * A static helper that takes the activity explicitly. The tab listener uses it only to forward
     * the selected position.
     */
    public static final void onPageSelected(LetterActivity this$0, int pos) {
        this$0.updateTabStyle(pos);
    }
    
    // Swaps the tab background and highlights the selected tab's label
    private final void updateTabStyle(int pos) {
        // Only positions 0 and 1 are handled. Any other position leaves the current style as it
        // is.
        switch (pos) {
            case 0:
                getBinding().tabContainer.setBackgroundResource(R.mipmap.res_chat_letter_bg_1);
                getBinding().tvSend.setTextColor(getResources().getColor(R.color.color_FF7E95));
                getBinding().tvRecord.setTextColor(getResources().getColor(R.color.color_white));
                
                break;
            
            case 1:
                
                getBinding().tabContainer.setBackgroundResource(R.mipmap.res_chat_letter_bg_2);
                getBinding().tvSend.setTextColor(getResources().getColor(R.color.color_white));
                getBinding().tvRecord.setTextColor(getResources().getColor(R.color.color_FF7E95));
                break;
        }
    }
    
    @Override
    public void initData() {
    
    }
    
    /**
     * Reading the lazy value here is what builds the two fragments on the first call.
     */
    private final ArrayList<Fragment> getFragments() {
        return (ArrayList<Fragment>) fragments.getValue();
    }
}
