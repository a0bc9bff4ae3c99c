/*
 * Builds the concrete level page binding by finding each view of an inflated hierarchy and passing
 * them to UserActLevelLayBinding. The static viewIdIndexes table maps view ids to slots of a
 * 14-entry array filled by mapBindings. Slot 0 is the root ConstraintLayout, and every slot is
 * cast to the type the base constructor expects. The remaining overrides only track whether a
 * rebind is pending through mDirtyFlags.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.NoScrollViewPager;
import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * 等级页 ViewBinding 实现类。
 */
public class UserActLevelLayBindingImpl extends UserActLevelLayBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 13 are keyed by view id; slot 0 is not listed because it holds the root.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Starts at -1L with all bits set; the constructor's invalidateAll narrows it to 1L.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdIndexes.put(MineCenterResources.Id.idContentArea, 1);
        viewIdIndexes.put(MineCenterResources.Id.idIconImage, 2);
        viewIdIndexes.put(MineCenterResources.Id.idDetailText, 3);
        viewIdIndexes.put(MineCenterResources.Id.idLevelFrame, 4);
        viewIdIndexes.put(MineCenterResources.Id.idBadgeImage, 5);
        viewIdIndexes.put(MineCenterResources.Id.idProgressLayout, 6);
        viewIdIndexes.put(MineCenterResources.Id.idTabLayout, 7);
        viewIdIndexes.put(MineCenterResources.Id.idSubtitleText, 8);
        viewIdIndexes.put(MineCenterResources.Id.idFooterView, 9);
        viewIdIndexes.put(MineCenterResources.Id.idRankLayout, 10);
        viewIdIndexes.put(MineCenterResources.Id.idLevelTitleText, 11);
        viewIdIndexes.put(MineCenterResources.Id.idDividerLine, 12);
        viewIdIndexes.put(MineCenterResources.Id.idViewPager, 13);
    }

    public UserActLevelLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the hierarchy once and returns one entry per slot, 0 through 13; a
        // view that is not found leaves its slot null, and that null is passed on into the field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdIndexes));
    }

    public UserActLevelLayBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow base constructor order, not slot order: idLevelFrame, the first
        // parameter, takes bindings[4] because its id is put at slot 4.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[4],
                (ImageView) bindings[2],
                (ImageView) bindings[5],
                (SafeAreaLinearLayout) bindings[1],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[7],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (TextView) bindings[3],
                (NoScrollViewPager) bindings[13],
                (View) bindings[12],
                (View) bindings[9]
        );
        // The root's tag is cleared, then setRootTag records this binding on root so it can later
        // be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1L and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock covers only the flag write; requestRebind runs after it is released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * With zero observed local fields nothing reports changes, so this never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing; any variable id returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only clears the dirty flag, which makes hasPendingBindings false; no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
