/*
 * Shows a bottom sheet that offers up to four recharge tiers and one-tap pay buttons while a
 * countdown runs. Callers set the avatar, remaining coins and countdown through chainable setters.
 * These store the values and redraw only once onCreate has bound the views, and onCreate then
 * applies whatever was stored. Tiers come from a cache shared by all instances when it is fresh
 * for the same user, and they are re-fetched on the coroutine scope every time; cancelling that
 * scope in dismiss stops any pending load or order request. Choosing a tier re-renders the cells
 * and pay buttons, and a pay button creates an order through the repository and hands it to
 * RechargePayHelper.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.torletor.lib_common.R
import com.torletor.lib_common.commonbase.constant.RechargeConstant
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_http.bean.WalletCardResBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

class QuickRechargeDialog(
    private val activity: FragmentActivity,
    private val onDismissed: () -> Unit
) : Dialog(activity, R.style.recharge_panel_dialog) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Main.immediate runs UI
     * updates without an extra dispatch when already on the main thread. dismiss cancels this
     * scope, and after that nothing launched on it runs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val repo = RechargeRepository()

    private lateinit var rootLayout: LinearLayout
    private lateinit var ivPeerAvatar: ImageView
    private lateinit var tvCountdownTitle: TextView
    private lateinit var tvSubHint: TextView
    private lateinit var pbLoading: ProgressBar
    private lateinit var llTiersContainer: LinearLayout
    private lateinit var llPayRow: LinearLayout
    private lateinit var btnWxPay: TextView
    private lateinit var vPaySpacer: View
    private lateinit var btnAliPay: TextView

    private var peerAvatarDrawable: Drawable? = null
    private var peerAvatarUrl: String = ""
    /**
     * -1 means the count is unknown and selects the sub-hint variant without a number; any value
     * from 0 upward is shown in the hint.
     */
    private var remainingCoins: Long = -1L
    private var countdownSeconds: Int = 35
    private var tiers: List<WalletCardResBean.RechargeInfoBean> = emptyList()
    private var selectedTier: WalletCardResBean.RechargeInfoBean? = null
    /**
     * Set while an order request is in flight so repeated taps on either pay button are ignored;
     * it is cleared in the launch's finally block.
     */
    private var paying = false

    companion object {
        /**
         * These companion fields are shared by every dialog instance. A tier list fetched by one
         * dialog can be shown at once by the next dialog for the same uid within CACHE_TTL_MS.
         */
        @Volatile private var cachedTiers: WalletCardResBean? = null
        @Volatile private var cachedUid: String = ""
        @Volatile private var cachedAt: Long = 0L
        private const val CACHE_TTL_MS = 45_000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_rtc_quick_recharge_sheet, null, false))

        rootLayout = findViewById(R.id.llQuickRechargeRoot)
        ivPeerAvatar = findViewById(R.id.ivQuickPeerAvatar)
        tvCountdownTitle = findViewById(R.id.tvQuickCountdownTitle)
        tvSubHint = findViewById(R.id.tvQuickSubHint)
        pbLoading = findViewById(R.id.pbQuickLoading)
        llTiersContainer = findViewById(R.id.llQuickTiersContainer)
        llPayRow = findViewById(R.id.llQuickPayRow)
        btnWxPay = findViewById(R.id.btnQuickWxPay)
        vPaySpacer = findViewById(R.id.vQuickPaySpacer)
        btnAliPay = findViewById(R.id.btnQuickAliPay)
        val dragBar = findViewById<View>(R.id.vQuickDragBar)
        val tvMoreTiers = findViewById<TextView>(R.id.tvQuickMoreTiers)
        val tvClose = findViewById<TextView>(R.id.tvQuickClose)
        val flPeerAvatarWrap = findViewById<FrameLayout>(R.id.flPeerAvatarWrap)

        // Only the two top corners are rounded. The radii go top-left, top-right, bottom-right,
        // bottom-left, each as x then y, which fits a sheet pinned to the bottom edge.
        rootLayout.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor("#FF181924".toColorInt())
            cornerRadii = floatArrayOf(20.dpToPxFloat(), 20.dpToPxFloat(), 20.dpToPxFloat(), 20.dpToPxFloat(), 0f, 0f, 0f, 0f)
            setStroke(1.dp, "#26FFFFFF".toColorInt())
        }
        dragBar.background = makeRoundRect("#38FFFFFF", 2.dpToPxFloat())
        flPeerAvatarWrap.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor("#24FF5E9C".toColorInt())
            setStroke(1.5f.dpToPx(), "#FF5E9C".toColorInt())
        }
        tvMoreTiers.background = makeRoundRect("#1AFFFFFF", 14.dpToPxFloat(), "#26FFFFFF", 1.dp)
        tvClose.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor("#1FFFFFFF".toColorInt())
        }
        btnWxPay.background = makeRoundRect("#07C160", 21.dpToPxFloat())
        btnAliPay.background = makeRoundRect("#1677FF", 21.dpToPxFloat())

        // Captured once so that each insets pass adds the bar height to the layout's own padding,
        // not to the already-padded value. With 16px of padding and a 48px bar, the result stays
        // 64px however often insets arrive.
        val originalPaddingBottom = rootLayout.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { view, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                originalPaddingBottom + navInsets.bottom
            )
            insets
        }

        // The transparent background lets the rounded root show through; the window is pinned to
        // the bottom at full width, with a height that wraps the content.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.08f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        setCanceledOnTouchOutside(true)

        // Closing here does not invoke onDismissed, unlike the more-tiers path below.
        tvClose.setOnClickListener { dismiss() }
        // 交给调用方打开完整充值面板
        tvMoreTiers.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // dismiss runs before the callback, so the caller opens the full panel with this sheet
            // already gone and its scope cancelled.
            dismiss()
            onDismissed.invoke()
        }

        btnWxPay.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            launchQuickPay(RechargeConstant.RechargeEnum.WX_APP)
        }
        btnAliPay.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            launchQuickPay(RechargeConstant.RechargeEnum.ALIPAY_APP)
        }

        // These run after the views are bound, so values passed to the setters before show are
        // applied now.
        loadPeerAvatar()
        refreshCountdownTitle()
        refreshSubHint()
        loadTiers()
    }

    /**
     * Cancelling the scope first stops any tier load or order request from touching views after
     * close. runCatching swallows errors from dismissing, and the isShowing check skips the super
     * call on repeated calls.
     */
    override fun dismiss() {
        scope.cancel()
        runCatching {
            if (isShowing) super.dismiss()
        }
    }

    /**
     * Setters are chainable and may be called before the dialog is shown; the isInitialized check
     * defers drawing until onCreate.
     */
    fun setPeerAvatar(drawable: Drawable?): QuickRechargeDialog {
        peerAvatarDrawable = drawable
        if (::ivPeerAvatar.isInitialized) {
            loadPeerAvatar()
        }
        return this
    }

    fun setPeerAvatarUrl(url: String?): QuickRechargeDialog {
        // null is stored as an empty string, which loadPeerAvatar treats as no URL.
        val normalized = url.orEmpty()
        peerAvatarUrl = normalized
        if (::ivPeerAvatar.isInitialized) {
            loadPeerAvatar()
        }
        return this
    }

    fun setRemainingCoins(coins: Long): QuickRechargeDialog {
        // Redraws only when the value actually changes.
        if (remainingCoins != coins) {
            remainingCoins = coins
            if (::tvSubHint.isInitialized) {
                refreshSubHint()
            }
        }
        return this
    }

    fun setCountdownSeconds(seconds: Int): QuickRechargeDialog {
        // Negative values are ignored, but the title is still redrawn from the current value.
        if (seconds >= 0) {
            countdownSeconds = seconds
        }
        if (::tvCountdownTitle.isInitialized) {
            refreshCountdownTitle()
        }
        return this
    }

    private fun loadPeerAvatar() {
        val drawable = peerAvatarDrawable
        // A drawable wins over a URL, and both are circle-cropped; with neither, a gradient oval
        // placeholder is shown.
        when {
            drawable != null -> {
                Glide.with(activity)
                    .load(drawable)
                    .transform(CircleCrop())
                    .into(ivPeerAvatar)
            }
            peerAvatarUrl.isNotBlank() -> {
                Glide.with(activity)
                    .load(peerAvatarUrl)
                    .transform(CircleCrop())
                    .into(ivPeerAvatar)
            }
            else -> {
                ivPeerAvatar.setImageDrawable(
                    GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf("#FF5E9C".toColorInt(), "#FF8566".toColorInt())
                    ).apply { shape = GradientDrawable.OVAL }
                )
            }
        }
    }

    private fun loadTiers() {
        val uid = UserSession.currentUid()
        val now = System.currentTimeMillis()
        val cached = cachedTiers
        // A hit needs a non-blank uid equal to the cached one, an age of at most 45 s and a
        // non-empty list. For example, a list cached 30 s ago counts, while one cached 50 s ago
        // does not, and the spinner is shown instead.
        val cacheMatch = cached != null &&
            uid.isNotBlank() && uid == cachedUid &&
            (now - cachedAt) <= CACHE_TTL_MS &&
            !cached.list.isNullOrEmpty()

        if (cacheMatch && cached != null) {
            applyTiers(cached)
        } else {
            pbLoading.visibility = View.VISIBLE
            llTiersContainer.visibility = View.GONE
            llPayRow.visibility = View.GONE
        }

        // The fetch runs even on a cache hit, so cached tiers are replaced by fresh ones when they
        // arrive.
        scope.launch {
            val fresh = try {
                withContext(Dispatchers.IO) { repo.fetchCoinRechargeConf(emptyMap()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // The dialog or activity may be gone by the time the IO call returns, so no view is
            // touched in that case.
            if (!isShowing || activity.isFinishing || activity.isDestroyed) return@launch
            if (fresh == null || fresh.list.isNullOrEmpty()) {
                // If tiers are already on screen, from the cache or an earlier load, a failed
                // refresh keeps them without any message.
                if (tiers.isEmpty()) {
                    // 没有可用档位时兜底走完整面板
                    pbLoading.visibility = View.GONE
                    ToastUtils.showShort("档位加载较慢，已为您打开完整充值面板")
                    // dismiss cancels the scope this coroutine runs in, but the next line still
                    // executes because no suspension point follows.
                    dismiss()
                    onDismissed.invoke()
                }
                return@launch
            }
            // Only a non-empty response is cached, stamped with the current user and time.
            cachedTiers = fresh
            cachedUid = uid
            cachedAt = System.currentTimeMillis()
            applyTiers(fresh)
        }
    }

    private fun applyTiers(resp: WalletCardResBean) {
        pbLoading.visibility = View.GONE
        llTiersContainer.visibility = View.VISIBLE
        llPayRow.visibility = View.VISIBLE

        // Tiers without an id are dropped. The rest are sorted by price ascending, with
        // unparseable prices last, and only the cheapest four are kept.
        val list = resp.list.orEmpty()
            .filter { !it.id.isNullOrBlank() }
            .sortedWith(compareBy<WalletCardResBean.RechargeInfoBean> { it.parsePrice() })
            .take(4)
        // An empty result leaves the previous tiers and selection in place, even though the
        // containers were already made visible.
        if (list.isEmpty()) return

        // A previous choice survives a refresh if its id is still listed. Otherwise the priciest
        // tier priced from 15 to 55 is picked, and failing that the priciest overall. For example,
        // prices 6, 30, 50, 98 select 50, and prices 6, 98 select 98.
        val previousId = selectedTier?.id?.takeIf { existingId -> list.any { it.id == existingId } }
        tiers = list
        selectedTier = previousId?.let { id -> list.first { it.id == id } }
            ?: list.lastOrNull { it.parsePrice() in 15.0..55.0 }
            ?: list.last()
        renderTiers()
        refreshPayButtons()
    }

    /**
     * A null or non-numeric price becomes Double.MAX_VALUE, so it sorts last and never falls in
     * the default-selection range.
     */
    private fun WalletCardResBean.RechargeInfoBean.parsePrice(): Double =
        price?.trim()?.toDoubleOrNull() ?: Double.MAX_VALUE

    private fun refreshSubHint() {
        tvSubHint.text = if (remainingCoins >= 0) {
            "不够下1分钟(剩${remainingCoins}币)，充完不断线"
        } else {
            "不够下1分钟，充完自动续聊不断线"
        }
    }

    /**
     * Only the seconds and the unit after them are coloured. For 12 seconds, the span starts after
     * the 5-character prefix and ends 3 characters later, at 8. At 0 seconds the suffix switches
     * to the other variant.
     */
    private fun refreshCountdownTitle() {
        val secs = countdownSeconds.coerceAtLeast(0)
        val plain = "余额不足 ${secs}秒${if (secs == 0) " · 即将挂断" else " · 秒充不断线"}"
        val sp = SpannableStringBuilder(plain)
        val colorStart = "余额不足 ".length
        val colorEnd = colorStart + "${secs}秒".length
        sp.setSpan(ForegroundColorSpan("#FF6B8B".toColorInt()), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvCountdownTitle.text = sp
    }

    private fun renderTiers() {
        // Every cell is rebuilt from scratch on each call, so selection styling needs no per-view
        // state.
        llTiersContainer.removeAllViews()
        val lastIndex = tiers.size - 1
        tiers.forEachIndexed { index, tier ->
            val isSelected = tier.id == selectedTier?.id
            // Equal weights split the row evenly, and the 8dp gap goes after every cell except the
            // last.
            val cellParams = LinearLayout.LayoutParams(0, 88.dp, 1f).apply {
                if (index < lastIndex) marginEnd = 8.dp
            }
            val cell = FrameLayout(context).apply {
                layoutParams = cellParams
            }
            val innerLP = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val inner = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(4.dp, 10.dp, 4.dp, 8.dp)
                background = if (isSelected) {
                    makeRoundRect("#2EFF5E9C", 12.dpToPxFloat(), "#FF5E9C", 1.5f.dpToPx())
                } else {
                    makeRoundRect("#14FFFFFF", 12.dpToPxFloat(), "#24FFFFFF", 1.dp)
                }
                setOnClickListener { onTierClick(tier, it) }
            }
            // Shows amount when it is positive, and totalCount otherwise.
            val coinText = if (tier.amount > 0L) tier.amount else tier.totalCount
            val tvMain = TextView(context).apply {
                text = "${coinText}金币"
                textSize = 14f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.WHITE)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                gravity = Gravity.CENTER
            }
            val giftText = giftText(tier)
            val tvGift = TextView(context).apply {
                text = giftText
                textSize = 10f
                setTextColor(if (giftText.isNotEmpty()) "#FFB86C".toColorInt() else "#80FFFFFF".toColorInt())
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = 4.dp }
                // INVISIBLE rather than GONE keeps the line's height, so cells with and without a
                // gift keep their price lines aligned.
                visibility = if (giftText.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
            val tvPrice = TextView(context).apply {
                text = "¥${tier.price.formatPrice()}"
                textSize = 13f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(if (isSelected) "#FF7AA8".toColorInt() else "#CCFFFFFF".toColorInt())
                maxLines = 1
                includeFontPadding = false
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = 5.dp }
            }
            inner.addView(tvMain)
            inner.addView(tvGift)
            inner.addView(tvPrice)
            cell.addView(inner, innerLP)

            val badgeText = badgeText(tier)
            if (badgeText.isNotEmpty()) {
                val tvBadge = TextView(context).apply {
                    text = badgeText
                    textSize = 9f
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.WHITE)
                    includeFontPadding = false
                    setPadding(5.dp, 2.dp, 5.dp, 2.dp)
                    background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf("#FF528E".toColorInt(), "#FF7D59".toColorInt())
                    ).apply {
                        // Rounds the top-left corner by 11dp and the bottom-right by 8dp, leaving
                        // the two corners that meet the cell edges square.
                        cornerRadii = floatArrayOf(
                            11.dpToPxFloat(), 11.dpToPxFloat(), 0f, 0f,
                            8.dpToPxFloat(), 8.dpToPxFloat(), 0f, 0f
                        )
                    }
                }
                cell.addView(
                    tvBadge,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP or Gravity.START
                    )
                )
            }
            llTiersContainer.addView(cell)
        }
    }

    private fun onTierClick(tier: WalletCardResBean.RechargeInfoBean, view: View) {
        // Tapping the already-selected tier does nothing; any other tap redraws the whole row and
        // the pay buttons.
        if (selectedTier?.id != tier.id) {
            selectedTier = tier
            renderTiers()
            refreshPayButtons()
        }
    }

    private fun refreshPayButtons() {
        val selected = selectedTier ?: return
        val price = "¥${selected.price.formatPrice()}"
        // A button shows when its flag is 1, and both buttons show when both flags are 0. For
        // example, wxPay 1 with aliPay 0 shows only the first button. The spacer appears only when
        // both are visible.
        val showWx = selected.wxPay == 1 || (selected.wxPay == 0 && selected.aliPay == 0)
        val showAli = selected.aliPay == 1 || (selected.wxPay == 0 && selected.aliPay == 0)

        btnWxPay.visibility = if (showWx) View.VISIBLE else View.GONE
        btnAliPay.visibility = if (showAli) View.VISIBLE else View.GONE
        vPaySpacer.visibility = if (showWx && showAli) View.VISIBLE else View.GONE
        btnWxPay.text = "微信秒充 $price"
        btnAliPay.text = "支付宝 $price"
    }

    private fun launchQuickPay(rechargeEnum: RechargeConstant.RechargeEnum) {
        if (paying) return
        val selected = selectedTier
        if (selected == null || selected.id.isBlank()) {
            ToastUtils.showShort("请选择充值档位")
            return
        }
        if (UserSession.isRechargeLimitReached()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        paying = true
        // The request is built before the network call and later passed to requestPayment along
        // with the server response.
        val request = RechargePayHelper.createWalletCardOrder(selected, rechargeEnum)
        Analytics.trackEvent(
            if (rechargeEnum == RechargeConstant.RechargeEnum.WX_APP) "click_wechatpay" else "click_Alipaypay",
            null
        )
        // The enum's ordinal is sent as payType and saved as the last pay type, so reordering
        // RechargeEnum changes the value sent.
        val payType = rechargeEnum.ordinal
        scope.launch {
            try {
                val payMap = hashMapOf<String, Any?>(
                    "id" to selected.id,
                    "payType" to payType,
                    "rechargeScene" to RechargeSceneTracker.resolveDialogScene(
                        activity,
                        RechargeSceneTracker.PanelType.QUICK_SHEET
                    )
                )
                val rsp = withContext(Dispatchers.IO) { repo.coinRecharge(payMap) }
                if (!isShowing || activity.isFinishing || activity.isDestroyed) return@launch
                val orderStr = rsp?.data
                // A null response or a blank data string means there is no order to pay, so only a
                // retry toast is shown.
                if (rsp == null || orderStr.isNullOrBlank()) {
                    ToastUtils.showShort("拉起支付失败，请重试")
                    return@launch
                }
                UserSession.saveLastPayType(payType)
                // The sheet closes when RechargePayHelper calls back.
                RechargePayHelper.requestPayment(activity, request, rsp) {
                    dismiss()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtils.showShort("网络繁忙，请重试")
            } finally {
                // Runs on success, failure and cancellation alike. paying is reset once the
                // request and the hand-off finish, not when the payment itself completes.
                paying = false
            }
        }
    }

    /**
     * Only the first positive reward is shown, checked in the order coins, VIP days, chat cards,
     * then coupons.
     */
    private fun giftText(tier: WalletCardResBean.RechargeInfoBean): String = when {
        tier.giveAmount > 0L -> "+送${tier.giveAmount}币"
        tier.vipDaysReward > 0 -> "+送${tier.vipDaysReward}天VIP"
        tier.chatCardNum > 0L -> "+送${tier.chatCardNum}聊天卡"
        tier.matchCouponNum > 0L -> "+送${tier.matchCouponNum}速配券"
        else -> ""
    }

    /**
     * badgeText and tagText are used only when they are 1 to 6 characters after trimming; longer
     * text falls through to the flag-based labels.
     */
    private fun badgeText(tier: WalletCardResBean.RechargeInfoBean): String {
        val badge = tier.badgeText.trim()
        if (badge.isNotEmpty() && badge.length <= 6) return badge
        val tag = tier.tagText.trim()
        if (tag.isNotEmpty() && tag.length <= 6) return tag
        if (tier.firstRecharge == 1) return "特惠"
        if (tier.recommend == 1) return "推荐"
        return ""
    }

    /**
     * "30.00" becomes "30" and "12.0" becomes "12", while "12.50" is left unchanged; null gives an
     * empty string, so the label is just the currency sign.
     */
    private fun String?.formatPrice(): String {
        val text = this.orEmpty().trim()
        return when {
            text.endsWith(".00") -> text.dropLast(3)
            text.endsWith(".0") -> text.dropLast(2)
            else -> text
        }
    }

    private fun makeRoundRect(
        fill: String,
        radius: Float,
        stroke: String? = null,
        strokeWidth: Int = 0
    ): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(fill.toColorInt())
        // The stroke is drawn only when both a colour and a positive width are given.
        if (stroke != null && strokeWidth > 0) {
            setStroke(strokeWidth, stroke.toColorInt())
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel; at density 3, 1.5f.dpToPx() gives
     * 5. dpToPxFloat keeps the fraction for corner radii.
     */
    private val Int.dp: Int get() = (this * context.resources.displayMetrics.density + 0.5f).toInt()
    private fun Int.dpToPxFloat(): Float = this * context.resources.displayMetrics.density
    private fun Float.dpToPx(): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()
}
