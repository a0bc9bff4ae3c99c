package com.torletor.lib_common.bean

/**
 * Every field defaults to empty or zero, so a report builds incrementally.
 */
data class ReportInfoBean(
    var reportType:Int = 0 ,      //举报类别
    var beUid:String = "",       //举报用户id
    var targetId:String = "",    //举报目标 ID
    var reason:String = "",      //举报原因
    var des:String = "",         //举报描述
    var imgList:List<String> = ArrayList() //凭证
)
