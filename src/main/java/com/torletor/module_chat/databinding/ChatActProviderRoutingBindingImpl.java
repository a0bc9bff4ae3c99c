/*
 * Concrete binding for the provider routing layout: it maps the view tree into a 6-slot array,
 * passes the typed views to the base class and keeps the root FrameLayout itself. It has no
 * binding expressions, so invalidateAll only sets bit 0x2 and requests a rebind, and
 * executeBindings just clears the mask.
 */
package com.torletor.module_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.torletor.module_chat.ChatResources;

import unnamed.BR;

public class ChatActProviderRoutingBindingImpl extends ChatActProviderRoutingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 5; slot 0 is the root and has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ChatResources.ChatIds.routing_container, 1);
        sViewsWithIds.put(ChatResources.ChatIds.loading_bar, 2);
        sViewsWithIds.put(ChatResources.ChatIds.message_text, 3);
        sViewsWithIds.put(ChatResources.ChatIds.confirm_button, 4);
        sViewsWithIds.put(ChatResources.ChatIds.icon_view, 5);
    }

    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ChatActProviderRoutingBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public ChatActProviderRoutingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 5, keyed by icon_view, becomes closeButton; slot 4 becomes confirmButton.
        super(component, root, 0, (Button) bindings[4], (ImageButton) bindings[5],
                (ProgressBar) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3]);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        // Stores this binding on the root so that later lookups by view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, because invalidateAll leaves 0x2
            // set.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // A value that is not a ViewModel throws ClassCastException; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read, because no view depends on them.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
