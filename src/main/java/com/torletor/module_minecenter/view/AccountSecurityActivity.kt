/*
 * Shows the account and security screen, with the phone and WeChat binding status and an entry to
 * account cancellation. Binding state is kept in bindInfo, which fetchBindInfo reloads from
 * SettingViewModel when data is first loaded and on every resume. updateBindViews then styles each
 * row either as a bound value or as a bind action pill. An unbound phone row opens the bind page
 * for a result, and an unbound WeChat row goes through a dialog, a WeChat login and wxBind. Each
 * success path saves the returned user and fetches again.
 */
package com.torletor.module_minecenter.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.torletor.lib_common.R
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.baseview.viewModelFactory
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.BindInfoBean
import com.torletor.lib_http.bean.UserLoginResBean
import com.torletor.module_minecenter.databinding.UserActAccountSecurityLayBinding
import com.torletor.module_minecenter.viewmodule.SettingViewModel
import unnamed.UserSession
import unnamed.ClickGuard
import unnamed.ErrorReporter3
import unnamed.RouteNavigator
import unnamed.ThreadExecutors
import unnamed.WxLoginUtils

class AccountSecurityActivity : BaseBindingActivity<UserActAccountSecurityLayBinding>() {

    private val settingViewModel by viewModels<SettingViewModel> {
        viewModelFactory {
            SettingViewModel()
        }
    }
    /**
     * Holds the latest binding state from the server; it is replaced only when a non-null result
     * arrives, so a failed fetch keeps the previous values.
     */
    private var bindInfo: BindInfoBean = BindInfoBean()

    override fun initContentView(): Int = com.torletor.lib_common.R.layout.user_act_account_security_lay

