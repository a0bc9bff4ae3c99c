/*
 * Gives typed access to a layout with a FrameLayout, a LinearLayout, three TextViews and a divider
 * held as a plain View. Static factories inflate the layout or bind a view already inflated from
 * it. The overloads without a component pass the default component to the ones that take it, and
 * those hand this layout's id to ViewDataBinding. UserActAccostRecordLayBindingImpl looks up the
 * views and passes them to the constructor, which stores each once in a final field.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Abstract; callers use the fields and factories, and the subclass supplies the views.
 */
public abstract class UserActAccostRecordLayBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Typed as View, so any view kind in the layout can fill this field.
     */
    @NonNull
    public final View divider;

    /**
     * The constructor order differs from the lookup slots. For example, frameLayout comes first
     * here but is read from bindings[7] by the subclass.
     */
    public UserActAccostRecordLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout frameLayout, LinearLayout firstLayout,
                                         TextView firstText, TextView secondText, TextView thirdText,
                                         View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.divider = divider;
    }

    @NonNull
    public static UserActAccostRecordLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Fills in DataBindingUtil.getDefaultComponent(), which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccostRecordLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        // Inflates under root and returns the binding for the new root; with attachToRoot false,
        // the view is not added to root.
        return ViewDataBinding.<UserActAccostRecordLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_record_lay, root, attachToRoot, component);
    }

    @NonNull
    public static UserActAccostRecordLayBinding inflate(@NonNull LayoutInflater inflater) {
        // This variant has no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccostRecordLayBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // No parent: the view is detached and has no container layout parameters.
        return ViewDataBinding.<UserActAccostRecordLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_record_lay, null, false, component);
    }

    public static UserActAccostRecordLayBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActAccostRecordLayBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base helper's ViewDataBinding result to this type.
        return (UserActAccostRecordLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_record_lay);
    }
}
