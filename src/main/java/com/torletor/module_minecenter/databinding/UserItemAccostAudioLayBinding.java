/*
 * Declares the abstract binding type for the layout resource user_item_accost_audio_lay. It holds
 * ten final view references: three image views, a linear layout, a Lottie animation view and five
 * text views, all assigned once by the constructor. The public inflate and bind methods supply
 * DataBindingUtil's default component and forward to the deprecated variants, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and cast the result
 * to this type.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemAccostAudioLayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView avatarIcon;

    @NonNull
    public final LinearLayout audioContainer;

    /**
     * This is a LottieAnimationView from the airbnb Lottie library. Nothing in this class starts
     * or loads an animation on it.
     */
    @NonNull
    public final LottieAnimationView audioWave;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView actionText;

    /**
     * Views are matched to fields by position only. For example, the three ImageView parameters
     * come first, so passing them in a different order would compile but swap leftIcon, rightIcon
     * and avatarIcon.
     */
    public UserItemAccostAudioLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon, ImageView rightIcon, ImageView avatarIcon, LinearLayout audioContainer
        , LottieAnimationView audioWave, TextView nameText, TextView durationText, TextView contentText
        , TextView timeText, TextView actionText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.leftIcon = leftIcon;
            this.rightIcon = rightIcon;
            this.avatarIcon = avatarIcon;
            this.audioContainer = audioContainer;
            this.audioWave = audioWave;
            this.nameText = nameText;
            this.durationText = durationText;
            this.contentText = contentText;
            this.timeText = timeText;
            this.actionText = actionText;
        }

    /**
     * If root is non-null it provides layout params, and the inflated view is added to it only
     * when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static UserItemAccostAudioLayBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserItemAccostAudioLayBinding>inflateInternal(inflater,
        MineCenterResources.layout.user_item_accost_audio_lay, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserItemAccostAudioLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Inflates with no parent, so no layout params are applied until the view is added
        // somewhere.
        return ViewDataBinding.<UserItemAccostAudioLayBinding>inflateInternal(inflater,
        MineCenterResources.layout.user_item_accost_audio_lay, null, false, component);
    }

    @NonNull
    @Deprecated
    public static UserItemAccostAudioLayBinding bindWithComponent(@NonNull View view,
                                                         @Nullable Object component) {
        // The view must already be the root of user_item_accost_audio_lay for the cast to this
        // type to hold.
        return (UserItemAccostAudioLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.layout.user_item_accost_audio_lay);
    }

    @NonNull
    public static UserItemAccostAudioLayBinding inflate(@NonNull LayoutInflater inflater) {
        // The component passed is whatever DataBindingUtil currently holds as the default, which
        // is null unless one has been set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemAccostAudioLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
            attachToRoot) {
        // For list items, a parent with attachToRoot false gives the row its parent's layout
        // params without adding it to the parent.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemAccostAudioLayBinding bind(@NonNull View view) {
        // This binds a view inflated elsewhere and fetches the default component on each call.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
