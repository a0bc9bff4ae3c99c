/*
 * Builds the concrete binding for this layout by finding its views once and handing them to the
 * parent binding class. The static id-to-slot table tells ViewDataBinding.mapBindings where to
 * store each view it finds by id. The two-argument constructor collects those views into a 42-slot
 * array, and the three-argument constructor casts each slot to its widget type and passes it up.
 * Nothing is bound to data, so the remaining methods only track whether a rebind is pending:
 * invalidateAll sets a flag and requests a rebind, and executeBindings clears that flag.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActDepositLayBindingImpl extends UserActDepositLayBinding {

    /**
     * Stays null, so mapBindings resolves no included sub-layouts for this binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are array indices. Ids cover slots 2 through 41, which
     * leaves out slots 0 and 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1L, with all bits set, so hasPendingBindings already reports true before the
     * constructor reaches invalidateAll. invalidateAll then narrows the value to the single bit
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // view id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id depositPanelOne is stored in bindings[2], which the next
        // constructor casts to ConstraintLayout and passes as the first view argument to the
        // parent.
        sViewsWithIds.put(MineCenterResources.Id.depositPanelOne, 2);
        sViewsWithIds.put(MineCenterResources.Id.depositIconOne, 3);
        sViewsWithIds.put(MineCenterResources.Id.depositRowOne, 4);
        sViewsWithIds.put(MineCenterResources.Id.depositTextOne, 5);
        sViewsWithIds.put(MineCenterResources.Id.depositTextTwo, 6);
        sViewsWithIds.put(MineCenterResources.Id.depositRowTwo, 7);
        sViewsWithIds.put(MineCenterResources.Id.depositTextThree, 8);
        sViewsWithIds.put(MineCenterResources.Id.depositRowThree, 9);
        sViewsWithIds.put(MineCenterResources.Id.depositTextFour, 10);
        sViewsWithIds.put(MineCenterResources.Id.depositRowFour, 11);
        sViewsWithIds.put(MineCenterResources.Id.depositTextFive, 12);
        sViewsWithIds.put(MineCenterResources.Id.recyclerView, 13);
        sViewsWithIds.put(MineCenterResources.Id.depositRowFive, 14);
        sViewsWithIds.put(MineCenterResources.Id.depositTextSix, 15);
        sViewsWithIds.put(MineCenterResources.Id.depositTextSeven, 16);
        sViewsWithIds.put(MineCenterResources.Id.depositPanelTwo, 17);
        sViewsWithIds.put(MineCenterResources.Id.depositRowSix, 18);
        sViewsWithIds.put(MineCenterResources.Id.depositIconTwo, 19);
        sViewsWithIds.put(MineCenterResources.Id.depositTextEight, 20);
        sViewsWithIds.put(MineCenterResources.Id.depositTextNine, 21);
        sViewsWithIds.put(MineCenterResources.Id.depositRowSeven, 22);
        sViewsWithIds.put(MineCenterResources.Id.depositTextTen, 23);
        sViewsWithIds.put(MineCenterResources.Id.depositIconThree, 24);
        sViewsWithIds.put(MineCenterResources.Id.depositRowEight, 25);
        sViewsWithIds.put(MineCenterResources.Id.depositPanelThree, 26);
        sViewsWithIds.put(MineCenterResources.Id.depositRowNine, 27);
        sViewsWithIds.put(MineCenterResources.Id.depositTextEleven, 28);
        sViewsWithIds.put(MineCenterResources.Id.depositRowTen, 29);
        sViewsWithIds.put(MineCenterResources.Id.depositTextTwelve, 30);
        sViewsWithIds.put(MineCenterResources.Id.depositIconFour, 31);
        sViewsWithIds.put(MineCenterResources.Id.depositRowEleven, 32);
        sViewsWithIds.put(MineCenterResources.Id.depositIconFive, 33);
        sViewsWithIds.put(MineCenterResources.Id.depositTextThirteen, 34);
        sViewsWithIds.put(MineCenterResources.Id.depositTextFourteen, 35);
        sViewsWithIds.put(MineCenterResources.Id.depositTextFifteen, 36);
        sViewsWithIds.put(MineCenterResources.Id.depositTextSixteen, 37);
        sViewsWithIds.put(MineCenterResources.Id.depositTextSeventeen, 38);
        sViewsWithIds.put(MineCenterResources.Id.depositRowTwelve, 39);
        sViewsWithIds.put(MineCenterResources.Id.depositTextEighteen, 40);
        sViewsWithIds.put(MineCenterResources.Id.depositTextNineteen, 41);
    }

    public UserActDepositLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 42 is one more than the highest mapped slot, 41, so every index fits. Slots 0
        // and 1 are not in the id map, so mapBindings fills them from the root and from view tags
        // instead.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    public UserActDepositLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bindings[2] goes first
        // and bindings[18] second. A view of another type in a slot throws ClassCastException
        // here. The local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[2]), ((android.widget.LinearLayout) bindings[18]), ((android.widget.LinearLayout) bindings[27]), ((android.widget.ImageView) bindings[3]), ((android.widget.ImageView) bindings[24]), ((android.widget.ImageView) bindings[31]), ((android.widget.ImageView) bindings[33]), ((android.widget.ImageView) bindings[19]), ((android.widget.LinearLayout) bindings[1]), ((android.widget.LinearLayout) bindings[22]), ((android.widget.LinearLayout) bindings[14]), ((android.widget.LinearLayout) bindings[7]), ((android.widget.LinearLayout) bindings[39]), ((android.widget.LinearLayout) bindings[9]), ((android.widget.LinearLayout) bindings[11]), ((android.widget.LinearLayout) bindings[4]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[26]), ((android.widget.LinearLayout) bindings[29]), ((androidx.recyclerview.widget.RecyclerView) bindings[13]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[17]), ((android.widget.LinearLayout) bindings[25]), ((android.widget.TextView) bindings[23]), ((android.widget.TextView) bindings[15]), ((android.widget.TextView) bindings[8]), ((android.widget.TextView) bindings[6]), ((android.widget.TextView) bindings[21]), ((android.widget.TextView) bindings[40]), ((android.widget.TextView) bindings[10]), ((android.widget.TextView) bindings[12]), ((android.widget.TextView) bindings[5]), ((android.widget.TextView) bindings[16]), ((android.widget.TextView) bindings[38]), ((android.widget.TextView) bindings[37]), ((android.widget.TextView) bindings[41]), ((android.widget.TextView) bindings[34]), ((android.widget.TextView) bindings[35]), ((android.widget.TextView) bindings[30]), ((android.widget.TextView) bindings[28]), ((android.widget.TextView) bindings[20]), ((android.widget.TextView) bindings[36]), ((android.widget.LinearLayout) bindings[32]));
        // Clears the tag on doIncumbent so the view keeps no binding tag once it has been mapped.
        this.doIncumbent.setTag(null);
        // Slot 0 holds the root ConstraintLayout. If it were null, setTag on the next line would
        // throw NullPointerException.
        this.mboundView0 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        // Records this binding on the root view's tag so it can later be looked up from the root.
        setRootTag(root);
        // Runs last so the rebind it requests comes after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the object lock that hasPendingBindings and executeBindings also
        // use, so a value set on one thread is seen by the others. requestRebind is called outside
        // the lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1L, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This class has no variable fields, so nothing is stored, yet every variable id is
        // reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no binding expressions to evaluate, a rebind only resets the flags to 0.
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
