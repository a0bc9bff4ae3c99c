/*
 * Binds story items into compact cards with a 150x88dp cover, a title and remaining-time text, and
 * requests the cover at the card's exact pixel size.
 */
package com.torletor.module_main.adapter;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.StoryMeetingItemBean;
import com.torletor.module_main.R;

import java.util.List;

import unnamed.ImageUrlResolver;
import kotlin.ranges.RangesKt;
import unnamed.StoryMeetingFormatter;

/**
 * 描述：最近聊过卡片适配器
 */
public final class StoryMeetingRecentCardAdapter extends BaseQuickAdapter<StoryMeetingItemBean, BaseViewHolder> {

    /**
     * Shared by all rows as the placeholder and error image, so a missing or failed cover shows a
     * flat fill instead of an empty view.
     */
    public final ColorDrawable coverPlaceholder = new ColorDrawable(0xFFF5F5F5);

    public StoryMeetingRecentCardAdapter(List<StoryMeetingItemBean> data) {
        super(R.layout.item_story_meeting_recent_card, data);
    }

    @Override
    public void convert(BaseViewHolder holder, StoryMeetingItemBean item) {
        ImageView iv = holder.getView(R.id.ivCover);

        float density = iv.getResources().getDisplayMetrics().density;
        int w = (int) (150 * density + 0.5f);
        // Rounded dp to px; density 3 gives 450x264px, and coerceAtLeast keeps both sides at least
        // 1.
        int h = (int) (88 * density + 0.5f);
        w = RangesKt.coerceAtLeast(w, 1);
        h = RangesKt.coerceAtLeast(h, 1);

        // The same width and height go to the URL resolver and to Glide's override, so the fetched
        // and decoded sizes match the card.
        String url = ImageUrlResolver.INSTANCE.urlForSize(item.getCoverUrl(), w, h);

        Glide.with(iv)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(w, h)
                .centerCrop()
                .dontAnimate()
                .placeholder(coverPlaceholder)
                .error(coverPlaceholder)
                .into(iv);

        holder.setText(R.id.tvTitle, item.getTitle());
        // Remaining time here comes from the duration alone, unlike the story list, which looks it
        // up by item id.
        holder.setText(R.id.tvRemain, StoryMeetingFormatter.INSTANCE.formatRemain(item.getDurationSeconds()));
    }
}
