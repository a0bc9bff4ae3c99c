/*
 * Concrete binding for user_agreement_two_pop with a FrameLayout root and three tagged text views,
 * and no bound data. sViewsWithIds gives each id a slot, mapBindings fills a four-entry array, and
 * the constructor passes slots 2, 3 and 1 as agreeBut, cancelBut and contentView. mDirtyFlags is
 * the only changing state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.torletor.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public class UserAgreementTwoPopBindingImpl extends UserAgreementTwoPopBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Numbering starts at 1 because slot 0 holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentView, 1);
    sViewsWithIds.put(R.id.agreeBut, 2);
    sViewsWithIds.put(R.id.cancelBut, 3);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  public UserAgreementTwoPopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 covers the root slot and the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public UserAgreementTwoPopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: contentView maps to 1, so bindings[1] is the last argument; agreeBut maps to 2, so
    // bindings[2] is the first.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root's inflation tag; setRootTag then stores this binding on the root for later
    // lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the all-ones initial value to 0x1, so one rebind is pending once construction
        // ends.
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
    // Reports true for any variableId and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a rebind does, since no view depends on data.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
