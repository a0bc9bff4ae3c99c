/*
 * Exposes the five views of the main_item_invite_user_lay layout, a CircleImageView for the user
 * head and four text views, plus static bind and inflate entry points. Overloads that take no
 * component fetch DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads,
 * which pass this layout id to the library and cast the returned binding. The view fields are
 * final and set once in the constructor.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

/**
 * Abstract; the library creates the concrete subclass when bind or inflate is called.
 */
public abstract class MainItemInviteUserLayBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemDescText;

    @NonNull
    public final TextView itemNumText;

    @NonNull
    public final CircleImageView userHead;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView userNumberText;

    /**
     * The four TextView arguments are ordered itemDescText, itemNumText, userNameText,
     * userNumberText, which is not the field order; passing two of them swapped compiles but fills
     * the wrong field.
     */
    public MainItemInviteUserLayBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, CircleImageView userHead,
                                        TextView itemDescText, TextView itemNumText,
                                        TextView userNameText, TextView userNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userHead = userHead;
        this.itemNumText = itemNumText;
        this.itemDescText = itemDescText;
        this.userNameText = userNameText;
        this.userNumberText = userNumberText;
    }

    public static MainItemInviteUserLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainItemInviteUserLayBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // Wraps an existing inflated view instead of inflating; the cast relies on the library
        // building this layout's binding.
        return (MainItemInviteUserLayBinding) bind(component, view, R.layout.main_item_invite_user_lay);
    }

    @NonNull
    public static MainItemInviteUserLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemInviteUserLayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainItemInviteUserLayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        return (MainItemInviteUserLayBinding) inflateInternal(inflater, R.layout.main_item_invite_user_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MainItemInviteUserLayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Null root and attachToRoot false leave the tree detached for the caller to add.
        return (MainItemInviteUserLayBinding) inflateInternal(inflater, R.layout.main_item_invite_user_lay, null, false, component);
    }
}
