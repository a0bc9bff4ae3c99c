/*
 * Backs the wallet and recharge screens: each load method launches a coroutine on the base class
 * scope, calls UserCenterRepository or GiftRepository, and posts non-null results to a LiveData
 * that the UI observes. Payment methods first check the recharge limit in UserSession and validate
 * their input. They build a parameter map, wrap the request in showLoading/closeLoading, and hand
 * the result to a callback on the main thread. Several loaders also write flags into UserSession
 * (lottery, special pack, week card), so other screens read state set here. Paged record loaders
 * send page 1 to one LiveData and later pages to separate "more" LiveData.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.ExchangeBean
import com.torletor.lib_http.bean.IncomeDashboardBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import com.torletor.lib_http.bean.RecordBean
import com.torletor.lib_http.bean.SpecialPackDetailBean
import com.torletor.lib_http.bean.SpecialPackReceiveBean
import com.torletor.lib_http.bean.SvipRechargeCardResBean
import com.torletor.lib_http.bean.VipDailyBenefitBean
import com.torletor.lib_http.bean.VipRechargeCardResBean
import com.torletor.lib_http.bean.WalletCardResBean
import com.torletor.lib_http.bean.WeekCardDetailBean
import com.torletor.lib_http.bean.WeekCardSignBean
import com.torletor.lib_http.bean.WithdrawConfigBean
import com.torletor.lib_http.bean.WithdrawFreezeRecordBean
import com.torletor.lib_http.bean.WithdrawRecordBean
import com.torletor.lib_http.bean.YieldsBean
import com.torletor.lib_http.bean.YieldsInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.GiftRepository
import unnamed.Logger2
import unnamed.UserCenterRepository
import unnamed.UserSession

/**
 * Holds one LiveData per screen section; most are only written when a request returns a non-null
 * result, so a failed reload leaves the previous value visible.
 */
class WalletViewModel : BaseViewModel() {
    /**
     * Internal rather than private, so other classes in the module can reach the same repository
     * instance.
     */
    internal val repository = UserCenterRepository()
    private val giftRepository = GiftRepository()
    val walletCardInfo: MutableLiveData<WalletCardResBean> = MutableLiveData()
    val accountInfo: MutableLiveData<AccountBalanceBean> = MutableLiveData()
    val rechargeLotteryInfo: MutableLiveData<RechargeLotteryInfoBean> = MutableLiveData()
    /**
     * Seeded with all-zero counts so observers get a value before loadPropCounts finishes.
     */
    val propCounts: MutableLiveData<PropCounts> = MutableLiveData(PropCounts())
    val yieldsInfo: MutableLiveData<YieldsInfoBean> = MutableLiveData()
    val recordInfo: MutableLiveData<YieldsBean> = MutableLiveData()
    val recordMoreList: MutableLiveData<List<YieldsBean.DataList>> = MutableLiveData()
    val recordMoreBean: MutableLiveData<YieldsBean> = MutableLiveData()
    /**
     * Carries the page number whose income request returned null, so the UI can end that page's
     * refresh or load-more state.
     */
    val recordIncomeFailed: MutableLiveData<Int> = MutableLiveData()
    val incomeDashboardInfo: MutableLiveData<IncomeDashboardBean> = MutableLiveData()
    val exchangeRecordInfo: MutableLiveData<ExchangeBean> = MutableLiveData()
    val exchangeMoreList: MutableLiveData<List<ExchangeBean.DataList>> = MutableLiveData()
    val withdrawRecordInfo: MutableLiveData<WithdrawRecordBean> = MutableLiveData()
    val withdrawMoreList: MutableLiveData<List<WithdrawRecordBean.DataList>> = MutableLiveData()
    val withdrawMoreBean: MutableLiveData<WithdrawRecordBean> = MutableLiveData()
    /**
     * Like recordIncomeFailed, this carries the page number of a withdraw record request that
     * returned null.
     */
    val withdrawRecordFailed: MutableLiveData<Int> = MutableLiveData()
    val withdrawFreezeRecordInfo: MutableLiveData<WithdrawFreezeRecordBean> = MutableLiveData()
    val withdrawFreezeMoreList: MutableLiveData<List<WithdrawFreezeRecordBean.DataList>> =
        MutableLiveData()
    val recordParamList: MutableLiveData<RecordBean> = MutableLiveData()
    val recordParamMoreList: MutableLiveData<List<RecordBean.DataList>> = MutableLiveData()
    val withConfigInfo: MutableLiveData<WithdrawConfigBean> = MutableLiveData()
    val vipConfList: MutableLiveData<VipRechargeCardResBean> = MutableLiveData()
    val vipDailyBenefitClaim: MutableLiveData<VipDailyBenefitBean> = MutableLiveData()
    val vipDailyBenefitRecords: MutableLiveData<List<VipDailyBenefitBean.Record>> = MutableLiveData()
    val svipConf: MutableLiveData<SvipRechargeCardResBean> = MutableLiveData()
    val weekCardDetail: MutableLiveData<WeekCardDetailBean> = MutableLiveData()
    val specialPackDetail: MutableLiveData<SpecialPackDetailBean> = MutableLiveData()
    val mineInfo: MutableLiveData<MineInfoResBean> = MutableLiveData()

