/*
 * Binds a dynamic-feed item layout to its root and thirty views that have ids, exposing them as
 * typed fields and accepting a DynamicViewModule variable. Construction maps the inflated tree
 * into a slot array, passes each slot with its cast to the superclass constructor, tags the root
 * and schedules a first bind. invalidateAll, hasPendingBindings and executeBindings share the
 * dirty-flag word under the instance lock. No view is written from the model here, so a bind pass
 * only clears the flags.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_main.viewmodule.DynamicViewModule;

import unnamed.BR;

public class DynaItemDynamicPersonalItemLayBindingImpl extends DynaItemDynamicPersonalItemLayBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, and slot 0 is the root, so ids start at
     * 1. A new view with an id needs an entry here, a larger count in the constructor and a
     * matching cast there.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
        // dirty flag
    public  long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torletor.module_main.R.id.avatarImage, 1);
        sViewsWithIds.put(com.torletor.module_main.R.id.nameText, 2);
        sViewsWithIds.put(com.torletor.module_main.R.id.llGenderAge, 3);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivSexIcon, 4);
        sViewsWithIds.put(com.torletor.module_main.R.id.tvGender, 5);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivIpIcon, 6);
        sViewsWithIds.put(com.torletor.module_main.R.id.tvCity, 7);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivSmIcon, 8);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivRenameIcon, 9);
        sViewsWithIds.put(com.torletor.module_main.R.id.llAuditMore, 10);
        sViewsWithIds.put(com.torletor.module_main.R.id.tvAuditStatus, 11);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivMoreDots, 12);
        sViewsWithIds.put(com.torletor.module_main.R.id.contentText, 13);
        sViewsWithIds.put(com.torletor.module_main.R.id.tvFullText, 14);
        sViewsWithIds.put(com.torletor.module_main.R.id.barrierContent, 15);
        sViewsWithIds.put(com.torletor.module_main.R.id.flVideoContainer, 16);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivFmImg, 17);
        sViewsWithIds.put(com.torletor.module_main.R.id.videoView, 18);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivLoadingIcon, 19);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivPlayIcon, 20);
        sViewsWithIds.put(com.torletor.module_main.R.id.imgMoreRecyclerView, 21);
        sViewsWithIds.put(com.torletor.module_main.R.id.barrierImages, 22);
        sViewsWithIds.put(com.torletor.module_main.R.id.llBottomAction, 23);
        sViewsWithIds.put(com.torletor.module_main.R.id.tvTime, 24);
        sViewsWithIds.put(com.torletor.module_main.R.id.llLikeLay, 25);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivLikeIcon, 26);
        sViewsWithIds.put(com.torletor.module_main.R.id.tvLikeNum, 27);
        sViewsWithIds.put(com.torletor.module_main.R.id.llNewsLay, 28);
        sViewsWithIds.put(com.torletor.module_main.R.id.ivCommentIcon, 29);
        sViewsWithIds.put(com.torletor.module_main.R.id.tvCommentNum, 30);
    }

    /**
     * The count 31 sizes the array for slot 0 plus the thirty id slots, so the highest index, 30
     * (tvCommentNum), fits; a lower count would leave that slot out of range.
     */
    public DynaItemDynamicPersonalItemLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the widget type the superclass expects, in the superclass's parameter
     * order rather than slot order; for example bindings[15] and bindings[22] are the two Barrier
     * views and bindings[0] is the ConstraintLayout root. The leading 0 is the number of
     * observable fields this binding watches.
     */
    public DynaItemDynamicPersonalItemLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.torletor.lib_common.commonui.widget.SafeVideoView) bindings[18]
            );
        // Clears the tag the root carried for mapping, then setRootTag stores this binding on the
        // root so a later bind of the same view finds it instead of building a new one.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled even before a model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting value of -1 with bit 0x2, so hasPendingBindings reports
                // true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes so a concurrent clear or invalidate is seen
            // whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModule id is accepted, and any other id returns false; a value that is not
        // a DynamicViewModule fails the cast with ClassCastException.
        if (BR.viewModule == variableId) {
            setViewModule((DynamicViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModule(@Nullable DynamicViewModule ViewModule) {
        // Stores the model only; no flag is set and no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mViewModule = ViewModule;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; the views keep whatever state other code gave
            // them.
            mDirtyFlags = 0;
        }
    }
}
