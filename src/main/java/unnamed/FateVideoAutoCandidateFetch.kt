package unnamed

import com.torletor.lib_http.bean.FateVideoAutoCandidateBean

/** 按 leaseId 获取缘分视频自动候选详情。 */
suspend fun fateVideoAutoCandidateFetch(
    client: ApiService,
    leaseId: String
): FateVideoAutoCandidateBean =
    client.getFateVideoAutoCandidate(leaseId)
