/*
 * Fetches the screenshot policy from the API for VIP users and applies it to the current policy
 * owner, with at most one request in flight and a 5 second throttle. install ties refresh to the
 * policy's refresh events. Each refresh body runs on the main dispatcher, which is where request,
 * owner and lastStarted are read and written. A change of owner cancels the running request and
 * resets the throttle. While a request is running, or within 5 seconds of the last start, refresh
 * only runs the callback.
 */
package com.torletor.lib_common.commonui.utils

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ApiHolder
import unnamed.UserSession
import unnamed.ScreenshotPolicy

object ScreenshotPolicyCoordinator {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
  private var request: Job? = null
  private var owner: ScreenshotPolicy.PolicyOwner? = null
  /**
   * Starting at -5000 makes the elapsed check pass on the first call, since elapsedRealtime is
   * never negative.
   */
  private var lastStarted = -5000L

  @JvmStatic
  fun install() {
    ScreenshotPolicy.addRefreshListener { refresh() }
  }

  @JvmStatic
  @JvmOverloads
  fun refresh(updated: Runnable? = null) {
    scope.launch {
      if (!UserSession.isVip()) return@launch
      val currentOwner = ScreenshotPolicy.currentOwner()
      if (!ScreenshotPolicy.isOwnerValid(currentOwner)) return@launch

      if (owner != currentOwner) {
        request?.cancel(); request = null; owner = currentOwner; lastStarted = -5000L
      }
      // E.g. a request started at 10000 and a refresh at 13000 gives a gap of 3000, below 5000, so
      // no new request is made.
      if (request?.isActive == true || SystemClock.elapsedRealtime() - lastStarted < 5000L) {
        updated?.run()
        return@launch
      }

      val started = SystemClock.elapsedRealtime()
      lastStarted = started
      request = scope.launch {
        try {
          val policy = ApiHolder.getInstance().getScreenshotPolicy()
          // The owner is checked again after the network call because it may have become invalid
          // meanwhile; in that case nothing is applied and the callback is not run.
          if (!ScreenshotPolicy.isOwnerValid(currentOwner)) return@launch
          ScreenshotPolicy.applyPolicy(
              currentOwner, started, policy.packageName, policy.versionName,
              policy.versionCode, policy.userId, policy.base, policy.allowedPages,
              policy.validForMillis, policy.refreshAfterMillis)
          updated?.run()
        } catch (error: CancellationException) {
          // Cancellation is rethrown so an owner change stops this coroutine without running the
          // callback.
          throw error
        } catch (error: Exception) {
          // Failures are logged and the callback still runs; lastStarted is left unchanged, so the
          // next attempt waits out the 5 seconds.
          Log.w("ScreenshotPolicyCoordinator", "Screenshot policy request failed", error)
          updated?.run()
        }
      }
    }
  }
}
