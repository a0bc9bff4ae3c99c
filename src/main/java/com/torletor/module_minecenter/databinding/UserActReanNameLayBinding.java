/*
 * Holds final references to the twenty-three views of the user_act_rean_name_lay layout and offers
 * static factories to get them. bind wraps a view tree that is already inflated, and inflate
 * builds the tree first. Every factory ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with the same layout id. The data binding library then picks the
 * concrete subclass for that id and casts the result to this type. The short overloads only add
 * DataBindingUtil's default component. The fields are set once in the constructor, so callers
 * reach each view without a findViewById lookup.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.widge.DashedLineView;

/**
 * Abstract because the subclass for this layout finds the views and runs the bindings; this type
 * only fixes the fields that callers see.
 */
public abstract class UserActReanNameLayBinding extends ViewDataBinding {
    public final LinearLayout bottomLayout;
    public final EditText inputEditText;
    public final FrameLayout startFrame;
    public final FrameLayout endFrame;
    public final ImageView cardImage;
    public final CircleImageView circleImage;
    public final LinearLayout infoLayout;
    public final LinearLayout formLayout;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView scrollView;
    public final TextView infoTitleText;
    public final TextView infoValueText;
    public final TextView submitButton;
    public final TextView cancelButton;
    public final TextView formTitleText;
    public final TextView titleText;
    public final TextView startLabel;
    public final TextView subtitleText;
    public final TextView endLabel;
    public final TextView formHintText;
    public final View startIndicator;
    public final View endIndicator;
    public final DashedLineView dashedLine;

    /**
     * Stores each view as passed, so the subclass must supply them in exactly this order. Ten of
     * the parameters are TextViews, so swapping two of them would compile and silently point a
     * field at the wrong view.
     */
    public UserActReanNameLayBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, EditText inputEditText, FrameLayout startFrame, FrameLayout endFrame, ImageView cardImage, CircleImageView circleImage, LinearLayout infoLayout, LinearLayout formLayout, ConstraintLayout contentLayout, NestedScrollView scrollView, TextView infoTitleText, TextView infoValueText, TextView submitButton, TextView cancelButton, TextView formTitleText, TextView titleText, TextView startLabel, TextView subtitleText, TextView endLabel, TextView formHintText, View startIndicator, View endIndicator, DashedLineView dashedLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.inputEditText = inputEditText;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.cardImage = cardImage;
        this.circleImage = circleImage;
        this.infoLayout = infoLayout;
        this.formLayout = formLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.infoTitleText = infoTitleText;
        this.infoValueText = infoValueText;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.formTitleText = formTitleText;
        this.titleText = titleText;
        this.startLabel = startLabel;
        this.subtitleText = subtitleText;
        this.endLabel = endLabel;
        this.formHintText = formHintText;
        this.startIndicator = startIndicator;
        this.endIndicator = endIndicator;
        this.dashedLine = dashedLine;
    }

    /**
     * Wraps a root view that was inflated from this layout, using the default binding component.
     */
    public static UserActReanNameLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the library mapping user_act_rean_name_lay to a subclass of this type;
     * any other result fails with ClassCastException.
     */
    @Deprecated
    public static UserActReanNameLayBinding bind(View view, Object component) {
        return (UserActReanNameLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_rean_name_lay);
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container.
     */
    public static UserActReanNameLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params. With attachToRoot false, the caller must add the returned
     * root to the parent itself.
     */
    public static UserActReanNameLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout id, builds the binding on the new root and returns it,
     * attached to root only when attachToRoot is true.
     */
    @Deprecated
    public static UserActReanNameLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (UserActReanNameLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_rean_name_lay, root, attachToRoot, component);
    }

    /**
     * Same as the parentless inflate, but with an explicit component; it passes null and false, so
     * nothing is attached.
     */
    @Deprecated
    public static UserActReanNameLayBinding inflate(LayoutInflater inflater, Object component) {
        return (UserActReanNameLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_rean_name_lay, null, false, component);
    }
}
