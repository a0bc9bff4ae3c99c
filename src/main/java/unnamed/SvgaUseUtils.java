/*
 * Plays SVGA animations in an SVGAImageView, mainly by loading a URL through Glide with a listener
 * that reacts to the outcome. playSvga checks its inputs, optionally clears the view's previous
 * request, sets the loop count and starts the load. On a corrupt-file failure the listener hides
 * the views; on success it attaches the callback and shows the companion view. playSvgaAsset and
 * playSvgaDefault wrap playSvga, while loadSvga and loadSvgaFromUrl decode through SvgaLoader and
 * then call the view's j method directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.torletor.lib_common.commonui.GApplication;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;

public class SvgaUseUtils {


    private static final String TAG = "SvgaUseUtils";

    public static String toAssetUrl(String assetPath) {
        return "file:///android_asset/" + assetPath;
    }

    /**
     * 使用 Glide 加载并播放 SVGA 动画
     */
    public static void playSvga(final Context context, final View view, final SVGAImageView svgaImageView, final String url, final int loopCount, boolean clearLast, boolean skipMemoryCache, final TimerListener callback) {

        // 严格参数验证
        if (context == null || svgaImageView == null) {
            // A null context or image view ends the call with only a warning, and nothing is
            // hidden or cleared; the companion view may be null throughout.
            Logger4.w(TAG, "playSvga: context或svgaImageView为null");
            return;
        }

        // URL验证
        if (StringUtils.isEmpty(url)) {
            // An empty url also returns before any Glide work, leaving the view's visibility and
            // drawable as they were.
            Logger4.w(TAG, "playSvga: url为空");
            return;
        }

        try {
            if (clearLast) {
                // Clears whatever Glide last loaded into this view, so an older request cannot
                // finish later and replace the new animation.
                Glide.with(context).clear(svgaImageView);
            }

            // The view is made visible and given its loop count before the load starts, so it is
            // already shown while loading.
            svgaImageView.setVisibility(View.VISIBLE);
            svgaImageView.setLoops(loopCount);

            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    String errorMsg = "SVGA加载失败: url=" + url;
                    
                    // 检查是否是文件格式错误
                    Throwable cause = e != null ? e.getCause() : null;
                    // A cause that is a ZipException, or any cause whose message contains
                    // "incorrect header check", counts as a corrupt file and triggers cleanup. Any
                    // other failure, including a null exception, is only logged and leaves the
                    // views visible.
                    if (cause instanceof java.util.zip.ZipException ||
                        (cause != null && cause.getMessage() != null && cause.getMessage().contains("incorrect header check"))) {
                        Logger4.e(TAG, errorMsg + ", 错误: SVGA文件格式不正确或已损坏", cause);
                        
                        // 清理可能残留的资源
                        ThreadExecutors.postOnMainThread(() -> {
                            try {
                                Glide.with(context).clear(svgaImageView);
                                svgaImageView.setVisibility(View.GONE);
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                Logger4.e(TAG, "清理SVGA视图时出错", ex);
                            }
                        });
                    } else {
                        Logger4.e(TAG, errorMsg, e);
                    }
                    // Returning false lets Glide continue its normal failure handling on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    // The callback is set only when non-null, so a call without one keeps any
                    // callback the view already had.
                    ThreadExecutors.postOnMainThread(() -> {

                        try {

                            if (callback != null) {
                                svgaImageView.setCallback(callback);
                            }

                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            Logger4.e(TAG, "SVGA资源准备就绪后处理出错", e);
                        }
                    });

                    // Returning false lets Glide put the drawable into svgaImageView itself; this
                    // listener only adds the callback and the visibility change.
                    return false;
                }

            }).apply(RequestOptions.skipMemoryCacheOf(skipMemoryCache)).into(svgaImageView);
        } catch (Exception e) {
            // This catches exceptions thrown while starting the request. Later load failures
            // arrive in onLoadFailed instead.
            Logger4.e(TAG, "playSvga加载SVGA时发生异常: url=" + url, e);
            svgaImageView.setVisibility(View.GONE);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Deprecated
    public static void loadSvga(final SVGAImageView view, String svgaAssets, final int loopCount) {

        // Each call creates a new SvgaLoader on the application context, not on the view's
        // context.
        SvgaLoader parser = new SvgaLoader(GApplication.appContext);

        parser.load(svgaAssets, new SvgaLoader.LoadListener() {

            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {

                SVGADrawable svgaDrawable = new SVGADrawable(videoItem);

                SoftReference<Drawable> softReference = new SoftReference<>(svgaDrawable);

                // The drawable is read back from the SoftReference right after creation, while
                // svgaDrawable still holds it strongly.
                view.setImageDrawable(softReference.get());

                view.setLoops(loopCount);

                // The view's j method is called only after the drawable and loop count are in
                // place.
                view.j();
            }

            @Override
            public void onError() {

            }
        });
    }

    public static void playSvgaAsset(final SVGAImageView view, String assets, final int loopCount) {
        // Asset paths become android_asset URLs and play with no companion view, no clearing of
        // the last request, the memory cache skipped and no callback.
        playSvga(view.getContext(), null,  view, toAssetUrl(assets), loopCount, false, true, null);
    }

    public static void playSvgaDefault(final SVGAImageView view, String svgaUrl) {
        // Same defaults as the asset variant, with the URL used as given and a single loop.
        playSvga(view.getContext(), null, view, svgaUrl, 1, false, true, null);
    }

    @Deprecated
    public static void loadSvgaFromUrl(final SVGAImageView view, String loadSvgaUrl) {
        // An empty URL string skips loading entirely.
        if (!StringUtils.isEmpty(loadSvgaUrl)) {

            SvgaLoader parser = new SvgaLoader(GApplication.appContext);

            try {
                // A string that is not a valid URL makes new URL throw MalformedURLException,
                // which is only printed, and the view is left unchanged.
                parser.loadUrl(new URL(loadSvgaUrl), new SvgaLoader.LoadListener() {

                    @Override
                    public void onSuccess(SVGAVideoEntity videoItem) {

                        SVGADrawable svgaDrawable = new SVGADrawable(videoItem);

                        view.setImageDrawable(svgaDrawable);

                        // Loops are fixed at 1, and the view is shown only once decoding succeeds,
                        // whereas playSvga shows it before loading.
                        view.setLoops(1);

                        view.setVisibility(View.VISIBLE);

                        view.j();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }
}
