/*
 * Builds the rates setting binding. mapBindings walks the inflated tree once and fills a
 * fourteen-slot array: the LinearLayout root at slot 0 and the thirteen id-mapped views at slots 1
 * to 13. The private constructor casts each slot to the type the parent expects and passes the
 * views up in slot order. There are no variables or observed fields, so rebind state is one dirty
 * bit. invalidateAll sets it in the constructor and executeBindings clears it.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for layout user_act_rates_setting_lay. It has no variables and no binding expressions. Slot 0 is
 * the root, found through its tag; the bound views are found through their ids.
 */
public class UserActRatesSettingLayBindingImpl extends UserActRatesSettingLayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's slot number decides which constructor argument its view becomes. For example,
        // tvChatPrice maps to 4, so bindings[4] is cast to TextView and becomes the fourth view
        // argument, which the parent assigns to tvChatPrice.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.llContent, 1);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvCharmLevel, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutChatPrice, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvChatPrice, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutAudioPrice, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvAudioPrice, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutVideoPrice, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvVideoPrice, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutFriendPrice, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvFriendPrice, 10);
        // friendPriceDivider's slot is cast to plain View, so any view class is accepted there.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.friendPriceDivider, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvTopUp, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.btnTopUp, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserActRatesSettingLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the thirteen mapped ids, giving slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UserActRatesSettingLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0 because no observable fields are watched. After it, the views
        // follow in slot order 1 to 13, matching the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The layout's root element must be a LinearLayout, or this cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find slot 0, now that the root is mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups from that view return it without
        // remapping.
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones value with 0x1 and queuing the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, since no variable or field needs its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending is any nonzero value: true after construction or invalidateAll, false once
            // executeBindings has cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the parent was given zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Sets no view; it only resets the flag under the lock shared with invalidateAll and
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
