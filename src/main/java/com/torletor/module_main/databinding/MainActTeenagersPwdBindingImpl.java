/*
 * Concrete binding for main_act_teenagers_pwd. It walks the inflated tree once with mapBindings,
 * keeps the views it finds, then runs the rebind cycle on one dirty flag. The layout has no
 * variables or observed fields, so executeBindings only clears the flag.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActTeenagersPwdBindingImpl extends MainActTeenagersPwdBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 holds the LinearLayout stored as
    // rootLayout and slot 1 holds frameRoot, so ids start at 2. For example, R.id.ivShowPdwEye
    // goes to slot 3, which the constructor casts to ImageView for showPwdEye.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_set_pwd_title, 2);
    sViewsWithIds.put(R.id.ivShowPdwEye, 3);
    sViewsWithIds.put(R.id.tvPwdDesc, 4);
    sViewsWithIds.put(R.id.mclvSetPassword, 5);
    sViewsWithIds.put(R.id.tvForgotPwd, 6);
    sViewsWithIds.put(R.id.llConfirmPwd, 7);
    sViewsWithIds.put(R.id.mclvConfirmPassword, 8);
  }

  // views
  @NonNull
  public final android.widget.FrameLayout frameRoot;

  public MainActTeenagersPwdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the size of the array, slots 0 through 8, one per entry above plus the two untagged-id
    // slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public MainActTeenagersPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (com.torvavio.lib_middle.widge.MsgCodeLineView) bindings[8]
        , (com.torvavio.lib_middle.widge.MsgCodeLineView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.frameRoot = (android.widget.FrameLayout) bindings[1];
    // Removes the tags mapBindings used to find these views, so the tags stay off the views after
    // setup.
    this.frameRoot.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first pass
    // through requestRebind.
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
      // The check takes the same lock that invalidateAll and executeBindings use to write the
      // flag.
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
      // There is nothing to apply, so clearing the flag is enough; hasPendingBindings then reports
      // false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
