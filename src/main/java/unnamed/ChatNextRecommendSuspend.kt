/*
 * Forwards the map to api().getNextRecommend and returns the ResponseMsg wrapper, not a bare
 * RecommendListBean.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg

public suspend fun chatNextRecommendSuspend(map: Map<String, Any>): ResponseMsg<HomeRecommendBean.RecommendListBean> = api().getNextRecommend(map)
