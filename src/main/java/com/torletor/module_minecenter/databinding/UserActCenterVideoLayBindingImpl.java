/*
 * Builds the concrete binding for the user_act_center_video layout. A static table gives each view
 * with an id a slot number. The first constructor has ViewDataBinding.mapBindings walk the
 * inflated tree into an array with that many slots, and the second constructor casts each slot to
 * the field type the parent class expects. The layout has no variables, so the rebind cycle only
 * toggles a dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActCenterVideoLayBindingImpl extends UserActCenterVideoLayBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array. No id uses index 0, which the constructor
     * reads as the root, so the ids run from 1 to 42. For example, tc_view is stored under 2,
     * mapBindings puts that view at bindings[2], and the constructor passes bindings[2] as the
     * SafeVideoView argument.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MineCenterResources.id.constraint_layout, 1);
        sViewsWithIds.put(MineCenterResources.id.tc_view, 2);
        sViewsWithIds.put(MineCenterResources.id.img_tall, 3);
        sViewsWithIds.put(MineCenterResources.id.ll2_bright_window, 4);
        sViewsWithIds.put(MineCenterResources.id.img_poster, 5);
        sViewsWithIds.put(MineCenterResources.id.campaign_win_times, 6);
        sViewsWithIds.put(MineCenterResources.id.info_layout, 7);
        sViewsWithIds.put(MineCenterResources.id.frame_layout, 8);
        sViewsWithIds.put(MineCenterResources.id.iv_two_window, 9);
        sViewsWithIds.put(MineCenterResources.id.ll2, 10);
        sViewsWithIds.put(MineCenterResources.id.img_check, 11);
        sViewsWithIds.put(MineCenterResources.id.make_villain, 12);
        sViewsWithIds.put(MineCenterResources.id.fight_a_genre, 13);
        sViewsWithIds.put(MineCenterResources.id.content_layout, 14);
        sViewsWithIds.put(MineCenterResources.id.bottom_container, 15);
        sViewsWithIds.put(MineCenterResources.id.iv_icon, 16);
        sViewsWithIds.put(MineCenterResources.id.line_view, 17);
        sViewsWithIds.put(MineCenterResources.id.ll_detail, 18);
        sViewsWithIds.put(MineCenterResources.id.image_container, 19);
        sViewsWithIds.put(MineCenterResources.id.head_image, 20);
        sViewsWithIds.put(MineCenterResources.id.do_incumbent, 21);
        sViewsWithIds.put(MineCenterResources.id.is_vip, 22);
        sViewsWithIds.put(MineCenterResources.id.ju_incumbent, 23);
        sViewsWithIds.put(MineCenterResources.id.buy_price, 24);
        sViewsWithIds.put(MineCenterResources.id.at_information, 25);
        sViewsWithIds.put(MineCenterResources.id.id_lawyer, 26);
        sViewsWithIds.put(MineCenterResources.id.make_a_give, 27);
        sViewsWithIds.put(MineCenterResources.id.barrier, 28);
        sViewsWithIds.put(MineCenterResources.id.hv_with, 29);
        sViewsWithIds.put(MineCenterResources.id.ll4, 30);
        sViewsWithIds.put(MineCenterResources.id.do_terminator, 31);
        sViewsWithIds.put(MineCenterResources.id.ll1, 32);
        sViewsWithIds.put(MineCenterResources.id.img_yellow, 33);
        sViewsWithIds.put(MineCenterResources.id.ic_message, 34);
        sViewsWithIds.put(MineCenterResources.id.ll_center, 35);
        sViewsWithIds.put(MineCenterResources.id.tv_quarantee_window, 36);
        sViewsWithIds.put(MineCenterResources.id.ju_grasping, 37);
        sViewsWithIds.put(MineCenterResources.id.at_terminator, 38);
        sViewsWithIds.put(MineCenterResources.id.fight_distant, 39);
        sViewsWithIds.put(MineCenterResources.id.make_roadway, 40);
        sViewsWithIds.put(MineCenterResources.id.tv_uid, 41);
        sViewsWithIds.put(MineCenterResources.id.ll4_activity_distant, 42);
    }

    public UserActCenterVideoLayBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size is 43: slot 0 plus the 42 entries in the id table. A smaller count would
        // make mapBindings write the highest slots past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    public UserActCenterVideoLayBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. Each
        // argument is cast from a fixed slot, so the slot number here must equal the one
        // registered for that id above. A mismatch gives a view to the wrong field or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[33]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[6]
            , (com.torletor.lib_common.commonui.widget.SafeVideoView) bindings[2]
            );
        // this.root is the slot-0 field, and its tag is cleared. setRootTag then receives the
        // constructor's root parameter and stores this binding on that view, so later lookups on
        // it find the binding.
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. Field initializers have already run at this point, so
        // this replaces the all-ones starting value of the dirty flag with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the instance lock, so a rebind request and
        // executeBindings do not race on it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; the layout declares no variables to receive
        // a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending state. There are no bound expressions, so no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
