/*
 * Typed view holder for the chat_act_group_greeting_records layout: it keeps final references to
 * ten of the layout's views and a bindable ViewModel slot, and exposes static inflate and bind
 * factories. Every factory ends in ViewDataBinding.inflateInternal or the inherited bind, called
 * with this layout's resource id, and returns the result as this abstract type. The overloads
 * without a component argument take it from DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads, which make the real calls. Subclasses store the model through
 * setViewModel, and getViewModel reads the same field back.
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

public abstract class ChatActGroupGreetingRecordsBinding extends ViewDataBinding {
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
     * Starts null and changes only through a subclass's setViewModel.
     */
    @Bindable
    public ViewModel viewModel;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topDivider;

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass the views in exactly this order; each one is stored as given. _localFieldCount, the
     * number of observed fields, goes straight to ViewDataBinding.
     */
    public ChatActGroupGreetingRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View topDivider, View bottomDivider, ImageView avatarImage, RecyclerView recordList,
            ConstraintLayout rootLayout, Guideline guideline, TextView titleText, LinearLayout emptyLayout,
            TextView contentText, TextView timeText) {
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
        this.timeText = timeText;
    }

    @Deprecated
    @NonNull
    public static ChatActGroupGreetingRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root comes back detached.
        return ViewDataBinding.inflateInternal(inflater,
                ChatResources.ResourceIdsBlockOne.chat_act_group_greeting_records, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ChatActGroupGreetingRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                ChatResources.ResourceIdsBlockOne.chat_act_group_greeting_records, root, attachToRoot, component);
    }

    @NonNull
    public static ChatActGroupGreetingRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null when none was ever set; it is passed through
        // unchanged.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatActGroupGreetingRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatActGroupGreetingRecordsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatActGroupGreetingRecordsBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves to the inherited three-argument bind, which takes the component first; the
        // result is cast to this type.
        return (ChatActGroupGreetingRecordsBinding) bind(component, view,
                ChatResources.ResourceIdsBlockOne.chat_act_group_greeting_records);
    }

    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }
}
