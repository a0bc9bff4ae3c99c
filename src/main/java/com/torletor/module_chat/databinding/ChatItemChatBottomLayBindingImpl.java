/*
 * Wires the chat input bar layout into the abstract bottom-bar binding. A static table gives eight
 * view ids the slots 1 to 8. The first constructor maps the inflated tree into a nine-slot array,
 * and the second passes the slots to the parent and keeps slot 0 as the root LinearLayout. A
 * single mDirtyFlags field tracks pending rebinds: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings tests it.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatItemChatBottomLayBindingImpl extends ChatItemChatBottomLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers need not follow the parent's field order. chatBottomSendButton takes slot
        // 2, but sendButton is the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.chatBottomMessageInput, 1);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.chatBottomSendButton, 2);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.chatBottomFourthIcon, 3);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.chatBottomThirdIcon, 4);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.chatBottomPanelLayout, 5);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.chatBottomFifthIcon, 6);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.chatBottomFirstIcon, 7);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.chatBottomSecondIcon, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ChatItemChatBottomLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest slot, 8. Adding an id here means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ChatItemChatBottomLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by index. chatBottomFirstIcon is slot 7, so bindings[7] becomes
        // firstIcon. chatBottomMessageInput is slot 1, so it becomes messageInput.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            );
        // The cast requires the layout root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.mboundView0.setTag(null);
        // Records this binding on root so later lookups for the view return it.
        setRootTag(root);
        // Placed after all assignments so the scheduled rebind sees finished fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag in use, and it replaces the all-ones value set at field
                // initialisation.
                mDirtyFlags = 0x1L;
        }
        // The rebind request is made outside the lock.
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
            // Every id is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated from data, so resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
