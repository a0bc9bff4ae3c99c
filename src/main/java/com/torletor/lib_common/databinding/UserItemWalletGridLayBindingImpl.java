/*
 * Builds UserItemWalletGridLayBinding from a thirteen-slot array that mapBindings fills: slot 0 is
 * the root ConstraintLayout and slots 1 to 12 follow the ids in sViewsWithIds. The root is kept in
 * mboundView0 while the parent receives the other twelve views. Dirty tracking is one flag bit
 * under this object's lock, set by invalidateAll and cleared by executeBindings.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class UserItemWalletGridLayBindingImpl extends UserItemWalletGridLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids sit on slots 1 to 12, so the mapBindings size must be 13 to include slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conWalletItem, 1);
        sViewsWithIds.put(R.id.vTagSpacer, 2);
        sViewsWithIds.put(R.id.tvRechargeTag, 3);
        sViewsWithIds.put(R.id.ivRechargeTagCoin, 4);
        sViewsWithIds.put(R.id.ivRechargeTagNew, 5);
        sViewsWithIds.put(R.id.ivRechargeTagSpecial, 6);
        sViewsWithIds.put(R.id.ivRechargeTagLuxury, 7);
        sViewsWithIds.put(R.id.llCoinRow, 8);
        sViewsWithIds.put(R.id.ivCoinIcon, 9);
        sViewsWithIds.put(R.id.tvCoinNum, 10);
        sViewsWithIds.put(R.id.tvBonus, 11);
        sViewsWithIds.put(R.id.tvPrice, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserItemWalletGridLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public UserItemWalletGridLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. The tag icons arrive as Coin
        // from slot 4, Luxury from slot 7, New from slot 5 and Special from slot 6, and
        // tagSpacerView comes last from slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and requests the first rebind.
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
        // Returns true for any id but keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the full rebind, since no expression writes to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
