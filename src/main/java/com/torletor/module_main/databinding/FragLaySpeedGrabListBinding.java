/*
 * Declares the typed view fields of the speed-grab list layout and the static factories that
 * inflate or bind it. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.frag_lay_speed_grab_list and casts the result to this type. The factories without
 * a component argument fetch DataBindingUtil.getDefaultComponent() first.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

public abstract class FragLaySpeedGrabListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Stores the two views it is given. The superclass receives the component, the root and the
     * number of locally observed fields.
     */
    public FragLaySpeedGrabListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    public static FragLaySpeedGrabListBinding inflateDefault(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root to a container itself.
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragLaySpeedGrabListBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragLaySpeedGrabListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragLaySpeedGrabListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_lay_speed_grab_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragLaySpeedGrabListBinding inflateDetached(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragLaySpeedGrabListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_lay_speed_grab_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragLaySpeedGrabListBinding bindView(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragLaySpeedGrabListBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return (FragLaySpeedGrabListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.frag_lay_speed_grab_list);
    }

}
