/*
 * Shows the beauty settings screen: a switch that stores the beauty on/off choice in UserSession,
 * and a card that opens the face beauty settings route. Both are gated by
 * UserSession.isFeatureEnabled, which is fed a resource flag. refreshSwitchState copies that gate
 * and the stored choice into the views at startup, on every resume, and after
 * AppInit2ConfigHelper's refresh callback.
 */
package com.torletor.module_minecenter.view.setting

import android.widget.ImageView
import android.widget.TextView
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils
import com.torletor.module_minecenter.MineCenterResources
import com.torvavio.lib_middle.databinding.MiddleActBeautySettingLayBinding
import unnamed.UserSession
import unnamed.ClickGuard
import unnamed.RouteNavigator
import unnamed.XiaomiSettingsHelper

class BeautySetActivity : BaseBindingActivity<MiddleActBeautySettingLayBinding>() {

    // Set while the switch is updated from code so the change listener ignores it
    private var isUpdatingSwitch = false

    override fun initContentView() = MineCenterResources.Layout.middle_act_beauty_setting_lay

    override fun initData() {
        AppInit2ConfigHelper.refreshIfNeeded(true) {
            refreshOnUiThread()
        }
    }

    override fun initView() {
        binding.root.findViewById<TextView>(MineCenterResources.Id.tv_title).text = "美颜设置"
        binding.root.findViewById<ImageView>(MineCenterResources.Id.iv_back).setOnClickListener {
            onBackClick()
        }
        // The state is applied before the listener is attached, so this first assignment never
        // reaches onSwitchChanged.
        refreshSwitchState()
        binding.featureSwitch.setOnCheckedChangeListener { _, isChecked ->
            onSwitchChanged(isChecked)
        }
        binding.settingsCardOne.setOnClickListener {
            onBeautyClick()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshSwitchState()
    }

    private fun refreshSwitchState() {
        val enabled = UserSession.isFeatureEnabled(isBeautyFeatureEnabled())
        // The flag covers only the isChecked write. That write calls the change listener
        // synchronously, and onSwitchChanged returns early while the flag is set.
        isUpdatingSwitch = true
        binding.featureSwitch.isEnabled = enabled
        // When the feature is disabled the switch shows off, whatever choice is stored.
        binding.featureSwitch.isChecked = enabled && UserSession.isBeautyOn()
        isUpdatingSwitch = false
        binding.settingsCardOne.isEnabled = enabled
        binding.settingsCardOne.alpha = if (enabled) 1f else 0.5f
    }

    private fun onBackClick() {
        finish()
    }

    private fun onSwitchChanged(isChecked: Boolean) {
        // The gate is checked again here, so a change made while the feature is off never writes
        // to UserSession.
        if (isUpdatingSwitch || !UserSession.isFeatureEnabled(isBeautyFeatureEnabled())) return
        UserSession.setBeautyOn(isChecked)
        if (isChecked) "美颜设置已开启".showToast() else "美颜已关闭".showToast()
    }

    private fun onBeautyClick() {
        if (ClickGuard.isRapidClick()) return
        if (!UserSession.isFeatureEnabled(isBeautyFeatureEnabled())) {
            "美颜功能已关闭".showToast()
            return
        }
        // Without camera permission, the notice dialog is shown and openFaceBeautySetting is
        // passed to it as its callback, instead of navigating at once.
        if (XiaomiSettingsHelper.hasCameraPermission(this)) {
            openFaceBeautySetting()
        } else {
            PermissionPicUtils.showPermissionNoticeDialog(
                this,
                "为了使用美颜设置功能，我们需要申请【摄像头权限】来帮助您完成美颜设置;"
                        + "拒绝授权将无法使用美颜设置功能，但不影响其他功能。"
            ) { openFaceBeautySetting() }
        }
    }

    private fun openFaceBeautySetting() {
        RouteNavigator.navigate("/usercenter/FaceBeautySettingActivity")
    }

    private fun isBeautyFeatureEnabled(): Boolean =
        try {
            // Any failure while reading the resource, such as a missing entry, counts as enabled.
            resources.getBoolean(MineCenterResources.Boolean.beauty_feature_enabled)
        } catch (_: Exception) {
            true
        }

    private fun refreshOnUiThread() {
        runOnUiThread { refreshIfActive() }
    }

    private fun refreshIfActive() {
        // A callback that arrives while the activity is finishing or destroyed leaves the views
        // alone.
        if (!isFinishing && !isDestroyed) {
            refreshSwitchState()
        }
    }

}
