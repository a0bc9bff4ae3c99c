/*
 * Binding of the dialog_report_lay layout. It has no variables or expressions: it finds the views by id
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
 * Maps 14 ids to slots 1 to 14 and forwards the views to the base class in that order.
 */
public class DialogReportLayBindingImpl extends DialogReportLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root, so the ids start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots follow DialogReportLayBinding's parameter order, so clReportSheet at slot 1
        // lands in b, and tvReportTitle at slot 14 lands in p.
        sViewsWithIds.put(R.id.clReportSheet, 1);
        sViewsWithIds.put(R.id.etReportDesc, 2);
        sViewsWithIds.put(R.id.flReportClose, 3);
        sViewsWithIds.put(R.id.rvReportImages, 4);
        sViewsWithIds.put(R.id.llCancel, 5);
        sViewsWithIds.put(R.id.llConfirm, 6);
        sViewsWithIds.put(R.id.vReportDescAnchor, 7);
        sViewsWithIds.put(R.id.llReportBottomBar, 8);
        sViewsWithIds.put(R.id.nsvReportContent, 9);
        sViewsWithIds.put(R.id.rvReportReasons, 10);
        sViewsWithIds.put(R.id.tvReportDescCount, 11);
        sViewsWithIds.put(R.id.tvReportImageCount, 12);
        sViewsWithIds.put(R.id.tvReportSubmit, 13);
        sViewsWithIds.put(R.id.tvReportTitle, 14);
    }

    @NonNull
    public final View mboundView0;

    public DialogReportLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 sizes the array as the root slot plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public DialogReportLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Each cast must match that slot's view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 holds the root view.
        this.mboundView0 = (View) bindings[0];
        // Clears the root's layout tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        // Ties this binding to root so the library can find it from the view.
        setRootTag(root);
        // Marks the binding dirty for one pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Leaves the timing of executeBindings to the library.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id and value are ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work is resetting the flags so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
