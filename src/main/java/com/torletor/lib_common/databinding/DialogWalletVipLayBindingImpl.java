/*
 * Maps the views of dialog_wallet_vip_lay into an eight-slot array and passes the root, a
 * ConstraintLayout, to commonViewRadius with 8 each time the dirty bit is consumed. invalidateAll
 * sets that bit and requests a rebind, and hasPendingBindings reports it. executeBindings takes
 * and clears the bit under the lock before calling the adapter.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class DialogWalletVipLayBindingImpl extends DialogWalletVipLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 come from ids, and slot 0 is the root, found by its binding tag and stored
        // in mboundView0.
        sViewsWithIds.put(R.id.vipBanner, 1);
        sViewsWithIds.put(R.id.tvVipAuth, 2);
        sViewsWithIds.put(R.id.bannerIndicator, 3);
        sViewsWithIds.put(R.id.vipRecycler, 4);
        sViewsWithIds.put(R.id.tvGiveCoin, 5);
        sViewsWithIds.put(R.id.llWxPay, 6);
        sViewsWithIds.put(R.id.llZfbPay, 7);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogWalletVipLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus the seven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogWalletVipLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleIndicator) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (Banner) bindings[1]
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after lookup, leaving its tag free.
        this.mboundView0.setTag(null);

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
            // No variables exist, so the value is ignored and true is returned.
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
            // Taking and clearing the flag together means an invalidateAll that arrives mid-pass
            // is not lost but triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs once per invalidation, because a second executeBindings without invalidateAll
            // finds the bit clear and skips this call.
            DetailBindingAdaptersKt.commonViewRadius(this.mboundView0, 8);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
