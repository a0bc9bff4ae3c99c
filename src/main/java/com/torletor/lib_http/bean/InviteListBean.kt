/*
 * Plain data holders for an invite list: paging details, two Int counters and a mutable list of
 * entries, with defaults so every class builds with no arguments.
 */
package com.torletor.lib_http.bean

data class InviteListBean(
    var page : InviteInfoBean = InviteInfoBean(),
    var manNum : Int = 0,
    var femaleNum:Int=0,
    var list : MutableList<InviteInfoBean.InviteInfoListBean> = mutableListOf()
){
    /**
     * Paging details; its own list holds the same entry type as the outer list, and nothing here
     * links the two.
     */
    data class InviteInfoBean(
        var pageNum:Int=0,
        var pageSize:Int=0,
        var size:Int=0,
        var startRow:Int=0,
        var endRow:Int=0,
        var pages:Int=0,
        var prePage:Int=0,
        var nextPage:Int=0,
        var isFirstPage:Boolean=false,
        var isLastPage:Boolean=false,
        var hasPreviousPage:Boolean=false,
        var hasNextPage:Boolean=false,
        var navigatePages:Int=0,
        var navigatepageNums:MutableList<Int> = mutableListOf<Int>(),
        var navigateFirstPage:Int=0,
        var navigateLastPage:Int=0,
        var total:Int=0,
        var list:MutableList<InviteInfoListBean> = mutableListOf<InviteInfoListBean>(),
        var firstPage:Int=0,
        var lastPage:Int=0,

    ){
        /**
         * One invited user; sex is a bare Int with no mapping defined.
         */
        data class InviteInfoListBean(
            var avatar:String="",
            var userName:String="",
            var userNumber:String="",
            var uid:String="",
            var createTime:String="",
            var sex:Int=0
        )
    }

}
