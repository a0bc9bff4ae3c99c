/*
 * Concrete binding for the exchange item. It maps three text view ids to slots, passes them to the
 * parent, and keeps the root ConstraintLayout in mboundView0. Because the layout binds no data,
 * the rebind cycle only flips mDirtyFlags between 1 and 0.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemExchangeLayBindingImpl extends UserItemExchangeLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(MineCenterResources.Id.exchange_third_text, 1);
    sViewsWithIds.put(MineCenterResources.Id.title_text, 2);
    sViewsWithIds.put(MineCenterResources.Id.exchange_second_text, 3);
  }
  // non-zero while a rebind is pending
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public UserItemExchangeLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 4 is the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public UserItemExchangeLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // firstText gets slot 2 (title_text), secondText gets slot 3 and thirdText gets slot 1.
    // Swapping these would silently show text in the wrong views.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root after mapping; setRootTag then attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The -1 from the field initializer is replaced by 1, and a first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Non-zero means pending; only bit 1 is ever set because there are no variables.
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
    // Any variable id is taken and ignored, because none is declared.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with a local field count of 0, no observable is registered.
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound to the views, so this only resets the flag to 0.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
