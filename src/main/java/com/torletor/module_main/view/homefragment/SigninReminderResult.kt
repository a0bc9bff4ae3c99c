/*
 * Maps checked to a reminder action: true enables the sign-in reminder, false disables it, and
 * SigninCalendarReminder's operation result is returned as is.
 */
package com.torletor.module_main.view.homefragment

import android.content.Context
import unnamed.SigninCalendarReminder
import unnamed.SigninCalendarReminder.OperationResult

internal fun SigninReminderResult(
    checked: Boolean,
    appContext: Context
): OperationResult {
    return if (checked) {
        SigninCalendarReminder.enableReminder(appContext)
    } else {
        SigninCalendarReminder.disableReminder(appContext)
    }
}
