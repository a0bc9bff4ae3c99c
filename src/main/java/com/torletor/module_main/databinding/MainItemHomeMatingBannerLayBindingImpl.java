/*
 * Concrete binding for the mating banner item: it only finds the two avatar views and the root,
 * binds no data, and keeps just enough dirty-flag state for the library to ask whether work is
 * pending. Construction maps a three-slot array, registers the binding on the root and calls
 * invalidateAll, after which the first executeBindings simply resets the flag.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public class MainItemHomeMatingBannerLayBindingImpl extends MainItemHomeMatingBannerLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Nonzero means a rebind is pending; hasPendingBindings reports exactly that.
     */
    public long dirtyFlags = -1L;

    public MainItemHomeMatingBannerLayBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        // Three slots: 0 for the root, then 1 and 2 from the id table below, civAvatarBg and
        // ivAvatarImg, which the next constructor passes as avatarBg and avatarImage.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MainItemHomeMatingBannerLayBindingImpl(DataBindingComponent bindingComponent,
                                                  View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (CircleImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the library can later find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound in this layout; only the dirty flag is cleared.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civAvatarBg, 1);
        sViewsWithIds.put(R.id.ivAvatarImg, 2);
    }

}
