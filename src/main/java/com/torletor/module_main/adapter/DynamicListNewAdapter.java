/*
 * Binds community feed items into list rows: user header, location, badges, text, media, like and
 * comment counts, and a chat button. A post with exactly one media URL goes to a cover/video
 * container; two or more go to a nested, non-scrolling image grid. Video state lives in view tags:
 * the container tag holds the URL only for video posts, the cover tag holds the bound URL, and the
 * VideoView tag holds a per-request token or null. Every async callback compares against these
 * tags to drop stale work. updateVideoVisibility drives autoplay by calling startVideo or
 * resetVideoHolder, and submitFeed replaces the data through a DiffUtil pass.
 */
package com.torletor.module_main.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.AccostStateManager;
import com.torletor.lib_http.bean.CommunityDynamicItemBean;
import com.torletor.module_main.R;
import com.torletor.module_main.utils.DynamicVideoCardPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.Logger;
import unnamed.MediaUtils;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

public final class DynamicListNewAdapter extends BaseQuickAdapter<CommunityDynamicItemBean, BaseViewHolder> {
    /**
     * When false, the city and its icon are always hidden, whatever the item says.
     */
    public final boolean showLocation;
    /**
     * One provider is created on first use and shared by every video container, so the identity
     * check in bindSingleMedia installs it only once per container.
     */
    public final Lazy outlineProvider = LazyKt.lazy(DynamicListNewAdapter::createOutlineProvider);
    /**
     * Shared by all nested image grids, so image cells can move between rows instead of each grid
     * inflating its own.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Holds the looked-up loading drawable id. Null means no lookup yet. A cached 0 means the
     * lookup failed, and it is not retried for this adapter.
     */
    public Integer cachedResId = null;

    public DynamicListNewAdapter(List<CommunityDynamicItemBean> data, boolean showLocation) {
        super(R.layout.dyna_item_dynamic_item_1, data);
        this.showLocation = showLocation;
        // Caps the shared pool at 18 spare views for view type 0.
        recycledViewPool.setMaxRecycledViews(0, 18);
        // Registering these ids lets the base adapter's child-click listener receive taps on them.
        // The avatar, like, comment, chat and media views are reported this way.
        addChildClickViewIds(R.id.avatarImage);
        addChildClickViewIds(R.id.llLikeLay);
        addChildClickViewIds(R.id.llNewsLay);
        addChildClickViewIds(R.id.ivChatDs);
        addChildClickViewIds(R.id.ivFmImg);
        addChildClickViewIds(R.id.ivPlayIcon);
        addChildClickViewIds(R.id.flVideoContainer);
        addChildClickViewIds(R.id.videoView);
    }

    public /* synthetic */ DynamicListNewAdapter(List data, boolean showLocation, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit value 2 is set in mask, the caller omitted showLocation and it defaults to
        // false.
        this(data, (mask & 2) != 0 ? false : showLocation);
    }

    public final RoundRectOutlineProvider getOutlineProvider() {
        return (RoundRectOutlineProvider) outlineProvider.getValue();
    }

    private final String formatTime(long timeStamp) {
        return MediaUtils.INSTANCE.formatTime(timeStamp);
    }

