/*
 * Plays one video full screen, with its cover image, caption, like, comment, follow, report and
 * accost controls around it. initView reads the starting state from Intent extras and draws it
 * with refreshViews. When user details are missing, it fetches a detail record through
 * PersonalCenterViewModel and redraws through bindDynaDetail. Playback goes through
 * VideoCacheUtils: a cached file plays at once, and any other source is downloaded first;
 * setupVideo then attaches listeners whose callbacks share the isPrepared, isPlaying, isPaused and
 * isResumed flags with the lifecycle methods. Follow, like, comment-count and accost changes
 * arrive as main-thread EventBus events that update this screen's counters and buttons.
 */
package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.bean.DynamicAccostEvent;
import com.torletor.lib_common.bean.DynamicCommentCountEvent;
import com.torletor.lib_common.bean.DynamicFocusCommentEvent;
import com.torletor.lib_common.bean.DynamicLikeEvent;
import com.torletor.lib_common.bean.ReportInfoBean;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.AccostStateManager;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.VideoCacheUtils;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.DynaDetailBean;
import com.torletor.lib_http.bean.FocusResBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActCenterVideoLayBinding;
import com.torletor.module_minecenter.viewmodule.PersonalCenterViewModel;
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.ClickGuard;
import unnamed.Navigator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadExecutors;
import unnamed.UserSession;

public class VideoPlayerActivity extends BaseBindingActivity<UserActCenterVideoLayBinding> {

