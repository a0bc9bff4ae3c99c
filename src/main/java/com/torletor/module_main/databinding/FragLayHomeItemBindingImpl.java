/*
 * Concrete binding for frag_lay_home_item that fills the parent's view fields from a nine-slot
 * array. It copies recommendItem.userName into userName and passes backgroundView and 10 to
 * commonViewRadius. Setters and invalidateAll record pending work as bits in mDirtyFlags under the
 * object lock and call requestRebind. executeBindings later takes and clears those bits and
 * updates only the views they select. position is stored but drives no view.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.R;

import unnamed.BR;

public class FragLayHomeItemBindingImpl extends FragLayHomeItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 3 to 8. Slots 0 to 2 (rootLayout, backgroundView and userName) are not
   * listed; they are the views whose tags the constructor resets to null.
   */
  public static final SparseIntArray sViewsWithIds;

  // dirty flag: bit 0 (0x1L) recommendItem, bit 2 (0x4L) full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatarImage, 3);
    sViewsWithIds.put(R.id.ivRenameIcon, 4);
    sViewsWithIds.put(R.id.ivVipIcon, 5);
    sViewsWithIds.put(R.id.tvUserInfo, 6);
    sViewsWithIds.put(R.id.tvUserDesc, 7);
    sViewsWithIds.put(R.id.tvChatUp, 8);
  }

  public FragLayHomeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public FragLayHomeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast takes a fixed slot, which must line up with the parent constructor's parameter
    // order. For example, the root ConstraintLayout is slot 0, passed second, and the background
    // view is slot 1, passed last.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (View) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.userName.setTag(null);
    this.backgroundView.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit, so the first
    // executeBindings sets both the name and the background.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    if (BR.recommendItem == variableId) {
      setRecommendItem((HomeRecommendBean.RecommendListBean) variable);
    }
    else if (BR.position == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecommendItem(HomeRecommendBean.RecommendListBean RecommendItem) {
    this.mRecommendItem = RecommendItem;
    synchronized(this) {
      // Set under the same lock that executeBindings uses to read and clear the flags, so the bit
      // is either seen by the current pass or kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.recommendItem);
    super.requestRebind();
  }

  @Override
  public void setPosition(Integer Position) {
    // Only stores the value: no dirty bit is set and no rebind is requested.
    this.mPosition = Position;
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
    HomeRecommendBean.RecommendListBean recommendItem = mRecommendItem;
    String recommendItemUserName = null;

    // 0x5 covers bit 0 and the full-rebind bit. After setRecommendItem the flags are 0x1, so the
    // name is rewritten; 0x1 & 0x4 is 0, so the radius call is skipped. A null item leaves the
    // text null.
    if ((dirtyFlags & 0x5L) != 0) {
        if (recommendItem != null) {
            // read recommendItem.userName
            recommendItemUserName = recommendItem.getUserName();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.userName, recommendItemUserName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        DetailBindingAdaptersKt.commonViewRadius(this.backgroundView, 10);
    }
  }
}
