/*
 * Binding of the dialog_first_recharge_lay layout. It has no variables or expressions: it finds the views by id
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

/**
 * Each view field comes from one array that the static map fills. The slot numbers in the map must
 * therefore match the casts in the second constructor.
 */
public class DialogFirstRechargeLayBindingImpl extends DialogFirstRechargeLayBinding {

    /**
     * Null because no included binding layouts exist here, so mapBindings has none to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take 1 to 44.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // clFreeReward at slot 1 becomes bindings[1], the first ConstraintLayout passed to the
        // parent constructor. Changing a slot number here without the matching cast below would
        // hand a view to another field or fail the cast.
        sViewsWithIds.put(R.id.clFreeReward, 1);
        sViewsWithIds.put(R.id.clGiveCoin, 2);
        sViewsWithIds.put(R.id.clPayWx, 3);
        sViewsWithIds.put(R.id.clPayZfb, 4);
        sViewsWithIds.put(R.id.clRoot, 5);
        sViewsWithIds.put(R.id.clSoftRoot, 6);
        sViewsWithIds.put(R.id.clGift, 7);
        sViewsWithIds.put(R.id.clSubGift, 8);
        sViewsWithIds.put(R.id.flBuy, 9);
        sViewsWithIds.put(R.id.flSoftBuy, 10);
        sViewsWithIds.put(R.id.flSoftPayWx, 11);
        sViewsWithIds.put(R.id.flSoftPayZfb, 12);
        sViewsWithIds.put(R.id.ivBonusIcon, 13);
        sViewsWithIds.put(R.id.ivBonusLine, 14);
        sViewsWithIds.put(R.id.ivClose, 15);
        sViewsWithIds.put(R.id.ivFreeRewardIcon, 16);
        sViewsWithIds.put(R.id.ivGiveCoinIcon, 17);
        sViewsWithIds.put(R.id.ivIcon, 18);
        sViewsWithIds.put(R.id.ivSoftClose, 19);
        sViewsWithIds.put(R.id.ivSubIcon, 20);
        sViewsWithIds.put(R.id.ivWxRadio, 21);
        sViewsWithIds.put(R.id.ivZfbRadio, 22);
        sViewsWithIds.put(R.id.softContainer, 23);
        sViewsWithIds.put(R.id.tvBonusCoinTitle, 24);
        sViewsWithIds.put(R.id.tvBonusIconContent, 25);
        sViewsWithIds.put(R.id.tvBonusIconTitle, 26);
        sViewsWithIds.put(R.id.tvBonusItemTitle, 27);
        sViewsWithIds.put(R.id.tvBonusRewardTitle, 28);
        sViewsWithIds.put(R.id.tvBonusTitle, 29);
        sViewsWithIds.put(R.id.tvBuy, 30);
        sViewsWithIds.put(R.id.tvCoinCount, 31);
        sViewsWithIds.put(R.id.tvContent, 32);
        sViewsWithIds.put(R.id.tvFreeRewardValue, 33);
        sViewsWithIds.put(R.id.tvGiveCoinValue, 34);
        sViewsWithIds.put(R.id.tvMoreRecharge, 35);
        sViewsWithIds.put(R.id.tvOriPriceValue, 36);
        sViewsWithIds.put(R.id.tvProtocolTips, 37);
        sViewsWithIds.put(R.id.tvSoftCountdown, 38);
        sViewsWithIds.put(R.id.tvSoftMoreRecharge, 39);
        sViewsWithIds.put(R.id.tvSoftProtocolTips, 40);
        sViewsWithIds.put(R.id.tvSubContent, 41);
        sViewsWithIds.put(R.id.tvSubTitle, 42);
        sViewsWithIds.put(R.id.tvTime, 43);
        sViewsWithIds.put(R.id.tvTitle, 44);
    }

    /**
     * Root view of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final View mboundView0;

    /**
     * The 45 sizes the array as the root slot plus the 44 mapped ids, so it has to grow with the
     * map above.
     */
    public DialogFirstRechargeLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array. Each cast must match the view's type in the layout at that slot,
     * or a ClassCastException is thrown here.
     */
    public DialogFirstRechargeLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no fields are observed, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            );
        // Slot 0 holds the root, so this is the view the layout was inflated as.
        this.mboundView0 = (View) bindings[0];
        // Clears the plain tag the layout left on the root once mapBindings has used it to find
        // the view.
        this.mboundView0.setTag(null);
        // Ties this binding to root, which lets the library find the binding again from the view.
        setRootTag(root);
        // Marks the binding dirty and asks for a first pass, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit in use; with no variables, no other bit is ever set.
            mDirtyFlags = 0x1L;
        }
        // Hands the pass to the library to schedule, rather than running executeBindings at once.
        requestRebind();
    }

    /**
     * True from construction until executeBindings has reset the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so any id and value are ignored and the call still reports
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Never reports a change, since the field count passed above is 0 and nothing is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to set on the views; the only work is clearing the flags so
     * hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at initialization; the constructor's invalidateAll then replaces this with
     * 0x1, and both values count as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
