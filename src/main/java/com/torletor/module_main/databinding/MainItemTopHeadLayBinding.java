/*
 * Gives typed access to the single CircleImageView of the main_item_top_head_lay layout, with
 * static factories that inflate that layout or bind to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the ones that take it.
 * Those call inflateInternal or ViewDataBinding.bind with R.layout.main_item_top_head_lay.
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

public abstract class MainItemTopHeadLayBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView headImage;

    /**
     * headImage is the layout's only view, and the subclass passes the root itself here.
     */
    public MainItemTopHeadLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView headImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headImage = headImage;
    }

    @NonNull
    public static MainItemTopHeadLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemTopHeadLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainItemTopHeadLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one call. root and attachToRoot keep their
        // LayoutInflater meaning.
        return ViewDataBinding.<MainItemTopHeadLayBinding>inflateInternal(inflater, R.layout.main_item_top_head_lay, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MainItemTopHeadLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainItemTopHeadLayBinding>inflateInternal(inflater, R.layout.main_item_top_head_lay, null, false, component);
    }

    public static MainItemTopHeadLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainItemTopHeadLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view was inflated from main_item_top_head_lay, because
        // that layout id selects the binding.
        return (MainItemTopHeadLayBinding)bind(component, view, R.layout.main_item_top_head_lay);
    }
}
