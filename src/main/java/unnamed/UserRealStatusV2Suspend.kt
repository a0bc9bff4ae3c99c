/*
 * Makes an argument-free suspending call to api().userRealStatusV2 and returns a non-null
 * ResRealStatusBean.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.ResRealStatusBean

public suspend fun userRealStatusV2Suspend(): ResRealStatusBean = api().userRealStatusV2()
