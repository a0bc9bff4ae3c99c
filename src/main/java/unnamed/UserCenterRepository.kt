/*
 * Turns requests on ApiServiceHolder.api into suspend functions, with one request per method in
 * most cases. Methods that return a bare bean or Any go through apiCall. Methods that return
 * ApiResult go through apiCallHasCode, sometimes with extra status codes, so the caller gets the
 * data and an ErrorMsg together. The class keeps no fields of its own: userAccountBalance writes
 * balances into UserSession, and a few calls read the VIP template mode or the user id and token
 * from it. The helpers at the end build parameter maps and delegate to the earlier methods.
 * Several requests are reached by more than one method.
 */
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
 * Subclasses ApiRepository to get apiCall and apiCallHasCode. ApiServiceHolder.api is read inside
 * each call, so nothing here is resolved or kept between calls.
 */
class UserCenterRepository : ApiRepository() {
    /**
     * Goes through apiCallHasCode with 400 and 402 as extra codes, so the caller checks the
     * ErrorMsg next to the data.
     */
    suspend fun verifyCode(smsCode: String): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode(400, 402) {
            // The value is sent under the key "sms_code" to saveWithdrawWechatAccount, in a fresh
            // map built on every call.
            val postData = mutableMapOf<String, String?>("sms_code" to smsCode)
            ApiServiceHolder.api.saveWithdrawWechatAccount(postData)
        }
    }

    /**
     * Uses the same request and the same extra code 400 as realNameSendSms. The params map is
     * passed on as given, so the caller picks every SMS field.
     */
    suspend fun sendSmsCode(params: Map<String, Any?>): ApiResult<SmsSendResBean, ErrorMsg> {
        return apiCallHasCode(400) {
            ApiServiceHolder.api.sendMsg(params)
        }
    }

    /**
     * Gives back the apiCall result typed as the bean, with no ErrorMsg beside it.
     */
    suspend fun getUserCompileInfo(): UserCompileInfoBean {
        return apiCall {
            ApiServiceHolder.api.userInfo()
        }
    }

    /**
     * With the default, a null id is passed on to userCancelApply, and 400 is given as an extra
     * code.
     */
    suspend fun cancelApplyWithId(id: String? = null): ApiResult<UserCancelApplyBean, ErrorMsg> {
        return apiCallHasCode(400) {
            ApiServiceHolder.api.userCancelApply(id)
        }
    }

    /**
     * Reaches the same userHomeByUid request as getUserMainInfoWithCode; this form returns only
     * the bean.
     */
    suspend fun getUserMainInfo(queryMap: Map<String, Any?>): UserMainInfoResBean {
        return apiCall {
            ApiServiceHolder.api.userHomeByUid(queryMap)
        }
    }


    suspend fun getUserLoveInfo(queryMap: Map<String, Any?>): UserLoveInfoBean {
        return apiCall {
            ApiServiceHolder.api.getLoveInfo(queryMap)
        }
    }

    /**
     * This is the ApiResult form of getUserMainInfo, with 400 added, for callers that need the
     * status as well as the home data.
     */
    suspend fun getUserMainInfoWithCode(queryMap: Map<String, Any?>): ApiResult<UserMainInfoResBean, ErrorMsg> {
        return apiCallHasCode(400) {
            ApiServiceHolder.api.userHomeByUid(queryMap)
        }
    }

    suspend fun getWealthCharmStatus(): SettingWealthCharmStatusBean {
        return apiCall {
            ApiServiceHolder.api.wealthCharmStatus()
        }
    }

    /**
     * Sends the map to the same userUploadAlbum request as updateAlbumPhoto. It passes no extra
     * codes but still returns an ApiResult, where updateAlbumPhoto returns Any.
     */
    suspend fun queryOrdersWithCode(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode {
            ApiServiceHolder.api.userUploadAlbum(queryMap)
        }
    }

    /**
     * Passes 400 as the extra code, and the caller reads the LoveGuardInviteResultBean together
     * with its ErrorMsg.
     */
    suspend fun getLoveGuardInviteResult(queryMap: Map<String, Any?>): ApiResult<LoveGuardInviteResultBean, ErrorMsg> {
        return apiCallHasCode(400) {
            ApiServiceHolder.api.inviteContinue(queryMap)
        }
    }

    suspend fun getCancelApplyRecord(): UserCancelApplyBean {
        return apiCall {
            ApiServiceHolder.api.userCancelApplyCancel()
        }
    }


    /**
     * Passes 208 as the extra code, so a reply carrying it comes back inside the ApiResult for the
     * caller to inspect.
     */
    suspend fun buyLoveGuard(map: Map<String, Any?>): ApiResult<LoveGuardBuyBean, ErrorMsg> {
        return apiCallHasCode(208) {
            ApiServiceHolder.api.buyLoveGuard(map)
        }
    }

    suspend fun getCancelApplyInfo(): UserCancelApplyBean {
        return apiCall {
            ApiServiceHolder.api.cancelApplyInfo()
        }
    }
    /**
     * Uses the same updateInfo request as checkVerifyStatus. This form returns Any from apiCall;
     * the other returns an ApiResult with 402 added.
     */
    suspend fun updateUserInfo(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.updateInfo(queryMap)
        }
    }

    /**
     * 刷新VIP日日享优惠
     */
    suspend fun getVipDailyBenefit(): VipDailyBenefitBean {
        // Each call makes the claim request again; nothing from an earlier result is reused.
        return apiCall {
            ApiServiceHolder.api.vipDailyBenefitClaim()
        }
    }

    /**
     * VIP日日享优惠记录
     */
    suspend fun getVipDailyBenefitRecords(): List<VipDailyBenefitBean.Record> {
        // The apiCall result is typed straight as a list of records.
        return apiCall {
            ApiServiceHolder.api.vipDailyBenefitRecords()
        }
    }

    /**
     * Yields the lottery info only for a 200 status and null in every other case, so callers need
     * one null check. The scene defaults to "recharge".
     */
    suspend fun rechargeLotteryInfo(scene: String = "recharge"): RechargeLotteryInfoBean? {
        return try {
            // Passes 400 and 402 as extra codes, then inspects the status instead of exposing the
            // ApiResult.
            val pair = apiCallHasCode(400, 402) {
                ApiServiceHolder.api.rechargeLotteryInfo(scene)
            }
            // For example, a status of 200 returns pair.first, while 400 or 402 gives null even if
            // pair.first holds data.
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

    /**
     * Sends the map to userHideWealth and hands back the apiCall result as Any.
     */
    suspend fun updateWealthCharmSetting(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userHideWealth(queryMap)
        }
    }

    /**
     * Queries gmUserSearch with the caller's map and returns the result as GMUserInfoBean.
     */
    suspend fun getGmUserInfo(queryMap: Map<String, Any?>): GMUserInfoBean {
        return apiCall {
            ApiServiceHolder.api.gmUserSearch(queryMap)
        }
    }

    /**
     * This overload takes a map and sends it to userHideCharm. The no-argument updateSettingParams
     * further down reaches a different request.
     */
    suspend fun updateSettingParams(toString: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userHideCharm(toString)
        }
    }

    /**
     * Sends the recharge parameters to coinRecharge and returns the payment result bean.
     */
    suspend fun payWithCoin(params: Map<String, Any?>): PayResBean {
        return apiCall {
            ApiServiceHolder.api.coinRecharge(params)
        }
    }

    /**
     * Sends the map to userHideLocation; the result is returned untyped as Any.
     */
    suspend fun submitPaymentStatus(toString: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userHideLocation(toString)
        }
    }

    /**
     * Sends the map to hideAccost; the result is returned as Any.
     */
    suspend fun updateProfile(toString: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.hideAccost(toString) }
    }

    /**
     * Uses apiCallHasCode without extra codes, so the caller gets the userHideOnline outcome as an
     * ApiResult.
     */
    suspend fun queryOrderStatus(toString: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode {
            ApiServiceHolder.api.userHideOnline(toString)
        }
    }

    suspend fun getIncomeDashboard(): IncomeDashboardBean {
        return apiCall { ApiServiceHolder.api.myDashboard() }
    }

    /**
     * Passes the caller's map unchanged to withdrawApply; the caller supplies every withdrawal
     * field.
     */
    suspend fun withdrawApply(queryMap: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.withdrawApply(queryMap) }
    }

    suspend fun getAlbumPhoto(): AlbumPhotoBean {
        return apiCall {
            ApiServiceHolder.api.userMyAlbum()
        }
    }

    /**
     * Reads profileLikeList, which returns the same bean type as getUserLookMe reading lookList.
     */
    suspend fun getUserLookMeRecords(): UserLookMeBean {
        return apiCall { ApiServiceHolder.api.profileLikeList() }
    }

    suspend fun getUserLookMe(): UserLookMeBean {
        return apiCall { ApiServiceHolder.api.lookList() }
    }

    /**
     * Sends the map to profileDislike and returns the result as Any.
     */
    suspend fun updateAlbumTitle(toString: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.profileDislike(toString)
        }
    }

    /**
     * Uses the same delUserBlack request as submitFeedback, so both methods send their maps to one
     * request.
     */
    suspend fun removeFromBlacklist(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.delUserBlack(queryMap)
        }
    }

    /**
     * Sends the map to applyRealPerson and returns the result as Any.
     */
    suspend fun updateMineVoice(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.applyRealPerson(queryMap)
        }
    }

    suspend fun getRtcMyPrice(): RtcMyPriceBean {
        return apiCall {
            ApiServiceHolder.api.videoChatMyPrice()
        }
    }

    suspend fun getPlatBanList(): PlatBanListBean {
        return apiCall {
            ApiServiceHolder.api.platBanList()
        }
    }

    /**
     * Sends the map to userHideAudio and returns the result as Any.
     */
    suspend fun updateMyAudioIsHide(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userHideAudio(queryMap)
        }
    }

    suspend fun updatePwd(toString: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userModifyPwd(toString)
        }
    }

    /**
     * Sends the map to attentionDel, the same request deleteAttention reaches with a map built
     * from a single toUid.
     */
    suspend fun reportChat(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.attentionDel(queryMap)
        }
    }

    suspend fun getWithdrawConfig(): WithdrawConfigBean {
        return apiCall { ApiServiceHolder.api.withdrawConfig() }
    }

    suspend fun getMineVoice(): MineVoiceBean {
        return apiCall {
            ApiServiceHolder.api.userMyVoice()
        }
    }

    /**
     * Passes 208, 413 and 414 as extra codes, so the CallResBean arrives together with its status
     * in the ApiResult.
     */
    suspend fun initiateCall(map: Map<String, Any?>): ApiResult<CallResBean, ErrorMsg> {
        return apiCallHasCode(208, 413, 414) {
            ApiServiceHolder.api.applyVideoChatCall(map)
        }
    }

    /**
     * The caller's map becomes the query for videoChatPriceList.
     */
    suspend fun getRtcMyPriceList(queryMap: Map<String, Any?>): RtcMyPriceListBean {
        return apiCall {
            ApiServiceHolder.api.videoChatPriceList(queryMap)
        }
    }

    suspend fun payWithBank(queryMap: Map<String, Any?>): PayResBean {
        return apiCall {
            ApiServiceHolder.api.vipRecharge(queryMap)
        }
    }

    suspend fun getWeekCardDetail(): WeekCardDetailBean {
        return apiCall { ApiServiceHolder.api.weekCardDetail() }
    }
    /**
     * Sends the map to profileLike and returns the result as Any.
     */
    suspend fun updatePrivacySettings(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.profileLike(queryMap)
        }
    }

    /**
     * Reads userRealStatus, while getRealNameStatus reads userRealStatusV2. Both return a
     * ResRealStatusBean.
     */
    suspend fun getResRealStatus(): ResRealStatusBean {
        return apiCall {
            ApiServiceHolder.api.userRealStatus()
        }
    }

    suspend fun getWeekCardSign(): WeekCardSignBean {
        return apiCall { ApiServiceHolder.api.weekCardSignIn() }
    }

    suspend fun getRealNameStatus(): ResRealStatusBean {
        return apiCall {
            ApiServiceHolder.api.userRealStatusV2()
        }
    }

    /**
     * Reaches the same confirmChuanglanRealName request as realNameChuanglanConfirm, with the same
     * ApiResult shape.
     */
    suspend fun submitBlockUser(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode {
            ApiServiceHolder.api.confirmChuanglanRealName(queryMap)
        }
    }

    suspend fun payWithWeekCard(queryMap: Map<String, Any?>): PayResBean {
        return apiCall {
            ApiServiceHolder.api.weekCardRecharge(queryMap)
        }
    }


    suspend fun getFriendList(queryMap: Map<String, Any?>): FriendListBean {
        return apiCall {
            ApiServiceHolder.api.fetchFriendList(queryMap)
        }
    }
    /**
     * Sends the map to userContactPrivacy with 400 as the extra code.
     */
    suspend fun submitWithCodeCheck(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode(400){
            ApiServiceHolder.api.userContactPrivacy(queryMap)
        }
    }

    /**
     * Passes 208 and 400 as extra codes for userViewContact, so both come back in the ApiResult
     * next to the ContactPrivacyViewBean.
     */
    suspend fun getUserViewContact(queryMap: Map<String, Any?>): ApiResult<ContactPrivacyViewBean, ErrorMsg> {
        return apiCallHasCode(208, 400) {
            ApiServiceHolder.api.userViewContact(queryMap)
        }
    }

    suspend fun getMineInfo(): MineInfoResBean {
        return apiCall { ApiServiceHolder.api.userMineInfo() }
    }

    suspend fun getRecord(param: Map<String, Any?>): RecordBean {
        return apiCall {
            ApiServiceHolder.api.recordList(param)
        }
    }

    /**
     * Sends the map to decorationMallPay, and the result is typed as PayResBean.
     */
    suspend fun payWithDiamond(queryMap: Map<String, Any?>): PayResBean {
        return apiCall { ApiServiceHolder.api.decorationMallPay(queryMap) }
    }

    /**
     * Sends the map to groupBuy, and the result is typed as PayResBean.
     */
    suspend fun payWithRemaining(queryMap: Map<String, Any?>): PayResBean {
        return apiCall { ApiServiceHolder.api.groupBuy(queryMap) }
    }

    suspend fun deleteAlbumPhoto(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userDelAlbum(queryMap)
        }
    }

    /**
     * Reads mutualList into an AttentionBean, the same type followUser and getFollowList return.
     */
    suspend fun getAttention(queryMap: Map<String, Any?>): AttentionBean {
        return apiCall { ApiServiceHolder.api.mutualList(queryMap) }
    }

    suspend fun getYieldsInfo(): YieldsInfoBean {
        return apiCall { ApiServiceHolder.api.recordMyIncome() }
    }

    /**
     * Used by getRecordIncomeList, which builds the paging map for it.
     */
    suspend fun getYields(param: Map<String, Any?>): YieldsBean {
        return apiCall {
            ApiServiceHolder.api.recordIncomeList(param)
        }
    }

    /**
     * Reaches the same userUploadAlbum request as queryOrdersWithCode, but returns Any from
     * apiCall.
     */
    suspend fun updateAlbumPhoto(toString: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userUploadAlbum(toString)
        }
    }

    /**
     * Reaches the same userUploadVoice request as queryStatusWithCode; this form returns Any.
     */
    suspend fun updateVoice(toString: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userUploadVoice(toString)
        }
    }

    suspend fun getBlackUsers(queryMap: Map<String, Any?>): BlackUserBean {
        return apiCall {
            ApiServiceHolder.api.blackList(queryMap)
        }
    }


    suspend fun getExchange(queryMap: Map<String, Any?>): ExchangeBean {
        return apiCall { ApiServiceHolder.api.recordExchangeList(queryMap) }
    }

    suspend fun getAppInfo(): AppInfoBean {
        return apiCall { ApiServiceHolder.api.appInit() }
    }

    /**
     * Sends the map to updateProfile; the result is returned as Any.
     */
    suspend fun applyExchange(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.updateProfile(queryMap)
        }
    }

    suspend fun getLoveGuardList(): LoveGuardListBean {
        return apiCall { ApiServiceHolder.api.myLoveGuardList() }
    }

    suspend fun getAddFriendGift(): AddFriendGiftBean {
        return apiCall { ApiServiceHolder.api.fetchFriendGift() }
    }

    /**
     * Used by getWithdrawFreezeRecordList with a range in days rather than a month.
     */
    suspend fun getWithdrawFreezeRecord(param: Map<String, Any?>): WithdrawFreezeRecordBean {
        return apiCall {
            ApiServiceHolder.api.withdrawFreezeRecordList(param)
        }
    }


    suspend fun bindPhone(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userBindMobile(queryMap)
        }
    }

    suspend fun unbindPhone(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.userUntie(queryMap)
        }
    }

    suspend fun getWithdrawRecord(param: Map<String, Any?>): WithdrawRecordBean {
        return apiCall {
            ApiServiceHolder.api.withdrawRecordList(param)
        }
    }

    suspend fun getWalletCard(): WalletCardResBean {
        return apiCall {
            ApiServiceHolder.api.coinRechargeConf()
        }
    }

    /**
     * UserSession.vipTemplateMode() is read on every call, so a mode change takes effect on the
     * next fetch.
     */
    suspend fun getVipRechargeCard(): VipRechargeCardResBean {
        return apiCall {
            ApiServiceHolder.api.coinVipConf(UserSession.vipTemplateMode())
        }
    }

    /**
     * Uses the same delUserBlack request as removeFromBlacklist.
     */
    suspend fun submitFeedback(queryMap: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.delUserBlack(queryMap) }
    }

    /**
     * Calls the request directly, without apiCall, and returns null on any failure other than
     * cancellation. Its statusToken is the value sendCancelSms extracts from the SMS result.
     */
    suspend fun smsDeliveryStatus(statusToken: String): SmsDeliveryStatusBean? {
        return try {
            ApiServiceHolder.api.smsDeliveryStatus(
                mapOf("statusToken" to statusToken)
            )
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine stops rather than reporting a null status.
            throw e
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Reads the template mode at call time, the same way getVipRechargeCard does.
     */
    suspend fun getSvipRechargeCard(): SvipRechargeCardResBean {
        return apiCall {
            ApiServiceHolder.api.svipRechargeConf(UserSession.vipTemplateMode())
        }
    }

    suspend fun getDynaList(queryMap: Map<String, Any?>): DynaListBean {
        return apiCall {
            ApiServiceHolder.api.dynaRecommendList(queryMap)
        }
    }

    /**
     * Sends the map to dynamicDislike and returns the result as Any.
     */
    suspend fun submitDynaAction(queryMap: Map<String, Any?>): Any {
        return apiCall {
            ApiServiceHolder.api.dynamicDislike(queryMap)
        }
    }

    /**
     * Sends the map to svipRecharge and returns the result as PayResBean.
     */
    suspend fun payWithOrder(queryMap: Map<String, Any?>): PayResBean {
        return apiCall {
            ApiServiceHolder.api.svipRecharge(queryMap)
        }
    }

    suspend fun getDynaDetail(queryMap: Map<String, Any?>): DynaDetailBean {
        return apiCall {
            ApiServiceHolder.api.dynamicDetail(queryMap)
        }
    }

    suspend fun payWithPackage(queryMap: Map<String, Any?>): PayResBean {
        return apiCall {
            ApiServiceHolder.api.specialPackPay(queryMap)
        }
    }

    suspend fun getSpecialPackDetail(): SpecialPackDetailBean {
        return apiCall {
            ApiServiceHolder.api.specialPackDetail()
        }
    }


    /**
     * The caller's map goes to specialPackReceive unchanged.
     */
    suspend fun getSpecialPackReceive(queryMap: Map<String, Any?>): SpecialPackReceiveBean {
        return apiCall {
            ApiServiceHolder.api.specialPackReceive(queryMap)
        }
    }

    suspend fun getTaskCenterTaskList(): TaskCenterTaskListBean {
        return apiCall {
            ApiServiceHolder.api.taskCenterTaskList()
        }
    }

    /**
     * Reads fansList into an AttentionBean.
     */
    suspend fun followUser(queryMap: Map<String, Any?>): AttentionBean {
        return apiCall {
            ApiServiceHolder.api.fansList(queryMap)
        }
    }

    suspend fun getFollowList(queryMap: Map<String, Any?>): AttentionBean {
        return apiCall {
            ApiServiceHolder.api.attentionList(queryMap)
        }
    }


    suspend fun getFirstRecharge(): FirstRechargeBean {
        return apiCall {
            ApiServiceHolder.api.firstRechargeList()
        }
    }

    /**
     * Sends the map to attentionAdd and returns the FocusResBean.
     */
    suspend fun getFocusRes(queryMap: Map<String, Any?>): FocusResBean {
        return apiCall {
            ApiServiceHolder.api.attentionAdd(queryMap)
        }
    }

    suspend fun getWechatAuthStatus(): WechatAuthStatusBean {
        return apiCall {
            ApiServiceHolder.api.wechatAuthStatus()
        }
    }

    /**
     * wechatCellPhoneLogin reaches this with a map that holds only wechatNo.
     */
    suspend fun bindWechatAuth(queryMap: Map<String, Any?>): ApiResult<WechatAuthStatusBean, ErrorMsg> {
        return apiCallHasCode {
            ApiServiceHolder.api.wechatAuthApply(queryMap)
        }
    }


    suspend fun getBindInfo(): BindInfoBean {
        return apiCall {
            ApiServiceHolder.api.userBindInfo()
        }
    }

    /**
     * Sends the map to the same updateInfo request as updateUserInfo, with 402 as the extra code.
     */
    suspend fun checkVerifyStatus(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode(402){
            ApiServiceHolder.api.updateInfo(queryMap)
        }
    }

    suspend fun getRealPersonTencentVerify(queryMap: Map<String, Any?>): RealPersonTencentVerifyResBean {
        return apiCall {
            ApiServiceHolder.api.createTencentFaceIdentity(queryMap)
        }
    }

    suspend fun getRealPersonFaceidStart(queryMap: Map<String, Any?>): RealPersonFaceidStartResBean {
        return apiCall {
            ApiServiceHolder.api.createFaceidIdentity(queryMap)
        }
    }

    /**
     * Sends the map to confirmFaceidIdentity; the result is typed as
     * RealPersonFaceidConfirmResBean.
     */
    suspend fun getRealPersonFaceidConfirm(queryMap: Map<String, Any?>): RealPersonFaceidConfirmResBean {
        return apiCall {
            ApiServiceHolder.api.confirmFaceidIdentity(queryMap)
        }
    }

    /**
     * This map form returns Any from apiCall. greetingApply and submitApplyDetail reach the same
     * request through apiCallHasCode instead.
     */
    suspend fun realNameApply(queryMap: Map<String, Any?>): Any{
        return apiCall {
            ApiServiceHolder.api.realNameApply(queryMap)
        }
    }


    /**
     * Same request and extra code as sendSmsCode.
     */
    suspend fun realNameSendSms(queryMap: Map<String, Any?>): ApiResult<SmsSendResBean, ErrorMsg> {
        return apiCallHasCode(400) {
            ApiServiceHolder.api.sendMsg(queryMap)
        }
    }

    /**
     * Used by the two-argument realNameApply, which keeps only the authToken field of its data.
     */
    suspend fun getRealNameChuanglanPrepare(queryMap: Map<String, Any?>)
        : ApiResult<RealNameChuanglanPrepareResBean, ErrorMsg> {
        return apiCallHasCode {
            ApiServiceHolder.api.prepareChuanglanRealName(queryMap)
        }
    }

    /**
     * realNameChuanglanApply calls this with a five-key map.
     */
    suspend fun realNameChuanglanConfirm(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode {
            ApiServiceHolder.api.confirmChuanglanRealName(queryMap)
        }
    }

    suspend fun getNotifyStatus(): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode { ApiServiceHolder.api.payRealNameReverify() }
    }

    suspend fun getUserAccost(queryMap: Map<String, Any?>): UserAccostBean {
        return apiCall {
            ApiServiceHolder.api.fetchAccostList(queryMap)
        }
    }

    /**
     * This no-argument overload reaches markProfileLikesRead, not the userHideCharm request of the
     * map overload.
     */
    suspend fun updateSettingParams(): Any{
        return apiCall {
            ApiServiceHolder.api.markProfileLikesRead()
        }
    }

    /**
     * Fetches the balance, stores four values in UserSession, and returns the fetched bean.
     */
    suspend fun userAccountBalance(): AccountBalanceBean? {
        val data = apiCall {
            ApiServiceHolder.api.userAccountBalance()
        }
        // The UserSession values are written only when the fetch returned data; on a null result the
        // previously stored values stay as they were.
        if (data != null) {
            // Coin amounts pass through CoinDisplayUtils.floorCoinToLong, while the diamond
            // amounts below are converted with a plain toLong().
            UserSession.putLong("localCoinBalance", CoinDisplayUtils.floorCoinToLong(data.coin))
            UserSession.putLong("localCoinConsumed", CoinDisplayUtils.floorCoinToLong(data.consumedCoin))
            UserSession.putLong("localDiamondBalance", data.diamond.toLong())
            UserSession.putLong("localDiamondWithdrawn", data.withdrawnDiamond.toLong())
        }
        // Returned even when null, so callers must still handle a missing balance.
        return data
    }

    /**
     * The data type here is String, unlike the Any? of the other ApiResult calls.
     */
    suspend fun setNotes(queryMap: Map<String, Any?>):ApiResult<String, ErrorMsg>{
        return apiCallHasCode { ApiServiceHolder.api.remark(queryMap) }
    }


    /**
     * Reaches the same friendPriceSet request as sendFriendPriceSet.
     */
    suspend fun removeFriend(queryMap: Map<String, Any?>):ApiResult<Any?, ErrorMsg>{
        return apiCallHasCode { ApiServiceHolder.api.friendPriceSet(queryMap) }
    }


    /**
     * Sends the map to userBind and returns the login result bean.
     */
    suspend fun loginUser(queryMap: Map<String, Any?>): UserLoginResBean{
        return apiCall { ApiServiceHolder.api.userBind(queryMap) }
    }

    /**
     * The identifier is passed straight to userLoginOut.
     */
    suspend fun fetchByIdentifier(nimIdentifier: String = ""): Any {
        return apiCall {
            ApiServiceHolder.api.userLoginOut(nimIdentifier)
        }
    }

    suspend fun submitRecordQuery(queryMap: Map<String, Any?>): ApiResult<Any?, ErrorMsg>{
        return apiCallHasCode { ApiServiceHolder.api.saveVideoUrl(queryMap) }
    }

    suspend fun sendFriendPriceSet(param: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode { ApiServiceHolder.api.friendPriceSet(param) }
    }

    /**
     * Builds the ApiResult itself from the code, msg and data on the response, rather than through
     * apiCallHasCode.
     */
    suspend fun chatAccost(map: Map<String, Any?>):ApiResult<ChatAccostResultBean?, ErrorMsg>{
        val res =  apiCall {
            // The user id and token are read from UserSession each time, so the current session
            // goes with every request.
            ApiServiceHolder.api.chatAccost(map, AuthenticatedSession(UserSession.getUserId(), UserSession.getToken()))
        } ?:return ApiResult(null, ErrorMsg(-1000))
        // A null msg becomes "", so the ErrorMsg always holds a non-null message.
        return ApiResult(res.data, ErrorMsg(res.code,res.msg?:""))
    }

    // The calls below are made by the view models under these names; each is the request its
    // caller names.

    /** The cancellation code sent to the account's own phone. */
    suspend fun sendSms(): ApiResult<SmsSendResBean, ErrorMsg> {
        // Passes 400 as the extra code and sends no parameters.
        return apiCallHasCode(400) { ApiServiceHolder.api.cancelApplySendSms() }
    }

    /**
     * Keeps only the statusToken from sendSms and passes the status through unchanged.
     */
    suspend fun sendCancelSms(returnMsg: String = ""): ApiResult<String?, ErrorMsg> {
        val (data, status) = sendSms()
        // For example, if sendSms returns no data, the caller still gets the ErrorMsg with a null
        // token.
        return ApiResult(data?.statusToken, status)
    }

    /**
     * Wraps the number in a one-entry map under "wechatNo" and returns bindWechatAuth's result as
     * is.
     */
    suspend fun wechatCellPhoneLogin(wechatNo: String): ApiResult<WechatAuthStatusBean, ErrorMsg> {
        return bindWechatAuth(mapOf("wechatNo" to wechatNo))
    }

    /**
     * Sends five fields to realNameApply. submitApplyDetail sends the same fields plus handImg to
     * the same request.
     */
    suspend fun greetingApply(payeeName: String, payeeCardNo: String, fontImg: String, backImg: String,
                              avatar: String): ApiResult<Any?, ErrorMsg> {
        val map = mapOf("payeeName" to payeeName, "payeeCardNo" to payeeCardNo, "fontImg" to fontImg,
            "backImg" to backImg, "avatar" to avatar)
        return apiCallHasCode { ApiServiceHolder.api.realNameApply(map) }
    }

    /**
     * This is the six-field form; handImg is the only key greetingApply does not send.
     */
    suspend fun submitApplyDetail(payeeName: String, payeeCardNo: String, fontImg: String, backImg: String,
                                  handImg: String, avatar: String): ApiResult<Any?, ErrorMsg> {
        val map = mapOf("payeeName" to payeeName, "payeeCardNo" to payeeCardNo, "fontImg" to fontImg,
            "backImg" to backImg, "handImg" to handImg, "avatar" to avatar)
        return apiCallHasCode { ApiServiceHolder.api.realNameApply(map) }
    }

    /**
     * Packs the five values into the map that realNameChuanglanConfirm sends.
     */
    suspend fun realNameChuanglanApply(authToken: String, livingCode: String, livingMessage: String,
                                       payeeName: String, payeeCardNo: String): ApiResult<Any?, ErrorMsg> {
        return realNameChuanglanConfirm(mapOf("authToken" to authToken, "livingCode" to livingCode,
            "livingMessage" to livingMessage, "payeeName" to payeeName, "payeeCardNo" to payeeCardNo))
    }

    /** The Chuanglan prepare step; its data is the authToken. */
    suspend fun realNameApply(payeeName: String, payeeCardNo: String): ApiResult<String?, ErrorMsg> {
        // Only payeeName and payeeCardNo go into the prepare request.
        val (data, status) = getRealNameChuanglanPrepare(mapOf("payeeName" to payeeName, "payeeCardNo" to payeeCardNo))
        // A missing bean gives a null token, and the status comes through unchanged.
        return ApiResult(data?.authToken, status)
    }

    /**
     * Sends the same attentionDel request as reportChat, but returns an ApiResult.
     */
    suspend fun deleteAttention(toUid: String): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode { ApiServiceHolder.api.attentionDel(mapOf("toUid" to toUid)) }
    }

    /**
     * Builds the map from type and toUid; acceptFriendRequest sends a caller-built map to the same
     * friendSetNotice request.
     */
    suspend fun changeNotify(toUid: String, type: Int): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode { ApiServiceHolder.api.friendSetNotice(mapOf("type" to type, "toUid" to toUid)) }
    }

    /**
     * Returns Any from apiCall, where changeNotify returns an ApiResult.
     */
    suspend fun acceptFriendRequest(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.friendSetNotice(map) }
    }

    suspend fun updateSetting(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.shadowHomeFollowMarkShown(map) }
    }

    suspend fun submitFavorite(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.friendAdd(map) }
    }

    suspend fun submitDynaComment(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.dynamicLike(map) }
    }

    suspend fun applyAction(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.addUserBlack(map) }
    }

    /**
     * Reaches the same userUploadVoice request as updateVoice, but returns an ApiResult.
     */
    suspend fun queryStatusWithCode(map: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode { ApiServiceHolder.api.userUploadVoice(map) }
    }

    /**
     * Sends the map to userAccostSet and returns an ApiResult with no extra codes.
     */
    suspend fun sendAddFriendGift(map: Map<String, Any?>): ApiResult<Any?, ErrorMsg> {
        return apiCallHasCode { ApiServiceHolder.api.userAccostSet(map) }
    }

    suspend fun updateFavorite(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.accostChoiceSet(map) }
    }

    suspend fun updateFriendRemark(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.setAccostDel(map) }
    }

    suspend fun removeAlbumPhoto(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.userHideVideo(map) }
    }

    suspend fun updateNotifyEnable(map: Map<String, Any?>): Any {
        return apiCall { ApiServiceHolder.api.videoChatPriceSet(map) }
    }

    // The wallet's record pages: page number, 20 a page unless given, and the month or range.
    suspend fun getRecordIncomeList(page: Int, pageSize: Int, monthOfYear: String): YieldsBean {
        // For example, getRecordIncomeList(1, 50, m) sends pageNum 1, pageSize 50 and monthOfYear
        // m to getYields.
        return getYields(mapOf("pageNum" to page, "pageSize" to pageSize, "monthOfYear" to monthOfYear))
    }

    /**
     * For example, getRecordParamList(3, m) sends pageNum 3, pageSize 20 and monthOfYear m.
     */
    suspend fun getRecordParamList(page: Int, monthOfYear: String): RecordBean {
        return getRecord(mapOf("pageNum" to page, "pageSize" to 20, "monthOfYear" to monthOfYear))
    }

    suspend fun getExchangeRecordList(page: Int, monthOfYear: String): ExchangeBean {
        return getExchange(mapOf("pageNum" to page, "pageSize" to 20, "monthOfYear" to monthOfYear))
    }

    suspend fun getWithdrawRecordList(page: Int, monthOfYear: String): WithdrawRecordBean {
        return getWithdrawRecord(mapOf("pageNum" to page, "pageSize" to 20, "monthOfYear" to monthOfYear))
    }

    /**
     * Sends rangeDays in place of monthOfYear, with the same pageNum and a pageSize of 20.
     */
    suspend fun getWithdrawFreezeRecordList(page: Int, rangeDays: Int): WithdrawFreezeRecordBean {
        return getWithdrawFreezeRecord(mapOf("pageNum" to page, "pageSize" to 20, "rangeDays" to rangeDays))
    }
}
