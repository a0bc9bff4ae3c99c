/*
 * Binds the user-card list item layout, resolving its 14 views (the root plus 13 id-tagged
 * children) into the typed fields of the base binding class. The binding has no variables or
 * observable fields, so every rebind only clears the dirty flags.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatItemUserCardLayBindingImpl extends ChatItemUserCardLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array that mapBindings fills; slot 0
        // is left for the root layout, which is why the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_bg, 1);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_title, 2);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_avatar_frame, 3);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_avatar, 4);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_name, 5);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_icon, 6);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_badge, 7);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_tag, 8);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_info_layout, 9);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_desc, 10);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_extra, 11);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_photos, 12);
        sViewsWithIds.put(com.torletor.module_chat.ChatResources.ChatIds.user_card_action, 13);
    }

    public ChatItemUserCardLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers slot 0 for the root plus the 13 mapped ids, and must grow if an id
        // is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ChatItemUserCardLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, and each cast takes the view from its
        // slot, so the argument order must match the base constructor's parameters, with
        // cardLayout coming from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag on the root layout, after which setRootTag links the root view to this
        // binding.
        this.cardLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else can make this binding dirty.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without storing anything, since the layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change that could request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does, which turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor, so it is never
     * read as a pending state.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
