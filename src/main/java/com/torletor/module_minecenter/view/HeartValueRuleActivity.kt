/*
 * Hosts a rule page that BusinessPresentationViews builds into the layout root, with one of two
 * page keys taken from the launching intent. The companion builds an intent for each variant.
 */
package com.torletor.module_minecenter.view

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonui.utils.BusinessPresentationViews
import com.torletor.module_minecenter.databinding.UserActHeartValueRuleLayBinding

class HeartValueRuleActivity : BaseBindingActivity<UserActHeartValueRuleLayBinding>() {

    override fun initContentView(): Int = com.torletor.lib_common.R.layout.user_act_heart_value_rule_lay
    override fun initData() = Unit

    override fun initView() {
        // Any value other than "contact", including a missing extra, falls back to "heartValue".
        val pageType = if (intent.getStringExtra(PAGE_TYPE) == "contact") "contact" else "heartValue"
        BusinessPresentationViews.page(
            activity = this,
            root = binding.root as ViewGroup,
            pageKey = pageType,
        )
    }

    companion object {
        const val PAGE_TYPE: String = "pageType"

        fun heartValueIntent(context: Context): Intent =
            Intent(context, HeartValueRuleActivity::class.java).putExtra(PAGE_TYPE, "heartValue")

        fun contactIntent(context: Context): Intent =
            Intent(context, HeartValueRuleActivity::class.java).putExtra(PAGE_TYPE, "contact")
    }
}
