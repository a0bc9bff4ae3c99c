/*
 * Holds fourteen view references for the user_act_seen_lay layout and static factories that bind
 * an inflated tree or inflate a new one. Every factory reaches ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with this layout id. The short overloads only add
 * DataBindingUtil's default component before delegating. The library picks the concrete subclass
 * for the id, and the result is cast to this type.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Abstract so the subclass can locate the views; callers only use the final fields.
 */
public abstract class UserActSeenLayBinding extends ViewDataBinding {
    public final TextView bottomText;
    public final LinearLayout tipLayout;
    public final FrameLayout startTabLayout;
    public final LinearLayout bottomLayout;
    public final FrameLayout endTabLayout;
    public final RecyclerView recyclerView;
    public final TextView startTabTitle;
    public final TextView startTabSubtitle;
    public final TextView tipTitle;
    public final TextView tipContent;
    public final TextView endTabTitle;
    public final TextView endTabSubtitle;
    /**
     * Plain View, since no more specific type is declared for this element.
     */
    public final View startTabIndicator;
    public final View endTabIndicator;

    /**
     * Stores each argument in the matching field. There are six TextViews, two FrameLayouts, two
     * LinearLayouts and two Views among the parameters, so the subclass must keep this exact order
     * or fields end up holding the wrong views without any compile error.
     */
    public UserActSeenLayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomText, LinearLayout tipLayout, FrameLayout startTabLayout, LinearLayout bottomLayout, FrameLayout endTabLayout, RecyclerView recyclerView, TextView startTabTitle, TextView startTabSubtitle, TextView tipTitle, TextView tipContent, TextView endTabTitle, TextView endTabSubtitle, View startTabIndicator, View endTabIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.tipLayout = tipLayout;
        this.startTabLayout = startTabLayout;
        this.bottomLayout = bottomLayout;
        this.endTabLayout = endTabLayout;
        this.recyclerView = recyclerView;
        this.startTabTitle = startTabTitle;
        this.startTabSubtitle = startTabSubtitle;
        this.tipTitle = tipTitle;
        this.tipContent = tipContent;
        this.endTabTitle = endTabTitle;
        this.endTabSubtitle = endTabSubtitle;
        this.startTabIndicator = startTabIndicator;
        this.endTabIndicator = endTabIndicator;
    }

    /**
     * Wraps an already inflated root of this layout, using the default component.
     */
    public static UserActSeenLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the library mapping user_act_seen_lay to a subclass of this type.
     */
    @Deprecated
    public static UserActSeenLayBinding bind(View view, Object component) {
        return (UserActSeenLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_seen_lay);
    }

    /**
     * Inflates with no parent and returns the root unattached.
     */
    public static UserActSeenLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, the caller adds the returned root to root later.
     */
    public static UserActSeenLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout id, builds the binding on the new root and returns it.
     */
    @Deprecated
    public static UserActSeenLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (UserActSeenLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_seen_lay, root, attachToRoot, component);
    }

    /**
     * Passes null and false, the same as the parentless inflate but with an explicit component.
     */
    @Deprecated
    public static UserActSeenLayBinding inflate(LayoutInflater inflater, Object component) {
        return (UserActSeenLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_seen_lay, null, false, component);
    }
}
