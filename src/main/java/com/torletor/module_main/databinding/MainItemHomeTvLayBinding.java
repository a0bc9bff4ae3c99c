/*
 * Exposes the five views of the main_item_home_tv_lay layout, two images and three text views,
 * along with static bind and inflate entry points. Each entry point without a component argument
 * looks up DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which
 * calls the library with this layout id and casts the binding it returns.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Abstract; instances come from the library through bind or inflate.
 */
public abstract class MainItemHomeTvLayBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final TextView topHintText;

    @NonNull
    public final TextView userNameText;

    /**
     * Argument order (headImage, giftIcon, contentText, topHintText, userNameText) differs from
     * field order, and arguments of the same view type can be swapped without a compile error, so
     * callers must follow this signature exactly.
     */
    public MainItemHomeTvLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView headImage, ImageView giftIcon, TextView contentText,
                                    TextView topHintText, TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headImage = headImage;
        this.giftIcon = giftIcon;
        this.contentText = contentText;
        this.topHintText = topHintText;
        this.userNameText = userNameText;
    }

    public static MainItemHomeTvLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainItemHomeTvLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library produced the binding for main_item_home_tv_lay, the layout
        // id passed here.
        return (MainItemHomeTvLayBinding) bind(component, view, R.layout.main_item_home_tv_lay);
    }

    @NonNull
    public static MainItemHomeTvLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemHomeTvLayBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainItemHomeTvLayBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return (MainItemHomeTvLayBinding) inflateInternal(inflater, R.layout.main_item_home_tv_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MainItemHomeTvLayBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return (MainItemHomeTvLayBinding) inflateInternal(inflater, R.layout.main_item_home_tv_lay, null, false, component);
    }
}
