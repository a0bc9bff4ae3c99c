/*
 * Shows one or more images full screen in an edge-to-edge dark window, with an overlay of the
 * poster's details and actions for a dynamic: like, comment, follow, accost or chat, and report.
 * initView reads all state from Intent extras and chooses a single PhotoView or a ViewPager of
 * PhotoViews based on how many usable image URLs arrived. If user fields are missing, it also
 * fetches the dynamic detail through PersonalCenterViewModel and redraws. The public fields are
 * the shared state: refreshUi and the smaller refresh methods only read them, while click
 * handlers, network callbacks and EventBus subscribers change them. Close, back and image taps end
 * through finishWithResult, which, when opened from a profile, returns the banner index of the
 * image last shown.
 */
package com.torletor.module_minecenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.torletor.lib_common.bean.DynamicAccostEvent;
import com.torletor.lib_common.bean.DynamicCommentCountEvent;
import com.torletor.lib_common.bean.DynamicFocusCommentEvent;
import com.torletor.lib_common.bean.DynamicLikeEvent;
import com.torletor.lib_common.bean.ReportInfoBean;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.AccostStateManager;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.FocusResBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActCenterImageLayBinding;
import com.torletor.module_minecenter.viewmodule.PersonalCenterViewModel;
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserSession;
import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import unnamed.Navigator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadExecutors;
import kotlin.Unit;

/**
 * The EventBus subscription runs from initView until onDestroy, so like, comment-count, accost and
 * focus events posted by this or other screens update the open viewer.
 */
public class ImagePlayerActivity extends BaseBindingActivity<UserActCenterImageLayBinding> {

    /**
     * String fields start as "" and are only filled through emptyIfNull, so the isEmpty checks and
     * equals calls below never meet null.
     */
    public String userId = "";
    public String userName = "";
    public String userAvatar = "";
    /**
     * A realType of 1 or 2 shows imageCenter, and only 2 also shows panelNine.
     */
    public int realType = 0;
    public static final String TAG = "ImagePlayerActivity";
    /**
     * Every assignment to likeCount and commentCount goes through Math.max(0, …), so the counters
     * shown are never negative.
     */
    public int likeCount = 0;
    public int commentCount = 0;
    public boolean hasLiked = false;
    /**
     * A value of 0 means the user is not followed, which shows the follow button and makes a tap
     * send a follow. Any other value makes a tap open the unfollow confirmation.
     */
    public int attentionStatus = 0;
    /**
     * Set before a like or unlike request and cleared on the main thread when its callback runs.
     * While it is true, toggleLike ignores taps and a detail refresh keeps the local like state.
     */
    public boolean isLiking = false;
    /**
     * Blocks a second chatAccost request until RechargeCallback or AccostCallback clears it.
     */
    public boolean isAccosting = false;
    /**
     * Marks that this screen started a follow or unfollow, so onFocusEvent shows a toast only for
     * its own requests. Focus events from elsewhere only update the button.
     */
    public boolean isPendingFollow = false;
    public int userSex = 0;
    public int userAge = 0;
    public String dynamicContent = "";
    /**
     * Seconds since the epoch, because formatDynamicTime multiplies it by 1000. Zero or less hides
     * the time label.
     */
    public long createTimestamp = 0;
    public String dynamicId = "";
    /**
     * A value of 1 lets the accost button open chat directly. checkAccostState can raise it to 1
     * from the local accost record but never lowers it.
     */
    public int toChat = 0;
    /**
     * Only 1 shows the online marker (binding.divider) in refreshAccostButton.
     */
    public int online = 0;
    /**
     * Recomputed on every refreshUi, and stays false while userId or the current id is empty.
     */
    public boolean isSelf = false;
    public PersonalCenterViewModel viewModel;
    public String imageUrl = "";
    public boolean isFromProfile = false;
    public boolean isFromDynamicDetails = false;
    // 动态图片列表
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Index in imageUrls of the page on screen. It starts at the first entry equal to imageUrl, or
     * 0 if none matches, and is kept current by the pager listener.
     */
    public int currentIndex = 0;
    public PagerAdapter pagerAdapter;
    /**
     * Banner index supplied by the caller, or -1 when absent. finishWithResult uses it as a
     * fallback.
     */
    public int originalPosition = -1;
    /**
     * Used only when opened from a profile, to map the image on screen back to its index in the
     * profile's banner list.
     */
    public List<String> bannerImages = new ArrayList<>();

    @Override
    public int initContentView() {
        // Layout used for the binding; its views are reached through binding.* below.
        return MineCenterResources.MinecenterResourceIdsMain.userActCenterImageLay;
    }

    @Override
    public void setStatusMode() {
        setFullScreenStatus(this);
    }

