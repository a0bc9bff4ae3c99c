/*
 * Wraps an inflated drag item layout: a ConstraintLayout root with an avatar image, a text view
 * and a marquee text view, and no variables or expressions. mapBindings places the views in an
 * array using the id table, the constructor passes them on, and one dirty flag links
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.torvavio.lib_middle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public class MiddleHomeDragItemLayBindingImpl extends MiddleHomeDragItemLayBinding  {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding indexes
  static {
    sViewsWithIds.put(ResourceIds.MiddleResIds.drag_item_avatar_image, 1);
    sViewsWithIds.put(ResourceIds.MiddleResIds.drag_item_text, 2);
    sViewsWithIds.put(ResourceIds.MiddleResIds.drag_item_marquee_text, 3);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MiddleHomeDragItemLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is one more than the highest slot, 3, because slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public MiddleHomeDragItemLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, so slot 3 is passed before slot 2.
    super(bindingComponent, root, 0
        , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
        , (com.torvavio.lib_middle.widge.CustomMarqueeTextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so a later lookup of that view returns this instance.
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to evaluate, so a run only zeroes the flag, and hasPendingBindings stays
      // false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
