/*
 * Binds a list of image URL strings to card image cells. Each row's image view gets a corner
 * radius of 10 and a center-cropped thumbnail loaded from that row's URL. A shared solid-color
 * drawable shows while the image loads.
 */
package com.torvavio.lib_middle.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests;
import com.torvavio.lib_middle.ResourceIds;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatCardItemImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final Companion companion = new Companion(null);
    /**
     * Static, so a single ColorDrawable instance is used as the placeholder by every adapter
     * instance and every row.
     */
    public static final ColorDrawable placeholderDrawable = new ColorDrawable(Color.parseColor("#F2F4F8"));

    public ChatCardItemImgAdapter(List<String> data) {
        super(ResourceIds.MiddleResLayouts.item_chat_card_img, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String imageUrl) {
        ImageView imageView = (ImageView) holder.getView(ResourceIds.Id.iv_card_img);
        DetailBindingAdaptersKt.commonViewRadius(imageView, 10);
        // centerCrop fills the whole view and crops any edges that don't match its aspect ratio.
        // The placeholder stays visible until the request delivers the image.
        ImageThumbnailRequests.request(imageView, imageUrl)
                .placeholder(placeholderDrawable)
                .centerCrop()
                .into(imageView);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
