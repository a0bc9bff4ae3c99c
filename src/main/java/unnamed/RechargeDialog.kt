package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker

/**
 * The recharge prompt for a user short of coins (CoinNotEnoughRechargeDialogHelper): the message,
 * the peer being called when known, the call's price, balance and shortfall in coin-not-enough
 * mode, and a button that records the recharge scene and opens the wallet to recharge.
 */
class RechargeDialog(private val activity: FragmentActivity, private val message: String) : Dialog(activity) {
    private var scene: String? = null
    private var avatarUrl: String? = null
    private var userName: String? = null
    private var callInfo: List<String> = emptyList()
    private var coinNotEnoughMode = false

    fun setRechargeScene(scene: String?) = apply { this.scene = scene }
    fun setTargetAvatarUrl(url: String?) = apply { avatarUrl = url }
    fun setTargetUserName(name: String?) = apply { userName = name }
    fun setCoinNotEnoughCallInfo(priceText: String, coinText: String, missingCoinText: String) =
        apply { callInfo = listOf(priceText, coinText, missingCoinText) }
    fun setCoinNotEnoughMode(enabled: Boolean) = apply { coinNotEnoughMode = enabled }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        fun text(value: String, size: Float, color: Int) = TextView(context).apply {
            text = value
            textSize = size
            setTextColor(color)
            gravity = Gravity.CENTER
        }.also { root.addView(it) }
        if (!avatarUrl.isNullOrBlank()) {
            val side = (56 * density).toInt()
            val avatar = ImageView(context)
            root.addView(avatar, LinearLayout.LayoutParams(side, side))
            Glide.with(activity).load(avatarUrl).transform(CircleCrop()).into(avatar)
        }
        if (!userName.isNullOrBlank()) text(userName!!, 15f, 0xFF333333.toInt())
        text(if (coinNotEnoughMode) "金币不足" else "充值", 18f, 0xFF333333.toInt())
        if (message.isNotBlank()) text(message, 14f, 0xFF666666.toInt())
        if (coinNotEnoughMode) callInfo.forEach { text(it, 14f, 0xFF666666.toInt()) }
        text("去充值", 16f, Color.WHITE).apply {
            setBackgroundColor(0xFFF52427.toInt())
            setPadding(pad, pad / 2, pad, pad / 2)
            (layoutParams as LinearLayout.LayoutParams).topMargin = pad
            setOnClickListener {
                RechargeSceneTracker.recordTrigger(scene)
                dismiss()
                Navigator.openWallet()
            }
        }
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((280 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
