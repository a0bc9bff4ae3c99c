/*
 * Maps the home layout into its binding and, on the first pass only, hands the guideline to a
 * shared helper. The root and the guideline fill tagged slots 0 and 1, and the three id views fill
 * slots 2 to 4. invalidateAll sets the one flag bit, and executeBindings calls the helper only
 * when that bit is set, so a pass with no new invalidation does nothing.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragLayHomeBindingImpl extends FragLayHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
        // dirty flag
    public  long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 2 because slots 0 and 1 hold the tagged root and guideline.
        sViewsWithIds.put(com.torletor.module_main.R.id.rootView, 2);
        sViewsWithIds.put(com.torletor.module_main.R.id.tabLayout, 3);
        sViewsWithIds.put(com.torletor.module_main.R.id.viewPager, 4);
    }

    public FragLayHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragLayHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1], the Guideline, is passed fourth to match the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Both tagged views have their mapping tag cleared before the root tag is set.
        this.contentFrame.setTag(null);
        this.guideline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Take and clear under the lock, so an invalidateAll during the pass leaves its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes null as the value; for example, with flags 0x1 this runs once, and on a later
            // pass with flags 0 it is skipped.
            com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonGuidelineBegin(this.guideline, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
