/*
 * Takes no arguments, suspends on api().getRecommendText and returns its non-null bean.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.ChatRecommendInfoBean

public suspend fun chatRecommendTextSuspend(): ChatRecommendInfoBean = api().getRecommendText()
