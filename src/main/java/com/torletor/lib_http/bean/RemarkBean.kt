package com.torletor.lib_http.bean

/**
 * Every field has a default, so an instance can be built with no arguments. childSize is stored
 * apart from childList, and nothing here keeps them equal.
 */
data class RemarkBean(
    var uid:String = "",//用户id
    var userName:String="",            //用户名称
    var avatar:String="",            //头像
    var commentId:String="",            //评论编号
    var content:String="",            //评论内容
    var childSize:Int = 0,                //子评论量
    var author:Int =0 ,                 //是否是作者
    var createTime:String="",            //创建时间
    var createTimestamp:Long = 0,        //创建时间戳
    var age:Int = 0,                    //年龄
    var sex:Int =0,                     //性别
    var childList: List<RemarkChildBean> = emptyList()
){
    /**
     * Entry held in childList. It has no age, sex or childSize fields.
     */
    data class RemarkChildBean(
        var uid:String = "",//用户id
        var avatar:String="",            //头像
        var userName:String="",            //用户名称
        var commentId:String="",            //评论编号
        var createTime:String="",            //创建时间
        var createTimestamp:Long = 0,        //创建时间戳
        var content:String="",            //评论内容
        var author:Int =0 ,                //是否是作者
        var replyId:String= "",            //回复id
        var replyAvatar:String="",            //回复头像
        var replyNickName:String="",           //回复昵称
    )
}
