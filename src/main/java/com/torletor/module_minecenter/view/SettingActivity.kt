/*
 * Builds an ordered list of setting items by type, hands it to SettingAdapter and handles row
 * clicks and switch toggles through the adapter's listener. buildItems fixes the order and the
 * group headings; the cache row's size is filled once the list exists and recomputed after each
 * clear. Logout tells the server, clears the local session, restarts from launch and closes this
 * page.
 */
package com.torletor.module_minecenter.view

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonui.utils.AppCacheCleanHelper
import com.torletor.lib_common.commonui.utils.CdxUserUtils
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.adapter.SettingAdapter
import com.torletor.module_minecenter.bean.UserSettingBean
import com.torletor.module_minecenter.databinding.ActSettingLayBinding
import com.torletor.module_minecenter.viewmodule.SettingViewModel
import unnamed.RouteNavigator
import unnamed.UserSession

/**
 * 设置 (route /usercenter/SettingActivity): the settings list that SettingAdapter draws, by item
 * type (the titles and icons are the adapter's): each row opens its settings page, 20 switches
 * speed-grab chat, 22 clears the cache, and the action row (7) logs out. 收费设置 (8) is for
 * female users only.
 */
class SettingActivity : BaseBindingActivity<ActSettingLayBinding>() {

    private val settingViewModel by viewModels<SettingViewModel>()

    /**
     * Lazy and built once, so the list and the sex check behind it are fixed for the page's life.
     */
    private val adapter by lazy { SettingAdapter(buildItems()) }

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.act_setting_lay

    override fun createViewModel() = settingViewModel

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemActionListener(object : SettingAdapter.OnItemActionListener {
            override fun onItemClick(item: UserSettingBean) = onSettingClick(item)

            override fun onSwitchToggled(item: UserSettingBean, isChecked: Boolean) {
                // Only the speed-grab switch is stored; toggles of any other type are ignored.
                if (item.settingItemType == TYPE_SPEED_GRAB) {
                    // Keeps the bean in step with the switch, so a rebind shows the new state.
                    item.isChecked = isChecked
                    UserSession.setSpeedGrabEnabled(isChecked)
                }
            }
        })
    }

    override fun initData() {
        showCacheSize()
    }

    private fun buildItems(): MutableList<UserSettingBean> {
        // Display order; for sex 0 type 8 follows 21, giving 13 rows instead of 12.
        val types = mutableListOf(17, 2, 3, 4, 19, 21)
        if (UserSession.getSex() == 0) types.add(8)
        types.addAll(listOf(9, TYPE_SPEED_GRAB, 12, 22, 6, TYPE_LOGOUT))
        return types.map { type ->
            UserSettingBean().apply {
                settingItemType = type
                // Types 17, 9 and 12 open the account, general and other groups; logout gets its
                // top spacing.
                when (type) {
                    17 -> groupTitle = "账号"
                    9 -> groupTitle = "通用"
                    12 -> groupTitle = "其他"
                    TYPE_LOGOUT -> isShowTop = true
                    TYPE_SPEED_GRAB -> isChecked = UserSession.isSpeedGrabEnabled()
                }
            }
        }.toMutableList()
    }

    private fun showCacheSize() {
        // Skipped when the list has no cache row.
        adapter.data.firstOrNull { it.settingItemType == TYPE_CLEAR_CACHE }?.let { item ->
            item.remark = AppCacheCleanHelper.formatCacheSize(AppCacheCleanHelper.calculateCacheBytes(this))
            item.remarkStyle = UserSettingBean.REMARK_CACHE_PILL
            // Redraws only that row.
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }

    private fun onSettingClick(item: UserSettingBean) {
        when (item.settingItemType) {
            2 -> RouteNavigator.navigate("/usercenter/MsgNotifySetActivity")
            3 -> RouteNavigator.navigate("/usercenter/YsSetActivity")
            4 -> RouteNavigator.navigate("/usercenter/BlackListActivity")
            6 -> RouteNavigator.navigate("/usercenter/AboutUsActivity")
            8 -> RouteNavigator.navigate("/usercenter/RatesSettingActivity")
            9 -> RouteNavigator.navigate("/usercenter/BeautySetActivity")
            12 -> RouteNavigator.navigate("/main/TeenagerActivity")
            17 -> RouteNavigator.navigate("/usercenter/AccountSecurityActivity")
            19 -> RouteNavigator.navigate("/usercenter/SystemPermissionActivity")
            21 -> RouteNavigator.navigate("/usercenter/AccostSettingActivity")
            TYPE_CLEAR_CACHE -> {
                AppCacheCleanHelper.clearAllTemporaryCaches(this)
                // Recomputed after clearing, so the row shows the new size.
                showCacheSize()
            }
            TYPE_LOGOUT -> {
                // The server is told first; the local logout and restart follow, and this page
                // closes.
                settingViewModel.userLoginOut()
                CdxUserUtils.simpleLoginOut()
                CdxUserUtils.restartLaunch()
                finish()
            }
        }
    }

    companion object {
        const val TYPE_LOGOUT = 7
        const val TYPE_SPEED_GRAB = 20
        const val TYPE_CLEAR_CACHE = 22
    }
}
