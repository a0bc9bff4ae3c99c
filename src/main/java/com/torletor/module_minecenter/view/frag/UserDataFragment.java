/*
 * Shows a user's profile details: a grid of data rows, personality and interest tag flows,
 * verification badges and wealth and charm level cards. Views are wired in onViewCreated. initData
 * observes the user info held by the activity-scoped PersonalCenterViewModel, and each update
 * whose id matches the host activity's "userId" extra runs bindUserInfo, which calls the build and
 * update helpers in turn. Free-text fields pass through splitTags and cleanText, so blank or
 * placeholder values become empty strings and their rows are hidden or left blank. Badge icons are
 * rescaled through posted runnables because the scaling needs the view's laid-out size, and the
 * currSelf and isEditMode flags come from the argument bundle written by Factory.createInstance.
 */
package com.torletor.module_minecenter.view.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_http.bean.UserMainInfoResBean;
import com.torletor.lib_http.bean.WealthInfoBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.UserCenterDataAdapter;
import com.torletor.module_minecenter.adapter.UserCenterTagAdapter;
import com.torletor.module_minecenter.bean.UserCenterDataTagBean;
import com.torletor.module_minecenter.databinding.UserFragUserDataLayBinding;
import com.torletor.module_minecenter.view.PersonalCenterActivity;
import com.torletor.module_minecenter.viewmodule.PersonalCenterViewModel;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.JvmStatic;
import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.LevelHelper;
import unnamed.LevelStyles;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 用户信息界面
 **/
public final class UserDataFragment extends BaseFragment<UserFragUserDataLayBinding> {
    /**
     * Holds createInstance; newInstance forwards to it, so callers always get a fragment whose
     * argument bundle is already set.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Trimmed values that count as not filled in; cleanText maps any exact match, such as "-" or
     * "NULL", to an empty string. Matching is whole-string and case-sensitive, so "Null" is kept
     * as real text.
     */
    public static final Set<String> EMPTY_VALUES = ArraysKt.toSet(
        new String[]{"未设置", "未填写", "暂未填写", "暂未设置", "保密", "未知", "-", "--", "null", "NULL"}
    );

    /**
     * View model scoped to this fragment's own store; it is resolved on the first
     * getUserDefViewModel call.
     */
    public final Lazy userDefViewModel;
    /**
     * Scoped to the host activity, so the activity and this fragment share one instance and one
     * userInfo LiveData; it uses requireActivity and must only be read while the fragment is
     * attached.
     */
    public final Lazy personalCenterViewModel;
    /**
     * Both flags read their argument on first access and keep that value afterwards; a missing
     * bundle or key gives false.
     */
    public final Lazy currSelfFlag;
    public final Lazy editModeFlag;
    /**
     * Adapters start with empty lists and are refilled by setNewInstance on each bind, so one
     * instance serves the fragment's whole life.
     */
    public final Lazy dataAdapter;
    public final Lazy tagAdapter;

