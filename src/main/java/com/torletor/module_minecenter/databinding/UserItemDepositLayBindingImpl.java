/*
 * Concrete binding for the deposit item. It finds three views by id and uses the tree's root as
 * rootLayout, so it needs no separate root field. The layout binds no data, so the dirty-flag
 * methods only schedule and clear an empty rebind.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemDepositLayBindingImpl extends UserItemDepositLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(MineCenterResources.Id.deposit_subtitle, 1);
    sViewsWithIds.put(MineCenterResources.Id.deposit_title, 2);
    sViewsWithIds.put(MineCenterResources.Id.deposit_icon, 3);
  }
  // non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public UserItemDepositLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 4 covers the root plus the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public UserItemDepositLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: slot 3 is the icon and slot 1 is the subtitle. The
    // ConstraintLayout cast on slot 0 requires the layout's root to be a ConstraintLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // The root is exposed as rootLayout, so its tag is cleared through that field before the
    // binding is recorded on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts at -1 from its initializer; this call sets it to 1 and requests the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks a pending rebind; with no variables, one bit is all that is
        // used.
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
    // No variables are declared, so any id and value are ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed with a local field count of 0, so this never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flag, because there are no expressions to apply to the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
