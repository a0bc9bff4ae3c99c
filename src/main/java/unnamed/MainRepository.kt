/*
 * Wraps each backend endpoint the main screens use in a suspend function, so coroutine callers get
 * a result rather than calling the service directly. Most functions run one call on the shared
 * ApiServiceHolder.api inside apiCall. Those whose failures the caller handles use apiCallHasCode,
 * which yields an ApiResult holding either the bean or an ApiRepository.ErrorMsg. Several
 * functions take an ApiHolder argument so the caller chooses which service instance answers, and
 * some default it to the shared one. The class keeps no state of its own; only userAccountBalance
 * writes to UserSession after a successful call.
 */
package unnamed

import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.FateVideoAutoCandidateBean
import com.torletor.lib_http.bean.IncomeExportBean
import com.torletor.lib_http.bean.KFWebSigBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.SelfRtcCandidatePromptPage
import com.torletor.lib_http.bean.VideoChatListBean

/**
 * 主界面相关 Repository
 */
class MainRepository : ApiRepository() {

    /**
     * Each one-line wrapper forwards to one endpoint, passing any request map straight through
     * without reading or changing it.
     */
    suspend fun videoChatList() = apiCall { ApiServiceHolder.api.videoChatList() }
    suspend fun myLoveGuardList() = apiCall { ApiServiceHolder.api.myLoveGuardList() }

    suspend fun qmdChatList() = apiCall { ApiServiceHolder.api.qmdChatList() }

    suspend fun lookList() = apiCall { ApiServiceHolder.api.lookList() }

    /**
     * 搜索用户。
     */
    suspend fun searchUsers(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.searchUsers(request) }

    suspend fun appInit() = apiCall { ApiServiceHolder.api.appInit() }

    suspend fun searchRecommendList() = apiCall { ApiServiceHolder.api.searchRecommendList() }

    suspend fun videoChatExitMatching(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.videoChatExitMatching(request) }

    /**
     * Same endpoint as selfRtcCandidatePrompt below, but issued on the ApiHolder the caller passes
     * instead of the shared ApiServiceHolder.api.
     */
    suspend fun selfRtcCandidatePromptFor(service: ApiHolder): SelfRtcCandidatePromptPage = apiCall {
        service.getSelfRtcCandidatePrompt()
    }

    suspend fun selfRtcCandidatePrompt(): SelfRtcCandidatePromptPage = apiCall { ApiServiceHolder.api.getSelfRtcCandidatePrompt() }

    suspend fun signPop() = apiCall { ApiServiceHolder.api.signList() }

    suspend fun signIn() = apiCall { ApiServiceHolder.api.signIn() }

    // through the accost receipts (the top-level sendByUids), not the service itself
    suspend fun sendByUids(request: Map<String, Any>) = apiCall { unnamed.sendByUids(request) }

    suspend fun userKfNotice() = apiCall { ApiServiceHolder.api.userKfNotice() }

    /** 412 (verification failed) comes back to the caller instead of the global handler. */
    suspend fun verCheckCaptcha(request: Map<String, Any>) = apiCallHasCode(412) { ApiServiceHolder.api.verCheckCaptcha(request) }

    /**
     * Goes through ApiHolder.getAppInitConfig rather than the shared service instance, and reads
     * the session id at call time, so the result depends on whatever SessionIds.currentSessionId()
     * returns at that moment.
     */
    suspend fun appInit2Config() = apiCall { ApiHolder.getAppInitConfig(SessionIds.currentSessionId()) }

    suspend fun taskCenterTaskList() = apiCall { ApiServiceHolder.api.taskCenterTaskList() }

    /**
     * No extra codes are passed here, so apiCallHasCode applies only its default handling; the
     * caller still gets an ApiResult with either the KFWebSigBean or an ErrorMsg.
     */
    suspend fun kfWebSig(request: Map<String, Any>): ApiResult<KFWebSigBean, ApiRepository.ErrorMsg> =
        apiCallHasCode { ApiServiceHolder.api.kfWebSig(request) }

    suspend fun mineInfo(): ApiResult<MineInfoResBean, ApiRepository.ErrorMsg> =
        apiCallHasCode { ApiServiceHolder.api.mineInfo() }

    /**
     * Like 412 in verCheckCaptcha, the codes 208, 413 and 414 are handed to apiCallHasCode so they
     * come back to the caller. The call runs on whichever ApiHolder is passed in.
     */
    suspend fun startCall(request: Map<String, Any>, internalApi: ApiHolder): ApiResult<CallResBean, ApiRepository.ErrorMsg> =
        apiCallHasCode(intArrayOf(208, 413, 414)) { internalApi.applyVideoChatCall(request) }

    /**
     * Binds startCall to the shared ApiServiceHolder.api and keeps the same returned codes.
     */
    suspend fun startCallWithDefaultApi(request: Map<String, Any>): ApiResult<CallResBean, ApiRepository.ErrorMsg> =
        startCall(request, ApiServiceHolder.api)

    suspend fun activeReceiveReward(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.activeReceiveReward(request) }

    suspend fun updateVideoChatSetting(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.updateVideoChatSetting(request) }

    suspend fun appInitConfig() = apiCall { ApiServiceHolder.api.appInitConfig() }

    /**
     * Unlike grabAcceptVideoChat below, internalApi has no default here, so every caller must
     * choose the service instance.
     */
    suspend fun videoChatGrabList(request: Map<String, Any>, internalApi: ApiHolder) = apiCall { internalApi.videoChatGrabList(request) }

