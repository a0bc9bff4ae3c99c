/*
 * Declares the typed view fields of a scrolling form layout and the static entry points that
 * inflate it or bind an existing view to it. The view fields are a notice text, an input field,
 * hint texts, a bottom bar and two action images. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the layout id user_act_real_name_tencent_lay. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). A concrete
 * subclass resolves the views and passes them to the constructor, which stores them once the base
 * class has taken the root and the local field count.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActRealNameTencentLayBinding extends ViewDataBinding {
    public final TextView noticeText;
    public final TextView titleText;
    public final ConstraintLayout bottomLayout;
    public final EditText inputEdit;
    public final LinearLayout contentLayout;
    public final ImageView headImage;
    public final ImageView firstActionImage;
    public final ImageView secondActionImage;
    public final LinearLayout actionLayout;
    public final LinearLayout formLayout;
    public final NestedScrollView scrollView;
    public final TextView bottomText;
    public final TextView secondHintText;
    public final TextView firstHintText;
    /**
     * The views must arrive in exactly this parameter order, which is not their order in the
     * layout. The subclass picks each one from a bindings-array index, so reordering these
     * parameters needs the same change to its argument list.
     */
    public UserActRealNameTencentLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView noticeText
        , TextView titleText
        , ConstraintLayout bottomLayout
        , EditText inputEdit
        , LinearLayout contentLayout
        , ImageView headImage
        , ImageView firstActionImage
        , ImageView secondActionImage
        , LinearLayout actionLayout
        , LinearLayout formLayout
        , NestedScrollView scrollView
        , TextView bottomText
        , TextView secondHintText
        , TextView firstHintText
    ) {
        // The base class must be initialised first, so the view fields are assigned only after
        // this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeText = noticeText;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.inputEdit = inputEdit;
        this.contentLayout = contentLayout;
        this.headImage = headImage;
        this.firstActionImage = firstActionImage;
        this.secondActionImage = secondActionImage;
        this.actionLayout = actionLayout;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.bottomText = bottomText;
        this.secondHintText = secondHintText;
        this.firstHintText = firstHintText;
    }
    /**
     * Goes through inflateDetachedView, which passes a null parent and attachToParent false, so
     * the returned root has no parent until the caller adds one.
     */
    public static UserActRealNameTencentLayBinding inflateView(LayoutInflater inflater) {
        return inflateDetachedView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the inflated root is added to parent during inflation; with false,
     * parent only supplies layout parameters.
     */
    public static UserActRealNameTencentLayBinding inflateViewWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        UserActRealNameTencentLayBinding inflateViewWithComponent = inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        return inflateViewWithComponent;
    }

    /**
     * The component-free inflateViewWithParent delegates here with the default component.
     */
    @Deprecated
    public static UserActRealNameTencentLayBinding inflateViewWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (UserActRealNameTencentLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.layout.user_act_real_name_tencent_lay, parent, attachToParent, component);
    }

    @Deprecated
    public static UserActRealNameTencentLayBinding inflateDetachedView(LayoutInflater inflater, Object component) {
        return (UserActRealNameTencentLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.layout.user_act_real_name_tencent_lay, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one; bind receives this
     * layout's id, so the view is expected to be the root of that same layout.
     */
    public static UserActRealNameTencentLayBinding bindView(View view) {
        UserActRealNameTencentLayBinding bindViewWithComponent = bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());

        return bindViewWithComponent;
    }


    /**
     * Both bindView paths end here; the result of bind is cast to this type.
     */
    @Deprecated
    public static UserActRealNameTencentLayBinding bindViewWithComponent(View view, Object component) {
        return (UserActRealNameTencentLayBinding) bind(component, view, MineCenterResources.layout.user_act_real_name_tencent_lay);
    }


}
