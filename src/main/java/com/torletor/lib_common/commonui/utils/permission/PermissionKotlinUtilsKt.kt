/*
 * Entry points for runtime permissions from an AppCompatActivity. registerPermissions leaves out
 * storage and media permissions and shows a confirmation dialog for the rest. It then hands them
 * to a PermissionFragment, which is found by tag or added on demand.
 */
@file:JvmName("PermissionKotlinUtilsKt")

package com.torletor.lib_common.commonui.utils.permission

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.torletor.lib_common.commonbase.utils.showConfirmDialog

/**
 * 申请权限（存储/媒体类权限不在此申请），无需申请时直接回调成功
 * @param activity AppCompatActivity 实例
 * @param permissionsArray 权限数组
 * @param allowCallback 是否强制申请
 * @param callback 权限请求回调，返回是否授权成功
 */
fun registerPermissions(
    activity: AppCompatActivity,
    permissionsArray: Array<String>,
    allowCallback: Boolean = true,
    errorMessage:String? = null,
    callback: ((Boolean) -> Unit)? = null
){
    val needAsk = ArrayList<String>()
    for (perm in permissionsArray) {
        // Storage and media permissions are skipped here, so a list holding only those reports
        // success without any request.
        when(perm){
            READ_MEDIA_VISUAL_USER_SELECTED,
            READ_EXTERNAL_STORAGE,
            READ_MEDIA_IMAGES,
            READ_MEDIA_VIDEO,
            WRITE_EXTERNAL_STORAGE->continue
        }
        if (ContextCompat.checkSelfPermission(activity, perm) != PERMISSION_GRANTED)
            needAsk.add(perm)
    }
    if (needAsk.isEmpty()) {
        callback?.invoke(true)
        return
    }
    // The Boolean the dialog passes back decides whether the system request is made.
    showConfirmDialog(activity.supportFragmentManager, errorMessage, {
        requestPermissionsAfterRationale(needAsk,activity,errorMessage,allowCallback,callback,it)
    })
}



private fun requestPermissionsAfterRationale(
    needAsk: ArrayList<String>,
    activity: AppCompatActivity,
    errorMessage: String?,
    allowCallback: Boolean,
    callback: ((Boolean) -> Unit)?,
    it: Boolean
) {
    if (it) {
        activity.getPermissionFragment().mRequestPermissions(
            needAsk.toTypedArray(),
            101,
            isForce = errorMessage!=null || allowCallback,
            callback = callback
        )
    } else {
        callback?.invoke(false)
    }
}




/**
 * 检查权限是否已授予
 */
fun checkPermission(context: Context, vararg permission: String): Boolean {
    // With no permissions passed, all() on an empty array returns true.
    return permission.all {
        context.let { it1 -> ContextCompat.checkSelfPermission(it1, it) } == PackageManager.PERMISSION_GRANTED }
}

private fun AppCompatActivity.findPermissionFragment(): PermissionFragment? {
    return supportFragmentManager.findFragmentByTag(Tag) as? PermissionFragment
}

private fun AppCompatActivity.getPermissionFragment(): PermissionFragment {
    var fragment = findPermissionFragment()
    if (fragment == null) {
        // 创建权限申请Fragment并保存
        val beginTransaction = this.supportFragmentManager.beginTransaction()
        fragment = PermissionFragment()
        beginTransaction.add(fragment, Tag)
        // commitNow attaches the fragment before it is returned, since calling requestPermissions
        // on a fragment not yet attached to an activity throws.
        beginTransaction.commitNow() // 使用commitNow确保fragment立即添加到FragmentManager中
    }
    return fragment
}
/**
 * Tag under which the single PermissionFragment is stored and found.
 */
private var Tag = "PermissionFragment"
