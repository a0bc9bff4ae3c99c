package com.torletor.lib_common.commonui.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torletor.lib_common.commonbase.utils.showConfirmDialog

/**
 * Asks for permissions with a notice first: the hint says why, and only after the user agrees
 * does the system prompt come (through the activity's PermissionFragment). Granted already:
 * the callback gets true at once. With isSetting, a denial leads on to the app's settings page.
 */
object PermissionPicUtils {

    /** The result of a request: true when every permission asked for is granted. */
    fun interface ResultCallback {
        fun onResult(granted: Boolean)
    }

    private const val TAG = "PermissionFragment"

    @JvmStatic
    fun requestAllWithNotice(
        activity: FragmentActivity,
        permissions: Array<String>,
        isSetting: Boolean,
        hint: String,
        callback: ResultCallback
    ) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onResult(true)
            return
        }
        showConfirmDialog(activity.supportFragmentManager, hint) { ok ->
            if (ok) requestAll(activity, missing.toTypedArray(), isSetting, callback) else callback.onResult(false)
        }
    }

    /** The notice form for a caller that holds only an Activity: a plain Activity can't host the request and answers false. */
    @JvmStatic
    fun requestAll(activity: Activity, permissions: Array<String>, isSetting: Boolean, hint: String, callback: ResultCallback) {
        if (activity is FragmentActivity) requestAllWithNotice(activity, permissions, isSetting, hint, callback) else callback.onResult(false)
    }

    /** The system prompt without a notice. */
    @JvmStatic
    fun requestAll(activity: FragmentActivity, permissions: Array<String>, isSetting: Boolean, callback: ResultCallback) {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG) as? PermissionFragment
            ?: PermissionFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        fragment.mRequestPermissions(permissions, 101, isSetting) { callback.onResult(it) }
    }

    /** The notice alone: onConfirm runs once the user agrees; declining does nothing. */
    @JvmStatic
    fun showPermissionNoticeDialog(activity: FragmentActivity, hint: String, onConfirm: Runnable) {
        showConfirmDialog(activity.supportFragmentManager, hint) { ok -> if (ok) onConfirm.run() }
    }
}