    private final boolean isVideoUrl(String url) {
        return MediaUtils.INSTANCE.isVideoUrl(url);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding for positions that fall outside the data list, so convert never reads an
        // invalid index.
        if (isNonDataPosition(holder, position)) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // The payload overload applies the same guard, since partial rebinds from
        // dispatchUpdatesTo arrive here.
        if (isNonDataPosition(holder, position)) {
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Returns false for the four listed view types so the base class still binds those rows. For
     * any other row, it subtracts the header count and checks the data range. Example: 1 header
     * and 3 items means positions 1 to 3 map to indices 0 to 2, while position 4 maps to index 3
     * and is skipped.
     */
    public final boolean isNonDataPosition(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == 268435729 || type == 268436002 || type == 268436275 || type == 268436821) {
            return false;
        }
        int dataIndex = position - getHeaderLayoutCount();
        return !(dataIndex >= 0 && dataIndex < getData().size());
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops playback as the row leaves the pool's active set, so a recycled view never carries
        // a running video into another item.
        resetVideoHolder(holder);
    }

    public final void startRotateAnimation(ImageView loadingIcon) {
        // Cancels any animator already attached, so at most one rotation runs per icon.
        stopRotateAnimation(loadingIcon);
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(loadingIcon, "rotation", new float[]{0.0f, 360.0f});
        rotateAnimation.setDuration(1000L);
        // A repeat count of -1 keeps the spin going until the animator is cancelled.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(1);
        // The icon's tag owns its animator; stopRotateAnimation finds and cancels it through this
        // tag.
        loadingIcon.setTag(rotateAnimation);
        rotateAnimation.start();
    }

    public final void stopRotateAnimation(ImageView loadingIcon) {
        Object tag = loadingIcon.getTag();
        Animator animator = tag instanceof ObjectAnimator ? (ObjectAnimator) tag : null;
        if (animator != null) {
            animator.cancel();
        }
        loadingIcon.setTag(null);
        loadingIcon.setRotation(0.0f);
    }

    public final void showMultipleImagesInHolder(BaseViewHolder holder, CommunityDynamicItemBean itemData, List<String> imgs) {
        boolean isGrid;
        int spanCount;
        RecyclerView rvImgs = (RecyclerView) holder.getView(R.id.imgMoreRecyclerView);
        // Uses 2 columns for up to 4 images (4 gives a 2x2 block) and 3 columns for 5 or more.
        if (imgs.size() <= 4) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }
        RecyclerView.LayoutManager layoutManager = rvImgs.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            isGrid = true;
        } else {
            isGrid = false;
        }
        GridLayoutManager currentManager = isGrid ? (GridLayoutManager) layoutManager : null;
        // The first bind of a grid configures its layout manager, pool and animator once. Later
        // binds of the recycled holder only adjust the span count.
        if (currentManager == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // Prefetches at most 6 cells, the first two rows of a 3-column grid.
            gridLayoutManager.setInitialPrefetchItemCount(RangesKt.coerceAtMost(imgs.size(), 6));
            rvImgs.setRecycledViewPool(this.recycledViewPool);
            rvImgs.setNestedScrollingEnabled(false);
            RecyclerView.ItemAnimator itemAnimator = rvImgs.getItemAnimator();
            SimpleItemAnimator simpleAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
            if (simpleAnimator != null) {
                simpleAnimator.setSupportsChangeAnimations(false);
            }
            // Removing the item animator avoids change animations flashing when the grid is
            // refilled on rebind.
            rvImgs.setItemAnimator(null);
            rvImgs.setLayoutManager(gridLayoutManager);
        } else if (currentManager.getSpanCount() != spanCount) {
            currentManager.setSpanCount(spanCount);
        }
        RecyclerView.Adapter currentAdapter = rvImgs.getAdapter();
        if (!(currentAdapter instanceof DynamicMoreImgAdapter)) {
            currentAdapter = null;
        }
        DynamicMoreImgAdapter existingAdapter = (DynamicMoreImgAdapter) currentAdapter;
        // Reuses the grid's adapter and swaps its list, rather than creating a new adapter each
        // bind.
        if (existingAdapter != null) {
            existingAdapter.setList(imgs);
        } else {
            DynamicMoreImgAdapter newAdapter = new DynamicMoreImgAdapter(imgs, R.layout.dyna_item_dynamic_image_item_lay, 2);
            rvImgs.setAdapter(newAdapter);
            existingAdapter = newAdapter;
        }
        // The listener is set again on every bind so it captures this item and list, not those of
        // the item the holder showed before.
        existingAdapter.setOnItemClickListener((adapter, callView, pos) -> onImageItemClick(imgs, itemData, adapter, callView, pos));
        holder.setVisible(R.id.llBottomAction, true);
        holder.setText(R.id.tvTime, formatTime(itemData.getCreateTimestamp()));
    }

    public static void onImageItemClick(List imgs, CommunityDynamicItemBean itemData, BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps whose position lies outside the list. Otherwise it opens the preview at the
        // tapped URL and passes the full list along.
        if (position >= 0 && position < imgs.size()) {
            String imgUrl = (String) imgs.get(position);
            Navigator.openDynamicImagePreview(Navigator.INSTANCE, imgUrl, itemData.getUid(), itemData.getUserName(), itemData.getAvatar(), itemData.getRealType(), itemData.getLikes(), itemData.getComments(), itemData.getHasLike() == 1, 0, itemData.getId(), itemData.getSex(), itemData.getAge(), itemData.getContent(), itemData.getCreateTimestamp(), itemData.getToChat(), itemData.getOnline(), false, imgs, false, 327680, null);
        }
    }

    /**
     * Resets the holder to a cover-only state before deciding between image and video. A recycled
     * holder may still hold a playing video, a spinner or tags from another item.
     */
    public final void bindSingleMedia(BaseViewHolder holder, CommunityDynamicItemBean itemData, String[] imgs) {
        View videoContainer = holder.getView(R.id.flVideoContainer);
        ImageView coverImg = (ImageView) holder.getView(R.id.ivFmImg);
        VideoView videoView = (VideoView) holder.getView(R.id.videoView);
        ImageView playIcon = (ImageView) holder.getView(R.id.ivPlayIcon);
        ImageView loadingIcon = (ImageView) holder.getView(R.id.ivLoadingIcon);
        String rawUrl = ArraysKt.firstOrNull(imgs);
        String trimmedUrl = rawUrl != null ? StringsKt.trim(rawUrl).toString() : null;
        String urlForCompare = trimmedUrl != null ? trimmedUrl : "";
        // A blank or missing first URL leaves the cover visible with no image loaded and no tags,
        // so the autoplay methods ignore this row.
        if (StringsKt.isBlank(urlForCompare)) {
            stopVideo(videoView);
            coverImg.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.GONE);
            stopRotateAnimation(loadingIcon);
            videoContainer.setTag(null);
            holder.itemView.setTag(null);
            return;
        }
        // Marks which URL this cover belongs to; the prepared and error callbacks compare against
        // it to drop events from an earlier binding.
        coverImg.setTag(urlForCompare);
        stopVideo(videoView);
        coverImg.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);
        stopRotateAnimation(loadingIcon);
        videoContainer.setTag(null);
        holder.itemView.setTag(null);
        if (Intrinsics.areEqual(coverImg.getTag(), urlForCompare)) {
            try {
                boolean isVideo = isVideoUrl(urlForCompare);
                if (videoContainer.getOutlineProvider() != getOutlineProvider()) {
                    videoContainer.setOutlineProvider(getOutlineProvider());
                    videoContainer.setClipToOutline(true);
                }
                videoContainer.setBackgroundColor(-855051);
                // For an image, the container tag stays null, so startVideo and
                // updateVideoVisibility treat the row as having no video.
                if (!isVideo) {
                    MediaUtils.INSTANCE.loadImage(coverImg, urlForCompare);
                    videoView.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    loadingIcon.setVisibility(View.GONE);
                    videoContainer.setTag(null);
                } else {
                    MediaUtils.INSTANCE.loadVideoCover(coverImg, urlForCompare);
                    try {
                        Context context = getContext();
                        int spjzResId = 0;
                        // The loading drawable is resolved by name only once per adapter. It is
                        // looked up under a fixed package first, then under the app's own package.
                        if (this.cachedResId != null) {
                            Integer num = this.cachedResId;
                            if (num != null) {
                                spjzResId = num.intValue();
                            }
                        } else {
                            Resources resources = context.getResources();
                            int lookedUpResId = resources.getIdentifier("spjz", "mipmap", "com.ralbelia.pei");
                            if (lookedUpResId == 0) {
                                lookedUpResId = context.getResources().getIdentifier("spjz", "mipmap", context.getPackageName());
                            }
                            this.cachedResId = Integer.valueOf(lookedUpResId);
                            spjzResId = lookedUpResId;
                        }
                        // An id of 0 means neither lookup found the drawable, so the icon keeps
                        // whatever image it already had.
                        if (spjzResId != 0) {
                            loadingIcon.setImageResource(spjzResId);
                        }
                    } catch (Exception e) {
                        Logger.logMessage("DynamicListNewAdapter", "Failed to load spjz resource", e);
                    }
                    // This prepared listener starts playback only after startVideo has given the
                    // view a token and set its path.
                    videoView.setOnPreparedListener(mp -> onVideoPrepared(coverImg, urlForCompare, videoView, videoContainer, loadingIcon, this, playIcon, mp));
                    videoView.setOnErrorListener((mp, what, extra) -> onVideoError(coverImg, urlForCompare, videoView, loadingIcon, this, videoContainer, playIcon, mp, what, extra));
                    // This info listener is replaced by startVideo's token-aware one when playback
                    // is requested.
                    videoView.setOnInfoListener((mp, what, extra) -> onVideoInfo(loadingIcon, this, mp, what, extra));
                    stopVideo(videoView);
                    coverImg.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                    loadingIcon.setVisibility(View.GONE);
                    // The URL on the container is what marks the row as a video for startVideo,
                    // updateVideoVisibility and the reset methods. The same URL on the item view
                    // is available to code holding only the row.
                    videoContainer.setTag(urlForCompare);
                    holder.itemView.setTag(urlForCompare);
                    // Both the container and the video surface open the full player with this
                    // item's URL and details.
                    videoContainer.setOnClickListener(v -> onVideoContainerClick(urlForCompare, itemData, v));
                    videoView.setOnClickListener(v -> onVideoViewClick(urlForCompare, itemData, v));
                }
            } catch (Exception e) {
                Logger.logThrowable("DynamicListNewAdapter", e);
                stopVideo(videoView);
                coverImg.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                stopRotateAnimation(loadingIcon);
                videoContainer.setTag(null);
                holder.itemView.setTag(null);
            }
        }
        holder.setVisible(R.id.llBottomAction, true);
        String timeText = formatTime(itemData.getCreateTimestamp());
        if (timeText.length() > 0) {
            holder.setText(R.id.tvTime, timeText);
        } else {
            holder.setText(R.id.tvTime, "");
        }
    }

    public static final void onVideoPrepared(ImageView coverImg, String urlForCompare, VideoView videoView, View videoContainer, ImageView loadingIcon, DynamicListNewAdapter adapter, ImageView playIcon, MediaPlayer mp) {
        int videoWidth;
        int videoHeight;
        // Drops the event if the cover has since been rebound to another URL, or if playback was
        // stopped or released and the token cleared.
        if (!Intrinsics.areEqual(coverImg.getTag(), urlForCompare) || videoView.getTag() == null) {
            return;
        }
        // The feed preview loops muted.
        mp.setLooping(true);
        mp.setVolume(0.0f, 0.0f);
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        // The resize is posted so it runs after layout, when the container has a real width and
        // height.
        videoContainer.post(() -> fitVideoToContainer(videoWidth, videoHeight, videoContainer, videoView));
        loadingIcon.setVisibility(View.GONE);
        adapter.stopRotateAnimation(loadingIcon);
        videoContainer.setBackgroundColor(-16777216);
        videoView.setVisibility(View.VISIBLE);
        videoView.requestLayout();
        videoView.invalidate();
        videoView.start();
        playIcon.setVisibility(View.GONE);
    }

    /**
     * Letterboxes the video inside the container while keeping its aspect ratio. Example: a
     * 1920x1080 video (ratio 1.78) in a 600x600 container is wider, so it gets width 600 and
     * height (int)(600/1.78) = 337. A 720x1280 video (0.5625) in a 600x400 container (1.5) gets
     * height 400 and width 225.
     */
    public static final void fitVideoToContainer(int videoWidth, int videoHeight, View videoContainer, VideoView videoView) {
        // Zero sizes, from an unknown video size or an unlaid container, leave the layout params
        // untouched.
        if (videoWidth > 0 && videoHeight > 0) {
            int containerWidth = videoContainer.getWidth();
            int containerHeight = videoContainer.getHeight();
            if (containerWidth > 0 && containerHeight > 0) {
                float videoAspectRatio = (float) videoWidth / videoHeight;
                float containerAspectRatio = (float) containerWidth / containerHeight;
                ViewGroup.LayoutParams videoLayoutParams = videoView.getLayoutParams();
                if (videoAspectRatio > containerAspectRatio) {
                    videoLayoutParams.width = containerWidth;
                    videoLayoutParams.height = (int) (containerWidth / videoAspectRatio);
                } else {
                    videoLayoutParams.height = containerHeight;
                    videoLayoutParams.width = (int) (containerHeight * videoAspectRatio);
                }
                videoView.setLayoutParams(videoLayoutParams);
            }
        }
    }

    public static final boolean onVideoError(ImageView coverImg, String urlForCompare, VideoView videoView, ImageView loadingIcon, DynamicListNewAdapter adapter, View videoContainer, ImageView playIcon, MediaPlayer mp, int what, int extra) {
        // A stale event is still reported as handled; only a matching one changes the views.
        if (!Intrinsics.areEqual(coverImg.getTag(), urlForCompare)) {
            return true;
        }
        // Clearing the token stops later prepared or resolve callbacks for this attempt and lets a
        // fresh startVideo run.
        videoView.setTag(null);
        loadingIcon.setVisibility(View.GONE);
        adapter.stopRotateAnimation(loadingIcon);
        videoContainer.setBackgroundColor(-855051);
        coverImg.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
        // Returning true marks the error as handled, so VideoView does not apply its own error
        // handling.
        return true;
    }

    public static final boolean onVideoInfo(ImageView loadingIcon, DynamicListNewAdapter adapter, MediaPlayer mp, int what, int extra) {
        // Info code 701 shows the spinning loader and 702 hides it. Returning false leaves other
        // info handling to the player.
        if (what == 701) {
            loadingIcon.setVisibility(View.VISIBLE);
            adapter.startRotateAnimation(loadingIcon);
            return false;
        } else if (what == 702) {
            loadingIcon.setVisibility(View.GONE);
            adapter.stopRotateAnimation(loadingIcon);
            return false;
        } else {
            return false;
        }
    }

    public static final void onVideoContainerClick(String urlForCompare, CommunityDynamicItemBean itemData, View v) {
        Navigator.openVideoPlayerBridge(Navigator.INSTANCE, urlForCompare, itemData.getUid(), itemData.getUserName(), itemData.getAvatar(), itemData.getRealType(), itemData.getLikes(), itemData.getComments(), itemData.getChooseLike(), 0, itemData.getId(), itemData.getSex(), itemData.getAge(), itemData.getContent(), itemData.getCreateTimestamp(), itemData.getToChat(), itemData.getOnline(), false, false, 196608, null);
    }

    public static final void onVideoViewClick(String urlForCompare, CommunityDynamicItemBean itemData, View v) {
        Navigator.openVideoPlayerBridge(Navigator.INSTANCE, urlForCompare, itemData.getUid(), itemData.getUserName(), itemData.getAvatar(), itemData.getRealType(), itemData.getLikes(), itemData.getComments(), itemData.getChooseLike(), 0, itemData.getId(), itemData.getSex(), itemData.getAge(), itemData.getContent(), itemData.getCreateTimestamp(), itemData.getToChat(), itemData.getOnline(), false, false, 196608, null);
    }

    /**
     * Requests playback for a video row. It needs a String URL in the container tag, which
     * bindSingleMedia sets only for videos. It returns early when the row already has a token and
     * is visible or playing, so repeated visibility checks do not restart the video.
     */
    public final void startVideo(BaseViewHolder holder) {
        View videoContainer;
        try {
            videoContainer = holder.getView(R.id.flVideoContainer);
        } catch (Exception e) {
            return;
        }
        String videoUrl;
        try {
            Object tag = videoContainer.getTag();
            videoUrl = tag instanceof String ? (String) tag : null;
            if (videoUrl == null) {
                return;
            }
        } catch (Exception e) {
            Logger.logThrowable("DynamicListNewAdapter", e);
            return;
        }
        ImageView coverImg;
        VideoView videoView;
        try {
            coverImg = (ImageView) holder.getView(R.id.ivFmImg);
            videoView = (VideoView) holder.getView(R.id.videoView);
        } catch (Exception e) {
            return;
        }
        try {
            // A token together with a visible or playing view means a request is already under way
            // for this row.
            if (videoView.getTag() != null && (videoView.getVisibility() == View.VISIBLE || videoView.isPlaying())) {
                return;
            }
        } catch (Exception e) {
            Logger.logThrowable("DynamicListNewAdapter", e);
            return;
        }
        ImageView playIcon;
        ImageView loadingIcon;
        try {
            playIcon = (ImageView) holder.getView(R.id.ivPlayIcon);
            loadingIcon = (ImageView) holder.getView(R.id.ivLoadingIcon);
        } catch (Exception e) {
            return;
        }
        try {
            // The token identifies this playback request in the delayed callbacks
            Object token = new Object();
            videoView.setTag(token);
            loadingIcon.setVisibility(View.GONE);
            stopRotateAnimation(loadingIcon);
            // The loader appears only if the file takes longer than 180 ms to start, which avoids
            // a spinner flash for fast starts.
            loadingIcon.postDelayed(() -> showLoadingIfPending(videoView, token, coverImg, loadingIcon, this), 180L);
            playIcon.setVisibility(View.GONE);
            coverImg.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            // The cover is kept in front of the now-visible video until rendering starts, so no
            // blank surface shows through.
            coverImg.bringToFront();
            loadingIcon.bringToFront();
            videoView.requestLayout();
            videoView.invalidate();
            // This replaces the info listener from bindSingleMedia with one that also hides the
            // cover on the first rendered frame.
            videoView.setOnInfoListener((mp, what, extra) -> onPlaybackInfo(videoView, token, coverImg, loadingIcon, this, mp, what, extra));
            // The URL is turned into a local file asynchronously. Once a file arrives,
            // setVideoPath leads to preparation and then onVideoPrepared.
            DynamicVideoCardPlayer.INSTANCE.resolveVideoFile(getContext(), videoUrl,
                    file -> onVideoFileResolved(videoContainer, videoUrl, videoView, token, loadingIcon, this, coverImg, playIcon, file));
        } catch (Exception e) {
            Logger.logThrowable("DynamicListNewAdapter", e);
        }
    }

    public static void showLoadingIfPending(VideoView videoView, Object token, ImageView coverImg, ImageView loadingIcon, DynamicListNewAdapter adapter) {
        // Skips the loader if the request was replaced or cancelled during the delay, or if
        // rendering already hid the cover.
        if (videoView.getTag() != token || coverImg.getVisibility() != View.VISIBLE) {
            return;
        }
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.bringToFront();
        adapter.startRotateAnimation(loadingIcon);
    }

    public static boolean onPlaybackInfo(VideoView videoView, Object token, ImageView coverImg, ImageView loadingIcon, DynamicListNewAdapter adapter, MediaPlayer mp, int what, int extra) {
        if (videoView.getTag() != token) {
            return false;
        }
        // Code 3 hides the cover and loader to reveal the video. Codes 701 and 702 toggle the
        // loader as in onVideoInfo.
        if (what == 3) {
            coverImg.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.GONE);
            adapter.stopRotateAnimation(loadingIcon);
            return false;
        } else if (what == 701) {
            loadingIcon.setVisibility(View.VISIBLE);
            adapter.startRotateAnimation(loadingIcon);
            return false;
        } else if (what == 702) {
            loadingIcon.setVisibility(View.GONE);
            adapter.stopRotateAnimation(loadingIcon);
            return false;
        } else {
            return false;
        }
    }

    public static Unit onVideoFileResolved(View videoContainer, String videoUrl, VideoView videoView, Object token, ImageView loadingIcon, DynamicListNewAdapter adapter, ImageView coverImg, ImageView playIcon, File file) {
        // The result is used only if the container still shows the same URL and no newer request
        // or stop replaced the token.
        if (!Intrinsics.areEqual(videoContainer.getTag(), videoUrl) || videoView.getTag() != token) {
            return Unit.INSTANCE;
        }
        // A null file means resolution failed, so the row returns to the cover with the play icon
        // and a cleared token.
        if (file == null) {
            videoView.setTag(null);
            loadingIcon.setVisibility(View.GONE);
            adapter.stopRotateAnimation(loadingIcon);
            coverImg.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }
        videoView.setVideoPath(file.getAbsolutePath());
        videoView.requestFocus();
        return Unit.INSTANCE;
    }

    public final void stopVideo(VideoView video) {
        // A view with no token that is neither visible nor playing is treated as idle, so
        // stopPlayback is skipped.
        boolean shouldStop = (video.getTag() == null && video.getVisibility() != View.VISIBLE && !video.isPlaying()) ? false : true;
        // The token is cleared before stopping, so pending callbacks from this request see null
        // and bail out.
        video.setTag(null);
        if (!shouldStop) {
            return;
        }
        try {
            video.stopPlayback();
        } catch (Exception e) {
        }
    }

    /**
     * Decides autoplay from on-screen size. A row counts as visible only when more than half its
     * height is on screen. Example: an 800 px row with 400 px showing fails (400 is not more than
     * 400) and gets reset, while 401 px starts it.
     */
    public final void updateVideoVisibility(BaseViewHolder holder) {
        View videoContainer;
        try {
            videoContainer = holder.getView(R.id.flVideoContainer);
        } catch (Exception e) {
            return;
        }
        View itemView;
        Rect rect;
        boolean globalVisible;
        try {
            Object tag = videoContainer.getTag();
            String videoUrl = tag instanceof String ? (String) tag : null;
            if (videoUrl == null) {
                return;
            }
            itemView = holder.itemView;
            // A zero-height row has not been laid out yet, so no decision is made.
            if (itemView.getHeight() == 0) {
                return;
            }
            rect = new Rect();
            globalVisible = itemView.getGlobalVisibleRect(rect);
        } catch (Exception e) {
            Logger.logThrowable("DynamicListNewAdapter", e);
            return;
        }
        VideoView videoView;
        try {
            videoView = (VideoView) holder.getView(R.id.videoView);
        } catch (Exception e) {
            return;
        }
        try {
            int visibleHeight = rect.height();
            int itemHeight = itemView.getHeight();
            boolean isVisible = globalVisible && visibleHeight > itemHeight * 0.5f;
            boolean isPlaying = videoView.isPlaying();
            int videoVisibility = videoView.getVisibility();
            boolean isVideoVisible = videoVisibility == 0;
            // Visible and idle starts playback. Visible and already showing or playing leaves it
            // alone.
            if (isVisible) {
                if (!isPlaying && !isVideoVisible) {
                    startVideo(holder);
                    return;
                }
                return;
            }
            // Off screen, only a row that is showing or playing video is reset; idle rows are left
            // untouched.
            if (isVideoVisible || isPlaying) {
                resetVideoHolder(holder);
            }
        } catch (Exception e) {
            Logger.logThrowable("DynamicListNewAdapter", e);
        }
    }

    /**
     * Stops playback at once and restores the cover. The play icon shows only when the container
     * still carries a non-blank video URL.
     */
    public final void resetVideoHolder(BaseViewHolder holder) {
        boolean hasVideo;
        try {
            Object tag = holder.getView(R.id.flVideoContainer).getTag();
            String videoUrl = tag instanceof String ? (String) tag : null;
            hasVideo = !(videoUrl == null || StringsKt.isBlank(videoUrl));
        } catch (Exception e) {
            hasVideo = false;
        }
        VideoView videoView;
        try {
            videoView = (VideoView) holder.getView(R.id.videoView);
        } catch (Exception e) {
            return;
        }
        try {
            // Nothing to reset when the view has no token and is neither visible nor playing.
            if (videoView.getTag() == null && videoView.getVisibility() != View.VISIBLE && !videoView.isPlaying()) {
                return;
            }
        } catch (Exception e) {
            Logger.logThrowable("DynamicListNewAdapter", e);
            return;
        }
        ImageView coverImg;
        ImageView playIcon;
        ImageView loadingIcon;
        try {
            coverImg = (ImageView) holder.getView(R.id.ivFmImg);
            playIcon = (ImageView) holder.getView(R.id.ivPlayIcon);
            loadingIcon = (ImageView) holder.getView(R.id.ivLoadingIcon);
        } catch (Exception e) {
            return;
        }
        try {
            stopVideo(videoView);
            videoView.setVisibility(View.GONE);
            coverImg.setVisibility(View.VISIBLE);
            playIcon.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
            loadingIcon.setVisibility(View.GONE);
            stopRotateAnimation(loadingIcon);
        } catch (Exception e) {
            Logger.logThrowable("DynamicListNewAdapter", e);
        }
    }

    /**
     * A softer stop than resetVideoHolder: it pauses now, restores the cover at once, and defers
     * the full stop.
     */
    public final void releaseVideoInHolder(BaseViewHolder holder) {
        boolean hasVideoUrl;
        try {
            Object tag = holder.getView(R.id.flVideoContainer).getTag();
            String videoUrl = tag instanceof String ? (String) tag : null;
            hasVideoUrl = !(videoUrl == null || StringsKt.isBlank(videoUrl));
        } catch (Exception e) {
            hasVideoUrl = false;
        }
        VideoView videoView;
        try {
            videoView = (VideoView) holder.getView(R.id.videoView);
        } catch (Exception e) {
            return;
        }
        try {
            if (videoView.getTag() == null && videoView.getVisibility() != View.VISIBLE && !videoView.isPlaying()) {
                return;
            }
            // Clearing the token here is what the deferred stopReleasedVideo checks later.
            videoView.setTag(null);
            try {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            } catch (Exception e) {
            }
            try {
                ((ImageView) holder.getView(R.id.ivFmImg)).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.ivPlayIcon)).setVisibility(hasVideoUrl ? View.VISIBLE : View.GONE);
                ImageView loadingIcon = (ImageView) holder.getView(R.id.ivLoadingIcon);
                loadingIcon.setVisibility(View.GONE);
                stopRotateAnimation(loadingIcon);
            } catch (Exception e) {
            }
            // After 140 ms the player is stopped and hidden, unless a new request set a token in
            // the meantime.
            videoView.postDelayed(() -> stopReleasedVideo(videoView), 140L);
        } catch (Exception e) {
            Logger.logThrowable("DynamicListNewAdapter", e);
        }
    }

    public static void stopReleasedVideo(VideoView videoView) {
        // A non-null tag means startVideo ran again during the delay, so the new playback is kept.
        if (videoView.getTag() == null && (videoView.getVisibility() == View.VISIBLE || videoView.isPlaying())) {
            try {
                videoView.stopPlayback();
            } catch (Exception e) {
            }
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, CommunityDynamicItemBean itemData) {
        ImageView avatarImage = (ImageView) holder.getView(R.id.avatarImage);
        MediaUtils.INSTANCE.loadAvatar(avatarImage, itemData.getAvatar());
        holder.setText(R.id.nameText, itemData.getUserName());
        holder.setText(R.id.tvGender, String.valueOf(itemData.getAge()));
        // Only sex values 0 and 1 set an icon and color; other values leave the views as they are.
        if (itemData.getSex() == 0) {
            holder.setImageResource(R.id.ivSexIcon, R.mipmap.home_icon_sex_0);
            holder.setTextColorRes(R.id.tvGender, R.color.color_F4799F);
        } else if (itemData.getSex() == 1) {
            holder.setImageResource(R.id.ivSexIcon, R.mipmap.home_icon_sex_1);
            holder.setTextColorRes(R.id.tvGender, R.color.color_2A7DFF);
        }
        String rawCity = itemData.getCity();
        String city = (rawCity != null ? StringsKt.trim(rawCity).toString() : null);
        if (city == null) {
            city = "";
        }
        // A city counts only if, after trimming, it is non-empty and not one of three placeholder
        // values.
        boolean validCity = city.length() > 0 && !Intrinsics.areEqual(city, "XX") && !Intrinsics.areEqual(city, "未知") && !Intrinsics.areEqual(city, "null");
        // The location shows only when the adapter allows it, the item does not hide it, and the
        // city is valid.
        if (!this.showLocation || itemData.getHideLocation() != 0 || !validCity) {
            holder.setVisible(R.id.ivIpIcon, false);
            holder.setVisible(R.id.tvCity, false);
        } else {
            holder.setVisible(R.id.ivIpIcon, true);
            holder.setVisible(R.id.tvCity, true);
            holder.setText(R.id.tvCity, city);
        }
        // The first badge shows for realType 1 or 2; the second only for realType 2.
        holder.setGone(R.id.ivRenameIcon, (itemData.getRealType() == 1 || itemData.getRealType() == 2) ? false : true);
        holder.setGone(R.id.ivSmIcon, itemData.getRealType() != 2);
        if (itemData.getContent().length() > 0) {
            holder.setText(R.id.contentText, itemData.getContent());
            holder.setVisible(R.id.contentText, true);
        } else {
            holder.setVisible(R.id.contentText, false);
        }
        ArrayList<String> imgList;
        // Splits the comma list, trims each part and drops empty ones. Example: " a.jpg, ,b.mp4"
        // gives [a.jpg, b.mp4], two entries, so the grid is used.
        if (!StringsKt.isBlank(itemData.getImgs())) {
            List<String> parts = StringsKt.split(itemData.getImgs(), new String[]{","}, false, 0);
            ArrayList<String> trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : parts) {
                trimmedParts.add(StringsKt.trim(part).toString());
            }
            ArrayList<String> nonEmptyParts = new ArrayList<>();
            for (String part : trimmedParts) {
                if (part.length() > 0) {
                    nonEmptyParts.add(part);
                }
            }
            imgList = new ArrayList<>(nonEmptyParts);
        } else {
            imgList = new ArrayList<>();
        }
        if (!imgList.isEmpty()) {
            // Only a single entry goes to bindSingleMedia, so a video inside a multi-item list is
            // shown as a grid cell, not played inline.
            if (imgList.size() == 1) {
                holder.setVisible(R.id.flVideoContainer, true);
                holder.setGone(R.id.imgMoreRecyclerView, true);
                String[] imgsArray = imgList.toArray(new String[0]);
                bindSingleMedia(holder, itemData, imgsArray);
            } else {
                // Clearing the container tag keeps the autoplay methods from treating this row as
                // a video.
                holder.getView(R.id.flVideoContainer).setTag(null);
                holder.setGone(R.id.flVideoContainer, true);
                holder.setVisible(R.id.imgMoreRecyclerView, true);
                showMultipleImagesInHolder(holder, itemData, imgList);
            }
        } else {
            holder.getView(R.id.flVideoContainer).setTag(null);
            holder.setGone(R.id.flVideoContainer, true);
            holder.setGone(R.id.imgMoreRecyclerView, true);
            holder.setVisible(R.id.llBottomAction, true);
            holder.setText(R.id.tvTime, formatTime(itemData.getCreateTimestamp()));
        }
        holder.setImageResource(R.id.ivLikeIcon, itemData.getHasLike() == 1 ? R.mipmap.res_community_heart_sel : R.mipmap.res_community_heart_nor);
        holder.setText(R.id.tvLikeNum, String.valueOf(itemData.getLikes()));
        holder.setText(R.id.tvCommentNum, String.valueOf(itemData.getComments()));
        boolean hideChat = false;
        UserSession config = UserSession.INSTANCE;
        String currentUid = StringsKt.trim(config.getUserId()).toString();
        int mySex = config.getSex();
        // The chat button is hidden on the user's own posts and, when the user's sex is 0 or 1, on
        // posts by users of the same sex.
        if (currentUid.length() > 0 && Intrinsics.areEqual(itemData.getUid(), currentUid)) {
            hideChat = true;
        } else if (mySex >= 0 && mySex < 2 && itemData.getSex() == mySex) {
            hideChat = true;
        }
        holder.setGone(R.id.ivChatDs, hideChat);
        if (hideChat) {
            return;
        }
        // The active chat icon is used for VIP users, authors already accosted, or items with
        // toChat equal to 1.
        if (config.isVip() || AccostStateManager.INSTANCE.hasAccosted(itemData.getUid()) || itemData.getToChat() == 1) {
            holder.setImageResource(R.id.ivChatDs, R.mipmap.res_icon_chat_up_img);
        } else {
            holder.setImageResource(R.id.ivChatDs, R.mipmap.res_icon_unchat_up_img);
        }
    }

    public static RoundRectOutlineProvider createOutlineProvider() {
        return new RoundRectOutlineProvider();
    }

    /**
     * An empty adapter takes the new list directly. Otherwise both lists are copied so the diff
     * reads fixed snapshots while the backing data changes.
     */
    public final void submitFeed(List<CommunityDynamicItemBean> newList) {
        if (getData().isEmpty()) {
            setList(newList);
            return;
        }
        List<CommunityDynamicItemBean> oldList = CollectionsKt.toList(getData());
        List<CommunityDynamicItemBean> safeNewList = CollectionsKt.toList(newList);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                CommunityDynamicItemBean oldItem = oldList.get(oldItemPosition);
                CommunityDynamicItemBean newItem = safeNewList.get(newItemPosition);
                // Equality covers the whole bean plus the counters and flags the row displays, so
                // changes to any of these rebind the row.
                return Intrinsics.areEqual(oldItem, newItem) && oldItem.getLikes() == newItem.getLikes() && oldItem.getComments() == newItem.getComments()
                        && oldItem.getHasLike() == newItem.getHasLike() && oldItem.getToChat() == newItem.getToChat()
                        && oldItem.isOpen() == newItem.isOpen();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows are matched by id, so a post that moved keeps its holder.
                return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), safeNewList.get(newItemPosition).getId());
            }

            @Override
            public int getNewListSize() {
                return safeNewList.size();
            }

            @Override
            public int getOldListSize() {
                return oldList.size();
            }
        });
        // An empty new list is applied through setList.
        if (safeNewList.isEmpty()) {
            setList(safeNewList);
            return;
        }
        // The backing data must hold the new list before dispatch, because the updates rebind rows
        // by reading getData.
        getData().clear();
        getData().addAll(safeNewList);
        diff.dispatchUpdatesTo(this);
    }
}
