/*
 * Sends the week card sign-in request through ApiHolder's service and returns its result bean.
 */
package unnamed

import unnamed.ApiHolder.Companion.service
import com.torletor.lib_http.bean.WeekCardSignBean

suspend fun weekCardSignIn(): WeekCardSignBean = service().weekCardSignIn()
