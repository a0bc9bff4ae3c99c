/*
 * Fills the abstract swap binding from a real view tree. mapBindings walks root once and puts each
 * view whose id appears in sViewsWithIds into the array slot given there. The second constructor
 * then casts those slots into the superclass fields. Because the layout binds no expressions, the
 * dirty-flag cycle has nothing to do: the constructor marks the binding dirty and requests a
 * rebind, and executeBindings later clears the flag without touching any view.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Slot 0 is the root; the 12 views with ids take slots 1 to 12. The layout has no
 * variables, so nothing is ever rebound.
 */
public class MainActSwapLayBindingImpl extends MainActSwapLayBinding {

    /**
     * Null, so mapBindings maps no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots. For example, R.id.tabLayout maps to 11, so
        // the TabLayout is read from bindings[11]. A number changed here must be changed in the
        // matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.tvDiamond, 2);
        sViewsWithIds.put(R.id.tvDiamondCny, 3);
        sViewsWithIds.put(R.id.tvAvailableDiamond, 4);
        sViewsWithIds.put(R.id.tvFrozenDiamond, 5);
        sViewsWithIds.put(R.id.layoutFreeze, 6);
        sViewsWithIds.put(R.id.layoutFreezeDetail, 7);
        sViewsWithIds.put(R.id.layoutExchangeTip, 8);
        sViewsWithIds.put(R.id.tvExchangeTip, 9);
        sViewsWithIds.put(R.id.layoutTab, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1;

    public MainActSwapLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 13 is the twelve id slots plus slot 0 for the root. It must stay at
        // least one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public MainActSwapLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the XML, or construction fails with a
        // ClassCastException. The 0 means no observable fields are registered with
        // ViewDataBinding.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // Slot 0 holds the root, which this cast requires to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding put on the root during inflation, which leaves the
        // view's plain tag free for app code.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Runs last, after every field is assigned. It marks the binding dirty and schedules a
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads or writes mDirtyFlags only under this lock, so a flag set on one
        // thread is seen on another.
        synchronized(this) {
                // One bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; ViewDataBinding posts the pass for
        // a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no change needs a rebind. With 0 observed
        // fields passed to the superclass, no observer is set up to report one.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag. With no expressions to evaluate, no view is changed here.
            mDirtyFlags = 0;
        }
    }
}
