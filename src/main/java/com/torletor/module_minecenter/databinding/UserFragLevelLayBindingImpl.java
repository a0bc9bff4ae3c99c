/*
 * Binds the level screen layout, whose root is a NestedScrollView, to the views that its parent
 * class exposes. The static sViewsWithIds table gives 37 view ids the slots 1 to 37. mapBindings
 * fills a 38-slot array from the root, and the three-argument constructor casts each slot to its
 * view type and passes it positionally to the parent constructor. Five row groups, each made of a
 * layout, an image and two texts, take slots 18 to 37 in groups of four. After construction the
 * only state is mDirtyFlags, which invalidateAll sets and executeBindings clears; no data is
 * pushed into views.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import com.torletor.module_minecenter.MineCenterResources;

public class UserFragLevelLayBindingImpl extends UserFragLevelLayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 17 hold the header views, such as the frame, circle image, progress bar and
        // numbered texts. From slot 18 onward each row repeats the pattern layout, image, first
        // text, second text. Row n (counting from 1) therefore starts at slot 14 + 4n; for
        // example, the third row's layout is at 14 + 12 = 26.
        sViewsWithIds.put(MineCenterResources.Id.level_frame, 1);
        sViewsWithIds.put(MineCenterResources.Id.level_image, 2);
        sViewsWithIds.put(MineCenterResources.Id.level_first_text, 3);
        sViewsWithIds.put(MineCenterResources.Id.level_second_text, 4);
        sViewsWithIds.put(MineCenterResources.Id.level_third_text, 5);
        sViewsWithIds.put(MineCenterResources.Id.level_circle_image, 6);
        sViewsWithIds.put(MineCenterResources.Id.level_fourth_text, 7);
        sViewsWithIds.put(MineCenterResources.Id.level_progress_bar, 8);
        sViewsWithIds.put(MineCenterResources.Id.level_fifth_text, 9);
        sViewsWithIds.put(MineCenterResources.Id.level_sixth_text, 10);
        sViewsWithIds.put(MineCenterResources.Id.level_seventh_text, 11);
        sViewsWithIds.put(MineCenterResources.Id.level_linear_layout, 12);
        sViewsWithIds.put(MineCenterResources.Id.level_eighth_text, 13);
        sViewsWithIds.put(MineCenterResources.Id.level_ninth_text, 14);
        sViewsWithIds.put(MineCenterResources.Id.level_tenth_text, 15);
        sViewsWithIds.put(MineCenterResources.Id.level_eleventh_text, 16);
        sViewsWithIds.put(MineCenterResources.Id.level_twelfth_text, 17);
        sViewsWithIds.put(MineCenterResources.Id.level_first_row_layout, 18);
        sViewsWithIds.put(MineCenterResources.Id.level_first_row_image, 19);
        sViewsWithIds.put(MineCenterResources.Id.level_first_row_first_text, 20);
        sViewsWithIds.put(MineCenterResources.Id.level_first_row_second_text, 21);
        sViewsWithIds.put(MineCenterResources.Id.level_second_row_layout, 22);
        sViewsWithIds.put(MineCenterResources.Id.level_second_row_image, 23);
        sViewsWithIds.put(MineCenterResources.Id.level_second_row_first_text, 24);
        sViewsWithIds.put(MineCenterResources.Id.level_second_row_second_text, 25);
        sViewsWithIds.put(MineCenterResources.Id.level_third_row_layout, 26);
        sViewsWithIds.put(MineCenterResources.Id.level_third_row_image, 27);
        sViewsWithIds.put(MineCenterResources.Id.level_third_row_first_text, 28);
        sViewsWithIds.put(MineCenterResources.Id.level_third_row_second_text, 29);
        sViewsWithIds.put(MineCenterResources.Id.level_fourth_row_layout, 30);
        sViewsWithIds.put(MineCenterResources.Id.level_fourth_row_image, 31);
        sViewsWithIds.put(MineCenterResources.Id.level_fourth_row_first_text, 32);
        sViewsWithIds.put(MineCenterResources.Id.level_fourth_row_second_text, 33);
        sViewsWithIds.put(MineCenterResources.Id.level_fifth_row_layout, 34);
        sViewsWithIds.put(MineCenterResources.Id.level_fifth_row_image, 35);
        sViewsWithIds.put(MineCenterResources.Id.level_fifth_row_first_text, 36);
        sViewsWithIds.put(MineCenterResources.Id.level_fifth_row_second_text, 37);
    }
    // views
    public final androidx.core.widget.NestedScrollView mboundView0;

    public UserFragLevelLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 38 is one root slot plus the 37 mapped ids. It must exceed the highest slot number,
        // which is 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public UserFragLevelLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's constructor, not slot order. For example, the first
        // argument is the CircleImageView from slot 6, then come the five row images from slots
        // 19, 23, 27, 31 and 35, then level_image from slot 2. Reordering either list can swap
        // views of the same type without any cast failing.
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared after mapBindings is done with it, before setRootTag records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because executeBindings ignores which bits are set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id; nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the parent was given zero local fields, so no field changes are tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind. After that, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
