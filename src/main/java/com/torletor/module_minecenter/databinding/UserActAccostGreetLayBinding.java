/*
 * Gives typed access to a layout holding an EditText, two LinearLayouts, a RecyclerView and four
 * TextViews. Static factories inflate the layout or bind a view already inflated from it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * component variants, which pass this layout's id to ViewDataBinding.
 * UserActAccostGreetLayBindingImpl resolves the views and calls the constructor, which stores each
 * one once in a final field.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Abstract so that callers see only the fields and factories; UserActAccostGreetLayBindingImpl
 * does the lookup and the rebind bookkeeping.
 */
public abstract class UserActAccostGreetLayBinding extends ViewDataBinding {
    /**
     * The fields are final and set only in the constructor.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    /**
     * The parameter order differs from the lookup slots. For example, editText comes first here
     * but is read from bindings[4] by the subclass, so a reordering must be matched there.
     */
    public UserActAccostGreetLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        EditText editText, LinearLayout firstLayout,
                                        RecyclerView recyclerView, LinearLayout secondLayout,
                                        TextView secondText, TextView thirdText, TextView firstText,
                                        TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.firstLayout = firstLayout;
        this.recyclerView = recyclerView;
        this.secondLayout = secondLayout;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstText = firstText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static UserActAccostGreetLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Fills in the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccostGreetLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates under root and returns the binding for the new root view; with
        // attachToRoot false, the view is not added to root.
        return ViewDataBinding.<UserActAccostGreetLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_greet_lay, root, attachToRoot, component);
    }

    @NonNull
    public static UserActAccostGreetLayBinding inflate(@NonNull LayoutInflater inflater) {
        // This variant has no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccostGreetLayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // No parent: the view is detached and has no layout parameters from a container until the
        // caller adds it.
        return ViewDataBinding.<UserActAccostGreetLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_greet_lay, null, false, component);
    }

    public static UserActAccostGreetLayBinding bind(@NonNull View view) {
        // Binds an existing view instead of inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActAccostGreetLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base helper's ViewDataBinding result to this type.
        return (UserActAccostGreetLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_greet_lay);
    }
}
