package com.torletor.module_main.repository

import com.torletor.lib_http.bean.GiftsParamBean
import com.torletor.lib_http.bean.HomeRecommendBean
import unnamed.ApiRepository
import unnamed.ApiServiceHolder

/** Today's fate: the knapsack (for the accost-card count) and the recommended online users. */
class AccostRepository : ApiRepository() {

    suspend fun getGiftsList(): GiftsParamBean? = apiCall { ApiServiceHolder.get().getPackageGiftList() }

    suspend fun recommendInfo(params: Map<String, Any>): HomeRecommendBean? =
        apiCall { ApiServiceHolder.get().recommendInfo(params) }
}
