/*
 * Binds story items into cards whose look follows the shared audio player. The item whose id
 * matches the player's current story gets a highlighted card, a playing or paused badge and a
 * pause or play button. durationOnly switches the metadata between remaining listen time and play
 * count plus duration, and the like icon reflects the favourite store. Player and favourite state
 * are read only at bind time, so a row changes only when the adapter rebinds it. Clicks on the
 * play button and like area arrive through the child-click ids registered in the constructor.
 */
package com.torletor.module_main.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.StoryMeetingItemBean;
import com.torletor.module_main.R;
import com.torletor.module_main.utils.StoryMeetingAudioPlayerManager;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FavoriteManager;
import unnamed.ImageUrlResolver;
import kotlin.ranges.RangesKt;
import unnamed.StoryPlayRecorder;
import unnamed.RecordManager;
import unnamed.StoryMeetingFormatter;

/**
 * 描述：故事会列表适配器
 */
public final class StoryMeetingListAdapter extends BaseQuickAdapter<StoryMeetingItemBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; it chooses which metadata layout every row uses.
     */
    public final boolean durationOnly;
    /**
     * One drawable is shared by every row as both the placeholder and the error image.
     */
    public final ColorDrawable placeholderDrawable = new ColorDrawable(0xFFEFEFF3);

    public StoryMeetingListAdapter(List<StoryMeetingItemBean> data, boolean durationOnly) {
        super(R.layout.item_story_meeting_list, data);
        this.durationOnly = durationOnly;
        // Without these ids the adapter's child-click listener would not fire for the play button
        // or the like area.
        addChildClickViewIds(R.id.tvPlay, R.id.layoutItemLike);
    }

    @Override
    public void convert(BaseViewHolder holder, StoryMeetingItemBean item) {
        ImageView ivCover = holder.getView(R.id.ivCover);
        // 封面 62x62（dp 转 px）
        int size = (int) (ivCover.getResources().getDisplayMetrics().density * 62 + 0.5f);
        // This keeps the size positive for the URL resolver and Glide's override even if the
        // density product truncates to 0.
        size = RangesKt.coerceAtLeast(size, 1);
        // The same pixel size goes to the URL resolver and to the Glide override, so the request
        // and the decoded bitmap match the view.
        String coverUrl = ImageUrlResolver.INSTANCE.urlForSize(item.getCoverUrl(), size, size);

        Glide.with(ivCover)
                .load(coverUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(size, size)
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .into(ivCover);

        // 当前列表项是否为正在播放的故事（按 id 比较）
        StoryMeetingAudioPlayerManager player = StoryMeetingAudioPlayerManager.INSTANCE;
        StoryMeetingItemBean currentItem = player.getCurrentItem();
        Long currentId = currentItem != null ? currentItem.getId() : null;
        // Items with an id of 0 or below never count as current, even when the player holds one
        // with the same id. The Long is unboxed for the comparison only after the null check.
        boolean isCurrent = item.getId() > 0 && currentId != null && currentId == item.getId();
        // A current item that is not playing is the paused case, which shows the paused badge and
        // the play icon.
        boolean isPlaying = isCurrent && player.isPlaying();

        // 整卡背景 / 标题样式随播放状态切换
        holder.getView(R.id.layoutStoryCard)
                .setBackgroundResource(isCurrent ? R.drawable.story_meeting_list_card_playing_bg : R.drawable.story_meeting_list_card_bg);

        TextView tvPlayingBadge = holder.getView(R.id.tvPlayingBadge);
        if (isCurrent) {
            tvPlayingBadge.setVisibility(View.VISIBLE);
            tvPlayingBadge.setText(isPlaying ? "播放中" : "已暂停");
        } else {
            tvPlayingBadge.setVisibility(View.GONE);
        }

        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        tvTitle.setTextColor(Color.parseColor(isCurrent ? "#FF4A8F" : "#282828"));

        StoryMeetingFormatter formatter = StoryMeetingFormatter.INSTANCE;
        String subText = formatter.formatCategory(item.getCategory(), item.getCategoryName());
        holder.getView(R.id.tvSub).setVisibility(View.VISIBLE);
        holder.setText(R.id.tvSub, subText);

        // In durationOnly mode the right meta view is hidden and the left one shows remaining
        // time, looked up by the id as text. Otherwise both views show, with the play count plus a
        // listen suffix on the left and the formatted duration on the right.
        if (durationOnly) {
            holder.setText(R.id.tvMetaLeft, RecordManager.INSTANCE.remainText(String.valueOf(item.getId()), item.getDurationSeconds()));
            holder.getView(R.id.tvMetaRight).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tvMetaRight).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvMetaLeft, formatter.formatPlayCount(StoryPlayRecorder.INSTANCE.getPlayCount(item)) + "听");
            holder.setText(R.id.tvMetaRight, formatter.formatDuration(item.getDurationSeconds()));
        }

        // 列表项爱心：已收藏为填充图标，否则为灰色描边图标
        boolean liked = FavoriteManager.INSTANCE.isFavorite(String.valueOf(item.getId()));
        ImageView ivItemLike = holder.getView(R.id.ivItemLike);
        ivItemLike.setImageResource(liked ? R.drawable.story_meeting_like_fill : R.drawable.story_meeting_like_gray_outline);

        // 按钮形态：播放中显示暂停图标，否则显示播放图标
        ImageView tvPlay = holder.getView(R.id.tvPlay);
        tvPlay.setBackgroundResource(isPlaying ? R.drawable.story_meeting_play_button_playing_bg : R.drawable.story_meeting_play_button_bg);
        tvPlay.setImageResource(isPlaying ? R.drawable.story_meeting_pause_icon : R.drawable.story_meeting_play_icon);
        // The content description follows the icon, so accessibility services announce pause or
        // play to match what is shown.
        tvPlay.setContentDescription(isPlaying ? "暂停故事" : "播放故事");
    }

    // 默认参数构造：mask 含 2 时 durationOnly 取默认值 false
    public StoryMeetingListAdapter(List<StoryMeetingItemBean> data, boolean durationOnly, int mask, DefaultConstructorMarker marker) {
        // Callers that rely on the default get cards with play count and duration.
        this(data, (mask & 2) != 0 ? false : durationOnly);
    }
}
