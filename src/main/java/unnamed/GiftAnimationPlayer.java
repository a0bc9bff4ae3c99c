/*
 * Plays one gift animation at a time in a host layout. It tries an MP4 video through AnimView
 * first, then an SVGA animation loaded through Glide, then a static image with a pop, settle and
 * fade sequence. Starting a play resets all state, stores the caller's callback in pendingCallback
 * and captures generation. Every asynchronous result then runs on the main thread only while that
 * generation is current and a callback is pending. Each stage arms one handler timeout that
 * replaces the previous one. finishAndNotify releases the views and moves on to the next stage,
 * while clearIfCurrent ends the play and runs pendingCallback.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGACallback;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class GiftAnimationPlayer {
    public static final Companion Companion = new Companion(null);

    /**
     * Host for the AnimView created by each MP4 play; it is emptied and set GONE on every release.
     */
    public final FrameLayout container;
    /**
     * Shows SVGA playback; its callback, Glide request and drawable are cleared on every release.
     */
    public final SVGAImageView svgaView;
    /**
     * Target of the static-image stage, and also the view that is animated when neither
     * primaryView nor a revealed ancestor exists.
     */
    public final ImageView imageView;
    /**
     * Optional backdrop: it fades to alpha 1 over 220 ms when a stage starts showing, and fades
     * back to 0 on fade-out or release.
     */
    public final View backgroundView;
    /**
     * Optional view that is animated in place of the image when set; it also turns off the
     * hidden-ancestor search in showImage.
     */
    public final View primaryView;
    /**
     * Optional caption, shown with the image only when the play's text is not blank.
     */
    public final TextView textView;
    /**
     * Bound to the main looper; posted hand-offs and the timeout both run through it, so
     * releaseResources can drop them all at once.
     */
    public final Handler handler;
    // Incremented on every reset; callbacks carrying an older value are ignored.
    public long generation;
    /**
     * The caller's finish callback for the current play. Null means no play is active, which makes
     * every generation check fail. The shown code invokes it only from clearIfCurrent.
     */
    public Function0<Unit> pendingCallback;
    /**
     * AnimView of the current MP4 stage; it is stopped and dropped on release.
     */
    public AnimView animView;
    /**
     * Subscription of the running MP4 download, disposed on release.
     */
    public Disposable downloadDisposable;
    /**
     * Glide target of the current SVGA request, kept so release can clear it.
     */
    public CustomTarget<SVGAVideoEntity> svgaTarget;
    /**
     * The single armed timeout; scheduleTimeout removes it before arming another.
     */
    public Runnable timeoutRunnable;
    /**
     * Hidden ancestor of the image that showImage made visible; release hides it again and clears
     * this field.
     */
    public View targetView;

    /**
     * The getClass() calls throw NullPointerException for a null container, svgaView or imageView;
     * the other three views may be null. The handler uses the main looper whichever thread builds
     * the player.
     */
    public GiftAnimationPlayer(FrameLayout container, SVGAImageView svgaView, ImageView imageView, View backgroundView, View primaryView, TextView textView) {
        container.getClass();
        svgaView.getClass();
        imageView.getClass();
        this.container = container;
        this.svgaView = svgaView;
        this.imageView = imageView;
        this.backgroundView = backgroundView;
        this.primaryView = primaryView;
        this.textView = textView;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Kotlin default-argument bridge: bits 8, 16 and 32 of i replace backgroundView, primaryView
     * and textView with null. The shorter constructors pass 32, 48 = 16 + 32 and 56 = 8 + 16 + 32.
     */
    public /* synthetic */ GiftAnimationPlayer(FrameLayout frameLayout, SVGAImageView sVGAImageView, ImageView imageView, View view, View view2, TextView textView, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(frameLayout, sVGAImageView, imageView, (i & 8) != 0 ? (View) null : view, (i & 16) != 0 ? (View) null : view2, (i & 32) != 0 ? (TextView) null : textView);
    }

    @JvmStatic
    public static final boolean isSvgaUrl(String url) {
        return Companion.isSvgaUrl(url);
    }

    @JvmStatic
    public static final void preloadGift(Context context, String mp4Url, String mp4Key, String svgaUrl, String imageUrl) {
        Companion.preloadGift(context, mp4Url, mp4Key, svgaUrl, imageUrl);
    }

    /**
     * Entry point with no caption text. Every argument must be non-null, but any URL may be blank
     * to skip that source.
     */
    public final void playGift(String mp4Url, String mp4Key, String svgaUrl, String imageUrl, Function0<Unit> onFinished) {
        mp4Url.getClass();
        mp4Key.getClass();
        svgaUrl.getClass();
        imageUrl.getClass();
        onFinished.getClass();
        playGiftInternal(mp4Url, mp4Key, svgaUrl, imageUrl, "", onFinished);
    }

    public GiftAnimationPlayer(FrameLayout frameLayout, SVGAImageView sVGAImageView, ImageView imageView, View view, View view2) {
        this(frameLayout, sVGAImageView, imageView, view, view2, (TextView) null, 32, (DefaultConstructorMarker) null);
    }

    public GiftAnimationPlayer(FrameLayout frameLayout, SVGAImageView sVGAImageView, ImageView imageView, View view) {
        this(frameLayout, sVGAImageView, imageView, view, (View) null, (TextView) null, 48, (DefaultConstructorMarker) null);
    }

    public GiftAnimationPlayer(FrameLayout frameLayout, SVGAImageView sVGAImageView, ImageView imageView) {
        this(frameLayout, sVGAImageView, imageView, (View) null, (View) null, (TextView) null, 56, (DefaultConstructorMarker) null);
    }

    /**
     * Advancing generation and nulling pendingCallback makes every queued callback of the previous
     * play fail its check. The previous callback is dropped without being called.
     */
    public final void resetState() {
        this.generation++;
        this.pendingCallback = null;
        releaseResources();
    }

    /**
     * Returns every view to idle without touching generation or pendingCallback. This lets
     * finishAndNotify call it and still run the next stage under a valid callback.
     */
    public final void releaseResources() {
        // A null token removes every posted runnable and message, including the timeout and any
        // pending main-thread hand-offs.
        this.handler.removeCallbacksAndMessages((Object) null);
        this.timeoutRunnable = (Runnable) null;

        Disposable disposable = this.downloadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.downloadDisposable = (Disposable) null;

        AnimView animViewL = this.animView;
        if (animViewL != null) {
            animViewL.stopPlay();
        }
        this.animView = (AnimView) null;

        // Removing all children drops the AnimView that playFile added.
        this.container.removeAllViews();
        this.container.setVisibility(View.GONE);

        this.svgaView.setCallback((SVGACallback) null);
        this.svgaView.p(true);
        // The SVGA Glide request was made with the application context, so it is cleared through
        // the same context.
        Context appContext = this.svgaView.getContext().getApplicationContext();
        CustomTarget target = this.svgaTarget;
        if (target != null) {
            try {
                Glide.with(appContext).clear(target);
            } catch (Throwable ignored) {
            }
            this.svgaTarget = (CustomTarget) null;
        }
        try {
            Glide.with(appContext).clear(this.svgaView);
        } catch (Throwable ignored) {
        }
        this.svgaView.setImageDrawable((Drawable) null);
        this.svgaView.setVisibility(View.GONE);

        // primaryView takes precedence; otherwise the ancestor recorded by showImage is reset and
        // hidden.
        View aniTarget = (this.primaryView != null) ? this.primaryView : this.targetView;
        View it = aniTarget;
        if (it != null) {
            it.animate().cancel();
            // Undoes the alpha, scale and translation that showImage changes, so the next play
            // starts from defaults.
            it.setAlpha(1.0F);
            it.setScaleX(1.0F);
            it.setScaleY(1.0F);
            it.setTranslationY(0.0F);
            it.setVisibility(View.GONE);
        }
        this.targetView = (View) null;
        View textViewL = this.textView;
        if (textViewL != null) {
            textViewL.setVisibility(View.GONE);
        }

        this.imageView.animate().cancel();
        this.imageView.clearAnimation();
        this.imageView.setAlpha(1.0F);
        this.imageView.setScaleX(1.0F);
        this.imageView.setScaleY(1.0F);
        this.imageView.setTranslationY(0.0F);
        try {
            Glide.with(this.imageView.getContext().getApplicationContext()).clear(this.imageView);
        } catch (Throwable ignored) {
        }
        this.imageView.setImageDrawable((Drawable) null);
        this.imageView.setVisibility(View.GONE);

        View backgroundViewL = this.backgroundView;
        if (backgroundViewL != null) {
            backgroundViewL.animate().cancel();
            // Alpha 0, so the next fadeInBackground starts from transparent.
            backgroundViewL.setAlpha(0.0F);
            backgroundViewL.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels any running fade first. A view that is already visible fades from its current alpha
     * instead of jumping to 0.
     */
    public final void fadeInBackground() {
        View background = this.backgroundView;
        if (background == null) {
            return;
        }

        background.animate().cancel();
        if (background.getVisibility() != View.VISIBLE) {
            background.setAlpha(0.0F);
            background.setVisibility(View.VISIBLE);
        }
        background.animate().alpha(1.0F).setDuration(220L).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * On the main thread the check and the action run at once. From any other thread the call is
     * posted and checked when it runs, so a reset in between drops it. Either way the action needs
     * a matching generation and a non-null pendingCallback.
     */
    public final void runIfCurrentOnMain(long generation, Function0<Unit> action) {
        Looper currentLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (Intrinsics.areEqual(currentLooper, mainLooper)) {
            if (generation == this.generation && this.pendingCallback != null) {
                action.invoke();
            }
        } else {
            this.handler.post(() -> runIfCurrentOnMain$lambda$1(generation, this, action));
        }
    }

    /**
     * Ends the current stage and then runs onFinished. In the shown callers onFinished is the next
     * stage or fallback, not the caller's callback.
     */
    public final void finishAndNotify(long generation, Function0<Unit> onFinished) {
        runIfCurrentOnMain(generation, () -> finishAndNotify$lambda$3(this, onFinished));
    }

    public static Unit finishAndNotify$lambda$3(GiftAnimationPlayer player, Function0 $onFinished) {
        // The increment drops the abandoned stage's callbacks, while pendingCallback stays set.
        // The continuation reads player.generation and so runs under the new value. Release must
        // come before invoke, or it would wipe the timeout and views the continuation sets up.
        player.generation += 1L;
        player.releaseResources();
        $onFinished.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Ends the whole play for that generation and calls the caller's callback.
     */
    public final void clearIfCurrent(long generation) {
        runIfCurrentOnMain(generation, () -> clearIfCurrent$lambda$4(this));
    }

    public static Unit clearIfCurrent$lambda$4(GiftAnimationPlayer player) {
        // Captured before resetState nulls it. It is invoked after the reset, so a new play
        // started from inside the callback is not torn down.
        Function0<Unit> callback = player.pendingCallback;
        player.resetState();
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps at most one timeout, so each stage's limit replaces its predecessor's. For example,
     * playFile's 8000 ms limit replaces the 8500 ms download limit.
     */
    public final void scheduleTimeout(long generation, long delayMs, Function0<Unit> onTimeout) {
        Runnable old = this.timeoutRunnable;
        if (old != null) {
            this.handler.removeCallbacks(old);
        }
        Runnable runnable = () -> scheduleTimeout$lambda$5(generation, this, onTimeout);
        this.handler.postDelayed(runnable, delayMs);
        this.timeoutRunnable = runnable;
    }

    public static void scheduleTimeout$lambda$5(long generation, GiftAnimationPlayer player, Function0 $onTimeout) {
        // Rechecked when it fires: a runnable from an older generation, or one firing after the
        // play ended, does nothing.
        if (generation == player.generation && player.pendingCallback != null) {
            $onTimeout.invoke();
        }
    }

    /**
     * The reset cancels any running play, then the new callback becomes pending. gen is read after
     * the reset's increment.
     */
    public final void playGiftInternal(String mp4Url, String mp4Key, String svgaUrl, String imageUrl, String text, Function0<Unit> onFinished) {
        mp4Url.getClass();
        mp4Key.getClass();
        svgaUrl.getClass();
        imageUrl.getClass();
        text.getClass();
        onFinished.getClass();
        resetState();
        this.pendingCallback = onFinished;

        long gen = this.generation;
        // MP4 is attempted unless mp4Url is blank. Its failure path runs the SVGA/image
        // fallback below.
        if (!StringsKt.isBlank(mp4Url)) {
            downloadAndPlay(gen, mp4Url, mp4Key, () -> playGiftInternal$lambda$6(this, svgaUrl, imageUrl, text));
        } else {
            playUrl(gen, svgaUrl, imageUrl, text);
        }
    }

    // Fallback after the MP4 path fails: continue with the SVGA / image sources.
    public static Unit playGiftInternal$lambda$6(GiftAnimationPlayer player, String $svgaUrl, String $imageUrl, String $text) {
        // Reads player.generation rather than a captured value because finishAndNotify advanced it
        // just before calling this fallback.
        player.playUrl(player.generation, $svgaUrl, $imageUrl, $text);
        return Unit.INSTANCE;
    }

    /**
     * A cached file plays at once and leaves the timeout to playFile. Otherwise an 8500 ms timeout
     * guards the download. A timeout, a download failure or an unusable file all reach onFinished
     * through finishAndNotify.
     */
    public final void downloadAndPlay(long generation, String mp4Url, String mp4Key, Function0<Unit> onFinished) {
        File cached = GiftCache.getCachedFile(mp4Url, mp4Key);
        if (cached != null) {
            playFile(generation, cached, onFinished);
            return;
        }

        scheduleTimeout(generation, 8500L, () -> downloadAndPlay$lambda$7(this, generation, onFinished));
        // The success callback receives a path string and hops to the main thread before playing.
        // The returned Disposable lets release cancel the download.
        this.downloadDisposable = GiftCache.download(mp4Url, mp4Key, (file) -> downloadAndPlay$lambda$8(this, generation, onFinished, file), (throwable) -> downloadAndPlay$lambda$9(this, generation, onFinished, throwable));
    }

    public static Unit downloadAndPlay$lambda$7(GiftAnimationPlayer player, long $generation, Function0 $onFinished) {
        player.finishAndNotify($generation, $onFinished);
        return Unit.INSTANCE;
    }

    public static void downloadAndPlay$lambda$8(GiftAnimationPlayer player, long $generation, Function0 $onFinished, String file) {
        player.runIfCurrentOnMain($generation, () -> downloadAndPlay$lambda$8$lambda$2(player, $generation, file, $onFinished));
    }

    public static final Unit downloadAndPlay$lambda$8$lambda$2(GiftAnimationPlayer player, long $generation, String file, Function0 $onFinished) {
        player.playFile($generation, new File(file), $onFinished);
        return Unit.INSTANCE;
    }

    public static void downloadAndPlay$lambda$9(GiftAnimationPlayer player, long $generation, Function0 $onFinished, Throwable it) {
        // Logged, then handled like a timeout.
        Logger4.error("GiftAnimationPlayer", "MP4 download failed", it);
        player.finishAndNotify($generation, $onFinished);
    }

    /**
     * A missing or zero-length file falls back straight away. Otherwise an AnimView fills the
     * container, an 8000 ms start timeout is armed, and the listener decides between ending the
     * play and falling back.
     */
    public final void playFile(long generation, File file, Function0<Unit> onFinished) {
        File cachedFile = file;
        if (!cachedFile.isFile() || cachedFile.length() <= 0L) {
            finishAndNotify(generation, onFinished);
            return;
        }

        final AnimView videoView = new AnimView(Objects.requireNonNull(this.container.getContext()), null, 0, 6, null);
        this.animView = videoView;

        // Set once the video reports its start. An end before that counts as a failure and falls
        // back; an end after it finishes the play.
        final Ref.BooleanRef started = new Ref.BooleanRef();
        // Playback limit armed on start: 60000 ms unless configureVideo has already computed one
        // from the video's frames and fps.
        final Ref.LongRef maxTime = new Ref.LongRef();
        maxTime.element = 60000L;

        videoView.setScaleType(ScaleType.FIT_CENTER);
        videoView.enableVersion1(true);
        videoView.setLoop(1);
        videoView.setAnimListener(new IAnimListener() {
            @Override// com.tencent.qgame.animplayer.inter.IAnimListener
            public boolean onVideoConfigReady(AnimConfig config) {
                config.getClass();
                // Tall videos fill the container, others are fitted.
                boolean isTall = config.getWidth() > 0 && config.getHeight() >= (int) (config.getWidth() * 1.2F);
                // Example: 720 wide by 1280 high gives 720 × 1.2 = 864 ≤ 1280, so the video is
                // tall. View changes are posted to the main thread.
                GiftAnimationPlayer.postIfCurrent(GiftAnimationPlayer.this, generation, () -> configureVideo(videoView, isTall, config, maxTime));
                return true;
            }

            @Override// com.tencent.qgame.animplayer.inter.IAnimListener
            public void onVideoStart() {
                GiftAnimationPlayer player = GiftAnimationPlayer.this;
                long gen = generation;
                // If configureVideo's posted action has not run before this one, the 60000 ms
                // default is used.
                GiftAnimationPlayer.postIfCurrent(player, gen, () -> onPlaybackStarted(started, player, gen, maxTime, onFinished));
            }

            @Override// com.tencent.qgame.animplayer.inter.IAnimListener
            public void onVideoRender(int frame, AnimConfig config) {
            }

            @Override// com.tencent.qgame.animplayer.inter.IAnimListener
            public void onVideoComplete() {
                GiftAnimationPlayer player = GiftAnimationPlayer.this;
                long gen = generation;
                GiftAnimationPlayer.postIfCurrent(player, gen, () -> {
                    // Completion after a start ends the play with the caller's callback;
                    // completion without a start falls back to SVGA or image.
                    if (started.element) {
                        GiftAnimationPlayer.clearForGeneration(player, gen);
                    } else {
                        GiftAnimationPlayer.finishIfCurrentStatic(player, gen, onFinished);
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override// com.tencent.qgame.animplayer.inter.IAnimListener
            public void onVideoDestroy() {
                GiftAnimationPlayer player = GiftAnimationPlayer.this;
                long gen = generation;
                GiftAnimationPlayer.postIfCurrent(player, gen, () -> onVideoDestroyFinish(started, player, gen, onFinished));
            }

            @Override// com.tencent.qgame.animplayer.inter.IAnimListener
            public void onFailed(int errorType, String errorMsg) {
                Logger4.warn("GiftAnimationPlayer", "VAP failed: " + errorType + " " + errorMsg);
                // finishAndNotify hops to the main thread itself, so it is called directly from
                // this listener thread.
                GiftAnimationPlayer.finishIfCurrentStatic(GiftAnimationPlayer.this, generation, onFinished);
            }

            public static Unit configureVideo(AnimView view, boolean isTall, AnimConfig config, Ref.LongRef maxTime) {
                view.setScaleType(isTall ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
                if (config.getFps() > 0 && config.getTotalFrames() > 0) {
                    // For example, 90 frames at 30 fps give 90 × 1000 / 30 + 3500 = 6500 ms. The
                    // result is clamped between 4000 and 120000 ms.
                    long duration = (config.getTotalFrames() * 1000L / (long) config.getFps()) + 3500L;
                    maxTime.element = RangesKt.coerceIn(duration, 4000L, 120000L);
                }
                return Unit.INSTANCE;
            }

            public static Unit onPlaybackStarted(Ref.BooleanRef started, GiftAnimationPlayer player, long $generation, Ref.LongRef maxTime, Function0 $onFinished) {
                started.element = true;
                GiftAnimationPlayer.runFadeInBackground(player);
                // Replaces the 8000 ms start timeout with the playback limit. Reaching that limit
                // falls back in the same way as a failure.
                GiftAnimationPlayer.access$scheduleTimeout(player, $generation, maxTime.element, () -> onPlaybackStarted$lambda$5$lambda$2(player, $generation, $onFinished));
                return Unit.INSTANCE;
            }

            public static final Unit onPlaybackStarted$lambda$5$lambda$2(GiftAnimationPlayer player, long $generation, Function0 $onFinished) {
                GiftAnimationPlayer.finishIfCurrentStatic(player, $generation, $onFinished);
                return Unit.INSTANCE;
            }

            public static Unit onVideoDestroyFinish(Ref.BooleanRef started, GiftAnimationPlayer player, long $generation, Function0 $onFinished) {
                // Same rule as onVideoComplete: a destroy after the start ends the play, and one
                // before it falls back.
                if (started.element) {
                    GiftAnimationPlayer.clearForGeneration(player, $generation);
                } else {
                    GiftAnimationPlayer.finishIfCurrentStatic(player, $generation, $onFinished);
                }
                return Unit.INSTANCE;
            }
        });

        // -1 is MATCH_PARENT, so the video fills the container.
        this.container.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
        this.container.setVisibility(View.VISIBLE);
        // Armed before startPlay, so a video that never reports its start still falls back after 8
        // s.
        scheduleTimeout(generation, 8000L, () -> playFile$lambda$10(this, generation, onFinished));
        try {
            videoView.startPlay(cachedFile);
        } catch (Exception e) {
            Logger4.error("GiftAnimationPlayer", "VAP start failed", e);
            finishAndNotify(generation, onFinished);
        }
    }

    public static Unit playFile$lambda$10(GiftAnimationPlayer player, long $generation, Function0 $onFinished) {
        player.finishAndNotify($generation, $onFinished);
        return Unit.INSTANCE;
    }

    /**
     * Takes the SVGA stage when svgaUrl ends in .svga. Otherwise it goes straight to the image
     * stage without an SVGA timeout.
     */
    public final void playUrl(long generation, String svgaUrl, String imageUrl, String text) {
        if (!Companion.isSvgaUrl(svgaUrl)) {
            // Without an SVGA URL, svgaUrl is used as the image when imageUrl is blank.
            String actualImageUrl = StringsKt.isBlank(imageUrl) ? svgaUrl : imageUrl;
            loadImage(generation, actualImageUrl, text);
            return;
        }

        // Reads player.generation when run, after finishAndNotify has advanced it, so the image
        // stage runs under the new generation.
        Function0<Unit> afterSvga = () -> playUrl$lambda$11(this, imageUrl, text);
        // 8500 ms bounds the SVGA load. SvgaLoadTarget replaces it with a playback limit once the
        // resource arrives.
        scheduleTimeout(generation, 8500L, () -> playUrl$lambda$13(this, generation, afterSvga));

        SvgaLoadTarget target = new SvgaLoadTarget(svgaUrl, this, generation, afterSvga);
        // Stored so releaseResources can clear the request if the play is reset first.
        this.svgaTarget = target;
        // Uses the same DATA disk strategy as the SVGA preload in preloadGiftAssets.
        RequestBuilder req = Glide.with(this.svgaView.getContext().getApplicationContext()).as(SVGAVideoEntity.class).load(svgaUrl).diskCacheStrategy(DiskCacheStrategy.DATA);
        req.into(target);
    }

    public static Unit playUrl$lambda$11(GiftAnimationPlayer player, String $imageUrl, String $text) {
        player.loadImage(player.generation, $imageUrl, $text);
        return Unit.INSTANCE;
    }

    public static Unit playUrl$lambda$13(GiftAnimationPlayer player, long $generation, Function0 $afterSvga) {
        player.finishAndNotify($generation, $afterSvga);
        return Unit.INSTANCE;
    }

    /**
     * The last stage. A blank URL, a load failure, the 6000 ms load timeout and the end of the
     * show animation all end the play through clearIfCurrent, which calls the caller's callback.
     */
    public final void loadImage(long generation, String imageUrl, String text) {
        if (StringsKt.isBlank(imageUrl)) {
            clearIfCurrent(generation);
            return;
        }

        scheduleTimeout(generation, 6000L, () -> loadImage$lambda$14(this, generation));
        Glide.with(this.imageView.getContext().getApplicationContext()).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override// com.bumptech.glide.request.RequestListener
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                target.getClass();
                clearForGeneration(GiftAnimationPlayer.this, generation);
                // Returning false leaves Glide's normal failure handling for the target in place.
                return false;
            }

            @Override// com.bumptech.glide.request.RequestListener
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                resource.getClass();
                model.getClass();
                dataSource.getClass();
                GiftAnimationPlayer player = GiftAnimationPlayer.this;
                long gen = generation;
                GiftAnimationPlayer.postIfCurrent(player, gen, () -> showImage(player, gen, text));
                // Returning false lets Glide put the drawable into imageView; the show animation
                // is posted for the main thread.
                return false;
            }

            public static final Unit clearOnTimeout(GiftAnimationPlayer player, long $generation) {
                GiftAnimationPlayer.clearForGeneration(player, $generation);
                return Unit.INSTANCE;
            }

            public static Unit showImage(GiftAnimationPlayer player, long $generation, String $text) {
                GiftAnimationPlayer.runFadeInBackground(player);
                TextView textViewL = GiftAnimationPlayer.getTextView(player);
                if (textViewL != null) {

                    if (!StringsKt.isBlank($text)) {
                        textViewL.setText($text);
                        textViewL.setVisibility(View.VISIBLE);
                    } else {
                        textViewL.setVisibility(View.GONE);
                    }
                }
                if (GiftAnimationPlayer.getPrimaryView(player) != null) {
                }
                else {
                    // Reveal the nearest hidden ancestor of the image, stopping below the container's parent.
                    ViewParent parentViewL = GiftAnimationPlayer.getImageView(player).getParent();
                    while (parentViewL instanceof View && parentViewL != GiftAnimationPlayer.getContainer(player).getParent()) {
                        View parentViewL2 = (View) parentViewL;
                        if (parentViewL2.getVisibility() == View.GONE) {
                            parentViewL2.setVisibility(View.VISIBLE);
                            // Recorded so release hides it again, and so it becomes the animated
                            // view.
                            GiftAnimationPlayer.setTargetView(player, parentViewL2);
                            break;
                        }
                        parentViewL = parentViewL2.getParent();
                    }

                }
                GiftAnimationPlayer.getImageView(player).setVisibility(View.VISIBLE);

                View viewL = GiftAnimationPlayer.getPrimaryView(player);
                View animTarget = (viewL != null) ? viewL : GiftAnimationPlayer.getTargetView(player);
                // Animation target order: primaryView, then the revealed ancestor, then the image
                // itself.
                View it = animTarget != null ? animTarget : GiftAnimationPlayer.getImageView(player);
                float density = it.getResources().getDisplayMetrics().density;
                it.animate().cancel();
                it.setVisibility(View.VISIBLE);
                it.setAlpha(0.0F);
                it.setScaleX(0.42F);
                it.setScaleY(0.42F);
                // Starts 28 dp below its resting place, converted with density: 28 px at density
                // 1, 84 px at density 3.
                it.setTranslationY(28.0F * density);

                // 2400 ms caps the whole sequence, which takes 380 + 920 + 320 = 1620 ms, so the
                // clear is normally done by the last end action.
                GiftAnimationPlayer.access$scheduleTimeout(player, $generation, 2400L, () -> clearOnTimeout(player, $generation));

                // Fades in over 380 ms while overshooting from scale 0.42 to 1.06.
                it.animate().alpha(1.0F).scaleX(1.06F).scaleY(1.06F).translationY(0.0F).setDuration(380L).setInterpolator(new OvershootInterpolator(1.65F)).withEndAction(() -> shrinkThenFade($generation, player, it, density)).start();

                return Unit.INSTANCE;
            }

            public static final void shrinkThenFade(long $generation, GiftAnimationPlayer player, View $innerTarget, float $density) {
                // Each end action skips its next step once the play has been reset or replaced.
                if ($generation == GiftAnimationPlayer.getGeneration(player) && GiftAnimationPlayer.getPendingCallback(player) != null) {
                    $innerTarget.animate().scaleX(1.0F).scaleY(1.0F).translationY(-10.0F * $density).setDuration(920L).setInterpolator(new DecelerateInterpolator())
                        .withEndAction(() -> fadeOut($generation, player, $innerTarget, $density)).start();
                }
            }

            public static final void fadeOut(long $generation, GiftAnimationPlayer player, View $innerTarget, float $density) {
                if ($generation == GiftAnimationPlayer.getGeneration(player) && GiftAnimationPlayer.getPendingCallback(player) != null) {
                    View backgroundViewL = GiftAnimationPlayer.getBackgroundView(player);
                    if (backgroundViewL != null) {
                        ViewPropertyAnimator varAnimate = backgroundViewL.animate();
                        if (varAnimate != null) {
                            ViewPropertyAnimator varAlpha = varAnimate.alpha(0.0F);
                            if (varAlpha != null) {
                                ViewPropertyAnimator varDuration = varAlpha.setDuration(320L);
                                if (varDuration != null) {
                                    varDuration.start();
                                }
                            }
                        }
                    }
                    // The target grows to 1.14 and fades out over 320 ms while the background
                    // fades with it. The final end action ends the play with the caller's
                    // callback.
                    $innerTarget.animate().alpha(0.0F).scaleX(1.14F).scaleY(1.14F).translationY($density * -22.0F).setDuration(320L).withEndAction(() -> clearAfterFade(player, $generation)).start();
                }
            }

            public static final void clearAfterFade(GiftAnimationPlayer player, long $generation) {
                GiftAnimationPlayer.clearForGeneration(player, $generation);
            }
        }).into(this.imageView);
    }

    public static Unit loadImage$lambda$14(GiftAnimationPlayer player, long $generation) {
        player.clearIfCurrent($generation);
        return Unit.INSTANCE;
    }

    public static final void access$scheduleTimeout(GiftAnimationPlayer $this, long generation, long delayMs, Function0 onTimeout) {
        $this.scheduleTimeout(generation, delayMs, onTimeout);
    }

    public static final Function0 getPendingCallback(GiftAnimationPlayer $this) {
        return $this.pendingCallback;
    }

    public static final TextView getTextView(GiftAnimationPlayer $this) {
        return $this.textView;
    }

    public static final View getPrimaryView(GiftAnimationPlayer $this) {
        return $this.primaryView;
    }

    public static final long getGeneration(GiftAnimationPlayer $this) {
        return $this.generation;
    }

    public static final View getBackgroundView(GiftAnimationPlayer $this) {
        return $this.backgroundView;
    }

    public static final View getTargetView(GiftAnimationPlayer $this) {
        return $this.targetView;
    }

    public static final void setTargetView(GiftAnimationPlayer $this, View targetView) {
        $this.targetView = targetView;
    }

    public static final FrameLayout getContainer(GiftAnimationPlayer $this) {
        return $this.container;
    }

    public static final ImageView getImageView(GiftAnimationPlayer $this) {
        return $this.imageView;
    }

    /**
     * postIfCurrent, finishIfCurrentStatic and clearForGeneration are static forwards used by the
     * listener and target classes; they add no checks of their own.
     */
    public static final void postIfCurrent(GiftAnimationPlayer $this, long generation, Function0 action) {
        $this.runIfCurrentOnMain(generation, action);
    }

    public static final void finishIfCurrentStatic(GiftAnimationPlayer $this, long generation, Function0 onFinished) {
        $this.finishAndNotify(generation, onFinished);
    }

    public static final void clearForGeneration(GiftAnimationPlayer $this, long generation) {
        $this.clearIfCurrent(generation);
    }

    public static final SVGAImageView getSvgaView(GiftAnimationPlayer $this) {
        return $this.svgaView;
    }

    public static final void runFadeInBackground(GiftAnimationPlayer $this) {
        $this.fadeInBackground();
    }

    /**
     * Posted form of the check in runIfCurrentOnMain, made when the main thread runs it.
     */
    public static void runIfCurrentOnMain$lambda$1(long generation, GiftAnimationPlayer player, Function0 action) {
        if (generation != player.generation || player.pendingCallback == null) {
            return;
        }
        action.invoke();
    }

    public static final class Companion {
        public Companion() {
        }

        /* synthetic */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        public final boolean isSvgaUrl(String url) {
            // Null or blank URLs are never treated as SVGA.
            if (url == null || StringsKt.isBlank(url)) {
                return false;
            }
            // Ignore query and fragment when checking the extension.
            return StringsKt.endsWith(StringsKt.trim(StringsKt.substringBefore(StringsKt.substringBefore(url, '?', url), '#', StringsKt.substringBefore(url, '?', url))).toString(), ".svga", true);
        }

        @JvmStatic
        public final void preloadGift(Context context, String mp4Url, String mp4Key, String svgaUrl, String imageUrl) {
            if (context == null) {
                return;
            }

            Context context2 = context.getApplicationContext();
            if (context2 == null) {
                return;
            }
            String actualMp4Url = (mp4Url != null) ? StringsKt.trim(mp4Url).toString() : null;
            if (actualMp4Url == null) {
                actualMp4Url = "";
            }
            String actualSvgaUrl = (svgaUrl != null) ? StringsKt.trim(svgaUrl).toString() : null;
            if (actualSvgaUrl == null) {
                actualSvgaUrl = "";
            }
            String actualImageUrl = (imageUrl != null) ? StringsKt.trim(imageUrl).toString() : null;
            if (actualImageUrl == null) {
                actualImageUrl = "";
            }
            // The MP4 takes priority. GiftCache.preload gets the SVGA or image URL only when the
            // MP4 URL is empty after trimming.
            if (!(actualMp4Url.length() > 0)) {
                if (actualSvgaUrl.length() > 0) {
                    GiftCache.preload(actualSvgaUrl);
                } else if (actualImageUrl.length() > 0) {
                    GiftCache.preload(actualImageUrl);
                }
            } else {
                // A null key becomes empty before GiftCache.preloadMp4 is called.
                if (mp4Key == null) {
                    mp4Key = "";
                }
                GiftCache.preloadMp4(actualMp4Url, mp4Key);
            }
            String finalMp4Url = actualMp4Url;
            String finalSvgaUrl = actualSvgaUrl;
            String finalImageUrl = actualImageUrl;
            // The Glide preloads are started on the main thread: run here if already on it,
            // otherwise posted.
            Runnable runnable = () -> preloadGiftAssets$lambda$0(finalMp4Url, finalSvgaUrl, context2, finalImageUrl);
            Looper currentLooper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            if (Intrinsics.areEqual(currentLooper, mainLooper)) {
                runnable.run();
            } else {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

        }

        /**
         * SVGA is preloaded only when there is no MP4. A blank image URL falls back to svgaUrl
         * when that is not an SVGA, as in playUrl. Any Throwable is caught and ignored.
         */
        public static void preloadGiftAssets$lambda$0(String $mp4Url, String $svgaUrl, Context $appContext, String $imageUrl) {
            try {
                if ($mp4Url.length() == 0 && GiftAnimationPlayer.Companion.isSvgaUrl($svgaUrl)) {
                    RequestBuilder requestBuilder = Glide.with($appContext).as(SVGAVideoEntity.class).load($svgaUrl).diskCacheStrategy(DiskCacheStrategy.DATA);
                    requestBuilder.preload();
                }
                if ($imageUrl.length() == 0) {
                    $imageUrl = GiftAnimationPlayer.Companion.isSvgaUrl($svgaUrl) ? "" : $svgaUrl;
                }
                if ($imageUrl.length() > 0) {
                    RequestBuilder requestBuilder2 = Glide.with($appContext).load($imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    requestBuilder2.preload();
                }
            } catch (Throwable ignored) {
            }
        }

    }
}
