/*
 * Holds typed references to the five id-bearing views of the search_result_item layout, plus
 * static factories that inflate that layout or bind to an existing view of it. The overloads
 * without a component pass DataBindingUtil's default component on. Those that take one call
 * inflateInternal or ViewDataBinding.bind with R.layout.search_result_item. The concrete subclass
 * supplies every view through the constructor and holds the root ConstraintLayout itself.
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
 * Field names here are camel case, while the ids the subclass maps are snake case. The pairing
 * happens by slot number, not by name.
 */
public abstract class SearchResultItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSearchAvatar;
    /**
     * A TextView, although the id mapped to its slot is R.id.iv_search_id.
     */
    @NonNull
    public final TextView tvSearchId;
    @NonNull
    public final ImageView ivSearchMessage;
    @NonNull
    public final ImageView ivSearchSex;
    @NonNull
    public final TextView tvSearchName;

    /**
     * The parameter order is fixed. The subclass passes its casts in this same order.
     */
    public SearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSearchAvatar, TextView tvSearchId, ImageView ivSearchMessage, ImageView ivSearchSex,
            TextView tvSearchName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSearchAvatar = ivSearchAvatar;
        this.tvSearchId = tvSearchId;
        this.ivSearchMessage = ivSearchMessage;
        this.ivSearchSex = ivSearchSex;
        this.tvSearchName = tvSearchName;
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules. With attachToRoot true, the inflated
        // view is added to root.
        return ViewDataBinding.<SearchResultItemBinding>inflateInternal(inflater, R.layout.search_result_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach.
        return ViewDataBinding.<SearchResultItemBinding>inflateInternal(inflater, R.layout.search_result_item, null, false, component);
    }

    public static SearchResultItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding, so only a view from search_result_item yields this
        // type.
        return (SearchResultItemBinding)bind(component, view, R.layout.search_result_item);
    }
}
