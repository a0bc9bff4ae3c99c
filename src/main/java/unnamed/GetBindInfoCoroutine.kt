/*
 * Calls the service's getBindInfo with no parameters and returns the BindInfoBean it gives.
 */
package unnamed

import com.torletor.lib_http.bean.BindInfoBean

suspend  fun getBindInfo(): BindInfoBean {
    return  ApiClient.apiService().getBindInfo()
}
