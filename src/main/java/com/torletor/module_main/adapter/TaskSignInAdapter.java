/*
 * Draws the daily sign-in grid, one cell per configured day, using a sign-in summary that the
 * adapter holds alongside the list. For each cell, the bind step derives a done boundary from the
 * summary's day count, signed flag and signed-day total. It then marks the cell as already
 * claimed, today's cell (claimable or signed), or a future day. A list of seven or more cells gets
 * an enlarged final reward cell. Calling updateSignPop swaps the summary and the list together.
 */
package com.torletor.module_main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.SignPopBean;
import com.torletor.module_main.R;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

/**
 * 任务签到格子Adapter（V2）
 * <p>
 * 每天一个格子，带图标 + 奖励名 + 顶部 tag：
 * <br>• 已领取 → "已领取"灰字
 * <br>• 今日可领 → "今日可领"（满签格追加"· 满签礼"）
 * <br>• 今日已签 → 下一格显示"明日可领"
 * <br>• 其余 → "第N天"（满签格追加"· 满签好礼"）
 * <p>
 * 共 7 格及以上时，最后一格作为满签格放大图标并使用单独背景。
 */
public final class TaskSignInAdapter extends BaseQuickAdapter<SignPopBean.ConfigBean, BaseViewHolder> {

    /**
     * The sign-in summary read by every convert call. It is replaced in updateSignPop before the
     * list is reset, so rebinding reads the new state.
     */
    public SignPopBean signPop;

    public TaskSignInAdapter(List<SignPopBean.ConfigBean> data, SignPopBean signPop) {
        super(R.layout.main_item_task_sign_day_v2, data);
        this.signPop = signPop;
    }

    @Override
    public void convert(BaseViewHolder holder, SignPopBean.ConfigBean item) {
        // The cell count is kept at one or more, and a detached holder falls back to its layout
        // position.
        final int total = RangesKt.coerceAtLeast(getData().size(), 1);
        final int pos = holder.getBindingAdapterPosition();
        final int safePos = pos >= 0 ? pos : holder.getLayoutPosition();
        // The summary's days counts today's cell, so the cells before it are finished. For
        // example, days=3 gives finishedCount=2, and days of 0 or 1 give 0.
        final int finishedCount = RangesKt.coerceAtLeast(signPop.getDays() - 1, 0);

        // 今日已签、days 未推进但 signDays > 0 时，所有格子都按已领取绘制；
        // 否则前 finishedCount 格为已领取。
        final boolean isNewUserFirstSign = signPop.getHasSign()
                && finishedCount == 0
                && signPop.getSignDays() > 0;
        // With seven cells, days=3 and no sign-in today: cells 0 and 1 are done, cell 2 is today
        // and shows 今日可领, and cells 3 to 6 are future days. If the user has signed, finishedCount
        // is 0 and signDays > 0, the boundary becomes total and every cell is drawn as claimed.
        final int doneBoundary = isNewUserFirstSign
                ? total
                : RangesKt.coerceAtMost(finishedCount, total);

        final boolean isDone = safePos < doneBoundary;
        // When every cell is done, the boundary equals total, so no cell is today.
        final boolean isToday = doneBoundary < total && safePos == doneBoundary;
        // With fewer than seven cells, no cell gets the full-sign size, background or label.
        final boolean isLastDay = safePos == total - 1 && total >= 7;

        LinearLayout cell = holder.getView(R.id.llSignDayCell);
        TextView tagView = holder.getView(R.id.tvSignDayTag);
        ImageView iconView = holder.getView(R.id.ivSignRewardIcon);
        TextView nameView = holder.getView(R.id.tvSignRewardName);

        // Long tags and names wrap onto further lines instead of being cut with an ellipsis.
        tagView.setHorizontallyScrolling(false);
        tagView.setEllipsize(null);
        nameView.setHorizontallyScrolling(false);
        nameView.setEllipsize(null);

        float dp2 = getContext().getResources().getDisplayMetrics().density;
        // The final reward cell's icon is 38dp and the others are 34dp, rounded to pixels.
        int iconSize = (int) ((isLastDay ? 38 : 34) * dp2 + 0.5f);
        android.view.ViewGroup.LayoutParams iconLp = iconView.getLayoutParams();
        iconLp.width = iconSize;
        iconLp.height = iconSize;
        iconView.setLayoutParams(iconLp);

        // Type 2 uses one placeholder resource and every other type uses the other. It is passed
        // to the loader alongside the item's icon.
        int placeholderIconRes = item.getType() == 2
                ? com.torletor.lib_common.R.mipmap.common_icon_task_zs
                : com.torletor.lib_common.R.mipmap.common_icon_task_coin;
        GlideHelper.loadFit(getContext(), item.getIcon(), placeholderIconRes, iconView);

        nameView.setText(buildRewardLabel(item));

        int tagPaddingH = (int) (6 * dp2 + 0.5f);
        int tagPaddingV = (int) (2 * dp2 + 0.5f);

        // The done state is checked first, so a finished cell never shows a today or future style.
        if (isDone) {
            cell.setBackgroundResource(R.drawable.main_task_v2_sign_day_done_bg);
            cell.setAlpha(0.88f);
            tagView.setBackground(null);
            tagView.setPadding(tagPaddingV, 0, tagPaddingV, 0);
            tagView.setText("已领取");
            int grayTag = android.graphics.Color.parseColor("#FF86909C");
            tagView.setTextColor(grayTag);
            nameView.setTextColor(android.graphics.Color.parseColor("#FF6B7280"));
        } else if (isToday && !signPop.getHasSign()) {
            cell.setBackgroundResource(R.drawable.main_task_v2_sign_day_today_bg);
            cell.setAlpha(1.0f);
            tagView.setBackgroundResource(R.drawable.main_task_v2_sign_pill_today_bg);
            tagView.setPadding(tagPaddingH, 0, tagPaddingH, 0);
            tagView.setText(isLastDay ? "今日可领 · 满签礼" : "今日可领");
            tagView.setTextColor(android.graphics.Color.WHITE);
            nameView.setTextColor(android.graphics.Color.parseColor("#FFC93B0B"));
        } else if (isToday && signPop.getHasSign()) {
            cell.setBackgroundResource(isLastDay ? R.drawable.main_task_v2_sign_day7_bg : R.drawable.main_task_v2_sign_day_future_bg);
            cell.setAlpha(1.0f);
            tagView.setBackgroundResource(R.drawable.main_task_v2_sign_pill_tomorrow_bg);
            tagView.setPadding(tagPaddingH, 0, tagPaddingH, 0);
            tagView.setText(isLastDay ? "明日可领 · 满签礼" : "明日可领");
            tagView.setTextColor(android.graphics.Color.parseColor("#FFC25700"));
            nameView.setTextColor(android.graphics.Color.parseColor("#FF6B3A0A"));
        } else {
            cell.setBackgroundResource(isLastDay ? R.drawable.main_task_v2_sign_day7_bg : R.drawable.main_task_v2_sign_day_future_bg);
            cell.setAlpha(1.0f);
            tagView.setBackground(null);
            tagView.setPadding(tagPaddingV, 0, tagPaddingV, 0);
            // The label uses the item's own day number when positive, and otherwise the position
            // plus one.
            int dayLabel = item.getDays() > 0 ? item.getDays() : safePos + 1;
            String labelText;
            if (isLastDay) {
                labelText = "第" + dayLabel + "天 · 满签好礼";
            } else {
                labelText = "第" + dayLabel + "天";
            }
            tagView.setText(labelText);
            int orangeTag = isLastDay
                    ? android.graphics.Color.parseColor("#FFB55309")
                    : android.graphics.Color.parseColor("#FF7A5C38");
            tagView.setTextColor(orangeTag);

            int orangeText = android.graphics.Color.parseColor("#FF593208");
            nameView.setTextColor(orangeText);
        }
    }

