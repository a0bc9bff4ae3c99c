/*
 * Builds the chat details binding by mapping the inflated tree into a fixed array of 13 slots,
 * then linking two included layouts and one view stub to it as children. Two static tables fix the
 * slot numbers: sIncludes names the includes held by the view in slot 1, and sViewsWithIds sends
 * each view id to its slot. A single dirty bit drives rebinds. Invalidation, pending checks, the
 * lifecycle owner and execution are each passed on to the included bindings.
 */
package com.torletor.module_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class ChatActChatDetailsLayBindingImpl extends ChatActChatDetailsLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // For the view in slot 1, chat_item_user_card_lay goes to slot 2 and
        // chat_item_chat_bottom_lay goes to slot 3; the constructor reads those slots back as
        // partnerCard and bottomInc.
        sIncludes.setIncludes(1, 
            new String[] {"chat_item_user_card_lay", "chat_item_chat_bottom_lay"},
            new int[] {2, 3},
            new int[] {com.torletor.module_chat.R.layout.chat_item_user_card_lay,
                com.torletor.module_chat.R.layout.chat_item_chat_bottom_lay});
        // Each id maps to a fixed slot. For example, R.id.message_list maps to 10, so bindings[10]
        // is cast to RecyclerView and becomes messageList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torletor.module_chat.R.id.more_icon, 4);
        sViewsWithIds.put(com.torletor.module_chat.R.id.avatar_image, 5);
        sViewsWithIds.put(com.torletor.module_chat.R.id.partner_avatar, 6);
        sViewsWithIds.put(com.torletor.module_chat.R.id.mute_icon, 7);
        sViewsWithIds.put(com.torletor.module_chat.R.id.name_text, 8);
        sViewsWithIds.put(com.torletor.module_chat.R.id.block_icon, 9);
        sViewsWithIds.put(com.torletor.module_chat.R.id.message_list, 10);
        sViewsWithIds.put(com.torletor.module_chat.R.id.bottom_stub, 11);
        sViewsWithIds.put(com.torletor.module_chat.R.id.gift_animation, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public final ChatItemUserCardLayBinding partnerCard;
    public final ChatItemChatBottomLayBinding bottomInc;

    public ChatActChatDetailsLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 13, which is the largest slot, 12,
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ChatActChatDetailsLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself and is passed up as headerFrame; the casts follow the parent
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[5]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , new ViewStubProxy((android.view.ViewStub) bindings[11])
            );
        // Slot 1 is the LinearLayout that hosts both includes, as declared in sIncludes.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the marker the mapping step used to find this view.
        this.mboundView0.setTag(null);
        this.partnerCard = (ChatItemUserCardLayBinding) bindings[2];
        // Registers this binding as the include's container, so rebinds that the include requests
        // are routed through this binding.
        setContainedBinding(this.partnerCard);
        this.bottomInc = (ChatItemChatBottomLayBinding) bindings[3];
        setContainedBinding(this.bottomInc);
        this.headerFrame.setTag(null);
        // Links the stub proxy to this binding, so the binding created when the stub inflates is
        // tied to this one.
        this.bottomStub.setContainingBinding(this);
        setRootTag(root);
        // Must come after partnerCard and bottomInc are assigned, because invalidateAll calls into
        // both and would hit null if it ran earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        partnerCard.invalidateAll();
        bottomInc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partnerCard.hasPendingBindings()) {
            return true;
        }
        if (bottomInc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        partnerCard.setLifecycleOwner(lifecycleOwner);
        bottomInc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(partnerCard);
        executeBindingsOn(bottomInc);
        if ((bottomStub.getBinding()) != null) {
            executeBindingsOn(bottomStub.getBinding());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
