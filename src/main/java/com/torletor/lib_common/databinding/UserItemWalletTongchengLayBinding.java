/*
 * Declares the view references of the Tongcheng wallet item layout, along with static factories
 * that either inflate that layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.user_item_wallet_tongcheng_lay. The
 * subclass constructor supplies the views, and because the fields are final they are set once and
 * never change for the binding's lifetime.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class UserItemWalletTongchengLayBinding extends ViewDataBinding {

    public final ConstraintLayout conWalletItem;

    public final ImageView ivTongchengCheck;

    public final ImageView ivTongchengCoinIcon;

    public final LinearLayout llTongchengCoinRow;

    /**
     * The layout root; UserItemWalletTongchengLayBindingImpl passes the view from binding slot 0
     * here.
     */
    public final FrameLayout rootFrame;

    public final TextView tvPrice;

    public final TextView tvTongchengBonus;

    public final TextView tvTongchengCoinNum;

    public final TextView tvTongchengRechargeTag;

    /**
     * Parameters run in a fixed order that every subclass call must follow. Swapping two TextViews
     * or two ImageViews would still compile, but the fields would point at the wrong views.
     */
    public UserItemWalletTongchengLayBinding(Object _bindingComponent, View _root, int _localFieldCount
         , ConstraintLayout conWalletItem
         , FrameLayout rootFrame
         , ImageView ivTongchengCheck
         , ImageView ivTongchengCoinIcon
         , LinearLayout llTongchengCoinRow
         , TextView tvPrice
         , TextView tvTongchengBonus
         , TextView tvTongchengCoinNum
         , TextView tvTongchengRechargeTag
    ) {
        // The local field count from the subclass tells the base class how many observable fields
        // to track; UserItemWalletTongchengLayBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.conWalletItem = conWalletItem;
        this.rootFrame = rootFrame;
        this.ivTongchengCheck = ivTongchengCheck;
        this.ivTongchengCoinIcon = ivTongchengCoinIcon;
        this.llTongchengCoinRow = llTongchengCoinRow;
        this.tvPrice = tvPrice;
        this.tvTongchengBonus = tvTongchengBonus;
        this.tvTongchengCoinNum = tvTongchengCoinNum;
        this.tvTongchengRechargeTag = tvTongchengRechargeTag;
    }
    @NonNull
    public static UserItemWalletTongchengLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil and no parent, so the inflated view is
        // not attached to any ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserItemWalletTongchengLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout params and the caller must add the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserItemWalletTongchengLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both overloads that take a component inflate the same layout resource; the cast depends
        // on that resource producing this binding type.
        return (UserItemWalletTongchengLayBinding)ViewDataBinding.<UserItemWalletTongchengLayBinding>inflateInternal(inflater, R.layout.user_item_wallet_tongcheng_lay, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static UserItemWalletTongchengLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (UserItemWalletTongchengLayBinding)ViewDataBinding.<UserItemWalletTongchengLayBinding>inflateInternal(inflater, R.layout.user_item_wallet_tongcheng_lay, null, false, component);
    }
    /**
     * Wraps a view that was inflated elsewhere from this layout, using the default component.
     */
    public static UserItemWalletTongchengLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserItemWalletTongchengLayBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserItemWalletTongchengLayBinding)bind(component, view, R.layout.user_item_wallet_tongcheng_lay);
    }
}