    /**
     * 构建签到奖励格子底部展示文案
     * <p>
     * 奖励数量至少按 1 计。
     * <p>
     * 取值策略（按 type 分支）：
     * <br>• type=1 金币；2 钻石；3 活跃值；5 聊天卡；6 搭讪卡；7 速配券 → "{类型}+{amount}"
     * <br>• type=4 礼物 → 去掉"获得"后的 text；若已含 "+" / "×" / "x"，原样展示；否则拼接 "+{amount}"；text 为空时为 "礼物+{amount}"
     * <br>• 其他 type → 去掉"获得"后的 text；若已含 "+"，原样展示；否则拼接 "+{amount}"
     * <br>• 兜底：text 为空时 fallback 到 "好礼+{amount}"
     *
     * @param item ConfigBean 配置项
     * @return String 展示文案
     */
    public final String buildRewardLabel(SignPopBean.ConfigBean item) {
        // A zero or negative amount is shown as 1, so amount 0 with type 1 gives "金币+1".
        int amount = RangesKt.coerceAtLeast(item.getAmount(), 1);
        switch (item.getType()) {
            case 1: return "金币+" + amount;
            case 2: return "钻石+" + amount;
            case 3: return "活跃值+" + amount;
            case 4: {
                // Gift text has "获得" stripped. "获得玫瑰×3" shows as "玫瑰×3", while "获得玫瑰" with amount
                // 2 shows as "玫瑰+2".
                String rawGift = StringsKt.trim(StringsKt.replace(item.getText(), "获得", "", false)).toString();
                if (StringsKt.isBlank(rawGift)) return "礼物+" + amount;
                if (StringsKt.contains(rawGift, "+", false)
                        || StringsKt.contains(rawGift, "×", false)
                        || StringsKt.contains(rawGift, "x", false)) {
                    return rawGift;
                }
                return rawGift + "+" + amount;
            }
            case 5: return "聊天卡+" + amount;
            case 6: return "搭讪卡+" + amount;
            case 7: return "速配券+" + amount;
            default: {
                // Types 8 and above, or any unknown type, use the stripped text. Only "+" counts
                // as an existing quantity here, not × or x.
                String rawText = StringsKt.trim(StringsKt.replace(item.getText(), "获得", "", false)).toString();
                if (StringsKt.isBlank(rawText)) return "好礼+" + amount;
                if (StringsKt.contains(rawText, "+", false)) return rawText;
                return rawText + "+" + amount;
            }
        }
    }

    /**
     * 更新签到数据并刷新列表
     *
     * @param signPop SignPopBean 签到数据
     */
    public final void updateSignPop(SignPopBean signPop) {
        // The summary is assigned before setList, so the cells rebound by the new list use the new
        // state.
        this.signPop = signPop;
        setList(signPop.getConfigList());
    }
}
