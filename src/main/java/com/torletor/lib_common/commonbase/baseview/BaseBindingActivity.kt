/*
 * Base activity that inflates a data-binding layout in onCreate, binds a ViewModel into it under
 * getVariableId, and then hands off to the subclass's initView. On the first onResume it posts
 * loadData to a shared main-looper Handler, which runs initData and, when getPageTitle gives a
 * name, adds pause/resume page callbacks. Every resume also refreshes BusinessPresentationStore
 * and posts RechargeSuccessPopup.tryShowForActivity. onDestroy clears every message still queued
 * on that Handler, so posted work that has not yet run is dropped.
 */
package com.torletor.lib_common.commonbase.baseview

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.torletor.lib_common.commonui.panel.recharge.RechargeSuccessPopup
import com.torletor.lib_common.commonui.utils.BusinessPresentationStore
import unnamed.BR
import unnamed.LoadingDialog
import unnamed.Logger4
import unnamed.PageCallbacks
import unnamed.ThreadExecutors
import unnamed.UserSession

abstract class BaseBindingActivity<T : ViewDataBinding> : CommonBaseActivity() {

    /** activity绑定的view */
    lateinit var binding: T

    //用于标记是否已经完成初始化操作，避免重复执行
    var initialized = false

    /** This activity, under the names its subclasses read it by. */
    @JvmField
    val mContext: Context = this

    @JvmField
    val mActivity: Activity = this

    /** activity绑定的VM */
    @get:JvmName("getBaseViewModel")
    @set:JvmName("setBaseViewModel")
    lateinit var viewModel: ViewModel

    open fun getLoadingViewModels(): MutableList<BaseViewModel> {
        return arrayListOf()
    }

    /**
     * Reached only through the post queued on the first onResume. By then the activity is resumed,
     * and a lifecycle observer added while resumed is brought up to the current state, so
     * resumeCallback fires at once with the page name.
     */
    fun loadData() {
        initData()
        getPageTitle()?.let { registerLifeDone(it) }
    }

    /**
     * Setting a variable id that the layout from initContentView does not declare makes
     * setVariable return false, and the view model is simply not bound.
     */
    open fun getVariableId():Int{
        return BR.viewModel
    }

    /**
     * Returning null makes initBinding fall back to a BaseViewModel that ViewModelProviders scopes
     * to this activity.
     */
    open fun createViewModel():ViewModel?{
        return null
    }

    /**
     * Each call adds a separate observer, so registering the same name twice sends each pause and
     * resume event twice. A null callback is skipped.
     */
    fun registerLifeDone(eventName: String) {
        try {
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun closePage() {
                    PageCallbacks.pauseCallback?.invoke(eventName)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun openPage() {
                    PageCallbacks.resumeCallback?.invoke(eventName)
                }
            })
        } catch (e: Exception) {
            Logger4.error("BaseBindingActivity", "BaseActivity_lifeDone_err", e)
        }
    }

    /**
     * The dialog is created lazily on first use, inside the posted block.
     */
    fun showLoading(show: Boolean) {
        ThreadExecutors.postOnMainThread {
            if (show) {
                loadingDialog2.show()
            } else {
                loadingDialog2.dismiss()
            }
        }
    }
    val loadingDialog2 by lazy {
        LoadingDialog(this)
    }
    /**
     * 初始化View，需要在该方法中初始化View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 设置activity初始化绑定的view
     */
    abstract fun initContentView(): Int

    private fun initBinding(savedInstanceState: Bundle?) {
        // Orientation is left unspecified on API 26 only, and every other version is locked to
        // portrait.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Window flags are applied before the content view is set.
        setStatusMode()
        // binding and viewModel are assigned only if the steps before them succeed, because
        // onCreate catches the exception and leaves both uninitialized.
        binding = DataBindingUtil.setContentView(this, initContentView())
        //未提供ViewModel时，默认实例化BaseViewModel对象
        viewModel = (createViewModel()
            ?: ViewModelProviders.of(this@BaseBindingActivity).get(BaseViewModel::class.java))
           //绑定viewModel
        binding.setVariable(
            getVariableId(),
            viewModel
            )
            // Makes LiveData used in layout expressions update while this activity is active.
            binding.setLifecycleOwner(this)
        // Runs last, so subclasses can already use both binding and viewModel here.
        initView()

    }

    val pageName by lazy {
        resolvePageName()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Any failure in setup is printed and swallowed, and the activity stays open.
            initBinding(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    open fun setStatusMode() {
        setStatusBarDark(this)
    }

    /**
     * 沉浸式透明状态栏，深色状态栏图标
     */
    fun setStatusBarDark(activity: Activity) {
        // LIGHT_STATUS_BAR gives dark icons, and LAYOUT_FULLSCREEN lets content draw beneath the
        // transparent status bar.
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 沉浸式透明状态栏，浅色状态栏图标
     */
    fun setStatusBarLight(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 全屏：内容铺满并隐藏状态栏
     */
    fun setFullScreenStatus(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token matches every message, including a popup or loadData post that has not yet
        // run.
        mainHandler.removeCallbacksAndMessages(null) // 清除所有消息
    }

    override fun onResume() {
        super.onResume()

        BusinessPresentationStore.refresh()
        mainHandler.post { RechargeSuccessPopup.tryShowForActivity(this) }

        // The flag is set synchronously, before the posted loadData runs, so a quick second resume
        // does not queue it again.
        if (!initialized) {
            mainHandler.post {
                try {
                    loadData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            initialized = true
        }

    }


    /**
     * 设置页面统计名称
     */
    override fun getPageTitle(): String? {
        return null
    }
    private fun resolvePageName(): String {
        return UserSession.getUserId()
    }

}
