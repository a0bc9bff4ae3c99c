/*
 * Concrete binding for chat_dialog_privilege_unlock_tip_lay. mapBindings fills four slots: slot 0
 * is the ConstraintLayout root and slots 1 to 3 are the ids in the static table. The constructor
 * casts those slots into the superclass fields. Nothing is bound from data, so mDirtyFlags alone
 * records a pending rebind; invalidateAll sets it and executeBindings clears it under the instance
 * lock.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_chat.ChatResources;

public class ChatDialogPrivilegeUnlockTipLayBindingImpl extends ChatDialogPrivilegeUnlockTipLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ChatResources.ChatIds.privilege_icon_image, 1);
        sViewsWithIds.put(ChatResources.ChatIds.privilege_desc_text, 2);
        sViewsWithIds.put(ChatResources.ChatIds.privilege_title_text, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatDialogPrivilegeUnlockTipLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3 feeds titleText and slot 2 feeds descText, which matches the superclass parameter
        // order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is reset before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ChatDialogPrivilegeUnlockTipLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is one slot for the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With an empty switch, no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
