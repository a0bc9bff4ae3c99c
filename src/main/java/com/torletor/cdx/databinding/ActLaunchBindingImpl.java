/*
 * Concrete act_launch binding. The constructor finds the root FrameLayout and two ViewStubs in an
 * inflated view, wraps each stub in a ViewStubProxy linked back to this binding, then marks itself
 * dirty so a first rebind is requested. The layout has no variables or observed fields, so a
 * binding pass only clears dirtyFlags and then runs pending bindings in whichever stub layouts are
 * inflated. invalidateAll, hasPendingBindings and executeBindings all read and write dirtyFlags
 * under the instance lock.
 */
package com.torletor.cdx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.torletor.cdx.R;

public class ActLaunchBindingImpl extends ActLaunchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slot 0 is the root, imageStub takes slot 1
        // and videoStub takes slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageStub, 1);
        sViewsWithIds.put(R.id.videoStub, 2);
    }

    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public long dirtyFlags = -1L;

    public ActLaunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array size: one slot for the root plus the two stubs keyed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActLaunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        // Linking the proxy to this binding lets a binding created when the stub inflates be tied
        // to this one.
        this.imageStub.setContainingBinding(this);

        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings reads to identify the layout, before
        // setRootTag attaches this binding to the root.
        this.rootFrame.setTag(null);
        this.videoStub.setContainingBinding(this);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so a first pass runs even though nothing has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so an uninflated stub is skipped,
        // while an inflated one has its pending bindings run now as part of this pass.
        if (imageStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(imageStub.getBinding());
        }
        if (videoStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(videoStub.getBinding());
        }
    }
}
