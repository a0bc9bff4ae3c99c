/*
 * Binds the verification form's view tree by placing its views into an eleven-slot array and
 * casting slots 1 to 10 into the parent's fields in table order. One dirty bit tracks pending
 * work. The constructor's invalidateAll sets it and requests a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is still set.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for layout user_act_wechat_auth_lay. It has no variables and no binding expressions. Slot 0 is
 * the root, found through its tag; the bound views are found through their ids.
 */
public class UserActWechatAuthLayBindingImpl extends UserActWechatAuthLayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are array slots in view order: statusText is bindings[1], and the ids run on to
        // submitButton at bindings[10].
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.statusText, 1);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.reasonLayout, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.reasonText, 3);
        // wechatNoInput takes slot 4, which the private constructor casts to EditText rather than
        // TextView.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.wechatNoInput, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.accountNameText, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.copyAccountName, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.verifyContentText, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.copyVerifyText, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guideEntry, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.submitButton, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserActWechatAuthLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 counts the root slot plus the ten ids; a new id entry needs this raised, or its
        // slot index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UserActWechatAuthLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor: slot 2 is the LinearLayout reasonLayout
        // and slot 4 the EditText. Any mismatch with the layout throws ClassCastException here,
        // and the 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag attaches this
        // binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; this overwrites the all-ones initializer value, which ran
                // after super returned.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock as the writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value ignored, with true reported.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass, so no view text or state is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
