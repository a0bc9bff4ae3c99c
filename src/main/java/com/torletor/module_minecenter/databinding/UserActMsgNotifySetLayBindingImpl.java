/*
 * Builds the concrete notification settings binding: mapBindings fills a 20-entry array from the
 * inflated hierarchy using the viewIdIndexes table, and the constructor casts each slot to the
 * type the base class expects. Slot 0 is the root LinearLayout, which is held in a field of this
 * class because the base declares no root. Slot 1 is idHeaderFrame, which has no id entry in the
 * table. mDirtyFlags and the overrides below only record whether a rebind is pending.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;
import com.torvavio.lib_middle.widge.SwitchEx;

public class UserActMsgNotifySetLayBindingImpl extends UserActMsgNotifySetLayBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys slots 2 to 19 by view id; slots 0 and 1 are filled from the views' binding tags rather
     * than their ids.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(MineCenterResources.Id.idScrollView, 2);
        viewIdIndexes.put(MineCenterResources.Id.idMiddleCard, 3);
        viewIdIndexes.put(MineCenterResources.Id.idCommentText, 4);
        viewIdIndexes.put(MineCenterResources.Id.idCommentLabelText, 5);
        viewIdIndexes.put(MineCenterResources.Id.idPushSwitch, 6);
        viewIdIndexes.put(MineCenterResources.Id.idBottomCard, 7);
        viewIdIndexes.put(MineCenterResources.Id.idLikeText, 8);
        viewIdIndexes.put(MineCenterResources.Id.idLikeLabelText, 9);
        viewIdIndexes.put(MineCenterResources.Id.idSoundSwitch, 10);
        viewIdIndexes.put(MineCenterResources.Id.idTopCard, 11);
        viewIdIndexes.put(MineCenterResources.Id.idChatText, 12);
        viewIdIndexes.put(MineCenterResources.Id.idChatLabelText, 13);
        viewIdIndexes.put(MineCenterResources.Id.idDivider, 14);
        viewIdIndexes.put(MineCenterResources.Id.idFriendText, 15);
        viewIdIndexes.put(MineCenterResources.Id.idFriendLabelText, 16);
        viewIdIndexes.put(MineCenterResources.Id.idTitleText, 17);
        viewIdIndexes.put(MineCenterResources.Id.idNoticeLabelText, 18);
        viewIdIndexes.put(MineCenterResources.Id.idNoticeText, 19);
    }

    /**
     * Set from slot 0 after the base constructor returns, since a field of this class cannot be
     * assigned before super.
     */
    public final LinearLayout rootLayout;
    /**
     * -1L at first, narrowed to 1L by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public UserActMsgNotifySetLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 20 is one more than the highest slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdIndexes));
    }

    public UserActMsgNotifySetLayBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Base parameter order differs from slot order: idTopCard comes first and takes
        // bindings[11], while idHeaderFrame takes slot 1.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[7],
                (View) bindings[14],
                (FrameLayout) bindings[1],
                (SwitchEx) bindings[6],
                (SwitchEx) bindings[10],
                (NestedScrollView) bindings[2],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[8]
        );
        // The two tagged views, idHeaderFrame and the root, have their tags cleared once they are
        // mapped.
        this.idHeaderFrame.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on root, then marks it dirty and schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is under the lock; requestRebind runs after it is released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings resets the flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No local fields are observed, so this never requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Clearing the flag is the whole bind pass; no view changes.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
