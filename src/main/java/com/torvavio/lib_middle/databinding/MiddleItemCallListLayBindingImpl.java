/*
 * Concrete binding for the call list item: the id table places five children in slots 1 to 5,
 * mapBindings puts the root in slot 0, and the constructor hands all six to the superclass. With
 * no variables or expressions, the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.torvavio.lib_middle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public class MiddleItemCallListLayBindingImpl extends MiddleItemCallListLayBinding  {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding indexes
  static {
    sViewsWithIds.put(ResourceIds.MiddleResIds.avatar_image, 1);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_name_text, 2);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_list_subtitle_text, 3);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_list_time_text, 4);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_list_status_text, 5);
  }

  public MiddleItemCallListLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, one more than the highest id slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public MiddleItemCallListLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed as rootLayout, so the root gets no separate field here.
    super(bindingComponent, root, 0
        , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the root's tag; setRootTag then stores this binding so the view can later be mapped
    // back to it.
    this.rootLayout.setTag(null);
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
    // Any variable id is reported as set, and the value is not stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no change triggers a rebind.
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