    public static final String TAG = "VideoPlayerActivity";

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.userActCenterVideoLay;
    }

    @Override
    public void initData() {

    }

    /**
     * Set to binding.tcView only once initView finds a non-empty videoUrl. It stays null
     * otherwise, which makes the playback methods return early.
     */
    public VideoView videoView;
    public PersonalCenterViewModel viewModel;

    /**
     * videoUrl is the remote source from the Intent. localVideoPath is the cached file that
     * actually plays, filled either from the cache or after a download.
     */
    public String videoUrl = "";
    public String localVideoPath = "";

    /**
     * Playback state shared by the player callbacks and the lifecycle methods. isPrepared turns
     * true in onVideoPrepared and false on setup or error; isPaused marks a pause the user asked
     * for; isResumed tracks onResume and onPause; isError enables the tap-to-retry path in
     * togglePlayPause.
     */
    public boolean isPlaying = false;
    public boolean isPrepared = false;
    public boolean isLoading = false;
    public boolean isError = false;
    public boolean isPaused = false;
    public boolean isResumed = false;

    /**
     * Position in milliseconds to resume from. It is written on a user pause and in onPause, and
     * read on prepare and on resume.
     */
    public int savedPosition = 0;

    public String userId = "";
    public String userName = "";
    public String userAvatar = "";
    public int realType = 0;
    public int likeCount = 0;
    public int commentCount = 0;
    public boolean hasLiked = false;
    /**
     * 0 means not followed. The follow button shows only then, and any other value makes a tap ask
     * to unfollow.
     */
    public int attentionStatus = 0;
    /**
     * isLikeRequesting and isAccostRequesting block a second request while one is pending.
     * isFollowRequesting only decides whether onFocusEvent shows a toast.
     */
    public boolean isLikeRequesting = false;
    public boolean isAccostRequesting = false;
    public boolean isFollowRequesting = false;
    public int userSex = 0;
    public int userAge = 0;
    public String dynamicContent = "";
    public long createTimestamp = 0L;
    public String dynamicId = "";
    /**
     * toChatStatus 1 switches the accost control to opening chat. markAccostedLocally keeps it in
     * step with AccostStateManager and only ever raises it to 1.
     */
    public int toChatStatus = 0;
    public int onlineStatus = 0;
    /**
     * isAnonymous is set when the Intent carries neither a user id nor a dynamic id and the screen
     * was not opened from a profile; it hides the user and interaction areas.
     */
    public boolean isAnonymous = false;
    public boolean isFromProfile = false;
    public boolean isFromDynamicDetails = false;
    public boolean isSelf = false;

    /**
     * Runs after a short delay once playback starts. The isPlaying check keeps the cover and
     * loading views showing if the user paused within that delay.
     */
    public final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed() || !isPlaying) {
                return;
            }

            binding.ivIcon.setVisibility(View.GONE);
            binding.ll2BrightWindow.setVisibility(View.GONE);
        }
    };

    /**
     * Polls the player and maps its position onto a 0 to 1000 progress scale, rescheduling itself
     * every 80 ms while the video plays and the screen is resumed. startProgressUpdates and
     * cancelProgressUpdates add and remove it.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed() || videoView == null || !isPrepared) {
                return;
            }

            try {
                if (videoView.isPlaying()) {
                    int duration = videoView.getDuration();
                    int position = videoView.getCurrentPosition();
                    if (duration > 0) {
                        // The 1000L makes the multiplication run in long so it cannot overflow
                        // int. For example, 15000 ms into a 60000 ms video gives 250.
                        int progress = (int) ((position * 1000L) / duration);
                        progress = Math.max(0, progress);
                        progress = Math.min(1000, progress);
                        binding.ll4ActivityDistant.setProgress(progress);
                    }
                }
            } catch (Exception ignored) {
            }

            // The loop stops on its own once playback pauses or the activity leaves the
            // foreground, and a later startProgressUpdates restarts it. This reschedule still runs
            // when a player query has thrown.
            if (isPlaying && isResumed) {
                getMainHandler().postDelayed(this, 80);
            }
        }
    };

    /**
     * Intent extras and bean fields may be null, so the string fields are given empty strings and
     * later isEmpty and equals checks always get a string.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Turns a creation time in seconds into a relative label based on elapsed time, not calendar
     * days. The labels are: under 1 minute, minutes under 60, hours under 24, a yesterday label
     * for 24 to 48 hours, a day-before label for 48 to 72 hours, and otherwise month, day and
     * time. Zero or negative input returns an empty string, which hides the time text.
     */
    private String formatDynamicTime(long createTimestampSec) {
        if (createTimestampSec <= 0) {
            return "";
        }

        try {
            Date dynamicDate = new Date(createTimestampSec * 1000L);
            long now = System.currentTimeMillis();
            // Clamped at 0 so a timestamp in the future reads as just posted instead of giving a
            // negative count.
            long diff = Math.max(0L, now - dynamicDate.getTime());
            // For example, a post from 90 minutes ago has minutes 90 and hours 1, so the hours
            // branch returns a 1-hour label. A post from 30 hours ago has hours 30 and days 1,
            // which gives the yesterday label with the post's HH:mm.
            long minutes = diff / (60L * 1000L);
            long hours = diff / (60L * 60L * 1000L);
            long days = diff / (24L * 60L * 60L * 1000L);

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
     * Redraws every user, counter and caption view from the fields. It is called after the Intent
     * is read, after detail data binds, and when a lookup by URL returns nothing.
     */
    private void refreshViews() {
        String currentUserId = getPageName();
        // isSelf is true only when getPageName() is non-empty and equals userId. It hides the
        // follow, report and accost controls.
        isSelf = !TextUtils.isEmpty(currentUserId) && currentUserId.equals(userId);

        if (isAnonymous) {
            binding.hvWith.setVisibility(View.GONE);
            binding.bottomContainer.setVisibility(View.GONE);
            binding.ll2.setVisibility(View.GONE);
        } else {
            // Any one of id, name or avatar is enough to show the header.
            boolean hasUserInfo = !TextUtils.isEmpty(userId) || !TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userAvatar);
            binding.hvWith.setVisibility(hasUserInfo ? View.VISIBLE : View.GONE);
            binding.frameLayout.setVisibility(hasUserInfo ? View.VISIBLE : View.GONE);

            // The like and comment controls need a dynamic id, and they are hidden when the screen
            // was opened from a profile.
            boolean showInteractionContainer = !isFromProfile && !TextUtils.isEmpty(dynamicId);
            binding.atInformation.setVisibility(showInteractionContainer ? View.VISIBLE : View.GONE);
            binding.llCenter.setVisibility(showInteractionContainer ? View.VISIBLE : View.GONE);

            // binding.ll2 opens the report dialog (see bindClickListeners), so this flag decides
            // whether reporting is offered.
            boolean showFollowBtn = !isFromProfile && !isSelf && !TextUtils.isEmpty(userId);
            binding.ll2.setVisibility(showFollowBtn ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(userAvatar)) {
                GlideHelper.load(this, userAvatar, MineCenterResources.Id2.defaultAvatar, binding.headImage);
            } else {
                binding.headImage.setImageResource(MineCenterResources.Id2.defaultAvatar);
            }

            // The follow button shows only for another user who is not yet followed, that is,
            // attentionStatus 0.
            if (!isSelf && !TextUtils.isEmpty(userId) && attentionStatus == 0) {
                binding.juGrasping.setVisibility(View.VISIBLE);
            } else {
                binding.juGrasping.setVisibility(View.GONE);
            }

            if (!isSelf && !TextUtils.isEmpty(userId)) {
                binding.bottomContainer.setVisibility(View.VISIBLE);
                refreshAccostIcon();
            } else {
                binding.bottomContainer.setVisibility(View.GONE);
            }

            // Counters are floored at 0 so a negative value from any source displays as 0.
            binding.makeRoadway.setText(String.valueOf(Math.max(0, likeCount)));
            binding.atTerminator.setText(String.valueOf(Math.max(0, commentCount)));
            refreshLikeIconState();

        }

        // This is outside the anonymous branch, so the name row follows userName even in anonymous
        // mode.
        if (!TextUtils.isEmpty(userName)) {
            binding.fightDistant.setText(userName);
            binding.ll4.setVisibility(View.VISIBLE);
        } else {
            binding.fightDistant.setText("");
            binding.ll4.setVisibility(View.GONE);
        }

        // realType 1 shows binding.ll1 alone; 2 shows both ll1 and idLawyer; any other value hides
        // both.
        binding.ll1.setVisibility(realType == 1 || realType == 2 ? View.VISIBLE : View.GONE);
        binding.idLawyer.setVisibility(realType == 2 ? View.VISIBLE : View.GONE);
        refreshGenderAge();
        refreshTimeText();
        // refreshTagRowVisibility reads the visibility set by refreshGenderAge and
        // refreshTimeText, so it must run after both.
        refreshTagRowVisibility();
        refreshContentText();
    }

    /**
     * Syncs toChatStatus with the local accost record first, so a user already recorded in
     * AccostStateManager gets the chat icon even if toChatStatus was 0. An onlineStatus of 1 shows
     * binding.lineView.
     */
    private void refreshAccostIcon() {
        markAccostedLocally();

        if (UserSession.canChatDirectly() || toChatStatus == 1) {
            binding.juIncumbent.setImageResource(MineCenterResources.Id2.chatIcon);
        } else {
            binding.juIncumbent.setImageResource(MineCenterResources.Id2.accostIcon);
        }

        binding.lineView.setVisibility(onlineStatus == 1 ? View.VISIBLE : View.GONE);
    }

    private void refreshTimeText() {
        if (createTimestamp > 0) {
            String formattedTime = formatDynamicTime(createTimestamp);
            if (!TextUtils.isEmpty(formattedTime)) {
                binding.doIncumbent.setText(formattedTime);
                binding.doIncumbent.setVisibility(View.VISIBLE);
                return;
            }
        }

        // An empty formatted result, such as one caused by a formatting exception, hides the view
        // just as a missing timestamp does.
        binding.doIncumbent.setVisibility(View.GONE);
    }

    private void refreshContentText() {
        // The caption is trimmed first, so content made only of whitespace counts as empty.
        String content = dynamicContent == null ? "" : dynamicContent.trim();
        if (!content.isEmpty()) {
            binding.tvQuaranteeWindow.setText(content);
            binding.tvQuaranteeWindow.setVisibility(View.VISIBLE);
            // For example, a 40-character caption, or a 10-character one with a line break,
            // qualifies for the footer, which opens the full dynamic through onContentClick. The
            // footer also needs a dynamic id and a screen that is neither opened from a profile
            // nor anonymous.
            boolean shouldShowFooter = content.length() > 32 || content.contains("\n");
            boolean showFooter = !isFromProfile && !isAnonymous && !TextUtils.isEmpty(dynamicId) && shouldShowFooter;
            binding.buyPrice.setVisibility(showFooter ? View.VISIBLE : View.GONE);
        } else {
            binding.tvQuaranteeWindow.setVisibility(View.GONE);
            binding.buyPrice.setVisibility(View.GONE);
        }
    }

    // The row is shown while either the gender/age tag or the time text is visible.
    private void refreshTagRowVisibility() {
        boolean showRight = binding.llDetail.getVisibility() == View.VISIBLE ||
                binding.doIncumbent.getVisibility() == View.VISIBLE;
        binding.isVip.setVisibility(showRight ? View.VISIBLE : View.GONE);
    }

    private void refreshGenderAge() {
        if (userAge > 0) {
            // userSex 0 selects the female tag and label. Every other value, including unknown
            // ones, shows the male tag. An age of 0 or below hides the tag entirely.
            binding.llDetail.setBackgroundResource(userSex == 0 ? MineCenterResources.DrawableIds2.femaleTagBackground : MineCenterResources.DrawableIds2.maleTagBackground);
            binding.makeVillain.setText(userSex == 0 ? "女" : "男");
            binding.makeAGive.setText(userAge + "岁");
            binding.llDetail.setVisibility(View.VISIBLE);
        } else {
            binding.llDetail.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onVideoClick(View view) {
        togglePlayPause();
    }

    /**
     * When opened from a profile, finishing returns to it instead of opening the same profile
     * again. Otherwise an empty userId does nothing.
     */
    private void onUserClick(View view) {
        if (!ClickGuard.isFastClick()) {
            if (isFromProfile) {
                finish();
            } else if (!TextUtils.isEmpty(userId)) {
                Navigator.INSTANCE.openPersonalCenter(userId);
            }
        }
    }

    private void onReportClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        openReportDialog();
    }

    /**
     * attentionStatus 0 follows at once, while any other value asks for confirmation before
     * unfollowing. isFollowRequesting lets onFocusEvent know the result came from this screen so
     * it can show a toast.
     */
    private void onFollowClick(View view) {
        if (ClickGuard.isFastClick() || TextUtils.isEmpty(userId) || isSelf) {
            return;
        }

        if (attentionStatus == 0) {
            isFollowRequesting = true;
            viewModel.setAttention(userId, false, new FollowResultForwarder(this));
        } else {
            showUnfollowDialog();
        }
    }

    private void onLikeClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        toggleLike();
    }

    /**
     * When opened from the details screen, this posts DynamicFocusCommentEvent and closes instead
     * of opening another detail screen. Otherwise it opens the detail screen focused on comments.
     */
    private void onCommentClick(View view) {
        if (ClickGuard.isFastClick() || TextUtils.isEmpty(dynamicId)) {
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
     * The local accost record is synced first so a user already recorded in AccostStateManager
     * opens chat directly. Otherwise an accost request starts unless one is pending; both
     * callbacks clear isAccostRequesting when they run.
     */
    private void onAccostClick(View view) {
        if (ClickGuard.isFastClick() || TextUtils.isEmpty(userId) || isSelf) {
            return;
        }

        markAccostedLocally();
        if (UserSession.canChatDirectly() || toChatStatus == 1) {
            Navigator.INSTANCE.openChat(userId, userName);
        } else if (!isAccostRequesting) {
            isAccostRequesting = true;
            viewModel.chatAccost(userId, new AccostRechargeCallback(this), new AccostResultCallback(this));
        }
    }

    /**
     * Follows the same pattern as onCommentClick: from the details screen it just closes, and
     * otherwise it opens the dynamic's detail screen. An empty dynamicId does nothing.
     */
    public final void onContentClick(View view) {
        if (ClickGuard.isFastClick() || TextUtils.isEmpty(dynamicId)) {
            return;
        }

        if (isFromDynamicDetails) {
            finish();
        } else {
            Navigator.INSTANCE.openDynamicDetail(dynamicId);
        }
    }

    /**
     * Several views share one handler: two back buttons, three surfaces that toggle playback, the
     * avatar and name row for the profile, and two accost targets.
     */
    private void bindClickListeners() {
        binding.icMessage.setOnClickListener(this::onBackClick);
        binding.imgCheck.setOnClickListener(this::onBackClick);

        binding.root.setOnClickListener(this::onVideoClick);
        binding.tcView.setOnClickListener(this::onVideoClick);
        binding.imageContainer.setOnClickListener(this::onVideoClick);

        binding.headImage.setOnClickListener(this::onUserClick);
        binding.ll4.setOnClickListener(this::onUserClick);

        binding.ll2.setOnClickListener(this::onReportClick);
        binding.juGrasping.setOnClickListener(this::onFollowClick);
        binding.atInformation.setOnClickListener(this::onLikeClick);
        binding.llCenter.setOnClickListener(this::onCommentClick);

        binding.bottomContainer.setOnClickListener(this::onAccostClick);
        binding.juIncumbent.setOnClickListener(this::onAccostClick);

        binding.buyPrice.setOnClickListener(this::onContentClick);
    }

    /**
     * Needs a userId, which may arrive late from the detail fetch. With a dynamic id the report is
     * type 1 targeting that dynamic; without one it is type 3 and names only the reported user.
     */
    private void openReportDialog() {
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

        new ReportComDialog(this, reportInfoBean).show();
    }

    /**
     * Only the confirm button starts the unfollow. Closing the dialog any other way sends nothing.
     */
    private void showUnfollowDialog() {
        Dialog dialog = AlterDialogUtil.commonDialogKind_2(this, "是否确认取消关注？", "关闭弹窗", "确认取消");
        dialog.findViewById(MineCenterResources.Id.cancelButton).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(MineCenterResources.Id.confirmButton).setOnClickListener(v -> onUnfollowConfirm(dialog, v));
    }

    /**
     * Sets isFollowRequesting so the FocusResBean posted by UnfollowResultForwarder produces a
     * toast in onFocusEvent.
     */
    private void onUnfollowConfirm(Dialog dialog, View view) {
        dialog.dismiss();
        isFollowRequesting = true;
        viewModel.setAttention(userId, true, new UnfollowResultForwarder(this));
    }

    /**
     * Two-way sync with AccostStateManager: status 1 records the user there, and an existing
     * record raises status to 1. It never lowers toChatStatus, and an empty userId is skipped.
     */
    private void markAccostedLocally() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (toChatStatus == 1) {
            AccostStateManager.INSTANCE.markAccosted(userId);
        } else if (AccostStateManager.INSTANCE.hasAccosted(userId)) {
            toChatStatus = 1;
        }
    }

    /**
     * The unliked state tints the icon white, so the filter must be cleared when liked for the
     * liked icon to show its own colours.
     */
    private void refreshLikeIconState() {
        if (hasLiked) {
            binding.imgYellow.clearColorFilter();
            binding.imgYellow.setImageResource(MineCenterResources.Id2.likedIcon);
        } else {
            binding.imgYellow.setImageResource(MineCenterResources.Id2.unlikedIcon);
            binding.imgYellow.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Draws behind the system bars because the decor no longer fits system windows, so
     * applyWindowInsets must pad content away from them. The light-appearance flags are turned off
     * so the bar icons stay light.
     */
    private void setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.BLACK);

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.constraintLayout, this::applyWindowInsets);
    }

    /**
     * Reapplies paddings and heights on each insets pass. For example, a 24 px status bar at
     * density 2.0 gives infoLayout a top padding of 24 + 16 = 40 px and campaignWinTimes a height
     * of 24 + 156 = 180 px. Layout params are set only when a value changes, which avoids repeated
     * layout requests.
     */
    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        binding.infoLayout.setPadding(
                dpToPx(14),
                systemBars.top + dpToPx(8),
                dpToPx(14),
                dpToPx(8)
        );
        ViewGroup.LayoutParams dividerBottomParams = binding.campaignWinTimes.getLayoutParams();
        int dividerBottomHeight = systemBars.top + dpToPx(78);
        if (dividerBottomParams.height != dividerBottomHeight) {
            dividerBottomParams.height = dividerBottomHeight;
            binding.campaignWinTimes.setLayoutParams(dividerBottomParams);
        }

        binding.contentLayout.setPadding(
                dpToPx(16),
                dpToPx(12),
                dpToPx(16),
                systemBars.bottom + dpToPx(18)
        );

        ViewGroup.LayoutParams dividerTopParams = binding.fightAGenre.getLayoutParams();
        int dividerTopHeight = systemBars.bottom + dpToPx(250);
        if (dividerTopParams.height != dividerTopHeight) {
            dividerTopParams.height = dividerTopHeight;
            binding.fightAGenre.setLayoutParams(dividerTopParams);
        }

        ViewGroup.LayoutParams progressBottomParams = binding.ll4ActivityDistant.getLayoutParams();
        if (progressBottomParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) progressBottomParams;
            if (lp.bottomMargin != systemBars.bottom) {
                lp.bottomMargin = systemBars.bottom;
                binding.ll4ActivityDistant.setLayoutParams(lp);
            }
        }

        // The insets are returned unconsumed so child views can still react to them.
        return insets;
    }

    /**
     * Rounds to the nearest pixel; for example, 14 dp at density 2.75 is 38.5, which rounds to 39.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Setup order matters: window and EventBus first, then the Intent state, a first draw, an
     * optional detail fetch, click listeners, and finally playback. Listeners are bound before the
     * empty-URL return so the controls stay usable without a video.
     */
    @Override
    public void initView() {
        setupWindow();
        // EventBus throws if the same subscriber registers twice, so this check guards against a
        // repeated call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewModel = new ViewModelProvider(this).get(PersonalCenterViewModel.class);
        Intent intent = getIntent();
        videoUrl = nullToEmpty(intent.getStringExtra("videoUrl"));

        userId = nullToEmpty(intent.getStringExtra("userId"));
        userName = nullToEmpty(intent.getStringExtra("userName"));
        userAvatar = nullToEmpty(intent.getStringExtra("userAvatar"));
        realType = intent.getIntExtra("realType", 0);
        likeCount = Math.max(0, intent.getIntExtra("likeCount", 0));
        commentCount = Math.max(0, intent.getIntExtra("commentCount", 0));
        hasLiked = intent.getBooleanExtra("hasLiked", false);
        attentionStatus = intent.getIntExtra("attentionStatus", 0);
        userSex = intent.getIntExtra("userSex", 0);
        userAge = intent.getIntExtra("userAge", 0);
        dynamicContent = nullToEmpty(intent.getStringExtra("dynamicContent"));
        createTimestamp = intent.getLongExtra("createTimestamp", 0L);
        dynamicId = nullToEmpty(intent.getStringExtra("dynamicId"));
        // The extra as passed in; the local accost state below may still raise toChatStatus.
        int toChatExtra = intent.getIntExtra("toChat", 0);
        toChatStatus = toChatExtra;
        markAccostedLocally();
        onlineStatus = intent.getIntExtra("online", 0);
        isFromProfile = intent.getBooleanExtra("isFromProfile", false);
        isFromDynamicDetails = intent.getBooleanExtra("isFromDynamicDetails", false);
        // For example, an Intent with only videoUrl and no profile flag yields anonymous mode.
        // Because userId is empty, the lookup by video URL below still runs.
        isAnonymous = TextUtils.isEmpty(userId) && TextUtils.isEmpty(dynamicId) && !isFromProfile;

        if (!TextUtils.isEmpty(videoUrl)) {
            // The cover frame loads before playback so something shows while the video downloads.
            // hideControlsTask and onVideoRenderStart hide it later.
            String coverUrl = VideoCacheUtils.getVideoCoverUrl(videoUrl, 0L);
            if (!TextUtils.isEmpty(coverUrl)) {
                GlideHelper.loadFitCenter(this, coverUrl, binding.ivIcon);
            }
        }

        refreshViews();

        // Details are fetched only when the user id or avatar is missing and the screen was not
        // opened from a profile. toChatExtra is passed along so a chat permission from the Intent
        // survives the server response.
        if (!isFromProfile && (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userAvatar))) {
            if (!TextUtils.isEmpty(dynamicId)) {
                loadDynaById(dynamicId, toChatExtra);
            } else if (!TextUtils.isEmpty(videoUrl)) {
                loadDynaByVideoUrl(videoUrl, toChatExtra);
            }
        }

        bindClickListeners();

        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showShort("视频地址为空");
            return;
        }

        videoView = binding.tcView;
        binding.tcView.setVisibility(View.VISIBLE);
        // Posted to the view's queue so playback begins after initialization finishes.
        // startPlaybackIfVisible rechecks that the activity is still alive when it runs.
        binding.tcView.post(this::startPlaybackIfVisible);
    }

    /**
     * Unregisters and releases the player before super.onDestroy, removing pending handler tasks
     * so none run against a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Observes the getDynaInfo LiveData with this activity as owner, then triggers the fetch. Null
     * results are ignored, so the Intent data stays on screen.
     */
    private void loadDynaById(String dynamicId, int fallbackToChatStatus) {
        this.dynamicId = dynamicId;
        viewModel.getDynaInfo().observe(this, new Observer<DynaDetailBean>() {
            @Override
            public void onChanged(DynaDetailBean data) {
                if (data == null) {
                    return;
                }
                bindDynaDetail(data, fallbackToChatStatus);
            }
        });

        viewModel.getDynamicDetail(dynamicId);
    }

    /**
     * Looks the dynamic up by its video URL. Unlike loadDynaById, a null result still redraws, and
     * a record that is found supplies the dynamicId the Intent lacked.
     */
    public final void loadDynaByVideoUrl(String videoUrl, int fallbackToChatStatus) {
        viewModel.getDynaInfo().observe(this, new Observer<DynaDetailBean>() {
            @Override
            public void onChanged(DynaDetailBean data) {
                if (data == null) {
                    refreshViews();
                    return;
                }

                dynamicId = nullToEmpty(data.getId());
                bindDynaDetail(data, fallbackToChatStatus);
            }
        });

        viewModel.findDynamicByVideoUrl(videoUrl);
    }

    /**
     * Overwrites the screen's fields with server data and then redraws.
     */
    public final void bindDynaDetail(DynaDetailBean data, int fallbackToChatStatus) {
        userId = nullToEmpty(data.getUid());
        userName = nullToEmpty(data.getUserName());
        userAvatar = nullToEmpty(data.getAvatar());
        realType = data.getRealType();
        // Like fields are skipped while a like request is pending, so this response cannot
        // overwrite the values that request's callback will set.
        if (!isLikeRequesting) {
            likeCount = Math.max(0, data.getLikes());
            hasLiked = data.getChooseLike();
        }
        commentCount = Math.max(0, data.getComments());

        // The integer attention wins when it is non-zero; otherwise the Boolean maps to 1 or 0.
        // For example, attentionInt 0 with attention true gives 1.
        attentionStatus = data.getAttentionInt() != 0 ? data.getAttentionInt() : (data.getAttention() ? 1 : 0);

        userSex = data.getSex();
        userAge = data.getAge();
        dynamicContent = nullToEmpty(data.getContent());
        createTimestamp = data.getCreateTimestamp();

        int latestToChat = data.getToChat();
        // A 1 from either the Intent or the server wins; otherwise the server value is kept. For
        // example, fallback 1 with server 0 gives 1, and fallback 0 with server 2 gives 2.
        toChatStatus = fallbackToChatStatus == 1 || latestToChat == 1 ? 1 : latestToChat;
        markAccostedLocally();

        refreshViews();
    }

    public final void startPlaybackIfVisible() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        playVideo(videoUrl);
    }

    /**
     * A cached file plays straight away. Otherwise the download view shows and the file is fetched
     * first, and the download callbacks move to the main thread before touching state or views.
     */
    public final void playVideo(String videoUrlParam) {
        isError = false;
        binding.imageContainer.setVisibility(View.GONE);

        String localPath = VideoCacheUtils.getCachedVideoPath(videoUrlParam);
        if (!TextUtils.isEmpty(localPath)) {
            localVideoPath = localPath;
            binding.ll2BrightWindow.setVisibility(View.GONE);
            setupVideo(binding.tcView, localPath);
        } else {
            isLoading = true;
            binding.ll2BrightWindow.setVisibility(View.VISIBLE);

            VideoCacheUtils.downloadAndCacheVideo(videoUrlParam, new VideoCacheUtils.VideoCacheCallback() {
                @Override
                public void onSuccess(String path) {
                    ThreadExecutors.postOnMainThread(() -> handleSuccess(path));
                }

                @Override
                public void onError(String error) {
                    ThreadExecutors.postOnMainThread(() -> handleError());
                }

                @Override
                public void onProgress(int progress) {
                }

                private void handleSuccess(String path) {
                    // isLoading is cleared before the lifecycle check so it is reset even when the
                    // result is discarded.
                    isLoading = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    localVideoPath = path;
                    setupVideo(binding.tcView, path);
                }

                private void handleError() {
                    isLoading = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // isError together with isLoading false lets the next tap on the video retry
                    // through togglePlayPause.
                    isError = true;
                    binding.ll2BrightWindow.setVisibility(View.GONE);
                    binding.imageContainer.setVisibility(View.VISIBLE);
                    ToastUtils.showShort("视频加载失败，轻触屏幕重试");
                }
            });
        }
    }

    /**
     * There are three cases. After an error, a tap retries the whole load; before prepare, taps
     * are ignored; otherwise a tap pauses or plays. A pause sets isPaused so lifecycle resumes do
     * not restart the video.
     */
    public final void togglePlayPause() {
        if (isError && !isLoading && !TextUtils.isEmpty(videoUrl)) {
            isPaused = false;
            playVideo(videoUrl);
            return;
        }

        if (videoView == null || !isPrepared) {
            return;
        }

        try {
            if (videoView.isPlaying()) {
                isPaused = true;
                savedPosition = videoView.getCurrentPosition();
                videoView.pause();
                isPlaying = false;
                cancelProgressUpdates();
                binding.imageContainer.setVisibility(View.VISIBLE);
            } else {
                isPaused = false;
                binding.imageContainer.setVisibility(View.GONE);
                binding.ll2BrightWindow.setVisibility(View.GONE);
                videoView.start();
                isPlaying = true;
                startProgressUpdates();
                getMainHandler().removeCallbacks(hideControlsTask);
                // Any earlier hide task is removed first so only one is pending.
                getMainHandler().postDelayed(hideControlsTask, 150);
            }
        } catch (Exception e) {
            Log.w(TAG, "togglePlayPause failed", e);
        }
    }

    /**
     * Removes any pending run first so repeated starts never stack two polling loops.
     */
    public final void startProgressUpdates() {
        getMainHandler().removeCallbacks(progressTask);
        getMainHandler().post(progressTask);
    }

    public final void cancelProgressUpdates() {
        getMainHandler().removeCallbacks(progressTask);
    }

    /**
     * isPrepared stays false until the new source prepares, so taps and onResume wait for it.
     * Listeners are cleared and then reattached, each closing over this VideoView so onLoopRestart
     * can drop callbacks from a view that has been replaced.
     */
    public void setupVideo(VideoView videoView, String videoPath) {
        if (videoView == null || TextUtils.isEmpty(videoPath)) {
            return;
        }

        isPrepared = false;
        isError = false;
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);
        videoView.setOnInfoListener(null);
        videoView.setOnCompletionListener(null);

        videoView.setOnPreparedListener(mp -> onVideoPrepared(videoView, mp));
        videoView.setOnInfoListener(this::onVideoInfo);
        videoView.setOnErrorListener(this::onVideoError);
        videoView.setOnCompletionListener(mp -> onVideoCompletion(videoView, mp));

        videoView.setVideoPath(videoPath);
    }

    /**
     * Starts playback only when the screen is in the foreground and the user has not paused.
     * Otherwise the video stays prepared, and onResume or a tap starts it.
     */
    public final void onVideoPrepared(VideoView videoView, MediaPlayer mp) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        isPrepared = true;

        try {
            // A failure to enable looping is ignored, and preparation carries on.
            mp.setLooping(true);
        } catch (Exception ignored) {
        }

        int duration = 0;
        try {
            duration = mp.getDuration();
        } catch (Exception ignored) {
        }

        // Resume from the saved position unless it lies within the last 200 ms of the video.
        if (savedPosition > 0 && (duration <= 0 || savedPosition < duration - 200)) {
            // For a 60000 ms video, a savedPosition of 59900 fails 59900 < 59800, so playback
            // starts from 0, while 30000 seeks.
            try {
                videoView.seekTo(savedPosition);
            } catch (Exception ignored) {
            }
        }

        binding.ll2BrightWindow.setVisibility(View.GONE);
        binding.ll4ActivityDistant.setVisibility(View.VISIBLE);

        if (isResumed && !isPaused) {
            videoView.start();
            isPlaying = true;
            binding.imageContainer.setVisibility(View.GONE);
            startProgressUpdates();
            getMainHandler().removeCallbacks(hideControlsTask);
            getMainHandler().postDelayed(hideControlsTask, 180);
        } else {
            isPlaying = false;
            if (isPaused) {
                binding.imageContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Code 3 is treated as the first rendered frame and handled on the main thread. Returning
     * false leaves the event to any other handling.
     */
    public final boolean onVideoInfo(MediaPlayer mp, int what, int extra) {
        if (what == 3) {
            ThreadExecutors.postOnMainThread(this::onVideoRenderStart);
        }
        return false;
    }

    public final void onVideoRenderStart() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        binding.ivIcon.setVisibility(View.GONE);
        binding.ll2BrightWindow.setVisibility(View.GONE);
        if (!isPaused) {
            binding.imageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true marks the error as handled, so VideoView skips its own error handling. The UI
     * changes are posted to the main thread.
     */
    public final boolean onVideoError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "Video error - what: " + what + ", extra: " + extra);
        ThreadExecutors.postOnMainThread(this::onVideoFailed);
        return true;
    }

    /**
     * Resets the playback flags so taps go through the retry branch of togglePlayPause, and stops
     * the progress loop.
     */
    public final void onVideoFailed() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        isPlaying = false;
        isPrepared = false;
        isError = true;
        cancelProgressUpdates();
        binding.ll2BrightWindow.setVisibility(View.GONE);
        binding.imageContainer.setVisibility(View.VISIBLE);
        ToastUtils.showShort("视频播放失败，轻触屏幕重试");
    }

    public final void onVideoCompletion(VideoView videoView, MediaPlayer mp) {
        ThreadExecutors.postOnMainThread(() -> onLoopRestart(videoView));
    }

    /**
     * Ignores completions from a VideoView other than the current one, after a user pause, or
     * while in the background. In those cases onResume or a tap restarts playback.
     */
    public final void onLoopRestart(VideoView videoView) {
        if (isFinishing() || isDestroyed() || videoView != this.videoView || isPaused || !isResumed) {
            return;
        }

        try {
            videoView.seekTo(0);
            videoView.start();
            isPlaying = true;
            binding.ll4ActivityDistant.setProgress(0);
            startProgressUpdates();
        } catch (Exception e) {
            isPlaying = false;
            binding.imageContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listeners are removed before stopping so no callback reaches the activity during teardown.
     * Any failure here is ignored.
     */
    public void releaseVideoView(VideoView targetVideoView) {
        if (targetVideoView == null) {
            return;
        }

        try {
            targetVideoView.setOnCompletionListener(null);
            targetVideoView.setOnPreparedListener(null);
            targetVideoView.setOnErrorListener(null);
            targetVideoView.setOnInfoListener(null);
            targetVideoView.stopPlayback();
            targetVideoView.suspend();
        } catch (Exception ignored) {
        }
    }

    public void releasePlayer() {
        // Cancels both handler tasks, then releases binding.tcView, which is released even if
        // videoView was never set.
        cancelProgressUpdates();
        getMainHandler().removeCallbacks(hideControlsTask);
        releaseVideoView(binding.tcView);
    }

    /**
     * Saves the position and pauses without setting isPaused, so onResume can continue
     * automatically. A reading of 0 keeps the earlier savedPosition.
     */
    @Override
    public void onPause() {
        isResumed = false;
        cancelProgressUpdates();
        if (videoView != null && isPrepared) {
            try {
                int position = videoView.getCurrentPosition();
                if (position > 0) {
                    savedPosition = position;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    isPlaying = false;
                }
            } catch (Exception ignored) {
            }
        }
        super.onPause();
    }

    /**
     * super runs first, then isResumed is set. A video that is not yet prepared is left for
     * onVideoPrepared to start, and a user pause is respected.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (videoView == null || !isPrepared || isPaused) {
            return;
        }

        try {
            if (!videoView.isPlaying()) {
                if (savedPosition > 0) {
                    videoView.seekTo(savedPosition);
                }
                videoView.start();
                isPlaying = true;
                binding.imageContainer.setVisibility(View.GONE);
                startProgressUpdates();
                getMainHandler().removeCallbacks(hideControlsTask);
                getMainHandler().postDelayed(hideControlsTask, 150);
            }
        } catch (Exception e) {
            Log.w(TAG, "onResume video restart failed", e);
        }
    }

    @Override
    public void setStatusMode() {
        setFullScreenStatus(this);
    }

    /**
     * Handles every FocusResBean posted on the bus, including those from FollowResultForwarder and
     * UnfollowResultForwarder. Attention 0 reads as unfollowed, and the toast shows only when this
     * screen started the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusEvent(FocusResBean event) {
        if (event == null) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }

        attentionStatus = event.getAttention();

        if (isAnonymous || isSelf || TextUtils.isEmpty(userId)) {
            binding.juGrasping.setVisibility(View.GONE);
        } else {
            binding.juGrasping.setVisibility(attentionStatus == 0 ? View.VISIBLE : View.GONE);
        }

        if (isFollowRequesting) {
            isFollowRequesting = false;
            ToastUtils.showShort(attentionStatus == 0 ? "已取消关注" : "关注成功");
        }
    }

    /**
     * Applies like changes only for the same dynamic id. This screen's own toggleLike posts these
     * events too, carrying values that are already set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLikeEvent(DynamicLikeEvent event) {
        if (event == null || isFinishing() || isDestroyed() || TextUtils.isEmpty(dynamicId)
                || !dynamicId.equals(event.getDynamicId())) {
            return;
        }

        hasLiked = event.getHasLiked();
        likeCount = Math.max(0, event.getLikeCount());
        binding.makeRoadway.setText(String.valueOf(likeCount));
        refreshLikeIconState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicCommentCountEvent(DynamicCommentCountEvent event) {
        if (event == null || isFinishing() || isDestroyed() || TextUtils.isEmpty(dynamicId)
                || !dynamicId.equals(event.getDynamicId())) {
            return;
        }

        commentCount = Math.max(0, event.getCommentCount());
        binding.atTerminator.setText(String.valueOf(commentCount));
    }

    /**
     * An event applies when either the dynamic id or the user id matches. For example, an event
     * for a different dynamic by the same user still switches this screen to chat. The icon is
     * refreshed only when the accost control can be visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicAccostEvent(DynamicAccostEvent event) {
        if (event == null || isFinishing() || isDestroyed()) {
            return;
        }

        String eventDynamicId = event.getDynamicId();
        String eventUserId = event.getUserId();
        if ((TextUtils.isEmpty(dynamicId) || !dynamicId.equals(eventDynamicId))
                && (TextUtils.isEmpty(userId) || !userId.equals(eventUserId))) {
            return;
        }

        toChatStatus = event.getToChat();
        markAccostedLocally();
        if (!isAnonymous && !isSelf && !TextUtils.isEmpty(userId)) {
            refreshAccostIcon();
        }
    }

    /**
     * Allows one like request at a time. Counts change only after the server confirms, and the new
     * state is then broadcast as a DynamicLikeEvent for its subscribers.
     */
    private void toggleLike() {
        if (TextUtils.isEmpty(dynamicId) || isLikeRequesting) {
            return;
        }

        isLikeRequesting = true;
        if (hasLiked) {
            viewModel.dynamicDislike(dynamicId, new CommonResCallback<Boolean>() {
                @Override
                public void onCommonCb(Boolean data) {
                    ThreadExecutors.postOnMainThread(() -> handleResult(data));
                }

                private void handleResult(Boolean data) {
                    isLikeRequesting = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    if (Boolean.TRUE.equals(data)) {
                        hasLiked = false;
                        // Unlike floors at 0, so a count of 0 stays 0.
                        likeCount = Math.max(0, likeCount - 1);
                        binding.makeRoadway.setText(String.valueOf(likeCount));
                        refreshLikeIconState();
                        EventBus.getDefault().post(new DynamicLikeEvent(dynamicId, false, likeCount));
                    } else {
                        ToastUtils.showShort("取消点赞失败，请稍后重试");
                    }
                }
            });
        } else {
            viewModel.dynamicLike(dynamicId, new CommonResCallback<Boolean>() {
                @Override
                public void onCommonCb(Boolean data) {
                    ThreadExecutors.postOnMainThread(() -> handleResult(data));
                }

                private void handleResult(Boolean data) {
                    isLikeRequesting = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    if (Boolean.TRUE.equals(data)) {
                        hasLiked = true;
                        // Like starts from a count floored at 0, so a negative stored count
                        // becomes 1.
                        likeCount = Math.max(0, likeCount) + 1;
                        binding.makeRoadway.setText(String.valueOf(likeCount));
                        refreshLikeIconState();
                        EventBus.getDefault().post(new DynamicLikeEvent(dynamicId, true, likeCount));
                    } else {
                        ToastUtils.showShort("点赞失败，请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * Used by the accost callbacks to clear the pending flag.
     */
    public void setAccostRequesting(boolean accostRequesting) {
        isAccostRequesting = accostRequesting;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getVideoUserId() {
        return userId;
    }

    /**
     * Set by AccostResultCallback before it calls markAccostState and refreshAccostButton.
     */
    public void setToChatStatus(int toChatStatus) {
        this.toChatStatus = toChatStatus;
    }

    public void markAccostState() {
        markAccostedLocally();
    }

    public void refreshAccostButton() {
        refreshAccostIcon();
    }

}
