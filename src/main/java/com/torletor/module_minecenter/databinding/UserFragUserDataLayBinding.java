/*
 * Declares the abstract binding type for the layout resource user_frag_user_data_lay. It holds
 * thirty-six final view references: two frames, six icons, eight linear-layout rows, two
 * TagFlowLayouts, fourteen text views, two recycler views and a nested scroll view, each set once
 * by the constructor. The public inflate and bind methods fill in DataBindingUtil's default
 * component and delegate to the deprecated variants that take a component. Those variants call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this type, so a
 * subclass constructor is what supplies the views.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class UserFragUserDataLayBinding extends ViewDataBinding {


        @NonNull
        public final FrameLayout avatarFrame;

        @NonNull
        public final FrameLayout headerFrame;

        @NonNull
        public final ImageView genderIcon;

        @NonNull
        public final ImageView levelIcon;

        @NonNull
        public final ImageView vipIcon;

        @NonNull
        public final ImageView authIcon;

        @NonNull
        public final ImageView settingIcon;

        @NonNull
        public final ImageView shareIcon;

        @NonNull
        public final LinearLayout infoRowOne;

        @NonNull
        public final LinearLayout infoRowTwo;

        @NonNull
        public final LinearLayout infoRowThree;

        @NonNull
        public final LinearLayout infoRowFour;

        @NonNull
        public final LinearLayout infoRowFive;

        @NonNull
        public final LinearLayout infoRowSix;

        @NonNull
        public final LinearLayout infoRowSeven;

        @NonNull
        public final LinearLayout infoRowEight;

        /**
         * Both tag containers are TagFlowLayout from the com.zhy flowlayout library rather than
         * platform views, so the layout and this class depend on that library.
         */
        @NonNull
        public final TagFlowLayout interestTags;

        @NonNull
        public final TagFlowLayout skillTags;

        @NonNull
        public final TextView nameText;

        @NonNull
        public final TextView idText;

        @NonNull
        public final TextView signText;

        @NonNull
        public final TextView ageText;

        @NonNull
        public final TextView heightText;

        @NonNull
        public final TextView cityText;

        @NonNull
        public final TextView jobText;

        @NonNull
        public final TextView incomeText;

        @NonNull
        public final TextView educationText;

        @NonNull
        public final TextView marriageText;

        @NonNull
        public final TextView hobbyText;

        @NonNull
        public final TextView followText;

        @NonNull
        public final TextView fansText;

        @NonNull
        public final TextView likeText;

        /**
         * Both lists are plain RecyclerViews. Nothing in this class sets an adapter or a layout
         * manager on them.
         */
        @NonNull
        public final RecyclerView photoList;

        @NonNull
        public final NestedScrollView scrollContainer;

        @NonNull
        public final RecyclerView giftList;

    @NonNull
        public final TextView interestTitle;

    /**
     * Parameters are positional. _localFieldCount goes to ViewDataBinding as the number of
     * observable fields to track, and each view parameter lands in the field of the same name.
     * Parameters of the same type can be swapped without a compile error, so only the caller's
     * argument order keeps ageText and heightText, for example, from trading views.
     */
    public UserFragUserDataLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout avatarFrame, FrameLayout headerFrame, ImageView genderIcon, ImageView levelIcon, ImageView vipIcon
        , ImageView authIcon, ImageView settingIcon, ImageView shareIcon, LinearLayout infoRowOne, LinearLayout
        infoRowTwo, LinearLayout infoRowThree, LinearLayout infoRowFour, LinearLayout infoRowFive, LinearLayout
        infoRowSix, LinearLayout infoRowSeven, LinearLayout infoRowEight, TagFlowLayout interestTags, TagFlowLayout
        skillTags, TextView nameText, TextView idText, TextView signText, TextView ageText, TextView heightText
        , TextView cityText, TextView jobText, TextView incomeText, TextView educationText, TextView marriageText
        , TextView hobbyText, TextView followText, TextView fansText, TextView likeText, RecyclerView photoList
        , NestedScrollView scrollContainer, RecyclerView giftList, TextView interestTitle) {
            super(_bindingComponent, _root, _localFieldCount);
            this.avatarFrame = avatarFrame;
            this.headerFrame = headerFrame;
            this.genderIcon = genderIcon;
            this.levelIcon = levelIcon;
            this.vipIcon = vipIcon;
            this.authIcon = authIcon;
            this.settingIcon = settingIcon;
            this.shareIcon = shareIcon;
            this.infoRowOne = infoRowOne;
            this.infoRowTwo = infoRowTwo;
            this.infoRowThree = infoRowThree;
            this.infoRowFour = infoRowFour;
            this.infoRowFive = infoRowFive;
            this.infoRowSix = infoRowSix;
            this.infoRowSeven = infoRowSeven;
            this.infoRowEight = infoRowEight;
            this.interestTags = interestTags;
            this.skillTags = skillTags;
            this.nameText = nameText;
            this.idText = idText;
            this.signText = signText;
            this.ageText = ageText;
            this.heightText = heightText;
            this.cityText = cityText;
            this.jobText = jobText;
            this.incomeText = incomeText;
            this.educationText = educationText;
            this.marriageText = marriageText;
            this.hobbyText = hobbyText;
            this.followText = followText;
            this.fansText = fansText;
            this.likeText = likeText;
            this.photoList = photoList;
            this.scrollContainer = scrollContainer;
            this.giftList = giftList;
            this.interestTitle = interestTitle;
        }

    /**
     * Inflates user_frag_user_data_lay through inflateInternal. If root is non-null it supplies
     * layout params, and attachToRoot decides whether the inflated view is also added to it. The
     * component is typed Object and is passed along unchanged.
     */
    @NonNull
    @Deprecated
    public static UserFragUserDataLayBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserFragUserDataLayBinding>inflateInternal(inflater,
        MineCenterResources.layout.user_frag_user_data_lay, root, attachToRoot, component);
    }

    /**
     * This is the same inflation with no parent and no attaching. The returned root therefore gets
     * no layout params from a parent until it is added to one.
     */
    @NonNull
    @Deprecated
    public static UserFragUserDataLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return ViewDataBinding.<UserFragUserDataLayBinding>inflateInternal(inflater,
        MineCenterResources.layout.user_frag_user_data_lay, null, false, component);
    }

    /**
     * The view must be the root of an already inflated user_frag_user_data_lay. The cast relies on
     * ViewDataBinding.bind returning this type for that layout id.
     */
    @NonNull
    @Deprecated
    public static UserFragUserDataLayBinding bindWithComponent(@NonNull View view,
                                                         @Nullable Object component) {
        return (UserFragUserDataLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.layout.user_frag_user_data_lay);
    }

    @NonNull
    public static UserFragUserDataLayBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is whatever DataBindingUtil holds at the moment of the call, and
        // it is null unless the app has set one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserFragUserDataLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
            attachToRoot) {
        // Passing a parent with attachToRoot false gives the new view the parent's layout params
        // without adding it to the parent.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserFragUserDataLayBinding bind(@NonNull View view) {
        // This wraps a view that was inflated elsewhere and looks up the default component again
        // on each call.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
