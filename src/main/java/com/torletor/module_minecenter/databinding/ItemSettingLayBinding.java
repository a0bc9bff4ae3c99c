/*
 * Abstract binding for the item_setting_lay layout, holding final references to fifteen of its
 * views: the root ConstraintLayout, a frame container, a SwitchEx toggle, two ImageViews, three
 * LinearLayouts, three plain Views and four TextViews. The constructor only stores the views a
 * subclass hands it, in parameter order, so swapping two arguments of the same type would wire the
 * wrong view without any error. Static inflate builds a new view tree from the layout and bind
 * wraps one already inflated; the overloads without a component use DataBindingUtil's default
 * component.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;
import com.torvavio.lib_middle.widge.SwitchEx;

public abstract class ItemSettingLayBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final SwitchEx switchView;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView remarkText;
    public final TextView extraText;

    /**
     * localFieldCount is the number of observed fields the base class tracks; the concrete
     * subclass passes 0.
     */
    public ItemSettingLayBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            FrameLayout frameContainer,
            SwitchEx switchView,
            ImageView iconStart,
            ImageView iconEnd,
            LinearLayout rowFirst,
            LinearLayout rowSecond,
            LinearLayout rowThird,
            View dividerTop,
            View dividerMiddle,
            View dividerBottom,
            TextView titleText,
            TextView subtitleText,
            TextView remarkText,
            TextView extraText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.switchView = switchView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.remarkText = remarkText;
        this.extraText = extraText;
    }

    /**
     * Passing the parent lets layout params be resolved against it, while attachToRoot false
     * leaves adding the view to the caller.
     */
    public static ItemSettingLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.item_setting_lay, root, attachToRoot, component);
    }

    public static ItemSettingLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingLayBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent and attachToRoot false: the root gets no parent layout params and is not
        // attached anywhere.
        return inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.item_setting_lay, null, false, component);
    }

    public static ItemSettingLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingLayBinding bind(View view, Object component) {
        // Passes item_setting_lay so the library creates this layout's binding for the view, which
        // the cast then narrows.
        return (ItemSettingLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.item_setting_lay);
    }
}
