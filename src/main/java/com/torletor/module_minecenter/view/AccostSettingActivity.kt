package com.torletor.module_minecenter.view

import androidx.activity.viewModels
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserActAccostSettingLayBinding
import com.torletor.module_minecenter.viewmodule.AccostViewModel
import unnamed.ClickGuard
import unnamed.RouteNavigator

/**
 * 搭讪设置 (route /usercenter/AccostSettingActivity): the accost greetings, voice clips and photos
 * with how many of each are saved (3 at most each, as their own pages allow); each row opens the
 * page that edits it. The counts come from AccostViewModel.loadAccostOverview and are read again
 * whenever the page shows, so they follow edits made on those pages.
 */
class AccostSettingActivity : BaseBindingActivity<UserActAccostSettingLayBinding>() {

    private val accostViewModel: AccostViewModel by viewModels()

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.user_act_accost_setting_lay

    override fun initView() {
        title = "搭讪设置"
        binding.firstLayout.setOnClickListener { open("/usercenter/AccostGreetActivity") }
        binding.secondLayout.setOnClickListener { open("/usercenter/AccAudioListActivity") }
        binding.thirdLayout.setOnClickListener { open("/usercenter/AccPhotoActivity") }
    }

    override fun initData() {
        accostViewModel.accostOverview.observe(this) { overview ->
            binding.firstText.text = "搭讪话术  ${overview?.greetList?.size ?: 0}/3"
            binding.secondText.text = "搭讪语音  ${overview?.audioList?.size ?: 0}/3"
            binding.thirdText.text = "搭讪照片  ${overview?.photoList?.size ?: 0}/3"
        }
    }

    override fun onResume() {
        super.onResume()
        accostViewModel.loadAccostOverview()
    }

    private fun open(route: String) {
        if (ClickGuard.isFastClick()) return
        RouteNavigator.navigate(route)
    }
}
