/*
 * Binds the call-evaluation screen's 55 views to typed fields. The static table maps each id to a
 * slot, mapBindings fills a 55-element array from the inflated tree, and the second constructor
 * casts every slot and passes all of them to the base binding. This binding keeps no separate root
 * field: slot 0 is handed to the base class like any other view. There are no variables or
 * observable fields, so the rebind cycle is only a dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActRtcEvaluateLayBindingImpl extends MainActRtcEvaluateLayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 through 54, with slot 0 reserved for the root. Any slot added here must
        // stay below the array size given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.tvPageTitle, 2);
        sViewsWithIds.put(R.id.tvCloseInfo, 3);
        sViewsWithIds.put(R.id.scrollContent, 4);
        sViewsWithIds.put(R.id.llHeroCard, 5);
        sViewsWithIds.put(R.id.tvStatusBadge, 6);
        sViewsWithIds.put(R.id.flAvatarWrap, 7);
        sViewsWithIds.put(R.id.civCallHead, 8);
        sViewsWithIds.put(R.id.vOnlineDot, 9);
        sViewsWithIds.put(R.id.tvOnlineWaitPill, 10);
        sViewsWithIds.put(R.id.tvCallUser, 11);
        sViewsWithIds.put(R.id.tvPeerIdChip, 12);
        sViewsWithIds.put(R.id.llHeadlineBlock, 13);
        sViewsWithIds.put(R.id.tvMainHeadline, 14);
        sViewsWithIds.put(R.id.tvSubHeadline, 15);
        sViewsWithIds.put(R.id.llMetricsStrip, 16);
        sViewsWithIds.put(R.id.llInfoIncomeItem, 17);
        sViewsWithIds.put(R.id.tvInfoIncome, 18);
        sViewsWithIds.put(R.id.tvInfoIncomeLabel, 19);
        sViewsWithIds.put(R.id.vIncomeDivider, 20);
        sViewsWithIds.put(R.id.llInfoDurationItem, 21);
        sViewsWithIds.put(R.id.tvInfoDuration, 22);
        sViewsWithIds.put(R.id.tvDurationLabel, 23);
        sViewsWithIds.put(R.id.vAssureDivider, 24);
        sViewsWithIds.put(R.id.llAssureItem, 25);
        sViewsWithIds.put(R.id.llNormalDetailBox, 26);
        sViewsWithIds.put(R.id.llStartTimeRow, 27);
        sViewsWithIds.put(R.id.tvStartTime, 28);
        sViewsWithIds.put(R.id.tvEndReason, 29);
        sViewsWithIds.put(R.id.tvEndReasonDesc, 30);
        sViewsWithIds.put(R.id.llQuickRechargeCard, 31);
        sViewsWithIds.put(R.id.tvRechargePromoTag, 32);
        sViewsWithIds.put(R.id.tvMoreTiers, 33);
        sViewsWithIds.put(R.id.pbTiersLoading, 34);
        sViewsWithIds.put(R.id.llTiersContainer, 35);
        sViewsWithIds.put(R.id.llPayMethodRow, 36);
        sViewsWithIds.put(R.id.llPayWx, 37);
        sViewsWithIds.put(R.id.tvPayWxLabel, 38);
        sViewsWithIds.put(R.id.tvPayWxCheck, 39);
        sViewsWithIds.put(R.id.vPayMethodSpacer, 40);
        sViewsWithIds.put(R.id.llPayAli, 41);
        sViewsWithIds.put(R.id.tvPayAliLabel, 42);
        sViewsWithIds.put(R.id.tvPayAliCheck, 43);
        sViewsWithIds.put(R.id.llEvaluateContentLay, 44);
        sViewsWithIds.put(R.id.recyclerView, 45);
        sViewsWithIds.put(R.id.tvEvalAward, 46);
        sViewsWithIds.put(R.id.llBottomBar, 47);
        sViewsWithIds.put(R.id.llPrimaryCta, 48);
        sViewsWithIds.put(R.id.ivPrimaryCtaIcon, 49);
        sViewsWithIds.put(R.id.txToEvaluate, 50);
        sViewsWithIds.put(R.id.llSecondaryActions, 51);
        sViewsWithIds.put(R.id.btnChatPeer, 52);
        sViewsWithIds.put(R.id.vSecondarySpacer, 53);
        sViewsWithIds.put(R.id.btnDismissSecondary, 54);
    }

    public MainActRtcEvaluateLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 55 is one more than the highest slot index, 54, so every mapped view has a place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    public MainActRtcEvaluateLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // btnChatPeer is slot 52 and arrives first as a LinearLayout, while the root LinearLayout
        // from slot 0 is the twentieth argument. Each cast must match the view class in the
        // layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ProgressBar) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[53]
            );
        // the root view is held by the base binding
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so it can later be looked up from that view; the
        // root's old binding tag was already cleared on the line above.
        setRootTag(root);
        // Called last, after all fields are set, so the rebind it queues runs against a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; the field starts with all bits set and is
                // narrowed here to this single bit.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the writers use, so the reader sees the latest flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored; the call reports true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so there is nothing to observe and no
        // change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no expressions to apply;
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
