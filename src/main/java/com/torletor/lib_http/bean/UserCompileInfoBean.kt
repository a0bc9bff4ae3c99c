package com.torletor.lib_http.bean

/**
 * Every field has a default, so a no-argument call yields empty strings, zeros, and null for the
 * six tag and favorite fields. The fields from voice through sex are val, so they change only
 * through copy().
 */
data class UserCompileInfoBean(
    var id:Long=0L,
    var userName:String = "", //用户名
    var avatar:String = "", //头像
    var birthday:String = "", //生日
    var height:String = "", //身高
    var weight:String = "", //体重
    var address:String = "", //地址
    var signature:String = "", //个性签名
    var emotion:String = "", //感情状态
    var marriagePlan:String = "", //婚姻计划
    var livingSituation:String = "", //同居情况
    var friendPurpose:String = "", //结友目的
    var acceptDate:String = "", //接受约会
    var premaritalCohabitation:String = "", //婚前同居
    var carStatus:String = "", //车产情况
    var houseStatus:String = "", //房产情况
    var job:String = "", //职业
    var qualification:String = "", //学历情况
    var annualIncome:String = "", //年收入
    var personalityTags:String? = null, //性格标签
    var favoriteSports:String? = null, //喜欢运动
    var favoriteMusic:String? = null, //喜欢音乐
    var favoriteFood:String? = null, //喜欢美食
    var favoriteMovies:String? = null, //喜欢电影
    var travelFootprints:String? = null, //旅行足迹

    val voice:String = "", //声音
    val voiceLength:String = "", //音频长度
    val audioRedPacket:Int= 0, //语音红包
    val albumRedPacket:Int= 0, //相册红包
    val dataRedPacket:Int= 0, //资料红包
    val videoState:Int= 0, //视频状态
    val videoUrl:String = "", //视频地址
    val realType:Int= 0, //认证类型
    val sex:Int= 0, //性别
)
