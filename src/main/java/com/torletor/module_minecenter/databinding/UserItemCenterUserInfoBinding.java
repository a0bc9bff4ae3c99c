/*
 * Gives direct references to the avatar ImageView and two TextViews of user_item_center_user_info.
 * Instances are created by inflating that layout or by binding an existing view of it. The
 * factories without a component argument pass DataBindingUtil's default component to the ones that
 * call ViewDataBinding with the layout id. The three view fields are final and are assigned only
 * in the constructor.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemCenterUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView signText;

    /**
     * The subclass decides which located view feeds each parameter. signText, for instance, comes
     * from the view with id label_text.
     */
    public UserItemCenterUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView avatarView, TextView nameText, TextView signText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.signText = signText;
    }

    @NonNull
    public static UserItemCenterUserInfoBinding inflateView(@NonNull LayoutInflater inflater) {
        // Creates an unattached tree, so the caller adds getRoot() to a parent.
        return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemCenterUserInfoBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot) {
        // Pass the parent as root. With attachToRoot false, root only supplies LayoutParams.
        return inflateViewAttachedWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemCenterUserInfoBinding inflateViewAttachedWith(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup root,
                                                                        boolean attachToRoot,
                                                                        @Nullable Object component) {
        // inflateInternal inflates the layout and wraps it in the binding for this layout id,
        // forwarding component to it.
        return ViewDataBinding.<UserItemCenterUserInfoBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserItemCenterUserInfoBinding inflateViewWith(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Behaves like inflateViewAttachedWith with no parent and no attaching.
        return ViewDataBinding.<UserItemCenterUserInfoBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_info, null, false, component);
    }

    @NonNull
    public static UserItemCenterUserInfoBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemCenterUserInfoBinding bindViewWithComponent(@NonNull View view,
                                                                      @Nullable Object component) {
        // For a view already inflated from user_item_center_user_info; the binding from
        // ViewDataBinding.bind is cast to this class.
        return (UserItemCenterUserInfoBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_info);
    }
}
