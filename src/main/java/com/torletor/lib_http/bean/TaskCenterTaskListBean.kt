/*
 * Holds task-center data: user profile, a sign-in object, new-user and daily task lists, day and
 * week activity counts, and reward boxes per period. Every field has a default, so missing values
 * stay empty or zero.
 */
package com.torletor.lib_http.bean

data class TaskCenterTaskListBean(
    val avatar:String = "",
    val userName:String = "",
    val sex:String = "",
    val signObj:SignPopBean = SignPopBean(),
    val newPeopleList:ArrayList<TaskPopBean> = arrayListOf(),
    val dailyList:ArrayList<TaskPopBean> = arrayListOf(),
    val dayActiveCount: Int = 0,
    val weekActiveCount: Int = 0,
    val dayActive: ArrayList<BoxBean> = arrayListOf(),
    val weekActive: ArrayList<BoxBean> = arrayListOf()
) {
    /**
     * Of all the task fields, only text is var and can be changed after construction.
     */
    data class TaskPopBean(
        val taskId:String = "",
        val taskName:String = "",
        val taskCode:String = "",
        val type:Int = 0,
        val amount:Int = 0,
        val activeCount:Int = 0,
        val status:Int = 0,
        var text: String = "",
    )

    data class BoxBean(
        val activeId:String = "", //活跃度id
        val activeValue:Int = 0,
        val status:Int = 0,
        val icon: String = "", //icon地址
    )
}
