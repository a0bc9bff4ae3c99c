/*
 * Fills the FragmentGiftTabBinding fields from one pass over the inflated tree. mapBindings puts
 * views into a ten-slot array, with slot 0 for the root and slots 1 to 9 for the ids listed in
 * sViewsWithIds, and the constructor unpacks that array by index. Nothing is bound beyond the view
 * references, so the only state is mDirtyFlags. invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, each under the object's lock.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class FragmentGiftTabBindingImpl extends FragmentGiftTabBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root, so the array size given to
        // mapBindings must exceed the highest index here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_cont_fl, 1);
        sViewsWithIds.put(R.id.vp_gift_pager, 2);
        sViewsWithIds.put(R.id.ll_gift_notify, 3);
        sViewsWithIds.put(R.id.tv_gift_notify_gift_name, 4);
        sViewsWithIds.put(R.id.iv_gift_notify, 5);
        sViewsWithIds.put(R.id.tv_close_gift_box, 6);
        sViewsWithIds.put(R.id.vc_gift_indicator, 7);
        sViewsWithIds.put(R.id.iv_gift_empty, 8);
        sViewsWithIds.put(R.id.iv_gift_error, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentGiftTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine mapped ids; a smaller count would leave no slot for
        // index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentGiftTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its sViewsWithIds entry: slot 1 (gift_cont_fl) becomes
        // giftContentLayout and slot 2 becomes vpGiftPager. The 0 local fields means no observable
        // is tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.torletor.lib_common.commonui.giftpanel.vcpagerindicator.CirclePageIndicator) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // The root FrameLayout has no id entry and lives only in slot 0, so this class keeps it in
        // its own field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit, so this narrows them to 0x1 and
        // schedules the first rebind.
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
            // Any nonzero value, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything; executeBindings reads no variables, so the
        // views do not change.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there are no expressions to write;
            // hasPendingBindings then reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
