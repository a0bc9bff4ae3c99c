/*
 * Turns the inflated compile layout into typed view references and keeps one bit of pending work
 * for the single binding it applies. The first constructor has mapBindings walk the view tree into
 * an 81-slot array. The second constructor casts that array slot by slot into the base class
 * fields, clears two view tags, stores itself on the root and calls invalidateAll. invalidateAll
 * sets bit 0x1 in mDirtyFlags and asks for a rebind. executeBindings later reads and clears that
 * word under the same lock and, if the bit was set, styles iconSecond. setVariable and
 * onFieldChange react to nothing, so invalidateAll is the only way to make another pass do work.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;

/**
 * Holds the views of the compile layout. Its only binding work is giving iconSecond a corner
 * radius of 12 through commonViewRadius. That is reapplied only after invalidateAll, because no
 * variable or observable field feeds it.
 */
public class UserActCenterCompileLayBindingImpl extends UserActCenterCompileLayBinding  {

    /**
     * Null because the layout has no included binding layouts, so mapBindings has no included
     * slots to fill.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array passed to the second constructor. Slots
     * 0 and 1 have no entry here. The constructor reads them as coordinator and iconSecond.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry pairs a view id with an array index. The indexes here run from 2 to 80
        // without gaps, and each one must match the index that the second constructor casts for
        // the same view.
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_app_bar, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_toolbar, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_4, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_scroll_view, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_6, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_7, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_frame_8, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_progress_9, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_10, 10);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_11, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_12, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_13, 13);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_circle_image_14, 14);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_15, 15);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_16, 16);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_17, 17);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_18, 18);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_19, 19);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_circle_image_20, 20);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_progress_21, 21);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_22, 22);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_23, 23);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_24, 24);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_25, 25);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_26, 26);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_27, 27);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_28, 28);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_29, 29);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_recycler_view, 30);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_31, 31);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_32, 32);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_33, 33);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_34, 34);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_35, 35);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_36, 36);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_37, 37);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_38, 38);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_frame_39, 39);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_40, 40);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_image_41, 41);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_image_42, 42);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_43, 43);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_44, 44);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_45, 45);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_46, 46);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_47, 47);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_48, 48);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_49, 49);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_50, 50);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_51, 51);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_52, 52);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_53, 53);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_54, 54);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_55, 55);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_56, 56);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_57, 57);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_58, 58);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_59, 59);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_60, 60);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_61, 61);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_62, 62);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_63, 63);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_64, 64);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_65, 65);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_66, 66);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_67, 67);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_68, 68);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_69, 69);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_70, 70);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_71, 71);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_72, 72);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_73, 73);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_74, 74);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_layout_75, 75);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_76, 76);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_tag_flow, 77);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_relative_78, 78);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_79, 79);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.compile_text_80, 80);
    }

    /**
     * Used when the binding is created from an already inflated root view; the tree walk happens
     * here, once, before any field is set.
     */
    public UserActCenterCompileLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 81 is the array length: the highest index put in sViewsWithIds is 80, so indexes 0
        // through 80 all fit, and a new view given index 81 would also need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * Takes an already filled array. Each cast below picks one index and passes that view to the
     * base constructor by position, so an index that points at a view of another type throws
     * ClassCastException here.
     */
    public UserActCenterCompileLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are registered, which matches onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[39]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[20]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[60]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[77]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[61]
            );
        // Clears the tags mapBindings used to locate these two views, the only ones not found
        // through sViewsWithIds, so their tags are free again for other code.
        this.coordinator.setTag(null);
        this.iconSecond.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view finds this object.
        setRootTag(root);
        // Runs last, after every field is set, so the queued pass can reach iconSecond; here
        // mDirtyFlags goes from all ones to 0x1.
        invalidateAll();
    }

    /**
     * Overwrites the flag word instead of OR-ing into it, since 0x1 is the only bit this binding
     * uses; the lock is the same one executeBindings takes when it reads and clears the word.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it at once, so
        // several invalidations before the next frame lead to one pass.
        requestRebind();
    }

    /**
     * True whenever any bit is left in mDirtyFlags, for example 0x1 right after invalidateAll and
     * 0 right after executeBindings; there are no child bindings to ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id is accepted, nothing is stored and true is
     * returned for any input, a null variable included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    /**
     * No observable objects are registered (the count passed up was 0), so a change report marks
     * nothing dirty and false is returned.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies only the one constant binding; nothing here depends on data, so running it twice
     * with the bit set leaves the view in the same state.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means an invalidateAll that lands while
        // the body below runs sets 0x1 again and gets its own later pass instead of being wiped
        // out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after invalidateAll the copy is 0x1, 0x1 & 0x1 is nonzero and the radius is
        // applied; on a second call with no new invalidation the copy is 0 and the view is left
        // alone.
        if ((dirtyFlags & 0x1L) != 0) {
                // 12 is passed to the adapter as is, with no conversion in this class, so any
                // change to the value has to be made in this call.
                DetailBindingAdaptersKt.commonViewRadius(this.iconSecond, 12);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
