/*
 * Builds the binding for user_item_center_user_info by mapping ids to array slots, passing the
 * avatar and the two TextViews to the parent, and storing the root ConstraintLayout here.
 * Rebinding uses a single flag that invalidateAll sets and executeBindings clears. No view is
 * changed, because the class has no variables or observed fields.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemCenterUserInfoBindingImpl extends UserItemCenterUserInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1, and 0 once bound.
     */
    public long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.user_info_avatar, 1);
        sViewsWithIds.put(MineCenterResources.Id.label_text, 2);
        // label_text lands in slot 2 and becomes signText. The root in slot 0 is found by its tag,
        // so mapBindings gets a length of 4.
        sViewsWithIds.put(MineCenterResources.Id.user_info_name_text, 3);
    }

    public UserItemCenterUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public UserItemCenterUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // The parameter order is avatar, name, sign, so the slots are read as 1, 3, 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag, and setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock.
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
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false, since there are no observed fields to watch.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
