/*
 * Declares the typed view fields of a scrolling layout and the static entry points that inflate or
 * bind it. Beyond the fields it shares with the first form, it adds a selectable option row with
 * image, title, description, a select image and a divider. It also adds a status text, two item
 * images and a third hint text. Every factory resolves to ViewDataBinding.inflateInternal or bind
 * with the layout id user_act_real_name_tencent_v2_lay. The overloads without a component argument
 * use DataBindingUtil.getDefaultComponent(). A concrete subclass resolves the twenty-two views and
 * passes them to the constructor, which only stores them.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActRealNameTencentV2LayBinding extends ViewDataBinding {
    public final LinearLayout optionLayout;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View dividerView;
    public final TextView statusText;
    public final TextView noticeText;
    public final TextView titleText;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout contentLayout;
    public final ImageView selectImage;
    public final ImageView firstActionImage;
    public final ImageView secondActionImage;
    public final ImageView firstItemImage;
    public final ImageView secondItemImage;
    public final ImageView optionImage;
    public final LinearLayout actionLayout;
    public final LinearLayout formLayout;
    public final NestedScrollView scrollView;
    public final TextView optionTitleText;
    public final TextView optionDescText;
    public final TextView bottomText;
    public final TextView thirdHintText;
    public final TextView secondHintText;
    public final TextView firstHintText;
    /**
     * Twenty-two views arrive in this fixed order, grouped by type and not by layout position. The
     * subclass maps each parameter to a bindings-array slot, so adding, removing or reordering a
     * parameter needs the matching edit to its argument list.
     */
    public UserActRealNameTencentV2LayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout optionLayout
        , View dividerView
        , TextView statusText
        , TextView noticeText
        , TextView titleText
        , ConstraintLayout bottomLayout
        , LinearLayout contentLayout
        , ImageView selectImage
        , ImageView firstActionImage
        , ImageView secondActionImage
        , ImageView firstItemImage
        , ImageView secondItemImage
        , ImageView optionImage
        , LinearLayout actionLayout
        , LinearLayout formLayout
        , NestedScrollView scrollView
        , TextView optionTitleText
        , TextView optionDescText
        , TextView bottomText
        , TextView thirdHintText
        , TextView secondHintText
        , TextView firstHintText
    ) {
        // Runs before any view field is assigned, as Java requires of a superclass constructor
        // call.
        super(_bindingComponent, _root, _localFieldCount);
        this.optionLayout = optionLayout;
        this.dividerView = dividerView;
        this.statusText = statusText;
        this.noticeText = noticeText;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.selectImage = selectImage;
        this.firstActionImage = firstActionImage;
        this.secondActionImage = secondActionImage;
        this.firstItemImage = firstItemImage;
        this.secondItemImage = secondItemImage;
        this.optionImage = optionImage;
        this.actionLayout = actionLayout;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.optionTitleText = optionTitleText;
        this.optionDescText = optionDescText;
        this.bottomText = bottomText;
        this.thirdHintText = thirdHintText;
        this.secondHintText = secondHintText;
        this.firstHintText = firstHintText;
    }
    /**
     * Goes through inflateDetachedView with the default component, so the returned root has no
     * parent and must be added by the caller.
     */
    public static UserActRealNameTencentV2LayBinding inflateView(LayoutInflater inflater) {
        return inflateDetachedView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the root joins parent during inflation; with false, parent only
     * supplies layout parameters.
     */
    public static UserActRealNameTencentV2LayBinding inflateViewWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        UserActRealNameTencentV2LayBinding inflateViewWithComponent = inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        return inflateViewWithComponent;
    }

    /**
     * The component-free inflateViewWithParent delegates here.
     */
    @Deprecated
    public static UserActRealNameTencentV2LayBinding inflateViewWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (UserActRealNameTencentV2LayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.layout.user_act_real_name_tencent_v2_lay, parent, attachToParent, component);
    }

    /**
     * Passes null and false to inflateInternal, which is what detaches the result from any parent.
     */
    @Deprecated
    public static UserActRealNameTencentV2LayBinding inflateDetachedView(LayoutInflater inflater, Object component) {
        return (UserActRealNameTencentV2LayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.layout.user_act_real_name_tencent_v2_lay, null, false, component);
    }

    /**
     * Binds a view that already exists; the view is expected to be the root of the layout whose id
     * is passed to bind.
     */
    public static UserActRealNameTencentV2LayBinding bindView(View view) {
        UserActRealNameTencentV2LayBinding bindViewWithComponent = bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());

        return bindViewWithComponent;
    }


    /**
     * Both bindView paths end here, and the result of bind is cast to this type.
     */
    @Deprecated
    public static UserActRealNameTencentV2LayBinding bindViewWithComponent(View view, Object component) {
        return (UserActRealNameTencentV2LayBinding) bind(component, view, MineCenterResources.layout.user_act_real_name_tencent_v2_lay);
    }


}
