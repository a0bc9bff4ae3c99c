/*
 * Shows and controls playback of one story, keeping the screen in step with the shared
 * StoryMeetingAudioPlayerManager singleton. The ID comes from the "storyId" intent extra; initData
 * rejects a blank ID, binds if the manager already holds that story, observes the view model's
 * home and detail data, then requests both. Each detail result rebinds the UI and starts the story
 * through playStory, queued with the filtered popular list when it has more than one item. While
 * resumed, manager callbacks and a 500 ms ticker refresh progress, play icon, speed and sleep
 * state; the seeking flag keeps both off the progress during a drag.
 */
package com.torletor.module_main.view.act;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_http.bean.StoryMeetingHomeBean;
import com.torletor.lib_http.bean.StoryMeetingItemBean;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActStoryMeetingPlayerLayBinding;
import com.torletor.module_main.utils.StoryMeetingAudioPlayerManager;
import com.torletor.module_main.view.dialog.StoryMeetingReportDialog;
import com.torletor.module_main.viewmodule.StoryMeetingViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import unnamed.FavoriteManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LazyFactoryKt;
import kotlin.Lazy;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Reflection;
import unnamed.StoryPlayRecorder;
import unnamed.StoryMeetingFormatter;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * 故事会 - 播放器
 *
 * UI：模块自带 MainActStoryMeetingPlayerLayBinding
 * 播放控制：复用 [StoryMeetingAudioPlayerManager]
 */
