/*
 * Concrete binding for the level description layout. It maps the inflated tree into six slots,
 * with the ConstraintLayout root in slot 0 and five id-mapped views in slots 1 to 5, and passes
 * them to the base constructor. No variables are bound, so the only state is a dirty flag: the
 * constructor sets it, and executeBindings clears it.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActLevelDescriptionLayBindingImpl extends UserActLevelDescriptionLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The idSafeArea, idIcon and idTitleText entries use the same slots 1 to 3 as the heart
        // value rule binding; idLevelFirstText and idLevelList take slots 4 and 5.
        sViewsWithIds.put(MineCenterResources.Id.idSafeArea, 1);
        sViewsWithIds.put(MineCenterResources.Id.idIcon, 2);
        sViewsWithIds.put(MineCenterResources.Id.idTitleText, 3);
        sViewsWithIds.put(MineCenterResources.Id.idLevelFirstText, 4);
        sViewsWithIds.put(MineCenterResources.Id.idLevelList, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserActLevelDescriptionLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root in slot 0 plus slots 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public UserActLevelDescriptionLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (idLevelList) is cast to RecyclerView, slot 4 (idLevelFirstText) becomes
        // firstText, and slot 3 (idTitleText) becomes secondText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has placed it in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, after every field has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings after construction or after an invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
