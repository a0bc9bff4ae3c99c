/*
 * Exposes typed references to the twenty-one views of the main_item_video_show_page layout: a
 * media3 PlayerView with a cover image, a bottom mask, an overlay with user info, a column of
 * actions and a call area. It also offers static factories that inflate that layout or bind to an
 * existing view of it. The overloads without a component pass DataBindingUtil's default component
 * on. Those that take one call inflateInternal or ViewDataBinding.bind with
 * R.layout.main_item_video_show_page. The concrete subclass supplies every view through the
 * constructor, and it keeps the root FrameLayout in a field of its own.
 */
package com.torletor.module_main.databinding;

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
import androidx.media3.ui.PlayerView;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

/**
 * Only the views given ids are listed here. The root FrameLayout is not among them and is held by
 * the subclass instead.
 */
public abstract class MainItemVideoShowPageBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clOverlay;
    @NonNull
    public final ImageView ivChatAction;
    @NonNull
    public final ImageView ivMuteAction;
    @NonNull
    public final CircleImageView ivUserAvatar;
    @NonNull
    public final ImageView ivVideoCover;
    @NonNull
    public final LinearLayout llChatAction;
    @NonNull
    public final LinearLayout llMuteAction;
    @NonNull
    public final LinearLayout llRightActions;
    @NonNull
    public final LinearLayout llUserInfoWrap;
    /**
     * Despite the ll prefix, this view is typed as a FrameLayout, and a LinearLayout cast would
     * fail.
     */
    @NonNull
    public final FrameLayout llVideoCall;
    @NonNull
    public final LinearLayout llVideoCallWrap;
    /**
     * A media3 PlayerView. Attaching a player to it is left to callers, since the binding sets
     * nothing on it.
     */
    @NonNull
    public final PlayerView pvVideoShow;
    @NonNull
    public final TextView tvCallPrice;
    @NonNull
    public final TextView tvCallTitle;
    @NonNull
    public final TextView tvChatAction;
    @NonNull
    public final TextView tvDiscountBadge;
    @NonNull
    public final TextView tvMuteAction;
    @NonNull
    public final TextView tvUserDetail;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserSignature;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewBottomMask;

    /**
     * Parameters are in alphabetical order of field name, which differs from the layout's slot
     * order. The subclass does the matching, so adding a view means changing both the parameter
     * list and that call.
     */
    public MainItemVideoShowPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clOverlay, ImageView ivChatAction, ImageView ivMuteAction, CircleImageView ivUserAvatar,
            ImageView ivVideoCover, LinearLayout llChatAction, LinearLayout llMuteAction, LinearLayout llRightActions,
            LinearLayout llUserInfoWrap, FrameLayout llVideoCall, LinearLayout llVideoCallWrap, PlayerView pvVideoShow,
            TextView tvCallPrice, TextView tvCallTitle, TextView tvChatAction, TextView tvDiscountBadge,
            TextView tvMuteAction, TextView tvUserDetail, TextView tvUserName, TextView tvUserSignature,
            View viewBottomMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clOverlay = clOverlay;
        this.ivChatAction = ivChatAction;
        this.ivMuteAction = ivMuteAction;
        this.ivUserAvatar = ivUserAvatar;
        this.ivVideoCover = ivVideoCover;
        this.llChatAction = llChatAction;
        this.llMuteAction = llMuteAction;
        this.llRightActions = llRightActions;
        this.llUserInfoWrap = llUserInfoWrap;
        this.llVideoCall = llVideoCall;
        this.llVideoCallWrap = llVideoCallWrap;
        this.pvVideoShow = pvVideoShow;
        this.tvCallPrice = tvCallPrice;
        this.tvCallTitle = tvCallTitle;
        this.tvChatAction = tvChatAction;
        this.tvDiscountBadge = tvDiscountBadge;
        this.tvMuteAction = tvMuteAction;
        this.tvUserDetail = tvUserDetail;
        this.tvUserName = tvUserName;
        this.tvUserSignature = tvUserSignature;
        this.viewBottomMask = viewBottomMask;
    }

    /**
     * Same as the two-argument overload with the default component.
     */
    @NonNull
    public static MainItemVideoShowPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemVideoShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainItemVideoShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning. With attachToRoot true, the
        // inflated root is added to root.
        return ViewDataBinding.<MainItemVideoShowPageBinding>inflateInternal(inflater, R.layout.main_item_video_show_page, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MainItemVideoShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<MainItemVideoShowPageBinding>inflateInternal(inflater, R.layout.main_item_video_show_page, null, false, component);
    }

    public static MainItemVideoShowPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainItemVideoShowPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding.bind builds. A view from another
        // layout fails the cast or yields a different binding.
        return (MainItemVideoShowPageBinding)bind(component, view, R.layout.main_item_video_show_page);
    }
}