    /**
     * Immutable snapshot of the three prop totals; a new instance is posted on each successful
     * load, so observers always get a complete set of counts.
     */
    data class PropCounts(
        val speedCouponCount: Int = 0,
        val videoCardCount: Int = 0,
        val chatCardCount: Int = 0
    ) {
        // Overridden so logs show the "WalletPropCounts" label instead of the default data class
        // name.
        override fun toString(): String {
            return "WalletPropCounts(speedCouponCount=$speedCouponCount, videoCardCount=$videoCardCount, chatCardCount=$chatCardCount)"
        }
    }

    /**
     * Sums backpack items into the three PropCounts totals; a non-200 status or a null body posts
     * nothing, so the previous counts stay.
     */
    fun loadPropCounts() {
        scope.launch {
            val (respBean, resEntity) = giftRepository.packageGiftList()
            if (resEntity.statusCode == 200 && respBean != null) {
                var speedCount = 0
                var videoCount = 0
                var chatCount = 0
                // Each item adds its giftNum to every category whose check it passes, so one name
                // matching two patterns counts twice. For example, an item with cardType 1,
                // giftNum 3 and a name matching the video pattern adds 3 to both videoCount and
                // chatCount.
                respBean.knapsackList.forEach { item ->
                    val name = item.cardName ?: item.giftName ?: ""
                    if (name.contains("速配券")) speedCount += item.giftNum
                    if (name.contains("视频卡") || name.contains("视频券")) videoCount += item.giftNum
                    // Card type 1 counts as a chat card regardless of its name
                    if (item.cardType == 1 || name.contains("聊天卡")) chatCount += item.giftNum
                }
                // postValue is used because the coroutine may not be on the main thread.
                propCounts.postValue(PropCounts(speedCount, videoCount, chatCount))
            }
        }
    }

    /**
     * A null result posts nothing, so mineInfo keeps its last value.
     */
    fun loadUserMineInfo() {
        scope.launch {
            val res = repository.getMineInfo()
            if (res != null) {
                mineInfo.postValue(res)
            }
        }
    }

    fun loadCoinRechargeConf() {
        scope.launch {
            showLoading()
            // The finally ensures closeLoading runs even if getWalletCard throws; the exception
            // still propagates out of the coroutine.
            try {
                val res = repository.getWalletCard()
                if (res != null) {
                    walletCardInfo.postValue(res)
                }
            } finally {
                closeLoading()
            }
        }
    }

    /**
     * Coin recharge reports through a plain lambda with a nullable result; the null paths (limit
     * reached, bad id, failed request) all call it with null, so the caller cannot tell them
     * apart.
     */
    fun toCoinRecharge(id: String, payType: Int, callBack: (PayResBean?) -> Unit) {
        if (UserSession.isRechargeLimitReached()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            callBack(null)
            return
        }
        // The id must parse as a positive Int after trimming, e.g. " 12 " becomes 12 and is
        // accepted, while "0", "-3" or "abc" fall through to the toast branch.
        val vipType = id.trim().toIntOrNull()
        if (vipType != null && vipType > 0) {
            val params = HashMap<String, Any>()
            params["id"] = vipType
            params["payType"] = payType
            scope.launch {
                showLoading()
                var payment: PayResBean? = null
                try {
                    val res = repository.payWithCoin(params)
                    if (res != null) {
                        // The pay type is stored in UserSession only when the request returned a
                        // payment.
                        UserSession.setRechargePayType(payType)
                    }
                    payment = res
                } finally {
                    // The callback is always answered, also when the request fails
                    closeLoading()
                    // Main.immediate runs the callback right away when the coroutine is already on
                    // the main thread, otherwise it dispatches there.
                    withContext(Dispatchers.Main.immediate) {
                        callBack(payment)
                    }
                }
            }
        } else {
            ToastUtils.showShort("请选择充值金额")
            callBack(null)
        }
    }

