/*
 * Plays muted, looping video previews inside list cards, either on a Media3 PlayerView backed by
 * ExoPlayer or on a FullScreenVideoView, and shows a cover image until frames are ready. Each
 * view's tag holds the URL it currently belongs to: the play methods set it, the reset methods
 * clear it, and each later step checks it again so that a result arriving after the view was
 * rebound to another URL is dropped. Playback only runs from a local file, which resolveVideoFile
 * returns at once from the cache or after a download. The load methods then either start playback
 * or fall back to the cover.
 */
package com.torletor.module_main.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.torletor.lib_common.commonui.utils.VideoCacheUtils;
import com.torletor.lib_common.commonui.widget.FullScreenVideoView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 视频卡片播放：封面占位图 + 静音循环预览 + 整卡铺满（裁切）+ 圆角。
 */
public final class DynamicVideoCardPlayer {

    public static final DynamicVideoCardPlayer INSTANCE = new DynamicVideoCardPlayer();

    /** 圆角半径（dp） */
    public static final float CORNER_RADIUS_DP = 6f;

    /**
     * Clips the view to the rounded outline. The post delays an outline refresh until after
     * layout, because the provider reads the view's width and height, which are zero before the
     * first layout.
     */
    public static void setupOutline(@NonNull PlayerView playerView) {
        playerView.setClipToOutline(true);
        playerView.setOutlineProvider(new RoundRectOutlineProvider());
        playerView.post(() -> refreshOutline(playerView));
    }

    /**
     * Returns a PlayerView to its idle state. Clearing the tag makes any pending load for the old
     * URL bail out, and the next playCard call treats its URL as new.
     */
    public static void resetPlayerView(@NonNull PlayerView playerView, @NonNull ImageView coverView) {
        coverView.setVisibility(View.VISIBLE);
        playerView.setTag(null);
        releasePlayer(playerView);
        playerView.setVisibility(View.GONE);
    }

    /**
     * Same reset for the VideoView path. The prepared listener is removed so that a late prepare
     * cannot start playback or hide the cover.
     */
    public static void resetVideoView(@NonNull FullScreenVideoView videoView, @NonNull ImageView coverView) {
        coverView.setVisibility(View.VISIBLE);
        videoView.setTag(null);
        videoView.setOnPreparedListener(null);
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
    }

    /**
     * 基于 ExoPlayer 的视频格，静音循环播放。
     */
    public static void playCard(@NonNull Context context, @NonNull PlayerView playerView,
                         @NonNull ImageView coverView, @NonNull String videoUrl) {
        setupOutline(playerView);
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        coverView.setVisibility(View.VISIBLE);

        // A null tag never equals the URL, so a fresh or reset view counts as changed and its old
        // player is released before loading.
        boolean urlChanged = !videoUrl.equals(playerView.getTag());
        if (urlChanged) {
            releasePlayer(playerView);
            playerView.setTag(videoUrl);
            playerView.setVisibility(View.GONE);
        } else {
            // For the same URL, a view that is already showing with a player is just resumed, and
            // its cover is removed only once the player reports STATE_READY. Otherwise, for
            // example after an earlier load failed and hid the view, the file is resolved and
            // loaded again.
            Player missingPlayer = playerView.getPlayer();
            if (playerView.getVisibility() == View.VISIBLE && missingPlayer != null) {
                missingPlayer.setPlayWhenReady(true);
                if (missingPlayer.getPlaybackState() == Player.STATE_READY) {
                    coverView.setVisibility(View.INVISIBLE);
                }
                return;
            }
        }

        // The callback runs at once for a cached file or later after a download; loadPlayerVideo
        // checks the tag again in either case.
        resolveVideoFile(context, videoUrl, cachedFile ->
                loadPlayerVideo(playerView, videoUrl, context, coverView, cachedFile));
    }

    /**
     * 基于 FullScreenVideoView 的视频格，静音循环播放。
     */
    public static void playFullScreenCard(@NonNull Context context, @NonNull FullScreenVideoView videoView,
                                   @NonNull ImageView coverView, @NonNull String videoUrl) {
        coverView.setVisibility(View.VISIBLE);

        boolean urlChanged = !videoUrl.equals(videoView.getTag());
        if (urlChanged) {
            videoView.stopPlayback();
            videoView.setTag(videoUrl);
            videoView.setVisibility(View.GONE);
            videoView.setOnPreparedListener(null);
        } else if (videoView.getVisibility() == View.VISIBLE) {
            if (videoView.isPlaying()) {
                coverView.setVisibility(View.GONE);
            } else {
                videoView.start();
            }
            return;
        }

        // Covers errors while the file is being resolved; startLocalVideo replaces this listener
        // once a source is set.
        videoView.setOnErrorListener((mediaPlayer, what, extra) ->
                onPrepareError(videoView, videoUrl, coverView, mediaPlayer, what, extra));

        resolveVideoFile(context, videoUrl, cachedFile ->
                loadFullScreenVideo(videoView, videoUrl, coverView, cachedFile));
    }

    // ---------- Internal ----------

