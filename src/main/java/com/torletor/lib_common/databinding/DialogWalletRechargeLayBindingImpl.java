/*
 * Resolves the 49 views of dialog_wallet_recharge_lay into an array through mapBindings and hands
 * them by position to the DialogWalletRechargeLayBinding constructor. sViewsWithIds assigns slots
 * 2 to 48 by view id. Slots 0 and 1, the root and the body layout, are found through binding tags,
 * which the constructor then clears. The dirty-flag methods follow the cycle of invalidateAll,
 * requestRebind and executeBindings, but executeBindings only resets the flag because no view here
 * receives a bound value.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;

public class DialogWalletRechargeLayBindingImpl extends DialogWalletRechargeLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must stay unique and below the count passed to mapBindings, and any slot
        // that no view fills stays null in the array.
        sViewsWithIds.put(R.id.flRechargeRemindSlot, 2);
        sViewsWithIds.put(R.id.llRechargeRemindPill, 3);
        sViewsWithIds.put(R.id.vfRechargeRemind, 4);
        sViewsWithIds.put(R.id.flRechargeRoot, 5);
        sViewsWithIds.put(R.id.cvRechargeContent, 6);
        sViewsWithIds.put(R.id.flRechargeTopWrap, 7);
        sViewsWithIds.put(R.id.clRechargeTop, 8);
        sViewsWithIds.put(R.id.tvTongchengRechargeBack, 9);
        sViewsWithIds.put(R.id.tvTongchengRechargeTitle, 10);
        sViewsWithIds.put(R.id.llTongchengRechargeBalance, 11);
        sViewsWithIds.put(R.id.tvTongchengRechargeBalanceLabel, 12);
        sViewsWithIds.put(R.id.tvTongchengRechargeBalanceValue, 13);
        sViewsWithIds.put(R.id.ivTongchengRechargeBalanceCoin, 14);
        sViewsWithIds.put(R.id.tvTongchengRechargeBalanceQuestion, 15);
        sViewsWithIds.put(R.id.tvSpeedRechargePrice, 16);
        sViewsWithIds.put(R.id.llPopupUrgentHeaderSlot, 17);
        sViewsWithIds.put(R.id.clRechargeBalanceRow, 18);
        sViewsWithIds.put(R.id.tvRechargeBalanceLabel, 19);
        sViewsWithIds.put(R.id.tvRechargeBalanceValue, 20);
        sViewsWithIds.put(R.id.tvRechargeGiftLabel, 21);
        sViewsWithIds.put(R.id.tvRechargeGiftValue, 22);
        sViewsWithIds.put(R.id.llTongchengWeekCardContainer, 23);
        sViewsWithIds.put(R.id.clTongchengWeekCard38, 24);
        sViewsWithIds.put(R.id.tvTongchengWeekCard38Title, 25);
        sViewsWithIds.put(R.id.tvTongchengWeekCard38Rule, 26);
        sViewsWithIds.put(R.id.tvTongchengWeekCard38Desc, 27);
        sViewsWithIds.put(R.id.tvTongchengWeekCard38Buy, 28);
        sViewsWithIds.put(R.id.clTongchengWeekCard88, 29);
        sViewsWithIds.put(R.id.tvTongchengWeekCard88Title, 30);
        sViewsWithIds.put(R.id.tvTongchengWeekCard88Rule, 31);
        sViewsWithIds.put(R.id.tvTongchengWeekCard88Desc, 32);
        sViewsWithIds.put(R.id.tvTongchengWeekCard88Buy, 33);
        sViewsWithIds.put(R.id.gugu_recharge_recycler, 34);
        sViewsWithIds.put(R.id.llPopupUrgentFoldSlot, 35);
        // Slot 36 feeds the bottomPayContainer field, so the view id and the field name differ.
        sViewsWithIds.put(R.id.clBottomPayContainer, 36);
        sViewsWithIds.put(R.id.tvTongchengPayTitle, 37);
        sViewsWithIds.put(R.id.llPayOptions, 38);
        sViewsWithIds.put(R.id.llZfbPay, 39);
        sViewsWithIds.put(R.id.ivRechargeTypeZfb, 40);
        sViewsWithIds.put(R.id.llWxPay, 41);
        sViewsWithIds.put(R.id.ivRechargeTypeWx, 42);
        sViewsWithIds.put(R.id.ivRechargeNow, 43);
        sViewsWithIds.put(R.id.tvUrgentRechargeNow, 44);
        sViewsWithIds.put(R.id.llProtocol, 45);
        sViewsWithIds.put(R.id.cbRechargeProtocol, 46);
        sViewsWithIds.put(R.id.tvProtocolTips, 47);
        sViewsWithIds.put(R.id.ivRechargeTargetAvatar, 48);
    }

    public DialogWalletRechargeLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is one more than the highest slot, 48, so adding a view at slot 49 requires raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    public DialogWalletRechargeLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot must match the parameter it fills; for example, slot 0 goes to
        // llRechargeRoot and slot 1 to llRechargeBodyLayout, both as LinearLayout. These casts
        // throw at construction if the layout's view types change.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[46]
            , (LinearLayout) bindings[36]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[29]
            , (CardView) bindings[6]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[7]
            , (RecyclerView) bindings[34]
            , (ImageView) bindings[43]
            , (CircleImageView) bindings[48]
            , (ImageView) bindings[42]
            , (ImageView) bindings[40]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[23]
            , (ConstraintLayout) bindings[41]
            , (ConstraintLayout) bindings[39]
            , (TextView) bindings[47]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[16]
            , (TextView) bindings[37]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (TextView) bindings[33]
            , (TextView) bindings[32]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[44]
            , (ViewFlipper) bindings[4]
            );
        // Only these two views were located by binding tags, so only they need their tags reset;
        // views found by id carry no binding tag.
        this.llRechargeBodyLayout.setTag(null);
        this.llRechargeRoot.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and requests a rebind even though executeBindings has nothing to
        // apply, so hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and the all-ones initial value is replaced here during
                // construction before any pass reads it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and invalidateAll use, so it sees either
        // the set or the cleared flag and never a torn long.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No binding variables exist for this layout, so nothing is stored and every id is
        // reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable ever calls back here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass, and after it hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
