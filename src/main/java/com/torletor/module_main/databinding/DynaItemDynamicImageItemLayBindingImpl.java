/*
 * Concrete binding for the feed item layout. The constructor that takes a root walks the view tree
 * once with mapBindings into a 38-slot array, the next constructor casts each slot to its declared
 * type and passes them up, and a bind pass is then scheduled. The layout binds no variables and
 * observes no fields, so the only state is a dirty-flag long. invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it, each under a lock on this instance.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Slot 0 is the root; the 37 views with ids take slots 1 to 37. The layout has no
 * variables, so nothing is ever rebound.
 */
public class DynaItemDynamicImageItemLayBindingImpl extends DynaItemDynamicImageItemLayBinding {

    /**
     * Null because no included layout needs a binding of its own; mapBindings accepts that.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the array index that mapBindings writes the view to. It must match the
        // index the constructor casts for the same field, or the fields receive the wrong views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.common_cancel_tv, 2);
        sViewsWithIds.put(R.id.common_confirm_tv, 3);
        sViewsWithIds.put(R.id.contentText, 4);
        sViewsWithIds.put(R.id.flVideoContainer, 5);
        sViewsWithIds.put(R.id.imgMoreRecyclerView, 6);
        sViewsWithIds.put(R.id.imgSingleRecyclerView, 7);
        sViewsWithIds.put(R.id.ivChatDs, 8);
        sViewsWithIds.put(R.id.ivFmImg, 9);
        sViewsWithIds.put(R.id.ivIpIcon, 10);
        sViewsWithIds.put(R.id.ivLikeIcon, 11);
        sViewsWithIds.put(R.id.ivLoadingIcon, 12);
        sViewsWithIds.put(R.id.ivMore, 13);
        sViewsWithIds.put(R.id.ivMoreDots, 14);
        sViewsWithIds.put(R.id.ivPlayIcon, 15);
        sViewsWithIds.put(R.id.ivRenameIcon, 16);
        sViewsWithIds.put(R.id.ivSexIcon, 17);
        sViewsWithIds.put(R.id.ivSmIcon, 18);
        sViewsWithIds.put(R.id.ivUOnline, 19);
        sViewsWithIds.put(R.id.llAuditMore, 20);
        sViewsWithIds.put(R.id.llBottomAction, 21);
        sViewsWithIds.put(R.id.llChatLay, 22);
        sViewsWithIds.put(R.id.llLikeLay, 23);
        sViewsWithIds.put(R.id.llNewsLay, 24);
        sViewsWithIds.put(R.id.nameText, 25);
        sViewsWithIds.put(R.id.openUpText, 26);
        sViewsWithIds.put(R.id.rlImageLay, 27);
        sViewsWithIds.put(R.id.tvAuditStatus, 28);
        sViewsWithIds.put(R.id.tvChatDs, 29);
        sViewsWithIds.put(R.id.tvCity, 30);
        sViewsWithIds.put(R.id.tvCommentNum, 31);
        sViewsWithIds.put(R.id.tvFullText, 32);
        sViewsWithIds.put(R.id.tvGender, 33);
        sViewsWithIds.put(R.id.tvLikeNum, 34);
        sViewsWithIds.put(R.id.tvReport, 35);
        sViewsWithIds.put(R.id.tvTime, 36);
        sViewsWithIds.put(R.id.videoView, 37);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Initialised to -1 so all bits are set and hasPendingBindings reports true from construction
     * onward.
     */
    public long mDirtyFlags = -1;

    public DynaItemDynamicImageItemLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one root slot plus the 37 ids above. Adding an id to the map without raising this
        // number makes the walk write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public DynaItemDynamicImageItemLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts to plain View succeed for any element, but the narrower casts throw
        // ClassCastException at inflation if the type of a layout element changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[37]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found the root by a layout marker in its plain tag, which is cleared here.
        // setRootTag then stores this binding under its own key on the root so
        // DataBindingUtil.getBinding can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is this binding's only flag, and any non-zero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        // Leaves scheduling to the base class, which runs executeBindings later rather than inside
        // this call.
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
        // Accepts any id and keeps nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so the pass only clears the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
}
