package unnamed

import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.AddFriendGiftBean
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.AppInfoBean
import com.torletor.lib_http.bean.AttentionBean
import com.torletor.lib_http.bean.BindInfoBean
import com.torletor.lib_http.bean.BlackUserBean
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.ChatAccostResultBean
import com.torletor.lib_http.bean.ContactPrivacyViewBean
import com.torletor.lib_http.bean.DynaDetailBean
import com.torletor.lib_http.bean.DynaListBean
import com.torletor.lib_http.bean.ExchangeBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.FocusResBean
import com.torletor.lib_http.bean.FriendListBean
import com.torletor.lib_http.bean.GMUserInfoBean
import com.torletor.lib_http.bean.IncomeDashboardBean
import com.torletor.lib_http.bean.LoveGuardBuyBean
import com.torletor.lib_http.bean.LoveGuardInviteResultBean
import com.torletor.lib_http.bean.LoveGuardListBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.MineVoiceBean
import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.PlatBanListBean
import com.torletor.lib_http.bean.RealNameChuanglanPrepareResBean
import com.torletor.lib_http.bean.RealPersonFaceidConfirmResBean
import com.torletor.lib_http.bean.RealPersonFaceidStartResBean
import com.torletor.lib_http.bean.RealPersonTencentVerifyResBean
import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import com.torletor.lib_http.bean.RecordBean
import com.torletor.lib_http.bean.ResRealStatusBean
import com.torletor.lib_http.bean.RtcMyPriceBean
import com.torletor.lib_http.bean.RtcMyPriceListBean
import com.torletor.lib_http.bean.SettingWealthCharmStatusBean
import com.torletor.lib_http.bean.SmsDeliveryStatusBean
import com.torletor.lib_http.bean.SmsSendResBean
import com.torletor.lib_http.bean.SpecialPackDetailBean
import com.torletor.lib_http.bean.SpecialPackReceiveBean
import com.torletor.lib_http.bean.SvipRechargeCardResBean
import com.torletor.lib_http.bean.TaskCenterTaskListBean
import com.torletor.lib_http.bean.UserAccostBean
import com.torletor.lib_http.bean.UserCancelApplyBean
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.lib_http.bean.UserLoginResBean
import com.torletor.lib_http.bean.UserLookMeBean
import com.torletor.lib_http.bean.UserLoveInfoBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.lib_http.bean.VipDailyBenefitBean
import com.torletor.lib_http.bean.VipRechargeCardResBean
import com.torletor.lib_http.bean.WalletCardResBean
import com.torletor.lib_http.bean.WechatAuthStatusBean
import com.torletor.lib_http.bean.WeekCardDetailBean
import com.torletor.lib_http.bean.WeekCardSignBean
import com.torletor.lib_http.bean.WithdrawConfigBean
import com.torletor.lib_http.bean.WithdrawFreezeRecordBean
import com.torletor.lib_http.bean.WithdrawRecordBean
import com.torletor.lib_http.bean.YieldsBean
import com.torletor.lib_http.bean.YieldsInfoBean
import java.util.concurrent.CancellationException

/**
 * Each method wraps one service call. Methods built on apiCall return the body directly. Those on
 * apiCallHasCode return an ApiResult carrying an ErrorMsg, and the numbers passed to it differ per
 * endpoint, so change them only together with the callers that check those codes.
 */
