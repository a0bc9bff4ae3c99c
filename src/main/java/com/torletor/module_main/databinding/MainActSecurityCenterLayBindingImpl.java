/*
 * Binds the security-center screen. The id table assigns 21 views to slots 1 through 21,
 * mapBindings fills a 22-slot array with the CoordinatorLayout root at slot 0, and the constructor
 * passes the remaining slots to the base binding in its parameter order. With no variables to
 * apply, the constructor's invalidateAll sets one dirty bit and queues a rebind, and
 * executeBindings only clears it.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActSecurityCenterLayBindingImpl extends MainActSecurityCenterLayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries for the phone, real-person and real-name rows come in groups of three at slots
        // 9-11, 12-14 and 15-17: a row container, its icon and its action text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvSecurityContent, 1);
        sViewsWithIds.put(R.id.tvBack, 2);
        sViewsWithIds.put(R.id.llCommunityConvention, 3);
        sViewsWithIds.put(R.id.llAntiFraudColumn, 4);
        sViewsWithIds.put(R.id.llCleanNetAction, 5);
        sViewsWithIds.put(R.id.llHelpCenter, 6);
        sViewsWithIds.put(R.id.llTeenMode, 7);
        sViewsWithIds.put(R.id.llReportRecord, 8);
        sViewsWithIds.put(R.id.llPhoneAuth, 9);
        sViewsWithIds.put(R.id.ivPhoneAuthIcon, 10);
        sViewsWithIds.put(R.id.tvPhoneAuthAction, 11);
        sViewsWithIds.put(R.id.llRealPersonAuth, 12);
        sViewsWithIds.put(R.id.ivRealPersonAuthIcon, 13);
        sViewsWithIds.put(R.id.tvRealPersonAuthAction, 14);
        sViewsWithIds.put(R.id.llRealNameAuth, 15);
        sViewsWithIds.put(R.id.ivRealNameAuthIcon, 16);
        sViewsWithIds.put(R.id.tvRealNameAuthAction, 17);
        sViewsWithIds.put(R.id.llPaidNotice, 18);
        sViewsWithIds.put(R.id.llChildProtectNotice, 19);
        sViewsWithIds.put(R.id.llCompanionNotice, 20);
        sViewsWithIds.put(R.id.llAudioVideoNotice, 21);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public MainActSecurityCenterLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is one more than the highest slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public MainActSecurityCenterLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three icons come first, from slots 10, 16 and 13, so their argument order (phone,
        // real-name, real-person) differs from slot order. The three action texts close the list
        // in the same pattern, from slots 11, 17 and 14. The back control at slot 2 is cast to
        // FrameLayout, so its layout element must be a FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's binding tag once the root has been found; setRootTag then stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to one bit; a nonzero value means a rebind
                // is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Keeps nothing and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no change is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
