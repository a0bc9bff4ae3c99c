/*
 * Headless fragment that runs a runtime permission request for its host activity and reports the
 * outcome through callback. mRequestPermissions stores the callback, force flag and permission
 * list before asking the system. onRequestPermissionsResult then checks the live grant state,
 * offers a settings dialog for permissions the system will no longer prompt for, and answers the
 * callback. On return from settings, onActivityResult either reports success or, in force mode,
 * asks again.
 */
package com.torletor.lib_common.commonui.utils.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.torletor.lib_base.cdx.base.BaseApplication
import com.torletor.lib_base.exter.ui.BaseFragment
import com.torletor.lib_common.R
import com.torletor.lib_common.commonbase.baseview.BasePop
import com.torletor.lib_common.databinding.CommonContentPopBinding

class PermissionFragment : BaseFragment() {

    // 请求代码常量
    companion object {
        private const val REQUEST_PERMISSIONS_CODE = 101
        private const val REQUEST_SETTINGS_CODE = 102
    }

    // 类属性
    private lateinit var noRegister: Array<String>
    var callback: ((Boolean) -> Unit)? = null
    /**
     * Defaults to true from init; mRequestPermissions overwrites it with the caller's value on
     * each request.
     */
    var isForce = false

    // 初始化代码块
    init {
        // 设置Fragment实例保留，避免配置更改时重建
        retainInstance = true
        // 默认设置强制模式为true
        isForce = true
    }

    private fun setCenterGravity(params: WindowManager.LayoutParams) {
        params.gravity = Gravity.CENTER
    }

    /**
     * Launched with REQUEST_SETTINGS_CODE so that the return from the app's settings page lands in
     * onActivityResult.
     */
    private fun openAppSettings(permissionFragment: PermissionFragment, isOpen: Boolean) {
        if (isOpen) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", BaseApplication.getInstance().packageName, null)
            intent.data = uri
            permissionFragment.startActivityForResult(intent, REQUEST_SETTINGS_CODE)
        }
    }

    private fun bindFailPopView(
        content: String,
        callback: ((Boolean) -> Unit)?,
        bindView: CommonContentPopBinding,
        dialog: DialogFragment
    ) {
        bindView.tvContent.text = content
        bindView.tvCancel.text = "取消"
        bindView.tvConfirm.text = "去授权"
        // Click listeners are set only when a callback is given.
        callback?.let {
            bindView.tvConfirm.setOnClickListener {
                dialog.dismiss()
                callback.invoke(true)
            }
            bindView.tvCancel.setOnClickListener {
                dialog.dismiss()
                callback.invoke(false)
            }
        }
    }


    private fun hasAllRequestedPermissions(): Boolean {
        // Without an attached context nothing can be checked, so this returns false. An empty
        // noRegister yields true, since all() holds on an empty array.
        val ctx = context ?: return false
        // 媒体类权限先按 MediaPermissionCompat 判断，不满足时再走常规检查
        return noRegister.all { permission ->
            (permission == Manifest.permission.READ_MEDIA_IMAGES &&
                MediaPermissionCompat.hasReadImages(ctx)) ||
                (permission == Manifest.permission.READ_MEDIA_VIDEO &&
                    MediaPermissionCompat.hasReadVideos(ctx)) ||
                (permission == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED &&
                    MediaPermissionCompat.hasSelectedMediaAccess(ctx)) ||
                ContextCompat.checkSelfPermission(ctx, permission) ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Unlike hasAllRequestedPermissions, the three media permissions are judged only by
     * MediaPermissionCompat, with no fallback to checkSelfPermission.
     */
    private fun isPermissionEffectivelyGranted(permission: String): Boolean {
        val ctx = context ?: return false
        return when (permission) {
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED ->
                MediaPermissionCompat.hasSelectedMediaAccess(ctx)

            Manifest.permission.READ_MEDIA_IMAGES ->
                MediaPermissionCompat.hasReadImages(ctx)

            Manifest.permission.READ_MEDIA_VIDEO ->
                MediaPermissionCompat.hasReadVideos(ctx)

            else -> ContextCompat.checkSelfPermission(ctx, permission) ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    fun failPermission(fragmentManager: FragmentManager, content: String = "", callback: ((Boolean) -> Unit)?=null) {
        BasePop<CommonContentPopBinding>(
            R.layout.common_content_pop, true, { params ->
                setCenterGravity(params)
            }, { bindView, dialog ->
                bindFailPopView(content, callback, (bindView as CommonContentPopBinding), dialog as DialogFragment)
            }
        ).show(fragmentManager)
    }

    /**
     * 封装请求权限的方法
     */
    fun mRequestPermissions(
        permissions: Array<String>,
        requestCode: Int,
        isForce: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        this.callback = callback
        this.isForce = isForce
        noRegister = permissions
        try {
            // Results arrive in onRequestPermissionsResult. If this call throws, the exception is
            // only printed and the callback is not invoked.
            requestPermissions(permissions, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 覆写方法
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!::noRegister.isInitialized) return
        // Any result that reaches this fragment while isForce is set re-asks for the whole stored
        // list under REQUEST_PERMISSIONS_CODE. The one exception is a return from settings with
        // every permission granted, which reports true instead.
        if (requestCode == REQUEST_SETTINGS_CODE && hasAllRequestedPermissions()) {
            callback?.invoke(true)
        } else if (isForce) {
            requestPermissions(noRegister, REQUEST_PERMISSIONS_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val sb = StringBuilder()
        // An empty permissions array, as delivered when the request is interrupted, counts as not
        // granted.
        var isGranted = permissions.isNotEmpty()
        var isUseSetting = false

        for (permission in permissions) {
            // Grant state is read live rather than from grantResults, so partial media access
            // counts as granted.
            if (!isPermissionEffectivelyGranted(permission)) {
                // A denial with no rationale to show means the system will not prompt again, so
                // only the settings page can grant that permission.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    sb.append(permission).append("\r\n")
                    isUseSetting = true
                }
                isGranted = false
            }
        }

        if (isUseSetting) {
            failPermission(childFragmentManager, "获取相关权限失败:\r\n您可前往手机设置里手动开启应用程序权限", callback = { isOpen->
                openAppSettings(this@PermissionFragment, isOpen)
            })
        }
        // Fires right away with the current result, without waiting for the dialog. A later return
        // from settings may fire the callback again through onActivityResult.
        callback?.invoke(isGranted)
    }
}