class UserCenterRepository : ApiRepository() {
    suspend fun verifyCode(smsCode: String): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode(400, 402) {
            // The code is sent under the key "sms_code" to user_cancelApply, in a fresh map built
            // on every call.
            val postData = mutableMapOf<String, Any>("sms_code" to smsCode)
            user_cancelApply(postData)
        }
    }

    suspend fun sendSmsCode(): ApiResult<SmsSendResBean, ErrorMsg> {
        return apiCallHasCode(400) {
            user_loginSmsCode()
        }
    }

    suspend fun getUserCompileInfo(): UserCompileInfoBean {
        return apiCall {
            user_getInfo()
        }
    }

    /**
     * The id defaults to null and is passed on unchanged.
     */
    suspend fun cancelApplyWithId(id: String? = null): ApiResult<UserCancelApplyBean, ErrorMsg> {
        return apiCallHasCode(400) {
            cancelApply(id)
        }
    }

    suspend fun getUserMainInfo(queryMap: Map<String, Any>): UserMainInfoResBean {
        return apiCall {
            getInfo(queryMap)
        }
    }


    suspend fun getUserLoveInfo(queryMap: Map<String, Any>): UserLoveInfoBean {
        return apiCall {
            userLoveInfo(queryMap)
        }
    }

    suspend fun getUserMainInfoWithCode(queryMap: Map<String, Any>): ApiResult<UserMainInfoResBean, ErrorMsg> {
        return apiCallHasCode(400) {
            getInfo(queryMap)
        }
    }

    suspend fun getWealthCharmStatus(): SettingWealthCharmStatusBean {
        return apiCall {
            wealthCharmStatus()
        }
    }

    suspend fun queryOrdersWithCode(queryMap: Map<String, Any>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode {
            user_queryOrders(queryMap)
        }
    }

    suspend fun getLoveGuardInviteResult(queryMap: Map<String, Any>): ApiResult<LoveGuardInviteResultBean, ErrorMsg> {
        return apiCallHasCode(400) {
            user_inviteLoveGuard(queryMap)
        }
    }

    suspend fun getCancelApplyRecord(): UserCancelApplyBean {
        return apiCall {
            cancelApplyRecord()
        }
    }


    suspend fun buyLoveGuard(map: Map<String, Any>): ApiResult<LoveGuardBuyBean, ErrorMsg> {
        // Unlike the other purchase methods, this one uses apiCallHasCode, so the ErrorMsg reaches
        // the caller together with the data.
        return apiCallHasCode(208) {
            user_loveGuardBuy(map)
        }
    }

    suspend fun getCancelApplyInfo(): UserCancelApplyBean {
        return apiCall {
            cancelApplyInfo()
        }
    }
    suspend fun updateUserInfo(queryMap: Map<String, Any>): Any {
        return apiCall {
            updateInfo(queryMap)
        }
    }

    /**
     * 刷新VIP日日享优惠
     */
    suspend fun getVipDailyBenefit(): VipDailyBenefitBean {
        return apiCall {
            vipDailyBenefitClaim()
        }
    }

    /**
     * VIP日日享优惠记录
     */
    suspend fun getVipDailyBenefitRecords(): List<VipDailyBenefitBean.Record> {
        return apiCall {
            vipDailyBenefitRecords()
        }
    }

    /**
     * Returns the lottery info for the given scene, or null on any failure; cancellation is the
     * only error that escapes. The scene defaults to "recharge".
     */
    suspend fun rechargeLotteryInfo(scene: String = "recharge"): RechargeLotteryInfoBean? {
        return try {
            val pair = apiCallHasCode(400, 402) {
                getRechargeLotteryInfo(scene)
            }
            // Any status other than 200 yields null, and so does any thrown exception below. A
            // null return therefore can't tell "no lottery info" apart from a failed request.
            if (pair.second.statusCode == 200) {
                pair.first
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun updateWealthCharmSetting(queryMap: Map<String, Any>): Any {
        return apiCall {
            wealthCharmSetting(queryMap)
        }
    }

    suspend fun getGmUserInfo(queryMap: Map<String, Any>): GMUserInfoBean {
        return apiCall {
            gm_getUserInfo(queryMap)
        }
    }

    /**
     * Two overloads share this name and hit different calls: this one sends the map to
     * userSetting, while the one without arguments calls updateSettings.
     */
    suspend fun updateSettingParams(toString: Map<String, Any?>): Any {
        return apiCall {
            userSetting(toString)
        }
    }

    suspend fun payWithCoin(params: Map<String, Any>): PayResBean {
        return apiCall {
            user_payWithCoin(params)
        }
    }

    suspend fun submitPaymentStatus(toString: Map<String, Any?>): Any {
        return apiCall {
            user_paymentReport(toString)
        }
    }

    suspend fun updateProfile(toString: Map<String, Any>): Any {
        return apiCall { user_update(toString) }
    }

    /**
     * The status comes back inside the ApiResult, so callers read it themselves instead of getting
     * only a body.
     */
    suspend fun queryOrderStatus(toString: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode {
            user_paymentStatus(toString)
        }
    }

    suspend fun getIncomeDashboard(): IncomeDashboardBean {
        return apiCall { myDashboard() }
    }

    suspend fun withdrawApply(queryMap: Map<String, Any?>): Any {
        return apiCall { user_withdrawApply(queryMap) }
    }

    suspend fun getAlbumPhoto(): AlbumPhotoBean {
        return apiCall {
            myAlbum()
        }
    }

    suspend fun getUserLookMeRecords(): UserLookMeBean {
        return apiCall { userLookMeRecords() }
    }

    suspend fun getUserLookMe(): UserLookMeBean {
        return apiCall { userLookMe() }
    }

    suspend fun updateAlbumTitle(toString: Map<String, Any?>): Any {
        return apiCall {
            album_setTitle(toString)
        }
    }

    suspend fun removeFromBlacklist(queryMap: Map<String, Any?>): Any {
        return apiCall {
            delBlackUser(queryMap)
        }
    }

    suspend fun updateMineVoice(queryMap: Map<String, Any>): Any {
        return apiCall {
            user_setMineVoiceInfo(queryMap)
        }
    }

    suspend fun getRtcMyPrice(): RtcMyPriceBean {
        return apiCall {
            rtc_myPrice()
        }
    }

    suspend fun getPlatBanList(): PlatBanListBean {
        return apiCall {
            user_platBanList()
        }
    }

    suspend fun updateMyAudioIsHide(queryMap: Map<String, Any?>): Any {
        return apiCall {
            user_setMyAudioIsHide(queryMap)
        }
    }

    suspend fun updatePwd(toString: Map<String, Any>): Any {
        return apiCall {
            user_uppwd(toString)
        }
    }

    suspend fun reportChat(queryMap: Map<String, Any?>): Any {
        return apiCall {
            callReport(queryMap)
        }
    }

    suspend fun getWithdrawConfig(): WithdrawConfigBean {
        return apiCall { withdrawConfigV2() }
    }

    suspend fun getMineVoice(): MineVoiceBean {
        return apiCall {
            myVoice()
        }
    }

    suspend fun initiateCall(map: Map<String, Any>): ApiResult<CallResBean, ErrorMsg> {
        return apiCallHasCode(208, 413, 414) {
            // Inside the block this call resolves to the block receiver's initiateCall, not to
            // this method, so it does not recurse. The same holds for bindPhone, unbindPhone,
            // getBindInfo, realNameApply, realNameSendSms and realNameChuanglanConfirm. If the
            // receiver's method of the same name and parameters went away, these calls would
            // resolve to this class and recurse without end.
            initiateCall(map)
        }
    }

    suspend fun getRtcMyPriceList(queryMap: Map<String, Any?>): RtcMyPriceListBean {
        return apiCall {
            rtc_myPriceNormalList(queryMap)
        }
    }

    suspend fun payWithBank(queryMap: Map<String, Any?>): PayResBean {
        return apiCall {
            user_payWithAliPay(queryMap)
        }
    }

    suspend fun getWeekCardDetail(): WeekCardDetailBean {
        return apiCall { weekCardDetail() }
    }
    suspend fun updatePrivacySettings(queryMap: Map<String, Any>): Any {
        return apiCall {
            user_privacySettings(queryMap)
        }
    }

    suspend fun getResRealStatus(): ResRealStatusBean {
        return apiCall {
            getRealStatus()
        }
    }

    suspend fun getWeekCardSign(): WeekCardSignBean {
        return apiCall { weekCardSign() }
    }

    suspend fun getRealNameStatus(): ResRealStatusBean {
        return apiCall {
            getRealStatusV2()
        }
    }

    suspend fun submitBlockUser(queryMap: Map<String, Any>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode {
            userContactPrivacy(queryMap)
        }
    }

    suspend fun payWithWeekCard(queryMap: Map<String, Any?>): PayResBean {
        return apiCall {
            user_payWithWeekCard(queryMap)
        }
    }


    suspend fun getFriendList(queryMap: Map<String, Any>): FriendListBean {
        return apiCall {
            friend_getFriendList(queryMap)
        }
    }
    suspend fun submitWithCodeCheck(queryMap: Map<String, Any>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode(400){
            userContactPrivacyNew(queryMap)
        }
    }

    suspend fun getUserViewContact(queryMap: Map<String, Any?>): ApiResult<ContactPrivacyViewBean, ErrorMsg> {
        return apiCallHasCode(208, 400) {
            userViewContact(queryMap)
        }
    }

    suspend fun getMineInfo(): MineInfoResBean {
        return apiCall { user_getMineInfo() }
    }

    suspend fun getRecord(param: Map<String, Any?>): RecordBean {
        return apiCall {
            user_record_list(param)
        }
    }

    suspend fun payWithDiamond(queryMap: Map<String, Any?>): PayResBean {
        return apiCall { user_payWithDiamond(queryMap) }
    }

    suspend fun payWithRemaining(queryMap: Map<String, Any>): PayResBean {
        return apiCall { user_weekCardOpen(queryMap) }
    }

    suspend fun deleteAlbumPhoto(queryMap: Map<String, Any?>): Any {
        return apiCall {
            album_delPhoto(queryMap)
        }
    }

    suspend fun getAttention(queryMap: Map<String, Any?>): AttentionBean {
        return apiCall { user_mutualList(queryMap) }
    }

    suspend fun getYieldsInfo(): YieldsInfoBean {
        return apiCall { user_myIncome() }
    }

    suspend fun getYields(param: Map<String, Any>): YieldsBean {
        return apiCall {
            user_income_list(param)
        }
    }

    suspend fun updateAlbumPhoto(toString: Map<String, Any?>): Any {
        return apiCall {
            album_updatePhoto(toString)
        }
    }

    suspend fun updateVoice(toString: Map<String, Any?>): Any {
        return apiCall {
            user_updateVoice(toString)
        }
    }

    suspend fun getBlackUsers(queryMap: Map<String, Any?>): BlackUserBean {
        return apiCall {
            getBlackList(queryMap)
        }
    }


    suspend fun getExchange(queryMap: Map<String, Any?>): ExchangeBean {
        return apiCall { user_exchangeList(queryMap) }
    }

    suspend fun getAppInfo(): AppInfoBean {
        // The argument to the service call is fixed here; callers can't pass another value.
        return apiCall { getAppInfo("google") }
    }

    suspend fun applyExchange(queryMap: Map<String, Any?>): Any {
        return apiCall {
            user_exchangeApply(queryMap)
        }
    }

    suspend fun getLoveGuardList(): LoveGuardListBean {
        return apiCall { myLoveGuardList() }
    }

    suspend fun getAddFriendGift(): AddFriendGiftBean {
        return apiCall { friend_setNoticeInfo() }
    }

    suspend fun getWithdrawFreezeRecord(param: Map<String, Any?>): WithdrawFreezeRecordBean {
        return apiCall {
            user_withdrawFreezeRecordList(param)
        }
    }


    suspend fun bindPhone(queryMap: Map<String, Any>): Any {
        return apiCall {
            bindPhone(queryMap)
        }
    }

    suspend fun unbindPhone(queryMap: Map<String, Any>): Any {
        return apiCall {
            unbindPhone(queryMap)
        }
    }

    suspend fun getWithdrawRecord(param: Map<String, Any?>): WithdrawRecordBean {
        return apiCall {
            user_withdrawRecordList(param)
        }
    }

    suspend fun getWalletCard(): WalletCardResBean {
        return apiCall {
            user_coinRechargeCard()
        }
    }

    suspend fun getVipRechargeCard(): VipRechargeCardResBean {
        return apiCall {
            user_vipRechargeCard()
        }
    }

    suspend fun submitFeedback(queryMap: Map<String, Any?>): Any {
        return apiCall { user_feedBack(queryMap) }
    }

    suspend fun smsDeliveryStatus(statusToken: String): SmsDeliveryStatusBean? {
        return try {
            // This calls the service directly rather than through apiCall, so whatever apiCall
            // adds is bypassed and the response bean is returned as is.
            apiService().sendMessageStatus(
                mapOf("statusToken" to statusToken)
            )
        } catch (e: CancellationException) {
            // Same rule as in rechargeLotteryInfo: cancellation propagates, and every other
            // failure becomes null.
            throw e
        } catch (e: Exception) {
            null
        }
    }


    suspend fun getSvipRechargeCard(): SvipRechargeCardResBean {
        return apiCall {
            user_svipRechargeCard()
        }
    }

    suspend fun getDynaList(queryMap: Map<String, Any?>): DynaListBean {
        return apiCall {
            dynamic_recommendList(queryMap)
        }
    }

    suspend fun submitDynaAction(queryMap: Map<String, Any?>): Any {
        return apiCall {
            dynamic_dislike(queryMap)
        }
    }

    suspend fun payWithOrder(queryMap: Map<String, Any?>): PayResBean {
        return apiCall {
            user_payWithSvip(queryMap)
        }
    }

    suspend fun getDynaDetail(queryMap: Map<String, Any?>): DynaDetailBean {
        return apiCall {
            dynamic_detail(queryMap)
        }
    }

    suspend fun payWithPackage(queryMap: Map<String, Any?>): PayResBean {
        return apiCall {
            packageBuy(queryMap)
        }
    }

    suspend fun getSpecialPackDetail(): SpecialPackDetailBean {
        return apiCall {
            specialPackDetail()
        }
    }


    suspend fun getSpecialPackReceive(queryMap: Map<String, Any?>): SpecialPackReceiveBean {
        return apiCall {
            packageReceive(queryMap)
        }
    }

    suspend fun getTaskCenterTaskList(): TaskCenterTaskListBean {
        return apiCall {
            task_taskList()
        }
    }

    suspend fun followUser(queryMap: Map<String, Any?>): AttentionBean {
        return apiCall {
            fans_list(queryMap)
        }
    }

    suspend fun getFollowList(queryMap: Map<String, Any?>): AttentionBean {
        return apiCall {
            user_followList(queryMap)
        }
    }


    suspend fun getFirstRecharge(): FirstRechargeBean {
        return apiCall {
            user_firstRechargeList()
        }
    }

    suspend fun getFocusRes(queryMap: Map<String, Any?>): FocusResBean {
        return apiCall {
            user_attentionAdd(queryMap)
        }
    }

    suspend fun getWechatAuthStatus(): WechatAuthStatusBean {
        return apiCall {
            wechatUserAuthStatus()
        }
    }

    suspend fun bindWechatAuth(queryMap: Map<String, Any>): ApiResult<WechatAuthStatusBean, ErrorMsg> {
        return apiCallHasCode {
            wechatUserAuthApply(queryMap)
        }
    }


    suspend fun getBindInfo(): BindInfoBean {
        return apiCall {
            getBindInfo()
        }
    }

    suspend fun checkVerifyStatus(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode(402){
            createThirdPartFaceIdentity(queryMap)
        }
    }

    suspend fun getRealPersonTencentVerify(queryMap: Map<String, Any?>): RealPersonTencentVerifyResBean {
        return apiCall {
            createTencentFaceIdentity(queryMap)
        }
    }

    suspend fun getRealPersonFaceidStart(queryMap: Map<String, Any?>): RealPersonFaceidStartResBean {
        return apiCall {
            createFaceidIdentity(queryMap)
        }
    }

    suspend fun getRealPersonFaceidConfirm(queryMap: Map<String, Any?>): RealPersonFaceidConfirmResBean {
        return apiCall {
            confirmFaceidIdentity(queryMap)
        }
    }

    suspend fun realNameApply(queryMap: Map<String, Any?>): Any{
        return apiCall {
            realNameApply(queryMap)
        }
    }


    suspend fun realNameSendSms(queryMap: Map<String, Any?>): ApiResult<SmsSendResBean, ErrorMsg> {
        return apiCallHasCode(400) {
            realNameSendSms(queryMap)
        }
    }

    suspend fun getRealNameChuanglanPrepare(queryMap: Map<String, Any?>)
        : ApiResult<RealNameChuanglanPrepareResBean, ErrorMsg> {
        return apiCallHasCode {
            realNameChuanglanPrepare(queryMap)
        }
    }

    suspend fun realNameChuanglanConfirm(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode {
            realNameChuanglanConfirm(queryMap)
        }
    }

    suspend fun getNotifyStatus(): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode { user_notification_status() }
    }

    suspend fun getUserAccost(queryMap: Map<String, Any?>): UserAccostBean {
        return apiCall {
            user_accost(queryMap)
        }
    }

    /**
     * No-argument overload of updateSettingParams; it calls updateSettings, not userSetting.
     */
    suspend fun updateSettingParams(): Any{
        return apiCall {
            updateSettings()
        }
    }

    suspend fun userAccountBalance(): AccountBalanceBean? {
        val data = apiCall {
            user_getAccountBalance()
        }
        // The UserSession values are written only when the fetch returned data; on a null result the
        // previously stored values stay as they were.
        if (data != null) {
            // Coin amounts go through CoinDisplayUtils.floorCoinToLong before caching, while the
            // diamond amounts below use a plain toLong. Keep that split in mind if the field types
            // change.
            UserSession.putLong("localCoinBalance", CoinDisplayUtils.floorCoinToLong(data.coin))
            UserSession.putLong("localCoinConsumed", CoinDisplayUtils.floorCoinToLong(data.consumedCoin))
            UserSession.putLong("localDiamondBalance", data.diamond.toLong())
            UserSession.putLong("localDiamondWithdrawn", data.withdrawnDiamond.toLong())
        }
        return data
    }

    suspend fun setNotes(queryMap: Map<String, Any?>):ApiResult<String, ErrorMsg>{
        return apiCallHasCode { remark(queryMap) }
    }


    suspend fun removeFriend(queryMap: Map<String, Any?>):ApiResult<Any?, ErrorMsg>{
        return apiCallHasCode { delete(queryMap) }
    }


    suspend fun loginUser(queryMap: Map<String, Any>): UserLoginResBean{
        return apiCall { bind(queryMap) }
    }

    /**
     * The identifier is passed unchanged to logoutDevice.
     */
    suspend fun fetchByIdentifier(nimIdentifier: String = ""): Any {
        return apiCall {
            logoutDevice(nimIdentifier)
        }
    }

    suspend fun submitRecordQuery(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg>{
        return apiCallHasCode { user_record_query(queryMap) }
    }

    suspend fun sendFriendPriceSet(param: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode { friend_priceSet(param) }
    }

    suspend fun chatAccost(map: Map<String, Any?>):ApiResult<ChatAccostResultBean?, ErrorMsg>{
        val res =  apiCall {
            chat_accost(map)
        } ?:return ApiResult(null, ErrorMsg(-1000))
        // The body's own code and message are copied into ErrorMsg; a null message becomes an
        // empty string.
        return ApiResult(res.data, ErrorMsg(res.code,res.msg?:""))
    }
}
