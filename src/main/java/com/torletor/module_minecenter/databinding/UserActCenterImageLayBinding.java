/*
 * Declares the typed handle for the image layout: one public final field per view with an id, each
 * set once in the constructor from views its subclass pulls out of the inflated tree. The static
 * inflateLayout overloads inflate R.layout.user_act_center_image_lay and return the binding made
 * for it, while bindView attaches a binding to a view that is already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the ones that take
 * one, so every path ends in inflateInternal or bind with the same layout id. No variables are
 * declared here, so callers set view state through the fields directly.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.R;

/**
 * Abstract because finding views and running bindings sit in the subclass; outside code holds this
 * type, which is what the factory methods return.
 */
public abstract class UserActCenterImageLayBinding extends ViewDataBinding {
    /**
     * The fields are final and assigned only in the constructor, so they point at the views of one
     * inflated tree for the life of the binding; a re-inflated layout needs a new binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;
    @NonNull
    public final android.widget.FrameLayout frameOne;
    @NonNull
    public final android.widget.FrameLayout frameThree;
    @NonNull
    public final android.widget.FrameLayout frameTwo;
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final android.widget.ImageView imageClose;
    @NonNull
    public final android.widget.ImageView imageLeft;
    @Nullable
    public final android.view.View footerDivider;
    @NonNull
    public final com.github.chrisbanes.photoview.PhotoView photoView;
    @NonNull
    public final android.widget.ImageView imageRight;
    @NonNull
    public final android.widget.ImageView imageCenter;
    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView avatar;
    @NonNull
    public final android.widget.LinearLayout panelFive;
    @NonNull
    public final android.widget.LinearLayout panelFour;
    @NonNull
    public final android.widget.LinearLayout panelNine;
    @NonNull
    public final android.widget.LinearLayout panelOne;
    @NonNull
    public final android.widget.LinearLayout panelSeven;
    @NonNull
    public final android.widget.LinearLayout panelEight;
    @NonNull
    public final android.widget.LinearLayout panelSix;
    @NonNull
    public final android.widget.LinearLayout panelThree;
    @NonNull
    public final android.widget.LinearLayout panelTwo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topConstraint;
    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView textTwo;
    @NonNull
    public final android.widget.TextView textNine;
    @NonNull
    public final android.widget.TextView textEight;
    @NonNull
    public final android.widget.TextView textThree;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView textEleven;
    @NonNull
    public final android.widget.TextView textFive;
    @NonNull
    public final android.widget.TextView textFour;
    @NonNull
    public final android.widget.TextView textTen;
    @NonNull
    public final android.widget.TextView textSeven;
    @NonNull
    public final android.widget.TextView textSix;
    /**
     * Like footerDivider this may be null, so every access needs a guard.
     */
    @Nullable
    public final android.view.View shadowView;
    /**
     * A widget from this module rather than a framework pager; its type here must match the cast
     * the subclass applies to the same view.
     */
    @NonNull
    public final com.torletor.module_minecenter.widget.PhotoSafeViewPager photoPager;
    @NonNull
    public final android.view.View divider;


    /**
     * The parameter order is a contract with the subclass, which passes the mapped views by
     * position; swapping two parameters of the same type, such as two TextViews, would still
     * compile but wire the wrong views to the fields.
     */
    public UserActCenterImageLayBinding(Object _bindingComponent, View _root, int _localFieldCount
         , androidx.constraintlayout.widget.Barrier barrier
         , androidx.constraintlayout.widget.ConstraintLayout bottomBar
         , androidx.constraintlayout.widget.ConstraintLayout constraintContainer
         , android.widget.FrameLayout frameOne
         , android.widget.FrameLayout frameThree
         , android.widget.FrameLayout frameTwo
         , android.widget.ImageView imageBack
         , android.widget.ImageView imageClose
         , android.widget.ImageView imageLeft
         , android.view.View footerDivider
         , com.github.chrisbanes.photoview.PhotoView photoView
         , android.widget.ImageView imageRight
         , android.widget.ImageView imageCenter
         , com.torletor.lib_common.commonui.widget.custom.CircleImageView avatar
         , android.widget.LinearLayout panelFive
         , android.widget.LinearLayout panelFour
         , android.widget.LinearLayout panelNine
         , android.widget.LinearLayout panelOne
         , android.widget.LinearLayout panelSeven
         , android.widget.LinearLayout panelEight
         , android.widget.LinearLayout panelSix
         , android.widget.LinearLayout panelThree
         , android.widget.LinearLayout panelTwo
         , androidx.constraintlayout.widget.ConstraintLayout topConstraint
         , android.widget.TextView textOne
         , android.widget.ImageView iconView
         , android.widget.TextView textTwo
         , android.widget.TextView textNine
         , android.widget.TextView textEight
         , android.widget.TextView textThree
         , android.widget.TextView titleText
         , android.widget.TextView textEleven
         , android.widget.TextView textFive
         , android.widget.TextView textFour
         , android.widget.TextView textTen
         , android.widget.TextView textSeven
         , android.widget.TextView textSix
         , android.view.View shadowView
         , com.torletor.module_minecenter.widget.PhotoSafeViewPager photoPager
         , android.view.View divider
        ) {
        // The parent is set up first, so the binding component, root and local field count are in
        // place before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.bottomBar = bottomBar;
        this.constraintContainer = constraintContainer;
        this.frameOne = frameOne;
        this.frameThree = frameThree;
        this.frameTwo = frameTwo;
        this.imageBack = imageBack;
        this.imageClose = imageClose;
        this.imageLeft = imageLeft;
        this.footerDivider = footerDivider;
        this.photoView = photoView;
        this.imageRight = imageRight;
        this.imageCenter = imageCenter;
        this.avatar = avatar;
        this.panelFive = panelFive;
        this.panelFour = panelFour;
        this.panelNine = panelNine;
        this.panelOne = panelOne;
        this.panelSeven = panelSeven;
        this.panelEight = panelEight;
        this.panelSix = panelSix;
        this.panelThree = panelThree;
        this.panelTwo = panelTwo;
        this.topConstraint = topConstraint;
        this.textOne = textOne;
        this.iconView = iconView;
        this.textTwo = textTwo;
        this.textNine = textNine;
        this.textEight = textEight;
        this.textThree = textThree;
        this.titleText = titleText;
        this.textEleven = textEleven;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textTen = textTen;
        this.textSeven = textSeven;
        this.textSix = textSix;
        this.shadowView = shadowView;
        this.photoPager = photoPager;
        this.divider = divider;
    }



    /**
     * Uses the default component; if root is given, it supplies the layout params for the new
     * view, and attachToRoot decides whether the view is also added to it.
     */
    @NonNull
    public static UserActCenterImageLayBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, for callers that add the view to a parent
     * themselves.
     */
    @NonNull
    public static UserActCenterImageLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflation path ends here or in the overload below; the cast assumes that the binding
     * made for this layout id extends this class.
     */
    @NonNull
    @Deprecated
    public static UserActCenterImageLayBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (UserActCenterImageLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_act_center_image_lay, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the overload above, with no parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static UserActCenterImageLayBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (UserActCenterImageLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_act_center_image_lay, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated; the view is expected to be the root of this layout,
     * since bind looks the binding up by this layout id.
     */
    public static UserActCenterImageLayBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every overload that takes a component is marked deprecated, and each overload without one
     * supplies the default component and delegates to it.
     */
    @Deprecated
    public static UserActCenterImageLayBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (UserActCenterImageLayBinding)bind(bindingComponent, view, R.layout.user_act_center_image_lay);
    }


}
