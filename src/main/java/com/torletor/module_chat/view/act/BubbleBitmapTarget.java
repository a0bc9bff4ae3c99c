/*
 * Applies a bubble background bitmap loaded by Glide to a chat row, but only if the row has not
 * been rebound since the load began. The generation captured at construction must still equal the
 * holder's version counter, which the holder bumps on every rebind and reset. On a match the
 * bitmap becomes the bubble background, and the body text or the audio duration gets a fixed text
 * color.
 */
package com.torletor.module_chat.view.act;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.VipBubbleDrawable;

import kotlin.TuplesKt;

public final class BubbleBitmapTarget extends CustomTarget<Bitmap> {
    public final long generation;
    public final SelfImMessageHolder holder;
    public final String signature;
    public final boolean useBodyText;

    public BubbleBitmapTarget(long generation, SelfImMessageHolder holder, String signature, boolean useBodyText) {
        this.generation = generation;
        this.holder = holder;
        this.signature = signature;
        this.useBodyText = useBodyText;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (generation != SelfImMessageHolder.getVersion(holder)) return;
        // Caching the bitmap under its URL lets bindVipAvatar reuse it without a new load when the
        // same bubble URL comes back, as long as the bitmap has not been recycled.
        SelfImMessageHolder.setBubbleCache(holder, TuplesKt.to(signature, resource));
        SelfImMessageHolder.getBubbleLayout(holder).setBackground(new VipBubbleDrawable(resource));
        if (useBodyText) {
            holder.getBodyText().setTextColor(Color.parseColor("#282828"));
            holder.getBodyText().setMaxWidth(SelfImMessageHolder.dpOf(holder, 215));
        } else holder.getAudioTimeView().setTextColor(Color.parseColor("#282828"));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {}
}
