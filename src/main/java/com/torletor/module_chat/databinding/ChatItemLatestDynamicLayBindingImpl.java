/*
 * Wires the latest-dynamic item layout into its abstract binding. Four view ids take slots 1 to 4,
 * and the root in slot 0 is used directly as the frameLayout field. A single mDirtyFlags field
 * tracks pending rebinds: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * tests it. No variables or observable fields are bound.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatItemLatestDynamicLayBindingImpl extends ChatItemLatestDynamicLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // latestDynamicTimeText has slot 3 and latestDynamicTitleText slot 4, the reverse of their
        // order in the constructor.
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.latestDynamicContentLayout, 1);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.latestDynamicAvatarImage, 2);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.latestDynamicTimeText, 3);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.latestDynamicTitleText, 4);
    }

    public ChatItemLatestDynamicLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChatItemLatestDynamicLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be a FrameLayout because it is both the layout root and the frameLayout
        // field. bindings[4] becomes titleText and bindings[3] becomes timeText.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The frameLayout is the root, so this clears the root's tag after mapping.
        this.frameLayout.setTag(null);
        // Records this binding on root so lookups for the view return it.
        setRootTag(root);
        // Placed after all fields are set so the requested rebind sees them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used, and it overwrites the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports any id as set while storing nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No property is set from data, so clearing the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
