/*
 * Holds final references to the views of the layout named by
 * MinecenterResourceIdsMain.layoutVipCenter. Its static methods obtain them either by inflating
 * that layout or by attaching to a view already inflated from it. Each non-deprecated overload
 * supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. Only those
 * deprecated overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind, and every
 * such call passes the same layout id. The class is abstract:
 * UserActVipCenterMianmianLayBindingImpl finds the views and hands them to the constructor, which
 * stores each one exactly once.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain;

/**
 * Abstract, so the static methods below never construct it directly; the object they return is the
 * concrete binding the data binding library creates for layoutVipCenter.
 */
public abstract class UserActVipCenterMianmianLayBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final ImageView imageBackground;
    @NonNull
    public final ConstraintLayout layoutBanner;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final ImageView imageCrown;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageView imageLevel;
    @NonNull
    public final ImageView imageMedal;
    @NonNull
    public final LinearLayout layoutRights;
    /**
     * layoutItem1 to layoutItem9 are not numbered in binding-slot order.
     * UserActVipCenterMianmianLayBindingImpl passes slot 16 as layoutItem1, slot 11 as layoutItem2
     * and slot 1 as layoutItem8.
     */
    @NonNull
    public final LinearLayout layoutItem1;
    @NonNull
    public final LinearLayout layoutItem2;
    @NonNull
    public final LinearLayout layoutItem3;
    @NonNull
    public final LinearLayout layoutItem4;
    @NonNull
    public final LinearLayout layoutItem5;
    @NonNull
    public final LinearLayout layoutItem6;
    @NonNull
    public final LinearLayout layoutItem7;
    @NonNull
    public final LinearLayout layoutItem8;
    @NonNull
    public final LinearLayout layoutItem9;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final HorizontalScrollView horizontalScroll;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final RecyclerView recyclerList;
    /**
     * textValue1 comes from slot 27 and textValue2 from slot 26. Renumbering these fields
     * therefore means reordering the subclass's constructor arguments as well.
     */
    @NonNull
    public final TextView textValue1;
    @NonNull
    public final TextView textValue2;
    @NonNull
    public final TextView textValue3;
    @NonNull
    public final TextView textValue4;
    @NonNull
    public final TextView textValue5;
    @NonNull
    public final TextView textValue6;
    @NonNull
    public final TextView textValue7;
    @NonNull
    public final TextView textValue8;
    @NonNull
    public final TextView textValue9;
    @NonNull
    public final TextView textValue10;
    @NonNull
    public final TextView textValue11;
    @NonNull
    public final TextView textValue12;
    @NonNull
    public final TextView textValue13;
    @NonNull
    public final TextView textValue14;
    @NonNull
    public final TextView textValue15;
    @NonNull
    public final TextView textValue16;
    /**
     * Last constructor parameter; the subclass fills it from binding slot 21.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters arrive in a different order from the field declarations, with avatarView first
     * and viewPager last. The subclass's argument list must keep exactly this order.
     * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
     * passes 0.
     */
    public UserActVipCenterMianmianLayBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, CircleImageView avatarView,
                                                 ConstraintLayout layoutTop,
                                                 ConstraintLayout layoutBanner, FrameLayout containerFrame,
                                                 HorizontalScrollView horizontalScroll,
                                                 ImageView imageBadge, ImageView imageCrown,
                                                 TextView textTitle, ImageView imageLevel,
                                                 ImageView imageMedal, ImageView imageBackground,
                                                 LinearLayout layoutRights, LinearLayout layoutItem1,
                                                 LinearLayout layoutItem2, LinearLayout layoutItem3,
                                                 LinearLayout layoutItem4, LinearLayout layoutItem5,
                                                 LinearLayout layoutItem6, LinearLayout layoutItem7,
                                                 LinearLayout layoutItem8, LinearLayout layoutItem9,
                                                 NestedScrollView scrollContent, RecyclerView recyclerList,
                                                 TextView textValue1, TextView textValue2,
                                                 TextView textValue3, TextView textValue4,
                                                 TextView textValue5, TextView textValue6,
                                                 TextView textValue7, TextView textValue8,
                                                 TextView textValue9, TextView textValue10,
                                                 TextView textValue11, TextView textValue12,
                                                 TextView textValue13, TextView textValue14,
                                                 TextView textValue15, TextView textValue16,
                                                 ViewPager2 viewPager) {
        // Java requires the super call first. The view fields are assigned only after it returns,
        // so ViewDataBinding's constructor would see them unset.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter of the same name. Many parameters share a type, so
        // swapping two ImageView or TextView arguments would still compile while binding the wrong
        // view.
        this.containerFrame = containerFrame;
        this.imageBackground = imageBackground;
        this.layoutBanner = layoutBanner;
        this.imageBadge = imageBadge;
        this.imageCrown = imageCrown;
        this.textTitle = textTitle;
        this.avatarView = avatarView;
        this.imageLevel = imageLevel;
        this.imageMedal = imageMedal;
        this.layoutRights = layoutRights;
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.layoutItem3 = layoutItem3;
        this.layoutItem4 = layoutItem4;
        this.layoutItem5 = layoutItem5;
        this.layoutItem6 = layoutItem6;
        this.layoutItem7 = layoutItem7;
        this.layoutItem8 = layoutItem8;
        this.layoutItem9 = layoutItem9;
        this.layoutTop = layoutTop;
        this.horizontalScroll = horizontalScroll;
        this.scrollContent = scrollContent;
        this.recyclerList = recyclerList;
        this.textValue1 = textValue1;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
        this.textValue4 = textValue4;
        this.textValue5 = textValue5;
        this.textValue6 = textValue6;
        this.textValue7 = textValue7;
        this.textValue8 = textValue8;
        this.textValue9 = textValue9;
        this.textValue10 = textValue10;
        this.textValue11 = textValue11;
        this.textValue12 = textValue12;
        this.textValue13 = textValue13;
        this.textValue14 = textValue14;
        this.textValue15 = textValue15;
        this.textValue16 = textValue16;
        this.viewPager = viewPager;
    }

    /**
     * Reaches inflateInternal through the two-argument overload with no parent and attachToRoot
     * false. The returned root is therefore detached, and the caller must add it to a hierarchy
     * itself.
     */
    @NonNull
    public static UserActVipCenterMianmianLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the default component. A non-null root supplies layout params for the inflated view;
     * with attachToRoot true, root also receives that view as a child.
     */
    @NonNull
    public static UserActVipCenterMianmianLayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet the three-argument overload depends on it, so removing it breaks a
     * non-deprecated path. component may be null.
     */
    @NonNull
    @Deprecated
    public static UserActVipCenterMianmianLayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserActVipCenterMianmianLayBinding>inflateInternal(inflater, MinecenterResourceIdsMain.layoutVipCenter, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with a null parent and attachToRoot false; the
     * one-argument inflate ends here.
     */
    @NonNull
    @Deprecated
    public static UserActVipCenterMianmianLayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        return ViewDataBinding.<UserActVipCenterMianmianLayBinding>inflateInternal(inflater, MinecenterResourceIdsMain.layoutVipCenter, null, false, component);
    }

    /**
     * For a view already inflated from layoutVipCenter, looks up or creates its binding using the
     * default component.
     */
    public static UserActVipCenterMianmianLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActVipCenterMianmianLayBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // ViewDataBinding.bind returns the general binding type, so the cast is needed. It throws
        // ClassCastException if the binding found for the view is of another class.
        return (UserActVipCenterMianmianLayBinding)bind(component, view, MinecenterResourceIdsMain.layoutVipCenter);
    }
}
