/*
 * Concrete binding for frag_story_meeting_home. One mapBindings pass fills a 17-slot array with
 * sixteen views found by id plus the FrameLayout root. The sixteen are cast and handed to
 * FragStoryMeetingHomeBinding in its parameter order, and the root is kept here. A single dirty
 * flag links invalidateAll, hasPendingBindings and executeBindings. With no variables or observed
 * fields, a binding pass only clears it.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class FragStoryMeetingHomeBindingImpl extends FragStoryMeetingHomeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 16 hold the id'd views, and slot 0 holds the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutSearchBar, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.ivClearSearch, 3);
        sViewsWithIds.put(R.id.tvDoSearch, 4);
        sViewsWithIds.put(R.id.scrollCategory, 5);
        sViewsWithIds.put(R.id.layoutCategoryContainer, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.rvPopular, 8);
        sViewsWithIds.put(R.id.layoutMiniPlayer, 9);
        sViewsWithIds.put(R.id.ivMiniCover, 10);
        sViewsWithIds.put(R.id.tvMiniTitle, 11);
        sViewsWithIds.put(R.id.tvMiniSub, 12);
        sViewsWithIds.put(R.id.btnMiniPlayToggle, 13);
        sViewsWithIds.put(R.id.ivMiniPlayToggle, 14);
        sViewsWithIds.put(R.id.btnMiniNext, 15);
        sViewsWithIds.put(R.id.btnMiniClose, 16);
    }
    // views
    public final android.widget.FrameLayout rootLayout;

    public FragStoryMeetingHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 17 is the sixteen id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragStoryMeetingHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. For example, btnMiniClose,
        // mapped to 16 above, goes first as bindings[16], and etSearch at slot 2 comes fourth. A
        // view of another type at an id throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending pass so that hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x1 is the only bit in use.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
                // No variables exist, so any id is accepted and the value is not kept.
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no expressions need updating.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
