/*
 * Holds typed references to the views of the frag_lay_home_first layout and provides static
 * inflate and bind helpers that return them ready to use. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and each bind overload ends in the inherited
 * bind with the same layout id. The class is abstract: its constructor only stores the views it is
 * given, and FragLayHomeFirstBindingImpl is the subclass that finds them and passes them in. It
 * declares no binding variables, so its job is view lookup, not expressions.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;
import com.youth.banner.Banner;

/**
 * Abstract, so callers can depend on this type while FragLayHomeFirstBindingImpl supplies the view
 * lookup and the rebind methods. Every inflate and bind helper is typed to return this class.
 */
public abstract class FragLayHomeFirstBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * This is one of two Banner fields; topBanner further down is a separate Banner view from a
     * different id.
     */
    @NonNull
    public final Banner bannerHead;
    @NonNull
    public final ConstraintLayout clHomeRechargeFloat;
    @NonNull
    public final ImageView ivFirstRechargeBg;
    @NonNull
    public final ConstraintLayout conTaskLay;
    @NonNull
    public final ConstraintLayout conVideoLay;
    @NonNull
    public final ConstraintLayout conVoiceLay;
    @NonNull
    public final ConstraintLayout conYpLay;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Despite the fl prefix on the name, check the declared type before casting: this is a
     * FrameLayout, but flHomeSpeedCouponTip below is a ConstraintLayout.
     */
    @NonNull
    public final FrameLayout flHomeAccostCardCount;
    /**
     * 首页速配券提示
     */
    @NonNull
    public final ConstraintLayout flHomeSpeedCouponTip;
    @NonNull
    public final ImageView ivCloseFirstRecharge;
    @NonNull
    public final ImageView ivCloseNotify;
    @NonNull
    public final ImageView ivHomeSearch;
    /**
     * The layout id behind this field is iv_home_speed_coupon_try, and the field name is its
     * camel-case form. The same holds for the other snake-case ids, such as
     * iv_home_video_match_card and the two accost-card views.
     */
    @NonNull
    public final ImageView ivHomeSpeedCouponTry;
    @NonNull
    public final ImageView ivHomeVideoMatchCard;
    /**
     * 视频速配头像1
     */
    @NonNull
    public final CircleImageView ivMiddleVideoAvatar1;
    /**
     * Avatar slots 1 to 4 are separate fields, not an array, so code that fills avatars by index
     * has to map each index to its own field by hand.
     */
    @NonNull
    public final CircleImageView ivMiddleVideoAvatar2;
    @NonNull
    public final CircleImageView ivMiddleVideoAvatar3;
    @NonNull
    public final CircleImageView ivMiddleVideoAvatar4;
    /**
     * The voice avatars follow the same four-field pattern as the video avatars, and all of them
     * are CircleImageView rather than plain ImageView.
     */
    @NonNull
    public final CircleImageView ivMiddleVoiceAvatar1;
    @NonNull
    public final CircleImageView ivMiddleVoiceAvatar2;
    @NonNull
    public final CircleImageView ivMiddleVoiceAvatar3;
    @NonNull
    public final CircleImageView ivMiddleVoiceAvatar4;
    @NonNull
    public final ImageView ivRecommendFilterIcon;
    @NonNull
    public final ImageView ivRuanxuRecharge;
    @NonNull
    public final ImageView ivTaskRedPackIcon;
    @NonNull
    public final ImageView ivTopTaskRedPack;
    @NonNull
    public final LinearLayout llHomeHeader;
    @NonNull
    public final LinearLayout llHomeTopActions;
    /**
     * Its declared type is FrameLayout, not LinearLayout, so code that casts it or builds layout
     * params for its children must use FrameLayout types.
     */
    @NonNull
    public final FrameLayout llHomeTopLay;
    @NonNull
    public final LinearLayout llMiddleVideoAvatars;
    @NonNull
    public final LinearLayout llMiddleVoiceAvatars;
    @NonNull
    public final LinearLayout llRecommendFilter;
    @NonNull
    public final LinearLayout llRuanxuRecharge;
    @NonNull
    public final LinearLayout llTabContainer;
    @NonNull
    public final LinearLayout llTopBannLay;
    @NonNull
    public final LinearLayout llTopNotify;
    @NonNull
    public final RelativeLayout rlHomeTabs;
    /**
     * Besides this TabLayout, the layout has tabRecommend, tabVideoDating and tabNewUser. Those
     * are plain ConstraintLayout fields with their own View and TextView fields, not tabs of this
     * TabLayout.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout tabNewUser;
    @NonNull
    public final ConstraintLayout tabRecommend;
    @NonNull
    public final ConstraintLayout tabVideoDating;
    /**
     * This Banner is separate from bannerHead; the two share a type but come from different ids,
     * bannerHead and topBanner.
     */
    @NonNull
    public final Banner topBanner;
    @NonNull
    public final TextView tvFirstRechargeCountDown;
    @NonNull
    public final TextView tvFirstRechargeLabel;
    @NonNull
    public final TextView tvHomeAccostCardCount;
    /**
     * 首页速配券提示文案
     */
    @NonNull
    public final TextView tvHomeSpeedCouponTip;
    @NonNull
    public final TextView tvNewUser;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final TextView tvRecommendFilterText;
    @NonNull
    public final TextView tvTaskTag;
    @NonNull
    public final TextView tvTaskTips;
    @NonNull
    public final TextView tvToOpen;
    @NonNull
    public final TextView tvVideoDating;
    @NonNull
    public final TextView tvVideoTag;
    @NonNull
    public final TextView tvVideoTips;
    @NonNull
    public final TextView tvVoiceTag;
    @NonNull
    public final TextView tvVoiceTips;
    @NonNull
    public final TextView tvYpTag;
    @NonNull
    public final TextView tvYpTips;
    /**
     * videoClickView, yPClickView and the three *Bg fields are typed only as View, so only View
     * methods are available on them without a cast.
     */
    @NonNull
    public final View videoClickView;
    @NonNull
    public final View viewNewUserBg;
    /**
     * This is the androidx.viewpager ViewPager, so any adapter set on it must be a PagerAdapter.
     */
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View viewRecommendBg;
    @NonNull
    public final View viewVideoDatingBg;
    @NonNull
    public final View yPClickView;

    /**
     * Stores each argument in the field of the same name and does no checks.
     * FragLayHomeFirstBindingImpl passes its casts in exactly this parameter order, so adding,
     * removing or reordering a parameter must be copied there. Otherwise views land in the wrong
     * fields or fail their casts.
     */
    public FragLayHomeFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, Banner bannerHead, ConstraintLayout clHomeRechargeFloat,
        ImageView ivFirstRechargeBg, ConstraintLayout conTaskLay, ConstraintLayout conVideoLay,
        ConstraintLayout conVoiceLay, ConstraintLayout conYpLay, CoordinatorLayout coordinatorLayout,
        FrameLayout flHomeAccostCardCount, ConstraintLayout flHomeSpeedCouponTip,
        ImageView ivCloseFirstRecharge, ImageView ivCloseNotify, ImageView ivHomeSearch,
        ImageView ivHomeSpeedCouponTry, ImageView ivHomeVideoMatchCard,
        CircleImageView ivMiddleVideoAvatar1, CircleImageView ivMiddleVideoAvatar2,
        CircleImageView ivMiddleVideoAvatar3, CircleImageView ivMiddleVideoAvatar4,
        CircleImageView ivMiddleVoiceAvatar1, CircleImageView ivMiddleVoiceAvatar2,
        CircleImageView ivMiddleVoiceAvatar3, CircleImageView ivMiddleVoiceAvatar4,
        ImageView ivRecommendFilterIcon, ImageView ivRuanxuRecharge, ImageView ivTaskRedPackIcon,
        ImageView ivTopTaskRedPack, LinearLayout llHomeHeader, LinearLayout llHomeTopActions,
        FrameLayout llHomeTopLay, LinearLayout llMiddleVideoAvatars,
        LinearLayout llMiddleVoiceAvatars, LinearLayout llRecommendFilter,
        LinearLayout llRuanxuRecharge, LinearLayout llTabContainer, LinearLayout llTopBannLay,
        LinearLayout llTopNotify, RelativeLayout rlHomeTabs, TabLayout tabLayout,
        ConstraintLayout tabNewUser, ConstraintLayout tabRecommend,
        ConstraintLayout tabVideoDating, Banner topBanner, TextView tvFirstRechargeCountDown,
        TextView tvFirstRechargeLabel, TextView tvHomeAccostCardCount,
        TextView tvHomeSpeedCouponTip, TextView tvNewUser, TextView tvRecommend,
        TextView tvRecommendFilterText, TextView tvTaskTag, TextView tvTaskTips, TextView tvToOpen,
        TextView tvVideoDating, TextView tvVideoTag, TextView tvVideoTips, TextView tvVoiceTag,
        TextView tvVoiceTips, TextView tvYpTag, TextView tvYpTips, View videoClickView,
        View viewNewUserBg, ViewPager viewPager, View viewRecommendBg,
        View viewVideoDatingBg, View yPClickView) {
        // The base class needs the component, root and local field count first. The Impl passes 0
        // for the count because this binding observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bannerHead = bannerHead;
        this.clHomeRechargeFloat = clHomeRechargeFloat;
        this.ivFirstRechargeBg = ivFirstRechargeBg;
        this.conTaskLay = conTaskLay;
        this.conVideoLay = conVideoLay;
        this.conVoiceLay = conVoiceLay;
        this.conYpLay = conYpLay;
        this.coordinatorLayout = coordinatorLayout;
        this.flHomeAccostCardCount = flHomeAccostCardCount;
        this.flHomeSpeedCouponTip = flHomeSpeedCouponTip;
        this.ivCloseFirstRecharge = ivCloseFirstRecharge;
        this.ivCloseNotify = ivCloseNotify;
        this.ivHomeSearch = ivHomeSearch;
        this.ivHomeSpeedCouponTry = ivHomeSpeedCouponTry;
        this.ivHomeVideoMatchCard = ivHomeVideoMatchCard;
        this.ivMiddleVideoAvatar1 = ivMiddleVideoAvatar1;
        this.ivMiddleVideoAvatar2 = ivMiddleVideoAvatar2;
        this.ivMiddleVideoAvatar3 = ivMiddleVideoAvatar3;
        this.ivMiddleVideoAvatar4 = ivMiddleVideoAvatar4;
        this.ivMiddleVoiceAvatar1 = ivMiddleVoiceAvatar1;
        this.ivMiddleVoiceAvatar2 = ivMiddleVoiceAvatar2;
        this.ivMiddleVoiceAvatar3 = ivMiddleVoiceAvatar3;
        this.ivMiddleVoiceAvatar4 = ivMiddleVoiceAvatar4;
        this.ivRecommendFilterIcon = ivRecommendFilterIcon;
        this.ivRuanxuRecharge = ivRuanxuRecharge;
        this.ivTaskRedPackIcon = ivTaskRedPackIcon;
        this.ivTopTaskRedPack = ivTopTaskRedPack;
        this.llHomeHeader = llHomeHeader;
        this.llHomeTopActions = llHomeTopActions;
        this.llHomeTopLay = llHomeTopLay;
        this.llMiddleVideoAvatars = llMiddleVideoAvatars;
        this.llMiddleVoiceAvatars = llMiddleVoiceAvatars;
        this.llRecommendFilter = llRecommendFilter;
        this.llRuanxuRecharge = llRuanxuRecharge;
        this.llTabContainer = llTabContainer;
        this.llTopBannLay = llTopBannLay;
        this.llTopNotify = llTopNotify;
        this.rlHomeTabs = rlHomeTabs;
        this.tabLayout = tabLayout;
        this.tabNewUser = tabNewUser;
        this.tabRecommend = tabRecommend;
        this.tabVideoDating = tabVideoDating;
        this.topBanner = topBanner;
        this.tvFirstRechargeCountDown = tvFirstRechargeCountDown;
        this.tvFirstRechargeLabel = tvFirstRechargeLabel;
        this.tvHomeAccostCardCount = tvHomeAccostCardCount;
        this.tvHomeSpeedCouponTip = tvHomeSpeedCouponTip;
        this.tvNewUser = tvNewUser;
        this.tvRecommend = tvRecommend;
        this.tvRecommendFilterText = tvRecommendFilterText;
        this.tvTaskTag = tvTaskTag;
        this.tvTaskTips = tvTaskTips;
        this.tvToOpen = tvToOpen;
        this.tvVideoDating = tvVideoDating;
        this.tvVideoTag = tvVideoTag;
        this.tvVideoTips = tvVideoTips;
        this.tvVoiceTag = tvVoiceTag;
        this.tvVoiceTips = tvVoiceTips;
        this.tvYpTag = tvYpTag;
        this.tvYpTips = tvYpTips;
        this.videoClickView = videoClickView;
        this.viewNewUserBg = viewNewUserBg;
        this.viewPager = viewPager;
        this.viewRecommendBg = viewRecommendBg;
        this.viewVideoDatingBg = viewVideoDatingBg;
        this.yPClickView = yPClickView;
    }

    /**
     * Uses the default component with no parent and no attach, so it ends in the same
     * inflateInternal call as inflate(inflater, null, false).
     */
    @NonNull
    public static FragLayHomeFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies the layout params for the inflated view. When attachToRoot is true the view is
     * also added to root, as with LayoutInflater.inflate.
     */
    @NonNull
    public static FragLayHomeFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is to this abstract type, so the object that inflateInternal returns for this
     * layout must be a subclass such as FragLayHomeFirstBindingImpl.
     */
    @NonNull
    @Deprecated
    public static FragLayHomeFirstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragLayHomeFirstBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_lay_home_first, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, using the component the caller passes.
     */
    @NonNull
    @Deprecated
    public static FragLayHomeFirstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragLayHomeFirstBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_lay_home_first, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout, using the default component. The
     * layout id is passed along with the view to the inherited bind.
     */
    public static FragLayHomeFirstBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragLayHomeFirstBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragLayHomeFirstBinding)bind(component, view, R.layout.frag_lay_home_first);
    }
}