    @Override
    public void initView() {
        // 设置全屏模式
        setupWindow();

        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Scoped to this activity, so the detail, like, accost and attention requests share one
        // ViewModel instance.
        viewModel = new ViewModelProvider(this).get(PersonalCenterViewModel.class);

        Intent intent = getIntent();
        // Missing string extras become "", which keeps the no-null rule on the fields.
        imageUrl = emptyIfNull(intent.getStringExtra("imageUrl"));
        userId = emptyIfNull(intent.getStringExtra("userId"));
        userName = emptyIfNull(intent.getStringExtra("userName"));
        userAvatar = emptyIfNull(intent.getStringExtra("userAvatar"));
        realType = intent.getIntExtra("realType", 0);

        // Negative counts from the caller are clamped to 0.
        likeCount = Math.max(0, intent.getIntExtra("likeCount", 0));
        commentCount = Math.max(0, intent.getIntExtra("commentCount", 0));
        hasLiked = intent.getBooleanExtra("hasLiked", false);
        attentionStatus = intent.getIntExtra("attentionStatus", 0);
        userSex = intent.getIntExtra("userSex", 0);
        userAge = intent.getIntExtra("userAge", 0);
        dynamicContent = emptyIfNull(intent.getStringExtra("dynamicContent"));
        createTimestamp = intent.getLongExtra("createTimestamp", 0);
        dynamicId = emptyIfNull(intent.getStringExtra("dynamicId"));
        // intentToChat keeps the caller's value, so a later detail load that reports toChat 0
        // cannot take away chat access the caller granted. checkAccostState runs now because
        // userId is already set.
        int intentToChat = toChat = intent.getIntExtra("toChat", 0);
        checkAccostState();
        online = intent.getIntExtra("online", 0);
        isFromProfile = intent.getBooleanExtra("isFromProfile", false);
        isFromDynamicDetails = intent.getBooleanExtra("isFromDynamicDetails", false);
        originalPosition = intent.getIntExtra("originalPosition", -1);

        // Null or empty entries are dropped and the rest are trimmed. For example, ["a", " b ",
        // ""] becomes ["a", "b"], and an imageUrl of "b" gives currentIndex 1. If nothing matches,
        // currentIndex stays 0.
        ArrayList<String> receivedImageUrls = intent.getStringArrayListExtra("imageUrls");
        if (receivedImageUrls != null && !receivedImageUrls.isEmpty()) {
            imageUrls = new ArrayList<>();
            for (String url : receivedImageUrls) {
                if (!TextUtils.isEmpty(url)) {
                    imageUrls.add(url.trim());
                }
            }

            for (int i = 0; i < imageUrls.size(); i++) {
                if (imageUrls.get(i).equals(imageUrl)) {
                    currentIndex = i;
                    break;
                }
            }
        }

        // 如果来自用户主页，从Intent获取bannerImages列表
        if (isFromProfile) {
            // The default empty list is replaced only by a non-empty list, so bannerImages is
            // never null.
            ArrayList<String> receivedBannerImages = intent.getStringArrayListExtra("bannerImages");
            if (receivedBannerImages != null && !receivedBannerImages.isEmpty()) {
                bannerImages = receivedBannerImages;
            }
        }

        // 如果有多张图片，使用ViewPager
        if (imageUrls.size() > 1) {
            // Two or more usable URLs use the pager. Zero or one fall through to single-image
            // mode.
            setupPager();
        } else {
            // 单张图片模式：隐藏ViewPager相关控件，显示原有的ImageView
            binding.photoPager.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.photoView.setVisibility(View.VISIBLE);

            // 加载单张图片
            String mainImage = "";
            // Prefers imageUrl and falls back to the only list entry. If both are empty, no image
            // or spinner is added, but the overlay is still drawn.
            if (!TextUtils.isEmpty(imageUrl)) {
                mainImage = imageUrl;
            } else if (imageUrls.size() == 1) {
                mainImage = imageUrls.get(0);
            }

            if (!TextUtils.isEmpty(mainImage)) {
                // A 36dp spinner centred in constraintContainer. The lambda passed to GlideHelper
                // hides it when GlideHelper calls it.
                ProgressBar progressBar = createLoadingBar();
                ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(
                        dpToPx(36), dpToPx(36));
                progressParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                progressParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                progressParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                progressParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                binding.constraintContainer.addView(progressBar, progressParams);
                GlideHelper.loadProgressiveFullImage(this, mainImage, binding.photoView,
                        () -> progressBar.setVisibility(View.GONE));
            }

            // 设置图片点击事件
            binding.photoView.setOnClickListener(this::onContentClick);
        }

        // Draws the overlay from Intent data first, so it appears before any detail response
        // arrives.
        refreshUi();
        // The detail is fetched only outside profile mode, with a dynamicId present, and when any
        // of userId, userName or userAvatar is still empty.
        if (!isFromProfile && !TextUtils.isEmpty(dynamicId)
                && (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(userAvatar))) {
            loadDynamicDetail(dynamicId, intentToChat);
        }

        // Listeners are bound last, after state and visibilities are in place.
        bindClickListeners();
    }

