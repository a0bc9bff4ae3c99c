/*
 * Fills the fields of the story player binding from main_act_story_meeting_player_lay. The
 * two-argument constructor runs mapBindings over the root once, placing each view with an id at
 * the slot sViewsWithIds assigns. It then casts slots 1 to 32 to the field types and keeps slot 0,
 * a FrameLayout, itself. The remaining methods keep ViewDataBinding's invalidate, check and
 * execute cycle, guarded by this object's lock, though executeBindings has no views to update.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Slot 0 is the root; the 32 views with ids take slots 1 to 32. The layout has no
 * variables, so nothing is ever rebound.
 */
public class MainActStoryMeetingPlayerLayBindingImpl extends MainActStoryMeetingPlayerLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the argument positions in the constructor below. For
        // example, R.id.A maps to 2, so bindings[2] is cast to SeekBar and becomes field A.
        sViewsWithIds.put(R.id.x, 1);
        sViewsWithIds.put(R.id.A, 2);
        sViewsWithIds.put(R.id.B, 3);
        sViewsWithIds.put(R.id.C, 4);
        sViewsWithIds.put(R.id.D, 5);
        sViewsWithIds.put(R.id.E, 6);
        sViewsWithIds.put(R.id.F, 7);
        sViewsWithIds.put(R.id.H, 8);
        sViewsWithIds.put(R.id.I, 9);
        sViewsWithIds.put(R.id.J, 10);
        sViewsWithIds.put(R.id.K, 11);
        sViewsWithIds.put(R.id.L, 12);
        sViewsWithIds.put(R.id.b, 13);
        sViewsWithIds.put(R.id.c, 14);
        sViewsWithIds.put(R.id.d, 15);
        sViewsWithIds.put(R.id.f, 16);
        sViewsWithIds.put(R.id.g, 17);
        sViewsWithIds.put(R.id.h, 18);
        sViewsWithIds.put(R.id.i, 19);
        sViewsWithIds.put(R.id.j, 20);
        sViewsWithIds.put(R.id.k, 21);
        sViewsWithIds.put(R.id.l, 22);
        sViewsWithIds.put(R.id.m, 23);
        sViewsWithIds.put(R.id.n, 24);
        sViewsWithIds.put(R.id.o, 25);
        sViewsWithIds.put(R.id.p, 26);
        sViewsWithIds.put(R.id.q, 27);
        sViewsWithIds.put(R.id.s, 28);
        sViewsWithIds.put(R.id.t, 29);
        sViewsWithIds.put(R.id.u, 30);
        sViewsWithIds.put(R.id.v, 31);
        sViewsWithIds.put(R.id.w, 32);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set at first. invalidateAll sets the flag to 1 and executeBindings sets it to
     * 0, so hasPendingBindings is true from construction until the first pass runs.
     */
    public long mDirtyFlags = -1;

    public MainActStoryMeetingPlayerLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the root plus the 32 mapped ids, so no slot in sViewsWithIds may exceed 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public MainActStoryMeetingPlayerLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the layout observes no objects, so no listener slots are created.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            );
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the marker tag the layout put on its root. setRootTag then stores this binding
        // on root, so a later bind finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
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
            // Read under the same lock as the writes, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