    fun loadAccountBalance() {
        scope.launch {
            val res = repository.userAccountBalance()
            if (res != null) {
                accountInfo.postValue(res)
            }
        }
    }

    /**
     * When the lottery is hidden, posting null lets observers clear the lottery view without a
     * network call.
     */
    fun loadRechargeLotteryInfo() {
        if (UserSession.isRechargeLotteryHidden()) {
            rechargeLotteryInfo.postValue(null)
            return
        }
        scope.launch {
            val res = repository.rechargeLotteryInfo()
            if (res != null) {
                // The active flag is only updated on a non-null response, so a failed request
                // keeps the previous flag.
                UserSession.setRechargeLotteryActive(res.active)
            }
            // Unlike the other loaders, this posts the result even when it is null, so a failed
            // request also clears the lottery view.
            rechargeLotteryInfo.postValue(res)
        }
    }

    fun loadCoinVipConf() {
        scope.launch {
            val res = repository.getVipRechargeCard()
            if (res != null) {
                vipConfList.postValue(res)
            }
        }
    }

    /**
     * Bank payment for a VIP tier; only a non-null payment reaches callBack, and the limit,
     * invalid id and failure paths give it no call.
     */
    fun toVipRecharge(
        id: String,
        payType: Int,
        vipCouponToken: String?,
        callBack: CommonResCallback<PayResBean>
    ) {
        // This check returns without invoking callBack; the toast is the only feedback.
        if (UserSession.isRechargeLimitReached()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        val vipType = id.trim().toIntOrNull()
        if (vipType != null && vipType > 0) {
            val params = HashMap<String, Any>()
            params["id"] = vipType
            params["payType"] = payType
            // The template mode comes from UserSession at call time, so it reflects whatever a
            // prior config load stored.
            params["vipTemplateMode"] = UserSession.vipTemplateMode()
            // The coupon token is sent only when it has visible characters; null, "" and "   " are
            // all left out of the map.
            if (!vipCouponToken.isNullOrBlank()) {
                params["vipCouponToken"] = vipCouponToken
            }
            scope.launch {
                showLoading()
                // try/finally as an expression: the value is the repository result, and
                // closeLoading runs before the null check whether the call returns or throws.
                val payment = try {
                    repository.payWithBank(params)
                } finally {
                    closeLoading()
                }
                if (payment != null) {
                    withContext(Dispatchers.Main.immediate) {
                        callBack.onCommonCb(payment)
                    }
                }
            }
        } else {
            ToastUtils.showShort("请选择充值档位")
        }
    }

    /**
     * Same flow as toVipRecharge, but it goes through payWithOrder and has no coupon token.
     */
    fun toSvipRecharge(id: String, payType: Int, callBack: CommonResCallback<PayResBean>) {
        if (UserSession.isRechargeLimitReached()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        val vipType = id.trim().toIntOrNull()
        if (vipType != null && vipType > 0) {
            val params = HashMap<String, Any>()
            params["id"] = vipType
            params["payType"] = payType
            params["vipTemplateMode"] = UserSession.vipTemplateMode()
            scope.launch {
                showLoading()
                val payment = try {
                    repository.payWithOrder(params)
                } finally {
                    closeLoading()
                }
                if (payment != null) {
                    withContext(Dispatchers.Main.immediate) {
                        callBack.onCommonCb(payment)
                    }
                }
            }
        } else {
            ToastUtils.showShort("请选择充值档位")
        }
    }

    fun loadSvipRechargeConf() {
        scope.launch {
            val res = repository.getSvipRechargeCard()
            if (res != null) {
                svipConf.postValue(res)
            }
        }
    }

    /**
     * Group-buy payment: unlike the tier payments, it does not validate tierCode. A null result
     * calls onError instead of staying silent.
     */
    fun groupBuyPay(
        tierCode: String,
        groupId: Long?,
        virtualJoin: Boolean,
        paymentMode: String,
        payType: Int,
        callBack: CommonResCallback<PayResBean>,
        onError: (() -> Unit)? = null
    ) {
        // Returning here calls neither callBack nor onError.
        if (UserSession.isRechargeLimitReached()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        val params = HashMap<String, Any>()
        params["tierCode"] = tierCode
        // groupId is omitted from the map when null rather than sent as a null value.
        if (groupId != null) {
            params["groupId"] = groupId
        }
        params["virtualJoin"] = virtualJoin
        params["paymentMode"] = paymentMode
        params["payType"] = payType
        scope.launch {
            showLoading()
            val result = try {
                repository.payWithRemaining(params)
            } finally {
                closeLoading()
            }
            // Both outcomes are delivered on the main thread. If payWithRemaining throws, neither
            // callback runs, because the exception leaves the coroutine before this block.
            withContext(Dispatchers.Main.immediate) {
                if (result != null) {
                    callBack.onCommonCb(result)
                } else {
                    onError?.invoke()
                }
            }
        }
    }

    /**
     * Decoration mall purchase, following the groupBuyPay pattern: a non-null result goes to
     * callBack, and a null result goes to onError.
     */
    fun decorationMallPay(
        productId: Long,
        receiverUid: Long?,
        payType: Int,
        callBack: CommonResCallback<PayResBean>,
        onError: (() -> Unit)? = null
    ) {
        if (UserSession.isRechargeLimitReached()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        val params = HashMap<String, Any>()
        params["productId"] = productId
        // receiverUid is included only when given, so a null value leaves the key out of the
        // request.
        if (receiverUid != null) {
            params["receiverUid"] = receiverUid
        }
        params["payType"] = payType
        scope.launch {
            showLoading()
            val result = try {
                repository.payWithDiamond(params)
            } finally {
                closeLoading()
            }
            withContext(Dispatchers.Main.immediate) {
                if (result != null) {
                    callBack.onCommonCb(result)
                } else {
                    onError?.invoke()
                }
            }
        }
    }

    /**
     * Claims one step of the special pack; unlike the payment methods, it does not check the
     * recharge limit. A null result does not call the callback.
     */
    fun specialPackReceive(stepNo: Int, callBack: CommonResCallback<SpecialPackReceiveBean>) {
        val params = HashMap<String, Any>()
        params["stepNo"] = stepNo
        scope.launch {
            showLoading()
            val receiveRes = try {
                repository.getSpecialPackReceive(params)
            } finally {
                closeLoading()
            }
            if (receiveRes != null) {
                withContext(Dispatchers.Main.immediate) {
                    callBack.onCommonCb(receiveRes)
                }
            }
        }
    }

    /**
     * Week card sign-in needs no parameters; only a non-null response reaches the callback on the
     * main thread.
     */
    fun weekCardSignIn(callBack: CommonResCallback<WeekCardSignBean>) {
        scope.launch {
            showLoading()
            val signRes = try {
                repository.getWeekCardSign()
            } finally {
                closeLoading()
            }
            if (signRes != null) {
                withContext(Dispatchers.Main.immediate) {
                    callBack.onCommonCb(signRes)
                }
            }
        }
    }

    /**
     * Same id validation and limit check as toCoinRecharge, but only a non-null payment reaches
     * the CommonResCallback.
     */
    fun toWeekCardRecharge(id: String, payType: Int, callBack: CommonResCallback<PayResBean>) {
        if (UserSession.isRechargeLimitReached()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        val vipType = id.trim().toIntOrNull()
        if (vipType != null && vipType > 0) {
            val params = HashMap<String, Any>()
            params["id"] = vipType
            params["payType"] = payType
            scope.launch {
                showLoading()
                val payment = try {
                    repository.payWithWeekCard(params)
                } finally {
                    closeLoading()
                }
                if (payment != null) {
                    withContext(Dispatchers.Main.immediate) {
                        callBack.onCommonCb(payment)
                    }
                }
            }
        } else {
            ToastUtils.showShort("请选择充值档位")
        }
    }

    /**
     * Also refreshed by saveWithdrawWechatAccount after a successful save.
     */
    fun loadWithdrawConfig() {
        scope.launch {
            val res = repository.getWithdrawConfig()
            if (res != null) {
                withConfigInfo.postValue(res)
            }
        }
    }

    /**
     * Copies the special pack details into UserSession before posting them, so session readers and
     * observers see matching state.
     */
    fun loadSpecialPackDetail() {
        scope.launch {
            val res = repository.getSpecialPackDetail()
            if (res != null) {
                UserSession.setSpecialPackEnabled(res.enable == 1)
                // Each numeric or text field overwrites the stored value only when it is positive
                // or non-blank, so a response with 0 or an empty value keeps the earlier session
                // value.
                if (res.price > 0.0) {
                    UserSession.setSpecialPackPrice(res.price)
                }
                if (res.originalPrice > 0.0) {
                    UserSession.setSpecialPackOriginalPrice(res.originalPrice)
                }
                if (res.dailyAmount > 0) {
                    UserSession.setSpecialPackDailyAmount(res.dailyAmount)
                }
                if (res.totalDays > 0) {
                    UserSession.setSpecialPackTotalDays(res.totalDays)
                }
                if (res.rewardType.isNotBlank()) {
                    UserSession.setSpecialPackRewardType(res.rewardType)
                }
                // Active when the server marks it active, or when it is enabled and not yet
                // purchased. For example, enable=1, active=0, purchased=0 gives active=true.
                UserSession.setSpecialPackActive(res.active == 1 || (res.enable == 1 && res.purchased != 1))
                // Buyable only if enabled, not active, not purchased and canBuy==1. With enable=1,
                // active=0, purchased=0 and canBuy=1 this is true; any purchased=1 makes it false.
                UserSession.setSpecialPackCanBuy(res.enable == 1 && res.active != 1 && res.purchased != 1 && res.canBuy == 1)
                specialPackDetail.postValue(res)
            }
        }
    }

    /**
     * Pays for the special pack through payWithPackage; only a non-null payment reaches the
     * callback.
     */
    fun toSpecialPackRecharge(payType: Int, callBack: CommonResCallback<PayResBean>) {
        if (UserSession.isRechargeLimitReached()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        val params = HashMap<String, Any>()
        // The id is fixed here rather than passed in, so this method takes no id to validate.
        params["id"] = 1
        params["payType"] = payType
        scope.launch {
            showLoading()
            val payment = try {
                repository.payWithPackage(params)
            } finally {
                closeLoading()
            }
            if (payment != null) {
                withContext(Dispatchers.Main.immediate) {
                    callBack.onCommonCb(payment)
                }
            }
        }
    }

    fun loadWeekCardDetail() {
        scope.launch {
            val res = repository.getWeekCardDetail()
            if (res != null) {
                // The week card counts as active when the server reports it either active or
                // enabled.
                UserSession.setWeekCardActive(res.active == 1 || res.enable == 1)
                weekCardDetail.postValue(res)
            }
        }
    }

    /**
     * A null result leaves the previous record list in place.
     */
    fun loadVipDailyBenefitRecords() {
        scope.launch {
            val res = repository.getVipDailyBenefitRecords()
            if (res != null) {
                vipDailyBenefitRecords.postValue(res)
            }
        }
    }

    /**
     * Posts the claim result; a null response posts nothing, so observers see no change.
     */
    fun claimVipDailyBenefit() {
        scope.launch {
            val res = repository.getVipDailyBenefit()
            if (res != null) {
                vipDailyBenefitClaim.postValue(res)
            }
        }
    }

    /**
     * Loads the income summary into yieldsInfo; a null response leaves the earlier value.
     */
    fun loadRecordMyIncome() {
        scope.launch {
            val res = repository.getYieldsInfo()
            if (res != null) {
                yieldsInfo.postValue(res)
            }
        }
    }

    /**
     * Saves the withdraw account through verifyCode, then refetches the withdraw config so the
     * screen shows the saved account.
     */
    fun saveWithdrawWechatAccount(wechatAccount: String, onSaved: () -> Unit) {
        val tag = "WithdrawWechatQr"
        scope.launch {
            Logger2.info(tag, "save request started")
            // The repository returns the saved result with the response entity, whose status code
            // and description are used when the result is null.
            val (saved, resEntity) = repository.verifyCode(wechatAccount)
            if (saved == null) {
                Logger2.warn(tag, "save request failed, code=${resEntity.statusCode}")
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(resEntity.description)
                }
                return@launch
            }
            // This runs only after a successful save; its result may be null, and onSaved still
            // runs in that case.
            val refreshedConfig = repository.getWithdrawConfig()
            Logger2.info(tag, "save request succeeded, config refreshed=${refreshedConfig != null}")
            // setValue must run on the main thread. It notifies active observers at once, so they
            // see the refreshed config before onSaved runs.
            withContext(Dispatchers.Main) {
                if (refreshedConfig != null) {
                    withConfigInfo.value = refreshedConfig
                }
                onSaved()
            }
        }
    }

    /**
     * Paged income records: page 1 replaces recordInfo, and later pages post both the full bean
     * and its list for appending. A null response posts the failed page number.
     */
    fun loadRecordIncomeList(page: Int, pageSize: Int, extraQuery: String = "") {
        scope.launch {
            val res = repository.getRecordIncomeList(page, pageSize, extraQuery)
            if (res != null) {
                // Page 1 is treated as a fresh load; any other page number, including 0, goes to
                // the load-more LiveData.
                if (page == 1) {
                    recordInfo.postValue(res)
                } else {
                    recordMoreBean.postValue(res)
                    recordMoreList.postValue(res.list)
                }
            } else {
                recordIncomeFailed.postValue(page)
            }
        }
    }

    /**
     * Same page split as the income list, but a null response posts nothing, so there is no
     * failure signal.
     */
    fun loadRecordParamList(page: Int, query: String = "") {
        scope.launch {
            val res = repository.getRecordParamList(page, query)
            if (res != null) {
                if (page == 1) {
                    recordParamList.postValue(res)
                } else {
                    recordParamMoreList.postValue(res.list)
                }
            }
        }
    }

    /**
     * Exchange records use the page 1 versus load-more split; a failed request is not reported.
     */
    fun loadExchangeRecordList(page: Int, query: String = "") {
        scope.launch {
            val res = repository.getExchangeRecordList(page, query)
            if (res != null) {
                if (page == 1) {
                    exchangeRecordInfo.postValue(res)
                } else {
                    exchangeMoreList.postValue(res.list)
                }
            }
        }
    }

    /**
     * Loads the income dashboard into incomeDashboardInfo; a null response posts nothing.
     */
    fun loadIncomeDashboard() {
        scope.launch {
            val res = repository.getIncomeDashboard()
            if (res != null) {
                incomeDashboardInfo.postValue(res)
            }
        }
    }

    /**
     * Withdraw records follow loadRecordIncomeList: later pages post both withdrawMoreBean and
     * withdrawMoreList.
     */
    fun loadWithdrawRecordPage(page: Int, query: String = "") {
        scope.launch {
            val res = repository.getWithdrawRecordList(page, query)
            if (res != null) {
                if (page == 1) {
                    withdrawRecordInfo.postValue(res)
                } else {
                    withdrawMoreBean.postValue(res)
                    withdrawMoreList.postValue(res.list)
                }
            } else {
                // Lets the UI stop the spinner for the exact page that failed, e.g. page 3 posts
                // 3.
                withdrawRecordFailed.postValue(page)
            }
        }
    }

    /**
     * Frozen withdraw records are passed a type filter that defaults to 0. Only page 1 replaces
     * withdrawFreezeRecordInfo, and a null response posts nothing.
     */
    fun getWithdrawFreezeRecordList(page: Int, type: Int = 0) {
        scope.launch {
            val res = repository.getWithdrawFreezeRecordList(page, type)
            if (res != null) {
                if (page == 1) {
                    withdrawFreezeRecordInfo.postValue(res)
                } else {
                    withdrawFreezeMoreList.postValue(res.list)
                }
            }
        }
    }
}