    override fun initView() {
        binding.root.findViewById<TextView>(com.torletor.lib_common.R.id.tv_title_bar_back).text = "账号与安全"
        binding.root.findViewById<ImageView>(com.torletor.lib_common.R.id.iv_title_bar_back).setOnClickListener { finish() }
        binding.phoneBox.setOnClickListener {
            // Taps that ClickGuard flags as too fast are ignored.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (TextUtils.isEmpty(bindInfo.mobile)) {
                openPhoneBindPage()
            } else {
                showToast("当前已绑定手机号：${bindInfo.mobile}")
            }
        }
        binding.wxBox.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // A bindWx of 0 means unbound and any other value counts as bound, the same rule
            // updateBindViews uses.
            if (bindInfo.bindWx == 0) {
                AlterDialogUtil.showWxBindingDialog(this) { dialog, _ ->
                    requestPhoneNumber()
                    dialog.dismiss()
                }
            } else {
                showToast("当前账号已绑定微信")
            }
        }
        // The row and its arrow share one listener, so tapping either one opens the cancellation
        // page.
        val cancelClick = View.OnClickListener {
            if (ClickGuard.isFastClick()) return@OnClickListener
            RouteNavigator.navigate("/usercenter/AccCancelActivity")
        }
        binding.cancelAccountBox.setOnClickListener(cancelClick)
        binding.cancelAccountArrowView.setOnClickListener(cancelClick)
    }

    override fun initData() = fetchBindInfo()
    override fun onResume() {
        // Fetching again on resume picks up binding changes made on pages opened from here.
        super.onResume(); fetchBindInfo()
    }

    /**
     * The result is posted to the main thread before any view is touched, and it is dropped if the
     * activity is finishing or destroyed.
     */
    private fun fetchBindInfo() {
        settingViewModel.getBindInfo {
            ThreadExecutors.postOnMainThread {
                if (!isFinishing && !isDestroyed){
                    if (it!=null){
                        bindInfo=it
                        updateBindViews()
                    }
                }
            }
        }
    }

    /**
     * With an empty mobile, the phone row shows "去绑定" as a pink bold pill and its arrow is
     * visible; with a number, the number is shown in plain grey and the arrow is hidden.
     */
    private fun updateBindViews() {
        if (isFinishing || isDestroyed) return
        val hasPhone = !TextUtils.isEmpty(bindInfo.mobile)
        applyStatusStyle(binding.accountValueView, !hasPhone, if (hasPhone) bindInfo.mobile else "去绑定")
        binding.phoneArrowView.isVisible = !hasPhone
        val hasWx = bindInfo.bindWx != 0
        applyStatusStyle(binding.wxValueView, !hasWx, if (hasWx) "已绑定" else "去绑定")
        binding.wxArrowView.isVisible = !hasWx
    }

    private fun applyStatusStyle(
        view: TextView,
        action: Boolean,
        text: String?,
    ) {
        view.text = text
        if (action) {
            // Converts 12dp and 5dp to pixels, rounding to the nearest pixel; at density 2.0, 12 *
            // 2 + 0.5 = 24.5, which becomes 24 px.
            val h = (12 * resources.displayMetrics.density + 0.5f).toInt()
            val v = (5 * resources.displayMetrics.density + 0.5f).toInt()
            view.setBackgroundResource(R.drawable.common_setting_pill_action_r18)
            view.setPadding(h, v, h, v)
            view.setTextColor(ContextCompat.getColor(this, com.torletor.lib_resources.R.color.color_FF4A8F))
            view.setTypeface(null, Typeface.BOLD)
        } else {
            // Background, padding, colour and weight are all reset, so a row that switches from
            // action to bound loses every part of the pill style.
            view.background = null
            view.setPadding(0, 0, 0, 0)
            view.setTextColor(ContextCompat.getColor(this, com.torletor.lib_resources.R.color.color_666666))
            view.setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun openPhoneBindPage() {
        // If there is no user id, or it does not parse as a Long, the bind page is not opened.
        val userId = UserSession.getUserId()?.toLongOrNull() ?: return
        val userInfoBean = UserLoginResBean(
            id = userId,
            userToken = UserSession.getToken(),
            openid = UserSession.getOpenId(),
            sex = UserSession.getSex(),
            isNewUser = 1,
        )
        // The bind page's answer comes back through onActivityResult under REQUEST_BIND_RESET.
        RouteNavigator.navigateForResult(
            this,
            "/login/UserBindResetActivity",
            hashMapOf(
                "bindResetType" to 1,
                "userInfoBean" to userInfoBean,
                BIND_MODE to true,
            ),
            REQUEST_BIND_RESET,
        )
    }

    private fun requestPhoneNumber() {
        if (isFinishing || isDestroyed) return
        WxLoginUtils.startBindLogin(this){
            bindMobile(it)
        }
    }

    private fun bindMobile(it: String?) {
        if (isFinishing || isDestroyed) return
        settingViewModel.wxBind(
            UserSession.getUserId(),
            it!!,
        ){
            ThreadExecutors.postOnMainThread {
                updateAfterWeChatBind(it)
            }
        }
    }

    private fun updateAfterWeChatBind(bindResult: UserLoginResBean?) {
        if (isFinishing || isDestroyed) return
        // The returned user is saved only when the bind call gave one back; the view still updates
        // either way.
        bindResult?.let { ErrorReporter3.saveUser(it) }
        // Show WeChat as bound right away, then refresh from the server
        bindInfo = bindInfo.copy(bindWx = 1)
        updateBindViews()
        showToast("微信绑定成功")
        fetchBindInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request counts, and a missing extra or one that is not a
        // UserLoginResBean is ignored with no toast and no refresh.
        if (requestCode == REQUEST_BIND_RESET && resultCode == Activity.RESULT_OK) {
            val bindResult = data?.getSerializableExtra(BIND_RESULT) as? UserLoginResBean
            if (bindResult != null) {
                ErrorReporter3.saveUser(bindResult)
                showToast("手机号绑定成功")
                fetchBindInfo()
            }
        }
    }

    companion object {
        /**
         * BIND_MODE is the extra key sent to the bind page, and BIND_RESULT is the key its
         * returned user is read from.
         */
        const val REQUEST_BIND_RESET = 1302
        const val BIND_MODE = "resultMode"
        const val BIND_RESULT = "bindResult"

    }
}
