/*
 * Builds the binding from an inflated dialog_status_selection tree. mapBindings walks the root and
 * stores each view in the array slot that its id maps to. The constructor casts those slots into
 * the parent's fields and tags the root with this binding. The ViewDataBinding dirty-flag cycle
 * stays in place, but with no values to push, executeBindings only clears the flag.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Slot 0 is the root; the 27 views with ids take slots 1 to 27. The layout has no
 * variables, so nothing is ever rebound.
 */
public class DialogStatusSelectionBindingImpl extends DialogStatusSelectionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the bindings[] indexes in the constructor: R.id.cardDnd
        // maps to 5, and bindings[5] is the argument passed in the cardDnd position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.btnEnableNow, 2);
        sViewsWithIds.put(R.id.btnUpload, 3);
        sViewsWithIds.put(R.id.cardClose, 4);
        sViewsWithIds.put(R.id.cardDnd, 5);
        sViewsWithIds.put(R.id.cardOnline, 6);
        sViewsWithIds.put(R.id.cardOpen, 7);
        sViewsWithIds.put(R.id.common_cancel_tv, 8);
        sViewsWithIds.put(R.id.common_confirm_tv, 9);
        sViewsWithIds.put(R.id.ivClose, 10);
        sViewsWithIds.put(R.id.ivStatusIcon, 11);
        sViewsWithIds.put(R.id.nameView, 12);
        sViewsWithIds.put(R.id.statusIndicator, 13);
        sViewsWithIds.put(R.id.tvCancel, 14);
        sViewsWithIds.put(R.id.tvCloseTitle, 15);
        sViewsWithIds.put(R.id.tvConversationManage, 16);
        sViewsWithIds.put(R.id.tvDescription, 17);
        sViewsWithIds.put(R.id.tvDndTitle, 18);
        sViewsWithIds.put(R.id.tvMarkAllRead, 19);
        sViewsWithIds.put(R.id.tvOk, 20);
        sViewsWithIds.put(R.id.tvOnlineTitle, 21);
        sViewsWithIds.put(R.id.tvOpenTitle, 22);
        sViewsWithIds.put(R.id.tvSortByHeart, 23);
        sViewsWithIds.put(R.id.tvSortByTime, 24);
        sViewsWithIds.put(R.id.tvSortFriendUnreplied, 25);
        sViewsWithIds.put(R.id.tvSortWaitReply, 26);
        sViewsWithIds.put(R.id.tvStatusText, 27);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Every bit set at first; invalidateAll in the constructor sets it to 1, and executeBindings
     * resets it to 0.
     */
    public long mDirtyFlags = -1;

    public DialogStatusSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root in slot 0 plus the 27 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public DialogStatusSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange has no fields to handle. Card and common_
        // slots are cast to View, the two image slots to ImageView and the rest to TextView,
        // matching the parent's field types.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag used during mapping; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings; hasPendingBindings stays true until it
        // runs.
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
        // Accepts any variable id without storing anything, since the layout declares none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Reads and writes of mDirtyFlags are guarded by this instance's lock; clearing it is
            // the whole binding pass.
            mDirtyFlags = 0;
        }
    }
}
