/*
 * Wraps chat, friend, video-call, fate and love-guard server requests as suspend functions, each
 * handing one service call to a helper inherited from ApiRepository. Methods using apiCall return
 * the response body directly. Methods using apiCallHasCode return an ApiResult paired with an
 * ErrorMsg, and some of them also pass a list of status codes to that helper. chatAccost and
 * chatNextRecommend build their ApiResult by hand from a raw response, and getUserHomeByUid checks
 * its id before sending anything. The class declares no fields, so its methods need no particular
 * call order.
 */
package unnamed

import com.torletor.lib_http.bean.AddFriendGiftBean
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.BlackUserBean
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.ChatAccostResultBean
import com.torletor.lib_http.bean.ChatHeadBean
import com.torletor.lib_http.bean.ChatInspirationReplyBean
import com.torletor.lib_http.bean.ChatRecommendInfoBean
import com.torletor.lib_http.bean.ChatUserStatusBean
import com.torletor.lib_http.bean.ContactPrivacyViewBean
import com.torletor.lib_http.bean.DynaListBean
import com.torletor.lib_http.bean.FateCalculationBean
import com.torletor.lib_http.bean.FateInfoBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.FocusResBean
import com.torletor.lib_http.bean.FriendPaidAddBean
import com.torletor.lib_http.bean.FunQuestionBean
import com.torletor.lib_http.bean.FunQuestionRecordBean
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.lib_http.bean.LoveGuardBuyBean
import com.torletor.lib_http.bean.LoveGuardInviteResultBean
import com.torletor.lib_http.bean.ResRealStatusBean
import com.torletor.lib_http.bean.RtcChatPriceBean
import com.torletor.lib_http.bean.SettingWealthCharmStatusBean
import com.torletor.lib_http.bean.UserAccostBean
import com.torletor.lib_http.bean.UserLoveInfoBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.lib_http.bean.VideoCallHeartbeatBean
import com.torletor.lib_http.bean.VideoCallSuccessBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg

class ChatRepository : ApiRepository() {


    /**
     * Despite its name, this calls realNameReverifyPaySuspend, and the data comes back untyped as
     * Any inside the ApiResult.
     */
    suspend fun fetchStatus(): ApiResult<Any, ErrorMsg> {
        return apiCallHasCode { realNameReverifyPaySuspend() }
    }
    
    /**
     * Sends through sendByUidsSuspend and returns the raw ResponseMsg rather than an ApiResult;
     * content falls back to its default when the caller omits it.
     */
    suspend fun callApi(type: Map<String,Any>, content: String = ""): ResponseMsg<Any?> {
        return apiCall { sendByUidsSuspend(type, content) }
    }

    suspend fun fetchFunQuestionRecord(params: Map<String,Any>): ApiResult<FunQuestionRecordBean?, ErrorMsg> {
        return apiCallHasCode { sendFunQuestionSuspend(params) }
    }

    /**
     * Forwards the map to setHideFromTaSuspend; the result data is untyped.
     */
    suspend fun sendRequestWithCode(type: Map<String,Any>): ApiResult<Any, ErrorMsg> {
        return apiCallHasCode { setHideFromTaSuspend(type) }
    }

    suspend fun getUserAccost(map: Map<String,Any>): UserAccostBean?{
        return apiCall { userAccostListSuspend(map) }
    }
    suspend fun getChatHead(map: HashMap<String,Any>): ApiResult<ChatHeadBean, ErrorMsg>{
        return apiCallHasCode { userChatInfoSuspend(map) }
    }

    suspend fun getAlbumPhoto(): AlbumPhotoBean?{
        return apiCall { userMyAlbumSuspend() }
    }
    suspend fun getRealNameStatus(): ResRealStatusBean?{
        return apiCall { userRealStatusV2Suspend() }
    }


    suspend fun viewContact(map: Map<String,Any>): ApiResult<ContactPrivacyViewBean?, ErrorMsg>{
        // Unlike the plain form, this hands the codes 208 and 400 to apiCallHasCode, which decides
        // how responses carrying those codes are reported.
        return apiCallHasCode(intArrayOf(208, 400)) { userViewContact(map) }
    }

