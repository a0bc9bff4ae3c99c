package com.torletor.module_main.view.act

import android.widget.TextView
import androidx.activity.viewModels
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.module_main.R
import com.torletor.module_main.databinding.MainActTvSetLayBinding
import com.torletor.module_main.viewmodule.MineViewModel
import unnamed.ClickGuard
import unnamed.ThreadExecutors
import unnamed.UserSession

/**
 * 礼物上电视设置: how the user's sent gifts show on the home TV banner (its hint opens this page).
 * The choice is the tvSet value (0 open, 1 anonymous, 2 closed), sent with MineViewModel.userTvSet
 * and kept locally as UserSession's gift TV start once the server has taken it.
 */
class GiftTvSetActivity : BaseBindingActivity<MainActTvSetLayBinding>() {

    private val mineViewModel: MineViewModel by viewModels()

    override fun initContentView(): Int = R.layout.main_act_tv_set_lay

    override fun initView() {
        binding.backButton.setOnClickListener { finish() }
        options().forEachIndexed { tvSet, option ->
            option.setOnClickListener { onOptionClick(tvSet) }
        }
        showSelected(UserSession.getUserGiftTvStart())
    }

    override fun initData() = Unit

    private fun options(): List<TextView> = listOf(binding.openTvText, binding.anonymTvText, binding.closeTvText)

    private fun onOptionClick(tvSet: Int) {
        if (ClickGuard.isFastClick() || tvSet == UserSession.getUserGiftTvStart()) return
        mineViewModel.userTvSet(tvSet, object : CommonResCallback<Int> {
            override fun onCommonCb(value: Int) {
                ThreadExecutors.runOnMainThread {
                    UserSession.setUserGiftTvStart(value)
                    showSelected(value)
                    showToast("设置成功")
                }
            }
        })
    }

    private fun showSelected(tvSet: Int) {
        options().forEachIndexed { index, option -> option.isSelected = index == tvSet }
    }
}
