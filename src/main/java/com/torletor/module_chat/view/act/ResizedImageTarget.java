/*
 * Glide target for ordinary chat images that sizes the image view to the loaded drawable before
 * showing it. A result is discarded when the holder's request id has moved on since this target
 * was created. Otherwise the intrinsic size is scaled to fit maxSize on its longer side, or
 * replaced by a 52 dp square in compact mode. The size is stored on the holder so later rebinds
 * start at it, and is then applied to the view.
 */
package com.torletor.module_chat.view.act;

import kotlin.ranges.RangesKt;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.TuplesKt;
import kotlin.Pair;

public final class ResizedImageTarget extends DrawableImageViewTarget {
    public final long requestId;
    public final SelfImMessageHolder holder;
    public final int maxSize;

    public ResizedImageTarget(long requestId, SelfImMessageHolder holder, int maxSize, ImageView view) {
        super(view);
        this.requestId = requestId;
        this.holder = holder;
        this.maxSize = maxSize;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (requestId != SelfImMessageHolder.getRequestId(holder)) return;
        holder.getImage().setBackground(null);
        // Clamping to 1 keeps the division below defined for drawables that report no intrinsic
        // size, which is -1.
        int width = RangesKt.coerceAtLeast(resource.getIntrinsicWidth(), 1);
        int height = RangesKt.coerceAtLeast(resource.getIntrinsicHeight(), 1);
        // The ratio never exceeds 1, so small images keep their size. Example: a 1080x720 drawable
        // with maxSize 540 gives a ratio of 0.5 and a 540x360 view.
        float ratio = Math.min(1f, (float) maxSize / Math.max(width, height));
        Pair<Integer, Integer> size = TuplesKt.to(
                SelfImMessageHolder.isCompactImage(holder) ? SelfImMessageHolder.dpOf(holder, 52) : RangesKt.coerceAtLeast((int) (width * ratio), 1),
                SelfImMessageHolder.isCompactImage(holder) ? SelfImMessageHolder.dpOf(holder, 52) : RangesKt.coerceAtLeast((int) (height * ratio), 1)
        );
        SelfImMessageHolder.setImageSize(holder, size);
        SelfImMessageHolder.applyImageSize(holder, size.getFirst(), size.getSecond());
        holder.getImage().setScaleType(ImageView.ScaleType.FIT_CENTER);
        super.onResourceReady(resource, transition);
    }
}
