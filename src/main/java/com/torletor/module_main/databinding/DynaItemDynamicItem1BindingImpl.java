/*
 * Concrete binding for dyna_item_dynamic_item_1. It maps each view id to a slot in an array,
 * gathers the views with mapBindings, and passes them to the base constructor in the declared
 * order. A dirty-flag long, guarded by the instance lock, records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it. setVariable routes the single known variable id to setViewModule.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

import unnamed.BR;

public class DynaItemDynamicItem1BindingImpl extends DynaItemDynamicItem1Binding {

  /**
   * This layout has no included layouts, so null is passed to mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the 28
   * ids take slots 1 to 28.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.avatarImage, 1);
    sViewsWithIds.put(R.id.nameText, 2);
    sViewsWithIds.put(R.id.llGenderAge, 3);
    sViewsWithIds.put(R.id.ivSexIcon, 4);
    sViewsWithIds.put(R.id.tvGender, 5);
    sViewsWithIds.put(R.id.ivIpIcon, 6);
    sViewsWithIds.put(R.id.tvCity, 7);
    sViewsWithIds.put(R.id.ivSmIcon, 8);
    sViewsWithIds.put(R.id.ivRenameIcon, 9);
    sViewsWithIds.put(R.id.barrierUserInfo, 10);
    sViewsWithIds.put(R.id.ivChatDs, 11);
    sViewsWithIds.put(R.id.contentText, 12);
    sViewsWithIds.put(R.id.barrierContent, 13);
    sViewsWithIds.put(R.id.flVideoContainer, 14);
    sViewsWithIds.put(R.id.ivFmImg, 15);
    sViewsWithIds.put(R.id.videoView, 16);
    sViewsWithIds.put(R.id.ivLoadingIcon, 17);
    sViewsWithIds.put(R.id.ivPlayIcon, 18);
    sViewsWithIds.put(R.id.imgMoreRecyclerView, 19);
    sViewsWithIds.put(R.id.barrierImages, 20);
    sViewsWithIds.put(R.id.llBottomAction, 21);
    sViewsWithIds.put(R.id.tvTime, 22);
    sViewsWithIds.put(R.id.llLikeLay, 23);
    sViewsWithIds.put(R.id.ivLikeIcon, 24);
    sViewsWithIds.put(R.id.tvLikeNum, 25);
    sViewsWithIds.put(R.id.llNewsLay, 26);
    sViewsWithIds.put(R.id.ivCommentIcon, 27);
    sViewsWithIds.put(R.id.tvCommentNum, 28);
  }

  public DynaItemDynamicItem1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 29 slots, the root at index 0 plus the 28 mapped ids; mapBindings walks the tree
    // under root and stores each view it finds at its mapped slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  public DynaItemDynamicItem1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices, casts and argument order must all agree. For example, contentText is mapped to 12,
    // so bindings[12] is cast to TextView and passed as the sixth view argument. The 0 means no
    // observable local fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.Barrier) bindings[13]
        , (androidx.constraintlayout.widget.Barrier) bindings[20]
        , (androidx.constraintlayout.widget.Barrier) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[12]
        , (android.widget.FrameLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[22]
        , (com.torletor.lib_common.commonui.widget.SafeVideoView) bindings[16]
        );
    // Clears the root's tag after mapping; setRootTag then stores this binding on root, so a later
    // bind on the same view finds this instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks a rebind as pending so the first binding pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock stops a set from invalidateAll and a clear from executeBindings from interleaving
    // on mDirtyFlags.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // requestRebind schedules a pass that ends in executeBindings; it does not run the pass here.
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
    // Only BR.viewModule is accepted, and any other id returns false. A non-null object of the
    // wrong type throws ClassCastException at the cast, while null is stored as null.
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
    // Stores the reference that getViewModule later returns.
    this.mViewModule = ViewModule;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports no change for any field, since the constructor registered zero observable local
    // fields.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, so hasPendingBindings returns false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