    /**
     * Defaults to the shared service. grabAcceptVideoChatResult makes the same call but requires
     * the ApiHolder explicitly.
     */
    suspend fun grabAcceptVideoChat(request: Map<String, Any>, internalApi: ApiHolder = ApiServiceHolder.api): ApiResult<VideoChatListBean.GrabAcceptResult, ApiRepository.ErrorMsg> =
        apiCallHasCode { internalApi.grabAcceptVideoChat(request) }

    suspend fun chatBanner() = apiCall { ApiServiceHolder.api.chatBanner() }

    suspend fun cancelAccount() = apiCall { ApiServiceHolder.api.cancelAccount() }

    suspend fun videoChatStart(request: Map<String, Any>, internalApi: ApiHolder = ApiServiceHolder.api) =
        apiCall { internalApi.videoChatCallStart(request) }

    suspend fun updateProfile(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.updateProfile(request) }

    suspend fun userExchange() = apiCall { ApiServiceHolder.api.userExchange() }

    suspend fun updateTvSet(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.userTvSet(request) }

    suspend fun updateNotifySettings(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.updateNotifySettings(request) }

    /**
     * 获取指定用户首页资料。
     */
    suspend fun getUserHomeByUid(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.getUserHomeByUid(request) }

    /**
     * The caller supplies both the service instance and aliveUrl; nothing here checks or alters
     * the URL before it reaches the endpoint.
     */
    suspend fun fateVideoAutoCandidate(api: ApiHolder, aliveUrl: String): FateVideoAutoCandidateBean =
        apiCall { api.fateVideoAutoCandidate(aliveUrl) }

    suspend fun grabAcceptVideoChatResult(request: Map<String, Any>, internalApi: ApiHolder): ApiResult<VideoChatListBean.GrabAcceptResult, ApiRepository.ErrorMsg> =
        apiCallHasCode { internalApi.grabAcceptVideoChat(request) }

    suspend fun sendGift(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.sendGift(request) }

    suspend fun videoChatHistory() = apiCall { ApiServiceHolder.api.videoChatHistory() }

    /**
     * sendGift and sendGiftResult hit different endpoints. This one returns an ApiResult, so the
     * caller can read the ErrorMsg when the call fails.
     */
    suspend fun sendGiftResult(request: Map<String, Any>) = apiCallHasCode { ApiServiceHolder.api.sendGiftResult(request) }

    suspend fun chatUserStatus(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.chatUserStatus(request) }

    suspend fun myData() = apiCall { ApiServiceHolder.api.myData() }

    /**
     * Calls userHomeByUid on the passed ApiHolder, while getUserHomeByUid above calls
     * getUserHomeByUid on the shared service.
     */
    suspend fun userMainInfo(request: Map<String, Any>, internalApi: ApiHolder) =
        apiCall { internalApi.userHomeByUid(request) }

    suspend fun userProfileInfo(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.userProfileInfo(request) }

    suspend fun followUser(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.followUser(request) }

    /**
     * A failed export reaches the caller as an ErrorMsg inside the ApiResult instead of being
     * dropped.
     */
    suspend fun exportIncome(request: Map<String, Any>): ApiResult<IncomeExportBean, ApiRepository.ErrorMsg> =
        apiCallHasCode { ApiServiceHolder.api.exportIncome(request) }

    suspend fun bindPhoneNumber(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.bindPhoneNumber(request) }

    suspend fun inviteFriend() = apiCall { ApiServiceHolder.api.inviteFriend() }

    suspend fun inviteIncomeV2(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.inviteIncomeV2(request) }

    suspend fun inviteInfo() = apiCall { ApiServiceHolder.api.inviteInfo() }

    suspend fun inviteList(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.inviteList(request) }

    /**
     * 获取账户余额，成功后将余额同步缓存到 [UserSession]。
     */
    suspend fun userAccountBalance() = apiCall<AccountBalanceBean> { ApiServiceHolder.api.userAccountBalance() }?.also { balance ->
        // 以服务端最新余额覆盖本地缓存。
        UserSession.put("localCoinBalance", CoinDisplayUtils.floorCoinToLong(balance.coin))
        // The ?.also block runs only when apiCall gives a non-null balance, so a failed call
        // leaves all four cached values untouched. The function returns that same balance object.
        UserSession.put("localCoinConsumed", CoinDisplayUtils.floorCoinToLong(balance.consumedCoin))
        // Diamond values are stored exactly as the bean gives them, without the CoinDisplayUtils
        // flooring applied to the two coin values above.
        UserSession.put("localDiamondBalance", balance.diamond)
        UserSession.put("localDiamondWithdrawn", balance.withdrawnDiamond)
    }

    suspend fun receiveRedPack() = apiCall { ApiServiceHolder.api.receiveRedPack() }

    suspend fun inviteRules() = apiCall { ApiServiceHolder.api.inviteRules() }

    suspend fun inviteSpecifications() = apiCall { ApiServiceHolder.api.inviteSpecifications() }

    suspend fun inviteRecords(request: Map<String, Any>) = apiCall { ApiServiceHolder.api.inviteRecords(request) }
    /**
     * accostList reads through the shared service, while sending accosts goes through the
     * top-level sendByUids instead.
     */
    suspend fun accostList() = apiCall { ApiServiceHolder.api.accostList() }
}
