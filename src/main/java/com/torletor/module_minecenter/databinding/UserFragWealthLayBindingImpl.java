/*
 * Wraps an inflated layout whose root is a ConstraintLayout and finds thirty-five descendant views
 * by id. These are two CircleImageViews from the project's common UI package, a nested
 * ConstraintLayout, eight image views, a linear layout, two progress bars and twenty-one text
 * views. The static table assigns each id a slot from 1 to 35, mapBindings fills those slots, and
 * the second constructor passes them to the superclass in its parameter order. The rebind cycle
 * only sets and clears a dirty flag, and executeBindings writes nothing to the views.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_minecenter.MineCenterResources;

public class UserFragWealthLayBindingImpl extends UserFragWealthLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their indexes in the bindings array
    static {
        // Slot 0 is reserved for the root, so numbering starts at 1. Each number must be unique
        // and below the array size that the first constructor passes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.id.idBackgroundImage, 1);
        sViewsWithIds.put(MineCenterResources.id.idInfoLayout, 2);
        sViewsWithIds.put(MineCenterResources.id.idAvatarImage, 3);
        sViewsWithIds.put(MineCenterResources.id.idNicknameText, 4);
        sViewsWithIds.put(MineCenterResources.id.idSubtitleText, 5);
        sViewsWithIds.put(MineCenterResources.id.idBadgeImage, 6);
        sViewsWithIds.put(MineCenterResources.id.idTipText, 7);
        sViewsWithIds.put(MineCenterResources.id.idProgressOne, 8);
        sViewsWithIds.put(MineCenterResources.id.idValueText, 9);
        sViewsWithIds.put(MineCenterResources.id.idLevelText, 10);
        sViewsWithIds.put(MineCenterResources.id.idCardLayout, 11);
        sViewsWithIds.put(MineCenterResources.id.idHintText, 12);
        sViewsWithIds.put(MineCenterResources.id.idRankText, 13);
        sViewsWithIds.put(MineCenterResources.id.idTitleText, 14);
        sViewsWithIds.put(MineCenterResources.id.idProgressTwo, 15);
        sViewsWithIds.put(MineCenterResources.id.idCoinText, 16);
        sViewsWithIds.put(MineCenterResources.id.idTotalText, 17);
        // For example, idHeadImage is given slot 18, and bindings[18] is the first view handed to
        // the superclass, cast to CircleImageView.
        sViewsWithIds.put(MineCenterResources.id.idHeadImage, 18);
        sViewsWithIds.put(MineCenterResources.id.idIconOne, 19);
        sViewsWithIds.put(MineCenterResources.id.idCountText, 20);
        sViewsWithIds.put(MineCenterResources.id.idDescText, 21);
        sViewsWithIds.put(MineCenterResources.id.idIconTwo, 22);
        sViewsWithIds.put(MineCenterResources.id.idAmountText, 23);
        sViewsWithIds.put(MineCenterResources.id.idTitleTwo, 24);
        sViewsWithIds.put(MineCenterResources.id.idIconThree, 25);
        sViewsWithIds.put(MineCenterResources.id.idNoteText, 26);
        sViewsWithIds.put(MineCenterResources.id.idIconFour, 27);
        sViewsWithIds.put(MineCenterResources.id.idLabelText, 28);
        sViewsWithIds.put(MineCenterResources.id.idStatusText, 29);
        sViewsWithIds.put(MineCenterResources.id.idIconFive, 30);
        sViewsWithIds.put(MineCenterResources.id.idLabelTwo, 31);
        sViewsWithIds.put(MineCenterResources.id.idMoneyText, 32);
        sViewsWithIds.put(MineCenterResources.id.idIconSix, 33);
        sViewsWithIds.put(MineCenterResources.id.idRankLabel, 34);
        sViewsWithIds.put(MineCenterResources.id.idRankValue, 35);
    }
    /**
     * This initial value is overwritten with 0x1 by the constructor's invalidateAll call.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserFragWealthLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 36 covers slot 0 for the root plus the thirty-five table entries numbered 1 to
        // 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public UserFragWealthLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the view type at each id and the superclass constructor's
        // parameter order. A type mismatch throws ClassCastException when the binding is built,
        // while a same-type swap silently points a field at the wrong view.
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[18]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the root's tag that mapping read. setRootTag then records this binding on
        // the root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after all assignments, because it requests a rebind that runs executeBindings.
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
            // Nonzero means a rebind is still pending, and that is the case from construction
            // until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the superclass, nothing is observed and there is never a
        // field change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This resets the flags to 0, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
