/*
 * Hosts a one-to-one chat screen: it picks one of three chat fragments by conversation id,
 * attaches a C2CChatPresenter to it, and reacts to EventBus events for gifts, calls, recharge,
 * failed sends and image picking. dispatchTouchEvent hides the soft keyboard on an ACTION_DOWN
 * outside the input area, judged in turn by the screen rectangles of a few input views, a hit test
 * of the innermost view against a list of input-area ids, and the top edge of the message input.
 * The shouldReopenInput flag is state shared across methods: gift, call, recharge and image events
 * record whether the keyboard was up, and the gift dialog's dismiss callback and onResume read it
 * to bring the keyboard back. Entering and leaving the chat is reported to UserSession on resume,
 * pause and destroy, and the current chat id is set in initChat and cleared in onDestroy.
 */
package com.torletor.module_chat.view.act

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torletor.lib_common.bean.AvdInputClickEvent
import com.torletor.lib_common.bean.BaseOptEvent
import com.torletor.lib_common.bean.ChatDetailInputClickEvent
import com.torletor.lib_common.bean.ChatVideoPopEvent
import com.torletor.lib_common.bean.CusImShowRechargeEvent
import com.torletor.lib_common.bean.RfMsgUnreadEvent
import com.torletor.lib_common.bean.SendImgMsgEvent
import com.torletor.lib_common.commonbase.utils.getActivity
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.commonViewRadius
import com.torletor.module_chat.ChatResources
import com.torletor.module_chat.view.frag.ChatC2CFragment
import com.torletor.module_chat.view.frag.KeFuMsgFragment
import com.torletor.module_chat.view.frag.SystemMsgFragment
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcBusinessCallRequest
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.custom.ChatBaseLifecycleActivity
import com.tencent.qcloud.tuikit.tuichat.custom.bean.ClickSendErrEvent
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.torvavio.lib_middle.widge.fragments.GiftPanelDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Navigator
import unnamed.Analytics
import unnamed.ClickGuard
import unnamed.DecorationEffectManager
import unnamed.Logger4
import unnamed.WindowSecurity
import unnamed.ThreadExecutors
import unnamed.UserSession

class ChatDetailsActivity : ChatBaseLifecycleActivity() {

    private val logTag = ChatDetailsActivity::class.java.simpleName

    /**
     * Stays empty until initChat or onNewIntent sets it; it keys the enter and leave records, the
     * gift dialog and the unread refresh event.
     */
    private var chatId = ""

    /**
     * 标识礼物弹窗关闭后是否需要自动弹出输入法
     * 取决于打开弹窗时软键盘是否正在显示
     */
    private var shouldReopenInput = false

    /**
     * A bare placeholder until initChat swaps in the real fragment; every "is ChatC2CFragment"
     * check fails on it, so events arriving earlier leave the keyboard flag untouched.
     */
    private var currentFragment: Fragment = Fragment()

    /** 是否需要在打开聊天页时自动弹出输入法 */
    private var autoShowInput: Boolean = false

    /**
     * 查找触摸点所在的最内层视图
     */
    private fun findViewAtPoint(x: Int, y: Int): View? {
        // Hit testing starts at the content root, so views drawn only by the decor, such as the
        // system bars, are never returned.
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        return hitTestView(rootView, x, y)
    }

    /**
     * Returns the deepest view whose on-screen rectangle contains the point, or null when the
     * point misses this view; edges count as inside, so a 100px wide view at left 0 matches x from
     * 0 to 100, and visibility is not checked.
     */
    private fun hitTestView(view: View?, x: Int, y: Int): View? {
        if (view == null) return null

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height

        // 检查触摸点是否在当前视图范围内
        if (x < left || x > right || y < top || y > bottom) {
            return null
        }

        // 如果是ViewGroup，递归检查子视图
        if (view is ViewGroup) {
            // Children are tried from last to first because later children draw on top, so the
            // topmost overlapping child wins.
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                val target = hitTestView(child, x, y)
                if (target != null) {
                    return target
                }
            }
        }