    suspend fun videoChatCallApply(param: Map<String,Any>): ApiResult<CallResBean?,ErrorMsg>{
        // The package-qualified name selects the top-level videoChatCallApply rather than this
        // member of the same name, which would otherwise win resolution inside the lambda and call
        // itself. Codes 208, 413 and 414 are passed to apiCallHasCode.
        return apiCallHasCode(intArrayOf(208, 413, 414)) { unnamed.videoChatCallApply(param) }
    }

    /**
     * Despite the name, this reports the end of a video call through videoChatCallEnd and returns
     * the body untyped.
     */
    suspend fun submitOperation(param: Map<String,Any>): Any?{
        return apiCall { videoChatCallEnd(param) }
    }

    /**
     * Reports a failed video call through videoChatCallFailed.
     */
    suspend fun submitAction(param: Map<String,Any>): Any?{
        return apiCall { videoChatCallFailed(param) }
    }

    /**
     * Reports the start of a video call through videoChatCallStart.
     */
    suspend fun submitSetting(param: Map<String,Any>): Any?{
        return apiCall { videoChatCallStart(param) }
    }

    /**
     * Reports a connected call through videoChatCallSuccess, which is the only call-lifecycle
     * request here that returns a typed body.
     */
    suspend fun startVideoCall(param: Map<String,Any>): VideoCallSuccessBean?{
        return apiCall { videoChatCallSuccess(param) }
    }


    suspend fun addUserBlack(map: Map<String, Any>): ApiResult<Any, ErrorMsg> {
        return apiCallHasCode{ApiServiceHolder.getApiService().addUserBlack(map)}
    }

    suspend fun answerFunQuestion(map: Map<String, Any>): ApiResult<FunQuestionRecordBean, ErrorMsg> {
        return apiCallHasCode{ApiServiceHolder.getApiService().answerFunQuestion(map)}
    }

    /**
     * The map type allows null values, unlike most methods here, so callers may pass optional
     * fields as null.
     */
    suspend fun attentionAdd(params: Map<String,Any?>): FocusResBean{
        return apiCall{ApiServiceHolder.getApiService().attentionAdd(params)}
    }

    suspend fun attentionDel(params: Map<String,Any?>): Any{
        return apiCall { attentionDelSuspend(params) }
    }

    suspend fun buyLoveGuard(params: Map<String,Any>): ApiResult<LoveGuardBuyBean, ErrorMsg>{
        // Passes code 208 to apiCallHasCode for the purchase request.
        return apiCallHasCode(intArrayOf(208)) { buyLoveGuardSuspend(params) }
    }


    /**
     * Builds the ApiResult by hand from the raw response, keeping the server code and message. For
     * example, a response with code 5, data D and a null msg becomes ApiResult(D, ErrorMsg(5,
     * "")).
     */
    suspend fun chatAccost(params: Map<String,Any>): ApiResult<ChatAccostResultBean?, ErrorMsg>{
        val resp = apiCall { chatAccostSuspend(params) }
        return if (resp != null) {
            ApiResult(resp.data, ErrorMsg(resp.code, resp.msg ?: ""))
        } else {
            // No response at all: report a local failure code
            ApiResult(null, ErrorMsg(-1000))
        }
    }
    /**
     * Despite the name, this calls chatCancelShieldSuspend and returns its body untyped.
     */
    suspend fun refreshSession(): Any{
        return apiCall { chatCancelShieldSuspend() }
    }

    suspend fun getInspirationReply(params: Map<String,Any>): ChatInspirationReplyBean{
        return apiCall { chatInspirationReplySuspend(params) }
    }

    /**
     * Uses the same hand-built wrapping as chatAccost: the server code and message are copied into
     * ErrorMsg, and only a null response yields the local code.
     */
    suspend fun chatNextRecommend(params: Map<String,Any>): ApiResult<HomeRecommendBean.RecommendListBean?, ErrorMsg>{
        val resp = apiCall { chatNextRecommendSuspend(params) }
        return if (resp != null) {
            ApiResult(resp.data, ErrorMsg(resp.code, resp.msg ?: ""))
        } else {
            // No response at all: report a local failure code
            ApiResult(null, ErrorMsg(-1000))
        }
    }
    suspend fun getRecommendInfo(): ChatRecommendInfoBean{
        return apiCall { chatRecommendTextSuspend() }
    }

    suspend fun submitReport(params: Map<String,Any>): Any?{
        // Despite the name, this sends the map to chatShield.
        return apiCall { chatShield(params) }
    }




