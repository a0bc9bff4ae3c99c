/*
 * Fetches the candidate prompt page through ApiClient.apiService(), always passing the fixed
 * argument 1.
 */
package unnamed

import com.torletor.lib_http.bean.SelfRtcCandidatePromptPage

/**
 * 获取候选人提示文案配置（使用默认参数）。
 */
suspend fun selfRtcCandidatePromptFetch(): SelfRtcCandidatePromptPage {
    val client = ApiClient.apiService()
    return client.getPendingCandidatePrompts(1)
}
