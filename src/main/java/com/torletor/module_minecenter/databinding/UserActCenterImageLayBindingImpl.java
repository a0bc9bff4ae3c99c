/*
 * Builds the image layout binding by mapping the inflated tree into a 40-slot array and handing
 * the views to the base class constructor, then queues one binding pass. That pass only clears
 * mDirtyFlags, because this layout sets no view state through bindings. invalidateAll sets 0x1,
 * hasPendingBindings reports it and executeBindings zeroes it. setVariable and onFieldChange react
 * to nothing, so after construction only invalidateAll makes work pending again.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class UserActCenterImageLayBindingImpl extends UserActCenterImageLayBinding  {

    /**
     * Null because no included binding layouts have to be wired in.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view with an id its index in the mapped array. Indexes 1 to 39 appear here, while
     * slot 0, the root, is filled by mapBindings itself.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The order of the puts does not matter; what counts is that each index matches the index
        // cast for the same view in the second constructor.
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_photo_view, 1);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_photo_pager, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_divider, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_constraint_container, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_frame_three, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_icon_view, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_eleven, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_six, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_image_right, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_four, 10);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_shadow_view, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_bottom_bar, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_frame_two, 13);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_image_back, 14);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_footer_divider, 15);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_three, 16);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_frame_one, 17);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_avatar, 18);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_three, 19);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_one, 20);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_image_left, 21);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_five, 22);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_four, 23);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_image_close, 24);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_two, 25);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_barrier, 26);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_five, 27);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_two, 28);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_seven, 29);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_eight, 30);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_image_center, 31);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_seven, 32);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_panel_nine, 33);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_title_text, 34);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_ten, 35);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_one, 36);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_eight, 37);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_nine, 38);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.image_lay_text_six, 39);
    }

    /**
     * 40 covers indexes 0 to 39, the highest being 39 for image_lay_text_six; a new view given
     * index 40 would mean raising this count.
     */
    public UserActCenterImageLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument casts one slot, in the base constructor's parameter order. For example,
     * bindings[26] goes first as the Barrier, matching the image_lay_barrier entry, and
     * bindings[0], the root, becomes topConstraint.
     */
    public UserActCenterImageLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[15]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[31]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[11]
            , (com.torletor.module_minecenter.widget.PhotoSafeViewPager) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Only the root's tag is cleared, because it is the one view located through its tag
        // rather than through sViewsWithIds.
        this.topConstraint.setTag(null);
        // Records this binding on the root so that it can be found again from that view.
        setRootTag(root);
        // Leaves one pass pending, and that pass only clears the flag word.
        invalidateAll();
    }

    /**
     * Sets the single bit rather than OR-ing it in; the lock keeps this write from racing with
     * executeBindings clearing the word.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the end of construction until the first executeBindings, and again after
     * each invalidateAll.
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
     * There are no variables to set, so any id and any value, null included, is ignored and true
     * is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    /**
     * Nothing observable is registered, so false tells the caller that no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no binding expressions, the pass only resets the flags under the lock, after which
     * hasPendingBindings reports false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
