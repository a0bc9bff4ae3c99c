/*
 * Loads images into ImageView instances through Glide. The sources are mostly remote URLs that
 * ImageUrlResolver rewrites for a view or a size, plus drawable resources and video cover frames.
 * Most URL loaders wrap their work in runWhenSized, which runs the request at once when the view
 * already has a size or fixed layout params and otherwise posts it to the view, so the resolver
 * sees real dimensions. Requests bind to the application context, except in loadCover, which uses
 * the caller's context. Most methods catch exceptions thrown while building a request and log them
 * through Logger4; the progressive loader also reports them through its callback.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import unnamed.ImageUrlResolver;
import unnamed.Logger4;
import kotlin.Pair;

// 图片统一加载入口
public class GlideHelper{

    /**
     * Runs the action now when the view has a size, and otherwise defers it. A null view returns
     * before anything, so the action never runs.
     */
    private static void runWhenSized(ImageView imageView, Runnable action) {
        if (imageView == null) return;
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        // Either the laid-out size or the measured size counts, so a view that is measured but not
        // yet laid out still loads immediately.
        if ((w > 0 && h > 0) || (imageView.getMeasuredWidth() > 0 && imageView.getMeasuredHeight() > 0)) {
            action.run();
            return;
        }
        // 兜底：有些 ImageView layoutParams 已经是固定值，但 getWidth 可能暂时为0
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so only explicit sizes pass this
        // check. For example, width 120 and height 80 run the action now even while getWidth still
        // returns 0.
        if (lp != null && lp.width > 0 && lp.height > 0) {
            action.run();
            return;
        }
        // No size is known yet, so the action is queued on the view's UI-thread message queue and
        // runs later. It does not re-check the size when it runs.
        imageView.post(action);
    }

    /**
     * Loads a URL resolved for the view's size with center crop. The view's current drawable is
     * the placeholder, so the old image stays visible until the new one arrives.
     */
    public static void load(Context mContext, String imgUrl, ImageView imageView) {
        runWhenSized(imageView, () -> {
            // The context is checked inside the deferred action, at the time the action actually
            // runs.
            if (!contentNonNull(mContext)) return;
            try {
                String encoded = ImageUrlResolver.INSTANCE.urlForView(imgUrl, imageView);
                // An empty or null imgUrl discards the resolved value and loads the empty string
                // instead.
                String mUrl = TextUtils.isEmpty(imgUrl) ? "" : encoded;
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(imageView.getDrawable());
                // Binding to the application context means the request is not cancelled with an
                // Activity or Fragment. It ends when the view gets a new request or is cleared.
                Glide.with(mContext.getApplicationContext()).load(mUrl).apply(requestOptions).into(imageView);
            } catch (Exception e) {
                Logger4.log("GlideHelper_load", e.toString());
            }
        });
    }

    /**
     * Like the three-argument load, but both the URL and the decode are sized to the view. When
     * defRes is non-zero it is used as the placeholder, fallback and error image.
     */
    public static void load(Context mContext, String imgUrl, int defRes, ImageView imageView) {
        runWhenSized(imageView, () -> {
            if (!contentNonNull(mContext)) return;
            try {
                // 按 ImageView 尺寸生成 URL，宽高至少为 1
                Pair<Integer, Integer> pair = ImageUrlResolver.INSTANCE.sizeOf(imageView);
                // Zero or negative sizes become 1, so the override dimensions stay positive. For
                // example, a sizeOf result of (0, 300) yields w = 1 and h = 300.
                int w = Math.max(1, pair.getFirst());
                int h = Math.max(1, pair.getSecond());

                String url = ImageUrlResolver.INSTANCE.urlForSize(imgUrl, w, h);
                url = TextUtils.isEmpty(imgUrl) ? "" : url;

                // defRes 0 means there is no default image. This branch sets only caching and size
                // and no transformation, so Glide picks one from the ImageView's scale type.
                if (defRes != 0) {
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(defRes)
                            .fallback(defRes)
                            .error(defRes)
                            .override(w, h);

                    Glide.with(mContext.getApplicationContext())
                            .load(url)
                            .apply(requestOptions)
                            .into(imageView);
                } else {
                    Glide.with(mContext.getApplicationContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(w, h)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger4.log("GlideHelper_load", e.toString());
            }
        });
    }

    /**
     * Unlike load, this runs synchronously without waiting for layout. The URL is resolved from
     * whatever size the view has at call time, and no placeholder, crop or cache strategy is set.
     */
    public static void loadUnUsePost(Context mContext, String imgUrl, ImageView imageView) {
        if (!contentNonNull(mContext)) return;
        try {
            String encoded = ImageUrlResolver.INSTANCE.urlForView(imgUrl, imageView);
            String mUrl = TextUtils.isEmpty(imgUrl) ? "" : encoded;
            Glide.with(mContext.getApplicationContext()).load(mUrl).into(imageView);
        } catch (Exception e) {
            Logger4.log("GlideHelper_loadUnUsePost", e.toString());
        }
    }

    /**
     * Loads a drawable resource with center crop. The same resource doubles as the placeholder, so
     * it appears before Glide finishes the decode.
     */
    public static void load(Context mContext, int resPic, ImageView imageView) {
        if(!contentNonNull(mContext)) return;
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(resPic)
                    .centerCrop();
            Glide.with(mContext.getApplicationContext()).load(resPic).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            Logger4.log("GlideHelper_load", e.toString());
        }
    }

    // 只是 fit center
    public static void loadFitCenter(Context mContext, int resPic, ImageView imageView) {
        // Only fitCenter is set, so placeholder and disk caching use Glide's defaults.
        if(!contentNonNull(mContext)) return;
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter();
            Glide.with(mContext.getApplicationContext()).load(resPic).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            Logger4.log("GlideHelper_load", e.toString());
        }
    }

    // 逐步显示大图：先缩略图，再低清预览图，最后加载原图（首帧就绪时回调一次，上层可据此关闭 loading）
    public static void loadProgressiveFullImage(Context mContext, String imgUrl, ImageView imageView,
                                               Runnable onFirstFrameReady) {
        // A missing context or view still runs the callback, so a caller waiting to hide its
        // loading indicator is not left waiting.
        if(!contentNonNull(mContext) || imageView == null) {
            if (onFirstFrameReady != null) onFirstFrameReady.run();
            return;
        }
        try {
            // Surrounding whitespace is trimmed before the URL is used as the full-size model and
            // compared with the derived URLs.
            String originUrl = TextUtils.isEmpty(imgUrl) ? "" : imgUrl.trim();
            if (originUrl.isEmpty()) {
                if (onFirstFrameReady != null) onFirstFrameReady.run();
                return;
            }

            // Both derived URLs come from the trimmed origin. Either one may be empty or equal to
            // the origin, and the checks below drop those cases.
            String thumbUrl = ImageUrlResolver.thumbnailUrl(originUrl);
            String previewUrl = ImageUrlResolver.previewUrl(originUrl);
            Context appCtx = mContext.getApplicationContext();

            // This is a one-element array because the anonymous listener can only capture
            // effectively final locals. It is shared by up to three requests, so the callback runs
            // once, on the first success or on the first failure other than a thumbnail cache miss.
            final boolean[] done = new boolean[]{false};
            // No listener is built when there is no callback, so calls from loadFitCenter attach
            // nothing to their requests.
            RequestListener<Drawable> markDone = (onFirstFrameReady == null) ? null : new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                           Target<Drawable> target,
                                           boolean isFirstResource) {
                    // A failure on the cache-only thumbnail is ignored unless the thumbnail URL is
                    // the origin itself. Returning false keeps Glide's normal error handling for
                    // the view.
                    if (model != null && model.equals(thumbUrl) && !model.equals(originUrl)) {
                        return false;
                    }
                    if (!done[0]) {
                        done[0] = true;
                        onFirstFrameReady.run();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    if (!done[0]) {
                        done[0] = true;
                        onFirstFrameReady.run();
                    }
                    // Returning false lets Glide deliver the drawable to the view as usual, so the
                    // listener only observes.
                    return false;
                }
            };

            // The full image is disk-cached in both source and decoded form and fit-centered. It
            // is the last request in the chain and replaces any preview.
            RequestBuilder<Drawable> fullReq = Glide.with(appCtx)
                    .load(originUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter();
            if (markDone != null) fullReq = fullReq.addListener(markDone);

            RequestBuilder<Drawable> thumbReq = null;
            // The thumbnail comes only from cache and never from the network. A cache miss counts
            // as a failure, but it does not trigger the first-frame callback.
            if (!TextUtils.isEmpty(thumbUrl) && !thumbUrl.equals(originUrl)) {
                thumbReq = Glide.with(appCtx)
                        .load(thumbUrl)
                        .onlyRetrieveFromCache(true)
                        .fitCenter();
                if (markDone != null) thumbReq = thumbReq.addListener(markDone);
            }

            RequestBuilder<Drawable> previewReq = null;
            // A preview is used only when it differs from both the origin and the thumbnail, so no
            // URL is requested twice in one chain.
            if (!TextUtils.isEmpty(previewUrl)
                    && !previewUrl.equals(originUrl)
                    && !previewUrl.equals(thumbUrl)) {
                previewReq = Glide.with(appCtx)
                        .load(previewUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter();
                if (markDone != null) previewReq = previewReq.addListener(markDone);
                // Nesting gives the order thumbnail, then preview, then full image. The preview
                // request shows the cached thumbnail while it loads, and the full request shows
                // the preview.
                if (thumbReq != null) {
                    previewReq = previewReq.thumbnail(thumbReq);
                }
            } else {
                // Without a usable preview, the cached thumbnail becomes the full request's only
                // thumbnail.
                if (thumbReq != null) {
                    previewReq = thumbReq;
                }
            }

            // For example, a thumbnail equal to the origin plus a distinct preview gives full plus
            // preview. If both equal the origin, the full image loads alone.
            if (previewReq != null) {
                fullReq.thumbnail(previewReq).into(imageView);
            } else {
                fullReq.into(imageView);
            }
        } catch (Exception e) {
            Logger4.log("GlideHelper_loadProgressiveFullImage", e.toString());
            // The callback also runs when building the requests throws, so callers are not left in
            // a loading state.
            if (onFirstFrameReady != null) onFirstFrameReady.run();
        }
    }

    /**
     * Fit-center URL loads go through the progressive chain with no callback. They get the
     * thumbnail and preview steps but no listener.
     */
    public static void loadFitCenter(Context mContext, String imgUrl, ImageView imageView) {
        loadProgressiveFullImage(mContext, imgUrl, imageView, null);
    }

    /**
     * Resolves the URL for the view's size and fit-centers it, with the current drawable as
     * placeholder. It makes a single request and attaches no thumbnail request.
     */
    public static void loadFitCenterThumbnail(Context mContext, String imgUrl, ImageView imageView) {
        runWhenSized(imageView, () -> {
            if(!contentNonNull(mContext)) return;
            try {
                String mUrl = ImageUrlResolver.INSTANCE.urlForView(imgUrl, imageView);
                mUrl = TextUtils.isEmpty(imgUrl) ? "" : mUrl;
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(imageView.getDrawable());
                Glide.with(mContext.getApplicationContext()).load(mUrl).apply(requestOptions).into(imageView);
            } catch (Exception e) {
                Logger4.log("GlideHelper_loadFitCenterThumbnail", e.toString());
            }
        });
    }

    // 先显示默认图，url 不为空时再按 fit center 加载
    public static void loadFit(Context mContext, String imgUrl, int defRid, ImageView imageView) {
        // A null view returns before the default image is set or any request is made.
        if (imageView == null) return;
        // The clear needs a context, so with a null context an earlier request on this view is not
        // cancelled.
        if (TextUtils.isEmpty(imgUrl) && contentNonNull(mContext)) {
            Glide.with(mContext.getApplicationContext()).clear(imageView);
        }
        if (defRid != 0) {
            // The default image is set synchronously, before the size wait, so it is visible even
            // if the deferred load runs later or never runs.
            imageView.setImageResource(defRid);
        }
        // An empty URL clears any request already running on this view and returns before
        // loading.
        if (TextUtils.isEmpty(imgUrl)) return;
        runWhenSized(imageView, () -> {
            if(!contentNonNull(mContext)) return;
            try {
                // imgUrl is known to be non-empty here, so the resolved URL is used without the
                // empty-string substitution the other loaders do.
                String mUrl = ImageUrlResolver.INSTANCE.urlForView(imgUrl, imageView);
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(defRid)
                        .fallback(defRid)
                        .error(defRid);
                Glide.with(mContext.getApplicationContext()).load(mUrl).apply(requestOptions).into(imageView);
            } catch (Exception e) {
                Logger4.log("GlideHelper_loadFit", e.toString());
            }
        });
    }

    /**
     * Loads imgUrl as given, center-cropped and fully disk-cached, with no URL resolution and no
     * empty check.
     */
    public static void loadArtImg(Context mContext, String imgUrl, ImageView imageView) {
        runWhenSized(imageView, () -> {
            if(!contentNonNull(mContext)) return;
            try {
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                Glide.with(mContext.getApplicationContext()).load(imgUrl).apply(requestOptions).into(imageView);
            } catch (Exception e) {
                Logger4.log("GlideHelper_loadArtImg", e.toString());
            }
        });
    }

    public static void loadFaceCenterCropThumbnail(Context mContext, String imgUrl, ImageView imageView) {
        runWhenSized(imageView, () -> {
            if(!contentNonNull(mContext)) return;
            try {
                // The thumbnail URL is derived from the raw imgUrl, while the full request uses
                // the view-sized URL.
                String thumbnailUrl = ImageUrlResolver.thumbnailUrl(imgUrl);
                String mUrl = ImageUrlResolver.INSTANCE.urlForView(imgUrl, imageView);
                mUrl = TextUtils.isEmpty(imgUrl) ? "" : mUrl;
                Context appCtx = mContext.getApplicationContext();

                // FaceFocusCenterCropTransformation is the full image's only transformation, while
                // the thumbnail below uses a plain center crop.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new FaceFocusCenterCropTransformation())
                        .placeholder(imageView.getDrawable());

                RequestBuilder<Drawable> fullReq = Glide.with(appCtx).load(mUrl).apply(requestOptions);
                // The thumbnail is skipped when it is empty or equals the resolved URL. Otherwise
                // it is read from cache only, so on a miss the full request proceeds alone.
                if (!TextUtils.isEmpty(thumbnailUrl) && !thumbnailUrl.equals(mUrl)) {
                    RequestBuilder<Drawable> thumbnailReq = Glide.with(appCtx)
                            .load(thumbnailUrl)
                            .onlyRetrieveFromCache(true)
                            .centerCrop();
                    fullReq = fullReq.thumbnail(thumbnailReq);
                }
                fullReq.into(imageView);
            } catch (Exception e) {
                Logger4.log("GlideHelper_loadFaceCenterCropThumbnail", e.toString());
            }
        });
    }

    /**
     * Builds the same request as the three-argument load: a view-sized URL, center crop, full disk
     * cache and the current drawable as placeholder.
     */
    public static void loadRfImg(Context mContext, String imgUrl, ImageView imageView) {
        runWhenSized(imageView, () -> {

            if(!contentNonNull(mContext)) return;
            try {
                String mUrl = ImageUrlResolver.INSTANCE.urlForView(imgUrl, imageView);
                mUrl = TextUtils.isEmpty(imgUrl) ? "" : mUrl;
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(imageView.getDrawable());
                Glide.with(mContext.getApplicationContext()).load(mUrl).apply(requestOptions).into(imageView);
            } catch (Exception e) {
                Logger4.log("GlideHelper_load", e.toString());
            }
        });
    }

    //加载图片封面 default封面 url 视频url
    public static void loadCover(ImageView holder, String url, Context context,
                                 int default_icon_id, long timeMicros, int radius) {
        // The scale type is forced to CENTER_CROP to match the transformation, which overrides any
        // scale type set on the holder.
        holder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Transformation<Bitmap> centerCrop = new CenterCrop();
        Transformation<Bitmap> radiusCenterCrop;
        // A positive radius crops first and then rounds, so the corners are cut from the final
        // cropped bitmap. A radius of 0 or less gives a plain center crop.
        if (radius > 0) {
            RoundedCorners roundedCorners = new RoundedCorners(radius);
            radiusCenterCrop = new MultiTransformation<>(centerCrop, roundedCorners);
        } else {
            radiusCenterCrop = new MultiTransformation<>(centerCrop);
        }

        // frame takes microseconds and tells Glide's video decoder which frame to use; for
        // example, 1000000 picks the frame at one second. default_icon_id serves as both
        // placeholder and error image.
        final RequestOptions requestOptions = RequestOptions.bitmapTransform(radiusCenterCrop)
                .frame(timeMicros)
                .error(default_icon_id)
                .placeholder(default_icon_id);

        String targetUrl = url;

        // 通过统一 VideoCache 获取缓存路径
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            String cachedPath = VideoCacheUtils.getCachedVideoPath(url);
            // A locally cached video file is preferred. Otherwise getVideoCoverUrl supplies the
            // source, and timeMicros is passed to it as well.
            if (cachedPath != null) {
                targetUrl = cachedPath;
            } else {
                targetUrl = VideoCacheUtils.getVideoCoverUrl(url, timeMicros);
            }

            ((RequestBuilder) Glide.with(context)
                    .asBitmap()
                    .load(targetUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .apply(requestOptions)
                    .into(holder);
        } else {
            // This branch loads a Drawable, while the remote branch loads a Bitmap with full disk
            // caching. Both branches share the transformation and frame options and follow the
            // caller's context lifecycle.
            Glide.with(context)
                    .load(targetUrl)
                    .apply(requestOptions)
                    .into(holder);
        }
    }

    //加载自定义宽高图
    public static void loadWH(Context mContext, String imgUrl, ImageView imageView, int width, int height) {
        // Delegates with defRid 0, so no default image is used.
        loadWH(mContext, imgUrl, 0, imageView, width, height);
    }

    /**
     * The sizes come from the caller, so nothing waits for layout. The request is overridden to
     * width by height and center-cropped, and the URL is not rewritten.
     */
    public static void loadWH(Context mContext, String imgUrl, int defRid, ImageView imageView, int width, int height) {
        if (!contentNonNull(mContext)) return;
        try {
            String mUrl = TextUtils.isEmpty(imgUrl) ? "" : imgUrl;
            // A non-zero defRid is added as placeholder, fallback and error image. Otherwise only
            // crop, cache and size are set.
            if (defRid != 0) {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(width, height)
                        .placeholder(defRid)
                        .fallback(defRid)
                        .error(defRid);
                Glide.with(mContext.getApplicationContext()).load(mUrl).apply(requestOptions).into(imageView);
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(width, height);
                Glide.with(mContext.getApplicationContext()).load(mUrl).apply(requestOptions).into(imageView);
            }
        } catch (Exception e) {
            Logger4.log("GlideHelper_load", e.toString());
        }
    }

    /**
     * Only tests for null; it does not check whether an Activity context is finishing or
     * destroyed.
     */
    private static boolean contentNonNull(Context context) {
        return null != context;
    }

}
