/*
 * Holds the EditText, RecyclerView, ImageView and TextView of the user_act_search_gm_lay layout,
 * plus static bind and inflate factories for it. The short factories add DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those pass the layout id to ViewDataBinding
 * and cast the result to this type.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActSearchGmLayBinding extends ViewDataBinding {
    public final EditText searchInput;
    public final RecyclerView resultList;
    public final ImageView searchIcon;
    public final TextView searchTitle;

    /**
     * Each parameter has a distinct view type except none repeats, so a misplaced argument fails
     * to compile. The subclass passes input, list, icon, title.
     */
    public UserActSearchGmLayBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, RecyclerView resultList, ImageView searchIcon, TextView searchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.searchIcon = searchIcon;
        this.searchTitle = searchTitle;
    }

    /**
     * Wraps a root that is already inflated from this layout, with the default component.
     */
    public static UserActSearchGmLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the library mapping user_act_search_gm_lay to a subclass of this type.
     */
    @Deprecated
    public static UserActSearchGmLayBinding bind(View view, Object component) {
        return (UserActSearchGmLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_search_gm_lay);
    }

    public static UserActSearchGmLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to root only when attachToRoot is true; otherwise root only supplies layout params.
     */
    public static UserActSearchGmLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActSearchGmLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (UserActSearchGmLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_search_gm_lay, root, attachToRoot, component);
    }

    /**
     * Null parent and false: the returned root is detached, and its layout attributes are not
     * resolved against a container.
     */
    @Deprecated
    public static UserActSearchGmLayBinding inflate(LayoutInflater inflater, Object component) {
        return (UserActSearchGmLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_search_gm_lay, null, false, component);
    }
}
