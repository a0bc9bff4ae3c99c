package com.torletor.lib_http.bean

//邀请收入
data class InviteIncomeV2Bean(
    var today: Int = 0, //今日收益
    var yesterday:Int = 0, //昨日收益
    var total: Int = 0, //累计收益
    var list: List<IncomeBean> = arrayListOf() //收入列表数据
) {
    /**
     * Distinct from InviteIncomeBean.IncomeBean: adds userNumber and uid, lacks accountType;
     * qualify the name when both are used.
     */
    data class IncomeBean(
        var avatar: String = "", //头像
        var userName: String = "", //昵称
        var userNumber: String = "", //用户ID number
        var uid: String = "", //用户id
        var rewardType: Int = 0,//奖励类型
        var amount: Int = 0 //金额
    )
}
