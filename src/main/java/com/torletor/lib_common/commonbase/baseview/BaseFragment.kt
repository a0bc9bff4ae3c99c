/*
 * Base fragment that inflates a data-binding layout, binds a ViewModel and shows one loading
 * dialog for every loading LiveData it observes. Without deferContentUntilResumed, onCreateView
 * inflates the layout and onActivityCreated calls initializeContent. With it, onCreateView returns
 * an empty DeferredContainer, and the first onResume of each new view inflates the layout into it
 * and then calls initializeContent. contentInflated tracks whether binding holds the current
 * view's layout: it is reset for each new view and read by isBindingInit. initView and initData
 * are queued until the view lifecycle is resumed.
 */
package com.torletor.lib_common.commonbase.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import unnamed.BR
import unnamed.DeferredContainer
import unnamed.LoadingDialog
import unnamed.Logger4
import unnamed.PageCallbacks
import unnamed.ThreadExecutors
import unnamed.UserSession

abstract class BaseFragment<T : ViewDataBinding> : com.torletor.lib_base.exter.ui.BaseFragment() {
    /**
     * Read once on first access and kept for the life of this fragment instance.
     */
    val mBaseUserId: String by lazy {
        UserSession.getUserId()
    }

    /** fragment绑定的view */
    lateinit var binding: T

    /** fragment绑定的VM */
    lateinit var baseViewModel: ViewModel

    private var deferredContainer: DeferredContainer? = null

    /**
     * Reset in both onCreateView and onDestroyView, so a deferred layout is inflated again for
     * every recreated view.
     */
    private var contentInflated: Boolean = false

    private var loadingDialog: LoadingDialog? = null
    open val deferContentUntilResumed: Boolean = false

    /**
     * Returns null when the fragment is detached or the activity is finishing or destroyed.
     * Otherwise it reuses the cached dialog or creates one and caches it until onDestroyView.
     */
    private fun getLoadingDialog(): LoadingDialog? {
        val ctx = activity ?: return null
        if (ctx.isFinishing || ctx.isDestroyed) {
            return null
        }
        return loadingDialog ?: LoadingDialog(ctx).apply {
            loadingDialog = this
        }
    }
    private fun updateLoadingDialog(show: Boolean, msg: String = "") {
        if (!isAdded || context == null) return
        val dialog = getLoadingDialog() ?: return
        if (show) {
            // An empty message keeps the dialog's current text, and the isShowing check avoids
            // calling show on a dialog that is already visible.
            if (msg.isNotEmpty()) {
                dialog.setMessage(msg)
            }
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            dialog.dismiss()
        }
    }
    fun showLoading(show: Boolean,msg:String="") {
        ThreadExecutors.postOnMainThread {
            updateLoadingDialog(show,msg)
        }
    }

    /**
     * 初始化View，需要在该方法中初始化View
     */
    abstract fun initView()


    abstract fun initData()


    /**
     * binding remains initialized after a view is destroyed. In deferred mode this returns false
     * until the new view's layout is inflated, even if an older binding exists.
     */
    fun isBindingInit() = ::binding.isInitialized && (!deferContentUntilResumed || contentInflated)

    /**
     * fragment初始化绑定的view
     */
    abstract fun initContentView(): Int

    /**
     * fragment绑定的BR
     */
    open fun initVariableId():Int{
        return BR.viewModel
    }

    /**
     * 初始化fragment ViewModel，如果不是继承BaseViewModel，则在该方法里初始化
     */
    open fun initViewModel():ViewModel?{
        return null
    }

    /**
     * 初始化需要关注loading 的viewModel，默认是基类加载的viewModel
     */
    open fun initLoadingViewModel():MutableList<BaseViewModel>{
        return ArrayList()
    }

    fun observeLoading(baseViewModel: BaseViewModel) {
        // Observation is tied to the view lifecycle and ends when the view is destroyed.
        baseViewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
    }
    private fun onLoadingChanged(showDialogWait: Boolean) {
        showLoading(showDialogWait)
    }
    fun observeLoadingViewModels() {
        initLoadingViewModel().forEach {
            // Skips the model returned by initViewModel, which initializeContent already observes
            // when it is a BaseViewModel.
            if (it != initViewModel()) {
                it.loading.observe(viewLifecycleOwner, ::onLoadingChangedForList)
            }
        }
    }
    private fun onLoadingChangedForList(showDialogWait: Boolean) {
        showLoading(showDialogWait)
    }

    fun initializeContent() {
        try {
            val viewModel = initViewModel() ?: ViewModelProviders.of(this@BaseFragment).get(BaseViewModel::class.java)
            binding.setVariable(initVariableId(), viewModel)
            if(viewModel is BaseViewModel){
                observeLoading(viewModel)
            }
            binding.setLifecycleOwner(viewLifecycleOwner)
            //设置loadingViewModel
            observeLoadingViewModels()
            // In both call paths the view lifecycle is not yet RESUMED at this point, so
            // initCreate runs before initView and initData.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                initView()
                initData()
            }
            // A null or empty event name registers no page callbacks.
            if(!doneEvent().isNullOrEmpty()){
                registerLifeDone(doneEvent()!!)
            }

            initCreate()
        } catch (e: Exception) {
            // A failure skips every remaining step and is only printed.
            e.printStackTrace()
        }
    }

    open fun doneEvent(): String ? = null

    open fun initCreate() {}

    private fun registerLifeDone(eventName:String){
        try {
            // The observer is attached to the view lifecycle, so it is registered again for each
            // new view.
            viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver{
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun closePage(){
                    PageCallbacks.pauseCallback?.invoke(eventName)
                }
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun opemPage(){
                    PageCallbacks.resumeCallback?.invoke(eventName)
                }
            })
        }catch (e:Exception){
            Logger4.error(
                "BaseFragment",
                "BaseFragment_lifeDone_err",
                e
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The deferred path calls initializeContent from onResume instead.
        if (!deferContentUntilResumed) {
            initializeContent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentInflated = false
        if (deferContentUntilResumed) {
            // binding is left untouched here, so it may still point to a previous view's layout
            // until onResume replaces it.
            deferredContainer = DeferredContainer(inflater.context)
            return deferredContainer
        }
        binding = DataBindingUtil.inflate(inflater, initContentView(), container, false)
        contentInflated = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        loadingDialog = null
        deferredContainer = null
        contentInflated = false
    }

    override fun onResume() {
        // Only the first resume after each onCreateView inflates the layout, because later resumes
        // find contentInflated already true.
        if (deferContentUntilResumed && !contentInflated) {
            // Throws IllegalStateException if the placeholder was never created for this view.
            val container = checkNotNull(deferredContainer)
            binding = DataBindingUtil.inflate(layoutInflater, initContentView(), container, false)
            contentInflated = true
            val contentView = binding.root
            container.attachContent(contentView)
            initializeContent()
        }
        // Called after setup, so the view lifecycle reaches RESUMED only once the content and
        // initializeContent are in place.
        super.onResume()
    }

}
