/*
 * Connects the inflated week-card layout to the typed view fields of its parent binding class. A
 * static table maps sixteen view ids to slots 1 through 16. The constructor has the library walk
 * the view tree into a seventeen-slot array, casts each slot to its view type and passes them to
 * the superclass in slot order. With no variables, the dirty-flag cycle only records that a rebind
 * is pending: invalidateAll sets the flag and asks for a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for layout user_act_week_card_lay. It has no variables and no binding expressions. Slot 0 is
 * the root, found through its tag; the bound views are found through their ids.
 */
public class UserActWeekCardLayBindingImpl extends UserActWeekCardLayBinding {

    /**
     * Null because this table pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot that mapBindings fills with that view. The slot numbers
        // must match the indexes cast in the private constructor; for example, tvBuy38 goes to
        // slot 8 and is passed as the eighth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.webView, 1);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.ivClose, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvRecent, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutReward38Chat, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutReward38Coin, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutReward38Video, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvOriginalPrice38, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvBuy38, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutReward88Chat, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutReward88Coin, 10);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutReward88Video, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvOriginalPrice88, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvBuy88, 13);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.layoutSign, 14);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvSignText, 15);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.tvSign, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserActWeekCardLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: slot 0 for the root plus the sixteen id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private UserActWeekCardLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since nothing here is observed.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to locate the root in slot 0, before
        // setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class takes this object's lock.
        synchronized(this) {
                // Bit 0 is the only flag; with no variables, one bit is enough to mean that
                // everything is stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, and the result is true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole binding step: no expression writes to any view, so
            // this only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
