/*
 * Finds the fifty-two views of the permission layout in one walk of the inflated tree, hands fifty
 * of them to the superclass fields and keeps the root LinearLayout and a FrameLayout itself. No
 * variables or expressions are bound: the only mutable state is mDirtyFlags, set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings, each under the object's lock.
 * Construction ends with invalidateAll, so the first rebind is already requested when a caller
 * receives the binding.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.R;

public class UserActSystemPermissionLayBindingImpl extends UserActSystemPermissionLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot; the order is unrelated to the field names, e.g.
        // permission_label_nineteen takes slot 3 while permission_label_one takes slot 23. Every
        // slot from 2 to 51 is used once, and slots 0 and 1 are left for the views the constructor
        // keeps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.permission_scroll_container, 2);
        sViewsWithIds.put(R.id.permission_label_nineteen, 3);
        sViewsWithIds.put(R.id.permission_label_eighteen, 4);
        sViewsWithIds.put(R.id.permission_label_seventeen, 5);
        sViewsWithIds.put(R.id.permission_row_six, 6);
        sViewsWithIds.put(R.id.permission_image_twelve, 7);
        sViewsWithIds.put(R.id.permission_linear_two, 8);
        sViewsWithIds.put(R.id.permission_label_fifteen, 9);
        sViewsWithIds.put(R.id.permission_label_sixteen, 10);
        sViewsWithIds.put(R.id.permission_label_fourteen, 11);
        sViewsWithIds.put(R.id.permission_label_thirteen, 12);
        sViewsWithIds.put(R.id.permission_image_eleven, 13);
        sViewsWithIds.put(R.id.permission_row_three, 14);
        sViewsWithIds.put(R.id.permission_image_four, 15);
        sViewsWithIds.put(R.id.permission_linear_one, 16);
        sViewsWithIds.put(R.id.permission_label_seven, 17);
        sViewsWithIds.put(R.id.permission_label_five, 18);
        sViewsWithIds.put(R.id.permission_label_six, 19);
        sViewsWithIds.put(R.id.permission_image_five, 20);
        sViewsWithIds.put(R.id.permission_row_one, 21);
        sViewsWithIds.put(R.id.permission_image_six, 22);
        sViewsWithIds.put(R.id.permission_label_one, 23);
        sViewsWithIds.put(R.id.permission_label_two, 24);
        sViewsWithIds.put(R.id.permission_label_eight, 25);
        sViewsWithIds.put(R.id.permission_image_one, 26);
        sViewsWithIds.put(R.id.permission_row_two, 27);
        sViewsWithIds.put(R.id.permission_image_three, 28);
        sViewsWithIds.put(R.id.permission_label_four, 29);
        sViewsWithIds.put(R.id.permission_label_three, 30);
        sViewsWithIds.put(R.id.permission_image_two, 31);
        sViewsWithIds.put(R.id.permission_row_five, 32);
        sViewsWithIds.put(R.id.permission_image_nine, 33);
        sViewsWithIds.put(R.id.permission_label_twelve, 34);
        sViewsWithIds.put(R.id.permission_label_eleven, 35);
        sViewsWithIds.put(R.id.permission_image_ten, 36);
        sViewsWithIds.put(R.id.permission_row_four, 37);
        sViewsWithIds.put(R.id.permission_image_seven, 38);
        sViewsWithIds.put(R.id.permission_label_ten, 39);
        sViewsWithIds.put(R.id.permission_label_nine, 40);
        sViewsWithIds.put(R.id.permission_image_eight, 41);
        sViewsWithIds.put(R.id.permission_row_eight, 42);
        sViewsWithIds.put(R.id.permission_image_sixteen, 43);
        sViewsWithIds.put(R.id.permission_label_twenty_three, 44);
        sViewsWithIds.put(R.id.permission_label_twenty_two, 45);
        sViewsWithIds.put(R.id.permission_image_fifteen, 46);
        sViewsWithIds.put(R.id.permission_row_seven, 47);
        sViewsWithIds.put(R.id.permission_image_fourteen, 48);
        sViewsWithIds.put(R.id.permission_label_twenty_one, 49);
        sViewsWithIds.put(R.id.permission_label_twenty, 50);
        sViewsWithIds.put(R.id.permission_image_thirteen, 51);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    /**
     * 52 is the array length: the highest slot, 51 (permission_image_thirteen), plus one.
     */
    public UserActSystemPermissionLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order: imageOne is read from slot
     * 26, imageTwo from 31, scrollContainer from 2 and labelOne from 23 (permission_label_one). A
     * cast to the wrong widget type throws ClassCastException while the binding is built.
     */
    public UserActSystemPermissionLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            );
        // Slot 0 is the root LinearLayout and slot 1 a FrameLayout; neither appears in
        // sViewsWithIds. Their tags are cleared and the root is tagged with this binding before
        // the first rebind is requested.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value the field initializer gave mDirtyFlags
        // (0xffffffffffffffffL, which is -1 as a long) with 1; both are nonzero, so
        // hasPendingBindings is true either way.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks requestRebind to schedule a pass that ends in
     * executeBindings; repeated calls before that pass just set the same bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the lock, so it sees a value written by invalidateAll or
        // executeBindings on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id and keeps nothing, returning true; this class has no variable
     * fields to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Local field count 0 was passed to the superclass, so no observable field is registered to
     * report here, and false is returned.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flags and updates no view, so hasPendingBindings stays false until the next
     * invalidateAll.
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
