/*
 * Builds view-sized image URLs and Glide requests, passing through any value that is not an http
 * or https address. urlForView reads the view size from ImageUrlResolver and hands it to
 * urlForSize. request loads that URL with full disk caching and an override of the same size.
 */
package com.torletor.lib_common.commonui.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.JvmStatic;
import unnamed.ImageUrlResolver;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class ImageThumbnailRequests {

    public static final ImageThumbnailRequests INSTANCE = new ImageThumbnailRequests();

    private ImageThumbnailRequests() {
    }

    @JvmStatic
    public static final String urlForView(String url, View view) {
        Pair<Integer, Integer> size = ImageUrlResolver.INSTANCE.sizeOf(view);
        return urlForSize(url, size.component1(), size.component2());
    }

    @JvmStatic
    public static final String urlForSize(String url, int w, int h) {
        String value = url;
        // Null or blank input returns null. The scheme check ignores case, so an upper-case HTTPS
        // prefix is resolved, while a file path or content URI comes back unchanged.
        if (value != null && !StringsKt.isBlank(value)) {
            if (!StringsKt.startsWith(value, "https://", true) && !StringsKt.startsWith(value, "http://", true)) {
                return value;
            }
            return ImageUrlResolver.INSTANCE.urlForSize(value, w, h);
        }
        return null;
    }

    @JvmStatic
    public static final RequestBuilder<Drawable> request(ImageView imageView, String value) {
        Pair<Integer, Integer> size = ImageUrlResolver.INSTANCE.sizeOf(imageView);
        int width = size.component1();
        int height = size.component2();
        // Glide.with(imageView) ties the request to the lifecycle of the view's host. Nothing
        // loads until the caller calls into on the returned builder.
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).load(urlForView(value, imageView)).diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height);
        return requestBuilder;
    }

}
