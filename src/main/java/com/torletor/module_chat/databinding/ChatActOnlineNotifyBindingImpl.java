/*
 * Concrete binding for the online notify layout. Its constructor maps the view tree into a 10-slot
 * array, passes the typed slots to the base class, clears the view tags, registers itself on the
 * root and calls invalidateAll. That call sets dirty bit 0x2 and requests a rebind.
 * executeBindings then takes and clears the bitmask under the lock and, if the bit was set, calls
 * commonGuidelineBegin with the guideline and null.
 */
package com.torletor.module_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_chat.ChatResources;

import unnamed.BR;

public class ChatActOnlineNotifyBindingImpl extends ChatActOnlineNotifyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for slots 2 to 9; content_text has no entry, unlike the group greeting
     * records table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ChatResources.ChatIds.top_divider, 2);
        sViewsWithIds.put(ChatResources.ChatIds.root_layout, 3);
        sViewsWithIds.put(ChatResources.ChatIds.icon_view, 4);
        sViewsWithIds.put(ChatResources.ChatIds.info_text, 5);
        sViewsWithIds.put(ChatResources.ChatIds.title_text, 6);
        sViewsWithIds.put(ChatResources.ChatIds.bottom_divider, 7);
        sViewsWithIds.put(ChatResources.ChatIds.record_list, 8);
        sViewsWithIds.put(ChatResources.ChatIds.empty_layout, 9);
    }

    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ChatActOnlineNotifyBindingImpl(DataBindingComponent component, View root) {
        // 10 slots: eight id entries, plus slot 0 for the root and slot 1 for the guideline.
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    public ChatActOnlineNotifyBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 5, keyed by info_text, feeds contentText, and slot 4, keyed by icon_view, feeds
        // avatarImage.
        super(component, root, 0, (View) bindings[2], (View) bindings[7], (ImageView) bindings[4],
                (RecyclerView) bindings[8], (ConstraintLayout) bindings[3], (Guideline) bindings[1],
                (TextView) bindings[6], (LinearLayout) bindings[9], (TextView) bindings[5]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        guideline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask rather than ORing into it, which leaves 0x2 as the only bit set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // A value that is not a ViewModel throws ClassCastException; an unknown id returns false
        // without touching the model.
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the mask in one locked step, so an invalidation that arrives afterwards
        // survives to the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            DetailBindingAdaptersKt.commonGuidelineBegin(this.guideline, null);
        }
    }
}
