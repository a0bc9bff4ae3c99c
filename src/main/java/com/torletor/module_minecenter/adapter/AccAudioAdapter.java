/*
 * Binds recorded voice greetings into rows that show recording time, duration, review status and a
 * play or pause state. The playingInfo field holds the info of the item currently playing.
 * setPlayingInfo updates it and redraws only the old and new rows, and convert compares each
 * item's info with it to choose the playing look and to start or stop the Lottie animation.
 * toggleChoiceById flips the hasChoice flag on one item, clears it on all others, then redraws the
 * whole list. The play and item-click child views are registered in the constructor, so the host
 * screen receives their clicks through the base adapter's child-click callback.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.PlayLottieUtils;
import com.torletor.lib_http.bean.UserAccostBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 语音录制列表。
 */
public final class AccAudioAdapter extends BaseQuickAdapter<UserAccostBean.AccostBean, BaseViewHolder> {
    /**
     * Info of the row drawn as playing, read by convert and by both searches in setPlayingInfo;
     * assigning it directly skips the row refresh that setPlayingInfo performs.
     */
    public String playingInfo;

    public AccAudioAdapter(List<UserAccostBean.AccostBean> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutAccAudioItem, data);
        addChildClickViewIds(MineCenterResources.Id.idAudioPlay, MineCenterResources.Id.idItemClick);
    }

    /**
     * 快速切换 item 播放态时按位置刷新。
     */
    public final void setPlayingInfo(String info) {
        // When q16.g holds for the current and the new value, the method returns before any row is
        // looked up or redrawn.
        if (Intrinsics.areEqual(this.playingInfo, info)) {
            return;
        }
        int oldindex = -1;
        int newindex = -1;
        int index = 0;

        // This search has to run before playingInfo is overwritten, because it looks for the row
        // of the previous value; only the first matching row is taken.
        for (UserAccostBean.AccostBean i : getData()) {
            if (Intrinsics.areEqual(i.getInfo(), this.playingInfo)) {
                oldindex = index;
                break;
            }
            index++;
        }

        this.playingInfo = info;
        index = 0;

        // Same scan as above, now against the new value, so newindex is the first row matching it.
        for (UserAccostBean.AccostBean i : getData()) {
            if (Intrinsics.areEqual(i.getInfo(), this.playingInfo)) {
                newindex = index;
                break;
            }
            index++;
        }

        // An index of -1 means no row matched, for example when nothing was playing before; old at
        // 3 and new at 5 redraws rows 3 and 5, and when both land on the same row it is redrawn
        // once.
        if (oldindex >= 0) {
            notifyItemChanged(oldindex);
        }
        if (newindex >= 0 && newindex != oldindex) {
            notifyItemChanged(newindex);
        }
    }

    /**
     * 单选切换：同一时刻只允许一条录音保持选中。
     */
    public final void toggleChoiceById(int acid) {
        // changed only records whether some item has id acid; all other items lose their flag
        // either way, but without a match no redraw is issued.
        boolean changed = false;
        for (UserAccostBean.AccostBean i : getData()) {
            if (i.getId() == acid) {
                // Calling twice with the same id turns the item off again: 1 becomes 0, and any
                // other value becomes 1.
                i.setHasChoice(i.getHasChoice() == 1 ? 0 : 1);
                changed = true;
            } else {
                i.setHasChoice(0);
            }
        }
        if (!changed) {
            return;
        }
        // The whole list is redrawn because any row may have lost its flag in the loop.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, UserAccostBean.AccostBean item) {
        TextView status;
        boolean playing;

        // When fkd.Q3 holds for the create time, the fixed label meaning "just recorded" is shown;
        // otherwise the time followed by " recorded".
        helper.setText(
                MineCenterResources.Id.idCreateTime,
                StringsKt.isBlank(item.getCreateTime()) ? "刚刚录制" : item.getCreateTime() + " 录制"
        );
        // Seconds are shown with the ″ mark only when positive, e.g. 12 gives "12″"; zero or a
        // negative value leaves the text empty.
        helper.setText(
                MineCenterResources.Id.idDuration,
                item.getSecond() > 0 ? item.getSecond() + "″" : ""
        );

        TextView reason;
        statusBlock: {
            // The check icon is set on every bind and shows only when hasChoice is 1.
            helper.setVisible(MineCenterResources.Id.idCheckIcon, item.getHasChoice() == 1);
            status = helper.getView(MineCenterResources.Id.idStatusText);
            reason = helper.getView(MineCenterResources.Id.idReasonText);
            // Status 0 is under review, 1 passed and 2 rejected; any other value falls to default
            // and looks the same as 0. Each break statusBlock just leaves the switch.
            switch (item.getStatus()) {
                case 0:
                    status.setText("审核中");
                    status.setTextColor(Color.parseColor("#B45309"));
                    status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableReviewingAudio);
                    reason.setVisibility(View.GONE);
                    break statusBlock;
                case 1:
                    status.setText("审核通过");
                    status.setTextColor(Color.parseColor("#059669"));
                    status.setBackgroundResource(MineCenterResources.DrawableIds2.drawablePassedAudio);
                    reason.setVisibility(View.GONE);
                    break statusBlock;
                case 2:
                    status.setText("审核未通过");
                    status.setTextColor(Color.parseColor("#DC2626"));
                    status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableRejectedAudio);
                    // The reason line shows only for status 2 and only when the fkd.e6 result is
                    // non-empty; every branch sets its visibility because the row views are
                    // recycled.
                    String reasonText = StringsKt.trim(item.getReason()).toString();
                    if (reasonText.length() > 0) {
                        reason.setVisibility(View.VISIBLE);
                        reason.setText("未通过原因：" + reasonText);
                    } else {
                        reason.setVisibility(View.GONE);
                    }
                    break statusBlock;
                default:
                    status.setText("审核中");
                    status.setTextColor(Color.parseColor("#B45309"));
                    status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableReviewingAudio);
                    reason.setVisibility(View.GONE);
            }
        }

        // 只有当前正在播放的条目显示暂停态。
        playing = Intrinsics.areEqual(item.getInfo(), this.playingInfo);
        // Icon, hint text and hint color all follow the same playing flag, so a recycled row never
        // mixes the two looks.
        helper.setImageResource(
                MineCenterResources.Id.idPlayIcon,
                playing ? MineCenterResources.DrawableIds2.drawablePlaying : MineCenterResources.DrawableIds2.drawablePaused
        );
        helper.setText(
                MineCenterResources.Id.idPlayHint,
                playing ? "正在播放 · 点击暂停" : "点击试听"
        );
        helper.setTextColor(
                MineCenterResources.Id.idPlayHint,
                Color.parseColor(playing ? "#FF4A8F" : "#6E7785")
        );

        LottieAnimationView animationView = helper.getView(MineCenterResources.Id.idPlayAnimation);
        // The animation is explicitly stopped in the else branch, so a recycled row that was
        // playing does not keep animating.
        if (playing) {
            PlayLottieUtils.INSTANCE.playAudioStart(animationView);
        } else {
            PlayLottieUtils.INSTANCE.playAudioStop(animationView);
        }
    }
}
