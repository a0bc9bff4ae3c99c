/*
 * Holds typed references to six views of the main_item_task_center_lay_female layout, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The overloads that take no component fetch DataBindingUtil's default component and pass it to
 * the overload that does take one. Those overloads call inflateInternal, or ViewDataBinding.bind,
 * with this layout's resource id. The concrete subclass fills the final view fields through the
 * constructor, so the views can be read as soon as a factory returns.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainItemTaskCenterLayFemaleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvButtonView;
    @NonNull
    public final TextView tvTaskDesc;
    @NonNull
    public final TextView tvTaskName;
    @NonNull
    public final TextView tvTaskReward;

    /**
     * Each view argument arrives already cast from the mapped bindings array and is stored once in
     * a final field. _localFieldCount is the number of observed fields, and the subclass passes 0.
     */
    public MainItemTaskCenterLayFemaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llContent, ConstraintLayout rootLayout, TextView tvButtonView, TextView tvTaskDesc,
            TextView tvTaskName, TextView tvTaskReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.rootLayout = rootLayout;
        this.tvButtonView = tvButtonView;
        this.tvTaskDesc = tvTaskDesc;
        this.tvTaskName = tvTaskName;
        this.tvTaskReward = tvTaskReward;
    }

    /**
     * Same as calling the two-argument overload with DataBindingUtil.getDefaultComponent() as the
     * component.
     */
    @NonNull
    public static MainItemTaskCenterLayFemaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemTaskCenterLayFemaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Follows LayoutInflater's rules: with root null and attachToRoot false, the inflated root is
     * returned unattached. With a parent and true, the inflated root is added to that parent.
     */
    @NonNull
    @Deprecated
    public static MainItemTaskCenterLayFemaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainItemTaskCenterLayFemaleBinding>inflateInternal(inflater, R.layout.main_item_task_center_lay_female, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MainItemTaskCenterLayFemaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates without a parent, so the inflated root gets no layout params from a
        // container.
        return ViewDataBinding.<MainItemTaskCenterLayFemaleBinding>inflateInternal(inflater, R.layout.main_item_task_center_lay_female, null, false, component);
    }

    public static MainItemTaskCenterLayFemaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id chooses which binding ViewDataBinding.bind builds, and the result is cast to
     * this type. The view must therefore come from main_item_task_center_lay_female.
     */
    @Deprecated
    public static MainItemTaskCenterLayFemaleBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainItemTaskCenterLayFemaleBinding)bind(component, view, R.layout.main_item_task_center_lay_female);
    }
}
