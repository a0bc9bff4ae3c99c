/*
 * Gives typed access to the ten views of one layout. The static factories either inflate that
 * layout or bind a view already inflated from it. Each factory without a component looks up the
 * default component and hands off to its deprecated twin, which calls ViewDataBinding with the
 * layout id and casts the result.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActAuthSmLayBinding extends ViewDataBinding {

public static UserActAuthSmLayBinding inflateView(LayoutInflater layoutInflater) {
    return inflateViewWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActAuthSmLayBinding inflateViewWithComponent(LayoutInflater layoutInflater, Object obj) {
    // With a null parent and attachToParent false, the root comes back detached. The cast throws
    // ClassCastException if the binding created for this layout id is of another type.
    return (UserActAuthSmLayBinding) ViewDataBinding.inflateInternal(layoutInflater, MineCenterResources.MinecenterResourceIdsMain.userActAuthSmLay, null, false, obj);
}

public static UserActAuthSmLayBinding inflateIntoGroup(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    return inflateIntoGroupWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActAuthSmLayBinding inflateIntoGroupWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
    // When viewGroup is non-null it is used to work out the root's layout parameters, and the root
    // is added to it only when z is true.
    return (UserActAuthSmLayBinding) ViewDataBinding.inflateInternal(layoutInflater, MineCenterResources.MinecenterResourceIdsMain.userActAuthSmLay, viewGroup, z, obj);
}

public static UserActAuthSmLayBinding bindView(View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActAuthSmLayBinding bindViewWithComponent(View view, Object obj) {
    // Binds an existing view tree instead of inflating a new one, so view must be a root inflated
    // from this same layout.
    return (UserActAuthSmLayBinding) ViewDataBinding.bind(obj, view, MineCenterResources.MinecenterResourceIdsMain.userActAuthSmLay);
}

/**
 * Argument order is the contract: the two EditText arguments become phoneInput then codeInput, and
 * the two ImageView arguments become frontImage then backImage. Swapping the arguments silently
 * swaps the fields.
 */
public UserActAuthSmLayBinding(Object bg, View view, int index, CheckBox checkBox, EditText editText, EditText editText1, ImageView imageView, ImageView imageView1, LinearLayout linearLayout, LinearLayout linearLayout1, NestedScrollView nestedScrollView, TextView textView, TextView textView1) {
    // index is handed to ViewDataBinding as its count of locally observed fields.
    super(bg, view, index);
    this.checkBox = checkBox;
    this.phoneInput = editText;
    this.codeInput = editText1;
    this.frontImage = imageView;
    this.backImage = imageView1;
    this.leftSection = linearLayout;
    this.rightSection = linearLayout1;
    this.scrollContent = nestedScrollView;
    this.titleText = textView;
    this.submitText = textView1;
}

public final CheckBox checkBox;

public final EditText phoneInput;

public final EditText codeInput;

public final ImageView frontImage;

public final ImageView backImage;

public final LinearLayout leftSection;

public final LinearLayout rightSection;

public final NestedScrollView scrollContent;

public final TextView titleText;

public final TextView submitText;
}
