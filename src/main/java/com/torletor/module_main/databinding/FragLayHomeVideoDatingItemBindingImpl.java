/*
 * Concrete binding for the video dating item that fills the parent's ten view fields and shows
 * onlineContainer only when recommendItem.getOnline() equals 1. setRecommendItem and invalidateAll
 * set bits in mDirtyFlags under the object lock and call requestRebind. executeBindings then swaps
 * the flags to zero and, when bit 0 or the full-rebind bit was set, recomputes that visibility.
 * position is stored only.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.FullScreenVideoView;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.R;

import unnamed.BR;

public class FragLayHomeVideoDatingItemBindingImpl extends FragLayHomeVideoDatingItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-to-slot map for slots 2 to 9. Slot 0 (rootLayout) and slot 1 (onlineContainer) are not
   * listed; they are the views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;

  // dirty flag: bit 0 (0x1L) recommendItem, bit 2 (0x4L) full rebind,
  // 0x8L / 0x10L record whether the user was offline / online
  public long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.videoCover, 2);
    sViewsWithIds.put(R.id.avatarImage, 3);
    sViewsWithIds.put(R.id.tvOnlineStatus, 4);
    sViewsWithIds.put(R.id.llActionRow, 5);
    sViewsWithIds.put(R.id.tvAccostAction, 6);
    sViewsWithIds.put(R.id.ivVideoIcon, 7);
    sViewsWithIds.put(R.id.tvUserInfo, 8);
    sViewsWithIds.put(R.id.nameText, 9);
  }

  public FragLayHomeVideoDatingItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 10 is the array size, covering slots 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragLayHomeVideoDatingItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (FullScreenVideoView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.onlineContainer.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with the full-rebind bit 0x4, so the first
    // executeBindings sets onlineContainer's visibility even before any item is given.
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.recommendItem);
    // The bit set above is what makes the next executeBindings recompute visibility; requestRebind
    // only schedules that pass.
    super.requestRebind();
  }

  @Override
  public void setPosition(Integer Position) {
    // Only stores the value: no bit is set and no rebind is requested.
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
    int recommendItemOnline = 0;
    int viewOnlineContainerVISIBLEViewGONE = 0;
    boolean recommendItemOnlineEq1 = false;

    // 0x5 combines bit 0 and the full-rebind bit, so visibility is recomputed after either a new
    // item or invalidateAll.
    if ((dirtyFlags & 0x5L) != 0) {
        // A null item leaves recommendItemOnline at 0, so the comparison below is false and the
        // container is hidden.
        if (recommendItem != null) {
            // read recommendItem.online
            recommendItemOnline = recommendItem.getOnline();
        }

        // read (recommendItem.online) == (1)
        recommendItemOnlineEq1 = (recommendItemOnline) == (1);
        if((dirtyFlags & 0x5L) != 0) {
            if(recommendItemOnlineEq1) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // read (recommendItem.online) == (1) ? View.VISIBLE : View.GONE
        viewOnlineContainerVISIBLEViewGONE = ((recommendItemOnlineEq1) ? (View.VISIBLE) : (View.GONE));
    }
    // getOnline() returning 1 gives View.VISIBLE. Any other value, such as 0 or 2, or a null item,
    // gives View.GONE, which also takes the container out of layout.
    if ((dirtyFlags & 0x5L) != 0) {
        this.onlineContainer.setVisibility(viewOnlineContainerVISIBLEViewGONE);
    }
  }
}
