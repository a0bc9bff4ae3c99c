/*
 * Wires the privilege item layout into its abstract binding. Four view ids take slots 1 to 4, and
 * the root in slot 0 becomes the rootLayout field directly. The single mDirtyFlags field is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings. No variables or
 * observable fields are bound.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatItemPrivilegeLayBindingImpl extends ChatItemPrivilegeLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // privilegeSecondIcon takes slot 1 and privilegeFirstIcon slot 2, and the two text views
        // are reversed in the same way.
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.privilegeSecondIcon, 1);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.privilegeFirstIcon, 2);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.privilegeDescText, 3);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.privilegeTitleText, 4);
    }

    public ChatItemPrivilegeLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot, 4, with slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChatItemPrivilegeLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes firstIcon and bindings[1] secondIcon. bindings[4] becomes titleText
        // and bindings[3] descText. Slot 0 must be a ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is the root view, so this clears its tag after mapping.
        this.rootLayout.setTag(null);
        // Records this binding on root for later lookups.
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag used, and it replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every id without keeping the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated from data, so clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
