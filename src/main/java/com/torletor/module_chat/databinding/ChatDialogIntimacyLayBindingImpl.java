/*
 * Concrete binding for chat_dialog_intimacy_lay. mapBindings fills seven slots: slot 0 is the
 * LinearLayout root and slots 1 to 6 are the ids in the static table. The constructor casts those
 * slots into the superclass fields. Nothing is bound from data, so the only state is mDirtyFlags,
 * which invalidateAll sets, executeBindings clears and hasPendingBindings reads, each under the
 * instance lock.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_chat.ChatResources;

public class ChatDialogIntimacyLayBindingImpl extends ChatDialogIntimacyLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_avatar_first, 1);
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_avatar_second, 2);
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_level_text, 3);
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_recycler_view, 4);
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_desc_text, 5);
        sViewsWithIds.put(ChatResources.ChatIds.intimacy_title_text, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ChatDialogIntimacyLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts follow the superclass parameter order: titleText reads slot 6, levelText slot 3
        // and descText slot 5. Changing a slot in the table means changing the matching index
        // here.
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has its tag reset before setRootTag marks root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ChatDialogIntimacyLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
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
        // Accepts every variableId and keeps nothing.
        boolean variableSet = true;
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
        // Clearing under the same lock that invalidateAll and hasPendingBindings use keeps the
        // three consistent; there are no expressions to evaluate afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
