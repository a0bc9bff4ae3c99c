/*
 * Concrete binding for frag_lay_square: it finds the layout's views once, hands them to the parent
 * constructor, and keeps one dirty bit that drives a single update of the header guideline. The
 * two-argument constructor calls mapBindings to fill a 20-slot array, using sViewsWithIds to place
 * views found by id. The array constructor casts each slot into a parent field, tags the root and
 * calls invalidateAll. invalidateAll sets the bit and schedules a rebind. executeBindings then
 * clears the bit under the lock and, if it was set, calls commonGuidelineBegin on headerGuideline.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import com.torletor.module_main.R;

public class FragLaySquareBindingImpl extends FragLaySquareBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.ivAddDynamic goes to
     * slot 18, which the array constructor casts to ImageView and passes as ivAddDynamic. Slots 0
     * and 1 are not listed; mapBindings fills them by its other lookup, and they end up as
     * fragmentFrame and headerGuideline.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rootView, 2);
        sViewsWithIds.put(R.id.viewSquareHeaderBg, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.squareHeaderBar, 5);
        sViewsWithIds.put(R.id.tabSquare1, 6);
        sViewsWithIds.put(R.id.tvTab1, 7);
        sViewsWithIds.put(R.id.viewTabBot1, 8);
        sViewsWithIds.put(R.id.tabSquare2, 9);
        sViewsWithIds.put(R.id.tvTab2, 10);
        sViewsWithIds.put(R.id.viewTabBot2, 11);
        sViewsWithIds.put(R.id.conBanPublicityLay, 12);
        sViewsWithIds.put(R.id.conMsgLay, 13);
        sViewsWithIds.put(R.id.ivSquareBellIcon, 14);
        sViewsWithIds.put(R.id.ivPoint, 15);
        sViewsWithIds.put(R.id.tvSquareMsgLabel, 16);
        sViewsWithIds.put(R.id.viewPager, 17);
        sViewsWithIds.put(R.id.ivAddDynamic, 18);
        sViewsWithIds.put(R.id.ivAddDynamicRedPacketTip, 19);
    }

    public FragLaySquareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 20 must be greater than the largest slot index used below, which is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragLaySquareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0 because there are no observable fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        // Clears the tags of the two views found outside the id table; their references are
        // already held in fields.
        this.fragmentFrame.setTag(null);
        this.headerGuideline.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil lookup on the
        // same root finds it.
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags before this line runs.
        // invalidateAll narrows it to the single bit 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit that executeBindings reads.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for every variableId.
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
            // Copying and clearing the flags under the lock means a concurrent invalidateAll
            // either lands before the copy or sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs once per set dirty bit, not on every frame, and passes headerGuideline with a
            // null value.
            com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonGuidelineBegin(this.headerGuideline, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
