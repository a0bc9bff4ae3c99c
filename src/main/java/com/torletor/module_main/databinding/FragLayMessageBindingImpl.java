/*
 * Concrete binding for frag_lay_message. It fills the parent's twenty-nine view fields from a
 * twenty-nine-slot array and, on a full rebind, passes topStatusBarMessage1 and null to
 * commonGuidelineBegin. mDirtyFlags has one bit, set by invalidateAll and read and cleared by
 * executeBindings under the object lock. That call therefore runs once after construction and
 * afterwards only after another invalidateAll. No variables are bound, and setVariable stores
 * nothing.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_main.R;

public class FragLayMessageBindingImpl extends FragLayMessageBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps ids to slots 3 to 28. Slot 0 (root), slot 1 (topLayout) and slot 2 (topStatusBarMessage1)
   * are not listed; they are the views whose tags the constructor resets.
   */
  public static final SparseIntArray sViewsWithIds;

  // dirty flag: bit 0 (0x1L) full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusIndicator, 3);
    sViewsWithIds.put(R.id.appBarLayout, 4);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(R.id.tabContainer, 6);
    sViewsWithIds.put(R.id.tabMsg1, 7);
    sViewsWithIds.put(R.id.tvTab1, 8);
    sViewsWithIds.put(R.id.viewTabBot1, 9);
    sViewsWithIds.put(R.id.tabMsg2, 10);
    sViewsWithIds.put(R.id.tvTab2, 11);
    sViewsWithIds.put(R.id.viewTabBot2, 12);
    sViewsWithIds.put(R.id.tabMsg4, 13);
    sViewsWithIds.put(R.id.tvTab4, 14);
    sViewsWithIds.put(R.id.viewTabBot4, 15);
    sViewsWithIds.put(R.id.conversationManageHeader, 16);
    sViewsWithIds.put(R.id.tvConversationManageBack, 17);
    sViewsWithIds.put(R.id.ivConvers, 18);
    sViewsWithIds.put(R.id.mianmianRightActions, 19);
    sViewsWithIds.put(R.id.btnMessageCleanMenu, 20);
    sViewsWithIds.put(R.id.ivMessageCleanMenu, 21);
    sViewsWithIds.put(R.id.btnMessageSortMenu, 22);
    sViewsWithIds.put(R.id.ivMessageSortMenu, 23);
    sViewsWithIds.put(R.id.ivConversMore, 24);
    sViewsWithIds.put(R.id.viewPager, 25);
    sViewsWithIds.put(R.id.conversationManageBar, 26);
    sViewsWithIds.put(R.id.tvConversationManageSelectAll, 27);
    sViewsWithIds.put(R.id.tvConversationManageDelete, 28);
  }

  public FragLayMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 29 is the array size, covering slots 0 to 28, one per view field of the parent.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  public FragLayMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks a slot that must match the parent's parameter order. The first argument is
    // slot 4 (R.id.appBarLayout), and the eleventh is slot 0, the root CoordinatorLayout.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[4]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[26]
        , (LinearLayout) bindings[16]
        , (ImageView) bindings[18]
        , (ImageView) bindings[24]
        , (ImageView) bindings[21]
        , (ImageView) bindings[23]
        , (LinearLayout) bindings[19]
        , (CoordinatorLayout) bindings[0]
        , (View) bindings[3]
        , (LinearLayout) bindings[6]
        , (TabLayout) bindings[5]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[13]
        , (ConstraintLayout) bindings[1]
        , (Guideline) bindings[2]
        , (TextView) bindings[17]
        , (TextView) bindings[28]
        , (TextView) bindings[27]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[14]
        , (ViewPager) bindings[25]
        , (View) bindings[9]
        , (View) bindings[12]
        , (View) bindings[15]
        );
    this.root.setTag(null);
    this.topLayout.setTag(null);
    this.topStatusBarMessage1.setTag(null);
    // setRootTag stores this binding on the root view after the three tag resets. invalidateAll
    // then replaces the all-ones initial flags with 0x1.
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
  public boolean setVariable(int variableId, Object variable)  {
      // Returns true for any id without storing anything.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // After construction the flags are 0x1, so this call runs once and the flags drop to 0.
        // The null second argument is passed as is.
        DetailBindingAdaptersKt.commonGuidelineBegin(this.topStatusBarMessage1, null);
    }
  }
}
