package com.torletor.lib_http.bean

//邀请收入
data class InviteIncomeBean(
    var today: Int = 0, //今日收益
    var totalIncome: Int = 0, //累计收益
    var incomeList: List<IncomeBean> = arrayListOf() //收入列表数据
) {
    /**
     * Distinct from InviteIncomeV2Bean.IncomeBean despite the shared name; only this one has
     * accountType.
     */
    data class IncomeBean(
        var avatar: String = "", //头像
        var userName: String = "", //昵称
        var rewardType: Int = 0,//奖励类型
        var amount: Int = 0, //收入
        var accountType: Int = 0 // 货币类型
    )
}
