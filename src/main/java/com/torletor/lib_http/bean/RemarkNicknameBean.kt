/*
 * Holds a reply with a status code, a message, and untyped data that must always be passed.
 */
package com.torletor.lib_http.bean

data class RemarkNicknameBean(
    val code:Int = 0,
    val msg:String="",        //提示信息
    val data: Any?
)
