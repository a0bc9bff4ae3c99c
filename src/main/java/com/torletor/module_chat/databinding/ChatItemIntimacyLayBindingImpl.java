/*
 * Wires the intimacy item layout into its abstract binding. Three text view ids take slots 1 to 3,
 * and slot 0, the layout root, is used directly as the container field. Rebind state is the single
 * mDirtyFlags field, set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings. No variables or observable fields are bound.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatItemIntimacyLayBindingImpl extends ChatItemIntimacyLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // intimacySecondText gets slot 1 and intimacyFirstText slot 2, so slot order does not
        // follow the text order.
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.intimacySecondText, 1);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.intimacyFirstText, 2);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.intimacyThirdText, 3);
    }

    public ChatItemIntimacyLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one more than the highest slot, 3, with slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ChatItemIntimacyLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes to firstText and bindings[1] to secondText, matching the slot table
        // above. The root LinearLayout in slot 0 becomes container.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The container is the root itself, so this clears the root's tag after mapping.
        this.container.setTag(null);
        // Records this binding on root for later lookups.
        setRootTag(root);
        // Runs once every field is set, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag bit used, and it replaces the all-ones initial value.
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
            // Accepts any variable id without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no data-driven properties, clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
