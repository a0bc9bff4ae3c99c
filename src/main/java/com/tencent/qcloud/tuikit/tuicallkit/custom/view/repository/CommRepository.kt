/*
 * Exposes call-related server endpoints as suspend functions for the call UI. Each method looks up
 * the service through ApiServiceHolder.service() when it is called, then passes the request
 * through apiCall or apiCallHasCode, both inherited from ApiRepository. The class keeps no state,
 * so the methods can be called in any order.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view.repository

import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.GroupBuyEntryEffectBean
import com.torletor.lib_http.bean.RtcCallAnswerCheckBean
import com.torletor.lib_http.bean.RtcChatPriceBean
import com.torletor.lib_http.bean.RtcVideoCoverBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import unnamed.ApiRepository
import unnamed.ApiServiceHolder

/**
 * The class has no fields, so separate instances behave the same way.
 */
class CommRepository : ApiRepository() {

    /**
     * The map goes to the service unchanged; this class checks none of its keys or values.
     */
    suspend fun getUserHomeByUid(map: Map<String, Any>): UserMainInfoResBean =
        apiCall { ApiServiceHolder.service().getUserHomeByUid(map) }

    suspend fun userAccountBalance(): AccountBalanceBean =
        apiCall { ApiServiceHolder.service().userAccountBalance() }

    suspend fun videoChatPrice(map: Map<String, Any>): RtcChatPriceBean =
        apiCall { ApiServiceHolder.service().videoChatPrice(map) }

    suspend fun videoChatAnswerCheck(map: Map<String, Any>): RtcCallAnswerCheckBean =
        apiCall { ApiServiceHolder.service().videoChatAnswerCheck(map) }

    // Returns the response body together with the server's result code.
    suspend fun videoChatCallHeartbeat(map: Map<String, Any>) =
        apiCallHasCode { ApiServiceHolder.service().videoChatCallHeartbeat(map) }

    suspend fun getVideoUrl(map: Map<String, Any>): RtcVideoCoverBean =
        apiCall { ApiServiceHolder.service().getVideoUrl(map) }

    /**
     * The return type is inferred from apiCall, unlike the methods above that declare a bean type.
     */
    suspend fun videoChatSendEndMsg(map: Map<String, Any>) =
        apiCall { ApiServiceHolder.service().videoChatSendEndMsg(map) }

    suspend fun videoChatRefuseMsg(map: Map<String, Any>) =
        apiCall { ApiServiceHolder.service().videoChatRefuseMsg(map) }

    suspend fun videoChatFemaleHangUp(map: Map<String, Any>) =
        apiCall { ApiServiceHolder.service().videoChatFemaleHangUp(map) }

    /**
     * Unlike the other parameterised calls, this one takes a single peer uid string instead of a
     * map.
     */
    suspend fun groupBuyEntryEffects(peerUid: String): GroupBuyEntryEffectBean =
        apiCall { ApiServiceHolder.service().groupBuyEntryEffects(peerUid) }

}
