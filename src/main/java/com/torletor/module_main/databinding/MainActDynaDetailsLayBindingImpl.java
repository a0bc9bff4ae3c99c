/*
 * Builds the details-screen binding in three steps. A static table assigns each view id a slot,
 * ViewDataBinding.mapBindings walks the inflated tree to fill an array by those slots, and the
 * constructor casts the array entries into the parent class's fields. The layout declares no
 * variables or expressions, so the rebind cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears a dirty flag. mDirtyFlags is the one piece of mutable
 * state, and each method here reads or writes it under the instance lock.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Concrete type returned by the inflate and bind factories of the parent class.
 */
public class MainActDynaDetailsLayBindingImpl extends MainActDynaDetailsLayBinding {

    /**
     * Null because the layout has no include tags whose bindings would need their own slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its index in the bindings array. Index 0 is not listed because
     * mapBindings stores the root there.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices run from 1 to 45 without gaps and match the array size passed to mapBindings
        // below. A new id needs the next free index and a larger size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLay, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvRight, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.avatarImage, 6);
        sViewsWithIds.put(R.id.nameText, 7);
        sViewsWithIds.put(R.id.llGenderAge, 8);
        sViewsWithIds.put(R.id.ivSexIcon, 9);
        sViewsWithIds.put(R.id.tvGender, 10);
        sViewsWithIds.put(R.id.ivIpIcon, 11);
        sViewsWithIds.put(R.id.tvCity, 12);
        sViewsWithIds.put(R.id.barrierAuthIcons, 13);
        sViewsWithIds.put(R.id.barrierRightAction, 14);
        sViewsWithIds.put(R.id.ivSmIcon, 15);
        sViewsWithIds.put(R.id.ivRenameIcon, 16);
        sViewsWithIds.put(R.id.ivChatDs, 17);
        sViewsWithIds.put(R.id.llAuditMore, 18);
        sViewsWithIds.put(R.id.tvAuditStatus, 19);
        sViewsWithIds.put(R.id.contentText, 20);
        sViewsWithIds.put(R.id.barrierContent, 21);
        sViewsWithIds.put(R.id.openUpText, 22);
        sViewsWithIds.put(R.id.flVideoContainer, 23);
        sViewsWithIds.put(R.id.ivFmImg, 24);
        sViewsWithIds.put(R.id.videoView, 25);
        sViewsWithIds.put(R.id.ivLoadingIcon, 26);
        sViewsWithIds.put(R.id.ivPlayIcon, 27);
        sViewsWithIds.put(R.id.imgMoreRecyclerView, 28);
        sViewsWithIds.put(R.id.barrierImages, 29);
        sViewsWithIds.put(R.id.llBottomAction, 30);
        sViewsWithIds.put(R.id.tvTime, 31);
        sViewsWithIds.put(R.id.llLikeLay, 32);
        sViewsWithIds.put(R.id.ivLikeIcon, 33);
        sViewsWithIds.put(R.id.tvLikeNum, 34);
        sViewsWithIds.put(R.id.llNewsLay, 35);
        sViewsWithIds.put(R.id.ivCommentIcon, 36);
        sViewsWithIds.put(R.id.tvCommentNum, 37);
        sViewsWithIds.put(R.id.tvHtTagDesc, 38);
        sViewsWithIds.put(R.id.butLine, 39);
        sViewsWithIds.put(R.id.tvRemarkNum, 40);
        sViewsWithIds.put(R.id.tvEmptyRemark, 41);
        sViewsWithIds.put(R.id.remarkRecyclerView, 42);
        sViewsWithIds.put(R.id.conBottomLay, 43);
        sViewsWithIds.put(R.id.etInputLay, 44);
        sViewsWithIds.put(R.id.tvSendRemark, 45);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainActDynaDetailsLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 46 slots: the root at 0 plus the 45 ids above. For example, avatarImage's id
        // maps to 6, so the view carrying that id lands in bindings[6] and is passed as the first
        // view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    public MainActDynaDetailsLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields. Casts follow the parent constructor's
        // parameter order, not index order. A cast fails here if the layout declares a different
        // view type under that id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.view.View) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[44]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (com.torletor.lib_common.commonui.widget.SafeVideoView) bindings[25]
            );
        // Slot 0 always holds the root, which this layout makes a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflater left on the root once the root has been placed in its slot.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups from the view, such as
        // DataBindingUtil.getBinding, return this same instance.
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses, standing for everything.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so nothing is stored, and the result is true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change notification ever triggers a rebind, since nothing is
        // observed.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
