/*
 * Concrete binding for dyna_item_dynamic_item_lay. A static id-to-slot map drives mapBindings,
 * which gathers the views in one pass, and the base constructor receives them in its own parameter
 * order. The root ConstraintLayout is kept in its own field. A lock-guarded dirty-flag long tracks
 * pending work: invalidateAll sets it, hasPendingBindings tests it, and executeBindings resets it.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

import unnamed.BR;

public class DynaItemDynamicItemLayBindingImpl extends DynaItemDynamicItemLayBinding {

  /**
   * No included layouts in this item, so this stays null for mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Twenty ids are mapped to slots 1 to 20, with slot 0 left for the root view.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.avatarImage, 1);
    sViewsWithIds.put(R.id.ivUOnline, 2);
    sViewsWithIds.put(R.id.nameText, 3);
    sViewsWithIds.put(R.id.tvGender, 4);
    sViewsWithIds.put(R.id.ivMore, 5);
    sViewsWithIds.put(R.id.contentText, 6);
    sViewsWithIds.put(R.id.openUpText, 7);
    sViewsWithIds.put(R.id.rlImageLay, 8);
    sViewsWithIds.put(R.id.imgSingleRecyclerView, 9);
    sViewsWithIds.put(R.id.imgMoreRecyclerView, 10);
    sViewsWithIds.put(R.id.butLine, 11);
    sViewsWithIds.put(R.id.llLikeLay, 12);
    sViewsWithIds.put(R.id.ivLikeIcon, 13);
    sViewsWithIds.put(R.id.likeSvg, 14);
    sViewsWithIds.put(R.id.tvLikeNum, 15);
    sViewsWithIds.put(R.id.llNewsLay, 16);
    sViewsWithIds.put(R.id.tvCommentNum, 17);
    sViewsWithIds.put(R.id.llChatLay, 18);
    sViewsWithIds.put(R.id.ivChatDs, 19);
    sViewsWithIds.put(R.id.tvChatDs, 20);
  }
  /**
   * The root ConstraintLayout, taken from slot 0, since the base class has no field for it.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  public DynaItemDynamicItemLayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Requests 21 slots, the root plus the 20 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public DynaItemDynamicItemLayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match both the slot map and the base parameter order. For example,
    // imgSingleRecyclerView is slot 9 and imgMoreRecyclerView is slot 10; both are RecyclerView,
    // so swapping those indices would compile but give each field the other list.
    super(bindingComponent, root, 0
        , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root for later bind lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a pending rebind so the first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guards the flag write against a concurrent reset in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock so it sees the latest set or clear.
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
    // Returns true only for BR.viewModule; a non-null value of another type fails at the cast.
    if (BR.viewModule == variableId) {
      setViewModule((com.torletor.module_main.viewmodule.DynamicViewModule) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModule(@Nullable com.torletor.module_main.viewmodule.DynamicViewModule ViewModule) {
    // Stores the reference returned by getViewModule.
    this.mViewModule = ViewModule;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered, so no change is reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flags to 0 is the entire pass here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
