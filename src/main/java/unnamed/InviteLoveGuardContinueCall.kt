package unnamed

import com.torletor.lib_http.bean.LoveGuardInviteResultBean

/** 续费邀请函请求 */
suspend fun inviteLoveGuardContinue(params: Map<String, Any>): LoveGuardInviteResultBean =
    ApiServiceHolder.service().loveGuardInviteContinue(params)
