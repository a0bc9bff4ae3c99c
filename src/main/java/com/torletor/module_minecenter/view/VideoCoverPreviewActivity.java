/*
 * Shows a preview of a video cover from the videoUrl extra and lets the user play it in a looping
 * VideoView or delete it. initView wires the click handlers, the window-insets listener and the
 * cover load. startPlayback replaces the cover with a new SafeVideoView, and the prepared, error
 * and completion callbacks keep isPlaying in step. Deletion runs from the confirm dialog to the
 * ViewModel's deleteVideoCover; the deleteSuccess LiveData observed in initData then posts a
 * VideoPlayEvent and finishes the screen on true. The pause, resume and destroy callbacks pause,
 * restart and stop the player.
 */
package com.torletor.module_minecenter.view;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.bean.VideoPlayEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.widget.SafeVideoView;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActVideoCoverPreviewLayBinding;
import com.torletor.module_minecenter.viewmodule.VideoCoverPreviewViewModel;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import unnamed.ClickGuard;

public final class VideoCoverPreviewActivity extends BaseBindingActivity<UserActVideoCoverPreviewLayBinding> {

    /**
     * The ViewModel is created on the first getViewModel call, in this activity's ViewModelStore
     * with its default factory. CreationExtrasProducer gets null, so it falls back to the
     * activity's default extras.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(VideoCoverPreviewViewModel.class),
            new ViewModelStoreProducer(this),
            new ViewModelFactoryProducer(this),
            new CreationExtrasProducer(null, this));

    public final VideoCoverPreviewViewModel getViewModel() {
        return (VideoCoverPreviewViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Stays empty until initView reads the extra, and initView finishes the activity if it is
     * still empty.
     */
    public String videoUrl = "";

    /**
     * Null before the first playback and after onDestroy; startPlayback replaces it on each call.
     */
    public VideoView videoView;

