/*
 * Exposes the two circular image views of the main_item_home_mating_banner_lay layout, avatarBg
 * and avatarImage, and the static bind and inflate entry points for it. The overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which call the library with this layout id and cast the returned binding.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

/**
 * Abstract; the library creates the concrete subclass and passes the views to the constructor
 * below.
 */
public abstract class MainItemHomeMatingBannerLayBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarBg;

    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Both view arguments share the type CircleImageView, so swapping them compiles but would make
     * avatarBg refer to the avatar image.
     */
    public MainItemHomeMatingBannerLayBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, CircleImageView avatarBg,
                                              CircleImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarBg = avatarBg;
        this.avatarImage = avatarImage;
    }

    public static MainItemHomeMatingBannerLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainItemHomeMatingBannerLayBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // bind attaches to a view tree that is already inflated rather than creating a new one.
        return (MainItemHomeMatingBannerLayBinding) bind(component, view, R.layout.main_item_home_mating_banner_lay);
    }

    @NonNull
    public static MainItemHomeMatingBannerLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemHomeMatingBannerLayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainItemHomeMatingBannerLayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable Object component) {
        return (MainItemHomeMatingBannerLayBinding) inflateInternal(inflater, R.layout.main_item_home_mating_banner_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MainItemHomeMatingBannerLayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // No parent and attachToRoot false: the new tree is returned unattached.
        return (MainItemHomeMatingBannerLayBinding) inflateInternal(inflater, R.layout.main_item_home_mating_banner_lay, null, false, component);
    }
}
