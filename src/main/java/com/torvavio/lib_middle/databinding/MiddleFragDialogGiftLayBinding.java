/*
 * Gives typed, final access to the nineteen views of the gift dialog layout, and supplies static
 * factories to inflate that layout or bind to a view that already holds it. A concrete subclass
 * receives the views already cast and passes them to this constructor, which stores them in the
 * order listed. The factories without a component argument use DataBindingUtil's default component
 * and forward to deprecated overloads. Those overloads pass the dialog gift layout id to
 * ViewDataBinding's inflateInternal or bind.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MiddleFragDialogGiftLayBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View dimBackground;
    /**
     * The dialog body sits below giftContainer, which is the layout's root in the concrete
     * binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogLayout;
    @NonNull
    public final android.widget.FrameLayout giftContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView giftList;
    @NonNull
    public final android.widget.TextView balanceText;
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final android.widget.ImageView sendIcon;
    @NonNull
    public final androidx.viewpager.widget.ViewPager giftPager;
    @NonNull
    public final android.widget.ImageView prevIcon;
    @NonNull
    public final android.widget.ImageView nextIcon;
    @NonNull
    public final android.widget.ImageView bannerIcon;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout tabContainer;
    /**
     * Typed to the common library's NumberKeyboardLayout, so the view at that slot must be that
     * class or a subclass, or the cast in the subclass fails.
     */
    @NonNull
    public final com.torletor.lib_common.commonui.widget.NumberKeyboardLayout keyboardLayout;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView confirmText;

    /**
     * Nineteen views follow, in an order unlike the slot numbers. Callers must keep argument
     * position and type matched, because several ImageView parameters share a type and a swap
     * would compile but bind the wrong view.
     */
    public MiddleFragDialogGiftLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeIcon
        , android.widget.TextView titleText
        , android.view.View dimBackground
        , androidx.constraintlayout.widget.ConstraintLayout dialogLayout
        , android.widget.FrameLayout giftContainer
        , androidx.recyclerview.widget.RecyclerView giftList
        , android.widget.TextView balanceText
        , android.widget.ImageView coinIcon
        , android.widget.ImageView sendIcon
        , androidx.viewpager.widget.ViewPager giftPager
        , android.widget.ImageView prevIcon
        , android.widget.ImageView nextIcon
        , android.widget.ImageView bannerIcon
        , android.view.View divider
        , android.widget.LinearLayout tabContainer
        , com.torletor.lib_common.commonui.widget.NumberKeyboardLayout keyboardLayout
        , android.view.View emptyView
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView confirmText
        ) {
        // The base class takes the binding component, root and local field count before any view
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.dimBackground = dimBackground;
        this.dialogLayout = dialogLayout;
        this.giftContainer = giftContainer;
        this.giftList = giftList;
        this.balanceText = balanceText;
        this.coinIcon = coinIcon;
        this.sendIcon = sendIcon;
        this.giftPager = giftPager;
        this.prevIcon = prevIcon;
        this.nextIcon = nextIcon;
        this.bannerIcon = bannerIcon;
        this.divider = divider;
        this.tabContainer = tabContainer;
        this.keyboardLayout = keyboardLayout;
        this.emptyView = emptyView;
        this.tabLayout = tabLayout;
        this.confirmText = confirmText;
    }
    /**
     * attachToRoot decides whether the inflated dialog is added to root or only sized against it.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragDialogGiftLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the caller attaches the returned root view later.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragDialogGiftLayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view using the default component.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragDialogGiftLayBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragDialogGiftLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id and caller arguments to ViewDataBinding without change.
        return ViewDataBinding.<MiddleFragDialogGiftLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.dialogGiftLayout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragDialogGiftLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MiddleFragDialogGiftLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.dialogGiftLayout, null, false, component);
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragDialogGiftLayBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast expects the binding for view to be this type.
        return (MiddleFragDialogGiftLayBinding)bind(component, view, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.dialogGiftLayout);
    }
}