    public UserDataFragment() {
        // Deferred owner lookup shared by the store, extras and factory callbacks of the
        // fragment-scoped view model; it resolves to this fragment.
        final Lazy owner = LazyFactoryKt.lazyByMode(
            LazyThreadSafetyMode.NONE,
            new Function0() {

                @Override
                public ViewModelStoreOwner invoke() {
                    ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) UserDataFragment.this;
                    return viewModelStoreOwner;
                }
            }
        );
        this.userDefViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(UserDefViewModel.class),
            new Function0() {

                @Override
                public ViewModelStore invoke() {
                    // The store comes from the owner, this fragment, so the view model lives as
                    // long as the fragment rather than its activity.
                    return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
                }
            },
            new Function0() {

                @Override
                public ViewModelProvider.Factory invoke() {
                    // Uses the owner's default factory when the owner has one, otherwise the
                    // fragment's own default factory.
                    ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
                    HasDefaultViewModelProviderFactory factory;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factory = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factory = null;
                    }

                    if (factory != null) {
                        ViewModelProvider.Factory providerFactory = factory.getDefaultViewModelProviderFactory();
                        if (providerFactory != null) {
                            return providerFactory;
                        }
                    }

                    return UserDataFragment.this.getDefaultViewModelProviderFactory();
                }
            }
        );
        this.personalCenterViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(PersonalCenterViewModel.class),
            new Function0() {

                @Override
                public ViewModelStore invoke() {
                    // Store, extras and factory all come from the activity, which is what makes
                    // this view model shared with the activity and its other fragments.
                    return UserDataFragment.this.requireActivity().getViewModelStore();
                }
            },
            new Function0() {

                @Override
                public ViewModelProvider.Factory invoke() {
                    return UserDataFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                }
            }
        );
        this.currSelfFlag = LazyFactoryKt.lazy(
            new Function0() {

                @Override
                public Boolean invoke() {
                    Bundle arguments = UserDataFragment.this.getArguments();
                    // getBoolean returns false for an absent key, so a bundle without "currSelf"
                    // also reads as false.
                    return arguments != null ? Boolean.valueOf(arguments.getBoolean("currSelf")) : false;
                }
            }
        );
        this.editModeFlag = LazyFactoryKt.lazy(
            new Function0() {

                @Override
                public Boolean invoke() {
                    Bundle arguments = UserDataFragment.this.getArguments();
                    return arguments != null ? Boolean.valueOf(arguments.getBoolean("isEditMode")) : false;
                }
            }
        );
        this.dataAdapter = LazyFactoryKt.lazy(
            new Function0() {

                @Override
                public UserCenterDataAdapter invoke() {
                    return UserDataFragment.dataAdapter$lambda$0();
                }
            }
        );
        this.tagAdapter = LazyFactoryKt.lazy(
            new Function0() {

                @Override
                public UserCenterTagAdapter invoke() {
                    return UserDataFragment.tagAdapter$lambda$1();
                }
            }
        );
    }

    public final PersonalCenterViewModel getPersonalCenterViewModel() {
        return (PersonalCenterViewModel) this.personalCenterViewModel.getValue();
    }

    private final boolean isEditMode() {
        return ((Boolean) this.editModeFlag.getValue()).booleanValue();
    }

    private final boolean isCurrSelf() {
        return ((Boolean) this.currSelfFlag.getValue()).booleanValue();
    }

    public final UserCenterDataAdapter getDataAdapter() {
        return (UserCenterDataAdapter) this.dataAdapter.getValue();
    }

    public final UserCenterTagAdapter getTagAdapter() {
        return (UserCenterTagAdapter) this.tagAdapter.getValue();
    }

    public final UserDefViewModel getUserDefViewModel() {
        return (UserDefViewModel) this.userDefViewModel.getValue();
    }

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_frag_user_data_lay;
    }

    @Override
    public void initView() {
        // The own page opened for editing offers the way into the profile editor.
        View editEntry = ((UserFragUserDataLayBinding)this.getBinding()).getRoot().findViewById(MineCenterResources.id.idEditEntry);
        editEntry.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        editEntry.setOnClickListener(view -> {
            if (!ClickGuard.isFastClick()) Navigator.INSTANCE.openCompileSelfInfo(0);
        });
    }

    @Override
    public void initData() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // bindUserInfo only touches a live binding; LiveData also hands the latest value to a new
        // observer, so a recreated view is filled in again.
        getPersonalCenterViewModel().getUserInfo().observe(this.getViewLifecycleOwner(),
            userInfo -> onUserInfoChanged$lambda$3(this, (UserMainInfoResBean) userInfo));
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Configures photoList through LayoutManagerUtils and turns off padding clipping so cells
        // near the edges are not cut.
        LayoutManagerUtils.setRvLayoutGrid_v_3(KotlinUtilKt.getApplication(), ((UserFragUserDataLayBinding)this.getBinding()).photoList);
        ((UserFragUserDataLayBinding)this.getBinding()).photoList.setClipToPadding(false);
        // Gives every cell half the spacing on each side, so neighbours are separated by the full
        // 8dp, and adds 8dp above every row after the first. Example: with 3 spans, positions 0 to
        // 2 get no top offset and position 3 onward gets 8dp.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets( Rect outRect,  View view,  RecyclerView parent,  RecyclerView.State state) {
                // For a view that is being removed the position can be -1; it then fails the row
                // check below and gets no top offset.
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                int spanCount;
                GridLayoutManager gridLayoutManager;
                if (layoutManager instanceof GridLayoutManager) {
                    gridLayoutManager = (GridLayoutManager) layoutManager;
                } else {
                    gridLayoutManager = null;
                }

                // Falls back to 3 spans when the layout manager is not a GridLayoutManager.
                if (gridLayoutManager != null) {
                    spanCount = gridLayoutManager.getSpanCount();
                } else {
                    spanCount = 3;
                }

                int col = position % spanCount;
                int spacing = DensityUtils.dpToPx(8f);
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }

            }
        };
        ((UserFragUserDataLayBinding)this.getBinding()).photoList.addItemDecoration(itemDecoration);
        ((UserFragUserDataLayBinding)this.getBinding()).photoList.setAdapter(this.getDataAdapter());

        // giftList shows the tag adapter, which clearTagList empties on every bind.
        LayoutManagerUtils.setRvLayoutGrid_v_3(KotlinUtilKt.getApplication(), ((UserFragUserDataLayBinding)this.getBinding()).giftList);
        ((UserFragUserDataLayBinding)this.getBinding()).giftList.setAdapter(this.getTagAdapter());
    }



    /**
     * Shows the personality rows only when splitTags yields at least one tag, and hides both rows
     * otherwise. A new adapter is set on every call, replacing tags from a previous bind.
     */
    public final void buildPersonalityTags(UserMainInfoResBean userInfo) {
        ArrayList personality = new ArrayList(splitTags(userInfo.getPersonalityTags()));
        if (!personality.isEmpty()) {
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowFive.setVisibility(View.VISIBLE);
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowFour.setVisibility(View.VISIBLE);
            String[] tags = (String[]) personality.toArray(new String[0]);
            Context context = this.requireContext();
            PersonalityTagAdapter adapter = new PersonalityTagAdapter(tags, context, this);
            ((UserFragUserDataLayBinding)this.getBinding()).skillTags.setAdapter(adapter);
        } else {
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowFive.setVisibility(View.GONE);
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowFour.setVisibility(View.GONE);
        }

    }

    /**
     * Collects the five interest fields in a fixed order, tagging each value with type 1 to 5 for
     * InterestTagAdapter's colors. Example: sports "run, swim" and food "tea" give [run/1, swim/1,
     * tea/3].
     */
    public final void buildInterestTags(UserMainInfoResBean userInfo) {
        ArrayList interestTags = new ArrayList();

        for (String tag : this.splitTags(userInfo.getFavoriteSports())) {
            interestTags.add(new InterestTag(tag, 1));
        }

        for (String tag : this.splitTags(userInfo.getFavoriteMusic())) {
            interestTags.add(new InterestTag(tag, 2));
        }

        for (String tag : this.splitTags(userInfo.getFavoriteFood())) {
            interestTags.add(new InterestTag(tag, 3));
        }

        for (String tag : this.splitTags(userInfo.getFavoriteMovies())) {
            interestTags.add(new InterestTag(tag, 4));
        }

        for (String tag : this.splitTags(userInfo.getTravelFootprints())) {
            interestTags.add(new InterestTag(tag, 5));
        }

        // The interest title and its row are hidden together when every field was empty or a
        // placeholder.
        if (!interestTags.isEmpty()) {
            ((UserFragUserDataLayBinding)this.getBinding()).interestTitle.setVisibility(View.VISIBLE);
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowTwo.setVisibility(View.VISIBLE);
            Context context = this.requireContext();
            InterestTag[] tags = (InterestTag[]) interestTags.toArray(new InterestTag[0]);
            InterestTagAdapter adapter = new InterestTagAdapter(context, this, tags);
            ((UserFragUserDataLayBinding)this.getBinding()).interestTags.setAdapter(adapter);
        } else {
            ((UserFragUserDataLayBinding)this.getBinding()).interestTitle.setVisibility(View.GONE);
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowTwo.setVisibility(View.GONE);
        }

    }

    /**
     * Sets four badges: real person, real name, phone and WeChat. The first three are always
     * shown, in verified or unverified style; the WeChat row is shown only when verified. Each
     * icon is rescaled after layout to a size read from a dimension resource.
     */
    public final void updateVerificationBadges(UserMainInfoResBean userInfo) {
        ((UserFragUserDataLayBinding)this.getBinding()).signText.setVisibility(View.VISIBLE);
        ((UserFragUserDataLayBinding)this.getBinding()).infoRowOne.setVisibility(View.VISIBLE);
        // realType 1 marks only the real-person badge as verified; realType 2 passes both this
        // check and the real-name check below.
        if (userInfo.getRealType() >= 1) {
            ((UserFragUserDataLayBinding)this.getBinding()).authIcon.setImageResource(MineCenterResources.Id2.ic_real_person_verified);
            ((UserFragUserDataLayBinding)this.getBinding()).hobbyText.setText((CharSequence)"已真人认证");
            // getDimension returns pixels; dividing by density turns them back into dp because
            // scaleBadgeIcon multiplies by density again. Example: 72px at density 3 gives 24dp,
            // and scaleBadgeIcon turns that back into 72px.
            float sizeDp = this.getResources().getDimension(MineCenterResources.ResourceIds2.real_person_verified_icon_size) / this.getResources().getDisplayMetrics().density;
            ImageView icon = ((UserFragUserDataLayBinding)this.getBinding()).authIcon;
            this.scaleBadgeIcon(icon, sizeDp);
        } else {
            ((UserFragUserDataLayBinding)this.getBinding()).authIcon.setImageResource(MineCenterResources.Id2.ic_real_person_unverified);
            ((UserFragUserDataLayBinding)this.getBinding()).hobbyText.setText((CharSequence)"未真人认证");
            float sizeDp = this.getResources().getDimension(MineCenterResources.ResourceIds2.real_person_unverified_icon_size) / this.getResources().getDisplayMetrics().density;
            ImageView icon = ((UserFragUserDataLayBinding)this.getBinding()).authIcon;
            this.scaleBadgeIcon(icon, sizeDp);
        }

        if (userInfo.getRealType() == 2) {
            ((UserFragUserDataLayBinding)this.getBinding()).vipIcon.setImageResource(MineCenterResources.Id2.ic_real_name_verified);
            ((UserFragUserDataLayBinding)this.getBinding()).marriageText.setText((CharSequence)"已实名认证");
            float sizeDp = this.getResources().getDimension(MineCenterResources.ResourceIds2.real_name_verified_icon_size) / this.getResources().getDisplayMetrics().density;
            ImageView icon = ((UserFragUserDataLayBinding)this.getBinding()).vipIcon;
            this.scaleBadgeIcon(icon, sizeDp);
        } else {
            ((UserFragUserDataLayBinding)this.getBinding()).vipIcon.setImageResource(MineCenterResources.Id2.ic_real_name_unverified);
            ((UserFragUserDataLayBinding)this.getBinding()).marriageText.setText((CharSequence)"未实名认证");
            float sizeDp = this.getResources().getDimension(MineCenterResources.ResourceIds2.real_name_unverified_icon_size) / this.getResources().getDisplayMetrics().density;
            ImageView icon = ((UserFragUserDataLayBinding)this.getBinding()).vipIcon;
            this.scaleBadgeIcon(icon, sizeDp);
        }

        // For the signed-in user the phone state comes from UserSession's stored phone number being
        // non-blank; for other users it is any non-empty user number, and length() is called on
        // getUserNumber directly.
        boolean phoneVerified = this.isCurrSelf()
            ? !StringsKt.isBlank(UserSession.getPhoneNumber())
            : userInfo.getUserNumber().length() > 0;
        if (phoneVerified) {
            ((UserFragUserDataLayBinding)this.getBinding()).levelIcon.setImageResource(MineCenterResources.Id2.ic_phone_verified);
            ((UserFragUserDataLayBinding)this.getBinding()).educationText.setText((CharSequence)"已手机认证");
            float sizeDp = this.getResources().getDimension(MineCenterResources.ResourceIds2.phone_verified_icon_size) / this.getResources().getDisplayMetrics().density;
            ImageView icon = ((UserFragUserDataLayBinding)this.getBinding()).levelIcon;
            this.scaleBadgeIcon(icon, sizeDp);
        } else {
            ((UserFragUserDataLayBinding)this.getBinding()).levelIcon.setImageResource(MineCenterResources.Id2.ic_phone_unverified);
            ((UserFragUserDataLayBinding)this.getBinding()).educationText.setText((CharSequence)"未手机认证");
            float sizeDp = this.getResources().getDimension(MineCenterResources.ResourceIds2.phone_unverified_icon_size) / this.getResources().getDisplayMetrics().density;
            ImageView icon = ((UserFragUserDataLayBinding)this.getBinding()).levelIcon;
            this.scaleBadgeIcon(icon, sizeDp);
        }

        if (userInfo.getWechatAuthStatus() == 1) {
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowEight.setVisibility(View.VISIBLE);
            ((UserFragUserDataLayBinding)this.getBinding()).shareIcon.setImageResource(MineCenterResources.Id2.ic_wechat_verified);
            ((UserFragUserDataLayBinding)this.getBinding()).likeText.setText((CharSequence)"已微信认证");
            ImageView icon = ((UserFragUserDataLayBinding)this.getBinding()).shareIcon;
            // Uses a fixed 30dp target instead of a dimension resource.
            this.scaleBadgeIcon(icon, 30.0F);
        } else {
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowEight.setVisibility(View.GONE);
        }

    }

    /**
     * Builds fourteen profile rows in fixed display order and hands them to the data adapter,
     * whose setNewInstance replaces the previous list. Rows with an empty description are still
     * added.
     */
    public final void buildDataTags(UserMainInfoResBean userInfo) {
        ArrayList list = new ArrayList();
        UserCenterDataTagBean sexBean = new UserCenterDataTagBean();
        sexBean.setUserDataTitle("性别:");
        // Sex 0 gives one label; every other value, including unknown codes, gives the other.
        sexBean.setUserDataDesc(userInfo.getSex() == 0 ? "女" : "男");
        sexBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_gender);
        list.add(sexBean);
        UserCenterDataTagBean heightBean = new UserCenterDataTagBean();
        heightBean.setUserDataTitle("身高:");
        // A height or weight of 0 means unset and gives an empty description; otherwise the unit
        // is appended, so 175 becomes "175cm".
        heightBean.setUserDataDesc(userInfo.getHeight() == 0 ? "" : userInfo.getHeight() + "cm");
        heightBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_height);
        list.add(heightBean);
        UserCenterDataTagBean weightBean = new UserCenterDataTagBean();
        weightBean.setUserDataTitle("体重:");
        weightBean.setUserDataDesc(userInfo.getWeight() == 0 ? "" : userInfo.getWeight() + "kg");
        weightBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_weight);
        list.add(weightBean);
        UserCenterDataTagBean goalBean = new UserCenterDataTagBean();
        goalBean.setUserDataTitle("交友目的:");
        goalBean.setUserDataDesc(this.cleanText(userInfo.getFriendPurpose()));
        goalBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_purpose);
        list.add(goalBean);
        UserCenterDataTagBean dateBean = new UserCenterDataTagBean();
        dateBean.setUserDataTitle("接受约会:");
        dateBean.setUserDataDesc(this.cleanText(userInfo.getAcceptDate()));
        dateBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_default);
        list.add(dateBean);
        UserCenterDataTagBean cohabitationBean = new UserCenterDataTagBean();
        cohabitationBean.setUserDataTitle("婚前同居:");
        cohabitationBean.setUserDataDesc(this.cleanText(userInfo.getPremaritalCohabitation()));
        cohabitationBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_default);
        list.add(cohabitationBean);
        UserCenterDataTagBean hometownBean = new UserCenterDataTagBean();
        hometownBean.setUserDataTitle("家乡:");
        // An address that contains the privacy placeholder anywhere is blanked, not only when it
        // is the whole value as cleanText would require.
        hometownBean.setUserDataDesc(StringsKt.contains(userInfo.getAddress(), "保密", false)
            ? ""
            : cleanText(userInfo.getAddress()));
        hometownBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_location);
        list.add(hometownBean);
        UserCenterDataTagBean regionBean = new UserCenterDataTagBean();
        regionBean.setUserDataTitle("所在地:");
        // hideLocation 1 blanks the IP city whatever its value.
        if (userInfo.getHideLocation() == 1) {
            regionBean.setUserDataDesc("");
        } else {
            regionBean.setUserDataDesc(cleanText(userInfo.getIpCity()));
        }

        regionBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_location);
        list.add(regionBean);
        UserCenterDataTagBean eduBean = new UserCenterDataTagBean();
        eduBean.setUserDataTitle("学历:");
        eduBean.setUserDataDesc(cleanText(userInfo.getQualification()));
        eduBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_education);
        list.add(eduBean);
        UserCenterDataTagBean incomeBean = new UserCenterDataTagBean();
        incomeBean.setUserDataTitle("年收入:");
        incomeBean.setUserDataDesc(cleanText(userInfo.getAnnualIncome()));
        incomeBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_default);
        list.add(incomeBean);
        UserCenterDataTagBean jobBean = new UserCenterDataTagBean();
        jobBean.setUserDataTitle("职业:");
        jobBean.setUserDataDesc(cleanText(userInfo.getJob()));
        jobBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_purpose);
        list.add(jobBean);
        UserCenterDataTagBean livingBean = new UserCenterDataTagBean();
        livingBean.setUserDataTitle("居住情况:");
        livingBean.setUserDataDesc(cleanText(userInfo.getLivingSituation()));
        livingBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_location);
        list.add(livingBean);
        UserCenterDataTagBean carBean = new UserCenterDataTagBean();
        carBean.setUserDataTitle("购车:");
        carBean.setUserDataDesc(cleanText(userInfo.getCarStatus()));
        carBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_default);
        list.add(carBean);
        UserCenterDataTagBean houseBean = new UserCenterDataTagBean();
        houseBean.setUserDataTitle("购房:");
        houseBean.setUserDataDesc(cleanText(userInfo.getHouseStatus()));
        houseBean.setUserDataIconRes(MineCenterResources.Id2.ic_data_location);
        list.add(houseBean);

        this.getDataAdapter().setNewInstance(list);
    }

    public final void clearTagList(UserMainInfoResBean userInfo) {
        // Empties the list behind giftList on every bind.
        this.getTagAdapter().setNewInstance(new ArrayList());
    }

    /**
     * Refreshes every section from one userInfo, then sets up the wealth and charm level cards.
     * The click listeners capture the WealthInfoBean built from this update, so they are replaced
     * on every bind.
     */
    public final void bindUserInfo(UserMainInfoResBean userInfo) {
        this.buildDataTags(userInfo);
        this.clearTagList(userInfo);
        this.buildPersonalityTags(userInfo);
        this.buildInterestTags(userInfo);
        this.updateVerificationBadges(userInfo);
        // Prefers the real wealth and charm values when positive and falls back to the plain ones.
        // Example: realWealth 0 and wealth 500 give 500.
        long realWealth = userInfo.getRealWealth() > 0L ? userInfo.getRealWealth() : userInfo.getWealth();
        long realCharm = userInfo.getRealCharm() > 0L ? userInfo.getRealCharm() : userInfo.getCharm();
        WealthInfoBean wealthInfoBean = new WealthInfoBean(userInfo.getAvatar(), realWealth, realCharm);
        ((UserFragUserDataLayBinding)this.getBinding()).headerFrame.setOnClickListener(view -> bindUserInfo$lambda$1(this, wealthInfoBean, view));
        ((UserFragUserDataLayBinding)this.getBinding()).avatarFrame.setOnClickListener(view -> bindUserInfo$lambda$2(this, wealthInfoBean, view));
        // Wealth goes through getLevelNumber and charm through getLevel, and each card below takes
        // its style from a different LevelStyles lookup.
        LevelHelper levelHelper = LevelHelper.INSTANCE;
        int wealthLevel = levelHelper.getLevelNumber(realWealth);
        int charmLevel = levelHelper.getLevel(realCharm);
        // The owner always sees their own wealth card; others see it unless hideWealth is 1. The
        // charm card is hidden for sex 1 even for the owner, and for other viewers also when
        // hideCharm is 1.
        boolean wealthHidden = !this.isCurrSelf() && userInfo.getHideWealth() == 1;
        boolean charmHidden = userInfo.getSex() == 1 || (!this.isCurrSelf() && userInfo.getHideCharm() == 1);
        // With both cards hidden, the section title, its row and both cards are removed and the
        // method returns before any styling.
        if (wealthHidden && charmHidden) {
            ((UserFragUserDataLayBinding)this.getBinding()).jobText.setVisibility(View.GONE);
            ((UserFragUserDataLayBinding)this.getBinding()).infoRowThree.setVisibility(View.GONE);
            ((UserFragUserDataLayBinding)this.getBinding()).headerFrame.setVisibility(View.GONE);
            ((UserFragUserDataLayBinding)this.getBinding()).avatarFrame.setVisibility(View.GONE);
            return;
        }

        ((UserFragUserDataLayBinding)this.getBinding()).jobText.setVisibility(View.VISIBLE);
        ((UserFragUserDataLayBinding)this.getBinding()).infoRowThree.setVisibility(View.VISIBLE);
        ((UserFragUserDataLayBinding)this.getBinding()).headerFrame.setVisibility(wealthHidden ? View.GONE : View.VISIBLE);
        ((UserFragUserDataLayBinding)this.getBinding()).avatarFrame.setVisibility(charmHidden ? View.GONE : View.VISIBLE);
        // A visible card gets background, icon, "Lv.N" text and colours from its level style;
        // alpha and elevation on the level text are set explicitly on every bind.
        if (!wealthHidden) {
            LevelStyles.LevelStyle levelStyle = LevelStyles.INSTANCE.getAltLevelStyle(wealthLevel);
            ((UserFragUserDataLayBinding)this.getBinding()).headerFrame.setBackgroundResource(levelStyle.getCardBgRes());
            ((UserFragUserDataLayBinding)this.getBinding()).settingIcon.setImageResource(levelStyle.getIconRes());
            ((UserFragUserDataLayBinding)this.getBinding()).followText.setText((CharSequence)("Lv." + wealthLevel));
            ((UserFragUserDataLayBinding)this.getBinding()).followText
                .setTextColor(levelStyle.getTextColor());
            ((UserFragUserDataLayBinding)this.getBinding()).fansText.setText((CharSequence)"财富等级");
            ((UserFragUserDataLayBinding)this.getBinding()).fansText
                .setTextColor(levelStyle.getSubTextColor());
            ((UserFragUserDataLayBinding)this.getBinding()).followText.setVisibility(View.VISIBLE);
            ((UserFragUserDataLayBinding)this.getBinding()).followText.setAlpha(1.0F);
            ((UserFragUserDataLayBinding)this.getBinding()).followText.setElevation(5.0F);
        }

        // Charm card styling follows the wealth card, except that its subtitle only gets a colour
        // and no text.
        if (!charmHidden) {
            LevelStyles.LevelStyle levelStyle = LevelStyles.INSTANCE.getLevelStyle(charmLevel);
            ((UserFragUserDataLayBinding)this.getBinding()).avatarFrame.setBackgroundResource(levelStyle.getCardBgRes());
            ((UserFragUserDataLayBinding)this.getBinding()).genderIcon.setImageResource(levelStyle.getIconRes());
            ((UserFragUserDataLayBinding)this.getBinding()).ageText.setText((CharSequence)("Lv." + charmLevel));
            ((UserFragUserDataLayBinding)this.getBinding()).ageText.setTextColor(levelStyle.getTextColor());
            ((UserFragUserDataLayBinding)this.getBinding()).heightText
                .setTextColor(levelStyle.getSubTextColor());
            ((UserFragUserDataLayBinding)this.getBinding()).ageText.setVisibility(View.VISIBLE);
            ((UserFragUserDataLayBinding)this.getBinding()).ageText.setAlpha(1.0F);
            ((UserFragUserDataLayBinding)this.getBinding()).ageText.setElevation(5.0F);
        }

    }

    /**
     * Splits free text on an ASCII comma, a full-width comma or an enumeration comma, cleans each
     * part and drops empty results. Null or blank input yields an empty list. Example: "a，-, b"
     * splits into "a", "-", " b", which clean to "a", "", "b", giving [a, b].
     */
    public final List<String> splitTags(String rawText) {
        CharSequence trimmed;
        if (rawText != null) {
            trimmed = StringsKt.trim(rawText).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return CollectionsKt.emptyList();
        }

        Regex separator = new Regex("[,，、]");
        int index = 0;
        Iterable<String> parts = (Iterable<String>) separator.split(trimmed, 0);
        ArrayList<String> cleaned = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : parts) {
            cleaned.add(this.cleanText(part));
        }

        ArrayList<String> result = new ArrayList<>();
        int size = cleaned.size();
        while (index < size) {
            String item = cleaned.get(index);
            index++;
            if (item.length() > 0) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Trims, then returns "" for null, blank or any exact EMPTY_VALUES match, and the trimmed text
     * otherwise. Example: " abc " gives "abc" and " -- " gives "".
     */
    private final String cleanText(String text) {
        String trimmed = text != null ? StringsKt.trim(text).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }

        return trimmed.length() == 0 ? "" : (EMPTY_VALUES.contains(trimmed) ? "" : trimmed);
    }

    /**
     * Posts the positioning to the anchor's UI thread so it runs after the current call returns,
     * not during it.
     */
    public final void positionBubbleLater(final View anchor, final TextView bubble) {
        anchor.post(new Runnable() {
            @Override
            public void run() {
                UserDataFragment.positionBubbleLater$positionBubble(UserDataFragment.this, anchor, bubble);
            }
        });
    }

    // Centers the bubble horizontally on the anchor and places it just below the anchor's top.
    public static void positionBubbleLater$positionBubble(UserDataFragment fragment, View anchor, TextView bubble) {
        // Does nothing if the fragment was detached or either view left the window before the
        // runnable ran.
        if (fragment.isAdded() && fragment.getView() != null && anchor.isAttachedToWindow() && bubble.isAttachedToWindow()) {
            float anchorCenterX = anchor.getX() + (float)anchor.getWidth() / 2.0F;
            // A measure spec of 0 is UNSPECIFIED in both directions, giving the bubble's natural
            // width even before it has been laid out.
            bubble.measure(0, 0);
            int width = bubble.getMeasuredWidth();
            // Moves the bubble's centre onto the anchor's centre. Example: an anchor at x 100 with
            // width 40 has centre 120; a bubble at x 0 with width 60 gets translation 120 - 30 =
            // 90.
            bubble.setTranslationX(anchorCenterX - (bubble.getX() + (float)width / 2.0F));
            int verticalOffset = DensityUtils.dpToPx(14.0F);
            // Subtracting the bubble's current Y makes the offset relative, so the bubble's top
            // lands 14dp below the anchor's top.
            float targetY = anchor.getY() - bubble.getY() + (float)verticalOffset;
            bubble.setTranslationY(targetY);
        }

    }

    /**
     * Converts sizeDp back to pixels and posts the scaling to the icon's UI thread, where
     * scaleImageLater adds a further delay.
     */
    public final void scaleBadgeIcon(final ImageView icon, float sizeDp) {
        final float px = sizeDp * this.getResources().getDisplayMetrics().density;
        icon.post(new Runnable() {
            @Override
            public void run() {
                UserDataFragment.scaleImageLater(icon, px);
            }
        });
    }

    /**
     * The extra 50 ms delay follows the post; if the icon still has no size or drawable by then,
     * applyCenteredScale does nothing and no retry is scheduled.
     */
    public static void scaleImageLater(ImageView targetIcon, float targetSizePx) {
        targetIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserDataFragment.applyCenteredScale(targetIcon, targetSizePx);
            }
        }, 50L);
    }

    // Scales the drawable so its longer side matches targetSizePx and centers it in the view.
    public static final void applyCenteredScale(ImageView targetIcon, float targetSizePx) {
        // Needs a drawable with positive intrinsic size and a laid-out view; otherwise the image
        // keeps its current matrix and scale type.
        Drawable drawable = targetIcon.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float viewWidth = targetIcon.getWidth();
            float viewHeight = targetIcon.getHeight();
            if (viewWidth > 0.0F && viewHeight > 0.0F) {
                // Example: a 48x24 drawable with a 36px target gives scale 0.75 and a 36x18 image;
                // in a 40x40 view it is offset by 2px horizontally and 11px vertically.
                float scale = targetSizePx / Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                float scaledWidth = drawable.getIntrinsicWidth() * scale;
                float scaledHeight = drawable.getIntrinsicHeight() * scale;
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate((viewWidth - scaledWidth) / 2.0F, (viewHeight - scaledHeight) / 2.0F);
                targetIcon.setImageMatrix(matrix);
                // The image matrix is used as set only with the MATRIX scale type.
                targetIcon.setScaleType(ImageView.ScaleType.MATRIX);
            }
        }
    }

    @JvmStatic
    public static final UserDataFragment newInstance(boolean isCurrSelf, boolean isEditMode) {
        return Companion.createInstance(isCurrSelf, isEditMode);
    }

    public static UserCenterDataAdapter dataAdapter$lambda$0() {
        return new UserCenterDataAdapter(new ArrayList());
    }

    public static UserCenterTagAdapter tagAdapter$lambda$1() {
        return new UserCenterTagAdapter(new ArrayList());
    }

    /**
     * Binds only when the user's id, as a string, equals the host activity's "userId" intent
     * extra; a missing activity, intent or extra means nothing is bound, so updates for any other
     * user are ignored.
     */
    public static Unit onUserInfoChanged$lambda$3(UserDataFragment fragment, UserMainInfoResBean userInfo) {
        String userId = String.valueOf(userInfo.getId());
        Activity activity = fragment.getActivity();
        Intent intent;
        String intentUserId;
        if (activity != null && (intent = activity.getIntent()) != null) {
            intentUserId = intent.getStringExtra("userId");
        } else {
            intentUserId = null;
        }

        if (Intrinsics.areEqual(userId, intentUserId)) {
            fragment.bindUserInfo(userInfo);
        }

        return Unit.INSTANCE;
    }

    /**
     * Wealth card click: ignored while ClickGuard reports a fast repeat; otherwise notifies the
     * host if it is a PersonalCenterActivity, then opens the level detail with index 0. The charm
     * card handler below does the same with index 1.
     */
    public static void bindUserInfo$lambda$1(UserDataFragment fragment, WealthInfoBean wealthInfoBean, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        PersonalCenterActivity personalCenterActivity;
        if (activity instanceof PersonalCenterActivity) {
            personalCenterActivity = (PersonalCenterActivity) activity;
        } else {
            personalCenterActivity = null;
        }
        if (personalCenterActivity != null) {
            personalCenterActivity.onLevelCardClicked();
        }
        Navigator.INSTANCE.openLevelDetail(0, fragment.isCurrSelf(), wealthInfoBean);
    }

    public static void bindUserInfo$lambda$2(UserDataFragment fragment, WealthInfoBean wealthInfoBean, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        PersonalCenterActivity personalCenterActivity;
        if (activity instanceof PersonalCenterActivity) {
            personalCenterActivity = (PersonalCenterActivity) activity;
        } else {
            personalCenterActivity = null;
        }
        if (personalCenterActivity != null) {
            personalCenterActivity.onLevelCardClicked();
        }
        Navigator.INSTANCE.openLevelDetail(1, fragment.isCurrSelf(), wealthInfoBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds fragments whose Bundle holds "currSelf" and "isEditMode", the keys the lazy flags
     * read back.
     */
    public static final class Factory {
        /**
         * The marker argument is ignored; this delegates to the no-argument constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        public final UserDataFragment createInstance(boolean isCurrSelf, boolean isEditMode) {
            UserDataFragment fragment = new UserDataFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("currSelf", isCurrSelf);
            bundle.putBoolean("isEditMode", isEditMode);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Factory() {
        }
    }

}
