/*
 * Maps the video page's root and twenty-one child views into one array and passes twenty-one of
 * them to the parent's constructor. The root FrameLayout at slot 0 is kept in rootFrame. No
 * variables or observable fields are bound. The only state is a dirty bit, which the constructor
 * sets and requests a rebind for, and which executeBindings clears.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public class MainItemVideoShowPageBindingImpl extends MainItemVideoShowPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets the next free slot from 1 to 21, and slot 0 is left for the root. The put
        // order fixes which array index each cast below reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pvVideoShow, 1);
        sViewsWithIds.put(R.id.ivVideoCover, 2);
        sViewsWithIds.put(R.id.viewBottomMask, 3);
        sViewsWithIds.put(R.id.clOverlay, 4);
        sViewsWithIds.put(R.id.llUserInfoWrap, 5);
        sViewsWithIds.put(R.id.tvUserName, 6);
        sViewsWithIds.put(R.id.tvUserDetail, 7);
        sViewsWithIds.put(R.id.tvUserSignature, 8);
        sViewsWithIds.put(R.id.llRightActions, 9);
        sViewsWithIds.put(R.id.ivUserAvatar, 10);
        sViewsWithIds.put(R.id.llChatAction, 11);
        sViewsWithIds.put(R.id.ivChatAction, 12);
        sViewsWithIds.put(R.id.tvChatAction, 13);
        sViewsWithIds.put(R.id.llMuteAction, 14);
        sViewsWithIds.put(R.id.ivMuteAction, 15);
        sViewsWithIds.put(R.id.tvMuteAction, 16);
        sViewsWithIds.put(R.id.llVideoCallWrap, 17);
        sViewsWithIds.put(R.id.llVideoCall, 18);
        sViewsWithIds.put(R.id.tvDiscountBadge, 19);
        sViewsWithIds.put(R.id.tvCallTitle, 20);
        sViewsWithIds.put(R.id.tvCallPrice, 21);
    }
    // views
    @NonNull
    public final FrameLayout rootFrame;

    public MainItemVideoShowPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root plus the twenty-one entries in sViewsWithIds. The null
        // sIncludes means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public MainItemVideoShowPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id received above. For example, pvVideoShow takes
        // bindings[1] because R.id.pvVideoShow was put at 1, and tvCallPrice takes bindings[21].
        // Changing a slot number in sViewsWithIds without changing it here would cast the wrong
        // view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[15]
            , (CircleImageView) bindings[10]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (PlayerView) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (View) bindings[3]
            );
        // Slot 0 is the layout's root. It has no id entry, so it is read here rather than passed
        // to the parent.
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then attaches this binding to the root
        // view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so mDirtyFlags goes from all ones to 1 and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. While it is set, hasPendingBindings returns true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always returns true, and the given variable is neither stored nor applied.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no view needs a rebind for any field change.
        return false;
    }

    @Override
    public void executeBindings() {
        // No bound values are written to the views, so a rebind only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
