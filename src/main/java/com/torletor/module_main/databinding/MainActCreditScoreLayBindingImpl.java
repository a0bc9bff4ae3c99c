/*
 * Fills the main_act_credit_score_lay binding from a 5-slot array: viewIdMap numbers the four
 * child ids 1 to 4, and slot 0, the FrameLayout root, is kept as rootLayout. invalidateAll marks
 * mDirtyFlags 0x1 and requests a rebind, and hasPendingBindings reports nonzero flags.
 * executeBindings sets them back to 0 without touching any view.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import com.torletor.module_main.R;

public class MainActCreditScoreLayBindingImpl extends MainActCreditScoreLayBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final android.util.SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new android.util.SparseIntArray();
        // scrollContent takes slot 1 and ivBack slot 2, the reverse of the superclass parameter
        // order.
        viewIdMap.put(R.id.scrollContent, 1);
        viewIdMap.put(R.id.ivBack, 2);
        viewIdMap.put(R.id.tvCreditScore, 3);
        viewIdMap.put(R.id.tvRules, 4);
    }
    public final android.widget.FrameLayout rootLayout;

    public MainActCreditScoreLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    public MainActCreditScoreLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // So slot 2 is passed first as ivBack and slot 1 second as scrollContent, and
        // tvCreditScore and tvRules follow from slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and drops the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
