/*
 * Glide target for the private-photo blur preview. It drops a result once the holder's request id
 * no longer matches the one captured here, since resetImageTarget bumps that id for every new
 * image request. Otherwise it switches the image to center-crop and shows the drawable.
 */
package com.torletor.module_chat.view.act;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CenterCropImageTarget extends DrawableImageViewTarget {
    public final long requestId;
    public final SelfImMessageHolder holder;

    public CenterCropImageTarget(long requestId, SelfImMessageHolder holder, ImageView view) {
        super(view);
        this.requestId = requestId;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (requestId != SelfImMessageHolder.getRequestId(holder)) return;
        holder.getImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
        super.onResourceReady(resource, transition);
    }
}
