/*
 * Concrete binding for chat_frag_c2c_chat_lay, which also embeds a chat_item_user_card_lay binding
 * inside frameContainer. mapBindings fills eleven slots: slot 0 is the root, slots 1 and 2 are
 * views without a table id, slot 3 is the included card binding, and slots 4 to 10 are the ids in
 * the static table. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the card binding after handling this binding's own state.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.torletor.module_chat.ChatResources;

public class ChatFragC2cChatLayBindingImpl extends ChatFragC2cChatLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven matches the slot count given to mapBindings. setIncludes says the view in slot 2
        // hosts chat_item_user_card_lay, whose binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"chat_item_user_card_lay"},
            new int[] {3},
            new int[] {ChatResources.ChatLayouts.chat_item_user_card_lay});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ChatResources.ChatIds.chat_view, 4);
        sViewsWithIds.put(ChatResources.ChatIds.c2c_title_bar, 5);
        sViewsWithIds.put(ChatResources.ChatIds.c2c_call_image, 6);
        sViewsWithIds.put(ChatResources.ChatIds.c2c_more_image, 7);
        sViewsWithIds.put(ChatResources.ChatIds.c2c_chat_container, 8);
        sViewsWithIds.put(ChatResources.ChatIds.c2c_banner, 9);
        sViewsWithIds.put(ChatResources.ChatIds.c2c_back_image, 10);
    }
    // views
    @NonNull
    public final com.torletor.module_chat.databinding.ChatItemUserCardLayBinding mboundView01;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ChatFragC2cChatLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts follow superclass parameter order: for example, banner reads slot 9 and
        // safeAreaLayout reads slot 1. Renumbering the table means changing these indices.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[9]
            , (com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[1]
            );
        // frameContainer, safeAreaLayout and the root have no id in the table; their tags are
        // reset to null before setRootTag marks root with this binding.
        this.frameContainer.setTag(null);
        this.safeAreaLayout.setTag(null);
        this.mboundView01 = (com.torletor.module_chat.databinding.ChatItemUserCardLayBinding) bindings[3];
        // Registers this binding as the card binding's container, so rebind requests from the card
        // go through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ChatFragC2cChatLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the card too means a full invalidate also re-executes the included layout's
        // bindings.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card counts as pending here even when this binding's own flag is 0.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included card binding gets the same lifecycle owner as this binding.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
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
        // Runs the card's pending bindings after this binding's own flag is cleared, outside the
        // lock.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