    suspend fun getMessageStatus(params: Map<String,Any>): ApiResult<*, ErrorMsg>{
        // Despite the name, this calls delUserBlack; the star-projected data type means callers
        // cannot read a typed value from the result.
        return apiCallHasCode { delUserBlack(params) }
    }

    suspend fun getDynaList(map: Map<String,Any>): DynaListBean?{
        return apiCall { dynaByUidList(map) }
    }

    suspend fun calculateFate(params: Map<String,Any>): ApiResult<FateCalculationBean?, ErrorMsg>{
        // Passes code 208 to apiCallHasCode, as buyLoveGuard does.
        return apiCallHasCode(intArrayOf(208)) { fateCalculate(params) }
    }

    suspend fun getFateInfo(params: Map<String,Any>): ApiResult<FateInfoBean?, ErrorMsg>{
        return apiCallHasCode { fateInfo(params) }
    }

    suspend fun getFirstRecharge(): FirstRechargeBean?{
        return apiCall { firstRechargeList() }
    }

    suspend fun addFriend(map: Map<String,Any>): Any?{
        return apiCall { friendAdd(map) }
    }
    suspend fun addPaidFriend(map: Map<String,Any>): ApiResult<FriendPaidAddBean?, ErrorMsg>{
        return apiCallHasCode { friendPaidAdd(map) }
    }
    suspend fun getAddFriendGift(): AddFriendGiftBean{
        return apiCall { ApiServiceHolder.getApiService().fetchFriendGift() }
    }

    suspend fun setNotes(params: Map<String,Any>): ApiResult<String, ErrorMsg>{
        return apiCallHasCode { setNotesSuspend(params) }
    }

    suspend fun getBlackUser(map: Map<String,Any>): BlackUserBean{
        return apiCall { ApiServiceHolder.getApiService().getBlackList(map) }
    }

    suspend fun getChatUserStatus(map: Map<String,Any>): ChatUserStatusBean{
        return apiCall { ApiServiceHolder.getApiService().chatUserStatus(map) }
    }


    suspend fun getUserLoveInfo(map: Map<String,Any>): UserLoveInfoBean{
        return apiCall { ApiServiceHolder.getApiService().loveGetLoveInfo(map) }
    }

    suspend fun videoChatCallHeartbeat(map: Map<String,Any>): ApiResult<VideoCallHeartbeatBean?,ErrorMsg>{
        // Package-qualified for the same reason as videoChatCallApply, so the lambda does not
        // resolve to this member and recurse.
        return apiCallHasCode { unnamed.videoChatCallHeartbeat(map) }
    }


    suspend fun videoChatPrice(map: Map<String,Any>): ApiResult<RtcChatPriceBean?, ErrorMsg>{
        // Package-qualified so the top-level videoChatPrice is called instead of this method.
        return apiCallHasCode { unnamed.videoChatPrice(map) }
    }

    suspend fun getWealthAndCharm(): SettingWealthCharmStatusBean{
        return apiCall { ApiServiceHolder.getApiService().getWealthAndCharm() }
    }


    suspend fun previewGroupGreeting(params: Map<String,Any>): ResponseMsg<Any>{
        // Returns the raw ResponseMsg rather than an ApiResult, leaving the code check to the
        // caller.
        return apiCall{ApiServiceHolder.getApiService().groupGreetingPreview(params)}
    }
    suspend fun inviteLoveGuard(map: Map<String, Any>): ApiResult<LoveGuardInviteResultBean, ErrorMsg> {
        return apiCallHasCode{ApiServiceHolder.getApiService().inviteLoveGuard(map)}
    }

    suspend fun randomFunQuestion(excludeId: Long?):ApiResult<FunQuestionBean,ErrorMsg>{
        // excludeId goes to the service unchanged, including when it is null.
        return apiCallHasCode { ApiServiceHolder.getApiService().funQuestionRandom(excludeId) }
    }

    /**
     * The id value is converted with toString and trimmed before the check. A missing key, a null
     * value or "  " all return null without a request, while a Long 42 becomes "42" and proceeds.
     */
    suspend fun getUserHomeByUid(map: Map<String,Any>): UserMainInfoResBean?{
        // Skip the request when no user id is given
        if(map["id"]?.toString()?.trim().orEmpty().isEmpty()){
            return null
        }
        return apiCall { ApiServiceHolder.getApiService().userHomeByUid(map) }
    }
}
