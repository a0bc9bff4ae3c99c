/*
 * Runs MuteAndExitSuspend through ContextSwitch.runOn on DispatcherProvider's main immediate
 * dispatcher.
 */
package com.torletor.lib_rtc

import unnamed.ContextSwitch
import unnamed.DispatcherProvider

class LocalStopLauncher(
    private val outer: TrtcMediaConnection,
) {
    suspend operator fun invoke() {
        ContextSwitch.runOn(DispatcherProvider.main().immediate()) {
            MuteAndExitSuspend(outer).invoke()
        }
    }
}
