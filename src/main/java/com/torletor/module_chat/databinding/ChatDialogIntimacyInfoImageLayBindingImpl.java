/*
 * Binds the views of the chat_dialog_intimacy_info_image_lay layout to typed fields. The static
 * table gives four view ids the slots 1 to 4 in the array that mapBindings fills, slot 0 is the
 * root, and the main constructor casts each slot into the inherited fields. No variables or
 * observable fields exist, so mDirtyFlags only records whether a rebind is pending: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the instance
 * lock.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_chat.ChatResources;

public class ChatDialogIntimacyInfoImageLayBindingImpl extends ChatDialogIntimacyInfoImageLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_info_content_layout, 1);
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_info_image_container, 2);
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_info_image, 3);
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_info_icon, 4);
    }

    public ChatDialogIntimacyInfoImageLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4 comes before
        // slot 3, and the root in slot 0 goes last. Any renumbering in the static table must be
        // matched by the casts here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // footerLayout has its tag reset before setRootTag records this binding on root.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ChatDialogIntimacyInfoImageLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for the root plus the four mapped ids; sIncludes is null because no
        // other binding is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. When called from the constructor, this
                // replaces the all-ones initial value.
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
            // Returns true for every variableId and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