        // Reached when no child contains the point, which makes this view itself the innermost
        // hit.
        return view
    }

    /**
     * 隐藏软键盘
     */
    private fun hideSoftKeyboard(windowToken: IBinder?) {
        if (windowToken != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 检查视图或其父视图是否属于输入区域
     */
    private fun isInputArea(view: View?): Boolean {
        // Walks from the touched view up through its parents, so a tap on any descendant of a
        // listed id, or of a view whose class name contains "InputView" in any case, counts as the
        // input area.
        var currentView = view
        while (currentView != null) {
            val viewId = currentView.id
            val viewClassName = currentView.javaClass.simpleName
            
            // 检查输入框（InputView）
            if (viewClassName == "InputView" || viewClassName.contains("InputView", ignoreCase = true)) {
                return true
            }

            if (viewId == R.id.chat_message_input) {
                return true
            }

            if (viewId == R.id.send_btn) {
                return true
            }
            
            if (viewId == R.id.face_btn) {
                return true
            }
            
            if (viewId == R.id.voice_input_switch) {
                return true
            }
            
            if (viewId == R.id.chat_voice_input) {
                return true
            }
            
            if (viewId == R.id.more_btn) {
                return true
            }
            
            if (viewId == R.id.llGiftLay) {
                return true
            }
            
            if (viewId == R.id.ivGift) {
                return true
            }
            
            if (viewId == R.id.llVideo) {
                return true
            }
            
            if (viewId == R.id.llCallVidLay) {
                return true
            }
            
            if (viewId == R.id.ivPhone) {
                return true
            }
            
            if (viewId == R.id.llCallAvdLay) {
                return true
            }
            
            if (viewId == R.id.ivAlbum) {
                return true
            }

            if (viewId == R.id.ivSendImg) {
                return true
            }
            
            if (viewId == R.id.llAlbumLay) {
                return true
            }
            
            if (viewId == R.id.chat_input_layout) {
                return true
            }
            
            if (viewId == R.id.llMoreLay) {
                return true
            }

            if (viewId == R.id.llQuickSend) {
                return true
            }
            
            if (viewId == R.id.llQuickSendTitle) {
                return true
            }
            
            if (viewId == R.id.cusQuickSend) {
                return true
            }
            
            if (viewId == R.id.ivQuickSend) {
                return true
            }
            
            if (viewId == R.id.tvContent) {
                return true
            }
            
            if (viewId == R.id.ivSend) {
                return true
            }

            if (viewId == R.id.reply_preview_bar) {
                return true
            }

            if (viewId == R.id.reply_text) {
                return true
            }

            if (viewId == R.id.reply_close_btn) {
                return true
            }

            // The root's parent is not a View, so the safe cast yields null there and ends the
            // loop.
            currentView = currentView.parent as? View
        }
        return false
    }

    /**
     * Returns true only for an EditText touched outside both its own bounds and the visible send
     * button; the bounds here are exclusive, so a touch exactly on an edge counts as outside.
     */
    private fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            
            // 检查触摸点是否在输入框内
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                return false
            }
            
            // 检查是否点击了发送按钮
            val sendButton = findViewById<View>(R.id.send_btn)
            if (sendButton != null && sendButton.visibility == View.VISIBLE) {
                val sendLoc = IntArray(2)
                sendButton.getLocationInWindow(sendLoc)
                val sendLeft = sendLoc[0]
                val sendTop = sendLoc[1]
                val sendBottom = sendTop + sendButton.height
                val sendRight = sendLeft + sendButton.width
                
                // 如果点击了发送按钮，不关闭软键盘
                if (event.x > sendLeft && event.x < sendRight && event.y > sendTop && event.y < sendBottom) {
                    return false
                }
            }
            
            return true
        }
        return false
    }

    /**
     * Uses rawX and rawY, screen coordinates, to match the getLocationOnScreen values that
     * isPointInView compares against.
     */
    private fun isTouchInInputArea(event: MotionEvent): Boolean {
        // 检查chat_input_layout
        val inputLayout = findViewById<View>(R.id.chat_input_layout)
        if (isPointInView(inputLayout, event.rawX, event.rawY)) {
            return true
        }
        
        // 检查快捷发送按钮
        val quickSendButton = findViewById<View>(R.id.llQuickSend)
        if (isPointInView(quickSendButton, event.rawX, event.rawY)) {
            return true
        }
        
        // 检查快捷发送内容区域
        val quickSendContent = findViewById<View>(R.id.cusQuickSend)
        if (isPointInView(quickSendContent, event.rawX, event.rawY)) {
            return true
        }
        
        return false
    }

    /**
     * A missing, non-visible or zero-sized view never matches, so a hidden quick-send panel cannot
     * keep the keyboard open; edges are inclusive.
     */
    private fun isPointInView(view: View?, x: Float, y: Float): Boolean {
        if (view == null || view.visibility != View.VISIBLE || view.width <= 0 || view.height <= 0) {
            return false
        }
        
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        
        return x >= left && x <= right && y >= top && y <= bottom
    }

    /**
     * Only ACTION_DOWN is inspected, and every path still ends in super.dispatchTouchEvent, so
     * touches are always delivered and the checks only decide whether the keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 首先检查触摸点是否在输入框区域
            if (isTouchInInputArea(ev)) {
                return super.dispatchTouchEvent(ev)
            }
            
            // 使用findViewAtPoint检测触摸点是否在输入框或更多按钮上
            val targetView = findViewAtPoint(ev.rawX.toInt(), ev.rawY.toInt())
            if (targetView != null && isInputArea(targetView)) {
                return super.dispatchTouchEvent(ev)
            }
            
            // 检查是否在输入框区域
            val inputView = findViewById<View>(R.id.chat_message_input)
            if (inputView != null) {
                val location = IntArray(2)
                inputView.getLocationOnScreen(location)
                val inputTop = location[1]
                
                // 如果触摸点在输入框及以下区域，不关闭键盘
                if (ev.rawY.toInt() >= inputTop) {
                    return super.dispatchTouchEvent(ev)
                }
            }
            
            // 获取当前Fragment
            val fragment = currentFragment
            // Only the ordinary chat fragment gets handleFirstShow, and it runs before the
            // keyboard is hidden.
            if (fragment is ChatC2CFragment) {
                fragment.handleFirstShow()
            }
            
            // 隐藏软键盘
            val view = currentFocus
            // The keyboard is hidden only when focus sits in an EditText; other focused views
            // leave it alone.
            if (view != null && view is EditText) {
                hideSoftKeyboard(view.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initChat(chatInfo: ChatInfo?) {
        chatId = chatInfo?.id ?: ""

        // 读取是否需要自动弹出软键盘
        autoShowInput = intent.getBooleanExtra("autoShowInput", false)

        // A non-C2C type only logs and shows a toast; the setup below still runs.
        if (!TUIChatUtils.isC2CChat(chatInfo!!.type)) {
            TUIChatLog.e(
                logTag, "init C2C chat failed , chatInfo = $chatInfo"
            )
            ToastUtil.toastShortMessage("init c2c chat failed.")
        }

        val bundle = Bundle()
        bundle.putSerializable("chatInfo", chatInfo)

        // The id "system" gets SystemMsgFragment, the one fixed id literal gets KeFuMsgFragment,
        // and any other id gets ChatC2CFragment; the cast to TUIC2CChatFragment below relies on
        // all three being that type.
        currentFragment = when {
            chatInfo.id.equals("system") -> {
                SystemMsgFragment()
            }
            chatInfo.id.equals("ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW") -> {
                KeFuMsgFragment()
            }
            else -> {
                ChatC2CFragment()
            }
        }

        currentFragment.arguments = bundle

        val presenter = C2CChatPresenter()
        presenter.initListener()

        (currentFragment as TUIC2CChatFragment).setPresenter(presenter)

        // Commits at once instead of scheduling, so the fragment is in place before the decoration
        // setup below looks up views by id.
        supportFragmentManager.beginTransaction().replace(
                ChatResources.id.empty_view, currentFragment
            ).commitNowAllowingStateLoss()

        // 聊天页装饰特效初始化，回调中刷新消息列表
        if (chatInfo.id != "system" && chatInfo.id != "ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW") {
            val targetChatId = chatId
            val container = findViewById<View>(ChatResources.id.chat_input_layout) as ViewGroup
            DecorationEffectManager.prepareChat(this, targetChatId, container) {
                findViewById<RecyclerView>(ChatResources.id.message_lv)?.adapter?.notifyDataSetChanged()
            }
        }

        // Published here and reset to an empty string in onDestroy.
        UserSession.setCurrentChatId(chatId)

        // 需要时自动弹出软键盘
        if (autoShowInput && currentFragment is ChatC2CFragment) {
            // 延迟 500ms 后再显示键盘
            ThreadExecutors.postOnMainThreadDelayed({
                (currentFragment as ChatC2CFragment).showInputKeyboard()
            }, 500)
        }
    }

    override fun initContentView(): Int {
        return ChatResources.layout.chat_act_detail
    }

    override fun initCreate() {

        // Registration is paired with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // A uid that does not parse as a number is recorded as 0.
        val uid = UserSession.getUidString().toLongOrNull()
        UserSession.recordChatLeave(uid ?: 0L, chatId)

        // The unread refresh key is the chat id with a "c2c_" prefix, e.g. chat id "123" gives
        // "c2c_123".
        val rfChatId = "c2c_$chatId"
        EventBus.getDefault().post(RfMsgUnreadEvent(rfChatId, false))

        // 清除聊天页装饰
        DecorationEffectManager.clearChatDecoration(this)

        super.onDestroy()
        // The guard means unregister runs only if the register in initCreate took effect.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        UserSession.setCurrentChatId("")
        GApplication.setScaleFactor(0.0)
    }

    /**
     * Only chatId and autoShowInput are refreshed from the new intent, the id coming from the
     * "chatId" extra; the fragment chosen in initChat is not replaced in this method.
     */
    override fun onNewIntent(intent: Intent?) {
        intent ?: return
        // Stored so later getIntent reads, such as the autoShowInput lookup in initChat, see the
        // new extras.
        setIntent(intent)
        chatId = intent.getStringExtra("chatId") ?: ""
        autoShowInput = intent.getBooleanExtra("autoShowInput", false)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        // Pause records a leave and resume records an enter, so each stretch in the foreground is
        // reported as one visit.
        val uid = UserSession.getUidString().toLongOrNull()
        UserSession.recordChatLeave(uid ?: 0L, chatId)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val uid = UserSession.getUidString().toLongOrNull()
        UserSession.recordChatEnter(uid ?: 0L, chatId)
        // Applied on every resume and again whenever the window regains focus in
        // onWindowFocusChanged.
        updateScreenshotSecureFlag()
        
        // 需要时重新弹出输入法
        if (shouldReopenInput && currentFragment is ChatC2CFragment) {
            // Shows the keyboard 200ms after resume and clears the flag 500ms after that, e.g.
            // resume at t=0 gives the keyboard at 200ms and false at 700ms; until then the gift
            // dialog's dismiss callback can still act on the flag.
            ThreadExecutors.postOnMainThreadDelayed({
                val fragment = currentFragment as ChatC2CFragment
                fragment.showInputKeyboard()
                // 再延迟 500ms 重置标识
                ThreadExecutors.postOnMainThreadDelayed({
                    shouldReopenInput = false
                }, 500)
            }, 200)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            updateScreenshotSecureFlag()
        }
    }

    /**
     * Applies the secure-window setting for "chat" right away, then again once the screenshot
     * config refresh calls back, so a changed setting takes effect without reopening the chat.
     */
    fun updateScreenshotSecureFlag() {
        WindowSecurity.apply(window, "chat")
        AppInit2ConfigHelper.refreshScreenshotConfig { WindowSecurity.apply(window, "chat") }
    }

    @Subscribe
    fun butInputEvent(baseOptEvent: BaseOptEvent) {
        when (baseOptEvent) {
            is ChatDetailInputClickEvent -> {
                currentFragment.let { fragment ->
                    if (fragment is ChatC2CFragment) {
                        // 记录打开弹窗时键盘是否显示
                        shouldReopenInput = fragment.isKeyboardShown()
                        fragment.refreshDynamicList()
                    }
                }
                
                // 埋点：点击送礼
                Analytics.track("click_gif")

                // 显示礼物弹窗
                showGiftDialog()
            }
            is AvdInputClickEvent -> {
                // A blocked video call returns before the keyboard state is recorded or any
                // tracking happens.
                if(UserSession.isVideoCallBlocked()) return
                
                currentFragment.let { fragment ->
                    if (fragment is ChatC2CFragment) {
                        // 记录键盘是否显示
                        shouldReopenInput = fragment.isKeyboardShown()
                    }
                }
                
                // inputType 1 starts a video call and 2 an audio call; any other value does
                // nothing beyond the keyboard state recorded above.
                when (baseOptEvent.inputType) {
                    1 -> {
                        // 埋点：点击视频聊天
                        Analytics.track("click_callvideo")
                        callVideoOrAudio("video")
                    }
                    2 -> {
                        // 埋点：点击语音聊天
                        Analytics.track("click_callvoice")
                        callVideoOrAudio("audio")
                    }
                }
            }
            is CusImShowRechargeEvent -> {
                currentFragment.let { fragment ->
                    if (fragment is ChatC2CFragment) {
                        // 记录键盘是否显示
                        shouldReopenInput = fragment.isKeyboardShown()
                    }
                }
                
                showRechargeDialog()
            }
        }
    }

    fun showGiftDialog() {
        // 在显示礼物弹窗前，设置礼物面板状态
        val fragment = currentFragment as? ChatC2CFragment
        // Passed to the gift panel as its third argument; without a ChatC2CFragment it is false.
        val isInputActive = fragment?.isReady() ?: false
        
        val giftFragment = GiftPanelDialog.newInstance(chatId, 1, isInputActive)
        // Confirming in the panel marks a pending exit on the chat fragment, if there is one.
        giftFragment.confirmCallback = {
            fragment?.markPendingExit()
        }
        // On dismiss the fragment refreshes, and if the keyboard was up before the gift click it
        // is reopened after 200ms, only when it is not already showing.
        giftFragment.dismissCallback = {
            (currentFragment as? ChatC2CFragment)?.onRefreshRequested()
            
            // 需要时重新打开输入法
            if (shouldReopenInput && currentFragment is ChatC2CFragment) {
                ThreadExecutors.postOnMainThreadDelayed({
                    val fragmentToShow = currentFragment as ChatC2CFragment
                    if (!fragmentToShow.isKeyboardShown()) {
                        fragmentToShow.showInputKeyboard()
                    }
                }, 200)
            }
        }
        
        // 弹窗关闭时执行礼物面板的关闭回调
        giftFragment.dialog?.setOnDismissListener {
            // The safe call skips this when the DialogFragment has not yet created its Dialog.
            giftFragment.dismissCallback?.invoke()
        }
        
        giftFragment.show(supportFragmentManager, "giftDialog")
    }

    private fun showRechargeDialog() {
        // Posted to the main thread because butInputEvent, which calls this, may run on the
        // posting thread.
        ThreadExecutors.postOnMainThread {
            CoinNotEnoughRechargeDialogHelper.show(this@ChatDetailsActivity)
        }
    }

    private fun showConfirmDialog(context: Context?) {
        val confirmDialog = Dialog(context!!, ChatResources.style.Custom_Progress)
        confirmDialog.setContentView(ChatResources.layout.cus_dialog_confirm)

        val dialogWindow = confirmDialog.window
        val params = dialogWindow!!.attributes
        val d = dialogWindow.windowManager.defaultDisplay


        params.gravity = Gravity.CENTER
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The dialog is 75% of the display width, e.g. 810px on a 1080px display, with height
        // wrapped to its content.
        params.width = (d.width * 0.75).toInt()

        dialogWindow.attributes = params

        val cancelView = confirmDialog.findViewById<TextView>(ChatResources.id.cancelView)!!
        val confirmView = confirmDialog.findViewById<TextView>(ChatResources.id.confirmView)!!

        cancelView.commonViewRadius(10)
        confirmView.commonViewRadius(10)

        // Cancel opens the recharge dialog and confirm opens the auth center; both close the
        // confirm dialog.
        cancelView.setOnClickListener {
            showRechargeDialog()
            confirmDialog.dismiss()
        }
        confirmView.setOnClickListener {
            Navigator.openAuthCenter()
            confirmDialog.dismiss()
        }
        confirmDialog.show()
    }

    /**
     * 设置状态栏颜色，失败时忽略
     */
    private fun applyStatusBarColor() {
        try {
            window.statusBarColor = resources.getColor(ChatResources.color.chat_status_bar)
        } catch (e: Exception) {
        }
    }

    private fun noOp() {}

    private fun openMembers() {
        Navigator.openVipCenter()
    }

    /**
     * The cast throws for the system and KeFu fragments; the exception is caught and logged, so no
     * call starts there.
     */
    private fun callVideoOrAudio(callType:String){
        try{
            val chatC2CFragment = currentFragment as ChatC2CFragment
            chatC2CFragment.startCall(callType)
        } catch (e: Exception) {
            Logger4.error("callVideoAudio", "$e")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sdkCallRequest(event: SelfRtcBusinessCallRequest) {
        // Returns at once unless claim succeeds for this activity and chat id.
        val claimed = event.claim(this, chatId)
        if (!claimed) {
            return
        }
        // callType 3 becomes video (1) and any other value audio (2), then runs through
        // butInputEvent so the blocking check, keyboard flag and tracking all apply.
        val inputType =
            if (event.callType == 3) 1
            else 2
        butInputEvent(AvdInputClickEvent(inputType))
    }

    @Subscribe
    fun sendErrClickEvent(clickSendErrEvent: ClickSendErrEvent) {
        // Each handled status is first gated by ClickGuard.isBlocked; any other status is ignored.
        when (clickSendErrEvent.localStatus) {
            120001 -> {
                // 防止重复点击
                if (ClickGuard.isBlocked()) return
                showConfirmDialog(getActivity(this))
            }
            120005 -> {
                // 防止重复点击
                if (ClickGuard.isBlocked()) return

                // Checked against the current time: a valid Svip goes to the members center,
                // anyone else to the recharge dialog.
                if (UserSession.isSvipValidAt(System.currentTimeMillis())) {
                    // 埋点：点击会员中心
                    Analytics.track("click_members")
                    // Svip：跳转会员中心
                    openMembers()
                } else {
                    // 埋点：点击充值
                    Analytics.track("click_emessagetop_up")
                    showRechargeDialog()
                }
            }
            120006 -> {
                // 防止重复点击
                if (ClickGuard.isBlocked()) return

                // 埋点：点击会员中心
                Analytics.track("click_members")
                openMembers()
            }
        }
    }

    @Subscribe
    fun chatVideoPopEvent(chatVideoPopEvent: ChatVideoPopEvent) {
    }

    @Subscribe
    fun sendImgMsgEvent(sendImgMsgEvent: SendImgMsgEvent) {
        // Only records whether the keyboard is up; onResume reads the flag when the chat returns
        // to the foreground.
        currentFragment.let { fragment ->
            if (fragment is ChatC2CFragment) {
                // 记录键盘是否显示
                if (fragment.isKeyboardShown()) {
                    shouldReopenInput = true
                } else {
                    shouldReopenInput = false
                }
            }
        }
    }



}
