/*
 * Returns the reminder state that SigninCalendarReminder reports after refreshing it with the
 * given context.
 */
package com.torletor.module_main.view.homefragment

import android.content.Context
import unnamed.SigninCalendarReminder

internal fun SigninReminderQuery(appContext: Context): Boolean {
    return SigninCalendarReminder.refreshReminderState(appContext)
}
