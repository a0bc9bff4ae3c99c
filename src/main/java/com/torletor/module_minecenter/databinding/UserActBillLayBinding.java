/*
 * Gives typed access to the eight views of another layout: four LinearLayouts, a TabLayout, two
 * TextViews and a ViewPager. Its factories follow the same pattern: each one without a component
 * fetches the default component and hands off to a deprecated variant that calls ViewDataBinding
 * with the layout id.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActBillLayBinding extends ViewDataBinding {

public static UserActBillLayBinding inflateView(LayoutInflater layoutInflater) {
    return inflateViewWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActBillLayBinding inflateViewWithComponent(LayoutInflater layoutInflater, Object obj) {
    // Inflates with no parent and no attaching, and casts the result to this binding type.
    return (UserActBillLayBinding) ViewDataBinding.inflateInternal(layoutInflater, MineCenterResources.MinecenterResourceIdsMain.userActBillLay, null, false, obj);
}

public static UserActBillLayBinding inflateIntoGroup(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    return inflateIntoGroupWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActBillLayBinding inflateIntoGroupWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
    // z works as attachToParent: when it is true and viewGroup is non-null, the inflated root is
    // added to viewGroup.
    return (UserActBillLayBinding) ViewDataBinding.inflateInternal(layoutInflater, MineCenterResources.MinecenterResourceIdsMain.userActBillLay, viewGroup, z, obj);
}

public static UserActBillLayBinding bindView(View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActBillLayBinding bindViewWithComponent(View view, Object obj) {
    // Binds a view tree already inflated from this layout rather than inflating a new one.
    return (UserActBillLayBinding) ViewDataBinding.bind(obj, view, MineCenterResources.MinecenterResourceIdsMain.userActBillLay);
}

/**
 * sectionA to sectionD take the four LinearLayout arguments in this order, whatever slots the
 * caller read them from. Reordering the parameters would reassign the fields.
 */
public UserActBillLayBinding(Object bg, View view, int index, LinearLayout linearLayout, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, TabLayout tabLayout, TextView textView, TextView textView1, ViewPager viewPager) {
    // The third argument is the number of observed fields that ViewDataBinding tracks.
    super(bg, view, index);
    this.sectionA = linearLayout;
    this.sectionB = linearLayout1;
    this.sectionC = linearLayout2;
    this.sectionD = linearLayout3;
    this.tabLayout = tabLayout;
    this.titleOne = textView;
    this.titleTwo = textView1;
    this.viewPager = viewPager;
}

public final LinearLayout sectionA;

public final LinearLayout sectionB;

public final LinearLayout sectionC;

public final LinearLayout sectionD;

public final TabLayout tabLayout;

public final TextView titleOne;

public final TextView titleTwo;

public final ViewPager viewPager;
}
