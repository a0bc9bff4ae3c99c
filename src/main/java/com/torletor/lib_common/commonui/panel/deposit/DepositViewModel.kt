/*
 * Drives the withdrawal panel's two requests through the wallet repository: saving an Alipay payee
 * account and submitting a withdrawal. Both share one inFlight flag, so while either request runs,
 * a further call to either method returns without doing anything. Each request first posts false
 * to its result LiveData and shows loading. It posts true only when the repository returns
 * non-null, and its finally block clears loading and the flag.
 */
package com.torletor.lib_common.commonui.panel.deposit

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.WithdrawConfigBean
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import unnamed.WalletRepository

/**
 * 充值页面 ViewModel
 *
 */
class DepositViewModel : BaseViewModel() {

    val repository = WalletRepository()

    /** 防止用户连续点击导致重复提交的互斥锁 */
    private val inFlight = AtomicBoolean(false)

    /** 提交提现申请的结果 */
    val commitSuccess = MutableLiveData<Boolean>()

    /** 保存收款账号的结果 */
    val accountSaveSuccess = MutableLiveData<Boolean>()

    /**
     * 保存收款账号（支付宝）
     * @param payeeAccount   收款人支付宝账号
     */
    fun saveAlipayAccount(payeeAccount: String) {
        // If another request is still running, this returns silently and posts no result.
        if (!inFlight.compareAndSet(false, true)) return
        // Posting false first keeps an earlier true from being read as the outcome of this
        // attempt.
        accountSaveSuccess.postValue(false)
        getScope().launch {
            showLoading()
            try {
                val data = repository.saveWithdrawAlipayAccount(payeeAccount)
                if (data != null) {
                    accountSaveSuccess.postValue(true)
                }
            } finally {
                closeLoading()
                // Releasing the flag in finally frees it even when the repository call throws.
                inFlight.set(false)
            }
        }
    }

    /**
     * 提交提现申请
     *
     * 请求参数：
     * - configId:    String   提现配置 ID
     * - aliAccount:  Object   支付宝账号信息
     * - payType:     Int      支付方式（此处传 2）
     *
     * @param configId     提现配置 ID
     * @param aliAccount   支付宝账号信息
     */
    fun withdrawApply(
        configId: String,
        aliAccount: WithdrawConfigBean.AliAccount
    ) {
        submitWithdrawApply(configId, aliAccount, 2)
    }

    /**
     * 提交提现申请
     * @param payType 支付方式
     */
    fun submitWithdrawApply(
        configId: String,
        aliAccount: WithdrawConfigBean.AliAccount,
        payType: Int
    ) {
        // This is the same guard as saveAlipayAccount, so a pending account save also blocks a
        // withdrawal.
        if (!inFlight.compareAndSet(false, true)) return
        val bodyMap = HashMap<String, Any?>()
        bodyMap["configId"] = configId
        bodyMap["aliAccount"] = aliAccount
        bodyMap["payType"] = payType
        commitSuccess.postValue(false)
        getScope().launch {
            showLoading()
            try {
                val data = repository.withdrawApply(bodyMap)
                if (data != null) {
                    commitSuccess.postValue(true)
                }
            } finally {
                closeLoading()
                inFlight.set(false)
            }
        }
    }

    /**
     * 重置所有结果标志
     */
    fun resetResults() {
        // This sets value instead of calling postValue, so it must run on the main thread. A post
        // still pending from a request can arrive after this reset and overwrite it.
        commitSuccess.value = false
        accountSaveSuccess.value = false
    }
}
