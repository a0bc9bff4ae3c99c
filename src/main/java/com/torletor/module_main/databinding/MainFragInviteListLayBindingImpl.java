/*
 * Connects the main_frag_invite_list_lay views to the abstract binding's fields. The two-argument
 * constructor runs mapBindings over the tree and gets a 9-element array, in which sViewsWithIds
 * decides the slot of each view with an id. The array constructor then casts each slot. After
 * setting the root's tag, it calls invalidateAll, whose scheduled executeBindings only resets
 * mDirtyFlags because no expression touches any view.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Slot 0 is the root; the 8 views with ids take slots 1 to 8. The layout has no
 * variables, so nothing is ever rebound.
 */
public class MainFragInviteListLayBindingImpl extends MainFragInviteListLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.smartRefreshLayout maps to 7, and the constructor casts bindings[7] to
        // SmartRefreshLayout. Both places must be kept in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inviteTotalCount, 1);
        sViewsWithIds.put(R.id.inviteTodayCount, 2);
        sViewsWithIds.put(R.id.inviteFemaleCount, 3);
        sViewsWithIds.put(R.id.searchDescInput, 4);
        sViewsWithIds.put(R.id.searchBot, 5);
        sViewsWithIds.put(R.id.searchRecyclerView, 6);
        sViewsWithIds.put(R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1;

    public MainFragInviteListLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 9 is slot 0 for the root plus eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MainFragInviteListLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An EditText is cast at slot 4 and RecyclerViews at slots 6 and 8. Any type mismatch with
        // the XML throws a ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Slot 0 holds the root, cast to LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the data binding tag on the root so app code can use the tag.
        this.mboundView0.setTag(null);
        // Attaches this object to root so that a later lookup from the view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the pass, which does nothing but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock, like every other write to mDirtyFlags in these methods.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only nonzero flags mean work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables, nothing here causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Completes the pass by clearing the flag.
            mDirtyFlags = 0;
        }
    }
}