    private static Unit loadPlayerVideo(@NonNull PlayerView playerView, @NonNull String videoUrl,
                                @NonNull Context context, @NonNull ImageView coverView,
                                @Nullable File cachedFile) {
        // Drops a result for a URL the view no longer shows. A null file, as delivered when a
        // download fails, leaves only the cover visible. Unit is returned because this serves as a
        // Kotlin Function1 body.
        if (!videoUrl.equals(playerView.getTag())) {
            return Unit.INSTANCE;
        }
        if (cachedFile != null) {
            startLocalPlayer(context, playerView, coverView, videoUrl, cachedFile);
        } else {
            coverView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    private static Unit loadFullScreenVideo(@NonNull FullScreenVideoView videoView, @NonNull String videoUrl,
                                    @NonNull ImageView coverView, @Nullable File cachedFile) {
        if (!videoUrl.equals(videoView.getTag())) {
            return Unit.INSTANCE;
        }
        if (cachedFile != null) {
            startLocalVideo(videoView, coverView, videoUrl, cachedFile);
        } else {
            coverView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public static void startLocalVideo(@NonNull FullScreenVideoView videoView, @NonNull ImageView coverView,
                                @NonNull String videoUrl, @NonNull File cachedFile) {
        if (!videoUrl.equals(videoView.getTag())) {
            return;
        }
        // A missing or zero-length file is ignored without changing visibility, so the cover that
        // the caller made visible stays in place.
        if (!cachedFile.exists() || cachedFile.length() <= 0L) {
            return;
        }
        coverView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(mediaPlayer -> onVideoPrepared(videoView, videoUrl, coverView, mediaPlayer));
        videoView.setOnErrorListener((mediaPlayer, what, extra) ->
                onSourceError(videoView, videoUrl, coverView, mediaPlayer, what, extra));
        videoView.setVideoURI(Uri.fromFile(cachedFile));
    }

    public static void startLocalPlayer(@NonNull Context context, @NonNull PlayerView playerView,
                                 @NonNull ImageView coverView, @NonNull String videoUrl, @NonNull File cachedFile) {
        if (!videoUrl.equals(playerView.getTag())) {
            return;
        }
        if (!cachedFile.exists() || cachedFile.length() <= 0L) {
            return;
        }
        // Releasing first keeps at most one ExoPlayer attached to the view, since a player left
        // from an earlier load is freed before a new one is built.
        releasePlayer(playerView);
        coverView.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);

        // The player is built on the application context rather than the passed one. Volume 0
        // mutes it, REPEAT_MODE_ALL loops the single item, and the cropping scaling mode matches
        // the zoom resize mode set in playCard.
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context.getApplicationContext()).build();
        exoPlayer.setVolume(0f);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // The cover turns INVISIBLE rather than GONE, so it keeps its layout space, and
                // only while the view still belongs to this URL.
                if (playbackState == Player.STATE_READY && videoUrl.equals(playerView.getTag())) {
                    coverView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // On a playback error the card falls back to the cover, again only if the view was
                // not rebound in the meantime.
                if (videoUrl.equals(playerView.getTag())) {
                    coverView.setVisibility(View.VISIBLE);
                    playerView.setVisibility(View.GONE);
                }
            }
        });
        playerView.setPlayer(exoPlayer);
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(cachedFile)));
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
    }

    public static void resolveVideoFile(@NonNull Context context, @NonNull String videoUrl,
                                 @NonNull Function1<? super File, Unit> onReady) {
        // A non-null cached path is handed back synchronously on the calling thread. Otherwise the
        // download callback delivers a file on success or null on error.
        String cachedPath = VideoCacheUtils.getCachedVideoPath(videoUrl);
        if (cachedPath != null) {
            onReady.invoke(new File(cachedPath));
        } else {
            VideoCacheUtils.downloadAndCacheVideo(
                    videoUrl,
                    new VideoCacheDownloadCallback(onReady)
            );
        }
    }

    private static void onVideoPrepared(@NonNull FullScreenVideoView videoView, @NonNull String videoUrl,
                                 @NonNull ImageView coverView, @NonNull MediaPlayer mediaPlayer) {
        if (!videoUrl.equals(videoView.getTag())) {
            return;
        }
        // The MediaPlayer is only reachable here, so looping and zero volume are applied each time
        // the source is prepared.
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0f, 0f);
        videoView.start();
        coverView.setVisibility(View.GONE);
    }

    private static boolean onPrepareError(@NonNull FullScreenVideoView videoView, @NonNull String videoUrl,
                                   @NonNull ImageView coverView, @NonNull MediaPlayer mediaPlayer,
                                   int what, int extra) {
        if (videoUrl.equals(videoView.getTag())) {
            coverView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }
        // Returning true reports the error as handled to the listener's caller.
        return true;
    }

    private static boolean onSourceError(@NonNull FullScreenVideoView videoView, @NonNull String videoUrl,
                                  @NonNull ImageView coverView, @NonNull MediaPlayer mediaPlayer,
                                  int what, int extra) {
        if (videoUrl.equals(videoView.getTag())) {
            coverView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }
        return true;
    }

    public static void releasePlayer(@NonNull PlayerView playerView) {
        // Works when no player is attached. The player is released before it is detached, so it
        // does not keep running unattached.
        Player exoPlayer = playerView.getPlayer();
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        playerView.setPlayer(null);
    }

    private static void refreshOutline(@NonNull PlayerView playerView) {
        playerView.invalidateOutline();
    }
}
