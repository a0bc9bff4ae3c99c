/*
 * Concrete binding for the guide layout. It locates every view once by walking the inflated tree,
 * hands the views to the parent constructor, and runs a rebinding cycle that applies no values.
 * mapBindings fills a 33-element array using sViewsWithIds, which maps each view id to a slot from
 * 2 to 32; slots 0 and 1 hold the root LinearLayout and a FrameLayout that have no id entry. The
 * second constructor casts the slots to their types in the parent's positional order, clears the
 * mapped tags, tags the root and marks the binding dirty. mDirtyFlags, read and written under the
 * instance lock, is the only state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserActAndroidMsgGuideLayBindingImpl extends UserActAndroidMsgGuideLayBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot must be unique and below the array size of 33 passed in the first constructor.
        // Slots 0 and 1 get no entry here but are still filled by mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Example: guide_scroll_container goes to slot 2, which the second constructor casts to
        // NestedScrollView and passes as scrollContainer.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_scroll_container, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_title_text, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_subtitle_text, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_description_text, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_first_tip_text, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_second_tip_text, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_content_layout, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_content_first_text, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_content_second_text, 10);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_one_layout, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_one_icon, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_one_text_layout, 13);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_one_first_text, 14);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_one_second_text, 15);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_one_third_text, 16);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_one_fourth_text, 17);
        // Step two's views take the consecutive slots 18 to 25. The constructor passes them in a
        // different order: bindings[24], the fourth text, comes before bindings[23].
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_two_layout, 18);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_two_icon, 19);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_two_text_layout, 20);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_two_first_text, 21);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_two_second_text, 22);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_two_third_text, 23);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_two_fourth_text, 24);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_two_fifth_text, 25);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_three_icon, 26);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_three_first_text, 27);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_three_second_text, 28);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_step_three_third_text, 29);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_bottom_tip_text, 30);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_footer_first_text, 31);
        // Slot 32 is the highest index, which is why the array holds 33 elements. It becomes
        // footerSecondText, the first view argument of the parent constructor.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.guide_footer_second_text, 32);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The FrameLayout in slot 1. No field in the parent exposes it, and it is used here only to
     * clear its tag.
     */
    @NonNull
    public final FrameLayout mboundView1;

    /**
     * Maps the views under root into a 33-slot array and forwards it to the array constructor.
     */
    public UserActAndroidMsgGuideLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout, or construction fails with
     * ClassCastException. Arguments follow the parent's parameter order, not slot order: the third
     * view argument is bindings[10], contentSecondText.
     */
    public UserActAndroidMsgGuideLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[32]
            , (TextView) bindings[31]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[19]
            , (ImageView) bindings[26]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[13]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[30]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[25]
            , (TextView) bindings[21]
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            );
        // Slot 0 is the root LinearLayout. Its tag and mboundView1's tag are set to null once the
        // mapping is done.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as a tag on root, so that DataBindingUtil.getBinding(root) can
        // return it later.
        setRootTag(root);
        // Runs last, after every field is assigned. It marks the binding dirty and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0, the only flag this class uses, while holding the lock. requestRebind then
        // runs outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending. The value is nonzero from construction until
        // executeBindings resets it to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, because there are no values to push into the views. After this,
        // hasPendingBindings reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
