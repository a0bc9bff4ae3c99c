/*
 * Holds final references to the views of the layout named by
 * MinecenterResourceIdsMain.layoutWallet, including a Banner with a CircleIndicator, a
 * RecyclerView and an AppCompatCheckBox. The static inflate and bind overloads are the ways to get
 * an instance. Each non-deprecated overload adds DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated one. Those deprecated overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with layoutWallet. UserActWalletLayBindingImpl locates the views and passes
 * them in one constructor call, after which no field changes.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Abstract; instances come from the data binding library through the static methods or from
 * UserActWalletLayBindingImpl directly.
 */
public abstract class UserActWalletLayBinding extends ViewDataBinding {
    /**
     * Filled from binding slot 0, the first view mapBindings records. Because of that, the
     * subclass needs no separate root field and clears this view's tag.
     */
    @NonNull
    public final FrameLayout frameBanner;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final ConstraintLayout layoutCard;
    @NonNull
    public final CircleIndicator indicatorCircle;
    @NonNull
    public final LinearLayout layoutHeader;
    /**
     * Banner and CircleIndicator are library widget types; this class only stores references to
     * them and configures neither.
     */
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final ImageView imageArrowRight;
    @NonNull
    public final ImageView imageCoin;
    @NonNull
    public final ImageView imageIcon1;
    @NonNull
    public final ImageView imageIcon2;
    @NonNull
    public final ImageView imageIcon3;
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
    /**
     * The numbering does not follow slot order: layoutItem1 comes from slot 11 and layoutItem10
     * from slot 1. A new item must be placed by constructor position, not by its number.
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
    public final LinearLayout layoutItem10;
    @NonNull
    public final ConstraintLayout layoutBalance;
    @NonNull
    public final ConstraintLayout layoutRecharge;
    /**
     * Taken from slot 21; the constructor stores only the reference, so any adapter must be set by
     * the caller.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Declared last but passed first to the constructor, from slot 33.
     */
    @NonNull
    public final AppCompatCheckBox checkBoxAgree;

    /**
     * Parameter order differs from field order, starting with checkBoxAgree and ending with
     * indicatorCircle. UserActWalletLayBindingImpl casts its arguments in exactly this order.
     * _localFieldCount goes to ViewDataBinding, and the subclass passes 0.
     */
    public UserActWalletLayBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, AppCompatCheckBox checkBoxAgree,
                                      LinearLayout layoutHeader, ConstraintLayout layoutCard,
                                      ImageView imageIcon1, ImageView imageIcon2,
                                      ImageView imageIcon3, ConstraintLayout layoutBalance,
                                      ImageView imageCoin, ConstraintLayout layoutRecharge,
                                      ImageView imageArrowRight, LinearLayout layoutItem1,
                                      LinearLayout layoutItem2, LinearLayout layoutItem3,
                                      LinearLayout layoutItem4, LinearLayout layoutItem5,
                                      LinearLayout layoutItem6, LinearLayout layoutItem7,
                                      LinearLayout layoutItem8, LinearLayout layoutItem9,
                                      LinearLayout layoutItem10, FrameLayout frameBanner,
                                      ConstraintLayout layoutRoot, TextView textValue1,
                                      TextView textValue2, TextView textValue3,
                                      TextView textValue4, TextView textValue5,
                                      TextView textValue6, TextView textValue7,
                                      TextView textValue8, TextView textValue9,
                                      TextView textValue10, TextView textValue11,
                                      RecyclerView recyclerView, Banner bannerView,
                                      CircleIndicator indicatorCircle) {
        // Must come first in Java, so ViewDataBinding is fully set up before any view field is
        // written.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the same-named parameter. Eleven TextView and ten LinearLayout
        // parameters sit side by side, so a swapped pair would compile and bind the wrong views.
        this.checkBoxAgree = checkBoxAgree;
        this.layoutHeader = layoutHeader;
        this.layoutCard = layoutCard;
        this.imageIcon1 = imageIcon1;
        this.imageIcon2 = imageIcon2;
        this.imageIcon3 = imageIcon3;
        this.layoutBalance = layoutBalance;
        this.imageCoin = imageCoin;
        this.layoutRecharge = layoutRecharge;
        this.imageArrowRight = imageArrowRight;
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.layoutItem3 = layoutItem3;
        this.layoutItem4 = layoutItem4;
        this.layoutItem5 = layoutItem5;
        this.layoutItem6 = layoutItem6;
        this.layoutItem7 = layoutItem7;
        this.layoutItem8 = layoutItem8;
        this.layoutItem9 = layoutItem9;
        this.layoutItem10 = layoutItem10;
        this.frameBanner = frameBanner;
        this.layoutRoot = layoutRoot;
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
        this.recyclerView = recyclerView;
        this.bannerView = bannerView;
        this.indicatorCircle = indicatorCircle;
    }

    /**
     * Goes through the two-argument overload with no parent and attachToRoot false, returning a
     * detached root that the caller must add to a container.
     */
    @NonNull
    public static UserActWalletLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Adds the default component. A non-null root provides layout params, and attachToRoot true
     * also adds the inflated view to it.
     */
    @NonNull
    public static UserActWalletLayBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, but the three-argument overload relies on it, so it must stay while that
     * overload exists.
     */
    @NonNull
    @Deprecated
    public static UserActWalletLayBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserActWalletLayBinding>inflateInternal(inflater, MinecenterResourceIdsMain.layoutWallet, root, attachToRoot, component);
    }

    /**
     * Inflates layoutWallet with a null parent and attachToRoot false; the one-argument overload
     * ends here.
     */
    @NonNull
    @Deprecated
    public static UserActWalletLayBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.<UserActWalletLayBinding>inflateInternal(inflater, MinecenterResourceIdsMain.layoutWallet, null, false, component);
    }

    public static UserActWalletLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActWalletLayBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        // The cast narrows the general binding type and throws ClassCastException if the view's
        // binding is of another class.
        return (UserActWalletLayBinding)bind(component, view, MinecenterResourceIdsMain.layoutWallet);
    }
}
