/*
 * Abstract view binding for the act_setting_lay layout, exposing its one RecyclerView and static
 * ways to obtain a binding: inflate builds a new view tree from the layout, and bind attaches to a
 * view already inflated from it. The short overloads fill in DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class ActSettingLayBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ActSettingLayBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ActSettingLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSettingLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.act_setting_lay, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    public static ActSettingLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSettingLayBinding inflate(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.act_setting_lay, null, false, component);
    }

    public static ActSettingLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSettingLayBinding bind(View view, Object component) {
        // Passes the act_setting_lay id so the library creates this layout's binding for the view,
        // which the cast then narrows to this type.
        return (ActSettingLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.act_setting_lay);
    }
}
