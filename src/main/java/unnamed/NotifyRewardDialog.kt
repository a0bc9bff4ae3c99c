/*
 * Builds a centered dialog entirely in code that urges the user to turn on notifications, showing
 * the peer's avatar and prompt text, optional reward cards and two buttons. onCreate builds the
 * view tree once. Peer name and avatar come either from the constructor or, when both are empty,
 * from an asynchronous latest-conversation lookup; bindPeerInfo writes that result into the peer
 * fields and then calls refreshContent to redraw the title, subtitle and avatar. Offer state comes
 * from OpenNotifyRewardManager and card counts from UserSession. forcedExit changes the button
 * labels and makes the secondary button invoke onActionCallback after dismissing.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests
import com.torletor.lib_common.commonui.utils.OpenNotifyRewardManager
import com.torletor.lib_resources.R

/**
 * 引导开启通知的 Dialog：对方头像 + 文案 + 福利卡 + 双按钮。
 *
 * @param forcedExit 强制挽留模式：主按钮变为"去看看她的消息"，次按钮变为"残忍离开"。
 * @param onActionCallback 强制挽留模式下点击"残忍离开"时回调。
 */
class NotifyRewardDialog(
    private val activity: Activity,
    private val initialUserId: String? = null,
    private val initialName: String? = null,
    private val initialAvatar: String? = null,
    private val forcedExit: Boolean = false,
    private val onActionCallback: (() -> Unit)? = null
) : Dialog(activity) {

    /**
     * These view references are assigned while buildContentView runs. Before that they are null,
     * so the safe calls in refreshContent and bindPeerInfo do nothing.
     */
    private var avatarView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var primaryButton: TextView? = null
    /**
     * The peer fields start from the trimmed constructor values, with null turned into an empty
     * string, and bindPeerInfo may overwrite them later. An empty string means unknown throughout.
     */
    private var peerId: String = initialUserId?.trim().orEmpty()
    private var peerName: String = initialName?.trim().orEmpty()
    private var peerAvatarUrl: String = initialAvatar?.trim().orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(buildContentView(context))
        setCanceledOnTouchOutside(true)
        // The lookup starts only when neither a name nor an avatar was supplied, so a supplied id
        // on its own still triggers it.
        if (peerName.isEmpty() && peerAvatarUrl.isEmpty()) {
            requestPeerInfo()
        }
    }

    override fun show() {
        // Showing a dialog on a finishing or destroyed activity fails, so the call returns
        // silently instead.
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
        // Window attributes are applied after super.show so that they act on the window that is
        // now attached.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.55f)
            setGravity(Gravity.CENTER)
            val metrics = context.resources.displayMetrics
            // The card is 320dp wide, capped at 88% of the screen width. For example, a 1080px
            // screen at density 3 gives min(960, 950) = 950px.
            val cardWidth = 320.dp.coerceAtMost((metrics.widthPixels * 0.88f).toInt())
            setLayout(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun buildContentView(context: Context): View {
        // 状态：通知福利 / VIP 持卡
        val notifyState = OpenNotifyRewardManager.getNotifyRewardDisplay()
        val arrivalText = notifyState.formatShortText()
        // The offer needs both the manager's permission and non-empty reward text, because that
        // text is spliced into three labels.
        val canOffer = OpenNotifyRewardManager.canOfferOpenNotifyReward(context) && arrivalText.isNotEmpty()
        val isVip = UserSession.isVip()
        val chatN = UserSession.chatCardCount()
        val icebreakerN = UserSession.icebreakerCardCount()
        val videoN = UserSession.videoCardCount()

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = createRoundedBackground("#FFFFFF", 20.dp.toFloat())
            val padH = 18.dp
            setPadding(padH, padH, padH, 14.dp)

            // ===== 顶部对方头像行：头像 + 文案 =====
            val avatarRow = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                background = createRoundedBackground("#F6F7F8", 14.dp.toFloat())
                setPadding(12.dp, 12.dp, 12.dp, 12.dp)
            }
            val avatarContainer = FrameLayout(context)
            avatarView = ImageView(context).apply {
                setImageResource(R.mipmap.head_img_normal)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            avatarContainer.addView(
                avatarView,
                FrameLayout.LayoutParams(48.dp, 48.dp)
            )
            // 小绿点：表示对方在线
            val onlineDot = View(context).apply {
                background = createRoundedBackground("#10B981", 6.dp.toFloat(), "#FFFFFF", 2.dp)
            }
            avatarContainer.addView(
                onlineDot,
                FrameLayout.LayoutParams(12.dp, 12.dp, Gravity.BOTTOM or Gravity.END)
            )
            avatarRow.addView(avatarContainer, LinearLayout.LayoutParams(48.dp, 48.dp))

            val info = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(12.dp, 0, 0, 0)
            }
            info.addView(TextView(context).apply {
                setTextColor(Color.parseColor("#1D2129"))
                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
            }.also { titleView = it })
            info.addView(TextView(context).apply {
                setTextColor(Color.parseColor("#4E5969"))
                textSize = 13f
                setPadding(0, 3.dp, 0, 0)
            }.also { subtitleView = it })
            avatarRow.addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(avatarRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            // This fills the title, subtitle and avatar straight away from the constructor values,
            // as soon as those views exist and before the reward sections are added.
            refreshContent()

            // ===== 打开通知福利卡（canOffer 时显示）=====
            if (canOffer) {
                val notifyBox = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    background = createRoundedBackground("#EFF6FF", 14.dp.toFloat(), "#BFDBFE", 1.dp)
                    setPadding(14.dp, 12.dp, 14.dp, 12.dp)
                    // Tapping anywhere on the card claims the reward the same way the primary
                    // button does.
                    setOnClickListener { onClaimRewardClicked(this@NotifyRewardDialog) }
                }
                val row = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                }
                row.addView(TextView(context).apply {
                    text = "立领福利"
                    setTextColor(Color.WHITE)
                    textSize = 11f
                    typeface = Typeface.DEFAULT_BOLD
                    background = createRoundedBackground("#2563EB", 99.dp.toFloat())
                    setPadding(8.dp, 2.dp, 8.dp, 2.dp)
                })
                row.addView(TextView(context).apply {
                    text = "开启消息通知 · 送$arrivalText"
                    setTextColor(Color.parseColor("#1D2129"))
                    textSize = 15f
                    typeface = Typeface.DEFAULT_BOLD
                    setPadding(8.dp, 0, 0, 0)
                })
                notifyBox.addView(row)
                notifyBox.addView(TextView(context).apply {
                    // The subtitle wording depends on whether the current reward is a chat card.
                    text = if (notifyState.isChatCard()) "同城女士发来消息第一时间提醒，领卡立即继续免费聊" else "同城女士发来消息第一时间提醒，开启即送$arrivalText"
                    setTextColor(Color.parseColor("#4E5969"))
                    textSize = 12.5f
                    setPadding(0, 5.dp, 0, 0)
                })
                addView(notifyBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 10.dp
                })
            }

            // ===== 次日零点解锁卡（仅 VIP 持卡时显示）=====
            if (isVip) {
                // Only non-zero counts are listed. For example, chatN=2, icebreakerN=0 and
                // videoN=1 give "聊天卡×2 + 视频速配券×1". A VIP holding no cards sees no unlock box.
                val cardNames = mutableListOf<String>()
                if (chatN > 0) cardNames.add("聊天卡×$chatN")
                if (icebreakerN > 0) cardNames.add("搭讪卡×$icebreakerN")
                if (videoN > 0) cardNames.add("视频速配券×$videoN")
                if (cardNames.isNotEmpty()) {
                    val unlockBox = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        background = createRoundedBackground("#FFFBEB", 14.dp.toFloat(), "#FDE68A", 1.dp)
                        setPadding(14.dp, 12.dp, 14.dp, 12.dp)
                    }
                    val row = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    row.addView(TextView(context).apply {
                        text = "明日0点解锁"
                        setTextColor(Color.parseColor("#B45309"))
                        textSize = 11f
                        typeface = Typeface.DEFAULT_BOLD
                        background = createRoundedBackground("#FEF3C7", 99.dp.toFloat(), "#FCD34D", 1.dp)
                        setPadding(8.dp, 2.dp, 8.dp, 2.dp)
                    })
                    row.addView(TextView(context).apply {
                        text = "明日登录免费再送"
                        setTextColor(Color.parseColor("#1D2129"))
                        textSize = 15f
                        typeface = Typeface.DEFAULT_BOLD
                        setPadding(8.dp, 0, 0, 0)
                    })
                    unlockBox.addView(row)
                    unlockBox.addView(TextView(context).apply {
                        text = cardNames.joinToString(" + ")
                        setTextColor(Color.parseColor("#B45309"))
                        textSize = 14f
                        typeface = Typeface.DEFAULT_BOLD
                        setPadding(0, 6.dp, 0, 0)
                    })
                    addView(unlockBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = 10.dp
                    })
                }
            }

            // ===== 主 CTA：去打开通知（或强制挽留时变"去看看她的消息"）=====
            addView(TextView(context).apply {
                // The offer label wins over forcedExit. The chat label needs a known peerId, and
                // bindPeerInfo can switch the fallback label to it later.
                text = when {
                    canOffer -> "一键开启通知 · 立领$arrivalText"
                    forcedExit && peerId.isNotEmpty() -> "去看看她的消息"
                    else -> "留下来继续逛逛"
                }
                primaryButton = this
                setTextColor(Color.WHITE)
                textSize = 16.5f
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#FF7FA7"), Color.parseColor("#FF4A8F"))
                ).apply { cornerRadius = 25.dp.toFloat() }
                // When an offer exists, the claim path handles its own click throttling and
                // dismissal. Otherwise a throttled tap is ignored, and any other tap dismisses the
                // dialog. It opens a chat only in forcedExit mode with a known peer, using "TA"
                // when the name is empty. peerId is read at click time, so a late lookup result
                // still counts.
                setOnClickListener {
                    if (canOffer) {
                        onClaimRewardClicked(this@NotifyRewardDialog)
                    } else if (ClickGuard.tooFrequent()) {
                        return@setOnClickListener
                    } else {
                        dismiss()
                        if (forcedExit && peerId.isNotEmpty()) {
                            Navigator.openChat(peerId, peerName.ifEmpty { "TA" })
                        }
                    }
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50.dp).apply {
                topMargin = 14.dp
            })

            // ===== 次 CTA：明天再来（柔性退出）=====
            addView(TextView(context).apply {
                text = if (forcedExit) "残忍离开" else "我知道了，明天再来领"
                setTextColor(Color.parseColor("#86909C"))
                textSize = 14f
                gravity = Gravity.CENTER
                // The dialog is dismissed before the callback runs, and the callback fires only in
                // forcedExit mode.
                setOnClickListener {
                    dismiss()
                    if (forcedExit) onActionCallback?.invoke()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.dp).apply {
                topMargin = 4.dp
            })
        }
    }

    private fun requestPeerInfo() {
        val selfId = UserSession.currentUserId()
        val selfName = UserSession.currentUserName()
        // The lookup is skipped when the user id or name is blank or offline mode is on. The
        // header then keeps its generic text.
        if (selfId.isBlank() || selfName.isBlank() || Environment2.isOfflineMode()) return
        Dispatcher2.latestPeer(object : Dispatcher2.ConversationCallback {
            override fun onResult(conversation: SelfImConversations.Conversation?) {
                bindPeerInfo(selfId, selfName, conversation)
            }
        })
    }

    private fun bindPeerInfo(selfId: String, selfName: String, conversation: SelfImConversations.Conversation?) {
        // The result may arrive after the dialog closed or the activity went away, and then it is
        // dropped.
        if (!isShowing || activity.isFinishing || activity.isDestroyed) return
        // 账号已切换时忽略结果
        if (selfId != UserSession.currentUserId() || selfName != UserSession.currentUserName()) return
        // A missing conversation or a non-positive peer uid leaves the peer fields untouched.
        if (conversation == null || conversation.peerUid <= 0L) return
        peerId = conversation.peerUid.toString()
        // The name falls back to peerNumber and then to a fixed label, so a bound peer always has
        // a non-blank name.
        peerName = conversation.peerName
            .ifBlank { conversation.peerNumber }
            .ifBlank { "同城有缘女士" }
        peerAvatarUrl = conversation.peerAvatar
        // Only the fallback label is replaced. An offer label, which has priority, stays as it is.
        if (forcedExit && primaryButton?.text?.toString() == "留下来继续逛逛") primaryButton?.text = "去看看她的消息"
        refreshContent()
    }

    private fun refreshContent() {
        val name = peerName.trim()
        titleView?.text = if (name.isNotEmpty()) "「$name」还在等你回复" else "同城多位女士正在线等你聊天"
        subtitleView?.text = when {
            forcedExit -> "现在离开可能会错过她的消息和免费福利哦"
            else -> {
                // The offer state is read again here rather than reusing canOffer from build time,
                // so the subtitle reflects the manager's current answer.
                val arrivalText = OpenNotifyRewardManager.getNotifyRewardDisplay().formatShortText()
                if (OpenNotifyRewardManager.canOfferOpenNotifyReward(context) && arrivalText.isNotEmpty()) "开启通知先领$arrivalText，明天登录还能白拿大礼包"
                else "明天登录还能白拿免费大礼包，先别急着走"
            }
        }
        // With a blank URL no load is started and the view keeps its current image, which at first
        // is the default head image.
        avatarView?.let { target ->
            val avatar = peerAvatarUrl.trim()
            if (avatar.isNotEmpty()) {
                // Any exception thrown while building or starting the Glide request is caught and
                // discarded. The placeholder and error images cover the loading and failure cases.
                runCatching {
                    ImageThumbnailRequests.request(target, avatar)
                        .placeholder(R.mipmap.head_img_normal)
                        .error(R.mipmap.head_img_normal)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(target)
                }
            }
        }
    }

    private val Int.dp: Int
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()

    private fun createRoundedBackground(
        color: String,
        cornerRadius: Float,
        strokeColor: String? = null,
        strokeWidth: Int = 0
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            setColor(Color.parseColor(color))
            // A stroke is drawn only when a stroke color is given and the width is positive.
            // Color.parseColor throws on malformed color strings.
            if (!strokeColor.isNullOrEmpty() && strokeWidth > 0) setStroke(strokeWidth, Color.parseColor(strokeColor))
        }
    }

    companion object {
        /**
         * The dialog is dismissed before the request starts, and a rapid repeat tap that
         * ClickGuard flags does nothing.
         */
        private fun onClaimRewardClicked(dialog: NotifyRewardDialog) {
            if (ClickGuard.tooFrequent()) return
            dialog.dismiss()
            OpenNotifyRewardManager.requestAndClaim(dialog.activity)
        }
    }
}