public final class StoryMeetingPlayerActivity extends BaseBindingActivity<MainActStoryMeetingPlayerLayBinding> implements StoryMeetingAudioPlayerManager.PlaybackStateListener, StoryMeetingAudioPlayerManager.PlayCompletionListener {
    /**
     * Main-thread handler that runs progressTicker; onPause removes the ticker and onDestroy
     * clears everything still queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Lazy viewModelLazy;
    public final Lazy storyIdLazy;
    /**
     * Story the screen shows, set by initData, detail results, syncCurrentStory and
     * onStateChanged; it stays null until one of them runs, which the like and report actions
     * check for.
     */
    public StoryMeetingItemBean currentStory;
    /**
     * Valid popular stories from the home data, empty until that data arrives; used as the play
     * queue only when it holds more than one item.
     */
    public List<StoryMeetingItemBean> playlist;
    /**
     * True while the user drags A; refreshProgress and onStateChanged then leave its progress and
     * the position text untouched.
     */
    public boolean seeking;
    public boolean liked;
    /**
     * ID of the story whose cover images were last loaded; -1 makes the first bind always load
     * them.
     */
    public long lastStoryId = -1L;
    public PopupWindow reportPopup;
    /**
     * Reschedules itself 500 ms after each refresh, so it keeps running until removed from the
     * handler.
     */
    public final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            refreshProgressTick(StoryMeetingPlayerActivity.this);
            getHandler(StoryMeetingPlayerActivity.this).postDelayed(this, 500L);
        }
    };

    public StoryMeetingPlayerActivity() {
        // The view model is built on first access through the activity's own store and default
        // factory; null as the extras producer makes CreationExtrasProducer use the activity's
        // default extras.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(StoryMeetingViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this), new CreationExtrasProducer(null, this));
        playlist = new ArrayList<>();
        // Resolved once on first use; a missing intent or extra becomes an empty string, which
        // initData treats as blank and rejects.
        storyIdLazy = LazyFactoryKt.lazy(() -> {
            Intent intent = getIntent();
            String id = intent != null ? intent.getStringExtra("storyId") : null;
            return id == null ? "" : id;
        });
    }

    @Override
    public void setStatusMode() {
        setFullScreenStatus(this);
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_story_meeting_player_lay;
    }

    @Override
    public void initData() {
        // Blank ID: tell the user and finish before observing or loading anything.
        if (StringsKt.isBlank(getStoryId())) {
            KotlinUtilKt.showToastMessage$default("故事ID不存在", false, 1, null);
            finish();
            return;
        }
        StoryMeetingItemBean storyMeetingItemBean = StoryMeetingAudioPlayerManager.INSTANCE.getCurrentItem();
        // IDs are compared as strings, so a story the manager already holds under this ID is shown
        // before its detail loads.
        if (storyMeetingItemBean != null && Intrinsics.areEqual(String.valueOf(storyMeetingItemBean.getId()), getStoryId())) {
            currentStory = storyMeetingItemBean;
            bindStoryUi(storyMeetingItemBean);
        }
        // Observers are attached before loadDetail and loadHome are called; detail is requested
        // first, so its result can arrive while playlist is still empty, and playback then starts
        // without a queue until onHomeLoaded supplies one.
        Function1<StoryMeetingHomeBean, Unit> homeCallback = given0 -> onHomeLoaded(this, given0);
        getStoryViewModel().getHomeInfo().observe(this, new LiveDataCallbackObserver(homeCallback));
        Function1<StoryMeetingItemBean, Unit> detailCallback = given0 -> onStoryChanged(this, given0);
        getStoryViewModel().getDetailInfo().observe(this, new LiveDataCallbackObserver(detailCallback));
        getStoryViewModel().loadDetail(getStoryId());
        getStoryViewModel().loadHome();
    }

    @Override
    public void initView() {
        setupSystemBar();
        getBinding().o.setOnClickListener( given0 -> onBackClick(this, given0));
        getBinding().f.setOnClickListener( given0 -> onCloseClick(this, given0));
        getBinding().t.setOnClickListener( given0 -> onReportClick(this, given0));
        getBinding().m.setOnClickListener( given0 -> onMoreClick(this, given0));
        View.OnClickListener likeClick = view -> onLikeClick(this, view);
        // Both k and b toggle the favorite through the same listener.
        getBinding().k.setOnClickListener(likeClick);
        getBinding().b.setOnClickListener(likeClick);
        getBinding().c.setOnClickListener(view -> onSpeedClick(this, view));
        getBinding().d.setOnClickListener( given0 -> onSleepClick(this, given0));
        getBinding().v.setOnClickListener(StoryMeetingPlayerActivity::onStopAllClick);
        getBinding().w.setOnClickListener( given0 -> onPrevClick(this, given0));
        getBinding().u.setOnClickListener( given0 -> onNextClick(this, given0));
        getBinding().p.setOnClickListener( given0 -> onRewind15Click(this, given0));
        getBinding().g.setOnClickListener( given0 -> onRewindClick(this, given0));
        getBinding().s.setOnClickListener( given0 -> onForward15Click(this, given0));
        getBinding().j.setOnClickListener( given0 -> onForwardClick(this, given0));
        // While dragging, seeking blocks automatic progress updates, the position text D follows
        // user changes only, and the player seeks once on release.
        getBinding().A.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    getBinding().D.setText(StoryMeetingFormatter.INSTANCE.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds because the max is set from durations in seconds; a null
                // bar seeks to 0.
                int value = seekBar != null ? seekBar.getProgress() : 0;
                StoryMeetingAudioPlayerManager.INSTANCE.seekTo(value);
                seeking = false;
            }
        });
        // Shows speed and sleep state immediately rather than waiting for the first tick after
        // onResume.
        refreshSpeedAndSleep();
    }

    public final void setupSystemBar() {
        // 顶部状态栏留白
        getBinding().x.post(() -> applyTopPadding(this));
        // 系统栏安全区内边距
        View root = getBinding().getRoot();
        // A single target: only q receives padding from the root's system bar insets.
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[1];
        LinearLayout container = getBinding().q;
        targets[0] = SystemBarInsetHelper.padding(container);
        SystemBarInsetHelper.apply(root, targets);
    }

    public final int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; a missing resource gives ID
        // 0 and the method returns 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Fills texts, visibilities, like state and covers from the item; it can run again for the
     * same story, since covers reload only when the ID changes.
     */
    public final void bindStoryUi(StoryMeetingItemBean item) {
        StoryMeetingFormatter format = StoryMeetingFormatter.INSTANCE;
        String category = format.formatCategory(item.getCategory(), item.getCategoryName());
        getBinding().K.setText("故事会 · " + category);
        getBinding().F.setText(item.getTitle());
        // Like state is re-read from FavoriteManager on each bind, overwriting any earlier value.
        liked = FavoriteManager.INSTANCE.isFavorite(String.valueOf(item.getId()));
        refreshLikeUi();
        // Holds the formatted play count from StoryPlayRecorder, shown after the category in B.
        String durationText = format.formatPlayCount(StoryPlayRecorder.INSTANCE.getPlayCount(item));
        getBinding().B.setText(category + "故事  ·  " + durationText + "收听");
        // 副标题：保留原 summary（与 title 不同时才显示）
        String summary = StringsKt.trim(item.getSummary()).toString();
        if (StringsKt.isBlank(summary) || Intrinsics.areEqual(summary, StringsKt.trim(item.getTitle()).toString())) {
            summary = null;
        }
        getBinding().I.setText(summary != null ? summary : "");
        getBinding().I.setVisibility((summary != null && !StringsKt.isBlank(summary)) ? View.VISIBLE : View.GONE);
        String quality = format.getInfoText(item);
        // The info line is dropped when blank or identical to the summary shown above it.
        String qualityLine = (StringsKt.isBlank(quality) || Intrinsics.areEqual(quality, summary)) ? null : quality;
        getBinding().C.setText(qualityLine != null ? qualityLine : "");
        getBinding().C.setVisibility((qualityLine != null && !StringsKt.isBlank(qualityLine)) ? View.VISIBLE : View.GONE);
        int duration = item.getDurationSeconds();
        // A non-positive duration leaves A's previous max and the total text L unchanged.
        if (duration > 0) {
            getBinding().A.setMax(duration);
            getBinding().L.setText(format.formatDuration(duration));
        }
        // Covers load only when the ID differs from lastStoryId, so repeated binds of one story
        // skip reloading into h and i.
        if (lastStoryId != item.getId()) {
            lastStoryId = item.getId();
            GlideHelper.loadArtImg(this, item.getCoverUrl(), getBinding().h);
            GlideHelper.load(this, item.getCoverUrl(), getBinding().i);
        }
    }

    public final void refreshLikeUi() {
        // Alpha is reset to fully opaque on every refresh.
        getBinding().k.setAlpha(1f);
        // The same icon goes to both k and l; the text E and the background of b follow liked as
        // well.
        int iconOutline = liked ? R.drawable.story_meeting_like_fill : R.drawable.story_meeting_like_outline;
        getBinding().k.setImageResource(iconOutline);
        getBinding().l.setImageResource(iconOutline);
        getBinding().E.setText(liked ? "已收藏" : "收藏");
        int pillBg = liked ? R.drawable.story_meeting_player_pill_active_bg : R.drawable.story_meeting_player_pill_bg;
        getBinding().b.setBackgroundResource(pillBg);
    }

    public final void refreshPlayIcon() {
        boolean playing = StoryMeetingAudioPlayerManager.INSTANCE.isPlaying();
        int playIcon = playing ? R.drawable.story_meeting_pause_icon : R.drawable.story_meeting_play_icon;
        getBinding().n.setImageResource(playIcon);
    }

    /**
     * Run after next, previous and completion: reads the manager's current item and, only if its
     * ID differs from the shown one, rebinds and requests its detail, whose result reaches
     * onStoryChanged.
     */
    public final void syncCurrentStory() {
        StoryMeetingItemBean item = StoryMeetingAudioPlayerManager.INSTANCE.getCurrentItem();
        if (item == null) {
            return;
        }
        if (currentStory == null || currentStory.getId() != item.getId()) {
            currentStory = item;
            bindStoryUi(item);
            getStoryViewModel().loadDetail(String.valueOf(item.getId()));
        }
    }

    /**
     * Polled by the ticker and after seekBy; same clamping as onStateChanged, but position and
     * duration are read from the manager.
     */
    public final void refreshProgress() {
        if (!seeking) {
            StoryMeetingAudioPlayerManager audioPlayerManager = StoryMeetingAudioPlayerManager.INSTANCE;
            int position = audioPlayerManager.getCurrentPositionSeconds();
            // Larger of the player's and the story's duration, e.g. player 0 with story 300 gives
            // 300.
            int duration = RangesKt.coerceAtLeast(audioPlayerManager.getDurationSeconds(), currentStory != null ? currentStory.getDurationSeconds() : 0);
            if (duration > 0) {
                getBinding().A.setMax(duration);
                getBinding().L.setText(StoryMeetingFormatter.INSTANCE.formatDuration(duration));
            }
            // 进度不超过进度条最大值
            int safeMax = RangesKt.coerceAtLeast(getBinding().A.getMax(), 1);
            // With max 300, a position of 305 puts the bar at 300 while D still shows 305
            // formatted; the floor of 1 keeps the bound positive when max is 0.
            int clampedProgress = RangesKt.coerceAtMost(position, safeMax);
            getBinding().A.setProgress(clampedProgress);
            getBinding().D.setText(StoryMeetingFormatter.INSTANCE.formatDuration(position));
        }
        // Play icon, speed and sleep still refresh while dragging.
        refreshPlayIcon();
        refreshSpeedAndSleep();
    }

    public final void refreshSpeedAndSleep() {
        StoryMeetingAudioPlayerManager audioPlayerManager = StoryMeetingAudioPlayerManager.INSTANCE;
        float speed = audioPlayerManager.getPlaybackSpeed();
        getBinding().H.setText(StoryMeetingFormatter.INSTANCE.formatSpeed(speed));
        // Speed counts as changed when more than 0.02 from 1.0: 1.25 highlights c, 1.01 does not.
        getBinding().c.setBackgroundResource(Math.abs(speed - 1.0f) > 0.02f ? R.drawable.story_meeting_player_pill_active_bg : R.drawable.story_meeting_player_pill_bg);
        StoryMeetingAudioPlayerManager.SleepMode sleepMode = audioPlayerManager.getSleepMode();
        getBinding().J.setText(audioPlayerManager.getSleepModeLabel());
        // d is highlighted for any sleep mode other than OFF.
        getBinding().d.setBackgroundResource(sleepMode != StoryMeetingAudioPlayerManager.SleepMode.OFF ? R.drawable.story_meeting_player_pill_active_bg : R.drawable.story_meeting_player_pill_bg);
    }

    /**
     * Acts as a toggle: a visible popup is dismissed and nothing else happens.
     */
    public final void showReportPopup() {
        PopupWindow popupWindow = reportPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissReportPopup();
            return;
        }
        View content = LayoutInflater.from(this).inflate(R.layout.popup_story_meeting_report, null);
        View ivReport = content.findViewById(R.id.ivReport);
        ivReport.setOnClickListener( given0 -> onReportOptionClick(this, given0));
        // -2 is WRAP_CONTENT for width and height, and true makes the popup focusable.
        PopupWindow popupWindow2 = new PopupWindow(content, -2, -2, true);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow2.setElevation(8.0f);
        // The field is cleared only if it still holds this popup, so a late dismissal of an old
        // popup cannot drop a newer one.
        popupWindow2.setOnDismissListener( () -> onPopupDismissed(this, popupWindow2));
        reportPopup = popupWindow2;
        // Anchored below t with a 6-pixel vertical offset.
        popupWindow2.showAsDropDown(getBinding().t, 0, 6);
    }

    public final void dismissReportPopup() {
        PopupWindow popupWindow = reportPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Cleared even after dismiss has run onPopupDismissed, so the field ends null in every
        // case.
        reportPopup = null;
    }

    public final void openReportDialog() {
        StoryMeetingItemBean item = currentStory;
        // No story bound yet means no dialog.
        if (item == null) {
            return;
        }
        StoryMeetingReportDialog dialog = new StoryMeetingReportDialog(this, item);
        dialog.show();
    }

    public final StoryMeetingViewModel getStoryViewModel() {
        return (StoryMeetingViewModel) viewModelLazy.getValue();
    }

    public final String getStoryId() {
        return (String) storyIdLazy.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        StoryMeetingAudioPlayerManager audioPlayerManager = StoryMeetingAudioPlayerManager.INSTANCE;
        // Listeners and the ticker exist only between onResume and onPause, so a paused screen
        // gets no manager callbacks.
        audioPlayerManager.addStateListener(this);
        audioPlayerManager.addCompletionListener(this);
        // Removing before posting leaves exactly one pending ticker.
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissReportPopup();
        StoryMeetingAudioPlayerManager audioPlayerManager = StoryMeetingAudioPlayerManager.INSTANCE;
        audioPlayerManager.removeStateListener(this);
        audioPlayerManager.removeCompletionListener(this);
        handler.removeCallbacks(progressTicker);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops anything still queued on handler once the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStateChanged(StoryMeetingItemBean item, boolean isPlaying, int currentSeconds, int durationSeconds) {
        if (item != null && item.getId() > 0 && (currentStory == null || currentStory.getId() != item.getId())) {
            currentStory = item;
            bindStoryUi(item);
            getStoryViewModel().loadDetail(String.valueOf(item.getId()));
        }
        // Example: durationSeconds 0 and a story length of 240 give total 240; 0 from both leaves
        // A's max unchanged.
        int total = RangesKt.coerceAtLeast(durationSeconds, currentStory != null ? currentStory.getDurationSeconds() : 0);
        if (total > 0) {
            getBinding().A.setMax(total);
            getBinding().L.setText(StoryMeetingFormatter.INSTANCE.formatDuration(total));
        }
        if (!seeking) {
            // 进度不超过进度条最大值
            int safeMax2 = RangesKt.coerceAtLeast(getBinding().A.getMax(), 1);
            int clampedProgress2 = RangesKt.coerceAtMost(currentSeconds, safeMax2);
            getBinding().A.setProgress(clampedProgress2);
            getBinding().D.setText(StoryMeetingFormatter.INSTANCE.formatDuration(currentSeconds));
        }
        refreshPlayIcon();
        refreshSpeedAndSleep();
    }

    @Override
    public void onCompleted( StoryMeetingItemBean item) {
        // Rebinds only if the manager's current item now differs from the shown story.
        syncCurrentStory();
    }

    public final void seekBy(int deltaSeconds) {
        StoryMeetingAudioPlayerManager.INSTANCE.seekBy(deltaSeconds);
        // Refreshes at once instead of waiting up to 500 ms for the next tick.
        refreshProgress();
    }

    public static void onBackClick(StoryMeetingPlayerActivity this$0, View view) {
        this$0.finish();
    }

    public static void onCloseClick(StoryMeetingPlayerActivity this$0, View view) {
        this$0.finish();
    }

    public static void onMoreClick(StoryMeetingPlayerActivity this$0, View view) {
        this$0.showReportPopup();
    }

    public static void onReportClick(StoryMeetingPlayerActivity this$0, View view) {
        this$0.showReportPopup();
    }

    public static void onReportOptionClick(StoryMeetingPlayerActivity this$0, View view) {
        this$0.dismissReportPopup();
        this$0.openReportDialog();
    }

    public static void onLikeClick(StoryMeetingPlayerActivity this$0, View view) {
        StoryMeetingItemBean item = this$0.currentStory;
        if (item == null) {
            return;
        }
        // toggle returns the new favorite state, which drives the icons and the toast.
        this$0.liked = FavoriteManager.INSTANCE.toggle(item);
        this$0.refreshLikeUi();
        String msg = this$0.liked ? "已收藏到「喜欢」" : "已取消收藏";
        KotlinUtilKt.showToastMessage$default(msg, false, 1, null);
    }

    public static void onSpeedClick(StoryMeetingPlayerActivity this$0, View view) {
        // The manager steps to its next speed and returns it; the toast shows that value.
        float newSpeed = StoryMeetingAudioPlayerManager.INSTANCE.cyclePlaybackSpeed();
        this$0.refreshSpeedAndSleep();
        String speedText = "当前播放速度：" + StoryMeetingFormatter.INSTANCE.formatSpeed(newSpeed);
        KotlinUtilKt.showToastMessage$default(speedText, false, 1, null);
    }

    public static void onSleepClick(StoryMeetingPlayerActivity this$0, View view) {
        StoryMeetingAudioPlayerManager.INSTANCE.cycleSleepMode();
        this$0.refreshSpeedAndSleep();
    }

    public static void onStopAllClick(View view) {
        StoryMeetingAudioPlayerManager.INSTANCE.stopPlayback();
    }

    public static void onNextClick(StoryMeetingPlayerActivity this$0, View view) {
        // The screen syncs only when the manager reports it moved to another story.
        if (StoryMeetingAudioPlayerManager.INSTANCE.playNext(false)) {
            this$0.syncCurrentStory();
        }
    }

    public static void onPrevClick(StoryMeetingPlayerActivity this$0, View view) {
        if (StoryMeetingAudioPlayerManager.INSTANCE.playPrevious()) {
            this$0.syncCurrentStory();
        }
    }

    /**
     * p and g both step back 15 seconds; s and j both step forward 15.
     */
    public static void onRewind15Click(StoryMeetingPlayerActivity this$0, View view) {
        this$0.seekBy(-15);
    }

    public static void onRewindClick(StoryMeetingPlayerActivity this$0, View view) {
        this$0.seekBy(-15);
    }

    public static void onForward15Click(StoryMeetingPlayerActivity this$0, View view) {
        this$0.seekBy(15);
    }

    public static void onForwardClick(StoryMeetingPlayerActivity this$0, View view) {
        this$0.seekBy(15);
    }

    /**
     * Keeps only items filterValid accepts, treating a null popular list as empty; the manager's
     * playlist is replaced only when more than one item remains and its current item is the story
     * shown here.
     */
    public static Unit onHomeLoaded(StoryMeetingPlayerActivity this$0, StoryMeetingHomeBean storyMeetingHomeBean) {
        List<StoryMeetingItemBean> popularList = storyMeetingHomeBean.getPopularList();
        this$0.playlist = StoryMeetingAudioPlayerManager.INSTANCE.filterValid(popularList == null ? new ArrayList<>() : popularList);
        if (this$0.playlist.size() > 1) {
            StoryMeetingItemBean playing = StoryMeetingAudioPlayerManager.INSTANCE.getCurrentItem();
            if (playing != null && this$0.currentStory != null && playing.getId() == this$0.currentStory.getId()) {
                StoryMeetingAudioPlayerManager.INSTANCE.replacePlaylist(this$0.playlist);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Every detail result replaces currentStory, rebinds and hands the story to playStory, with
     * playlist as the queue only when it has more than one item and null otherwise.
     */
    public static Unit onStoryChanged(StoryMeetingPlayerActivity this$0, StoryMeetingItemBean storyMeetingItemBean) {
        StoryMeetingItemBean storyMeetingItemBean2 = storyMeetingItemBean;
        this$0.currentStory = storyMeetingItemBean2;
        this$0.bindStoryUi(storyMeetingItemBean2);
        List<StoryMeetingItemBean> queue = this$0.playlist.size() <= 1 ? null : this$0.playlist;
        StoryMeetingAudioPlayerManager.INSTANCE.playStory(storyMeetingItemBean2, queue);
        return Unit.INSTANCE;
    }

    public static void onPopupDismissed(StoryMeetingPlayerActivity this$0, PopupWindow popupWindow) {
        // Identity comparison: only the popup currently stored is forgotten.
        if (this$0.reportPopup == popupWindow) {
            this$0.reportPopup = null;
        }
    }

    /**
     * Static accessors used by progressTicker and the posted top-padding task.
     */
    public static final Handler getHandler(StoryMeetingPlayerActivity storyMeetingPlayerActivity) {
        return storyMeetingPlayerActivity.handler;
    }

    public static final void setSeeking(StoryMeetingPlayerActivity storyMeetingPlayerActivity, boolean z2) {
        storyMeetingPlayerActivity.seeking = z2;
    }

    public static final void refreshProgressTick( StoryMeetingPlayerActivity storyMeetingPlayerActivity) {
        storyMeetingPlayerActivity.refreshProgress();
    }

    public static final void applyTopPadding(StoryMeetingPlayerActivity storyMeetingPlayerActivity) {
        // Status bar height plus 4 dp becomes x's top padding; the other three paddings are kept
        // as they are.
        int topSpace = storyMeetingPlayerActivity.getStatusBarHeight() + (int) KotlinUtilKt.dpToPixel(4);
        storyMeetingPlayerActivity.getBinding().x.setPadding(storyMeetingPlayerActivity.getBinding().x.getPaddingLeft(), topSpace, storyMeetingPlayerActivity.getBinding().x.getPaddingRight(), storyMeetingPlayerActivity.getBinding().x.getPaddingBottom());
    }
}