    /**
     * Lets content draw behind the status and navigation bars with light icons on dark bars.
     * onApplyInsets then pads the overlay so it clears those bars.
     */
    public final void setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(0xFF000000);

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // getInsetsController may return null, and then the icon appearance is left unchanged.
        if (controller != null) {
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.constraintContainer, this::onApplyInsets);
    }

    /**
     * Shared by both modes. It is not clickable or focusable, so it does not take taps meant for
     * the image beneath it.
     */
    public final ProgressBar createLoadingBar() {
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#CCFFFFFF")));
        progressBar.setClickable(false);
        progressBar.setFocusable(false);
        return progressBar;
    }

    /**
     * Rounds to the nearest pixel. For example, at density 3, 36dp becomes 108px, and at density
     * 2.75, 14dp becomes 38.5, which rounds to 39px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Pads the top bar and bottom bar by the system-bar insets and grows the top shadow and bottom
     * mask by the same amount. For example, a 24px status bar at density 2 gives topConstraint a
     * top padding of 24+16=40px and shadowView a height of 24+156=180px.
     */
    public final WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        binding.topConstraint.setPadding(dpToPx(14), systemBars.top + dpToPx(8), dpToPx(14), dpToPx(8));

        ViewGroup.LayoutParams cover = binding.shadowView.getLayoutParams();
        int coverHeight = systemBars.top + dpToPx(78);
        // Layout params are set only when the height changes, so repeated inset dispatches with
        // the same values do not request new layouts.
        if (cover.height != coverHeight) {
            cover.height = coverHeight;
            binding.shadowView.setLayoutParams(cover);
        }

        binding.bottomBar.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), systemBars.bottom + dpToPx(18));

        ViewGroup.LayoutParams mask = binding.footerDivider.getLayoutParams();
        // For example, a 48px navigation bar at density 2 makes footerDivider 48+500=548px tall.
        int maskHeight = systemBars.bottom + dpToPx(250);
        if (mask.height != maskHeight) {
            mask.height = maskHeight;
            binding.footerDivider.setLayoutParams(mask);
        }

        // Insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * 设置ViewPager，用于显示多张图片
     */
    public final void setupPager() {
        // Protects direct callers. initView only calls this with two or more URLs.
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        // 隐藏原有的ImageView，显示ViewPager
        binding.photoView.setVisibility(View.GONE);
        binding.photoPager.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);

        // 设置初始页码
        binding.titleText.setText((currentIndex + 1) + " / " + imageUrls.size());

        // 创建适配器
        pagerAdapter = new ImagePagerAdapter();
        binding.photoPager.setAdapter(pagerAdapter);
        // Jumps without animation to the starting page, after the adapter exists so that page can
        // be created.
        binding.photoPager.setCurrentItem(currentIndex, false);

        // 监听页面切换
        binding.photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                binding.titleText.setText((currentIndex + 1) + " / " + imageUrls.size());
            }
        });
    }

    /**
     * ViewPager适配器
     */
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout imageContainer = new FrameLayout(container.getContext());
            imageContainer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageContainer.setBackgroundColor(0xFF000000);

            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ProgressBar progressBar = createLoadingBar();
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                    dpToPx(36), dpToPx(36), Gravity.CENTER);
            // The PhotoView is added before the spinner, so the spinner is drawn on top of it.
            imageContainer.addView(photoView);
            imageContainer.addView(progressBar, progressParams);

            GlideHelper.loadProgressiveFullImage(ImagePlayerActivity.this, imageUrls.get(position),
                    photoView, () -> progressBar.setVisibility(View.GONE));

            // A tap on any page closes the viewer, like the single-image tap.
            photoView.setOnClickListener(this::onImageClick);
            container.addView(imageContainer);
            return imageContainer;
        }

        public final void onImageClick(View v) {
            // Same debounce as the other taps, so a double tap does not finish twice.
            if (ClickGuard.isFastClick()) return;
            finishWithResult();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the container added in instantiateItem. The page key is that same view.
            container.removeView((View) object);
        }
    }

    /**
     * Registers the observer before starting the request, so the response is not missed, and ties
     * it to this activity's lifecycle. Each non-null result overwrites the user and dynamic fields
     * and then redraws through refreshUi.
     */
    public final void loadDynamicDetail(String currentDynamicId, int intentToChat) {
        dynamicId = currentDynamicId;
        viewModel.getDynaInfo().observe(this, entity -> {
            if (entity == null) {
                return;
            }
            userId = emptyIfNull(entity.getUid());
            userName = emptyIfNull(entity.getUserName());
            userAvatar = emptyIfNull(entity.getAvatar());
            realType = entity.getRealType();
            // While a like request is in flight, the server's like values are skipped, so they do
            // not undo the pending toggle.
            if (!isLiking) {
                likeCount = Math.max(0, entity.getLikes());
                hasLiked = entity.getChooseLike();
            }
            commentCount = Math.max(0, entity.getComments());
            // Prefers the integer attention value and falls back to the boolean only when the
            // integer is 0. For example, attentionInt 0 with attention true gives 1.
            attentionStatus = entity.getAttentionInt() != 0 ? entity.getAttentionInt() : (entity.getAttention() ? 1 : 0);
            userSex = entity.getSex();
            userAge = entity.getAge();
            dynamicContent = emptyIfNull(entity.getContent());
            createTimestamp = entity.getCreateTimestamp();
            toChat = entity.getToChat();
            // A caller-supplied toChat of 1 wins over the server value.
            if (intentToChat == 1) {
                toChat = 1;
            }
            checkAccostState();
            refreshUi();
        });
        // Sends the request whose result the observer above receives.
        viewModel.getDynamicDetail(dynamicId);
    }

    /**
     * Recomputes isSelf by comparing getPageName() with userId, then sets every overlay part from
     * the fields. The helpers at the end run in a fixed order.
     */
    public final void refreshUi() {
        String currentUserId = getPageName();
        isSelf = !TextUtils.isEmpty(currentUserId) && currentUserId.equals(userId);

        // The user panels stay visible if any one of id, name or avatar is known.
        boolean hasUser = !TextUtils.isEmpty(userId) || !TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userAvatar);
        binding.panelOne.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        binding.panelTwo.setVisibility(hasUser ? View.VISIBLE : View.GONE);

        // 有动态ID就显示bottom_bar（除了用户主页）
        boolean showBottomBar = !isFromProfile && !TextUtils.isEmpty(dynamicId);
        binding.panelThree.setVisibility(showBottomBar ? View.VISIBLE : View.GONE);
        binding.panelFour.setVisibility(showBottomBar ? View.VISIBLE : View.GONE);

        // 举报按钮，只在非用户主页且不是自己时显示
        boolean showReportBtn = !isFromProfile && !isSelf && !TextUtils.isEmpty(userId);
        binding.iconView.setVisibility(showReportBtn ? View.VISIBLE : View.GONE);

        // 没有头像时显示默认头像
        if (!TextUtils.isEmpty(userAvatar)) {
            GlideHelper.load(this, userAvatar, MineCenterResources.Id2.defaultAvatar, binding.avatar);
        } else {
            binding.avatar.setImageResource(MineCenterResources.Id2.defaultAvatar);
        }

        if (!TextUtils.isEmpty(userName)) {
            binding.textOne.setText(userName);
            binding.panelFive.setVisibility(View.VISIBLE);
        } else {
            binding.textOne.setText("");
            binding.panelFive.setVisibility(View.GONE);
        }

        // 非自己且未关注才显示关注按钮
        boolean showFollowBtn = !isSelf && !TextUtils.isEmpty(userId) && attentionStatus == 0;
        binding.frameOne.setVisibility(showFollowBtn ? View.VISIBLE : View.GONE);

        boolean shouldShowRealPeopleLive = (realType == 1 || realType == 2);
        // The imageCenter visibility follows the realType rule described on that field.
        binding.imageCenter.setVisibility(shouldShowRealPeopleLive ? View.VISIBLE : View.GONE);

        boolean shouldShowAutoRenewTip = (realType == 2);
        binding.panelNine.setVisibility(shouldShowAutoRenewTip ? View.VISIBLE : View.GONE);

        boolean shouldShowAccost = !isSelf && !TextUtils.isEmpty(userId);
        binding.panelSix.setVisibility(shouldShowAccost ? View.VISIBLE : View.GONE);

        // Accost icon and online marker are only updated while that panel is shown.
        if (shouldShowAccost) {
            refreshAccostButton();
        }

        // refreshBottomBar reads the visibilities set by refreshGenderAge and refreshTime, so it
        // must run after both.
        refreshGenderAge();
        refreshTime();
        refreshBottomBar();
        refreshContentText();

        // Counts are written after the panels, using the clamped fields.
        binding.textTwo.setText(String.valueOf(Math.max(0, likeCount)));
        binding.textThree.setText(String.valueOf(Math.max(0, commentCount)));
        refreshLikeIcon();
    }

    /**
     * Re-syncs toChat with the local accost record first. VIP users and users with toChat 1 see
     * the chat icon, and everyone else sees the accost icon.
     */
    public final void refreshAccostButton() {
        checkAccostState();
        boolean canSendMessage = UserSession.isVip() || toChat == 1;
        binding.imageRight.setImageResource(canSendMessage ? MineCenterResources.Id2.iconChat : MineCenterResources.Id2.iconAccost);
        // 在线状态显示：online==1时显示，否则隐藏
        binding.divider.setVisibility(online == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides both text views for blank content. The full-text toggle (textFive) appears only for
     * content longer than 32 characters or containing a line break, outside profile mode, and with
     * a dynamicId. For example, a 20-character text with one line break shows the toggle.
     */
    public final void refreshContentText() {
        String content = dynamicContent != null ? dynamicContent.trim() : "";
        if (content.isEmpty()) {
            binding.textFour.setVisibility(View.GONE);
            binding.textFive.setVisibility(View.GONE);
            return;
        }

        binding.textFour.setText(content);
        binding.textFour.setVisibility(View.VISIBLE);
        boolean showToggle = content.length() > 32 || content.contains("\n");
        // 用户主页不显示全文按钮
        binding.textFive.setVisibility(!isFromProfile && !TextUtils.isEmpty(dynamicId) && showToggle
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the label for a missing timestamp or an empty formatted result.
     */
    public final void refreshTime() {
        if (createTimestamp <= 0) {
            binding.textSix.setVisibility(View.GONE);
            return;
        }
        String text = formatDynamicTime(createTimestamp);
        if (TextUtils.isEmpty(text)) {
            binding.textSix.setVisibility(View.GONE);
        } else {
            binding.textSix.setText(text);
            binding.textSix.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns seconds into a relative label from elapsed time. For example, 90 minutes gives hours 1
     * and "1小时前", 30 hours gives days 1 and "昨天 HH:mm", and 60 hours gives days 2 and "前天 HH:mm".
     * Timestamps in the future are clamped to a difference of 0, which gives "刚刚". "Yesterday" is
     * based on 24 to 48 hours elapsed, not the calendar day.
     */
    private String formatDynamicTime(long timeSeconds) {
        if (timeSeconds <= 0) {
            return "";
        }
        try {
            long dynamicTimeMs = timeSeconds * 1000;
            Date dynamicDate = new Date(dynamicTimeMs);
            long now = System.currentTimeMillis();
            long diff = Math.max(0L, now - dynamicDate.getTime());
            // Integer division floors each unit, so 59 minutes 59 seconds still counts as 59
            // minutes.
            long minutes = diff / (1000 * 60);
            long hours = diff / (1000 * 60 * 60);
            long days = diff / (1000 * 60 * 60 * 24);

            if (minutes < 1) {
                return "刚刚";
            }
            if (minutes < 60) {
                return minutes + "分钟前";
            }
            if (hours < 24) {
                return hours + "小时前";
            }
            if (days < 2) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(dynamicDate);
            }
            if (days < 3) {
                return "前天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(dynamicDate);
            }
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(dynamicDate);
        } catch (Exception e) {
            Log.w(TAG, "formatDynamicTime error", e);
            return "";
        }
    }

    /**
     * Hides the badge when the age is unknown (0 or less). Sex 0 shows the female background and
     * label, and any other value shows the male ones.
     */
    public final void refreshGenderAge() {
        if (userAge <= 0) {
            binding.panelSeven.setVisibility(View.GONE);
            return;
        }
        binding.panelSeven.setBackgroundResource(userSex == 0
                ? MineCenterResources.drawable.bgFemale
                : MineCenterResources.drawable.bgMale);
        binding.textSeven.setText(userSex == 0 ? "女" : "男");
        binding.textEight.setText(userAge + "岁");
        binding.panelSeven.setVisibility(View.VISIBLE);
    }

    /**
     * panelEight stays visible while either the gender/age badge or the time label is visible, and
     * is hidden when both are gone.
     */
    public final void refreshBottomBar() {
        boolean hasAuthAction = binding.panelSeven.getVisibility() == View.VISIBLE
                || binding.textSix.getVisibility() == View.VISIBLE;
        binding.panelEight.setVisibility(hasAuthAction ? View.VISIBLE : View.GONE);
    }

    /**
     * Close and back icons share one handler, and avatar and name share another. The full-text
     * toggle (textFive) leads to onShareClick, which opens the dynamic detail.
     */
    public final void bindClickListeners() {
        View.OnClickListener closeClick = v -> onCloseClick(v);
        binding.imageBack.setOnClickListener(closeClick);
        binding.imageClose.setOnClickListener(closeClick);

        View.OnClickListener avatarClick = v -> onAvatarClick(v);
        binding.avatar.setOnClickListener(avatarClick);
        binding.panelFive.setOnClickListener(avatarClick);
        binding.iconView.setOnClickListener(v -> onReportClick(v));
        binding.frameOne.setOnClickListener(v -> onFollowClick(v));
        binding.panelThree.setOnClickListener(v -> onLikeClick(v));
        binding.panelFour.setOnClickListener(v -> onCommentClick(v));

        View.OnClickListener accostClick = v -> onAccostClick(v);
        binding.panelSix.setOnClickListener(accostClick);
        binding.imageRight.setOnClickListener(accostClick);

        binding.textFive.setOnClickListener(v -> onShareClick(v));
    }

    public final void onCloseClick(View v) {
        finishWithResult();
    }

    /**
     * The system back action also goes through finishWithResult, so profile callers still get a
     * result.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Debounced so that a fast double tap does not call finish twice.
     */
    public final void onContentClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        finishWithResult();
    }

    /**
     * 返回时传递当前预览的图片信息（位置索引）
     */
    private void finishWithResult() {
        // Outside profile mode, no result is set and the activity just finishes. In profile mode,
        // the index is searched in order: the current pager URL in bannerImages, then
        // originalPosition, then imageUrl in bannerImages. For example, with banners [x, y, z] and
        // the pager on "z", it returns 2.
        if (isFromProfile) {
            Intent resultIntent = new Intent();
            int returnPosition = -1;

            // 优先使用当前ViewPager中的图片URL来匹配bannerImages
            if (imageUrls.size() > 1 && currentIndex >= 0 && currentIndex < imageUrls.size() 
                    && !bannerImages.isEmpty()) {
                String currentImageUrl = imageUrls.get(currentIndex);

                // 在bannerImages中查找匹配的图片
                for (int i = 0; i < bannerImages.size(); i++) {
                    if (bannerImages.get(i).equals(currentImageUrl)) {
                        returnPosition = i;
                        break;
                    }
                }
            }

            // In single-image mode the first search is skipped, so the caller's original position
            // is used when present.
            if (returnPosition < 0 && originalPosition >= 0) {
                returnPosition = originalPosition;
            }
            if (returnPosition < 0 && !bannerImages.isEmpty() && !TextUtils.isEmpty(imageUrl)) {
                for (int i = 0; i < bannerImages.size(); i++) {
                    if (bannerImages.get(i).equals(imageUrl)) {
                        returnPosition = i;
                        break;
                    }
                }
            }

            // When no index is found, the extra is left out but RESULT_OK is still returned.
            if (returnPosition >= 0) {
                resultIntent.putExtra("returnPosition", returnPosition);
            }
            setResult(Activity.RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * In profile mode the profile is already underneath, so the tap just closes. Otherwise it
     * opens the poster's personal center once userId is known.
     */
    public final void onAvatarClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // 如果来自用户主页，直接返回
        if (isFromProfile) {
            finishWithResult();
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Navigator.INSTANCE.openPersonalCenter(userId);
    }

    /**
     * When opened from the dynamic detail, it finishes back to that screen instead of opening
     * another copy of it.
     */
    public final void onShareClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(dynamicId)) {
            return;
        }
        if (isFromDynamicDetails) {
            finish();
        } else {
            Navigator.INSTANCE.openDynamicDetail(dynamicId);
        }
    }

    public final void onLikeClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        toggleLike();
    }

    public final void onReportClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Debounced like the other taps before the report dialog opens.
        showReportDialog();
    }

    /**
     * Reports the dynamic (type 1 with targetId) when a dynamicId exists, and the user (type 3)
     * otherwise. Until userId loads, it only shows a retry toast.
     */
    private void showReportDialog() {
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showShort("正在加载用户信息，请稍后再试");
            return;
        }
        ReportInfoBean reportInfoBean = new ReportInfoBean();
        reportInfoBean.setBeUid(userId);
        if (!TextUtils.isEmpty(dynamicId)) {
            reportInfoBean.setReportType(1);
            reportInfoBean.setTargetId(dynamicId);
        } else {
            reportInfoBean.setReportType(3);
        }
        ReportComDialog dialog = new ReportComDialog(this, reportInfoBean);
        dialog.show();
    }

    /**
     * Local like state changes only after the server returns TRUE, on the main thread. isLiking is
     * cleared even when the activity is closing. A success posts DynamicLikeEvent for other
     * screens, and this activity's own subscriber gets the same values back. For example, 5 liked
     * becomes 4 after an unlike.
     */
    public final void toggleLike() {
        if (TextUtils.isEmpty(dynamicId) || isLiking) {
            return;
        }
        isLiking = true;
        if (hasLiked) {
            viewModel.dynamicDislike(dynamicId, new CommonResCallback<Boolean>() {
                @Override
                public void onCommonCb(Boolean aBoolean) {
                    ThreadExecutors.postOnMainThread(() -> {
                        isLiking = false;
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (Boolean.TRUE.equals(aBoolean)) {
                            hasLiked = false;
                            likeCount = Math.max(0, likeCount - 1);
                            binding.textTwo.setText(String.valueOf(likeCount));
                            refreshLikeIcon();
                            EventBus.getDefault().post(new DynamicLikeEvent(dynamicId, false, likeCount));
                        } else {
                            ToastUtils.showShort("取消点赞失败，请稍后重试");
                        }
                    });
                }
            });
            return;
        }

        // Reached only when not yet liked. A FALSE or null result keeps the count and shows the
        // failure toast.
        viewModel.dynamicLike(dynamicId, new CommonResCallback<Boolean>() {
            @Override
            public void onCommonCb(Boolean aBoolean) {
                ThreadExecutors.postOnMainThread(() -> {
                    isLiking = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (Boolean.TRUE.equals(aBoolean)) {
                        hasLiked = true;
                        likeCount = Math.max(0, likeCount) + 1;
                        binding.textTwo.setText(String.valueOf(likeCount));
                        refreshLikeIcon();
                        EventBus.getDefault().post(new DynamicLikeEvent(dynamicId, true, likeCount));
                    } else {
                        ToastUtils.showShort("点赞失败，请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * The liked icon is shown untinted. The unliked icon is tinted white, so clearColorFilter is
     * needed to remove that tint when switching back.
     */
    public final void refreshLikeIcon() {
        if (hasLiked) {
            binding.imageLeft.clearColorFilter();
            binding.imageLeft.setImageResource(MineCenterResources.Id2.iconLiked);
        } else {
            binding.imageLeft.setImageResource(MineCenterResources.Id2.iconLike);
            binding.imageLeft.setColorFilter(0xFFFFFFFF);
        }
    }

    /**
     * When opened from the dynamic detail, it posts DynamicFocusCommentEvent for that screen and
     * closes. Otherwise it opens the detail with comment focus.
     */
    public final void onCommentClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(dynamicId)) {
            return;
        }
        if (isFromDynamicDetails) {
            EventBus.getDefault().post(new DynamicFocusCommentEvent(dynamicId));
            finish();
        } else {
            Navigator.INSTANCE.openDynamicDetailFocusComment(dynamicId);
        }
    }

    /**
     * VIP users and users with toChat 1 go straight to chat. Everyone else sends one accost
     * request at a time, guarded by isAccosting.
     */
    public final void onAccostClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (isSelf) {
            return;
        }
        checkAccostState();
        boolean canSendMessage = UserSession.isVip() || toChat == 1;
        if (canSendMessage) {
            Navigator.INSTANCE.openChat(userId, userName);
            return;
        }

        if (!isAccosting) {
            isAccosting = true;
            viewModel.chatAccost(userId, new RechargeCallback(this), new AccostCallback(this));
        }
    }

    /**
     * A follow is sent directly. An unfollow needs confirmation. Both set isPendingFollow, so the
     * resulting focus event shows a toast.
     */
    public final void onFollowClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (isSelf) {
            return;
        }
        if (attentionStatus == 0) {
            isPendingFollow = true;
            viewModel.setAttention(userId, false, new FollowCallback(this));
        } else {
            showUnfollowDialog();
        }
    }

    /**
     * The confirm and cancel buttons are looked up by id on the returned dialog. Only the confirm
     * button sends the unfollow request, with true as the second argument.
     */
    public final void showUnfollowDialog() {
        Dialog dialog = AlterDialogUtil.commonDialogKind_2(this,
                "是否确认取消关注？",
                "关闭弹窗",
                "确认取消");

        dialog.findViewById(MineCenterResources.Id.cancelButton).setOnClickListener(v -> dialog.dismiss());

        dialog.findViewById(MineCenterResources.Id.confirmButton).setOnClickListener(v -> {
            dialog.dismiss();
            isPendingFollow = true;
            viewModel.setAttention(userId, true, new UnfollowCallback(this));
        });
    }

    /**
     * Returns the value as-is unless it is null, in which case it returns "".
     */
    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Syncs both ways with AccostStateManager: toChat 1 is recorded locally, and a local record
     * raises toChat to 1. It does nothing until userId is known.
     */
    public final void checkAccostState() {
        if (!TextUtils.isEmpty(userId)) {
            if (toChat == 1) {
                // 可聊天时同步到本地缓存
                AccostStateManager.INSTANCE.markAccosted(userId);
            } else if (AccostStateManager.INSTANCE.hasAccosted(userId)) {
                // 本地有搭讪记录则视为可聊天
                toChat = 1;
            }
        }
    }

    /**
     * Static accessors used by the nested callback classes to reach the activity's state through
     * their held reference.
     */
    public static void setAccosting(ImagePlayerActivity activity, boolean value) { activity.isAccosting = value; }
    public static void setToChat(ImagePlayerActivity activity, int value) { activity.toChat = value; }
    public static void checkAccostState(ImagePlayerActivity activity) { activity.checkAccostState(); }
    public static String getDynamicId(ImagePlayerActivity activity) { return activity.dynamicId; }
    public static String getUserId(ImagePlayerActivity activity) { return activity.userId; }
    public static void refreshAccostButton(ImagePlayerActivity activity) { activity.refreshAccostButton(); }

    /**
     * Nothing to load here. Setup and the optional detail request all run in initView.
     */
    @Override
    public void initData() {

    }


    /**
     * Reposts the follow response on EventBus. onFocusEvent, delivered on the main thread, then
     * updates attentionStatus and the button.
     */
    class FollowCallback implements CommonResCallback<FocusResBean> {
        private final ImagePlayerActivity activity;
        FollowCallback(ImagePlayerActivity activity) { this.activity = activity; }
        @Override public void onCommonCb(FocusResBean focusResBean) {
            EventBus.getDefault().post(focusResBean);
        }
    }

    /**
     * Same path as FollowCallback. The response's attention value (0 after an unfollow) hides or
     * shows the follow button in onFocusEvent.
     */
    class UnfollowCallback implements CommonResCallback<FocusResBean> {
        private final ImagePlayerActivity activity;
        UnfollowCallback(ImagePlayerActivity activity) { this.activity = activity; }
        @Override public void onCommonCb(FocusResBean focusResBean) {
            EventBus.getDefault().post(focusResBean);
        }
    }

    /**
     * Passed to chatAccost as its recharge path. It clears isAccosting, so a later tap can retry,
     * and opens the first-recharge dialog.
     */
    class RechargeCallback implements Function0<Unit> {
        private final ImagePlayerActivity activity;
        RechargeCallback(ImagePlayerActivity activity) { this.activity = activity; }
        @Override public Unit invoke() {
            setAccosting(activity, false);
            FirstRechargeHelper.showDialog(activity);
            return Unit.INSTANCE;
        }
    }

    /**
     * Clears isAccosting for every result. Only TRUE marks chat as allowed on the main thread and
     * broadcasts DynamicAccostEvent with toChat 1, which other screens and this activity's own
     * subscriber receive.
     */
    class AccostCallback implements Function1<Boolean, Unit> {
        private final ImagePlayerActivity activity;
        AccostCallback(ImagePlayerActivity activity) { this.activity = activity; }
        @Override public Unit invoke(Boolean dynaDetailBeans) {
            setAccosting(activity, false);
            if (dynaDetailBeans != null && dynaDetailBeans) {
                ThreadExecutors.postOnMainThread(this::onAccostSuccess);
                EventBus.getDefault().post(new DynamicAccostEvent(getDynamicId(activity) != null ? getDynamicId(activity) : "", getUserId(activity), 1));
            }
            return Unit.INSTANCE;
        }
        /**
         * Skips closing activities. Otherwise it sets toChat to 1, records it locally and switches
         * the icon to chat.
         */
        private void onAccostSuccess() {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            setToChat(activity, 1);
            checkAccostState(activity);
            refreshAccostButton(activity);
        }
    }

    /**
     * Unregisters before super.onDestroy, so no event is delivered to a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Applies comment counts only for this dynamicId, clamped to 0 or more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicCommentCountEvent(DynamicCommentCountEvent event) {
        if (event == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(dynamicId) || !dynamicId.equals(event.getDynamicId())) {
            return;
        }
        commentCount = Math.max(0, event.getCommentCount());
        binding.textThree.setText(String.valueOf(commentCount));
    }

    /**
     * Matches on either the dynamic or the user. An event carrying toChat 0 can still end as 1 if
     * a local accost record exists, because checkAccostState runs afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicAccostEvent(DynamicAccostEvent event) {
        if (event == null || isFinishing() || isDestroyed()) {
            return;
        }
        String eventDynamicId = event.getDynamicId();
        String eventUserId = event.getUserId();
        if ((!TextUtils.isEmpty(dynamicId) && dynamicId.equals(eventDynamicId))
                || (!TextUtils.isEmpty(userId) && userId.equals(eventUserId))) {
            toChat = event.getToChat();
            checkAccostState();
            if (!isSelf && !TextUtils.isEmpty(userId)) {
                refreshAccostButton();
            }
        }
    }

    /**
     * Applies like state only for this dynamicId. This includes events this activity posted
     * itself, which carry the values it already set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLikeEvent(DynamicLikeEvent event) {
        if (event == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(dynamicId) || !dynamicId.equals(event.getDynamicId())) {
            return;
        }
        hasLiked = event.getHasLiked();
        likeCount = Math.max(0, event.getLikeCount());
        binding.textTwo.setText(String.valueOf(likeCount));
        refreshLikeIcon();
    }

    /**
     * Not filtered by user id, so any posted FocusResBean updates the follow button. The toast
     * appears only when this screen started the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusEvent(FocusResBean focusResBean) {
        if (focusResBean == null || isFinishing() || isDestroyed()) {
            return;
        }
        attentionStatus = focusResBean.getAttention();
        if (!isSelf && !TextUtils.isEmpty(userId) && attentionStatus == 0) {
            binding.frameOne.setVisibility(View.VISIBLE);
        } else {
            binding.frameOne.setVisibility(View.GONE);
        }
        if (isPendingFollow) {
            isPendingFollow = false;
            ToastUtils.showShort(attentionStatus == 0 ? "已取消关注" : "关注成功");
        }
    }
}
