/*
 * Data class carrying a user's login result: numeric id, token, profile fields and several status
 * flags. Every property defaults to zero or an empty string. It implements Serializable, so
 * instances can go through Java serialization as long as every field type is serializable, which
 * holds for these Long, Int and String values.
 */
package com.torletor.lib_http.bean

import java.io.Serializable

/**
 * Flag-like fields such as isNewUser and improveInformation are plain Int, and age is a String, so
 * callers compare stored values rather than booleans or numbers.
 */
data class UserLoginResBean(
    val id: Long = 0,//用户id
    val userNumber: String = "",// 用户号
    val mobile: String = "",//用户手机号
    val userToken: String = "",//用户token
    val userName: String = "",//用户昵称
    val avatar: String = "",//用户头像
    val openid: String = "",
    val unionId: String = "",
    val sex: Int = 0,//性别
    val city: String = "",//城市
    val improveInformation: Int = 0,//是否完善个人信息
    val userSig: String = "",
    val userType: String = "",//用户类型
    val desc: String = "",//个性签名
    val birthday: String = "",//生日
    val age: String = "",
    val province: String = "",
    val isNewUser: Int = 0,
    val isJustCreated: Int = 0,
    val accountRecoveryHintType: Int = 0,
    val accountRecoveryMaskedMobile: String = "",
):Serializable
