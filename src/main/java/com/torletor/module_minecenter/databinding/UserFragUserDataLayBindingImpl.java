/*
 * Wraps an inflated layout whose root is a ConstraintLayout and finds thirty-six descendant views
 * by id. The static table maps each id to a slot from 1 to 36, mapBindings fills an array of those
 * slots, and the second constructor hands the slots to the superclass constructor in that
 * constructor's parameter order. Like the other implementations in this package, the rebind cycle
 * only tracks a dirty flag: construction sets it, and executeBindings clears it without touching
 * any view.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_minecenter.MineCenterResources;

public class UserFragUserDataLayBindingImpl extends UserFragUserDataLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their indexes in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, idScrollContainer maps to 1, so bindings[1] is later cast to
        // NestedScrollView and passed as scrollContainer, the second-to-last superclass argument.
        sViewsWithIds.put(MineCenterResources.id.idScrollContainer, 1);
        sViewsWithIds.put(MineCenterResources.id.idIdText, 2);
        sViewsWithIds.put(MineCenterResources.id.idPhotoList, 3);
        sViewsWithIds.put(MineCenterResources.id.idNameText, 4);
        sViewsWithIds.put(MineCenterResources.id.idIncomeText, 5);
        sViewsWithIds.put(MineCenterResources.id.idInfoRowFour, 6);
        sViewsWithIds.put(MineCenterResources.id.idSkillTags, 7);
        sViewsWithIds.put(MineCenterResources.id.idCityText, 8);
        sViewsWithIds.put(MineCenterResources.id.idInfoRowTwo, 9);
        sViewsWithIds.put(MineCenterResources.id.idInterestTags, 10);
        sViewsWithIds.put(MineCenterResources.id.idSignText, 11);
        sViewsWithIds.put(MineCenterResources.id.idInfoRowOne, 12);
        sViewsWithIds.put(MineCenterResources.id.idInfoRowSeven, 13);
        sViewsWithIds.put(MineCenterResources.id.idAuthIcon, 14);
        sViewsWithIds.put(MineCenterResources.id.idHobbyText, 15);
        sViewsWithIds.put(MineCenterResources.id.idInfoRowSix, 16);
        sViewsWithIds.put(MineCenterResources.id.idVipIcon, 17);
        sViewsWithIds.put(MineCenterResources.id.idMarriageText, 18);
        sViewsWithIds.put(MineCenterResources.id.idInfoRowFive, 19);
        sViewsWithIds.put(MineCenterResources.id.idLevelIcon, 20);
        sViewsWithIds.put(MineCenterResources.id.idEducationText, 21);
        sViewsWithIds.put(MineCenterResources.id.idInfoRowEight, 22);
        sViewsWithIds.put(MineCenterResources.id.idShareIcon, 23);
        sViewsWithIds.put(MineCenterResources.id.idLikeText, 24);
        sViewsWithIds.put(MineCenterResources.id.idJobText, 25);
        sViewsWithIds.put(MineCenterResources.id.idInfoRowThree, 26);
        sViewsWithIds.put(MineCenterResources.id.idHeaderFrame, 27);
        sViewsWithIds.put(MineCenterResources.id.idFollowText, 28);
        sViewsWithIds.put(MineCenterResources.id.idFansText, 29);
        sViewsWithIds.put(MineCenterResources.id.idSettingIcon, 30);
        sViewsWithIds.put(MineCenterResources.id.idAvatarFrame, 31);
        sViewsWithIds.put(MineCenterResources.id.idAgeText, 32);
        sViewsWithIds.put(MineCenterResources.id.idHeightText, 33);
        sViewsWithIds.put(MineCenterResources.id.idGenderIcon, 34);
        sViewsWithIds.put(MineCenterResources.id.idGiftList, 35);
        sViewsWithIds.put(MineCenterResources.id.idInterestTitle, 36);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll call replaces this with 0x1 before
     * anything can read it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Views are located only once, here. mapBindings walks the root's view tree and stores each
     * view in the slot that the table gives for its id.
     */
    public UserFragUserDataLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 37 is the highest index, 36, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public UserFragUserDataLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the indexes look scattered.
        // avatarFrame comes first and takes bindings[31] because idAvatarFrame is numbered 31, and
        // interestTitle comes last and takes bindings[36].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[10]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the root's tag that mapping read, so the tag is not taken for a binding tag
        // again. setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called after every field is assigned, because requestRebind may lead to
        // executeBindings.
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
            // This returns true from construction until the first executeBindings, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored by this class, so the value is dropped and the method reports
        // true whatever variableId is.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable is registered here and there
        // is never a change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only clears the flags. No view property is set, so a rebind leaves every view
            // exactly as it was inflated.
            mDirtyFlags = 0;
        }
    }
}
