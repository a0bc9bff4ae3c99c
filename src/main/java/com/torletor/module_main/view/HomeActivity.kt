/*
 * Small helper classes used by the home screen. One callback routes common item events to the view
 * model, settings or chat. A comparator sorts conversations newest first, and a conversation load
 * callback drops results once the logged-in user or IM identity has changed. Lazy getters hand
 * ViewModelProvider the activity's factory, store and creation extras, and an Observer wraps a
 * Kotlin function. None of them share state; each keeps only the activity or function passed in.
 */
package com.torletor.module_main.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonui.utils.CommonItemCallback
import com.torletor.lib_http.bean.AccostListBean
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils
import kotlin.jvm.internal.FunctionAdapter
import unnamed.Navigator
import unnamed.Environment2
import unnamed.RouteNavigator
import unnamed.ThreadExecutors
import unnamed.UserSession

// MARK: - 回调类
class HomeCommonCallback(private val activity: HomeActivity) : CommonItemCallback {
    override fun onCommonItem(list: List<String>?) {
        if (list == null) return
        // A null list is ignored. Otherwise the view model sends to these uids, and the completion
        // only schedules the toast.
        activity.getHomeViewModel().sendByUids(list) {
            showSuccessToastDelayed()
        }
    }

    override fun onCommonItem2() {
        RouteNavigator.navigate("/usercenter/SettingActivity")
    }

    override fun onCommonItem3(bean: AccostListBean.AccostBean) {
        Navigator.openChat(bean.uid, bean.userName)
    }

    /**
     * The toast is posted to the main thread, so showing it does not depend on which thread runs
     * the completion lambda.
     */
    private fun showSuccessToastDelayed() {
        ThreadExecutors.postOnMainThread {
            showSuccessToast()
        }
    }

    companion object {
        private fun showSuccessToast() {
            ToastUtils.showShort("搭讪成功，请静候佳音~")
        }
    }
}

/**
 * 按最后一条消息时间倒序排列会话。
 */
class ConversationTimeComparator : Comparator<ConversationInfo> {
    override fun compare(a: ConversationInfo, b: ConversationInfo): Int {
        // The arguments are swapped so a larger lastMessageTime sorts first; for example, times
        // 100 and 200 end up ordered 200, 100.
        return b.lastMessageTime.compareTo(a.lastMessageTime)
    }
}

/**
 * 仅当当前用户未变且环境就绪时处理会话加载结果。
 */
class ConversationLoadCallback(
    private val userId: String,
    private val imId: String,
    private val activity: HomeActivity
) : V2TIMValueCallback<V2TIMConversationResult> {
    override fun onSuccess(result: V2TIMConversationResult) {
        // userId and imId were captured when the request started. Comparing them with the current
        // session drops a late result that belongs to an earlier login, or one that arrives while
        // Environment2 is not ready.
        if (userId == UserSession.getUserId() &&
            imId == UserSession.getImId() &&
            Environment2.isReady()
        ) {
            // A success resets the retry counter before the converted list goes to the activity.
            activity.setRetryCount(0)
            val conversationList = ConversationUtils.convertV2TIMConversationList(result.conversationList)
            activity.onConversationsLoaded(conversationList)
        }
    }

    /**
     * Errors pass through the same session guard.
     */
    override fun onError(code: Int, desc: String) {
        if (userId == UserSession.getUserId() &&
            imId == UserSession.getImId() &&
            Environment2.isReady()
        ) {
            // Retries are asked for only under the same guard, so a failure from an old session
            // never starts a retry for the new one.
            activity.onRetry()
        }
    }
}

// MARK: - ViewModel 相关
class ViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied producer takes priority; without one, the activity's default creation extras
        // are used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

// MARK: - 观察者
class FunctionObserver<T>(private val function: Function1<T?, kotlin.Unit>) : 
    Observer<T>, FunctionAdapter {
    
    /**
     * The value is passed straight to the wrapped function, whose parameter type is nullable.
     */
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two observers are equal only when both are FunctionAdapters around equal functions. This
     * lets a second wrapper of the same lambda match the first one, for example in removeObserver.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*>) {
            false
        } else {
            other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    /**
     * The hash comes from the same delegate as equals, so equal wrappers share a hash.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
