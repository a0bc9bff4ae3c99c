/*
 * Holds typed references to the views of the main_item_dynamic_interact_msg_lay item layout,
 * including a CircleImageView for the user head, and gives static ways to obtain a binding for it.
 * bind wraps a view that is already inflated, while inflate builds a new view tree. The overloads
 * without a component argument look up DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which pass the layout id to the library and cast the result. All seven
 * view fields are final and set once by the constructor.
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

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

/**
 * Callers obtain instances only through bind or inflate, since the type is abstract and the
 * library supplies the concrete subclass.
 */
public abstract class MainItemDynamicInteractMsgLayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView dynaTimeText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView notImgContentText;

    @NonNull
    public final CircleImageView userHead;

    @NonNull
    public final TextView userNameText;

    /**
     * The parameter order (cardImage, userHead, descText, dynaTimeText, genderText,
     * notImgContentText, userNameText) does not follow the field order, and five parameters are
     * TextView, so a swapped argument would compile and bind the wrong text view.
     */
    public MainItemDynamicInteractMsgLayBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, ImageView cardImage,
                                                CircleImageView userHead, TextView descText,
                                                TextView dynaTimeText, TextView genderText,
                                                TextView notImgContentText,
                                                TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardImage = cardImage;
        this.userHead = userHead;
        this.descText = descText;
        this.dynaTimeText = dynaTimeText;
        this.genderText = genderText;
        this.notImgContentText = notImgContentText;
        this.userNameText = userNameText;
    }

    public static MainItemDynamicInteractMsgLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainItemDynamicInteractMsgLayBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // The cast relies on the library building this layout's binding for the layout id passed
        // alongside the view.
        return (MainItemDynamicInteractMsgLayBinding) bind(component, view, R.layout.main_item_dynamic_interact_msg_lay);
    }

    @NonNull
    public static MainItemDynamicInteractMsgLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemDynamicInteractMsgLayBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root,
                                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainItemDynamicInteractMsgLayBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot,
                                                               @Nullable Object component) {
        return (MainItemDynamicInteractMsgLayBinding) inflateInternal(inflater, R.layout.main_item_dynamic_interact_msg_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MainItemDynamicInteractMsgLayBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned tree stands alone and the
        // caller decides where to add it.
        return (MainItemDynamicInteractMsgLayBinding) inflateInternal(inflater, R.layout.main_item_dynamic_interact_msg_lay, null, false, component);
    }
}
