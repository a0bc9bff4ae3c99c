/*
 * Requests the chat banner from ApiClient.apiService(); any thrown error reaches the caller.
 */
package unnamed

import com.torletor.lib_http.bean.ChatBannerBean

suspend fun chatBannerFetch(): ChatBannerBean = ApiClient.apiService().chatBanner()
