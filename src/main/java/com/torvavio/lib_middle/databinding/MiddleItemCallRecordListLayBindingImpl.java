/*
 * Concrete binding for the call record row: ten ids are placed in slots 1 to 10, mapBindings adds
 * the root at slot 0, and the constructor casts each slot to the type the superclass expects.
 * Having no variables or expressions, it uses the dirty flag only to mark a pending rebind, and
 * executeBindings merely clears it.
 */
package com.torvavio.lib_middle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public class MiddleItemCallRecordListLayBindingImpl extends MiddleItemCallRecordListLayBinding  {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers do not follow the superclass field order; for example, call_record_icon_image is
   * slot 8 but feeds the fourth typed view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding indexes
  static {
    sViewsWithIds.put(ResourceIds.MiddleResIds.avatar_image, 1);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_record_divider, 2);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_record_content_layout, 3);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_name_text, 4);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_record_duration_text, 5);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_record_status_text, 6);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_record_type_text, 7);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_record_icon_image, 8);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_record_time_text, 9);
    sViewsWithIds.put(ResourceIds.MiddleResIds.call_record_bottom_divider, 10);
  }

  public MiddleItemCallRecordListLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: ten ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public MiddleItemCallRecordListLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are listed in superclass parameter order, so the slots appear as 1, 0, 2, 8, 3, 4,
    // 9, 5, 7, 6, 10. Reordering them would hand a view to the wrong field or throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[10]
        );
    // rootLayout is slot 0, so this clears the root's tag before setRootTag stores this binding on
    // it.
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
      // Clears the flag, so hasPendingBindings stays false until invalidateAll sets 0x1 again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
