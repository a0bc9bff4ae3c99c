/*
 * Concrete binding for the letter record row: thirteen ids are placed in slots 1 to 13,
 * mapBindings adds the root at slot 0, and the constructor casts each slot to the superclass's
 * parameter type in that class's order. With no variables or expressions, invalidation sets a
 * dirty flag and executing bindings only clears it.
 */
package com.torvavio.lib_middle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public class MiddleItemLetterRecordLayBindingImpl extends MiddleItemLetterRecordLayBinding  {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots are assigned in an order unrelated to the superclass fields, so the constructor, not
   * this table, decides which field each view fills.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding indexes
  static {
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_left_avatar_image, 1);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_name_text, 2);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_icon_image, 3);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_status_text, 4);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_right_avatar_image, 5);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_summary_text, 6);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_left_layout, 7);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_right_layout, 8);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_footer_text, 9);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_title_text, 10);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_time_text, 11);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_date_text, 12);
    sViewsWithIds.put(ResourceIds.MiddleResIds.letter_content_text, 13);
  }

  public MiddleItemLetterRecordLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: thirteen ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public MiddleItemLetterRecordLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Read as a slot sequence, the arguments are 1, 5, 0, 10, 3, 7, 8, 13, 12, 11, 2, 6, 4, 9. A
    // cast at the wrong slot throws ClassCastException when the types differ, or silently crosses
    // two text views when they match.
    super(bindingComponent, root, 0
        , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
        , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        );
    // Slot 0 is rootLayout, so this clears the root's tag before setRootTag records this binding
    // on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules a pending rebind, whose only effect here is clearing the flag.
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
    // Every variable id is reported as set, and its value is discarded.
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
  public long mDirtyFlags = 0xffffffffffffffffL;
}
