/*
 * Concrete binding for the diamond detail item. It resolves six view ids to slots, passes them to
 * the parent by type, and keeps the root ConstraintLayout in mboundView0. The layout declares no
 * variables. A rebind changes only mDirtyFlags, never a view.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemDiamondDetailLayBindingImpl extends UserItemDiamondDetailLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(MineCenterResources.Id.diamond_icon, 1);
    sViewsWithIds.put(MineCenterResources.Id.diamond_subtitle, 2);
    sViewsWithIds.put(MineCenterResources.Id.title_text, 3);
    sViewsWithIds.put(MineCenterResources.Id.diamond_content, 4);
    sViewsWithIds.put(MineCenterResources.Id.diamond_value, 5);
    sViewsWithIds.put(MineCenterResources.Id.diamond_extra, 6);
  }
  // non-zero while a rebind is pending
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public UserItemDiamondDetailLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 7 is the root plus six ids; it must grow whenever an id is added above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public UserItemDiamondDetailLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: slot 5 is valueText, slot 2
    // is subtitleText and slot 6 is extraText. Each cast must match the view in that slot.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping, before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the initial -1 with 1 and requests the first rebind, once every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the binding pending; any non-zero value would mean the same thing.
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
    // There are no variables, so any id is accepted without being stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, because the local field count is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions, executing the bindings just marks them clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
