/*
 * Builds the cancel-verification binding from an inflated tree. mapBindings fills a 12-slot array:
 * slot 0 is the root LinearLayout, slot 1 is a FrameLayout with no entry in the id table, and
 * slots 2 to 11 come from the id table below. The second constructor casts those slots into the
 * base class fields, clears the markers on the two unnamed views and schedules a first pass. The
 * layout has no variables or observed fields, so mDirtyFlags only records whether a pass is
 * pending.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;
import com.torvavio.lib_middle.widge.MsgCodeBoxView;

public class UserActAccCancelVerifyLayBindingImpl extends UserActAccCancelVerifyLayBinding {
    /**
     * With no included layouts, mapBindings has nothing to resolve from other layout files.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is an array slot. For example, the view with id cancel_verify_msg_code_box
        // lands in bindings[9], which the constructor casts to MsgCodeBoxView. Renumbering an
        // entry means changing the matching cast.
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_scroll_view, 2);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_first_text, 3);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_third_text, 4);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_linear_layout, 5);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_second_text, 6);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_fourth_text, 7);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_seventh_text, 8);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_msg_code_box, 9);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_fifth_text, 10);
        sViewsWithIds.put(MineCenterResources.Id.cancel_verify_sixth_text, 11);
    }

    /**
     * Starts at -1 (all bits set), then invalidateAll narrows it to 0x1; zero means no pass is
     * pending.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public UserActAccCancelVerifyLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 12 covers slots 0 through 11, and it must stay above the largest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public UserActAccCancelVerifyLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so onFieldChange is never given a field to track.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (MsgCodeBoxView) bindings[9]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            );
        // Clears the tags that marked the FrameLayout and the root for mapBindings, once they have
        // been read.
        this.frameLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this object's lock here, in hasPendingBindings and
        // in executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no change in an observed object triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag. After that,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
