/*
 * Concrete binding for the channel login layout. sViewsWithIds gives ten view ids the slots 1 to
 * 10, mapBindings fills an 11-slot array, and the constructor casts the slots into the parent's
 * fields. With no variables or observed fields, all binding work comes down to setting and
 * clearing one dirty flag.
 */
package com.torletor.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public class ActChannelLoginBindingImpl extends ActChannelLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llProtocol, 1);
        sViewsWithIds.put(R.id.topSafeLayout, 2);
        sViewsWithIds.put(R.id.txHelpStr, 3);
        sViewsWithIds.put(R.id.llBrand, 4);
        sViewsWithIds.put(R.id.ivBrandLogo, 5);
        sViewsWithIds.put(R.id.tvBrandSlogan, 6);
        sViewsWithIds.put(R.id.tvPhoneLogin, 7);
        sViewsWithIds.put(R.id.tvWXLogin, 8);
        sViewsWithIds.put(R.id.ivWXIcon, 9);
        sViewsWithIds.put(R.id.tvOtherSmsLogin, 10);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActChannelLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActChannelLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order. brandLogo takes bindings[5] (R.id.ivBrandLogo),
        // protocolLayout takes bindings[1] (R.id.llProtocol) and helpText takes bindings[3]
        // (R.id.txHelpStr). Adding a view means updating both the table and these indices.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            );
        // bindings[0] is the root ConstraintLayout, kept outside the parent's fields. Its tag is
        // cleared and root is tagged with this binding, so the binding can be found from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock because a long write is not atomic without it. The value
                // 1 is the single dirty bit this layout uses.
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
        // Accepts any variable id without storing it, and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
