/*
 * Sends an emulator-risk result to the backend in one suspend function. When the call succeeds, it
 * stores the report time, score and tags in UserSession and passes the server's action and message
 * to AppInit2ConfigHelper.handleVmAction. Every failure is only logged, so nothing is rethrown to
 * the caller.
 */
package com.torletor.lib_common.commonui.utils

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import java.io.IOException
import retrofit2.HttpException
import unnamed.ApiHolder
import unnamed.UserSession
import unnamed.Logger

// 上报模拟器风险结果，成功后记录本次上报的时间、分数和标签。
internal suspend fun reportVmRisk(riskResult: VmRiskDetector.VmRiskResult, now: Long) {
    try {
        // deviceId and userNumber are added below only when they are not blank, so they appear in
        // the body as optional keys.
        val body = hashMapOf<String, Any?>(
            "vmScore" to riskResult.score,
            "vmTags" to riskResult.tags,
            "appVersion" to AppUtils.getAppVersionName(),
            "osVersion" to "Android ${Build.VERSION.RELEASE}",
            "clientTime" to now.toString(),
        )
        UserSession.getDeviceId().takeIf { it.isNotBlank() }?.let { body["deviceId"] = it }
        UserSession.getUserNumber().takeIf { it.isNotBlank() }?.let { body["userNumber"] = it }

        val response = ApiHolder.getInstance().postVmRiskReport(body)
        // These values are written only after postVmRiskReport returns without throwing, so a
        // failed request keeps the previous time, score and tags. handleVmAction also runs only
        // after they are stored.
        UserSession.setLastVmReportTime(now)
        UserSession.setLastVmScore(riskResult.score)
        UserSession.setLastVmTags(riskResult.tags)
        Logger.d(
            "AppInit2Config",
            "vm report success: score=${riskResult.score}, tags=${riskResult.tags}, action=${response.action}, level=${response.riskLevel}"
        )
        AppInit2ConfigHelper.handleVmAction(response.action, response.message)
    } catch (e: HttpException) {
        val errorBody = try {
            // Reading the error body can throw as well. The nested try turns that failure into a
            // text detail, so the warning below is still logged.
            e.response()?.errorBody()?.string()
        } catch (readError: Exception) {
            "errorBody read failed: ${readError.message}"
        }
        Logger.w(
            "AppInit2Config",
            "vm report http failed: code=%s, body=%s, detail=%s",
            e.code(),
            errorBody ?: "null",
            AppInit2ConfigHelper.exceptionSummary(e)
        )
    } catch (e: IOException) {
        // HttpException is caught first, so this branch sees only I/O-level failures. The last
        // branch catches any other Exception.
        Logger.w("AppInit2Config", "vm report io failed: detail=%s", AppInit2ConfigHelper.exceptionSummary(e))
    } catch (e: Exception) {
        Logger.w("AppInit2Config", "vm report failed: detail=%s", AppInit2ConfigHelper.exceptionSummary(e))
    }
}
