/*
 * Derives a display title and an optional banner action for system notification messages. getTitle
 * maps a numeric type to a fixed title, and falls back to keyword matching on the body only when
 * the type yields nothing. inferActionSpec separately maps body keywords to an ActionSpec holding
 * one of the ACTION_* codes and its label. Both matchers trim the body, test their rules top to
 * bottom and return the first hit, so the order of the rules settles any overlap. Both return null
 * for a null, empty or whitespace-only body.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

/**
 * 系统通知：按业务类型或正文关键字推断标题与横条动作。
 */
public final class SystemMsgTitleHelper {

    /**
     * Each of these eight codes is produced by at least one rule in inferActionSpec, and that
     * method produces no other code.
     */
    public static final String ACTION_KEFU = "KEFU";
    public static final String ACTION_WEEK_CARD = "WEEK_CARD";
    public static final String ACTION_VIP = "VIP";
    public static final String ACTION_TASK = "TASK";
    public static final String ACTION_PROFILE = "PROFILE";
    public static final String ACTION_WALLET = "WALLET";
    public static final String ACTION_DYNAMIC = "DYNAMIC";
    public static final String ACTION_REPORT = "REPORT";

    private SystemMsgTitleHelper() {
    }

    /**
     * 横条动作：动作码与展示文案。
     */
    public static final class ActionSpec {
        public final String code;
        public final String label;