    /**
     * Becomes true only when the player reports it is prepared, not when playback is requested.
     * startPlayback's guard and onResume both read it.
     */
    public boolean isPlaying = false;

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_video_cover_preview_lay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar is transparent and drawn behind the content. From API 29 the system
        // contrast scrim is also turned off, so the bar stays fully transparent.
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        getWindow().getDecorView().setSystemUiVisibility(
                0x00000400 | 0x00000200 | 0x00000100
        );
    }

    @Override
    public void initData() {
        LiveData deleteSuccess = getViewModel().getDeleteSuccess();
        // Each deleteSuccess value reaches onDeleteResult. Passing the wrapper to observe with
        // this activity as owner ties delivery to the activity's lifecycle.
        final Function1<Boolean, Unit> it = (success) -> onDeleteResult(this, success);
        deleteSuccess.observe(this,new FunctionObserver(it));
    }

    @Override
    public void initView() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        // A missing extra is treated the same as an empty one.
        if (videoUrl == null) {
            videoUrl = "";
        }

        // With no URL there is nothing to preview, so the activity closes before any listener or
        // load is set up.
        if (videoUrl.length() == 0) {
            finish();
            return;
        }

        // 处理刘海屏
        final ViewGroup.LayoutParams layoutParams = getBinding().overlayLayout.getLayoutParams();
        // The base top margin is captured once, before any insets arrive, so applyTopInset adds
        // the inset to this base each time instead of stacking insets. Layout params without
        // margins give 0.
        ViewGroup.MarginLayoutParams marginParams =  layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        int originalMarginTop = marginParams != null ? marginParams.topMargin : 0;

        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(),
                (view, insets) -> applyTopInset(this, originalMarginTop, view, insets));

        // 关闭和删除按钮点击事件
        getBinding().coverImage.setOnClickListener(view -> onCloseClicked(this, view));
        // coverImage closes the screen and titleText opens the delete dialog; closeImage, set
        // below, starts playback.
        getBinding().titleText.setOnClickListener(view -> onDeleteClicked(this, view));

        // 加载视频封面
        GlideHelper.loadCover(
                getBinding().closeImage,
                videoUrl,
                KotlinUtilKt.getApplication(),
                MineCenterResources.mipmap.video_cover_placeholder,
                100000L,
                30
        );

        // 点击封面开始播放
        getBinding().closeImage.setOnClickListener(view -> onVideoCoverClicked(this, view));

        // 点击播放按钮开始播放
        getBinding().playImage.setOnClickListener(view -> onPlayButtonClicked(this, view));
    }

    private final void showDeleteDialog() {
        // The dialog passes back a confirmed text that onDeleteConfirmed does not use; confirming
        // is what triggers deleteVideoCover.
        AlterDialogUtil.showVideoDeleteConfirmDialog(
                this,
                (confirmedText) -> onDeleteConfirmed(this, confirmedText));
    }

    public final void startPlayback() {
        // isPlaying turns true only in onVideoPrepared, so a tap between start and prepare passes
        // this guard and builds a new player.
        if (this.isPlaying) return;

        // The cover image and play button are hidden, and coverContainer is shown for the video.
        getBinding().closeImage.setVisibility(View.GONE);
        getBinding().playImage.setVisibility(View.GONE);
        getBinding().coverContainer.setVisibility(View.VISIBLE);

        ViewGroup container = getBinding().previewContainer;
        // getClass() throws NullPointerException if previewContainer is null.
        container.getClass();

        // Any earlier player is stopped and removed first, so this method leaves only one
        // VideoView in the container.
        if (this.videoView != null) {
            this.videoView.stopPlayback();
            container.removeView(this.videoView);
        }

        SafeVideoView videoView = new SafeVideoView(this);

        // 让视频占满容器
        videoView.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        ));

        videoView.setVideoURI(Uri.parse(videoUrl));

        videoView.setOnPreparedListener(mp -> onVideoPrepared(this, mp));

        videoView.setOnErrorListener((mp, what, extra) -> onVideoError(this, mp, what, extra));

        videoView.setOnCompletionListener(mp -> onVideoCompletion(this, mp));


        // The field is set before start, so onPause, onResume and onDestroy act on the new player.
        this.videoView = videoView;
        container.addView(videoView);
        if (this.videoView != null) {
            this.videoView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only playback that was prepared and running is restarted. After an error or a
        // completion, isPlaying is false and the video stays stopped.
        if (this.isPlaying) {
            if (this.videoView != null) {
                this.videoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // isPlaying is left unchanged here, so onResume knows to restart playback.
        if (this.videoView != null) {
            this.videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.videoView != null) {
            this.videoView.stopPlayback();
        }
        // Dropping the reference means the destroyed activity no longer points at the stopped
        // player.
        this.videoView = null;
    }

    public static void onCloseClicked(VideoCoverPreviewActivity this$0, View it) {
        this$0.finish();
    }

    public static void onDeleteClicked(VideoCoverPreviewActivity this$0, View it) {
        if (ClickGuard.isFastClick()) return;

        this$0.showDeleteDialog();
    }

    public static void onDeleteConfirmed(VideoCoverPreviewActivity this$0, String it) {
        // The dialog text is ignored; the ViewModel performs the delete and reports back through
        // deleteSuccess.
        this$0.getViewModel().deleteVideoCover();
    }

    public static void onPlayButtonClicked(VideoCoverPreviewActivity this$0, View it) {
        if (ClickGuard.isFastClick()) return;

        this$0.startPlayback();
    }

    public static Unit onDeleteResult(VideoCoverPreviewActivity this$0, Boolean success) {
        // Only an exact true finishes the screen; false or null leaves it open. The VideoPlayEvent
        // is posted on the default EventBus before finishing. Unit is returned so the method fits
        // Function1.
        if (Intrinsics.areEqual(success, true)) {
            EventBus.getDefault().post(new VideoPlayEvent());
            this$0.finish();
        }
        return Unit.INSTANCE;
    }

    public static void onVideoCoverClicked(VideoCoverPreviewActivity this$0, View it) {
        if (ClickGuard.isFastClick()) return;

        this$0.startPlayback();
    }

    public static WindowInsetsCompat applyTopInset(
            VideoCoverPreviewActivity this$0,
            int originalMarginTop,
            View view,
            WindowInsetsCompat insets
    ) {
        view.getClass();
        insets.getClass();

        // 关键逻辑：获取状态栏（含刘海屏）的顶部安全区
        int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout()).top;

        ViewGroup.LayoutParams layoutParams = this$0.getBinding().overlayLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;

        if (marginParams != null) {
            int newMarginTop = originalMarginTop + topInset;
            // The layout params are reassigned only when the margin actually changes, which avoids
            // requesting a new layout on every insets dispatch.
            if (marginParams.topMargin != newMarginTop) {
                marginParams.topMargin = newMarginTop;
                this$0.getBinding().overlayLayout.setLayoutParams(marginParams);
            }
        }
        // The insets are returned unchanged rather than consumed.
        return insets;
    }

    public static final void onVideoPrepared(VideoCoverPreviewActivity this$0, MediaPlayer mp) {
        // Looping is set once the player is prepared; playback then starts and isPlaying becomes
        // true.
        mp.setLooping(true);
        mp.start();
        this$0.isPlaying = true;
    }

    public static final boolean onVideoError(VideoCoverPreviewActivity this$0, MediaPlayer mp, int what, int extra) {
        // The cover and play button are restored so the user can try again. Returning true tells
        // VideoView the error is handled, so it shows no error dialog of its own.
        this$0.getBinding().closeImage.setVisibility(View.VISIBLE);
        this$0.getBinding().playImage.setVisibility(View.VISIBLE);
        this$0.getBinding().coverContainer.setVisibility(View.GONE);
        this$0.isPlaying = false;

        KotlinUtilKt.showToast$default("视频播放失败", false, 1, null);
        return true;
    }

    public static final void onVideoCompletion(VideoCoverPreviewActivity this$0, MediaPlayer mp) {
        this$0.isPlaying = false;
    }
}
