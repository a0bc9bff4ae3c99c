/*
 * Loads gift lists from GiftRepository, and loadGiftList picks the source by type: 0 gives the
 * scene-based list, 1 the backpack and 2 the member list. Each loader unpacks a pair of data and
 * status. It passes the list to onSuccess when statusCode is 200 and passes the description to
 * onFailed otherwise.
 */
package com.torletor.module_main.viewmodule

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.ICallBack
import com.torletor.lib_http.bean.GiftInfoListBean
import kotlinx.coroutines.launch
import unnamed.GiftRepository

class GiftPageViewModel : BaseViewModel() {

    private val repository = GiftRepository()

    //获取背包礼物列表
    private fun getGiftListBg(back: ICallBack<MutableList<GiftInfoListBean>>) {
        scope.launch {
            // Backpack gifts are read from knapsackList rather than giftList, and may still be
            // null on status 200 if the data part is null.
            val result = repository.packageGiftList()
            val res = result.first
            val error = result.second
            if (error.statusCode == 200) {
                back.onSuccess(res?.knapsackList)
            }else{
                back.onFailed(error.description)
            }
        }
    }

    fun loadGiftList(type:Int,scene:Int,back: ICallBack<MutableList<GiftInfoListBean>>){
        // Any type other than 0, 1 or 2 matches no branch, so no request starts and the callback
        // never fires.
        when (type) {
            0 -> {

                getGiftListRm(scene,back)
            }
            1 -> {

                getGiftListBg(back)
            }
            2 -> {

                getGiftListMember(back)
            }
        }
    }

    /**
     * 获取成员礼物列表
     */
    fun getGiftListMember(back: ICallBack<MutableList<GiftInfoListBean>>) {
        scope.launch {
            val paramsMap = HashMap<String, Any>().apply {
                // With scene fixed at 2, this matches calling getGiftListRm(2, back).
                put("scene", 2)
            }
            val result  = repository.giftList(paramsMap)
            val res = result.first
            val error = result.second
            if (error.statusCode == 200) {
                back.onSuccess(res?.giftList)
            }else{
                back.onFailed(error.description)
            }
        }
    }

    fun getGiftListRm(scene:Int, back: ICallBack<MutableList<GiftInfoListBean>>) {
        scope.launch {
            val paramsMap = HashMap<String, Any>().apply {
                put("scene", scene)
            }
            val result  = repository.giftList(paramsMap)
            val res = result.first
            val error = result.second
            if (error.statusCode == 200) {
                back.onSuccess(res?.giftList)
            }else{
                back.onFailed(error.description)
            }
        }
    }
}
