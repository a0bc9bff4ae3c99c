/*
 * Calls ApiServiceHolder.service.signSignIn and returns the nested SignPopBean.SignResBean result.
 */
package unnamed

import com.torletor.lib_http.bean.SignPopBean

suspend fun signSignIn(): SignPopBean.SignResBean = ApiServiceHolder.service.signSignIn()
