/*
 * Renders each task row of the task-center list, filling an icon, name, reward label, description
 * and a call-to-action button from one task bean. The bind step takes its labels from
 * buildRewardText and buildDescText and its icon from getTaskIcon, then picks one of four visual
 * states from the task status. Every state branch resets the card background, padding, margins,
 * alpha, button text, colours and divider. Row views are reused across positions, so none of these
 * values may be left over from a previous binding. Taps on the button reach the adapter's
 * child-click listeners.
 */
package com.torletor.module_main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.TaskCenterTaskListBean;
import com.torletor.module_main.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * 任务中心列表 Adapter（V2）
 * <p>
 * 1. 按 status 区分渲染：
 * <br>• 0 未完成 → 普通底 + 粉色 CTA（"去完成" / "去认证" / "开通VIP"）
 * <br>• 1 可领取 → 领奖底 + 白字 CTA "领奖励"，隐藏分割线
 * <br>• 3 审核中 → 降低透明度 + 禁用 "审核中" 按钮
 * <br>• 其他 → 已完成，降低透明度 + 禁用灰色按钮
 * 2. 奖励类型映射：
 * <br>• type=1 金币；2 钻石；3 活跃值；4 礼物；5 聊天卡；6 搭讪卡；7 速配券；8 今日搭讪次数
 */
public final class TaskCenterAdapter extends BaseQuickAdapter<TaskCenterTaskListBean.TaskPopBean, BaseViewHolder> {

    /**
     * Every row is inflated from the same item layout. Registering tvButtonView makes taps on the
     * CTA button arrive as child clicks rather than whole-item clicks.
     */
    public TaskCenterAdapter(List<TaskCenterTaskListBean.TaskPopBean> data) {
        super(R.layout.main_item_task_center_v2, data);
        addChildClickViewIds(R.id.tvButtonView);
    }

