/*
 * Fills the long settings binding from a 40-slot array and tracks one dirty flag. mapBindings puts
 * the root at slot 0 and an untagged-by-id FrameLayout at slot 1. Every view with an id goes to
 * the slot sViewsWithIds gives it, from 2 to 39. The array constructor reads those slots in the
 * order the parent constructor expects. The constructor then invalidates once, and executeBindings
 * only clears the flag.
 */
package com.torvavio.lib_middle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public class MiddleActYsSettingLayBindingImpl extends MiddleActYsSettingLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots follow no field order: ys_item_one is 22, ys_item_two is 4, and ys_label_four is 5. The
   * array constructor reorders them, so a new entry must use a free slot and be read at the
   * matching parent argument.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is passed as the twelfth view argument, so top_view ends up in dividerThree.
    sViewsWithIds.put(ResourceIds.Id.top_view, 2);
    sViewsWithIds.put(ResourceIds.Id.ys_scroll_container, 3);
    sViewsWithIds.put(ResourceIds.Id.ys_item_two, 4);
    sViewsWithIds.put(ResourceIds.Id.ys_label_four, 5);
    sViewsWithIds.put(ResourceIds.Id.ys_label_three, 6);
    sViewsWithIds.put(ResourceIds.Id.ys_switch_two, 7);
    sViewsWithIds.put(ResourceIds.Id.ys_divider_one, 8);
    sViewsWithIds.put(ResourceIds.Id.ys_item_three, 9);
    sViewsWithIds.put(ResourceIds.Id.ys_label_seven, 10);
    sViewsWithIds.put(ResourceIds.Id.ys_label_five, 11);
    sViewsWithIds.put(ResourceIds.Id.ys_label_six, 12);
    sViewsWithIds.put(ResourceIds.Id.ys_item_four, 13);
    sViewsWithIds.put(ResourceIds.Id.ys_label_nine, 14);
    sViewsWithIds.put(ResourceIds.Id.ys_label_eight, 15);
    sViewsWithIds.put(ResourceIds.Id.ys_switch_three, 16);
    sViewsWithIds.put(ResourceIds.Id.ys_item_five, 17);
    sViewsWithIds.put(ResourceIds.Id.ys_header_layout, 18);
    sViewsWithIds.put(ResourceIds.Id.ys_arrow_icon, 19);
    sViewsWithIds.put(ResourceIds.Id.ys_label_ten, 20);
    sViewsWithIds.put(ResourceIds.Id.ys_switch_five, 21);
    sViewsWithIds.put(ResourceIds.Id.ys_item_one, 22);
    sViewsWithIds.put(ResourceIds.Id.ys_label_two, 23);
    sViewsWithIds.put(ResourceIds.Id.ys_label_one, 24);
    sViewsWithIds.put(ResourceIds.Id.ys_switch_one, 25);
    sViewsWithIds.put(ResourceIds.Id.ys_item_eight, 26);
    sViewsWithIds.put(ResourceIds.Id.ys_label_fourteen, 27);
    sViewsWithIds.put(ResourceIds.Id.ys_label_thirteen, 28);
    sViewsWithIds.put(ResourceIds.Id.ys_switch_eight, 29);
    sViewsWithIds.put(ResourceIds.Id.ys_item_six, 30);
    sViewsWithIds.put(ResourceIds.Id.ys_label_eleven, 31);
    sViewsWithIds.put(ResourceIds.Id.ys_switch_six, 32);
    sViewsWithIds.put(ResourceIds.Id.ys_item_nine, 33);
    sViewsWithIds.put(ResourceIds.Id.ys_label_fifteen, 34);
    sViewsWithIds.put(ResourceIds.Id.ys_switch_four, 35);
    sViewsWithIds.put(ResourceIds.Id.ys_divider_two, 36);
    sViewsWithIds.put(ResourceIds.Id.ys_item_seven, 37);
    sViewsWithIds.put(ResourceIds.Id.ys_label_twelve, 38);
    sViewsWithIds.put(ResourceIds.Id.ys_switch_seven, 39);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.FrameLayout mboundView1;

  public MiddleActYsSettingLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 40 is one more than the highest slot in the table, 39 for ys_switch_seven.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  public MiddleActYsSettingLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Traces by slot: labelFour is the fourth label argument and reads slot 5, which the table
    // gives to ys_label_four; switchOne reads slot 25, which is ys_switch_one. The slots 0 and 1
    // are skipped here because they are held in this class.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[36]
        , (android.view.View) bindings[2]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[25]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[7]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[16]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[35]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[21]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[32]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[39]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[29]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[34]
        );
    // The root is a LinearLayout at slot 0, and it has no id entry in the table.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 1 is the only other view without an id entry, so it can be reached only through this
    // field.
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Called after every field is set so the first scheduled pass sees a complete object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Writing 1 marks one pending pass; requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the lock that executeBindings takes when clearing, so the answer matches the
        // latest clear.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are held, so any id returns true and the value is ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change is never reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the flag; no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
