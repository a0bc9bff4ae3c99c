package unnamed

import com.google.gson.JsonObject
import com.torletor.lib_http.bean.*
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import retrofit2.Call
import retrofit2.http.*
import java.util.function.Supplier

/**
 * The API as Retrofit builds it (RetrofitProvider): ApiService's methods, plus the names its
 * callers call them by, each the same request as the ApiService method named above it. The
 * companion hands out the shared instance.
 */
interface ApiHolder : ApiService {

    // same request as ApiService.getAccostList
    @GET("api/userAccost/getAccostList")
    suspend fun accostList(): AccostListBean

    // same request as ApiService.receiveActiveReward
    @POST("api/active/receiveReward")
    suspend fun activeReceiveReward(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.addBlackUser
    @POST("api/black/addUser")
    suspend fun addUserBlack(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.funQuestionAnswer
    @POST("api/funQuestion/answer")
    suspend fun answerFunQuestion(@Body params: Map<String, @JvmSuppressWildcards Any?>): FunQuestionRecordBean

    // same request as ApiService.getAppInfo
    @GET("api/app/init")
    suspend fun appInit(): AppInfoBean

    // same request as ApiService.getInitConfig
    @GET("api/app/initConfig")
    suspend fun appInitConfig(): InitConfigBean

    // same request as ApiService.applyRealNameAuth
    @POST("api/realPerson/applyAuth")
    suspend fun applyRealPerson(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.callApplyV2
    @POST("api/videoChat/callApply/v2")
    suspend fun applyVideoChatCall(@Body params: Map<String, @JvmSuppressWildcards Any?>): CallResBean

    // same request as ApiService.addAttention
    @POST("api/attention/add")
    suspend fun attentionAdd(@Body params: Map<String, @JvmSuppressWildcards Any?>): FocusResBean

    // same request as ApiService.batchAddAttention
    @POST("api/attention/batchAdd")
    suspend fun attentionBatchAdd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.deleteAttention
    @POST("api/attention/del")
    suspend fun attentionDel(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getAttentionList
    @POST("api/attention/attentionList")
    suspend fun attentionList(@Body params: Map<String, @JvmSuppressWildcards Any?>): AttentionBean

    // same request as ApiService.bindInvite
    @POST("api/invite/bind")
    suspend fun bindPhoneNumber(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.loveGuardBuy
    @POST("api/love/guard/buy")
    suspend fun buyLoveGuard(@Body params: Map<String, @JvmSuppressWildcards Any?>): LoveGuardBuyBean

    // same request as ApiService.dataReportActivation
    @GET("api/dataReport/activation")
    suspend fun cancelAccount(): Any

    // same request as ApiService.getChatBanner
    @GET("api/chat/banner")
    suspend fun chatBanner(): ChatBannerBean

    // same request as ApiService.shield
    @POST("api/chat/shield")
    suspend fun chatShield(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getChatUserStatus
    @POST("api/user/getChatUserStatus")
    suspend fun chatUserStatus(@Body params: Map<String, @JvmSuppressWildcards Any?>): ChatUserStatusBean

    // same request as ApiService.getHeadInfoCall
    @POST("api/chat/headInfo")
    fun checkChatHead(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseMsg<ChatHeadBean>>

    // same request as ApiService.coinToRecharge
    @POST("api/coin/toRecharge")
    suspend fun coinRecharge(@Body params: Map<String, @JvmSuppressWildcards Any?>): PayResBean

    // same request as ApiService.getCoinRechargeConf
    @GET("api/coin/rechargeConf")
    suspend fun coinRechargeConf(): WalletCardResBean

    // same request as ApiService.getRechargeRecent
    @GET("api/coin/rechargeRecent")
    suspend fun coinRechargeRecent(): List<RechargeRecentUserBean>

    // same request as ApiService.getVipRechargeConf
    @GET("api/vip/rechargeConf")
    suspend fun coinVipConf(@Query("vipTemplateMode") vipTemplateMode: String?): VipRechargeCardResBean

    // same request as ApiService.realNameChuanglanConfirm
    @POST("api/realName/chuanglan/confirm")
    suspend fun confirmChuanglanRealName(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getDailyRechargeList
    @GET("api/coin/dailyRechargeList")
    suspend fun dailyRecharge(): DailyRechargeBean

    // same request as ApiService.payDecoration
    @POST("api/decoration/pay")
    suspend fun decorationMallPay(@Body params: Map<String, @JvmSuppressWildcards Any?>): PayResBean

    // same request as ApiService.removeBlackUser
    @POST("api/black/delUser")
    suspend fun delUserBlack(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getDynamicListByUid
    @POST("api/dynamic/getListByUid")
    suspend fun dynaByUidList(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaListBean

    // same request as ApiService.getFollowList
    @POST("api/dynamic/followList")
    suspend fun dynaFollowList(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaListBean

    // same request as ApiService.getOnlineUsers
    @GET("api/dynamic/onlineUsers")
    suspend fun dynaOnlineUsers(): DynaRecommendUserListBean

    // same request as ApiService.getDynamicRecommendList
    @POST("api/dynamic/recommendList")
    suspend fun dynaRecommendList(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaListBean

    // same request as ApiService.getRecommendUsers
    @GET("api/dynamic/recommendUser")
    suspend fun dynaRecommendUsers(): DynaRecommendUserListBean

    // same request as ApiService.getDynamicSubjects
    @GET("api/dynamic/subjects")
    suspend fun dynaSubjects(): DynaSubjectBean

    // same request as ApiService.getChildComments
    @POST("api/dynamic/childCommentList")
    suspend fun dynamicChildCommentList(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaChildRemarkListBean

    // same request as ApiService.getCommentList
    @POST("api/dynamic/commentList")
    suspend fun dynamicCommentList(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaDetailBean.CommentBean

    // same request as ApiService.deleteDynamic
    @POST("api/dynamic/del")
    suspend fun dynamicDel(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getDynamicDetail
    @POST("api/dynamic/detail")
    suspend fun dynamicDetail(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaDetailBean

    // same request as ApiService.dislikeDynamic
    @POST("api/dynamic/dislike")
    suspend fun dynamicDisLike(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.dislikeDynamic
    @POST("api/dynamic/dislike")
    suspend fun dynamicDislike(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getInteractMsg
    @POST("api/dynamic/interactMsg")
    suspend fun dynamicInteractMsg(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaInteractMsgBean

    // same request as ApiService.likeDynamic
    @POST("api/dynamic/like")
    suspend fun dynamicLike(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.reportDynamic
    @POST("api/dynamic/report")
    suspend fun dynamicReport(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.saveDynamic
    @POST("api/dynamic/save")
    suspend fun dynamicSave(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.commentDynamic
    @POST("api/dynamic/comment")
    suspend fun dynamicSendComment(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getUserExchanges
    @GET("api/exchange/list")
    suspend fun exchangeListInfo(): UserExchangeBean

    // same request as ApiService.getFansList
    @POST("api/attention/fansList")
    suspend fun fansList(@Body params: Map<String, @JvmSuppressWildcards Any?>): AttentionBean

    // same request as ApiService.calculateFate
    @POST("api/chat/fate/calculate")
    suspend fun fateCalculate(@Body params: Map<String, @JvmSuppressWildcards Any?>): FateCalculationBean

    // same request as ApiService.getFateInfo
    @POST("api/chat/fate/info")
    suspend fun fateInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): FateInfoBean

    // same request as ApiService.getFateVideoAutoCandidate
    @GET("api/user/fateVideoAutoCandidate")
    suspend fun fateVideoAutoCandidate(@Query("promptLeaseId") promptLeaseId: String?): FateVideoAutoCandidateBean

    // same request as ApiService.getUserAccostList
    @POST("api/userAccost/list")
    suspend fun fetchAccostList(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserAccostBean

    // same request as ApiService.sendAccostStatus: the receipts of taskKeys, or of toUids since sourceTs
    @POST("api/userAccost/sendStatus")
    suspend fun fetchBatch(@Body params: Map<String, @JvmSuppressWildcards Any?>, @Tag session: AuthenticatedSession): ResponseMsg<List<SelfImAccostReceiptBean>>

    // same request as ApiService.getPrice
    @POST("api/videoChat/getPrice")
    suspend fun fetchCallPrice(@Body params: Map<String, @JvmSuppressWildcards Any?>): RtcChatPriceBean

    // same request as ApiService.getChatBanner
    @GET("api/chat/banner")
    suspend fun fetchChatBanner(): ChatBannerBean

    // same request as ApiService.getStoryMeetingDetail
    @GET("api/storyMeeting/detail/{id}")
    suspend fun fetchDetail(@Path("id") id: String?): StoryMeetingItemBean

    // same request as ApiService.registerDevice
    @POST("api/selfIm/devices")
    fun fetchDeviceCredential(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseMsg<SelfImDeviceCredentialBean>>

    // same request as ApiService.getDeviceState
    @GET("api/selfIm/devices/{deviceId}")
    fun fetchDeviceState(@Path("deviceId") deviceId: String?): Call<ResponseMsg<SelfImDeviceStateBean>>

    // same request as ApiService.getDynamicRecommendList
    @POST("api/dynamic/recommendList")
    suspend fun fetchDynaList(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaListBean

    // same request as ApiService.getFollowList
    @POST("api/dynamic/followList")
    suspend fun fetchDynaListByType(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaListBean

    // same request as ApiService.decorationEquipped
    @GET("api/decoration/equipped")
    suspend fun fetchEquipped(@Query("uid") uid: String?): DecorationEquippedBean

    // same request as ApiService.getFriendGift
    @GET("api/friend/getFriendGift")
    suspend fun fetchFriendGift(): AddFriendGiftBean

    // same request as ApiService.getFriendList
    @POST("api/friend/list")
    suspend fun fetchFriendList(@Body params: Map<String, @JvmSuppressWildcards Any?>): FriendListBean

    // same request as ApiService.getStoryMeetingHome
    @GET("api/storyMeeting/home")
    suspend fun fetchHome(): StoryMeetingHomeBean

    // same request as ApiService.connectSystemInbox
    @POST("api/selfIm/system-inbox/connect")
    fun fetchInbox(@Body map: Map<String, Integer>): Call<ResponseMsg<SelfImSystemInboxBean>>

    // same request as ApiService.getSystemInbox
    @GET("api/selfIm/system-inbox?protocolVersion=6")
    fun fetchInboxV2(): Call<ResponseMsg<SelfImSystemInboxBean>>

    // same request as ApiService.getStoryMeetingList
    @POST("api/storyMeeting/list")
    suspend fun fetchList(@Body params: Map<String, @JvmSuppressWildcards Any?>): StoryMeetingListBean

    // same request as ApiService.getDevicePolicy
    @GET("api/selfIm/devices/policy")
    fun fetchPolicy(@Query("platform") platform: String?, @Query("clientVersion") clientVersion: Int, @Query("protocolVersion") protocolVersion: Int): Call<ResponseMsg<SelfImDevicePolicyBean>>

    // same request as ApiService.getBusinessPresentation
    @GET("api/app/businessPresentation")     @Headers("Cache-Control: no-cache")
    suspend fun fetchPresentation(): BusinessPresentationBean

    // same request as ApiService.imSigRefresh
    @POST("api/user/imSig/refresh")
    suspend fun fetchUserSig(): String

    // same request as ApiService.getFirstRechargeList
    @GET("api/coin/firstRechargeList")
    suspend fun firstRecharge(): FirstRechargeBean

    // same request as ApiService.getFirstRechargeList
    @GET("api/coin/firstRechargeList")
    suspend fun firstRechargeList(): FirstRechargeBean

    // same request as ApiService.dataReportHuaweiCursor
    @POST("api/dataReport/huaweiCursor")
    suspend fun followUser(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.addFriend
    @POST("api/friend/add")
    suspend fun friendAdd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.addPaidFriend
    @POST("api/chat/friend/paidAdd")
    suspend fun friendPaidAdd(@Body params: Map<String, @JvmSuppressWildcards Any?>): FriendPaidAddBean

    // same request as ApiService.setFriendNotice
    @POST("api/friend/setNotice")
    suspend fun friendSetNotice(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getHeadInfoCall
    @POST("api/chat/headInfo")
    fun getChatHead(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseMsg<ChatHeadBean>>

    // same request as ApiService.getRecommendText
    @GET("api/chat/recommendText")
    suspend fun getChatRecommend(): ChatRecommendInfoBean

    // same request as ApiService.decorationEquipped
    @GET("api/decoration/equipped")
    suspend fun getDecorationEquipped(@Query("uid") uid: String?): DecorationEquippedBean

    // same request as ApiService.getDynamicBySubject
    @POST("api/dynamic/getBySubject")
    suspend fun getDynaBySubject(@Body params: Map<String, @JvmSuppressWildcards Any?>): DynaListBean

    // same request as ApiService.getGifts
    @POST("api/gift/getGifts")
    suspend fun getGiftList(@Body params: Map<String, @JvmSuppressWildcards Any?>): GiftsParamBean

    // same request as ApiService.getMessagesWindow
    @GET("api/selfIm/conversations/{peerUid}/messages/window")
    fun getHistory(@Path("peerUid") peerUid: Long, @Query("beforeSequence") beforeSequence: Long, @Query("limit") limit: Int): Call<ResponseMsg<SelfImHistoryWindowBean>>

    // same request as ApiService.loveGetLoveInfo
    @POST("api/love/getLoveInfo")
    suspend fun getLoveInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserLoveInfoBean

    // same request as ApiService.getPackageGifts
    @GET("api/gift/getPackageGifts")
    suspend fun getPackageGiftList(): GiftsParamBean

    // same request as ApiService.getDevicePolicy
    @GET("api/selfIm/devices/policy")
    fun getPolicy(@Query("platform") platform: String?, @Query("clientVersion") clientVersion: Int, @Query("protocolVersion") protocolVersion: Int): Call<ResponseMsg<SelfImDevicePolicyBean>>

    // same request as ApiService.getMyReports
    @POST("api/report/myList")
    suspend fun getReportRecords(@Body params: Map<String, @JvmSuppressWildcards Any?>): ReportRecordBean

    // same request as ApiService.getPrice
    @POST("api/videoChat/getPrice")
    suspend fun getRtcChatPrice(@Body params: Map<String, @JvmSuppressWildcards Any?>): RtcChatPriceBean

    // same request as ApiService.getCallEndPage
    @GET("api/rtc/calls/{callId}/end-page")
    suspend fun getRtcEndPage(@Path("callId") callId: String?): SelfRtcEndPageBean

    // same request as ApiService.getMessage
    @GET("api/selfIm/messages/{messageId}")
    fun getSelfImMessage(@Path("messageId") messageId: String?): Call<ResponseMsg<SelfImSendBean>>

    // same request as ApiService.getRoute
    @GET("api/selfIm/conversations/{peerUid}/route")
    fun getSelfImRoute(@Path("peerUid") peerUid: Long, @Query("deviceId") deviceId: String?): Call<ResponseMsg<SelfImRouteBean>>

    // same request as ApiService.getMe
    @GET("api/user/getMe")
    suspend fun getSelfInfo(): MineInfoResBean

    // same request as ApiService.acceptGrab
    @POST("api/videoChat/match/grab/accept")
    suspend fun grabAcceptVideoChat(@Body params: Map<String, @JvmSuppressWildcards Any?>): VideoChatListBean.GrabAcceptResult

    // same request as ApiService.autoCandidatePrompts
    @POST("api/rtc/candidate-prompts/auto")
    suspend fun autoCandidatePromptState(@Body params: Map<String, @JvmSuppressWildcards Any?>): FateAutoPromptStateBean

    // same request as ApiService.getPendingCandidatePrompts
    @GET("api/rtc/candidate-prompts/pending")
    suspend fun getSelfRtcCandidatePrompt(@Query("protocolVersion") protocolVersion: Int = 1): SelfRtcCandidatePromptPage

    // same request as ApiService.getTaskList
    @GET("api/task/list")
    suspend fun getTaskCenterTaskList(): TaskCenterTaskListBean

    // same request as ApiService.getAccountBalance
    @GET("api/userAccount/getBalance")
    suspend fun getUserAccountBalance(): AccountBalanceBean

    // same request as ApiService.getHomeByUid
    @POST("api/user/getUserHomeByUid")
    suspend fun getUserHomeByUid(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserMainInfoResBean

    // same request as ApiService.getGifts
    @POST("api/gift/getGifts")
    suspend fun giftsList(@Body params: Map<String, @JvmSuppressWildcards Any?>): GiftsParamBean

    // same request as ApiService.searchGmUser
    @POST("api/user/search")
    suspend fun gmUserSearch(@Body params: Map<String, @JvmSuppressWildcards Any?>): GMUserInfoBean

    // same request as ApiService.groupBuyPay
    @POST("api/groupBuy/pay")
    suspend fun groupBuy(@Body params: Map<String, @JvmSuppressWildcards Any?>): PayResBean

    // same request as ApiService.getGroupBuyEntryEffects
    @GET("api/groupBuy/entryEffects")
    suspend fun groupBuyEntryEffects(@Query("peerUid") peerUid: String?): GroupBuyEntryEffectBean

    // same request as ApiService.getGroupGreetingPreview
    @POST("api/userAccost/groupGreetingPreview")
    suspend fun groupGreetingPreview(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResponseMsg<Any>

    // same request as ApiService.getNewUserRecommend
    @POST("api/recommend/newUserList")
    suspend fun homeNewUserList(@Body params: Map<String, @JvmSuppressWildcards Any?>): HomeRecommendBean

    // same request as ApiService.dataReportHuaweiCursor
    @POST("api/dataReport/huaweiCursor")
    suspend fun huaweiCursor(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.exportIncome
    @POST("api/invite/income/export")
    suspend fun incomeExport(@Body params: Map<String, @JvmSuppressWildcards Any?>): IncomeExportBean

    // same request as ApiService.bindInvite
    @POST("api/invite/bind")
    suspend fun inviteBind(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getInviteFriend
    @GET("api/invite/inviteFriend")
    suspend fun inviteFriend(): InviteFriendResBean

    // same request as ApiService.getInviteIncomeV2
    @POST("api/invite/income/v2")
    suspend fun inviteIncomeV2(@Body params: Map<String, @JvmSuppressWildcards Any?>): InviteIncomeV2Bean

    // same request as ApiService.getInviteInfo
    @GET("api/invite/info")
    suspend fun inviteInfo(): InviteInfoBean

    // same request as ApiService.getInviteList
    @POST("api/invite/inviteList")
    suspend fun inviteList(@Body params: Map<String, @JvmSuppressWildcards Any?>): InviteListBean

    // same request as ApiService.loveGuardInvite
    @POST("api/love/guard/invite")
    suspend fun inviteLoveGuard(@Body params: Map<String, @JvmSuppressWildcards Any?>): LoveGuardInviteResultBean

    // same request as ApiService.receiveRedPacket
    @GET("api/invite/receiveRedPacket")
    suspend fun inviteReceiveRedPack(): ReceiveRedPackBean

    // same request as ApiService.searchInviteList
    @POST("api/invite/inviteList/search")
    suspend fun inviteRecords(@Body params: Map<String, @JvmSuppressWildcards Any?>): InviteListBean

    // same request as ApiService.getInviteRules
    @GET("api/invite/rules")
    suspend fun inviteRules(): List<InviteRuleBean>

    // same request as ApiService.getInviteSpecifications
    @GET("api/invite/specifications")
    suspend fun inviteSpecifications(): List<InviteSpecificationBean>

    // same request as ApiService.searchInviteList
    @POST("api/invite/inviteList/search")
    suspend fun inviteUserSearch(@Body params: Map<String, @JvmSuppressWildcards Any?>): InviteListBean

    // same request as ApiService.createKfSig
    @POST("api/tencentIm/createKfSig")
    suspend fun kfWebSig(@Body params: Map<String, @JvmSuppressWildcards Any?>): KFWebSigBean

    // same request as ApiService.getLookList
    @GET("api/look/list")
    suspend fun lookList(): UserLookMeBean

    // same request as ApiService.markSystemInboxRead
    @POST("api/selfIm/system-inbox/{kind}/read?protocolVersion=6")
    fun markDisplayed(@Path("kind") kind: String?, @Body map: Map<String, String?>): Call<ResponseMsg<SelfImSystemInboxBean>>

    // same request as ApiService.markLikesRead
    @POST("api/look/likes/read")
    suspend fun markProfileLikesRead(): Any

    // same request as ApiService.getMe
    @GET("api/user/getMe")
    suspend fun mineInfo(): MineInfoResBean

    // same request as ApiService.getMutualList
    @POST("api/attention/mutualList")
    suspend fun mutualList(@Body params: Map<String, @JvmSuppressWildcards Any?>): AttentionBean

    // same request as ApiService.getMyInviteData
    @GET("api/invite/myData")
    suspend fun myData(): MyDataBean

    // same request as ApiService.loveGuardMyList
    @GET("api/love/guard/myList")
    suspend fun myLoveGuardList(): LoveGuardListBean

    // same request as ApiService.openBurnMessage
    @POST("api/selfIm/conversations/{peerUid}/burn/{messageId}/open")
    fun openBurnImage(@Path("peerUid") peerUid: Long, @Path("messageId") messageId: String?, @Query("deviceId") deviceId: String?, @Query("routeVersion") routeVersion: Long): Call<ResponseMsg<JsonObject>>

    // same request as ApiService.getPackageGifts
    @GET("api/gift/getPackageGifts")
    suspend fun packageGiftList(): GiftsParamBean

    // same request as ApiService.realNamePay
    @POST("api/realName/reverify/pay")
    suspend fun payRealNameReverify(): Any

    // same request as ApiService.getBanList
    @GET("api/black/banList")
    suspend fun platBanList(): PlatBanListBean

    // same request as ApiService.appPermissionReport
    @POST("api/app/permission/report")
    suspend fun postPermissionSnapshot(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.appSecurityPinReport
    @POST("api/app/security/pin/report")
    suspend fun postPinReport(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.appSecurityVmReport
    @POST("api/app/security/vm/report")
    suspend fun postVmRiskReport(@Body params: Map<String, @JvmSuppressWildcards Any?>): VmRiskReportResBean

    // same request as ApiService.realNameChuanglanPrepare
    @POST("api/realName/chuanglan/prepare")
    suspend fun prepareChuanglanRealName(@Body params: Map<String, @JvmSuppressWildcards Any?>): RealNameChuanglanPrepareResBean

    // same request as ApiService.userProfileDislike
    @POST("api/user/profileDislike")
    suspend fun profileDislike(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.userProfileLike
    @POST("api/user/profileLike")
    suspend fun profileLike(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getLikes
    @GET("api/look/likes")
    suspend fun profileLikeList(): UserLookMeBean

    // same request as ApiService.getCloseList
    @GET("api/close/list")
    suspend fun qmdChatList(): QmdChatListBean

    // same request as ApiService.getBurnStatus
    @GET("api/selfIm/conversations/{peerUid}/burn/{messageId}/status")
    fun queryBurnImage(@Path("peerUid") peerUid: Long, @Path("messageId") messageId: String?, @Query("deviceId") deviceId: String?, @Query("routeVersion") routeVersion: Long): Call<ResponseMsg<JsonObject>>

    // same request as ApiService.getLimitedReplyRewardResult
    @GET("api/chat/limitedReplyReward/result")
    suspend fun queryLimitedReplyRewardResult(@Query("taskId") taskId: Long): LimitedReplyRewardResultBean

    // same request as ApiService.funQuestionRandom
    @GET("api/funQuestion/random")
    suspend fun randomFunQuestion(@Query("excludeId") excludeId: Long): FunQuestionBean

    // same request as ApiService.realNameReport
    @POST("api/realName/apply")
    suspend fun realNameApply(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.matchRealVideoFeedback
    @POST("api/videoChat/match/realVideoFeedback")
    suspend fun realVideoMatchFeedback(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.receiveRedPacket
    @GET("api/invite/receiveRedPacket")
    suspend fun receiveRedPack(): ReceiveRedPackBean

    // same request as ApiService.drawRechargeLottery
    @POST("api/rechargeLottery/draw")
    suspend fun rechargeLotteryDraw(@Body params: Map<String, @JvmSuppressWildcards Any?>): RechargeLotteryDrawResBean

    // same request as ApiService.getRechargeLotteryInfo
    @GET("api/rechargeLottery/info")
    suspend fun rechargeLotteryInfo(@Query("scene") scene: String?): RechargeLotteryInfoBean

    // same request as ApiService.getRechargeLotteryRecords
    @GET("api/rechargeLottery/records")
    suspend fun rechargeLotteryRecords(@Query("page") page: Int, @Query("size") size: Int, @Query("scene") scene: String?): RechargeLotteryRecordPageBean

    // same request as ApiService.getRecommendList
    @POST("api/recommend/list")
    suspend fun recommendInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): HomeRecommendBean

    // same request as ApiService.getExchangeList
    @POST("api/record/exchangeList")
    suspend fun recordExchangeList(@Body params: Map<String, @JvmSuppressWildcards Any?>): ExchangeBean

    // same request as ApiService.getIncomeList
    @POST("api/record/incomeList")
    suspend fun recordIncomeList(@Body params: Map<String, @JvmSuppressWildcards Any?>): YieldsBean

    // same request as ApiService.getRecordList
    @POST("api/record/list")
    suspend fun recordList(@Body params: Map<String, @JvmSuppressWildcards Any?>): RecordBean

    // same request as ApiService.getMyIncome
    @GET("api/record/myIncome")
    suspend fun recordMyIncome(): YieldsInfoBean

    // same request as ApiService.reportStoryMeeting
    @POST("api/storyMeeting/report")
    suspend fun report(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.addReport
    @POST("api/report/add")
    suspend fun reportAdd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.playStoryMeeting
    @POST("api/storyMeeting/play/{id}")
    suspend fun reportPlayCount(@Path("id") id: Long): Any

    // same request as ApiService.callApplyV2
    @POST("api/videoChat/callApply/v2")
    suspend fun requestCallCheck(@Body params: Map<String, @JvmSuppressWildcards Any?>): CallResBean

    // same request as ApiService.uploadVideoUrl
    @POST("api/videoChat/uploadVideoUrl")
    suspend fun saveVideoUrl(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.bindAlipayAccount
    @POST("api/withdraw/alipay-account")
    suspend fun saveWithdrawAlipayAccount(@Body params: Map<String, String?>): Any

    // same request as ApiService.bindWechatAccount
    @POST("api/withdraw/wechat-account")
    suspend fun saveWithdrawWechatAccount(@Body params: Map<String, String?>): Any

    // same request as ApiService.searchUsers
    @POST("api/user/search")
    suspend fun search(@Body params: Map<String, @JvmSuppressWildcards Any?>): SearchListBean

    // same request as ApiService.searchRecommendUsers
    @GET("api/user/searchUser")
    suspend fun searchRecommendList(): SearchRecommendListBean

    // same request as ApiService.searchRecommendUsers
    @GET("api/user/searchUser")
    suspend fun searchUser(): SearchRecommendListBean

    // same request as ApiService.sendGift
    @POST("api/gift/sendGift")
    suspend fun sendGiftResult(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.sendSms
    @POST("api/user/send/sms")
    suspend fun sendMsg(@Body params: Map<String, @JvmSuppressWildcards Any?>): SmsSendResBean

    // same request as ApiService.deleteAccostSet
    @POST("api/userAccost/delSet")
    suspend fun setAccostDel(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.homeFollowMarkShown
    @POST("api/app/shadow/homeFollow/markShown")
    suspend fun shadowHomeFollowMarkShown(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getSignList
    @GET("api/sign/list")
    suspend fun signList(): SignPopBean

    // same request as ApiService.signIn
    @GET("api/sign/signIn")
    suspend fun signSignIn(): SignPopBean.SignResBean

    // same request as ApiService.getSmsDeliveryStatus
    @POST("api/user/send/sms/status")
    suspend fun smsDeliveryStatus(@Body params: Map<String, String?>): SmsDeliveryStatusBean

    // same request as ApiService.getSpecialPackDetail
    @GET("api/specialPack/detail")
    suspend fun specialPackDetail(): SpecialPackDetailBean

    // same request as ApiService.specialPackToRecharge
    @POST("api/specialPack/toRecharge")
    suspend fun specialPackPay(@Body params: Map<String, @JvmSuppressWildcards Any?>): PayResBean

    // same request as ApiService.receiveSpecialPack
    @POST("api/specialPack/receive")
    suspend fun specialPackReceive(@Body params: Map<String, @JvmSuppressWildcards Any?>): SpecialPackReceiveBean

    // same request as ApiService.hitTask
    @POST("api/task/hit")
    suspend fun startTask(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.svipToRecharge
    @POST("api/svip/toRecharge")
    suspend fun svipRecharge(@Body params: Map<String, @JvmSuppressWildcards Any?>): PayResBean

    // same request as ApiService.getSvipRechargeConf
    @GET("api/svip/rechargeConf")
    suspend fun svipRechargeConf(@Query("vipTemplateMode") vipTemplateMode: String?): SvipRechargeCardResBean

    // same request as ApiService.getTaskList
    @GET("api/task/list")
    suspend fun taskCenterTaskList(): TaskCenterTaskListBean

    // same request as ApiService.hitTask
    @POST("api/task/hit")
    suspend fun taskHit(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getTaskList
    @GET("api/task/list")
    suspend fun taskList(): TaskCenterTaskListBean

    // same request as ApiService.receiveTaskReward
    @POST("api/task/receiveReward")
    suspend fun taskReceiveReward(@Body params: Map<String, @JvmSuppressWildcards Any?>): RewardBean

    // same request as ApiService.createKfSig
    @POST("api/tencentIm/createKfSig")
    suspend fun tencentImKfSig(@Body params: Map<String, @JvmSuppressWildcards Any?>): KFWebSigBean

    // same request as ApiService.getTvList
    @GET("api/tv/list")
    suspend fun tvList(): TvListBean

    // same request as ApiService.rejectMatch
    @POST("api/videoChat/match/reject")
    suspend fun updateNotifySettings(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.exchangeCoin
    @POST("api/exchange/exchangeCoin")
    suspend fun updateProfile(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.acceptMatchNoResult
    @POST("api/videoChat/match/accept")
    suspend fun updateVideoChatSetting(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.sendDiagnostics
    @POST("api/selfIm/diagnostics")
    fun uploadDiagnostics(@Body list: List<Map<String, @JvmSuppressWildcards Any?>>, @Tag session: AuthenticatedSession): Call<ResponseMsg<JsonObject>>

    // same request as ApiService.addAccostSet
    @POST("api/userAccost/addSet")
    suspend fun userAccostSet(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getAccountBalance
    @GET("api/userAccount/getBalance")
    suspend fun userAccountBalance(): AccountBalanceBean

    // same request as ApiService.bindUser
    @POST("api/user/bind")
    suspend fun userBind(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserLoginResBean

    // same request as ApiService.getCancelApplyByCode
    @GET("api/user/cancelApply")
    suspend fun userCancelApply(@Query("code") code: String?): UserCancelApplyBean

    // same request as ApiService.getCancelApply
    @GET("api/user/cancelApply/cancel")
    suspend fun userCancelApplyCancel(): UserCancelApplyBean

    // same request as ApiService.improveInfo
    @POST("api/user/improveInfo")
    suspend fun userCompleteInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserLoginResBean

    // same request as ApiService.setContactPrivacy
    @POST("api/user/contactPrivacy")
    suspend fun userContactPrivacy(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.deleteAlbum
    @POST("api/user/delAlbum")
    suspend fun userDelAlbum(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getUserExchanges
    @GET("api/exchange/list")
    suspend fun userExchange(): UserExchangeBean

    // same request as ApiService.postFateVideoStatus
    @POST("api/user/fateVideoStatus")
    suspend fun userFateVideoStatus(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.setHideAudio
    @POST("api/user/hideAudio")
    suspend fun userHideAudio(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.setHideVideo
    @POST("api/user/hideVideo")
    suspend fun userHideVideo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.setHideWealth
    @POST("api/user/hideWealth")
    suspend fun userHideWealth(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getHomeByUid
    @POST("api/user/getUserHomeByUid")
    suspend fun userHomeByUid(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserMainInfoResBean

    // same request as ApiService.getUserInfo
    @GET("api/user/info")
    suspend fun userInfo(): UserCompileInfoBean

    // same request as ApiService.getKfNotice
    @GET("api/user/kfNotice")
    suspend fun userKfNotice(): Any

    // same request as ApiService.login
    @POST("api/user/login")
    suspend fun userLogin(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserLoginResBean

    // same request as ApiService.logout
    @POST("api/user/login/logout")
    suspend fun userLoginOut(@Header("userToken") userToken: String?): Any

    // same request as ApiService.getMe
    @GET("api/user/getMe")
    suspend fun userMineInfo(): MineInfoResBean

    // same request as ApiService.getMyAlbum
    @GET("api/user/myAlbum")
    suspend fun userMyAlbum(): AlbumPhotoBean

    // same request as ApiService.getMyVoice
    @GET("api/user/myVoice")
    suspend fun userMyVoice(): MineVoiceBean

    // same request as ApiService.getHomeByUid
    @POST("api/user/getUserHomeByUid")
    suspend fun userProfileInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserMainInfoResBean

    // same request as ApiService.getRandomAvatar
    @POST("api/user/randomAvatar")
    suspend fun userRandomAvatar(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResRandomBean

    // same request as ApiService.getRandomName
    @POST("api/user/randomName")
    suspend fun userRandomName(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResRandomBean

    // same request as ApiService.getRealStatus
    @GET("api/user/realStatus")
    suspend fun userRealStatus(): ResRealStatusBean

    // same request as ApiService.getRealStatusV2
    @GET("api/user/realStatus/v2")
    suspend fun userRealStatusV2(): ResRealStatusBean

    // same request as ApiService.resetPassword
    @POST("api/user/reset/pwd")
    suspend fun userResetPwd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.viewContact
    @POST("api/user/viewContact")
    suspend fun userViewContact(@Body params: Map<String, @JvmSuppressWildcards Any?>): ContactPrivacyViewBean

    // same request as ApiService.getCloseIgnore
    @GET("api/videoChat/closeIgnore")
    suspend fun vcCloseIgnore(): Any

    // same request as ApiService.videoChatIgnore
    @GET("api/videoChat/ignore")
    suspend fun vcIgnore(): Any

    // same request as ApiService.userCheckCaptcha
    @POST("api/user/checkCaptcha")
    suspend fun verCheckCaptcha(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.reportCallStart
    @POST("api/videoChat/callStart")
    suspend fun videoCallStart(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.answerCheck
    @POST("api/videoChat/answerCheck")
    suspend fun videoChatAnswerCheck(@Body params: Map<String, @JvmSuppressWildcards Any?>): RtcCallAnswerCheckBean

    // same request as ApiService.callEnd
    @POST("api/videoChat/callEnd")
    suspend fun videoChatCallEnd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.callFailed
    @POST("api/videoChat/callFailed")
    suspend fun videoChatCallFailed(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.videoCallHeartbeat
    @POST("api/videoChat/callHeartbeat")
    suspend fun videoChatCallHeartbeat(@Body params: Map<String, @JvmSuppressWildcards Any?>): VideoCallHeartbeatBean

    // same request as ApiService.reportCallStart
    @POST("api/videoChat/callStart")
    suspend fun videoChatCallStart(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.callSuccess
    @POST("api/videoChat/callSuccess")
    suspend fun videoChatCallSuccess(@Body params: Map<String, @JvmSuppressWildcards Any?>): VideoCallSuccessBean

    // same request as ApiService.exitMatchingForResult
    @POST("api/videoChat/exitMatching")
    suspend fun videoChatExitMatching(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResponseMsg<JsonObject>

    // same request as ApiService.femaleHangUp
    @POST("api/videoChat/femaleHangUp")
    suspend fun videoChatFemaleHangUp(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getVideoChatList
    @POST("api/videoChat/list")
    suspend fun videoChatHistory(): VideoChatListBean

    // same request as ApiService.getVideoChatList
    @POST("api/videoChat/list")
    suspend fun videoChatList(): VideoChatListBean

    // same request as ApiService.matchGrabList
    @POST("api/videoChat/match/grab/list")
    suspend fun videoChatGrabList(@Body params: Map<String, @JvmSuppressWildcards Any?>): VideoChatListBean

    // same request as ApiService.acceptMatchNoResult
    @POST("api/videoChat/match/accept")
    suspend fun videoChatMatchAccept(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getMatchAvatars
    @GET("api/videoChat/match/avatar")
    suspend fun videoChatMatchAvatar(): List<String?>

    // same request as ApiService.rejectMatch
    @POST("api/videoChat/match/reject")
    suspend fun videoChatMatchReject(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.startMatching
    @POST("api/videoChat/matching")
    suspend fun videoChatMatching(@Body params: Map<String, @JvmSuppressWildcards Any?>): CallResBean

    // same request as ApiService.getMyPrice
    @GET("api/videoChat/price/myPrice")
    suspend fun videoChatMyPrice(): RtcMyPriceBean

    // same request as ApiService.getPrice
    @POST("api/videoChat/getPrice")
    suspend fun videoChatPrice(@Body params: Map<String, @JvmSuppressWildcards Any?>): RtcChatPriceBean

    // same request as ApiService.getPriceListV2
    @POST("api/videoChat/price/list/v2")
    suspend fun videoChatPriceList(@Body params: Map<String, @JvmSuppressWildcards Any?>): RtcMyPriceListBean

    // same request as ApiService.setPriceV2
    @POST("api/videoChat/price/set/v2")
    suspend fun videoChatPriceSet(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.videoChatSendRefuse
    @POST("api/videoChat/sendRefuseMsg")
    suspend fun videoChatRefuseMsg(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.claimDailyBenefit
    @POST("api/vip/dailyBenefit/claim")
    suspend fun vipDailyBenefitClaim(): VipDailyBenefitBean

    // same request as ApiService.getDailyBenefitRecords
    @GET("api/vip/dailyBenefit/records")
    suspend fun vipDailyBenefitRecords(): List<VipDailyBenefitBean.Record>

    // same request as ApiService.vipToRecharge
    @POST("api/vip/toRecharge")
    suspend fun vipRecharge(@Body params: Map<String, @JvmSuppressWildcards Any?>): PayResBean

    // same request as ApiService.judgeVideoChat
    @POST("api/videoChat/judge")
    suspend fun voiChatJudge(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getChatWait
    @POST("api/chat/chatWait")
    suspend fun waitChatList(): VideoChatListBean

    // same request as ApiService.getPendingWarnings
    @GET("api/selfIm/system-inbox/warning/pending")
    fun warningHistory(): Call<ResponseMsg<SelfImSystemHistoryBean>>

    // same request as ApiService.applyWechatAuth
    @POST("api/wechatAuth/apply")
    suspend fun wechatAuthApply(@Body params: Map<String, @JvmSuppressWildcards Any?>): WechatAuthStatusBean

    // same request as ApiService.getWeekCardDetail
    @GET("api/weekCard/detail")
    suspend fun weekCardDetail(): WeekCardDetailBean

    // same request as ApiService.weekCardToRecharge
    @POST("api/weekCard/toRecharge")
    suspend fun weekCardRecharge(@Body params: Map<String, @JvmSuppressWildcards Any?>): PayResBean

    // same request as ApiService.applyWithdrawV2
    @POST("api/withdraw/apply/v2")
    suspend fun withdrawApply(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.sendCancelApplySms
    @POST("api/user/cancelApply/sendSms")
    suspend fun cancelApplySendSms(): SmsSendResBean

    // same request as ApiService.getWealthAndCharm
    @GET("api/user/getWealthAndCharm")
    suspend fun wealthCharmStatus(): SettingWealthCharmStatusBean

    // same request as ApiService.uploadAlbum
    @POST("api/user/uploadAlbum")
    suspend fun userUploadAlbum(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.loveGuardInviteContinue
    @POST("api/love/guard/inviteContinue")
    suspend fun inviteContinue(@Body params: Map<String, @JvmSuppressWildcards Any?>): LoveGuardInviteResultBean

    // same request as ApiService.userCancelInfo
    @GET("api/user/cancelInfo")
    suspend fun cancelApplyInfo(): UserCancelApplyBean

    // same request as ApiService.updateUserInfo
    @POST("api/user/updateInfo")
    suspend fun updateInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.setHideAccost
    @POST("api/user/hideAccost")
    suspend fun hideAccost(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.setHideCharm
    @POST("api/user/hideCharm")
    suspend fun userHideCharm(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.setHideLocation
    @POST("api/user/hideLocation")
    suspend fun userHideLocation(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.setHideOnline
    @POST("api/user/hideOnline")
    suspend fun userHideOnline(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getIncomeDashboard
    @GET("api/income/dashboard")
    suspend fun myDashboard(): IncomeDashboardBean

    // same request as ApiService.modifyPassword
    @POST("api/user/modify/pwd")
    suspend fun userModifyPwd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getWithdrawConfigV2
    @GET("api/withdraw/config/v2")
    suspend fun withdrawConfig(): WithdrawConfigBean

    // same request as ApiService.signInWeekCard
    @GET("api/weekCard/signIn")
    suspend fun weekCardSignIn(): WeekCardSignBean

    // same request as ApiService.uploadVoice
    @POST("api/user/uploadVoice")
    suspend fun userUploadVoice(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getBlackList
    @POST("api/black")
    suspend fun blackList(@Body params: Map<String, @JvmSuppressWildcards Any?>): BlackUserBean

    // same request as ApiService.getWithdrawFreezeRecords
    @POST("api/withdraw/freezeRecordList")
    suspend fun withdrawFreezeRecordList(@Body params: Map<String, @JvmSuppressWildcards Any?>): WithdrawFreezeRecordBean

    // same request as ApiService.getWithdrawRecords
    @POST("api/withdraw/recordList")
    suspend fun withdrawRecordList(@Body params: Map<String, @JvmSuppressWildcards Any?>): WithdrawRecordBean

    // same request as ApiService.bindMobile
    @POST("api/user/bindMobile")
    suspend fun userBindMobile(@Body params: Map<String, @JvmSuppressWildcards Any?>): UserLoginResBean

    // same request as ApiService.untieUser
    @POST("api/user/untie")
    suspend fun userUntie(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.getWechatAuthStatus
    @GET("api/wechatAuth/status")
    suspend fun wechatAuthStatus(): WechatAuthStatusBean

    // same request as ApiService.getBindInfo
    @GET("api/user/bindInfo")
    suspend fun userBindInfo(): BindInfoBean

    // same request as ApiService.realPersonTencentVerify
    @POST("api/realPerson/tencent/verify")
    suspend fun createTencentFaceIdentity(@Body params: Map<String, @JvmSuppressWildcards Any?>): RealPersonTencentVerifyResBean

    // same request as ApiService.realPersonFaceidStart
    @POST("api/realPerson/faceid/start")
    suspend fun createFaceidIdentity(@Body params: Map<String, @JvmSuppressWildcards Any?>): RealPersonFaceidStartResBean

    // same request as ApiService.realPersonFaceidConfirm
    @POST("api/realPerson/faceid/confirm")
    suspend fun confirmFaceidIdentity(@Body params: Map<String, @JvmSuppressWildcards Any?>): RealPersonFaceidConfirmResBean

    // same request as ApiService.setNotes
    @POST("api/user/setNotes")
    suspend fun remark(@Body params: Map<String, @JvmSuppressWildcards Any?>): String

    // same request as ApiService.setFriendPrice
    @POST("api/videoChat/price/friend/set")
    suspend fun friendPriceSet(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.setAccostChoice
    @POST("api/userAccost/choiceSet")
    suspend fun accostChoiceSet(@Body params: Map<String, @JvmSuppressWildcards Any?>): Any

    // same request as ApiService.sendAccostV2
    @POST("api/userAccost/sendAccost/v2")
    suspend fun chatAccost(@Body params: Map<String, @JvmSuppressWildcards Any?>, @Tag session: AuthenticatedSession): ResponseMsg<ChatAccostResultBean>

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val apiProvider: Supplier<ApiHolder> = Supplier { getInstance() }

        @JvmStatic
        fun getInstance(): ApiHolder = RetrofitProvider.getApiService()

        @JvmStatic
        fun get(): ApiHolder = getInstance()

        @JvmStatic
        fun service(): ApiHolder = getInstance()

        fun getApi(): ApiHolder = getInstance()

        fun api(): ApiHolder = getInstance()

        fun defaultApi(): ApiHolder = getInstance()

        fun inboxApi(): ApiHolder = getInstance()

        // The calls its Kotlin callers make on ApiHolder.instance itself.
        suspend fun getAppInitConfig(launchSessionId: String?): AppInitConfigBean =
            getInstance().getAppInitConfig(launchSessionId)

        suspend fun fetchUserSig(): String = getInstance().fetchUserSig()

        /** ApiService.getLegacyHistory with the default-argument mask of its Java caller. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fetchLegacyHistory(api: ApiService, peerUid: Long, beforeMillis: Long, beforeId: String?, captureId: String?,
                               limit: Int, mask: Int, marker: Any?): Call<ResponseMsg<SelfImLegacyHistoryBean>> =
            ApiService.`getLegacyHistory$default`(api, peerUid, beforeMillis, beforeId, captureId, limit, mask, marker)
                as Call<ResponseMsg<SelfImLegacyHistoryBean>>

        /** ApiService.getSystemHistory with the default-argument mask of its Java caller. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun `history$default`(api: ApiService, kind: String?, beforeSequence: Long, limit: Int, mask: Int,
                              marker: Any?): Call<ResponseMsg<SelfImSystemHistoryBean>> =
            ApiService.`getSystemHistory$default`(api, kind, beforeSequence, limit, mask, marker)
                as Call<ResponseMsg<SelfImSystemHistoryBean>>
    }
}
