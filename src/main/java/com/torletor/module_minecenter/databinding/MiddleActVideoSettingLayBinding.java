/*
 * Abstract binding for the middle_act_video_setting_lay layout, keeping final references to one
 * plain View, two LinearLayouts and four TextViews passed in by a subclass. Static inflate creates
 * a new view tree from that layout, either under a given parent or detached, and bind wraps a view
 * already inflated from it; each overload without a component argument forwards DataBindingUtil's
 * default component to the deprecated overload that takes one.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class MiddleActVideoSettingLayBinding extends ViewDataBinding {
    public final View dividerView;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;

    /**
     * Only stores the views in parameter order; the four labels share the TextView type, so the
     * caller's argument order alone decides which view each label field refers to.
     */
    public MiddleActVideoSettingLayBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            View dividerView,
            LinearLayout leftRow,
            LinearLayout rightRow,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * attachToRoot true adds the new root to the given parent; false only uses the parent for
     * layout params.
     */
    public static MiddleActVideoSettingLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MiddleActVideoSettingLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.middle_act_video_setting_lay, root, attachToRoot, component);
    }

    public static MiddleActVideoSettingLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MiddleActVideoSettingLayBinding inflate(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.middle_act_video_setting_lay, null, false, component);
    }

    public static MiddleActVideoSettingLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MiddleActVideoSettingLayBinding bind(View view, Object component) {
        // The layout id tells the library which binding to create for the view; the result is then
        // narrowed to this type.
        return (MiddleActVideoSettingLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.middle_act_video_setting_lay);
    }
}
