/*
 * Concrete binding for the group greeting records layout: the short constructor maps the inflated
 * view tree into an 11-slot array, and the long one hands those slots to the base class as typed
 * views. Pending work is a long bitmask guarded by the object lock. invalidateAll sets bit 0x2 and
 * requests a rebind. executeBindings takes and clears the mask and, while that bit is set, passes
 * the guideline and null to commonGuidelineBegin.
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

public class ChatActGroupGreetingRecordsBindingImpl extends ChatActGroupGreetingRecordsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot, 2 through 10; slots 0 and 1, which the constructor
     * casts to the root ConstraintLayout and the Guideline, have no entry here.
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
        sViewsWithIds.put(ChatResources.ChatIds.content_text, 10);
    }

    public final ConstraintLayout mboundView0;
    /**
     * Starts at -1, with every bit dirty, and is narrowed to 0x2 by the invalidateAll call at the
     * end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public ChatActGroupGreetingRecordsBindingImpl(DataBindingComponent component, View root) {
        // 11 is the slot count: nine id entries in slots 2 to 10, plus slots 0 and 1.
        this(component, root, mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    public ChatActGroupGreetingRecordsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are not in field order: slot 4, keyed by icon_view, becomes avatarImage, and slot
        // 5, keyed by info_text, becomes timeText.
        super(component, root, 0, (View) bindings[2], (View) bindings[7], (ImageView) bindings[4],
                (RecyclerView) bindings[8], (ConstraintLayout) bindings[3], (Guideline) bindings[1],
                (TextView) bindings[6], (LinearLayout) bindings[9], (TextView) bindings[10],
                (TextView) bindings[5]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        guideline.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.viewModel == variableId) {
            // A value that is not a ViewModel throws ClassCastException; any other id returns
            // false so the caller knows the variable is not part of this layout.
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
        // Always false: the local field count is 0, so no observable field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the mask in one locked step means an invalidation that arrives
        // afterwards keeps its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            DetailBindingAdaptersKt.commonGuidelineBegin(this.guideline, null);
        }
    }
}
