/*
 * Holds string constants: keys under which the current user's profile values are saved in shared
 * preferences, and type strings that label message categories. Changing a key's value means data
 * saved under the old value is no longer found under the new one.
 */
package com.tencent.qcloud.tuicore.component.custom.constants;

/**
 * 自定义常量，主要是SP中存储的数据名称TAG
 */
public class TIMConstants {


    /**
     * SPTag保存数据
     */
    public final static String SELF_INFO_SP_TAG = "CUSTOM_SELF_INFO";
    /**
     *  自己的token
     */
    public final static String SELF_INFO_TOKEN = "CUSTOM_SELF_TOKEN";
    /**
     *  自己的userId
     */
    public final static String SELF_INFO_USER_ID = "CUSTOM_SELF_USER_ID";
    /**
     *  自己的sex
     */
    public final static String SELF_INFO_SEX = "CUSTOM_SELF_SEX";
    /**
     *  自己的服务器地址
     */
    public final static String SELF_INFO_CONFIG_URL = "CUSTOM_SELF_BASE_URL";
    /**
     *  自己的是否为vip会员
     */
    public final static String SELF_INFO_IS_VIP = "CUSTOM_SELF_IS_VIP";

    /**
     * Unlike the other profile keys, this value has no CUSTOM_ prefix, so readers must use exactly
     * this string.
     */
    public final static String SELF_USER_AVATAR = "SELF_USER_AVATAR";

    /**
     * 顶部通知栏
     */
    public final static String MSG_TYPE_TOP_LINE = "topLine";
    /**
     * 系统的消息
     */
    public final static String MSG_TYPE_SYSTEM_MSG = "system";
    /**
     * 最近对话的消息
     */
    public final static String MSG_TYPE_RECENT_CHAT_MSG = "recentchat";
    /**
     * 看过我的消息
     */
    public final static String MSG_TYPE_LOOK_ME_MSG = "look";
    /**
     * 动态的消息
     */
    public final static String MSG_TYPE_DYNAMIC_MSG = "dynamic";
    /**
     * An opaque value; treat it as an exact literal like the other type strings.
     */
    public final static String MSG_TYEP_KEFU_MSG = "ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW";
    /**
     * 在线的消息
     */
    public final static String MSG_TYPE_ONLINE_NOTIFY = "onlinenotify";
    /**
     * 群聊打招呼
     */
    public final static String MSG_TYPE_GROUP_GREETING = "groupgreeting";
    //通话信息
    public final static String MSG_TYPE_SIGNALING_MSG = "signalling";


}
