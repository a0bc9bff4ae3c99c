package com.torletor.lib_http.bean

import com.google.gson.annotations.SerializedName

/**
 * 聊天对方用户信息
 *
 * @property uid  用户ID
 * @property userNumber  用户号
 * @property userName  用户昵称
 * @property avatar  用户头像
 * @property localAvatar  用户本地头像
 * @property signature  个性签名
 * @property albums  相册
 * @property isFriend   0-未添加好友；1-已添加好友
 * @property degree  与对方第几度人脉
 * @property degreeValue  与对方的人脉度数值
 * @property age  年龄
 * @property sex  性别
 * @property height  身高
 * @property job  职业
 * @property realType  年龄认证状态 0：未认证，1：已认证
 * @property attention  是否已关注对方 1：已关注 0否
 * @property activeList  动态图
 * @property hasCard    名片入口角标
 * @property videoUrl   视频地址
 * @property chatPrice  打招呼价格
 * @property vip  是否为vip 0不是 1是
 * @property canSetNotes  是否能设置备注名：1-可设置
 * @property notes  备注名（可能为空）
 * @property hide  0是显示，1是隐藏
 * @property peerSvipActive 对方当前是否为 SVIP 会员：1-是 0-否
 * @property selfSvipDailyNoticeText 当前用户每日 SVIP 提示文案
 * @property selfSvipDailyNoticeDay 当前用户提示 day 标识
 * @property fateScore 缘分值，可能为 null
 * @property friendInfo 额外好友资料
 * @property chatPageNoticeText 聊天页提示文案
 * @property chatCardBenefitLabel 打招呼能力文案
 * @property chatCardBenefitText 会员行动卡说明
 */
data class ChatHeadBean(
    val uid: String = "",
    val userNumber: String = "",
    val userName: String,
    val avatar: String,
    val localAvatar: String,
    /** 个性签名；接口字段不固定，兼容 declaration/introduce/selfIntro 等 */
    @SerializedName(
        value = "signature",
        alternate = ["declaration", "friendDeclaration", "introduce", "selfIntroduce", "selfIntro", "userDesc", "desc"]
    )
    val signature: String,
    val albums: String,
    val isFriend: Int,
    val degree: Int,
    val degreeValue: Double,
    val age: String = "",
    val sex: Int = -1,
    val height: String = "",
    val job: String = "",
    val realType: Int =0,
    val attention: Int =0,
    val activeList: List<ActInfoBean> =listOf(),
    val hasCard: Int =0,
    val videoUrl: String="",
    val chatPrice: Int = 0,
    @SerializedName(value = "vip", alternate = ["vipStatus", "isVip"])
    val vip: Int = 0,
    val canSetNotes: Int = 0,
    val notes: String="",
    var hide: Int = 0,
    val cleanupConversation: Int = 0,
    val peerSvipActive: Int = 0,
    val selfSvipDailyNoticeText: String = "",
    val selfSvipDailyNoticeDay: String = "",
    /** 缘分值，可能为 null */
    val fateScore: Int? = null,
    val friendInfo: ChatFriendInfoBean = ChatFriendInfoBean(),
    val chatPageNoticeText: String = "",
    val chatCardBenefitLabel: String = "",
    val chatCardBenefitText: String = "",
) {
    /**
     * Element type of activeList, one entry per 动态图 item, with an image address and a link
     * address. Because every field has a default, Kotlin gives this class a no-argument
     * constructor, and Gson builds it through that constructor, so an entry that leaves out img or
     * url keeps an empty string rather than null. An explicit JSON null is still written over the
     * default.
     */
    data class ActInfoBean(
        val img: String = "",
        val url: String = "",
    )

}
