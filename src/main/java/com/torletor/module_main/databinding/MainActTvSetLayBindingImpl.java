/*
 * Concrete binding for main_act_tv_set_lay. The constructor finds twelve views with mapBindings
 * and passes eleven to the superclass, keeping the ConstraintLayout root itself. It then starts
 * one pass that calls commonGuidelineBegin on the guideline. A single dirty bit controls whether
 * that pass does any work.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActTvSetLayBindingImpl extends MainActTvSetLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root ConstraintLayout and slot 1 the guideline, which has no entry here, so
    // ids take slots 2 through 11. For example, R.id.idTvDesc maps to 7, which the constructor
    // casts to TextView for descText.
    sViewsWithIds.put(R.id.communityTitle, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.viewTopline, 5);
    sViewsWithIds.put(R.id.llTvDesLay, 6);
    sViewsWithIds.put(R.id.idTvDesc, 7);
    sViewsWithIds.put(R.id.tvTitleHint, 8);
    sViewsWithIds.put(R.id.tvOpenTv, 9);
    sViewsWithIds.put(R.id.tvAnonymTv, 10);
    sViewsWithIds.put(R.id.tvCloseTv, 11);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public MainActTvSetLayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots, indices 0 through 11, match the highest slot number above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public MainActTvSetLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Both tagged views found by mapBindings have their tags cleared once their references are
    // stored.
    this.guideline.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1 and schedules executeBindings, so the guideline call runs once after
    // construction.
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
    // A nonzero flag means a pass is still due; it starts as all ones and is 0x1 after
    // invalidateAll.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered (the count passed up is 0), so no field change ever asks
    // for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so an invalidateAll that lands after the
      // copy sets 0x1 again and is handled on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After construction, dirtyFlags is 0x1 and 0x1 & 0x1 is nonzero, so the call runs. On a later
    // pass with no invalidateAll, the flags are 0 and it is skipped.
    if ((dirtyFlags & 0x1L) != 0) {
        com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonGuidelineBegin(this.guideline, null);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
