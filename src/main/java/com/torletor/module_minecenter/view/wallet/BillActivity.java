/*
 * Hosts the bill screen, which has five tabs, each backed by a BillFragment for one bill type,
 * plus a summary line and a month picker, all tied to one activity-scoped BillSharedViewModel.
 * initView builds the pager and tabs, picks the starting tab from the "billTab" intent extra and
 * pushes that tab's bill type into the view model. After that, the tab and page listeners keep the
 * view model's bill type in step with the visible page. initData observes the month, bill type and
 * stats so any change rewrites the summary through refreshSummary, and the month picker writes the
 * chosen month back into the view model.
 */
package com.torletor.module_minecenter.view.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActBillLayBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class BillActivity extends BaseBindingActivity<UserActBillLayBinding> {

    /**
     * Built lazily on the first getViewModel() from the activity's ViewModelStore, default factory
     * and default creation extras, so the instance lives in the activity's store and is reused
     * when the activity is recreated.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BillSharedViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this), new CreationExtrasProducer(null, this));

    /**
     * Holds the picker dialog last shown, so a second tap does not open another one and onDestroy
     * can dismiss it.
     */
    public MonthPickerDialog dialog;

    /**
     * Built once on first use; list order is both the tab order and the page order.
     */
    public final Lazy tabSpecs$delegate = LazyFactoryKt.lazy(() -> tabSpecs_delegate$lambda$0());

    /**
     * One fragment per tab spec, in the same order, so fragment index i serves tab i's bill type.
     */
    public final Lazy fragments$delegate = LazyFactoryKt.lazy(() -> fragments_delegate$lambda$1(this));

    public final BillSharedViewModel getViewModel() {
        return (BillSharedViewModel) this.viewModel$delegate.getValue();
    }

    @Override // com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
    public int initContentView() {
        return R.layout.user_act_bill_lay;
    }

    @Override // com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
    public void initData() {
        // Each observer only calls a static helper. ChangedObserver lets the LiveData deliver to
        // the Function1, and observing with this activity as owner stops delivery once it is
        // destroyed.
        final Function1 monthKeyObserver = (Function1) new Function1() {
            @Override // unnamed.Function1
            public final Object invoke(Object obj) {
                Unit initData$lambda$2;
                String str = (String) obj;
                initData$lambda$2 = BillActivity.initData$lambda$2(BillActivity.this, str);
                return initData$lambda$2;
            }
        };
        (this.getViewModel().getMonthKeyLive()).observe(this, new ChangedObserver(monthKeyObserver));
        // Bill type changes only refresh the summary, because the summary text depends on both
        // type and month.
        final Function1 billTypeObserver = (Function1) new Function1() {
            @Override // unnamed.Function1
            public final Object invoke(Object obj) {
                Unit initData$lambda$3;
                initData$lambda$3 = BillActivity.initData$lambda$3(BillActivity.this, (Integer) obj);
                return initData$lambda$3;
            }
        };
        (this.getViewModel().getBillTypeLive()).observe(this, new ChangedObserver(billTypeObserver));
        // A new stats entry for any key triggers a refresh, but refreshSummary reads only the
        // entry for the current type and month.
        final Function1 statsObserver = (Function1) new Function1() {
            @Override // unnamed.Function1
            public final Object invoke(Object obj) {
                Unit initData$lambda$4;
                initData$lambda$4 = BillActivity.initData$lambda$4(BillActivity.this, (Map) obj);
                return initData$lambda$4;
            }
        };
        (this.getViewModel().getStatsLive()).observe(this, new ChangedObserver(statsObserver));
    }

    @Override // com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(R.id.versionValue)).setText("我的账单");
        ((ImageView) getBinding().getRoot().findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BillActivity.initView$lambda$7(BillActivity.this, view);
            }
        });
        View root = getBinding().getRoot();
        View rootT = getBinding().getRoot();
        // Applies system bar insets as padding on the root layout.
        SystemBarInsetHelper.apply(root, SystemBarInsetHelper.padding(rootT));
        // Traced through getTabIndex, an extra billTab=2 gives tab 3, and no extra gives tab 0.
        int initialTab = getTabIndex(getIntent());
        // The bill type is set before any listener is attached, because the tab and page listeners
        // below only report later changes and would never report the starting tab.
        this.getViewModel().setBillType((this.getTabSpecs().get(initialTab)).getBillType());
        ((UserActBillLayBinding) this.getBinding()).viewPager.setAdapter(new HomePageAdapter(Objects.requireNonNull(this.getSupportFragmentManager()), this.getFragments()));
        ((UserActBillLayBinding) this.getBinding()).viewPager.setOffscreenPageLimit(this.getFragments().size());
        ((UserActBillLayBinding) this.getBinding()).tabLayout.setupWithViewPager(((UserActBillLayBinding) this.getBinding()).viewPager);
        // setupWithViewPager has created one tab per adapter page, so the tab count equals the
        // fragment count and tabSpecs.get(i) stays in range. The offscreen limit equal to the
        // fragment count also keeps every page alive.
        for (int i = 0; i < ((UserActBillLayBinding) this.getBinding()).tabLayout.getTabCount(); i++) {
            // attachToRoot is false because Tab.setCustomView attaches the view itself.
            View customView = getLayoutInflater().inflate(R.layout.text2, ((UserActBillLayBinding) this.getBinding()).tabLayout, false);
            TextView t = customView.findViewById(R.id.versionLabel);
            t.setText(this.getTabSpecs().get(i).getLabel());
            // Only the starting tab gets the selected style here; later switches are styled by the
            // tab listener.
            boolean z = true;
            if (i != initialTab) {
                z = false;
            }
            applyTabStyle(customView, z);
            TabLayout.Tab tabAt = ((UserActBillLayBinding) this.getBinding()).tabLayout.getTabAt(i);
            // getTabAt returns null for an index with no tab; such a tab keeps its default view.
            if (tabAt != null) {
                tabAt.setCustomView(customView);
            }
        }
        // Tab 0 is the pager's default page, so only tabs 1 and up need a jump. The upper check
        // keeps an index past the fragment list away from setCurrentItem, and smooth scroll is off
        // so the screen opens directly on that page.
        if (1 <= initialTab && initialTab < this.getFragments().size()) {
            ((UserActBillLayBinding) this.getBinding()).viewPager.setCurrentItem(initialTab, false);
        }
        ((UserActBillLayBinding) this.getBinding()).tabLayout.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) new TabLayout.OnTabSelectedListener() {
            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view can be null for a tab that never received one.
                View customView2 = tab.getCustomView();
                if (customView2 != null) {
                    BillActivity.this.applyTabStyle(customView2, true);
                }
                BillSharedViewModel viewModel = BillActivity.this.getViewModel();
                // Clamps the position into 0..4, the last tabSpecs index, before indexing; for
                // example, position 6 would read tab 4.
                int i2 = RangesKt.coerceIn(tab.getPosition(), 0, CollectionsKt.getLastIndex(BillActivity.this.getTabSpecs()));
                // Tab selection and the page listener below both set the type for the same switch;
                // setBillType ignores the repeat, so observers fire once.
                viewModel.setBillType((BillActivity.this.getTabSpecs().get(i2)).getBillType());
            }

            @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
            public void onTabUnselected(TabLayout.Tab tab) {
                // The unselected tab returns to the plain style and hides its indicator.
                View customView2 = tab.getCustomView();
                if (customView2 != null) {
                    BillActivity.this.applyTabStyle(customView2, false);
                }
            }

            @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ((UserActBillLayBinding) this.getBinding()).viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int p) {
                // Swiping pages updates the bill type with the same clamping used for tab taps.
                BillSharedViewModel viewModel = BillActivity.this.getViewModel();
                int i2 = RangesKt.coerceIn(p, 0, CollectionsKt.getLastIndex(BillActivity.this.getTabSpecs()));
                viewModel.setBillType((BillActivity.this.getTabSpecs().get(i2)).getBillType());
            }
        });
        ((UserActBillLayBinding) this.getBinding()).sectionB.setOnClickListener(new View.OnClickListener() {
            // The sectionB area opens the month picker.
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BillActivity.initView$lambda$14(BillActivity.this, view);
            }
        });
    }

    /**
     * Returns the same lazily built list on every call.
     */
    public final ArrayList<BillActivity.TabSpec> getTabSpecs() {
        return (ArrayList) this.tabSpecs$delegate.getValue();
    }

    private final ArrayList<Fragment> getFragments() {
        return (ArrayList) this.fragments$delegate.getValue();
    }

    /**
     * Selected tabs get larger, bold, dark text with the indicator visible. Unselected tabs get
     * smaller, normal text with the indicator INVISIBLE rather than GONE, so it keeps its layout
     * space when tabs switch.
     */
    private final void applyTabStyle(View customView, boolean selected) {
        TextView label = (TextView) customView.findViewById(R.id.versionLabel);
        View indicator = customView.findViewById(R.id.versionEmpty);
        if (selected) {
            label.setTextSize(17.5f);
            label.setTextColor(Color.parseColor("#1D2129"));
            // defaultFromStyle(1) is Typeface.BOLD and 0 is NORMAL.
            label.setTypeface(Typeface.defaultFromStyle(1));
            indicator.setVisibility(View.VISIBLE);
        } else {
            label.setTextSize(16.0f);
            label.setTextColor(Color.parseColor("#4E5969"));
            label.setTypeface(Typeface.defaultFromStyle(0));
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the summary from the stats entry matching the current type and month. If there is
     * no entry yet, getCurrentStats returns null and describeStats shows its loading text.
     */
    public final void refreshSummary() {
        ((UserActBillLayBinding) this.getBinding()).titleOne.setText(this.getViewModel().describeStats(this.getViewModel().getCurrentStats()));
    }

    // Maps the requested bill type to its tab; tab 0 lists all types.
    public final int getTabIndex(Intent intent) {
        // The value is clamped to 0..4, and 4 is also the default when the extra cannot be read.
        // Values 0..3 then move to tabs 1..4 and 4 lands on tab 0; for example, 9 clamps to 4 and
        // opens tab 0, while 0 opens tab 1.
        if (intent != null && intent.hasExtra("billTab")) {
            int saveBillType = RangesKt.coerceIn(intent.getIntExtra("billTab", 4), 0, 4);
            switch (saveBillType) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                default:
                    return 0;
            }
        }
        // A null intent or one without the extra opens the first tab.
        return 0;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replaces the stored intent so later getIntent calls see the new extras.
            setIntent(intent);
            // Intents without "billTab" leave the current tab alone.
            if (intent.hasExtra("billTab")) {
                int targetIndex = getTabIndex(intent);
                ((UserActBillLayBinding) this.getBinding()).viewPager.setCurrentItem(targetIndex, false);
                // The bill type is also set directly, so the view model is updated even when
                // moving to the page already shown fires no page-change callback.
                this.getViewModel().setBillType((this.getTabSpecs().get(targetIndex)).getBillType());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses a picker that is still open so its window does not outlive the activity, then
        // drops the reference.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
        super.onDestroy();
    }

    /**
     * Each label is shown as-is on its tab, and the bill type at index i equals i.
     */
    public static ArrayList tabSpecs_delegate$lambda$0() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BillActivity.TabSpec("全部", 0));
        arrayList.add(new BillActivity.TabSpec("聊天", 1));
        arrayList.add(new BillActivity.TabSpec("礼物", 2));
        arrayList.add(new BillActivity.TabSpec("充值", 3));
        arrayList.add(new BillActivity.TabSpec("其它", 4));
        return arrayList;
    }

    public static ArrayList fragments_delegate$lambda$1(BillActivity this$0) {
        // Presized to the spec count.
        ArrayList list = new ArrayList(this$0.getTabSpecs().size());
        Iterator it2 = this$0.getTabSpecs().iterator();
        while (it2.hasNext()) {
            BillActivity.TabSpec tab = (BillActivity.TabSpec) it2.next();
            list.add(new BillFragment(tab.getBillType()));
        }
        return list;
    }

    public static Unit initData$lambda$2(BillActivity this$0, String key) {
        ((UserActBillLayBinding) this$0.getBinding()).titleTwo.setText(BillSharedViewModel.Companion.formatMonthLabel(key));
        this$0.refreshSummary();
        return Unit.INSTANCE;
    }

    /**
     * The changed value is unused; refreshSummary rereads type, month and stats from the view
     * model.
     */
    public static Unit initData$lambda$3(BillActivity this$0, Integer it2) {
        this$0.refreshSummary();
        return Unit.INSTANCE;
    }

    public static Unit initData$lambda$4(BillActivity this$0, Map it2) {
        this$0.refreshSummary();
        return Unit.INSTANCE;
    }

    public static void initView$lambda$7(BillActivity this$0, View view) {
        // The back button closes the activity.
        this$0.finish();
    }

    public static void initView$lambda$14(BillActivity this$0, View view) {
        // Taps inside the ClickGuard interval, and taps while a picker is already showing, are
        // ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        Dialog dialog = this$0.dialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The LiveData value may be null, so the key falls back to the current month and the
        // picker always starts on some month.
        String month = this$0.getViewModel().getMonthKeyLive().getValue();
        if (month == null) {
            month = BillSharedViewModel.Companion.currentMonthKey();
        }
        MonthPickerDialog dialog2 = new MonthPickerDialog(this$0, month, new Function1() {
            @Override // unnamed.Function1
            public final Object invoke(Object obj) {
                Unit initView$lambda$14$lambda$12;
                initView$lambda$14$lambda$12 = BillActivity.initView$lambda$14$lambda$12(this$0, (String) obj);
                return initView$lambda$14$lambda$12;
            }
        });
        dialog2.show();
        // Stored after show() so the showing check above and onDestroy can find it.
        this$0.dialog = dialog2;
    }

    public static final Unit initView$lambda$14$lambda$12(BillActivity this$0, String it2) {
        // setMonth drops blank or unchanged keys, so picking the month already selected triggers
        // no refresh.
        this$0.getViewModel().setMonth(it2);
        return Unit.INSTANCE;
    }

    /**
     * Pairs a tab label with the bill type its page shows; equality and hashing use both fields.
     */
    public static final class TabSpec {
        public final String label;
        public final int billType;

        public TabSpec(String label, int billType) {
            this.label = label;
            this.billType = billType;
        }

        public final String getLabel() {
            return this.label;
        }

        public final int getBillType() {
            return this.billType;
        }

        public final String component1() {
            return this.label;
        }

        public final int component2() {
            return this.billType;
        }

        public final BillActivity.TabSpec copy(String label, int billType) {
            return new BillActivity.TabSpec(label, billType);
        }

        public static BillActivity.TabSpec copy$default(BillActivity.TabSpec tabSpec, String str, int i, int i2, Object obj) {
            // Bit 1 of the mask keeps the current label and bit 2 keeps the current bill type. For
            // example, mask 2 with str "x" gives a spec labelled "x" with the original bill type.
            if ((i2 & 1) != 0) {
                str = tabSpec.label;
            }
            if ((i2 & 2) != 0) {
                i = tabSpec.billType;
            }
            return tabSpec.copy(str, i);
        }

        @Override // java.lang.Object
        public String toString() {
            return "BillTabSpec(label=" + this.label + ", billType=" + this.billType + ")";
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Computed as label hash × 31 + bill type hash, consistent with equals.
            return (this.label.hashCode() * 31) + Integer.hashCode(this.billType);
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BillActivity.TabSpec)) {
                return false;
            }
            BillActivity.TabSpec tabSpec = (BillActivity.TabSpec) other;
            // Intrinsics.areEqual compares the labels with equals and tolerates null.
            if (!Intrinsics.areEqual(this.label, tabSpec.label)) {
                return false;
            }
            return this.billType == tabSpec.billType;
        }
    }
}
