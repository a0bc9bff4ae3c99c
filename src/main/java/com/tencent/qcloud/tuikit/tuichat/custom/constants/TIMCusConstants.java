/*
 * Holds the shared keys used to tag and sort custom chat messages: string business IDs, integer
 * message types, system jump targets, IM_CODE error values and chat jump targets. Only constants
 * are declared here, with no logic or state, so readers compare an incoming value against them.
 * Several groups reuse the same small integers, so a value only has meaning together with the
 * group it is checked against.
 */
package com.tencent.qcloud.tuikit.tuichat.custom.constants;

public class TIMCusConstants {
    /**
     * Business IDs are matched as exact strings, so any spelling or case difference falls outside
     * these four keys.
     */
    public static final String CUSTOM_MSG_BUSINESS_ID_DYNAMIC = "dynamic_msg";//动态
    public static final String CUSTOM_MSG_BUSINESS_ID_SYSTEM = "system_msg";//系统消息
    public static final String CUSTOM_MSG_BUSINESS_ID_FUN_QUESTION = "fun_qa";//趣问答
    public static final String CUSTOM_MSG_BUSINESS_ID_TEST = "text_link";

    /**
     * -99 lies outside every numbered range in this class, so it never equals a defined type.
     */
    public static final int CUSTOM_MSG_TYPE_UNKNOWN = -99;
    //通用消息【数据约定】
    public static final int CUSTOM_MSG_TYPE_TT = 1;//(timCall  timCircleFun=趣问答 )
    public static final int CUSTOM_MSG_TYPE_GIFT = 2;// 礼物
    public static final int CUSTOM_MSG_TYPE_AUDIT_SR = 3;//更换性别(CustomSextReset)
    public static final int CUSTOM_MSG_TYPE_AUDIT_NICK = 4;//更换昵称(CustomSextReset)
    public static final int CUSTOM_MSG_TYPE_AUDIT_HEAD = 5;//更换头像(CustomSextReset)
    public static final int CUSTOM_MSG_TYPE_AUDIT_SIGN = 6;//签名更新
    public static final int CUSTOM_MSG_TYPE_AUDIT_DS = 7;//ds 审核不通过
    public static final int CUSTOM_MSG_TYPE_AUDIT_PHOTO = 8;
    public static final int CUSTOM_MSG_TYPE_AUDIT_READ_NAME = 9;//更改姓名审核不通过
    public static final int CUSTOM_MSG_TYPE_DYNAMIC_CHECK = 10;//动态审核不通过
    public static final int CUSTOM_MSG_TYPE_WELCOME_MSG = 11;//欢迎
    public static final int CUSTOM_MSG_TYPE_WARNING = 12;// 注意！可能会被骗……
    public static final int CUSTOM_MSG_TYPE_LOOK_AVA = 13;//对方通话申请查看你的私密项
    public static final int CUSTOM_MSG_TYPE_FRIEND_ONLINE = 14;//好友上线啦！
    public static final int CUSTOM_MSG_TYPE_MATCHING_RECEIVE = 15;//新需求请及时查收~
    public static final int CUSTOM_MSG_TYPE_MATCHING_ACCEPT = 16;//验证结果通知
    public static final int CUSTOM_MSG_TYPE_SYS_WARNING = 17;//通知
    public static final int CUSTOM_MSG_TYPE_SYS_TO_CHAT = 18;//跳转对话
    public static final int CUSTOM_MSG_TYPE_SYS_KF_HINT = 19;//客服通知
    public static final int CUSTOM_MSG_TYPE_SYS_DEF_WEB = 20;

    //系统消息类型
    public static final int CUSTOM_MSG_SYS_JUMP_1 = 1;//无跳转
    public static final int CUSTOM_MSG_SYS_JUMP_2 = 2;//登录页面
    public static final int CUSTOM_MSG_SYS_JUMP_3 = 3;//竞价加价充值
    public static final int CUSTOM_MSG_SYS_JUMP_4 = 4;//充值页面
    public static final int CUSTOM_MSG_SYS_JUMP_5 = 5;//开通vip 充值金币 页面
    public static final int CUSTOM_MSG_SYS_JUMP_6 = 6;//跳转
    public static final int CUSTOM_MSG_SYS_JUMP_7 = 7;//打开广告

