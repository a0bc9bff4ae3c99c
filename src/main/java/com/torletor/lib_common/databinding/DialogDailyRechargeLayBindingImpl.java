/*
 * Binding of the dialog_daily_recharge_lay layout. It has no variables or expressions: it finds the views by id
 * and clears the root tag.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class DialogDailyRechargeLayBindingImpl extends DialogDailyRechargeLayBinding {

    /**
     * The layout includes no other layouts, so no nested bindings are built.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 15 must agree with the casts
     * in the three-argument constructor, and slot 0 is kept for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // For example, the view with id clPayWx lands in bindings[1], which the constructor casts
        // to ConstraintLayout and passes in as clPayWx.
        sViewsWithIds.put(R.id.clPayWx, 1);
        sViewsWithIds.put(R.id.clPayZfb, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.ivRewardIcon, 4);
        sViewsWithIds.put(R.id.layoutChatCard, 5);
        sViewsWithIds.put(R.id.layoutMatchCoupon, 6);
        sViewsWithIds.put(R.id.layoutReward, 7);
        sViewsWithIds.put(R.id.tvChatCard, 8);
        sViewsWithIds.put(R.id.tvCoinAmount, 9);
        sViewsWithIds.put(R.id.tvMatchCoupon, 10);
        sViewsWithIds.put(R.id.tvOption19, 11);
        sViewsWithIds.put(R.id.tvOption39, 12);
        sViewsWithIds.put(R.id.tvOption99, 13);
        sViewsWithIds.put(R.id.tvProtocolTips, 14);
        // tvRewardTag takes the last slot, 15, which sets the array size used in the two-argument
        // constructor.
        sViewsWithIds.put(R.id.tvRewardTag, 15);
    }

    @NonNull
    public final View mboundView0;

    public DialogDailyRechargeLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots are needed: the root at 0 plus the fifteen ids at 1 to 15. A count of 15 would
        // leave no slot for index 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public DialogDailyRechargeLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 is passed first, followed by the fifteen views in the order the
        // superclass constructor declares them.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 is the root view, which is kept in its own field alongside the typed ones.
        this.mboundView0 = (View) bindings[0];
        // Clears the tag that let mapBindings recognise this view as the layout root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later lookup from the view returns it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variable or field has a bit of its own.
            mDirtyFlags = 0x1L;
        }
        // The binding pass is deferred to a later frame rather than run at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, so true is returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notice is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The view fields are set only by the constructor, so a binding pass just resets the
            // flags.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit starts set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
