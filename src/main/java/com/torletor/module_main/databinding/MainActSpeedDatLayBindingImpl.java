/*
 * Binds the speed-dating match screen. The id table maps 41 views to slots 1 through 41,
 * mapBindings fills a 42-slot array with the ConstraintLayout root at slot 0, and the constructor
 * casts each slot and passes it on in the base constructor's parameter order. Custom widgets such
 * as an SVGAImageView and a RadarView are only located and cast here; this class configures none
 * of them. With no variables, the rebind cycle is a single dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActSpeedDatLayBindingImpl extends MainActSpeedDatLayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are assigned by the order of these puts, not by id name. A repeated id would
        // overwrite its earlier entry in this table and leave that earlier slot unfilled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_exit_match, 3);
        sViewsWithIds.put(R.id.ll_top_right, 4);
        sViewsWithIds.put(R.id.iv_music_switch, 5);
        sViewsWithIds.put(R.id.ll_match_rule, 6);
        sViewsWithIds.put(R.id.tv_rule_icon, 7);
        sViewsWithIds.put(R.id.ll_match_status, 8);
        sViewsWithIds.put(R.id.tv_match_title, 9);
        sViewsWithIds.put(R.id.tv_match_subtitle, 10);
        sViewsWithIds.put(R.id.svga_match_animation, 11);
        sViewsWithIds.put(R.id.ll_bottom_info, 12);
        sViewsWithIds.put(R.id.tv_encounter_title, 13);
        sViewsWithIds.put(R.id.tv_encounter_stats, 14);
        sViewsWithIds.put(R.id.tv_encounter_success, 15);
        sViewsWithIds.put(R.id.fl_timer_row, 16);
        sViewsWithIds.put(R.id.tv_timer, 17);
        sViewsWithIds.put(R.id.fl_free_trial, 18);
        sViewsWithIds.put(R.id.iv_free_trial_bg, 19);
        sViewsWithIds.put(R.id.tv_free_trial, 20);
        sViewsWithIds.put(R.id.ll_video_chat_price, 21);
        sViewsWithIds.put(R.id.tv_chat_price, 22);
        sViewsWithIds.put(R.id.radar_view, 23);
        sViewsWithIds.put(R.id.rlSpeedLay, 24);
        sViewsWithIds.put(R.id.civSpeedHead, 25);
        sViewsWithIds.put(R.id.ivCallLogo, 26);
        sViewsWithIds.put(R.id.conHeadLay, 27);
        // The seven avatar heads take consecutive slots 28 through 34, and the constructor passes
        // them first and in the same order.
        sViewsWithIds.put(R.id.civHead1, 28);
        sViewsWithIds.put(R.id.civHead2, 29);
        sViewsWithIds.put(R.id.civHead3, 30);
        sViewsWithIds.put(R.id.civHead4, 31);
        sViewsWithIds.put(R.id.civHead5, 32);
        sViewsWithIds.put(R.id.civHead6, 33);
        sViewsWithIds.put(R.id.civHead7, 34);
        sViewsWithIds.put(R.id.tv_who_number, 35);
        sViewsWithIds.put(R.id.tvMatchingStatus, 36);
        sViewsWithIds.put(R.id.tvStartMatch, 37);
        sViewsWithIds.put(R.id.llMatchTip, 38);
        sViewsWithIds.put(R.id.tvMatchTipTitle, 39);
        sViewsWithIds.put(R.id.tvMatchTipLine1, 40);
        sViewsWithIds.put(R.id.tvMatchTipLine2, 41);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainActSpeedDatLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 42 is one more than the highest slot index, 41.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public MainActSpeedDatLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base constructor's, not slot order. The seven heads from slots
        // 28-34 come first, followed by civSpeedHead from slot 25, and tv_who_number from slot 35
        // is passed last. A view whose layout class does not match its cast here fails with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[28]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[29]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[30]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[31]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[32]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[33]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[34]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (com.torvavio.lib_middle.widge.RadarView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[35]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once the root is located; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last so the queued rebind runs after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit replaces the all-ones starting value; nonzero means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Keeps nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is touched here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