    //timRemind  系统消息错误类型 IM_CODE
    public static final int CUSTOM_MSG_IM_CODE_NOT_REAL_PERSON = 120001;//未认证
    public static final int CUSTOM_MSG_IM_CODE_NOT_BLACK_USER = 120002;//接收方不是接手方黑名单
    public static final int CUSTOM_MSG_IM_CODE_NOT_CANT_CHAT = 120003; //被关进小黑屋了
    public static final int CUSTOM_MSG_IM_CODE_NOT_CANCEL_USER = 120004;//对方已注销
    public static final int CUSTOM_MSG_IM_CODE_NOT_ACCOUNT_LOW = 120005;//对方金币账户低
    public static final int CUSTOM_MSG_IM_CODE_NOT_ACCOUNT_VIP_LOW = 120006;//对方vip 账户低
    public static final int CUSTOM_MSG_IM_CODE_NOT_CHAT_AFTER = 120007;//第一句结束后不能聊天
    public static final int CUSTOM_MSG_IM_CODE_NOT_IMG_ERR = 120008;//视频封面没上传完
    public static final int CUSTOM_MSG_IM_CODE_ADD_BLACK = 120009;//对方已将你拉黑
    public static final int CUSTOM_MSG_IM_CODE_UN_SEND = 120010;//你给对方发送xxxx失败


    /**
     * These chat jump values again use 1 to 7, the same integers as the system jump group, so the
     * two sets must never be compared against each other.
     */
    public static final int CUSTOM_MSG_CHAT_JUMP_1 = 1;//近期消息 （点击头像）
    public static final int CUSTOM_MSG_CHAT_JUMP_2 = 2;//近期消息 （点击内容）
    public static final int CUSTOM_MSG_CHAT_JUMP_3 = 3;//智能推荐 （点击头像）
    public static final int CUSTOM_MSG_CHAT_JUMP_4 = 4;// （点击头像 aiName）
    public static final int CUSTOM_MSG_CHAT_JUMP_5 = 5;// （点击头像 botName）
    public static final int CUSTOM_MSG_CHAT_JUMP_6 = 6;// （点击头像 robots）
    public static final int CUSTOM_MSG_CHAT_JUMP_7 = 7;// （点击头像 trending message）


    /**
     * The 2xx types are not declared in numeric order: 201 to 215 are each used exactly once, with
     * 204, 206 and 207 declared further down, so check the whole block before picking a new
     * number.
     */
    public static final int CUSTOM_MSG_TYPE_CHARGE_VIP = 201;
    public static final int CUSTOM_MSG_TYPE_IMPOST = 202;
    public static final int CUSTOM_MSG_TYPE_UN_IMPOST = 203;
    public static final int CUSTOM_MSG_TYPE_REMIND = 205;

    public static final int CUSTOM_MSG_RTC_WARN_MSG = 208;
    public static final int CUSTOM_MSG_RTC_WARN_MSG_2 = 209;
    public static final int CUSTOM_MSG_RTC_EVALUATE = 210;
    public static final int CUSTOM_MSG_IM_HINT = 211;//文字默认样式提示 可点击
    public static final int CUSTOM_MSG_IM_SM = 212;//短信充值

    public static final int CUSTOM_MSG_TYPE_TIPS = 206;//角标提示、消息上方提示

    public static final int CUSTOM_MSG_ERR_IMG = 207;//投稿非法图片

    public static final int CUSTOM_MSG_TYPE_AV_HINT = 204;//语音聊天横向中间的小条件消息

    /**
     * 213 to 215 continue the 2xx sequence after 212, which leaves 216 as the next free value in
     * this block.
     */
    public static final int CUSTOM_MSG_TYPE_CALL_UNLOCKED_TIP = 213;
    public static final int CUSTOM_MSG_TYPE_CALL_UNLOCKED_CARD = 214;
    public static final int CUSTOM_MSG_MISSED_CALL_RESCUE = 215;//消息挽留样式


}
