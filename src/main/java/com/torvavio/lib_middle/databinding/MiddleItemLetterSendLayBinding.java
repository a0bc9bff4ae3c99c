/*
 * Abstract binding class for the layout middle_item_letter_send_lay. It declares no view fields of
 * its own. Both inflate overloads and bind go through the framework's default binding component
 * and this layout's id. The concrete work, mapping the root and tracking dirty flags, is done by
 * the Impl subclass.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of middle_item_letter_send_lay: the views it binds, in slot order after the root.
 */
public abstract class MiddleItemLetterSendLayBinding extends androidx.databinding.ViewDataBinding {


    /**
     * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
     */
    public MiddleItemLetterSendLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MiddleItemLetterSendLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and attaches it to root only when attachToRoot is true; root may be
        // null.
        return ViewDataBinding.<MiddleItemLetterSendLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.R.layout.middle_item_letter_send_lay, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiddleItemLetterSendLayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout's root params are not
        // resolved against a container.
        return ViewDataBinding.<MiddleItemLetterSendLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.R.layout.middle_item_letter_send_lay, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiddleItemLetterSendLayBinding bind(@NonNull android.view.View view) {
        // The cast assumes the view is the root of an inflated middle_item_letter_send_lay; bind
        // reads the binding for that layout id.
        return (MiddleItemLetterSendLayBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.torvavio.lib_middle.R.layout.middle_item_letter_send_lay);
    }
}
