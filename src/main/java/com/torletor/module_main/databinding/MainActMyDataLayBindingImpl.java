/*
 * Maps an inflated view tree into 19 slots, passes slots 1 to 18 to the MainActMyDataLayBinding
 * constructor, and keeps slot 0 as the root. The rebind bookkeeping is a single dirty flag.
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without updating any view.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActMyDataLayBindingImpl extends MainActMyDataLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are the slots mapBindings fills, with slot 0 reserved for
        // the root. For example, R.id.clAddInviter maps to 8, and bindings[8] is the first
        // constructor argument below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.rlTitleLay, 2);
        sViewsWithIds.put(R.id.tvTitleBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.nsvMyDataContent, 5);
        sViewsWithIds.put(R.id.tvHeroTotalLabel, 6);
        sViewsWithIds.put(R.id.tvTotalInvitedUsers, 7);
        sViewsWithIds.put(R.id.clAddInviter, 8);
        sViewsWithIds.put(R.id.tvNewFemaleUsers, 9);
        sViewsWithIds.put(R.id.tvOnlineFemaleUsers, 10);
        sViewsWithIds.put(R.id.tvRealTimeTitle, 11);
        sViewsWithIds.put(R.id.tvUpdateTime, 12);
        sViewsWithIds.put(R.id.tvTodayIncome, 13);
        sViewsWithIds.put(R.id.tvYesterdayIncome, 14);
        sViewsWithIds.put(R.id.tvThisWeekIncome, 15);
        sViewsWithIds.put(R.id.tvLastWeekIncome, 16);
        sViewsWithIds.put(R.id.tvTodayActiveUsers, 17);
        sViewsWithIds.put(R.id.tvYesterdayActiveUsers, 18);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainActMyDataLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is slots 1 to 18 from sViewsWithIds plus root slot 0. A new id with slot 19 or higher
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public MainActMyDataLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order, so the
        // slot numbers jump around. Each cast must match the class of the view at that id in the
        // layout, or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared only after mapBindings has used the layout's tags.
        this.mboundView0.setTag(null);
        // This attaches this binding to the root so a lookup on that view returns it.
        setRootTag(root);
        // This narrows the all-ones initial flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial all-ones value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This clears the pending state and leaves every view unchanged.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