    @Override
    public void convert(BaseViewHolder holder, TaskCenterTaskListBean.TaskPopBean item) {
        // The binding position is -1 while the holder is detached from the adapter, so the layout
        // position is used instead. This keeps the last-row check meaningful.
        int adapterPosition = holder.getBindingAdapterPosition();
        int position = adapterPosition >= 0 ? adapterPosition : holder.getLayoutPosition();
        // Only the non-claim branches use this value, to hide the divider under the final row.
        boolean isLastItem = position == getData().size() - 1;

        // 图标与基础信息
        holder.setImageResource(R.id.ivTaskIcon, getTaskIcon(item.getTaskCode()));
        holder.setText(R.id.tvTaskName, item.getTaskName());

        // The reward line collapses when the built text is null or blank. Its text is only written
        // when it will be visible.
        String rewardText = buildRewardText(item);
        boolean hasReward = rewardText != null && !StringsKt.isBlank(rewardText);
        holder.setGone(R.id.tvTaskReward, !hasReward);
        if (hasReward) {
            holder.setText(R.id.tvTaskReward, rewardText);
        }

        String descText = buildDescText(item.getText(), item);
        boolean hasDesc = descText != null && !StringsKt.isBlank(descText);
        holder.setGone(R.id.tvTaskDesc, !hasDesc);
        if (hasDesc) {
            holder.setText(R.id.tvTaskDesc, descText);
        }

        LinearLayout cardLayout = holder.getView(R.id.llTaskItemCard);
        View divider = holder.getView(R.id.vTaskDivider);
        TextView buttonView = holder.getView(R.id.tvButtonView);

        // Despite its name, this holds the display density, and the dp values below are converted
        // with rounding. For example, at density 2.75 the vertical padding of 9dp gives
        // (int)(24.75 + 0.5) = 25px.
        float dp2 = getContext().getResources().getDisplayMetrics().density;
        int cardPaddingH = (int) (4 * dp2 + 0.5f);
        int cardPaddingReward = (int) (8 * dp2 + 0.5f);
        int cardPaddingV = (int) (9 * dp2 + 0.5f);
        int rewardCardMarginV = (int) (3 * dp2 + 0.5f);

        // Statuses 1, 3 and 0 have their own cases, and any other value lands in default even
        // though default is not written last. Each branch ends in break, so nothing falls through.
        switch (item.getStatus()) {
            case 1: {
                cardLayout.setBackgroundResource(R.drawable.main_task_v2_item_claim_bg);
                cardLayout.setPadding(cardPaddingReward, cardPaddingV, cardPaddingReward, cardPaddingV);
                ViewGroup.LayoutParams clp = cardLayout.getLayoutParams();
                if (clp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) clp;
                    // Layout params are written back only when the margins actually differ,
                    // because setLayoutParams requests a new layout. The non-claim branches apply
                    // the same check with zero margins, which undoes a claim row's margins when
                    // its view is reused.
                    if (llp.topMargin != rewardCardMarginV || llp.bottomMargin != rewardCardMarginV) {
                        llp.topMargin = rewardCardMarginV;
                        llp.bottomMargin = rewardCardMarginV;
                        cardLayout.setLayoutParams(llp);
                    }
                }
                cardLayout.setAlpha(1.0f);

                buttonView.setEnabled(true);
                buttonView.setAlpha(1.0f);
                String rewardBtnText;
                if (Intrinsics.areEqual(item.getTaskCode(), "vipDailyBenefit")) {
                    rewardBtnText = "立即领取";
                } else {
                    rewardBtnText = "领奖励";
                }
                buttonView.setText(rewardBtnText);
                buttonView.setBackgroundResource(R.drawable.main_task_v2_btn_claim_bg);
                buttonView.setTextColor(android.graphics.Color.WHITE);

                // A claimable row always hides its divider, even in the middle of the list,
                // because its own background sets it apart.
                divider.setVisibility(View.GONE);
                break;
            }
            // Any status other than 0, 1 or 3 is drawn as finished. The button is disabled and
            // grey, and VIP daily benefit shows a different finished label.
            default: { // 已完成
                cardLayout.setBackgroundResource(R.drawable.main_task_v2_item_normal_bg);
                cardLayout.setPadding(cardPaddingH, cardPaddingV, cardPaddingH, cardPaddingV);
                ViewGroup.LayoutParams clp = cardLayout.getLayoutParams();
                if (clp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) clp;
                    if (llp.topMargin != 0 || llp.bottomMargin != 0) {
                        llp.topMargin = 0;
                        llp.bottomMargin = 0;
                        cardLayout.setLayoutParams(llp);
                    }
                }
                cardLayout.setAlpha(0.78f);

                buttonView.setEnabled(false);
                buttonView.setAlpha(1.0f);
                String doneText;
                if (Intrinsics.areEqual(item.getTaskCode(), "vipDailyBenefit")) {
                    doneText = "今日已领";
                } else {
                    doneText = "已完成";
                }
                buttonView.setText(doneText);
                buttonView.setBackgroundResource(R.drawable.main_task_v2_btn_done_bg);
                buttonView.setTextColor(android.graphics.Color.parseColor("#FF86909C"));

                divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
                break;
            }
            case 3: {
                cardLayout.setBackgroundResource(R.drawable.main_task_v2_item_normal_bg);
                cardLayout.setPadding(cardPaddingH, cardPaddingV, cardPaddingH, cardPaddingV);
                ViewGroup.LayoutParams clp = cardLayout.getLayoutParams();
                if (clp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) clp;
                    if (llp.topMargin != 0 || llp.bottomMargin != 0) {
                        llp.topMargin = 0;
                        llp.bottomMargin = 0;
                        cardLayout.setLayoutParams(llp);
                    }
                }
                cardLayout.setAlpha(0.95f);

                buttonView.setEnabled(false);
                buttonView.setAlpha(1.0f);
                buttonView.setText("审核中");
                buttonView.setBackgroundResource(R.drawable.main_task_v2_btn_pending_bg);
                buttonView.setTextColor(android.graphics.Color.parseColor("#FFD97706"));

                divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
                break;
            }
            case 0: { // status=0 未完成
                cardLayout.setBackgroundResource(R.drawable.main_task_v2_item_normal_bg);
                cardLayout.setPadding(cardPaddingH, cardPaddingV, cardPaddingH, cardPaddingV);
                ViewGroup.LayoutParams clp = cardLayout.getLayoutParams();
                if (clp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) clp;
                    if (llp.topMargin != 0 || llp.bottomMargin != 0) {
                        llp.topMargin = 0;
                        llp.bottomMargin = 0;
                        cardLayout.setLayoutParams(llp);
                    }
                }
                cardLayout.setAlpha(1.0f);

                buttonView.setEnabled(true);
                buttonView.setAlpha(1.0f);
                String todoText;
                String rewardCode = item.getTaskCode();
                // Each branch compares the code's hashCode with a constant and then confirms the
                // match with equals. The button text differs from 去完成 only for an exact match:
                // realPeople or wechatAuth give 去认证, and vipDailyBenefit gives 开通VIP.
                int hashCode = rewardCode.hashCode();
                if (hashCode == -2089924147) {
                    if (!rewardCode.equals("realPeople")) {
                        todoText = "去完成";
                    } else {
                        todoText = "去认证";
                    }
                } else if (hashCode != 212068603) {
                    if (hashCode != 1657264622 || !rewardCode.equals("wechatAuth")) {
                        todoText = "去完成";
                    } else {
                        todoText = "去认证";
                    }
                } else if (!rewardCode.equals("vipDailyBenefit")) {
                    todoText = "去完成";
                } else {
                    todoText = "开通VIP";
                }
                buttonView.setText(todoText);
                buttonView.setBackgroundResource(R.drawable.main_task_v2_btn_todo_bg);
                buttonView.setTextColor(android.graphics.Color.parseColor("#FFFF4A8F"));

                divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }

    /**
     * 构建奖励文案
     * <p>
     * 优先识别 VIP 每日福利特例；否则依据 type 映射类型文案拼成"+{amount}{type}"，且允许多段奖励，以 " · " 拼接。
     * 若无有效字段则退回 text 字段（上限 18 字）。
     */
    public final String buildRewardText(TaskCenterTaskListBean.TaskPopBean bean) {
        // 仅 vipDailyBenefit 直接使用 text
        if (Intrinsics.areEqual(bean.getTaskCode(), "vipDailyBenefit")
                && !StringsKt.isBlank(bean.getText())) {
            // For the VIP daily benefit, non-blank text is returned trimmed as-is. When that text
            // is blank, the method falls through to the type-based segments below.
            return StringsKt.trim(bean.getText()).toString();
        }

        // 依据 type 映射类型文案
        String typeName;
        // An unknown type leaves typeName null, so no main segment is produced. Only the extra
        // active-value segment or the text fallback can then supply a label.
        switch (bean.getType()) {
            case 1: typeName = "金币"; break;
            case 2: typeName = "钻石"; break;
            case 3: typeName = "活跃值"; break;
            case 4: typeName = "礼物"; break;
            case 5: typeName = "聊天卡"; break;
            case 6: typeName = "搭讪卡"; break;
            case 7: typeName = "速配券"; break;
            case 8: typeName = "今日搭讪次数"; break;
            default: typeName = null; break;
        }

        List<String> segments = new ArrayList<>();
        // 主奖励：根据 type 对应的类型文案
        if (bean.getAmount() > 0 && typeName != null && !StringsKt.isBlank(typeName)) {
            segments.add("+" + bean.getAmount() + typeName);
        }
        // 额外奖励：活跃值类型任务不重复展示活跃值；其他任务带出的活跃值作为附加奖励
        if (bean.getActiveCount() > 0 && bean.getType() != 3) {
            // The extra active-value segment is skipped for type 3, so it never repeats the main
            // segment. For example, type=1, amount=50, activeCount=10 gives "+50金币" and "+10活跃值",
            // while type=3, amount=20, activeCount=20 gives only "+20活跃值".
            segments.add("+" + bean.getActiveCount() + "活跃值");
        }

        if (segments.isEmpty()) {
            // 兜底：仅在短文案下使用 text
            String trimmed = StringsKt.trim(bean.getText()).toString();
            // With no segments, trimmed text of 1 to 18 characters is used. Longer or empty text
            // yields null, and the reward line is then hidden.
            return (trimmed.length() > 0 && trimmed.length() <= 18) ? trimmed : null;
        }
        // The segments are joined with " · ", and the limit of -1 means nothing is truncated. The
        // example above becomes "+50金币 · +10活跃值".
        return CollectionsKt.joinToString(segments, " · ", "", "", -1, "...", null);
    }

    /**
     * 构建卖点文案
     * <p>
     * 规则：
     * 1. VIP 每日福利任务使用特定文案,不走后端 text
     * 2. 若去空格后的 text 是较短的奖励描述（如"获得…"、"金币+…"），则返回 null 避免与奖励位重复
     * 3. 空 text 返回 null,整个卖点区域会被隐藏
     */
    public final String buildDescText(String text, TaskCenterTaskListBean.TaskPopBean bean) {
        // Null or whitespace-only text becomes an empty string and returns null, which hides the
        // description line.
        String trimmed = text != null ? StringsKt.trim(text).toString() : null;
        String desc = trimmed == null ? "" : trimmed;
        if (desc.length() == 0) {
            return null;
        }

        // The VIP check runs after the empty check, so the fixed VIP description only appears when
        // the server sent some text.
        if (Intrinsics.areEqual(bean.getTaskCode(), "vipDailyBenefit")) {
            return "尊享VIP每日免费福利，开通后每天可领";
        }

        // Only ASCII spaces are removed before the prefix tests. Because && binds tighter than ||,
        // a compact text is dropped when it starts with 获得 and is at most 16 characters long, or
        // when it starts with 金币+, 钻石+ or 活跃 and is at most 14 characters long. For example, "获得
        // 100 金币" compacts to "获得100金币" (7 characters) and returns null, while longer text is kept
        // with its spaces.
        String compact = StringsKt.replace(desc, " ", "", false);
        boolean isRewardTemplate =
                StringsKt.startsWith(compact, "获得", false)
                        && compact.length() <= 16
                        || (StringsKt.startsWith(compact, "金币+", false)
                        || StringsKt.startsWith(compact, "钻石+", false)
                        || StringsKt.startsWith(compact, "活跃", false))
                        && compact.length() <= 14;

        return isRewardTemplate ? null : desc;
    }

    /**
     * 根据任务 code 映射图标
     *
     * @param taskCode String 任务码
     * @return Int 图标 drawable 资源 ID
     */
    public final int getTaskIcon(String taskCode) {
        // The string switch matches with equals. Several codes share an icon, for instance
        // dynamicLike5 and dynamic3 both use the dynamic icon. Any code not listed gets the
        // generic task icon.
        switch (taskCode) {
            case "uploadAvatar":       // 上传头像
            case "improveAlbum":       // 完善相册
            case "improveData":        // 完善资料
            case "userSignature":      // 个性签名
                return R.drawable.main_task_v2_ic_profile;

            case "wechatAuth":         // 微信认证
            case "realPeople":         // 真人认证
                return R.drawable.main_mine_mas_ic_auth;

            case "firstRecharge":      // 首次充值
                return R.drawable.main_mine_mas_ic_wealth;

            case "videoSign":
                return R.drawable.main_task_v2_ic_voice;

            case "inviteFriend":       // 邀请好友
                return R.drawable.main_mine_mas_ic_invite;

            case "videoChat":          // 视频通话
            case "videoDuration5m":    // 视频通话5分钟
            case "videoDuration30m":   // 视频通话30分钟
            case "uploadVideo":        // 上传视频
                return R.drawable.main_task_v2_ic_video;

            case "dynamicLike5":
            case "dynamicComment3":    // 评论3条动态
                return R.drawable.main_mine_mas_ic_dynamic;

            case "openFloatWindow":    // 允许悬浮窗权限
            case "openSysNotify":      // 允许系统通知
                return R.drawable.main_task_v2_ic_notify;

            case "accost":             // 搭讪
            case "chat":               // 聊天
            case "chat_30":
                return R.drawable.main_task_v2_ic_chat;

            case "vipDailyBenefit":    // 每日领取VIP福利
                return R.drawable.main_mine_mas_ic_vip_crown;

            case "dynamic":            // 发布动态
            case "dynamic3":           // 发布3次动态
            case "dynamicBeLiked2":    // 动态被喜欢2次
            case "dynamicBeLiked5":    // 动态被喜欢5次
            case "dynamicBehavior":    // 与动态互动
                return R.drawable.main_mine_mas_ic_dynamic;

            case "giftReceive1":       // 收到1份礼物
            case "giftReceive5":       // 收到5份礼物
                return R.drawable.main_task_v2_ic_gift;

            default:
                return R.drawable.main_mine_mas_ic_task;
        }
    }
}