        public ActionSpec(String code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    /**
     * 优先按类型取标题，取不到时用正文推断。
     */
    public static String getTitle(int stableGiftType, String body) {
        // A type title always wins. For example, type 5 gives "头像审核" even if the body mentions
        // "周卡". Types outside 3–10 and 17 return null and leave the choice to the body text.
        String fromType = titleByType(stableGiftType);
        if (fromType != null && !fromType.isEmpty()) {
            return fromType;
        }
        return inferTitleFromText(body);
    }

    private static String titleByType(int type) {
        if (type == 17) {
            return "系统安全提醒";
        }
        switch (type) {
            case 3:
                return "真人认证";
            case 4:
                return "个人资料";
            case 5:
                return "头像审核";
            case 6:
                return "语音签名";
            case 7:
                return "搭讪设置";
            case 8:
                return "相册审核";
            case 9:
                return "实名认证";
            case 10:
                return "动态审核";
            default:
                return null;
        }
    }

    /**
     * 用正文推断横条动作。
     *
     * @return 命中返回动作，否则 null
     */
    public static ActionSpec inferActionSpec(String body) {
        if (body == null || body.isEmpty()) return null;
        // Trimming first lets the startsWith checks ignore leading spaces, so "  【客服..." still
        // matches the KEFU rule.
        String b = body.trim();
        if (b.isEmpty()) return null;
        // This check runs before every other rule, so these notice texts get no action even if
        // they also mention a KEFU keyword. inferTitleFromText still gives them a title.
        if (b.contains("谨防网络诈骗") || b.contains("遵守互联网相关法律法规")) {
            return null;
        }
        if (b.contains("人工客服") || b.contains("进入官方客服") || b.startsWith("【客服")) {
            return new ActionSpec(ACTION_KEFU, "立即查看客服回复 ›");
        }
        // Gives the same KEFU code with a different label. A body containing both "人工客服" and
        // "联系客服" gets the earlier label, because the rule above matches first.
        if (b.contains("联系官方客服") || b.contains("联系客服") || b.contains("其他终端登录") || b.contains("异地登录")) {
            return new ActionSpec(ACTION_KEFU, "联系官方客服 ›");
        }
        if (b.contains("周卡")) {
            return new ActionSpec(ACTION_WEEK_CARD, "查看周卡权益 ›");
        }
        if (b.contains("任务中心") || b.contains("福利中心")) {
            return new ActionSpec(ACTION_TASK, "前往任务中心领取 ›");
        }
        if (b.contains("VIP权益") || b.contains("SVIP") || b.startsWith("【VIP") || b.startsWith("【会员")) {
            return new ActionSpec(ACTION_VIP, "查看会员特权 ›");
        }
        if (b.contains("充值") || b.contains("首充") || b.contains("特惠包")) {
            return new ActionSpec(ACTION_WALLET, "查看我的金币 ›");
        }
        // A plain mention of "举报" needs "核实" or "处理结果" as well, unless the body starts with "【举报".
        if (b.startsWith("【举报") || (b.contains("举报") && (b.contains("核实") || b.contains("处理结果")))) {
            return new ActionSpec(ACTION_REPORT, "查看我的举报 ›");
        }
        if (b.contains("发表的动态") || b.startsWith("【动态")) {
            return new ActionSpec(ACTION_DYNAMIC, "查看我的动态 ›");
        }
        if (b.contains("头像审核不通过") || b.contains("昵称审核不通过") || b.contains("资料审核不通过")) {
            return new ActionSpec(ACTION_PROFILE, "去修改个人资料 ›");
        }
        return null;
    }

    /**
     * @return 按正文关键字推断的标题；无法识别返回 null
     */
    public static String inferTitleFromText(String body) {
        if (body == null || body.isEmpty()) return null;
        String b = body.trim();
        if (b.isEmpty()) return null;
        // Here a bracket prefix yields no title, while inferActionSpec uses such prefixes to pick
        // actions. So a body starting with "【VIP" gets a VIP action but no inferred title.
        if (b.startsWith("【") || b.startsWith("[") || b.startsWith("［")) {
            // 正文已自带标题样式，不再推断
            return null;
        }
        if (b.contains("其他终端登录") || b.contains("异地登录") || b.contains("账号安全") || b.contains("强制下线")) {
            return "账号安全提醒";
        }
        if (b.contains("人工客服") || b.contains("官方客服") || b.contains("客服回复")) {
            return "客服新消息";
        }
        if (b.contains("周卡")) {
            return "周卡权益通知";
        }
        if (b.contains("SVIP") || b.contains("VIP权益") || b.contains("会员权益")
            || b.contains("开通VIP")) {
            return "VIP权益到账";
        }
        if (b.contains("充值") || b.contains("首充") || b.contains("金币已到账")) {
            return "充值到账通知";
        }
        if (b.contains("心动值") && (b.contains("失效") || b.contains("降到"))) {
            return "心动特权提醒";
        }
        if (b.contains("关注了你")) {
            return "新增关注提醒";
        }
        if (b.contains("谨防网络诈骗") || b.contains("遵守互联网相关法律法规")) {
            return "温馨安全提示";
        }
        if (b.contains("搭讪异性") && b.contains("任务中心")) {
            return "新人交友指南";
        }
        // This rule must stay above the plain "动态" rule. For example, "你的动态收到一条评论" contains both
        // words and gets "动态评论", not "动态审核".
        if (b.contains("动态评论") || (b.contains("评论") && b.contains("动态"))) {
            return "动态评论";
        }
        if (b.contains("动态")) {
            return "动态审核";
        }
        if (b.contains("真人认证") || b.contains("实人认证") || (b.contains("实人") && b.contains("认证"))) {
            return "真人认证";
        }
        if (b.contains("实名认证") || (b.contains("实名") && b.contains("认证"))) {
            return "实名认证";
        }
        // The broad rules further down, such as "资料" and "签名", apply only when nothing earlier
        // matched. For example, "头像与签名" gets "头像审核".
        if (b.contains("头像")) {
            return "头像审核";
        }
        if (b.contains("搭讪设置") || b.contains("搭讪语")) {
            return "搭讪设置";
        }
        if (b.contains("视频封面")
            || (b.contains("视频") && b.contains("封面"))) {
            return "视频封面";
        }
        if (b.contains("相册") || b.contains("照片")) {
            return "相册审核";
        }
        if (b.contains("举报")) {
            return "举报反馈";
        }
        if (b.contains("自我介绍")) {
            return "自我介绍";
        }
        if (b.contains("个人资料") || b.contains("昵称") || b.contains("资料")) {
            return "个人资料";
        }
        if (b.contains("语音签名") || b.contains("签名")) {
            return "语音签名";
        }
        return null;
    }
}
