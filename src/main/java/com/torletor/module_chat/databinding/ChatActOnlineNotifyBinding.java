/*
 * Typed view holder for the chat_act_online_notify layout: it holds final references to nine of
 * its views and a bindable ViewModel slot, and offers static inflate and bind factories that all
 * end in ViewDataBinding.inflateInternal or the inherited bind, called with this layout's resource
 * id. Factories without a component argument read DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Apart from having no time text view, the fields and the
 * constructor have the same shape as the group greeting records binding.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_chat.ChatResources;

public abstract class ChatActOnlineNotifyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RecyclerView recordList;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    @Bindable
    public ViewModel viewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topDivider;

    /**
     * A subclass must pass the views in this parameter order, which differs from the field order.
     * Nothing is checked, so two TextViews passed in swapped positions land in each other's
     * fields.
     */
    public ChatActOnlineNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View topDivider, View bottomDivider, ImageView avatarImage, RecyclerView recordList,
            ConstraintLayout rootLayout, Guideline guideline, TextView titleText, LinearLayout emptyLayout,
            TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.avatarImage = avatarImage;
        this.recordList = recordList;
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
        this.contentText = contentText;
    }

    @Deprecated
    @NonNull
    public static ChatActOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation: the parent is null and attachToRoot is false.
        return ViewDataBinding.inflateInternal(inflater, ChatResources.ResourceIdsBlockOne.chat_act_online_notify,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static ChatActOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, ChatResources.ResourceIdsBlockOne.chat_act_online_notify,
                root, attachToRoot, component);
    }

    @NonNull
    public static ChatActOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component, possibly null, and delegates to the deprecated overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatActOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatActOnlineNotifyBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatActOnlineNotifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited three-argument bind takes the component, the view and the layout id in
        // that order; its result is cast to this type.
        return (ChatActOnlineNotifyBinding) bind(component, view,
                ChatResources.ResourceIdsBlockOne.chat_act_online_notify);
    }

    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }
}
