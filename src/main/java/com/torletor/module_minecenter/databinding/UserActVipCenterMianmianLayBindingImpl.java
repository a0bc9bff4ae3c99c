/*
 * Builds the concrete binding for layoutVipCenter by finding all 41 view slots in one walk of the
 * view tree. It passes them by position to the abstract base constructor, then tracks pending
 * rebinds with one flag word. Views whose ids appear in sViewsWithIds land at the slot mapped to
 * that id; slots 0 and 1 are the two views whose tags are cleared after mapping. setVariable
 * stores nothing, onFieldChange ignores every change, and executeBindings only clears the flag, so
 * a rebind writes nothing to any view.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources.Id;

public class UserActVipCenterMianmianLayBindingImpl extends UserActVipCenterMianmianLayBinding  {

    /**
     * Null tells mapBindings there are no included sub-layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to its slot in the bindings array. Slots run from 2 to 40, so slots
     * 0 and 1 are the only ones not reached by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once in the static initializer and shared by all instances, since the id-to-slot
        // mapping is the same for every inflation.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(Id.idVipView2, 2);
        sViewsWithIds.put(Id.idVipView3, 3);
        sViewsWithIds.put(Id.idVipView4, 4);
        sViewsWithIds.put(Id.idVipView5, 5);
        sViewsWithIds.put(Id.idVipView6, 6);
        sViewsWithIds.put(Id.idVipView7, 7);
        sViewsWithIds.put(Id.idVipView8, 8);
        sViewsWithIds.put(Id.idVipView9, 9);
        sViewsWithIds.put(Id.idVipView10, 10);
        sViewsWithIds.put(Id.idVipView11, 11);
        sViewsWithIds.put(Id.idVipView12, 12);
        sViewsWithIds.put(Id.idVipView13, 13);
        sViewsWithIds.put(Id.idVipView14, 14);
        sViewsWithIds.put(Id.idVipView15, 15);
        sViewsWithIds.put(Id.idVipView16, 16);
        sViewsWithIds.put(Id.idVipView17, 17);
        sViewsWithIds.put(Id.idVipView18, 18);
        sViewsWithIds.put(Id.idVipView19, 19);
        sViewsWithIds.put(Id.idVipView20, 20);
        sViewsWithIds.put(Id.idVipView21, 21);
        sViewsWithIds.put(Id.idVipView22, 22);
        sViewsWithIds.put(Id.idVipView23, 23);
        sViewsWithIds.put(Id.idVipView24, 24);
        sViewsWithIds.put(Id.idVipView25, 25);
        sViewsWithIds.put(Id.idVipView26, 26);
        sViewsWithIds.put(Id.idVipView27, 27);
        sViewsWithIds.put(Id.idVipView28, 28);
        sViewsWithIds.put(Id.idVipView29, 29);
        sViewsWithIds.put(Id.idVipView30, 30);
        sViewsWithIds.put(Id.idVipView31, 31);
        sViewsWithIds.put(Id.idVipView32, 32);
        sViewsWithIds.put(Id.idVipView33, 33);
        sViewsWithIds.put(Id.idVipView34, 34);
        sViewsWithIds.put(Id.idVipView35, 35);
        sViewsWithIds.put(Id.idVipView36, 36);
        sViewsWithIds.put(Id.idVipView37, 37);
        sViewsWithIds.put(Id.idVipView38, 38);
        sViewsWithIds.put(Id.idVipView39, 39);
        // The highest slot is 40, which is why mapBindings below asks for 41 slots. Adding an id
        // at a higher slot means raising that count.
        sViewsWithIds.put(Id.idVipView40, 40);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns a 41-element array with each found
     * view at its slot; the array then goes to the three-argument constructor.
     */
    public UserActVipCenterMianmianLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is bindings[n] cast to the type of the base constructor parameter at the same
     * position. For example, bindings[7] becomes avatarView and bindings[40] becomes layoutTop. A
     * slot holding a view of another class fails here with ClassCastException.
     */
    public UserActVipCenterMianmianLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            );
        // layoutItem8 is slot 1. Together with slot 0 below, it is one of the two views without an
        // id mapping whose tag is cleared once mapping is done.
        this.layoutItem8.setTag(null);
        // The base class has no field for slot 0, so this subclass keeps its own reference to it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup from that same view returns
        // this instance.
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, because Java executes field initializers once
        // the super call returns. It replaces the all-ones starting value with 0x1 and schedules
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this, the same monitor hasPendingBindings and executeBindings use, so reads
        // and writes of the 64-bit flag stay consistent across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. The result is true from construction until
            // executeBindings sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId, so a caller checking the result
        // never sees a variable rejected.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change triggers a rebind; this matches the 0 local fields
        // passed to the base constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind. No view is updated, and hasPendingBindings turns
        // false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
