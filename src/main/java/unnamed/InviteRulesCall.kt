/*
 * Suspending wrapper that calls the holder's inviteRules and returns the list of rule beans.
 */
package unnamed

import com.torletor.lib_http.bean.InviteRuleBean

suspend fun inviteRules(): List<InviteRuleBean> {
    return ApiServiceHolder.getApiHolder().inviteRules()
}
