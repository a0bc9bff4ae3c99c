/*
 * Binds the Tongcheng wallet item layout's views to the fields of
 * UserItemWalletTongchengLayBinding and runs an empty binding pass, because the layout declares no
 * variables or expressions. The static id table tells mapBindings which array slot each view lands
 * in. The constructor then hands those slots to the superclass, tags the root and schedules the
 * first rebind. mDirtyFlags is the only state, guarded by synchronizing on this.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.lib_common.R;

@SuppressWarnings("unchecked")
public class UserItemWalletTongchengLayBindingImpl extends UserItemWalletTongchengLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot in the array that mapBindings fills; slot 0 is kept for the
        // root FrameLayout, so the table starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conWalletItem, 1);
        sViewsWithIds.put(R.id.tvTongchengRechargeTag, 2);
        sViewsWithIds.put(R.id.llTongchengCoinRow, 3);
        sViewsWithIds.put(R.id.tvTongchengCoinNum, 4);
        sViewsWithIds.put(R.id.ivTongchengCoinIcon, 5);
        sViewsWithIds.put(R.id.tvTongchengBonus, 6);
        sViewsWithIds.put(R.id.tvPrice, 7);
        sViewsWithIds.put(R.id.ivTongchengCheck, 8);
    }

    public UserItemWalletTongchengLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers the root plus the eight id entries and must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public UserItemWalletTongchengLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order. For example, the root
        // from slot 0 is passed second as rootFrame and slot 8 (ivTongchengCheck) third, so a
        // wrong index casts the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // rootFrame is already assigned by the superclass from slot 0. Its tag is cleared before
        // setRootTag stores this binding on the root.
        this.rootFrame.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true without storing the value, since the layout has
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flags, so hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
