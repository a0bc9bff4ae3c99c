/*
 * Binds the system-message screen layout to typed view references. A static table assigns fourteen
 * view ids to slots 1 to 14. The first constructor walks the inflated tree into a fifteen-slot
 * array, and the second casts each slot into the parent's view fields, keeping slot 0 as the root
 * ConstraintLayout. Rebind state lives in mDirtyFlags alone: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is
 * nonzero. No variables or observable fields are bound.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatFragSystemMsgLayBindingImpl extends ChatFragSystemMsgLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is paired with its slot in the bindings array. Every slot from 1 to 14 is used
        // exactly once, so the array needs 15 entries, with slot 0 left for the layout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgSafeArea, 1);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgFirstImage, 2);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgSecondImage, 3);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgFirstText, 4);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgDivider, 5);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgChatView, 6);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgFirstRow, 7);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgSecondText, 8);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgThirdText, 9);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgSecondRow, 10);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgFourthText, 11);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgFifthText, 12);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgSixthText, 13);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.systemMsgSeventhText, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatFragSystemMsgLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot (14) in sViewsWithIds, so every mapped id has a
        // place in the array. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ChatFragSystemMsgLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, not in table order. systemMsgFirstImage maps to 2 and
        // systemMsgSecondImage to 3, yet bindings[3] is passed before bindings[2], so the table
        // and this argument list must be changed together. The 0 is the count of observed local
        // fields.
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            );
        // Slot 0 is the layout root, so the cast requires the layout's top element to be a
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped into the array.
        this.mboundView0.setTag(null);
        // Records this binding on root so the library can return this same instance for that view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled rebind sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the bit. 1 is the only flag this binding uses, and it
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both the all-ones initial value and the 1 set by invalidateAll. Only
            // executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every variableId as accepted, whatever the value, and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass because no view property is set from data.
            // Afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
