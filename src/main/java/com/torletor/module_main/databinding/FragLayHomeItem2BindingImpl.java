/*
 * Concrete binding for the home item layout. It finds the layout's views once and passes them to
 * FragLayHomeItem2Binding. On a rebind it writes the item's userName into tvUserName and calls
 * commonViewRadius on cardBackground with 10. Setters and invalidateAll record changes as bits in
 * mDirtyFlags under the lock on this object. executeBindings takes and clears those bits in one
 * step and runs only the work whose bits are set. setVariable routes generic variable ids to the
 * typed setters.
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

public class FragLayHomeItem2BindingImpl extends FragLayHomeItem2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only slots 3 to 18. Slots 0, 1 and 2 (root, cardBackground and tvUserName) are not in
     * this map, and those three are the views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.avatarVideoCover, 4);
        sViewsWithIds.put(R.id.ivVideoShow, 5);
        sViewsWithIds.put(R.id.llNameRow, 6);
        sViewsWithIds.put(R.id.ivRenameIcon, 7);
        sViewsWithIds.put(R.id.ivSmIcon, 8);
        sViewsWithIds.put(R.id.ivVipIcon, 9);
        sViewsWithIds.put(R.id.tvUserInfo, 10);
        sViewsWithIds.put(R.id.tvUserDesc, 11);
        sViewsWithIds.put(R.id.llVoiceSignature, 12);
        sViewsWithIds.put(R.id.ivVoicePlay, 13);
        sViewsWithIds.put(R.id.ivVoiceWave, 14);
        sViewsWithIds.put(R.id.tvVoiceDuration, 15);
        sViewsWithIds.put(R.id.barrierSignatureBottom, 16);
        sViewsWithIds.put(R.id.imgRecyclerview, 17);
        sViewsWithIds.put(R.id.ivChatUp, 18);
    }

    public FragLayHomeItem2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indexes 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragLayHomeItem2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes rootLayout, bindings[1] becomes cardBackground and bindings[2]
        // becomes tvUserName. Every cast must match the view's class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.media3.ui.PlayerView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[1]
            );
        // Clears the binding tags on the root, the name view and the card background, the three
        // views not listed in sViewsWithIds.
        this.rootLayout.setTag(null);
        this.tvUserName.setTag(null);
        this.cardBackground.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 so that the first executeBindings applies both the radius and the
        // name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone selects every branch in executeBindings, because 0x4 & 0x5 and 0x4 &
                // 0x4 are both nonzero.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than recommendItem or position returns false, telling the caller this
        // binding has no such variable. A value of the wrong type makes the cast throw a
        // ClassCastException.
        if (BR.recommendItem == variableId) {
            setRecommendItem((com.torletor.lib_http.bean.HomeRecommendBean.RecommendListBean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendItem(@Nullable com.torletor.lib_http.bean.HomeRecommendBean.RecommendListBean RecommendItem) {
        this.mRecommendItem = RecommendItem;
        // Sets only bit 0x1. The next executeBindings then refreshes the name but skips the radius
        // step, because 0x1 & 0x4 is 0.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the recommendItem change before scheduling the rebind.
        notifyPropertyChanged(BR.recommendItem);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        // Stores the value without touching mDirtyFlags or requesting a rebind, so setting a
        // position alone never schedules executeBindings.
        this.mPosition = position;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during the rest of
        // this method then sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torletor.lib_http.bean.HomeRecommendBean.RecommendListBean recommendItem = mRecommendItem;
        java.lang.String recommendItemUserName = null;

        // 0x5 is bit 0x1 (item set) plus bit 0x4 (full rebind). If the item is null, the name
        // stays null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (recommendItem != null) {
                    // read recommendItem.userName
                    recommendItemUserName = recommendItem.getUserName();
                }
        }
        // Runs only on a full rebind (bit 0x4), such as after construction or invalidateAll,
        // because the value 10 never depends on the item.
        if ((dirtyFlags & 0x4L) != 0) {
            com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonViewRadius(this.cardBackground, 10);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Passes the name to TextViewBindingAdapter.setText, or null when the item is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, recommendItemUserName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
