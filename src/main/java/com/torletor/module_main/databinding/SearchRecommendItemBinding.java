/*
 * Gives typed access to the seven id-bearing views of the search_recommend_item layout, along with
 * static factories that inflate it or bind to an existing view of it. The overloads without a
 * component fetch DataBindingUtil's default component and pass it to the overloads that take one.
 * Those call inflateInternal or ViewDataBinding.bind with R.layout.search_recommend_item. The
 * concrete subclass fills each final view field once, through the constructor.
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
 * The root FrameLayout is not listed here, because the subclass keeps it.
 */
public abstract class SearchRecommendItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSearchRecommendAvatar;
    @NonNull
    public final ImageView ivSearchRecommendLine;
    @NonNull
    public final TextView tvSearchRecommendAge;
    @NonNull
    public final TextView tvSearchRecommendHeight;
    @NonNull
    public final TextView tvSearchRecommendJob;
    @NonNull
    public final TextView tvSearchRecommendName;
    /**
     * Despite the tv prefix, this view is typed as an ImageView, so text setters are not available
     * on it.
     */
    @NonNull
    public final ImageView tvSearchRecommendSex;

    /**
     * Parameters follow alphabetical field order, and the subclass maps each one to its array
     * slot. Callers must keep the same order and types.
     */
    public SearchRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSearchRecommendAvatar, ImageView ivSearchRecommendLine, TextView tvSearchRecommendAge,
            TextView tvSearchRecommendHeight, TextView tvSearchRecommendJob, TextView tvSearchRecommendName,
            ImageView tvSearchRecommendSex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSearchRecommendAvatar = ivSearchRecommendAvatar;
        this.ivSearchRecommendLine = ivSearchRecommendLine;
        this.tvSearchRecommendAge = tvSearchRecommendAge;
        this.tvSearchRecommendHeight = tvSearchRecommendHeight;
        this.tvSearchRecommendJob = tvSearchRecommendJob;
        this.tvSearchRecommendName = tvSearchRecommendName;
        this.tvSearchRecommendSex = tvSearchRecommendSex;
    }

    @NonNull
    public static SearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules. With a null root, the inflated view
        // is returned unattached.
        return ViewDataBinding.<SearchRecommendItemBinding>inflateInternal(inflater, R.layout.search_recommend_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach.
        return ViewDataBinding.<SearchRecommendItemBinding>inflateInternal(inflater, R.layout.search_recommend_item, null, false, component);
    }

    public static SearchRecommendItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding is built, so the view must come from
        // search_recommend_item for the cast to hold.
        return (SearchRecommendItemBinding)bind(component, view, R.layout.search_recommend_item);
    }
}
