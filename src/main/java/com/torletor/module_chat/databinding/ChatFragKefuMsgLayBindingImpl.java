/*
 * Concrete binding for chat_frag_kefu_msg_lay. mapBindings fills six slots: slot 0 is the
 * ConstraintLayout root and slots 1 to 5 are the ids in the static table. The constructor casts
 * those slots into the superclass fields. Nothing is bound from data, so mDirtyFlags only records
 * a pending rebind; invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each under the instance lock.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_chat.ChatResources;

public class ChatFragKefuMsgLayBindingImpl extends ChatFragKefuMsgLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ChatResources.ChatIds.kefu_safe_area_layout, 1);
        sViewsWithIds.put(ChatResources.ChatIds.kefu_more_image, 2);
        sViewsWithIds.put(ChatResources.ChatIds.kefu_back_image, 3);
        sViewsWithIds.put(ChatResources.ChatIds.chat_view, 4);
        sViewsWithIds.put(ChatResources.ChatIds.kefu_title_text, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatFragKefuMsgLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts follow the superclass parameter order, which here runs through slots 4, 3, 2, 1
        // and then 5. Changing a slot in the table requires the same change here.
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is reset before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ChatFragKefuMsgLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is one slot for the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            // Returns true for every variableId and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // An empty switch means no field change triggers a rebind.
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
