package unnamed

import com.torletor.lib_http.bean.SelfRtcCandidatePromptPage

/**
 * 使用传入的 client 获取候选人提示文案配置（使用默认参数）。
 */
suspend fun selfRtcCandidatePromptRetryFetch(
    client: ApiService
): SelfRtcCandidatePromptPage = client.getPendingCandidatePrompts(1)
