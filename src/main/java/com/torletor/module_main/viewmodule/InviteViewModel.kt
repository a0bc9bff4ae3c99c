/*
 * Loads invite data through one repository, each call inside a coroutine launched on the inherited
 * scope. Results go either to LiveData fields through postValue or to a callback the caller
 * supplies. Most null results are dropped without notice, so observers keep their last value. Rule
 * and specification failures show a toast instead, and export checks a status code.
 */
package com.torletor.module_main.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.InviteIncomeV2Bean
import com.torletor.lib_http.bean.InviteInfoBean
import com.torletor.lib_http.bean.InviteListBean
import com.torletor.lib_http.bean.InviteRuleBean
import com.torletor.lib_http.bean.InviteSpecificationBean
import com.torletor.lib_http.bean.ReceiveRedPackBean
import kotlinx.coroutines.launch
import unnamed.MainRepository

class InviteViewModel : BaseViewModel() {

    /**
     * One repository instance per view model, shared by every method below.
     */
    private val repository = MainRepository()

    /**
     * 邀请信息
     */
    val inviteInfo = MutableLiveData<InviteInfoBean>()

    /**
     * 是否显示红包状态
     */
    val inviteShowRPG = MutableLiveData<Boolean>()

    /**
     * Receives only page 1 of inviteList, while inviteMoreListInfo receives every later page, so
     * observers can tell a fresh list from an extra page.
     */
    val inviteListInfo = MutableLiveData<InviteListBean>()

    val inviteMoreListInfo = MutableLiveData<InviteListBean>()

    val inviteIncomeInfo = MutableLiveData<InviteIncomeV2Bean>()

    val inviteRulesList = MutableLiveData<List<InviteRuleBean>?>()

    val inviteSpecificationsList = MutableLiveData<List<InviteSpecificationBean>?>()

    /**
     * 邀请规则
     */
    fun getInviteRules() {
        scope.launch {
            val repo = repository.inviteRules()
            // A null result counts as failure: a toast is shown and nothing is posted, so
            // observers of inviteRulesList are not notified.
            if (repo == null) {
                "获取参与规则失败".showToast()
                return@launch
            }
            inviteRulesList.postValue(repo)
        }
    }

    /**
     * 邀请规范
     */
    fun getInviteSpecifications() {
        scope.launch {
            val repo = repository.inviteSpecifications()
            if (repo == null) {
                "获取邀请规范失败".showToast()
                return@launch
            }
            inviteSpecificationsList.postValue(repo)
        }
    }

    /**
     * 收益导出
     */
    fun incomeExport(beginDate: String, endDate: String, callBack: CommonResCallback<String?>) {
        scope.launch {
            val pm = HashMap<String, String>()
            pm["beginDate"] = beginDate
            pm["endDate"] = endDate
            // The repository returns a pair of an optional bean and an error object, and only the
            // error's status code decides success.
            val repo = repository.exportIncome(pm)
            val bean = repo.first
            val err = repo.second
            // With status 200 the callback still runs when the bean is null, passing a null url.
            // With any other status only the description is toasted and the callback is never
            // called.
            if (err.statusCode == 200) {
                callBack.onCommonCb(bean?.url)
            } else {
                err.description.showToast()
            }
        }
    }

    /**
     * 邀请码绑定
     */
    fun inviteBind(inviteCode: String, callBack: CommonDefCallback) {
        scope.launch {
            val pm = HashMap<String, Any>()
            pm["inviteCode"] = inviteCode
            // The map holding the invite code is sent through bindPhoneNumber. When the result is
            // null the callback is skipped, so the caller gets no signal.
            val repo = repository.bindPhoneNumber(pm)
            if (repo != null) {
                callBack.onCommonRes()
            }
        }
    }

    /**
     * 邀请好友
     */
    fun inviteFriend() {
        scope.launch {
            val res = repository.inviteFriend()
            res?.let {
                // Only the showRedPacket flag from the response is published; the rest of the
                // result is discarded.
                inviteShowRPG.postValue(it.showRedPacket)
            }
        }
    }

    fun inviteIncomeV2(beginDate: String, endDate: String) {
        scope.launch {
            val pm = HashMap<String, String>()
            pm["beginDate"] = beginDate
            pm["endDate"] = endDate
            val res = repository.inviteIncomeV2(pm)
            res?.let { inviteIncomeInfo.postValue(it) }
        }
    }

    /**
     * 获取邀请信息
     */
    fun inviteInfo() {
        scope.launch {
            val res = repository.inviteInfo()
            res?.let {
                // Surrounding whitespace is trimmed from the link before it is published.
                it.url = it.url.trim()
                inviteInfo.postValue(it)
            }
        }
    }

    /**
     * 邀请好友列表
     * @param pageNum 页码
     */
    fun inviteList(pageNum: Int) {
        // The request map is built before launch and captured by the coroutine. Page size is fixed
        // at 20, so pageNum 3 asks for items 41 to 60 and posts to inviteMoreListInfo.
        val pm = HashMap<String, Any>()
        pm["pageNum"] = pageNum
        pm["pageSize"] = 20
        scope.launch {
            val res = repository.inviteList(pm)
            res?.let {
                // 第一页
                if (pageNum == 1) {
                    inviteListInfo.postValue(it)
                } else {
                    // 查看更多
                    inviteMoreListInfo.postValue(it)
                }
            }
        }
    }

    /**
     * 领取红包
     */
    fun inviteReceiveRedPk(callBack: CommonResCallback<ReceiveRedPackBean>) {
        scope.launch {
            val res = repository.receiveRedPack()
            res?.let { callBack.onCommonCb(it) }
        }
    }

    /**
     * 搜索用户
     */
    fun inviteUserSearch(userNumber: String, callBack: CommonResCallback<InviteListBean>) {
        val pm = HashMap<String, Any>()
        pm["userNumber"] = userNumber
        scope.launch {
            // A search sends only userNumber, with no page fields, and a null result leaves the
            // callback uncalled.
            val res = repository.inviteRecords((pm))
            res?.let { callBack.onCommonCb(it) }
        }
    }


}
