/*
 * Shows a lottery dialog with twelve prize cells around a central draw button. It runs in one of
 * two modes, picked by the normalized scene: a daily free-draw mode or a recharge-ticket mode. The
 * dialog starts from a passed, cached or built-in RechargeLotteryInfoBean and renders it through
 * refreshUi. It swaps in the newer bean when a background fetch returns, and each accepted bean is
 * written to an in-memory and SharedPreferences cache and posted on EventBus. A draw sets the
 * drawing flag, fetches the result on the IO dispatcher, then updates, stores and publishes the
 * counters. It then steps a highlight around the 4x4 ring before showing the won rewards. The
 * rules, odds and record sheets share one shell builder, and the companion tracks the current
 * dialog through a single weak reference.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torletor.lib_common.bean.LotteryStateChangedEvent
import com.torletor.lib_common.bean.ReloadMineInfoEvent
import com.torletor.lib_http.bean.RechargeLotteryDrawResBean
import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import com.torletor.lib_http.bean.RechargeLotteryRecordPageBean
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
/**
 * The dialog holds the activity both as its window owner and as the source of lifecycleScope for
 * every fetch. Coroutines therefore outlive a dismissed dialog and must recheck isShowing or
 * canShowDialog before touching views. The scene argument is normalized at once, so any value
 * other than "daily" gives the recharge mode.
 */
class RechargeLotteryDialog(
    private val activity: FragmentActivity,
    private val initialBean: RechargeLotteryInfoBean? = null,
    scene: String = RECHARGE_SCENE,
    private val onDismissCallback: (() -> Unit)? = null,
) : AppDialog(activity) {

    /**
     * Holds the three views of one wheel cell, so later refreshes can rebind the icon and label
     * without rebuilding the cell. The container is also the view that updateWheelHighlight scales
     * and restyles.
     */
    class RewardCell(
        val container: FrameLayout,
        val icon: ImageView,
        val label: TextView,
    )

    // Cells sit on the outer ring of a 4x4 grid; the center view spans the inner 2x2.
    private class WheelLayout(
        context: Context,
        private val paddingH: Int,
        private val gap: Int,
        private val cellHeight: Int,
        private val centerView: View,
    ) : FrameLayout(context) {
        /**
         * Only the ring cells are kept here, apart from the center view. clearCells can then
         * remove them without detaching the center that init added.
         */
        private val cellViews = mutableListOf<View>()

        /**
         * The center view is added once, at construction. Cells added later stack after it, in the
         * same order as their index into gridPositions.
         */
        init {
            addView(centerView)
        }

        /**
         * The order of calls sets the position. The n-th added cell is laid out at
         * gridPositions[n], so callers must add cells in ring order (index 0 is the top-left
         * corner).
         */
        fun addCell(v: View) {
            cellViews.add(v)
            addView(v)
        }

        /**
         * Removes just the ring cells and empties the list. The center view stays attached, and
         * renderWheel can refill the ring from scratch.
         */
        fun clearCells() {
            cellViews.forEach { removeView(it) }
            cellViews.clear()
        }

        /**
         * The height ignores the incoming height spec and is always derived from the cell height.
         * The width is taken as given. Each cell is measured EXACTLY to one grid slot, and the
         * center is measured to a 2x2 block that includes the inner gap.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // For example, at density 2 with a 156px cell height, a 15px gap and no padding, the
            // height is 4*156 + 3*15 = 669px.
            val height = paddingH * 2 + cellHeight * 4 + gap * 3
            // Integer division drops the remainder. For a 700px width and a 15px gap, (700 - 45) /
            // 4 = 163, and the 3 leftover pixels stay unused at the right edge. The floor of 1
            // keeps the measure spec positive when the width is 0 or smaller than the gaps.
            val cellWidth = ((width - paddingH * 2 - gap * 3) / 4).coerceAtLeast(1)
            val childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY)
            val childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
            cellViews.forEach { it.measure(childWidthSpec, childHeightSpec) }
            // The center spans two columns plus the gap between them, so its edges line up with
            // columns 1 and 2. With the numbers above that is 2*163 + 15 = 341px.
            val centerSize = cellWidth * 2 + gap
            centerView.measure(
                MeasureSpec.makeMeasureSpec(centerSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight * 2 + gap, MeasureSpec.EXACTLY),
            )
            setMeasuredDimension(width, height)
        }

        /**
         * onLayout recomputes the cell width from the final bounds, with the same formula as
         * onMeasure, so the two passes agree when the width is unchanged.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            val cellWidth = ((right - left - paddingH * 2 - gap * 3) / 4).coerceAtLeast(1)
            // Cells past the twelfth have no grid position and are skipped. They stay measured but
            // are never laid out.
            cellViews.forEachIndexed { index, cell ->
                val pos = gridPositions.getOrNull(index) ?: return@forEachIndexed
                val row = pos.first
                val col = pos.second
                // For example, index 4 maps to (row 1, column 3), so with a 163px cell and a 15px
                // gap its left edge is 3*(163+15) = 534. Its top is one cell height plus one gap.
                val cellLeft = paddingH + col * (cellWidth + gap)
                val cellTop = paddingH + row * (cellHeight + gap)
                cell.layout(cellLeft, cellTop, cellLeft + cellWidth, cellTop + cellHeight)
            }
            // The center starts one cell plus one gap in from each side. It therefore fills
            // exactly the hole left by the twelve ring cells.
            val centerLeft = paddingH + cellWidth + gap
            val centerTop = paddingH + cellHeight + gap
            centerView.layout(centerLeft, centerTop, centerLeft + cellWidth * 2 + gap, centerTop + cellHeight * 2 + gap)
        }
    }

    /**
     * This is the normalized scene, so it is always either "daily" or "recharge". It decides every
     * mode branch through isDailyMode, and showDialog and isDialogOpenFor compare against it.
     */
    val scene = normalizeScene(scene)
    /**
     * One main-thread handler carries the spin ticks and the final spin callback. The dismiss
     * listener empties it, which stops any animation still running.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Falls back in this order: the bean passed in, then the cached bean for this scene and user,
     * then the built-in default. The field is replaced by applyLotteryInfo after a fetch and by a
     * copy after each draw.
     */
    private var bean = initialBean ?: getCachedBeanForScene(activity, this.scene) ?: buildDefaultBean(this.scene)
    /**
     * The two counters are clamped at 0, so a negative server value reads as no draws left.
     */
    private var dailyFreeCount = bean.dailyFreeRemaining.coerceAtLeast(0)
    private var ticketCount = bean.rechargeTicketRemaining.coerceAtLeast(0)
    /**
     * drawCount mirrors whichever counter belongs to the current scene. refreshUi recomputes it
     * from bean each time it runs.
     */
    private var drawCount = computeDrawCount(bean)
    /**
     * A value of -1 means no cell is highlighted. startSpin treats any value outside 0..11 as
     * starting from cell 0.
     */
    private var highlightIndex = -1
    /**
     * The list holds exactly the RewardCells added to the wheel, in ring order. renderWheel
     * rebuilds it whenever its size is not 12.
     */
    private val cells = mutableListOf<RewardCell>()
    /**
     * This flag is set for the whole span of a draw, from the request through the end of the spin.
     * While it is true, the click handlers, the close button and executeDraw ignore input.
     * showDialog also keeps this dialog open rather than replace it.
     */
    private var drawing = false

    /**
     * These view references stay null until buildContent and buildHeader assign them through also.
     * Until then, refreshUi's writes through ?. do nothing.
     */
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var wheel: WheelLayout? = null
    private var introView: TextView? = null
    private var actionButton: TextView? = null
    private var remainingView: TextView? = null
    private var consecutiveView: TextView? = null
    private var footerView: TextView? = null

    /**
     * The call order matters here. The content has to exist before refreshUi can fill the view
     * fields. Window sizing is applied after setContentView, and the dismiss listener is attached
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setContentView(buildContent(context))
        configureWindow()
        refreshUi()
        // An initialBean whose own scene normalizes to this dialog's scene is cached and broadcast
        // without a refetch. In every other case, including a passed bean for the other scene, the
        // dialog renders what it has and then fetches quietly in the background.
        if (initialBean != null && normalizeScene(initialBean.scene) == this.scene) {
            persistBean(context, initialBean, this.scene)
            publishLotteryState()
        } else {
            refreshSilently(showError = false)
        }
        setOnDismissListener {
            // Passing null removes every pending runnable and message, including spin ticks and
            // the delayed done callback. A dismissed dialog therefore stops animating and never
            // opens the win dialog.
            handler.removeCallbacksAndMessages(null)
            // The singleton is cleared only if it still points at this dialog. A newer dialog that
            // showDialog stored meanwhile keeps its reference.
            if (instance?.get() === this) {
                instance = null
            }
            onDismissCallback?.invoke()
        }
    }

    /**
     * Builds the whole main panel as one vertical LinearLayout. From top to bottom it holds: a
     * header bar with the close button, the optional rules or record/pool buttons and the titles;
     * the 4x4 wheel with the header block in its center; the remaining-count row; and the footer
     * line.
     */
    private fun buildContent(context: Context): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The radius is converted to pixels here, because createSolidDrawable uses its radius
            // argument as a raw pixel value.
            background = createSolidDrawable(PANEL_TOP_COLOR, 22f.dpToPxFloat(context), 2.dpToPx(context), PANEL_BG_COLOR)
            setPadding(14.dpToPx(context), 15.dpToPx(context), 14.dpToPx(context), 20.dpToPx(context))

            addView(
                FrameLayout(context).apply {
                    // The scene never changes for a dialog, so mode-dependent views such as this
                    // rules button are added once or left out for good. In daily mode, both the
                    // rules button and the intro panel open the prize sheet on its odds tab.
                    if (isDailyMode()) {
                        addView(
                            buildActionButton(context, "抽奖规则") { if (!drawing && !ClickGuard.isRapidClick()) showPrizeDialog(0) },
                            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.dpToPx(context)).apply {
                                gravity = Gravity.START or Gravity.TOP
                            },
                        )
                    }
                    addView(
                        TextView(context).apply {
                            text = "×"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
                            setTextColor(TEXT_BROWN_COLOR)
                            gravity = Gravity.CENTER
                            includeFontPadding = false
                            background = GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                setColor(Color.parseColor("#8CFFFFFF"))
                            }
                            // The close button does nothing while a draw is in progress, so the
                            // spin and its result cannot be cut off by this button.
                            setOnClickListener { if (!drawing) dismiss() }
                        },
                        FrameLayout.LayoutParams(34.dpToPx(context), 34.dpToPx(context)).apply {
                            gravity = Gravity.END or Gravity.TOP
                        },
                    )
                    addView(
                        LinearLayout(context).apply {
                            orientation = LinearLayout.VERTICAL
                            gravity = Gravity.CENTER_HORIZONTAL
                            setPadding(0, 2.dpToPx(context), 0, 0)
                            addView(
                                TextView(context).apply {
                                    // These texts are only first values. refreshUi, called right
                                    // after setContentView in onCreate, overwrites the title,
                                    // subtitle, intro, button, remaining count and footer from the
                                    // bean.
                                    text = if (isDailyMode()) "每日抽奖" else "鸿运当头"
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isDailyMode()) 24f else 25f)
                                    typeface = Typeface.DEFAULT_BOLD
                                    setTextColor(TEXT_DARK_COLOR)
                                    gravity = Gravity.CENTER
                                    includeFontPadding = false
                                }.also { titleView = it },
                            )
                            addView(
                                TextView(context).apply {
                                    text = if (isDailyMode()) {
                                        "今日未抽奖"
                                    } else {
                                        "累计充值满 100 元即可获得 1 次抽奖机会"
                                    }
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isDailyMode()) 15f else 13.5f)
                                    setTextColor(TEXT_MID_COLOR)
                                    gravity = Gravity.CENTER
                                    includeFontPadding = false
                                }.also { subtitleView = it },
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                    topMargin = 8.dpToPx(context)
                                },
                            )
                            // The record and pool buttons exist only in recharge mode. Each one
                            // ignores clicks during a draw or a rapid repeat.
                            if (!isDailyMode()) {
                                addView(
                                    LinearLayout(context).apply {
                                        orientation = LinearLayout.HORIZONTAL
                                        gravity = Gravity.CENTER
                                        addView(
                                            buildActionButton(context, "本次记录") { if (!drawing && !ClickGuard.isRapidClick()) showRecordsDialog() },
                                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 31.dpToPx(context)).apply {
                                                marginEnd = 10.dpToPx(context)
                                            },
                                        )
                                        addView(buildActionButton(context, "查看奖池") { if (!drawing && !ClickGuard.isRapidClick()) showPrizePoolDialog() }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 31.dpToPx(context)))
                                    },
                                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        topMargin = 10.dpToPx(context)
                                    },
                                )
                            }
                        },
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER_HORIZONTAL,
                        ),
                    )
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )

            // The header is built before the wheel because it becomes the wheel's center view. Its
            // two 78dp blocks plus the 7.5dp margin between them match the center height of
            // cellHeight*2 + gap.
            val header = buildHeader(context)
            // The wheel gets no outer padding, a 7.5dp gap and 78dp cells. The fractional dp value
            // is truncated to whole pixels by the Float.dpToPx helper.
            addView(WheelLayout(context, 0, 7.5f.dpToPx(context), 78.dpToPx(context), header).also { wheel = it }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = 13.dpToPx(context)
            })

            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                    addView(
                        TextView(context).apply {
                            // This is placeholder text. refreshUi replaces it with the real daily
                            // or ticket count.
                            text = if (isDailyMode()) "今日剩余抽奖次数：1 次" else "剩余抽奖次数：0 次"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(TEXT_DARK_COLOR)
                            gravity = Gravity.CENTER
                            includeFontPadding = false
                        }.also { remainingView = it },
                    )
                    addView(
                        TextView(context).apply {
                            text = "连抽5次"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(TEXT_BROWN_COLOR)
                            gravity = Gravity.CENTER
                            includeFontPadding = false
                            setPadding(10.dpToPx(context), 4.dpToPx(context), 10.dpToPx(context), 4.dpToPx(context))
                            background = createSolidDrawable(Color.parseColor("#FFF8EA"), 12f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#C9A66B"))
                            // The five-draw button starts hidden. refreshUi shows it only in
                            // recharge mode when ticketCount is at least 5.
                            visibility = View.GONE
                            setOnClickListener { onConsecutiveClick(it) }
                        }.also { consecutiveView = it },
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            marginStart = 8.dpToPx(context)
                        },
                    )
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 16.dpToPx(context)
                },
            )

            addView(
                TextView(context).apply {
                    text = if (isDailyMode()) "每日可抽奖一次，天天有礼" else ""
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.5f)
                    setTextColor(TEXT_MID_COLOR)
                    gravity = Gravity.CENTER
                    includeFontPadding = false
                    // The footer doubles as a button. Its click opens the prize sheet in daily
                    // mode and the rules sheet in recharge mode.
                    setOnClickListener { onActionClick(it) }
                }.also { footerView = it },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 7.dpToPx(context)
                },
            )
        }
    }

    /**
     * Builds the wheel's center: a tappable intro panel above the main draw button. Each is 78dp
     * tall, and the 7.5dp margin between them equals the wheel gap.
     */
    private fun buildHeader(context: Context): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                FrameLayout(context).apply {
                    background = createSolidDrawable(Color.parseColor("#FFF8EA"), 14f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#EFE0C4"))
                    // Tapping the intro panel is the way into the prize sheet in daily mode, or
                    // the rules sheet in recharge mode.
                    setOnClickListener { onRechargeClick(it) }
                    addView(
                        TextView(context).apply {
                            text = if (isDailyMode()) {
                                "每天一次\n天天有礼"
                            } else {
                                "✦ 抽奖说明 ✦\n充值越多，惊喜越近"
                            }
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isDailyMode()) 15f else 13.5f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(TEXT_BROWN_COLOR)
                            gravity = Gravity.CENTER
                            setLineSpacing(3f.dpToPxFloat(context), 1f)
                            includeFontPadding = false
                        }.also { introView = it },
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER),
                    )
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 78.dpToPx(context)),
            )
            addView(
                FrameLayout(context).apply {
                    // The layout params are set on the view itself because the addView call below
                    // passes none. A parent then uses the child's existing params, so the height
                    // and top margin take effect.
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 78.dpToPx(context)).apply {
                        topMargin = 7.5f.dpToPx(context)
                    }
                    addView(
                        TextView(context).apply {
                            text = "立即抽奖"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(Color.WHITE)
                            gravity = Gravity.CENTER
                            includeFontPadding = false
                            background = createPrimaryDrawable(context, 25f)
                            elevation = 3f.dpToPxFloat(context)
                            // The draw button is kept in actionButton so executeDraw can dim it
                            // and relabel it while a draw is in progress, and refreshUi can
                            // restyle it per mode.
                            setOnClickListener { onDrawClick(it) }
                        }.also { actionButton = it },
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50.dpToPx(context), Gravity.CENTER),
                    )
                },
            )
        }
    }

    /**
     * The view parameter is unused. Clicks are dropped during a draw and on rapid repeats, as
     * reported by ClickGuard.isRapidClick.
     */
    private fun onRechargeClick(view: View) {
        if (drawing || ClickGuard.isRapidClick()) return
        if (isDailyMode()) {
            showPrizeDialog(0)
        } else {
            showRulesDialog()
        }
    }

    /**
     * This method checks the cached counters before anything reaches the network. Daily mode with
     * no free draw left only shows a toast. Recharge mode with no tickets shows a toast and then
     * closes the dialog towards recharge. executeDraw repeats the check against bean.
     */
    private fun onDrawClick(view: View) {
        if (drawing || ClickGuard.isRapidClick()) return
        if (isDailyMode()) {
            if (dailyFreeCount <= 0) {
                ToastUtils.showShort("今日免费抽奖次数已用完，明天再来领好礼吧")
            } else {
                executeDraw(1)
            }
            return
        }
        if (ticketCount <= 0) {
            ToastUtils.showShort(
                if (bean.accumulateModeEnabled) {
                    "再累计充值 ¥${bean.resolvedRemainingYuanText()} 即可获得 1 次抽奖机会"
                } else {
                    "充值金币即可获得抽奖机会"
                },
            )
            // closeAndGoRecharge dismisses this dialog first, so the toast above is the only
            // feedback left on screen.
            closeAndGoRecharge()
        } else {
            executeDraw(1)
        }
    }

    /**
     * Five-draw mode exists only in recharge mode and needs at least 5 draws left. The guard
     * repeats the visibility rule that refreshUi applies to the button.
     */
    private fun onConsecutiveClick(view: View) {
        if (drawing || ClickGuard.isRapidClick() || isDailyMode() || drawCount < 5) return
        executeDraw(5)
    }

    /**
     * Behaves the same as onRechargeClick. It is wired to the footer line instead of the intro
     * panel.
     */
    private fun onActionClick(view: View) {
        if (drawing || ClickGuard.isRapidClick()) return
        if (isDailyMode()) {
            showPrizeDialog(0)
        } else {
            showRulesDialog()
        }
    }

    /**
     * Builds the small pill-shaped buttons used in the header. The click lambda carries its own
     * drawing and rapid-click checks, because this helper adds none.
     */
    private fun buildActionButton(context: Context, text: String, click: () -> Unit): TextView {
        return TextView(context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(TEXT_BROWN_COLOR)
            gravity = Gravity.CENTER
            includeFontPadding = false
            setPadding(13.dpToPx(context), 5.dpToPx(context), 13.dpToPx(context), 5.dpToPx(context))
            background = createSolidDrawable(Color.parseColor("#80FFFFFF"), 16f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#C9A66B"))
            setOnClickListener { click.invoke() }
        }
    }

    /**
     * Opens the two-tab prize sheet. The tab views come back from the dialog's decorView tag,
     * which buildDialogShell set from the tab builder's result. Each tab re-renders the same body
     * on click.
     */
    private fun showPrizeDialog(initialTab: Int) {
        val dialogParts = buildDialogShell("抽奖规则", "每日可抽奖一次，天天有礼", true) { ctx, body ->
            buildPrizeTabs(ctx, body)
        } ?: return
        val (dialog, _, body) = dialogParts
        val context = this.context
        // The tag is null when no tab builder ran. Then no tab listeners are attached, and
        // renderPrizeTabs still fills the body for the requested tab.
        val tabs = dialog.window?.decorView?.getTag() as? List<TextView>
        tabs?.forEachIndexed { index, tab ->
            tab.setOnClickListener { renderPrizeTabs(tabs, body, context, index) }
        }
        // Any out-of-range tab index is clamped, so 0 and below open the odds grid and 1 and above
        // open the records.
        renderPrizeTabs(tabs, body, context, initialTab.coerceIn(0, 1))
        dialog.show()
    }

    /**
     * Gives the active tab a white background and dark text, then clears the body and rebuilds it.
     * Switching to the records tab starts a fresh fetch every time.
     */
    private fun renderPrizeTabs(tabs: List<TextView>?, body: LinearLayout, context: Context, selected: Int) {
        tabs?.forEachIndexed { index, tab ->
            val active = index == selected
            tab.background = if (active) createSolidDrawable(Color.WHITE, 13f.dpToPxFloat(context), 0, 0) else null
            tab.setTextColor(if (active) TEXT_DARK_COLOR else TEXT_MID_COLOR)
        }
        // Clearing the body also detaches the loading view of any records fetch still running.
        // That fetch then sees a different parent and drops its result.
        body.removeAllViews()
        if (selected == 0) {
            renderRewardGrid(context, body, 3, confetti = true)
        } else {
            populateWinRecords(context, body, "daily")
        }
    }

    /**
     * The subtitle depends on accumulate mode. In that mode the sheet states the unit amount;
     * otherwise it uses generic recharge wording. The shell returns null when the activity cannot
     * show dialogs, and then nothing opens.
     */
    private fun showRulesDialog() {
        val unit = bean.resolvedUnitYuanText()
        val dialogParts = buildDialogShell(
            "抽奖说明",
            if (bean.accumulateModeEnabled) {
                "累计充值每满 ${unit} 元即可获得 1 次抽奖机会"
            } else {
                "充值金币即可获得抽奖机会，多充多送"
            },
            true,
            null,
        ) ?: return
        val dialog = dialogParts.first
        val body = dialogParts.third
        val context = this.context
        populateRules(context, body, dialog)
        dialog.show()
    }

    /**
     * Fills the rules sheet in three parts. It adds either a progress card (accumulate mode) or
     * one row per ticket tier, then the fixed rule text, then a button that leaves for recharge.
     */
    private fun populateRules(context: Context, body: LinearLayout, dialog: AppDialog) {
        if (bean.accumulateModeEnabled) {
            val unit = bean.resolvedUnitYuanText()
            val progress = bean.resolvedProgressYuanText()
            val remaining = bean.resolvedRemainingYuanText()
            // resolvedProgressFraction is used as a 0-to-1 share of the track width below. A value
            // of 0 or less gives an empty bar.
            val ratio = bean.resolvedProgressFraction()
            body.addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    background = createSolidDrawable(Color.WHITE, 14f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#EFE0C4"))
                    setPadding(16.dpToPx(context), 16.dpToPx(context), 16.dpToPx(context), 16.dpToPx(context))
                    addView(
                        TextView(context).apply {
                            text = "累计充值满 ¥$unit 获得 1 次抽奖机会"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.5f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(TEXT_DEEP_COLOR)
                        },
                    )
                    val progressTrack = FrameLayout(context).apply {
                        background = createSolidDrawable(Color.parseColor("#F3E5CA"), 5f.dpToPxFloat(context), 0, 0)
                    }
                    val progressFill = View(context).apply {
                        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FF9838"), Color.parseColor("#F0650E"))).apply {
                            cornerRadius = 5f.dpToPxFloat(context)
                        }
                    }
                    progressTrack.addView(progressFill, FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
                    // The fill width depends on the measured track width.
                    progressTrack.post {
                        // A non-zero ratio always shows at least 8dp of fill. For example, a 600px
                        // track with ratio 0.005 would give 3px, so the width is raised to 8dp and
                        // a tiny progress stays visible.
                        val width = if (ratio <= 0f) 0 else (progressTrack.width * ratio).toInt().coerceAtLeast(8.dpToPx(context))
                        progressFill.layoutParams = progressFill.layoutParams.apply { this.width = width }
                    }
                    addView(
                        progressTrack,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8.dpToPx(context)).apply {
                            topMargin = 12.dpToPx(context)
                            bottomMargin = 10.dpToPx(context)
                        },
                    )
                    addView(
                        TextView(context).apply {
                            text = "当前剩余 ${ticketCount} 次 · 本轮已累充 ¥$progress，距下次还差 ¥$remaining"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                            setTextColor(TEXT_MID_COLOR)
                        },
                    )
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = 10.dpToPx(context)
                },
            )
        } else {
            // An empty or missing tier list falls back to the tiers of the built-in recharge bean,
            // so this branch never renders an empty card list.
            val tiers = bean.ticketTiers.orEmpty().ifEmpty { buildDefaultBean(RECHARGE_SCENE).ticketTiers.orEmpty() }
            tiers.forEach { tier ->
                body.addView(
                    LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        background = createSolidDrawable(Color.WHITE, 12f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#EFE0C4"))
                        setPadding(14.dpToPx(context), 11.dpToPx(context), 14.dpToPx(context), 11.dpToPx(context))
                        addView(
                            TextView(context).apply {
                                text = "单笔充值 ${tier.label.orEmpty()}"
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                typeface = Typeface.DEFAULT_BOLD
                                setTextColor(TEXT_DEEP_COLOR)
                            },
                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
                        )
                        addView(
                            TextView(context).apply {
                                text = "送 ${tier.ticketCount} 次抽奖"
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                typeface = Typeface.DEFAULT_BOLD
                                setTextColor(Color.parseColor("#D9650E"))
                            },
                        )
                    },
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        bottomMargin = 7.dpToPx(context)
                    },
                )
            }
        }
        // The rules block and the recharge button are added in both modes, after the progress card
        // or the tier rows.
        body.addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                background = createSolidDrawable(Color.WHITE, 14f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#EFE0C4"))
                setPadding(15.dpToPx(context), 13.dpToPx(context), 15.dpToPx(context), 13.dpToPx(context))
                listOf(
                    "1. 金币充值每累计满 ${bean.resolvedUnitYuanText()} 元即可获得 1 次「鸿运当头」抽奖机会，支持跨单累加、多充多得。",
                    "2. 每次抽奖 100% 必中好礼，所中金币计入赠送金币余额，视频通话卡、文字聊天卡自动发放到账。",
                    "3. VIP、周卡、特惠礼包等非普通金币充值订单不计入累计抽奖进度。",
                ).forEachIndexed { index, item ->
                    addView(
                        TextView(context).apply {
                            text = item
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                            setTextColor(TEXT_MID_COLOR)
                            setLineSpacing(3f.dpToPxFloat(context), 1f)
                        },
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            // Only the first two of the three rule lines get a bottom margin, so
                            // the card's padding alone closes off the last line.
                            if (index < 2) bottomMargin = 7.dpToPx(context)
                        },
                    )
                }
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = 10.dpToPx(context)
            },
        )
        body.addView(
            TextView(context).apply {
                text = "去充值领更多抽奖次数"
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                background = createPrimaryDrawable(context, 22f)
                // Dismisses the rules sheet and then this dialog, which opens recharge unless the
                // current activity is WalletActivity.
                setOnClickListener {
                    dialog.dismiss()
                    closeAndGoRecharge()
                }
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 46.dpToPx(context)).apply {
                topMargin = 4.dpToPx(context)
            },
        )
    }

    /**
     * Shows the full reward grid at four columns without the free weights. Like the other sheets,
     * it opens nothing when the shell returns null.
     */
    private fun showPrizePoolDialog() {
        val dialogParts = buildDialogShell("奖池", "奖池好礼，好运等你开启", true, null) ?: return
        val dialog = dialogParts.first
        val body = dialogParts.third
        val context = this.context
        renderRewardGrid(context, body, 4, confetti = false)
        dialog.show()
    }

    /**
     * The records are filtered by the recharge scene, while the daily records come from the prize
     * sheet's second tab.
     */
    private fun showRecordsDialog() {
        val dialogParts = buildDialogShell("本次记录", "充值抽奖中奖明细实时可查", true, null) ?: return
        val dialog = dialogParts.first
        val body = dialogParts.third
        val context = this.context
        populateWinRecords(context, body, RECHARGE_SCENE)
        dialog.show()
    }

    /**
     * Builds a bottom sheet: a drag bar, a title block with a close button, optional tabs, a
     * fixed-height scroll area, an optional caption and a dismiss button. The caller fills the
     * scroll content and then calls show.
     */
    private fun buildDialogShell(
        title: String,
        subtitle: String,
        showCaption: Boolean,
        tabBuilder: ((Context, LinearLayout) -> List<TextView>)?,
    ): Triple<AppDialog, LinearLayout, LinearLayout>? {
        // Returns null when the activity is finishing, destroyed or below CREATED. Every caller
        // returns early on null.
        if (!canShowDialog()) return null
        val context = this.context
        // Each sheet is its own AppDialog on the same activity. Dismissing it leaves the lottery
        // dialog open.
        val dialog = AppDialog(activity).apply { setCanceledOnTouchOutside(true) }
        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(PANEL_TOP_COLOR)
                // Only the top two corners are rounded (24dp); the bottom corners stay square.
                // That fits the window gravity of BOTTOM set further down.
                cornerRadii = floatArrayOf(24f.dpToPxFloat(context), 24f.dpToPxFloat(context), 24f.dpToPxFloat(context), 24f.dpToPxFloat(context), 0f, 0f, 0f, 0f)
                setStroke(1.5f.dpToPx(context), PANEL_BG_COLOR)
            }
            setPadding(14.dpToPx(context), 10.dpToPx(context), 14.dpToPx(context), 20.dpToPx(context))
            addView(
                View(context).apply {
                    background = createSolidDrawable(Color.parseColor("#666E4811"), 3f.dpToPxFloat(context), 0, 0)
                },
                LinearLayout.LayoutParams(42.dpToPx(context), 5.dpToPx(context)),
            )
            addView(
                FrameLayout(context).apply {
                    setPadding(0, 6.dpToPx(context), 0, 0)
                    addView(
                        LinearLayout(context).apply {
                            orientation = LinearLayout.VERTICAL
                            gravity = Gravity.CENTER_HORIZONTAL
                            addView(
                                TextView(context).apply {
                                    text = title
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
                                    typeface = Typeface.DEFAULT_BOLD
                                    setTextColor(TEXT_DARK_COLOR)
                                    gravity = Gravity.CENTER
                                    includeFontPadding = false
                                },
                            )
                            addView(
                                TextView(context).apply {
                                    text = subtitle
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.5f)
                                    setTextColor(TEXT_MID_COLOR)
                                    gravity = Gravity.CENTER
                                    includeFontPadding = false
                                },
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                    topMargin = 7.dpToPx(context)
                                },
                            )
                        },
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER),
                    )
                    addView(
                        TextView(context).apply {
                            text = "×"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
                            setTextColor(TEXT_BROWN_COLOR)
                            gravity = Gravity.CENTER
                            includeFontPadding = false
                            background = GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                setColor(Color.parseColor("#8CFFFFFF"))
                            }
                            setOnClickListener { dialog.dismiss() }
                        },
                        FrameLayout.LayoutParams(34.dpToPx(context), 34.dpToPx(context), Gravity.END or Gravity.TOP),
                    )
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
        }
        // The tab builder runs after the title block and before the scroll view is added. Its tab
        // bar therefore sits between them.
        val tabs = tabBuilder?.invoke(context, body)
        // The height is 48% of the screen, clamped to 275–415dp. At density 3 on a 2400px screen
        // that is 1152px, which lies within the 825–1245px range.
        val scrollHeight = (context.resources.displayMetrics.heightPixels * 0.48f).toInt().coerceIn(275.dpToPx(context), 415.dpToPx(context))
        val scroll = ScrollView(context).apply {
            isVerticalScrollBarEnabled = false
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, 12.dpToPx(context), 0, 8.dpToPx(context))
        }
        scroll.addView(content)
        // The scroll view has a fixed height, so long record lists scroll while the buttons below
        // stay in place.
        body.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollHeight))
        if (showCaption) {
            body.addView(
                TextView(context).apply {
                    text = "抽奖所中金币都为赠送金币"
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setTextColor(TEXT_MID_COLOR)
                    gravity = Gravity.CENTER
                    includeFontPadding = false
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 8.dpToPx(context)
                },
            )
        }
        body.addView(
            TextView(context).apply {
                text = "知道了"
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.5f)
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(TEXT_DARK_COLOR)
                gravity = Gravity.CENTER
                includeFontPadding = false
                background = createSolidDrawable(Color.WHITE, 14f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#E3C896"))
                setOnClickListener { dialog.dismiss() }
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 46.dpToPx(context)).apply {
                topMargin = 12.dpToPx(context)
            },
        )
        // The tabs go into the decorView tag before show is called, so showPrizeDialog can read
        // them back right away.
        dialog.setContentView(body)
        dialog.window?.apply {
            // The tab views travel with the dialog so the caller can wire them up.
            decorView.setTag(tabs)
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.52f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The sheet spans the full width, wraps its height and sits at the bottom edge.
            setGravity(Gravity.BOTTOM)
        }
        // The order is dialog, outer sheet, scroll content. Callers use the first and the third,
        // and every later view is added into the scroll content.
        return Triple(dialog, body, content)
    }

    /**
     * Creates the odds tab and the records tab, with equal weight. This method does no styling;
     * renderPrizeTabs applies the active and inactive look.
     */
    private fun buildPrizeTabs(context: Context, body: LinearLayout): List<TextView> {
        val tabBar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            background = createSolidDrawable(
                Color.parseColor("#66FFFFFF"),
                16f.dpToPxFloat(context),
                1.dpToPx(context),
                Color.parseColor("#E3C896"),
            )
            setPadding(3.dpToPx(context), 3.dpToPx(context), 3.dpToPx(context), 3.dpToPx(context))
        }
        val tabs = listOf("奖品概率", "中奖记录").map { label ->
            TextView(context).apply {
                text = label
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
                includeFontPadding = false
            }
        }
        tabs.forEach { tabBar.addView(it, LinearLayout.LayoutParams(0, 32.dpToPx(context), 1f)) }
        body.addView(
            tabBar,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = 12.dpToPx(context)
            },
        )
        return tabs
    }

    /**
     * Lays the rewards out in rows of columns cells. Four columns give smaller gaps, icons and
     * text and allow two label lines; fewer columns give one line with autosize down to 9sp.
     */
    private fun renderRewardGrid(context: Context, body: LinearLayout, columns: Int, confetti: Boolean) {
        val rewards = getPrizeRewards()
        // The gap is given in dp and converted per use. For example, 6.5dp at density 2 becomes
        // 13px.
        val hGap = if (columns >= 4) 6.5f else 8f
        val vGap = hGap
        val iconSize = if (columns >= 4) 36f else 42f
        val labelSize = if (columns >= 4) 11 else 13
        // chunked leaves the last row short when the reward count is not a multiple of columns.
        rewards.chunked(columns).forEachIndexed { rowIndex, row ->
            body.addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    row.forEachIndexed { columnIndex, item ->
                        addView(
                            LinearLayout(context).apply {
                                orientation = LinearLayout.VERTICAL
                                gravity = Gravity.CENTER
                                background = createSolidDrawable(Color.WHITE, 13f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#EFE0C4"))
                                setPadding(4.dpToPx(context), 11.dpToPx(context), 4.dpToPx(context), 10.dpToPx(context))
                                addView(
                                    ImageView(context).apply {
                                        scaleType = ImageView.ScaleType.FIT_CENTER
                                        loadPrizeIcon(context, this, item.type, item.iconUrl)
                                    },
                                    LinearLayout.LayoutParams(iconSize.dpToPx(context), iconSize.dpToPx(context)),
                                )
                                addView(
                                    TextView(context).apply {
                                        text = formatRewardText(item, columns >= 4)
                                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize.toFloat())
                                        typeface = Typeface.DEFAULT_BOLD
                                        setTextColor(TEXT_DEEP_COLOR)
                                        gravity = Gravity.CENTER
                                        maxLines = if (columns >= 4) 2 else 1
                                        includeFontPadding = false
                                        if (columns < 4) {
                                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                                this,
                                                9,
                                                labelSize,
                                                1,
                                                TypedValue.COMPLEX_UNIT_DIP,
                                            )
                                        }
                                    },
                                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        topMargin = 6.dpToPx(context)
                                    },
                                )
                                addView(
                                    TextView(context).apply {
                                        text = formatWeightText(item, confetti)
                                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (columns >= 4) 11.5f else 12.5f)
                                        setTextColor(Color.parseColor("#D9650E"))
                                        gravity = Gravity.CENTER
                                        includeFontPadding = false
                                    },
                                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        topMargin = 4.dpToPx(context)
                                    },
                                )
                            },
                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                                // The last column gets no end margin, so the cells meet the row's
                                // right edge.
                                if (columnIndex < columns - 1) marginEnd = hGap.dpToPx(context)
                            },
                        )
                    }
                    // Empty spacer views of weight 1 pad a short row, so its cells keep the same
                    // width as full rows. With 12 rewards and 5 columns, the last row would get 3
                    // spacers.
                    repeat(columns - row.size) {
                        addView(android.view.View(context), LinearLayout.LayoutParams(0, 1, 1f))
                    }
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // (size + columns - 1) / columns is the row count rounded up. With 12 rewards
                    // and 3 columns there are 4 rows, so rows 0–2 get the bottom gap and the last
                    // row does not.
                    if (rowIndex < (rewards.size + columns - 1) / columns - 1) bottomMargin = vGap.dpToPx(context)
                },
            )
        }
    }

    /**
     * Shows a loading line, fetches one page of records for sceneFilter on the IO dispatcher, and
     * then replaces the body with either an empty message, record rows or the error text.
     */
    private fun populateWinRecords(context: Context, body: LinearLayout, sceneFilter: String) {
        body.addView(
            TextView(context).apply {
                text = "正在加载中奖记录..."
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f)
                setTextColor(TEXT_MID_COLOR)
                gravity = Gravity.CENTER
                setPadding(0, 36.dpToPx(context), 0, 36.dpToPx(context))
            },
        )
        // The loading view is the child just added. Whether it is still attached to body shows
        // that this body still belongs to this fetch.
        val loadingView = body.getChildAt(body.childCount - 1)
        // The coroutine runs in the activity's scope. It can finish after the sheet closes or
        // after the tab changes, so both result paths check canShowDialog and the loading view's
        // parent first.
        activity.lifecycleScope.launch {
            try {
                val pageBean: RechargeLotteryRecordPageBean = withContext(Dispatchers.IO) {
                    RechargeLotteryRecordFetch(sceneFilter)()
                }
                // The result is dropped if the activity can no longer show dialogs, or if a tab
                // switch has cleared the body and detached the loading view.
                if (!canShowDialog() || loadingView.parent !== body) return@launch
                body.removeAllViews()
                // A null list is treated like an empty one, and both show the no-records message.
                val records = pageBean.list ?: emptyList()
                if (records.isEmpty()) {
                    body.addView(
                        TextView(context).apply {
                            text = "暂无中奖记录，快去试试手气吧！"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f)
                            setTextColor(TEXT_MID_COLOR)
                            gravity = Gravity.CENTER
                            setPadding(0, 40.dpToPx(context), 0, 40.dpToPx(context))
                        },
                    )
                    return@launch
                }
                records.forEach { record ->
                    body.addView(
                        LinearLayout(context).apply {
                            orientation = LinearLayout.HORIZONTAL
                            gravity = Gravity.CENTER_VERTICAL
                            background = createSolidDrawable(Color.WHITE, 12f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#EFE0C4"))
                            setPadding(14.dpToPx(context), 10.dpToPx(context), 14.dpToPx(context), 10.dpToPx(context))
                            addView(
                                TextView(context).apply {
                                    // The label uses rewardText when it is not blank, then
                                    // rewardName, then a generic fallback.
                                    text = record.rewardText?.takeIf { it.isNotBlank() } ?: record.rewardName ?: "抽奖好礼"
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f)
                                    typeface = Typeface.DEFAULT_BOLD
                                    setTextColor(TEXT_DEEP_COLOR)
                                },
                                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
                            )
                            addView(
                                TextView(context).apply {
                                    // A 'T' separator becomes a space, and the text is cut to 16
                                    // characters. A value shaped like "yyyy-MM-ddTHH:mm:ss"
                                    // becomes "yyyy-MM-dd HH:mm". A null time gives an empty
                                    // label.
                                    text = record.createTime.orEmpty().replace("T", " ").take(16)
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                                    setTextColor(TEXT_MID_COLOR)
                                },
                            )
                        },
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            bottomMargin = 7.dpToPx(context)
                        },
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                if (!canShowDialog() || loadingView.parent !== body) return@launch
                body.removeAllViews()
                body.addView(
                    TextView(context).apply {
                        text = error.message ?: "记录加载失败"
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        setTextColor(TEXT_MID_COLOR)
                        gravity = Gravity.CENTER
                        setPadding(0, 36.dpToPx(context), 0, 36.dpToPx(context))
                    },
                )
            }
        }
    }

    /**
     * Runs one draw request for times draws. It locks the UI through drawing, applies the returned
     * counters, spins to the first reward and finally opens the win dialog. Every failure path
     * clears drawing and restores the button.
     */
    private fun executeDraw(times: Int) {
        if (drawing || !canShowDialog()) return
        // The check uses the count derived from bean, not the field. So times = 5 with 4 tickets
        // fails here. Daily mode then only shows a toast, while recharge mode shows a toast and
        // leaves for recharge.
        if (computeDrawCount(bean) < times) {
            if (isDailyMode()) {
                ToastUtils.showShort("今日免费抽奖次数已用完，明天再来领好礼吧")
            } else {
                ToastUtils.showShort(
                    if (bean.accumulateModeEnabled) {
                        "剩余抽奖次数不足，再累计充值 ¥${bean.resolvedRemainingYuanText()} 送 1 次抽奖"
                    } else {
                        "剩余抽奖次数不足，充值金币即可获得抽奖机会"
                    },
                )
                closeAndGoRecharge()
            }
            return
        }
        // drawing is set before the coroutine starts, so a second tap in the same frame is already
        // rejected.
        drawing = true
        actionButton?.apply {
            alpha = 0.85f
            text = "抽奖中..."
        }
        // Builds a fresh id for each call: "app-" plus the first 24 hex characters of a random
        // UUID with its dashes removed.
        val requestId = "app-${UUID.randomUUID().toString().replace("-", "").take(24)}"
        activity.lifecycleScope.launch {
            try {
                // The fetch receives the draw count, the dialog and the request id. It runs on the
                // IO dispatcher, and any exception it throws lands in the catch below.
                val result: RechargeLotteryDrawResBean = withContext(Dispatchers.IO) {
                    RechargeLotteryDrawFetch(times, this@RechargeLotteryDialog, requestId)()
                }
                // If the dialog was dismissed or the activity went away during the request,
                // nothing else runs: no counters are updated and no spin starts.
                if (!isShowing || !canShowDialog()) return@launch
                val rewards = result.rewards.orEmpty()
                // A response without rewards is handled as a failure. The counters stay as they
                // were and the button is restored.
                if (rewards.isEmpty()) {
                    drawing = false
                    actionButton?.alpha = 1f
                    refreshUi()
                    ToastUtils.showShort("开奖结果异常，请重试")
                    return@launch
                }
                // The counters after the draw come from the server, clamped at 0. drawCount then
                // takes the counter of the current scene.
                dailyFreeCount = result.dailyFreeRemainingAfter.coerceAtLeast(0)
                ticketCount = result.rechargeTicketRemainingAfter.coerceAtLeast(0)
                drawCount = if (isDailyMode()) dailyFreeCount else ticketCount
                // bean is replaced by a copy with the new counts. The next refreshUi,
                // computeDrawCount and cache read then agree with the draw result.
                bean = bean.copy(
                    remaining = drawCount,
                    dailyFreeRemaining = dailyFreeCount,
                    rechargeTicketRemaining = ticketCount,
                )
                // The counts are cached and broadcast before the spin starts. Other screens see
                // the new state even if the dialog is closed during the animation.
                persistBean(activity, bean, scene)
                publishLotteryState()
                EventBus.getDefault().post(ReloadMineInfoEvent())

                // Only the first reward decides where the wheel stops. For a five-draw, all
                // rewards appear in the win dialog.
                val target = rewards.first()
                val targetSlot = resolveSlot(target)
                // The completion callback runs only if the dialog is still showing after the spin.
                // It clears drawing before showWinDialog, so that dialog's draw-again button can
                // start a new draw.
                startSpin(targetSlot) {
                    drawing = false
                    actionButton?.alpha = 1f
                    refreshUi()
                    showWinDialog(rewards)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                // After an error the UI is unlocked first, then the cached counters are refreshed
                // quietly to resync with the server.
                drawing = false
                actionButton?.alpha = 1f
                refreshUi()
                ToastUtils.showShort(error.message ?: "抽奖失败，请稍后再试")
                refreshSilently(showError = false)
            }
        }
    }

    /**
     * Moves the highlight one cell per tick from its current cell around the ring, and stops on
     * targetSlot after at least two full laps. Each tick is posted on handler, so dismissing the
     * dialog ends the animation.
     */
    private fun startSpin(targetSlot: Int, done: () -> Unit) {
        // The tick advances position before drawing the highlight, so after steps ticks the
        // highlight is at (start + steps) % 12. Starting at 0 with target 5: steps = 24 + 5 = 29,
        // and 29 % 12 = 5. Starting at 7 with target 2: steps = 24 + 7 = 31, and (7 + 31) % 12 =
        // 2.
        var position = if (highlightIndex !in 0..11) 0 else highlightIndex
        // Two full laps plus the distance to the target slot.
        val steps = 24 + (targetSlot - position + 12) % 12
        var current = 0
        val tick = object : Runnable {
            override fun run() {
                // Each tick stops quietly if the dialog was dismissed or the activity can no
                // longer show dialogs. done is then never called.
                if (!isShowing || !canShowDialog()) return
                position = (position + 1) % 12
                highlightIndex = position
                updateWheelHighlight(context)
                // current counts the ticks drawn so far. Once it reaches steps, the next branch
                // schedules done instead of another tick.
                current++
                if (current >= steps) {
                    // A 260ms pause after the last step lets the final cell show before the win
                    // dialog opens. The visibility check repeats here because the dialog may close
                    // during the delay.
                    handler.postDelayed({ if (isShowing && canShowDialog()) done.invoke() }, 260L)
                } else {
                    // Slows down over the last eight steps.
                    val remaining = steps - current
                    // Outside the last eight steps each tick takes 56ms. Within them the delay
                    // grows by 32ms per step: 88ms at 8 remaining up to 312ms at 1 remaining.
                    val delay = if (remaining <= 8) 56L + (9 - remaining) * 32L else 56L
                    handler.postDelayed(this, delay)
                }
            }
        }
        // The first tick is posted rather than run directly, so it starts on the next main-loop
        // pass.
        handler.post(tick)
    }

    /**
     * Shows the won rewards in a separate centered dialog. There is a row per reward with its
     * local type icon and text, and the buttons depend on how many draws remain.
     */
    private fun showWinDialog(rewards: List<RechargeLotteryDrawResBean.DrawRewardItem>) {
        // If the activity cannot show dialogs, the rewards are not displayed at all. The counters
        // were already updated and published by executeDraw.
        if (!canShowDialog()) return
        val context = this.context
        val dialog = AppDialog(activity).apply { setCanceledOnTouchOutside(true) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            background = createSolidDrawable(PANEL_TOP_COLOR, 22f.dpToPxFloat(context), 2.dpToPx(context), PANEL_BG_COLOR)
            setPadding(18.dpToPx(context), 20.dpToPx(context), 18.dpToPx(context), 18.dpToPx(context))
            addView(
                TextView(context).apply {
                    // The title switches to the multi-reward wording as soon as more than one
                    // reward came back.
                    text = if (rewards.size > 1) {
                        "恭喜连抽获得 ${rewards.size} 份好礼"
                    } else {
                        "恭喜中奖"
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(TEXT_DARK_COLOR)
                },
            )
            addView(
                TextView(context).apply {
                    text = "奖励已自动发放到账（所中金币为赠送金币）"
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    setTextColor(TEXT_MID_COLOR)
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 6.dpToPx(context)
                    bottomMargin = 14.dpToPx(context)
                },
            )
            val rewardScroll = ScrollView(context)
            val rewardList = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            rewards.forEach { reward ->
                rewardList.addView(
                    LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER
                        background = createSolidDrawable(Color.WHITE, 14f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#EFE0C4"))
                        setPadding(16.dpToPx(context), 12.dpToPx(context), 16.dpToPx(context), 12.dpToPx(context))
                        addView(
                            ImageView(context).apply {
                                scaleType = ImageView.ScaleType.FIT_CENTER
                                setImageResource(getPrizeIconRes(reward.type))
                            },
                            LinearLayout.LayoutParams(38.dpToPx(context), 38.dpToPx(context)),
                        )
                        addView(
                            TextView(context).apply {
                                text = formatDrawRewardText(reward)
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                                typeface = Typeface.DEFAULT_BOLD
                                setTextColor(TEXT_DEEP_COLOR)
                                setPadding(10.dpToPx(context), 0, 0, 0)
                            },
                        )
                    },
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        bottomMargin = 8.dpToPx(context)
                    },
                )
            }
            rewardScroll.addView(rewardList)
            // Up to three rewards wrap their height. From four on, the list is capped at 195dp and
            // scrolls.
            addView(
                rewardScroll,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (rewards.size > 3) 195.dpToPx(context) else ViewGroup.LayoutParams.WRAP_CONTENT),
            )
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    // drawCount already holds the post-draw count. With draws left, the dialog
                    // offers a dismiss button and a draw-again button labelled with that count;
                    // with none, it offers a single accept button.
                    if (drawCount > 0) {
                        addView(
                            TextView(context).apply {
                                text = "知道了"
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.5f)
                                typeface = Typeface.DEFAULT_BOLD
                                setTextColor(TEXT_BROWN_COLOR)
                                gravity = Gravity.CENTER
                                background = createSolidDrawable(Color.WHITE, 22f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#DFC89B"))
                                setOnClickListener { dialog.dismiss() }
                            },
                            LinearLayout.LayoutParams(0, 44.dpToPx(context), 1f).apply {
                                marginEnd = 6.dpToPx(context)
                            },
                        )
                        addView(
                            TextView(context).apply {
                                text = "再抽一次(${drawCount})"
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.5f)
                                typeface = Typeface.DEFAULT_BOLD
                                setTextColor(Color.WHITE)
                                gravity = Gravity.CENTER
                                background = createPrimaryDrawable(context, 22f)
                                // The win dialog closes first, then one more draw starts.
                                // executeDraw repeats all of its own checks.
                                setOnClickListener {
                                    dialog.dismiss()
                                    executeDraw(1)
                                }
                            },
                            LinearLayout.LayoutParams(0, 44.dpToPx(context), 1.3f).apply {
                                marginStart = 6.dpToPx(context)
                            },
                        )
                    } else {
                        addView(
                            TextView(context).apply {
                                text = "开心收下"
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                                typeface = Typeface.DEFAULT_BOLD
                                setTextColor(Color.WHITE)
                                gravity = Gravity.CENTER
                                background = createPrimaryDrawable(context, 23f)
                                setOnClickListener { dialog.dismiss() }
                            },
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 46.dpToPx(context)),
                        )
                    }
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 10.dpToPx(context)
                },
            )
        }
        dialog.setContentView(content)
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // The width is the screen minus 48dp, capped at 344dp. On a 1080px screen at density
            // 3, that is min(936, 1032) = 936px.
            val maxWidth = context.resources.displayMetrics.widthPixels - 48.dpToPx(context)
            setLayout(maxWidth.coerceAtMost(344.dpToPx(context)), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        dialog.show()
    }

    /**
     * Makes sure there are exactly 12 cells, then rebinds each one's icon and compact label from
     * getPrizeRewards. It does nothing until buildContent has created the wheel.
     */
    private fun renderWheel(context: Context) {
        val wheelLayout = wheel ?: return
        val rewards = getPrizeRewards()
        // The cells are created once. Later calls find 12 cells and only rebind their contents, so
        // the highlight state on the containers is kept.
        if (cells.size != 12) {
            wheelLayout.clearCells()
            cells.clear()
            repeat(12) {
                val cell = buildWheelCell(context)
                cells.add(cell)
                wheelLayout.addCell(cell.container)
            }
        }
        // Indexes 0..11 of the reward list. Every list coming from the bean passed the exactly-12
        // check in getPrizeRewards.
        repeat(12) { index ->
            val item = rewards[index]
            val cell = cells[index]
            loadPrizeIcon(context, cell.icon, item.type, item.iconUrl)
            cell.label.text = formatRewardText(item, true)
        }
    }

    /**
     * Builds one fixed-layout cell: a 38dp icon above a one-line label. The container carries no
     * background until updateWheelHighlight sets one.
     */
    private fun buildWheelCell(context: Context): RewardCell {
        val icon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val label = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(TEXT_DEEP_COLOR)
            gravity = Gravity.CENTER
            maxLines = 1
            includeFontPadding = false
            // The label shrinks from 12sp to as low as 9sp in 1sp steps, so longer reward names
            // still fit on one line.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                9,
                12,
                1,
                TypedValue.COMPLEX_UNIT_DIP,
            )
        }
        val container = FrameLayout(context).apply {
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(3.dpToPx(context), 6.dpToPx(context), 3.dpToPx(context), 5.dpToPx(context))
                    addView(icon, LinearLayout.LayoutParams(38.dpToPx(context), 38.dpToPx(context)))
                    addView(
                        label,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            topMargin = 5.dpToPx(context)
                        },
                    )
                },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
        }
        return RewardCell(container, icon, label)
    }

    /**
     * Restyles all 12 cells on each call. The cell at highlightIndex is enlarged and gets a
     * thicker orange stroke; the rest get the plain style. With highlightIndex -1, every cell is
     * plain.
     */
    private fun updateWheelHighlight(context: Context) {
        cells.forEachIndexed { index, cell ->
            val active = index == highlightIndex
            cell.container.apply {
                scaleX = if (active) 1.04f else 1f
                scaleY = if (active) 1.04f else 1f
                elevation = (if (active) 4f else 1.5f).dpToPxFloat(context)
                background = if (active) {
                    createSolidDrawable(Color.parseColor("#FFF6DC"), 14f.dpToPxFloat(context), 2.5f.dpToPx(context), Color.parseColor("#FFB020"))
                } else {
                    createSolidDrawable(Color.WHITE, 14f.dpToPxFloat(context), 1.dpToPx(context), Color.parseColor("#EFE0C4"))
                }
            }
        }
    }

    /**
     * Picks the mode's own list, then the shared rewards list, then the built-in default. A list
     * is used only when it has exactly 12 entries, so a server list of 11 or 13 falls through.
     */
    private fun getPrizeRewards(): List<RechargeLotteryInfoBean.RewardItem> {
        val rewards = when {
            isDailyMode() -> bean.dailyRewards?.takeIf { it.size == 12 } ?: bean.rewards?.takeIf { it.size == 12 }
            else -> bean.rechargeRewards?.takeIf { it.size == 12 } ?: bean.rewards?.takeIf { it.size == 12 }
        }
        return rewards ?: buildDefaultBean(scene).rewards.orEmpty()
    }

    /**
     * Uses the server's slot index when it lies in 0..11. Otherwise it finds the reward with the
     * same code in the displayed list. If neither gives a slot, it lands on cell 0.
     */
    private fun resolveSlot(reward: RechargeLotteryDrawResBean.DrawRewardItem): Int {
        if (reward.slotIndex in 0..11) return reward.slotIndex
        return getPrizeRewards().indexOfFirst { code -> code.code == reward.code }.takeIf { it in 0..11 } ?: 0
    }

    /**
     * The match ignores case on the type. A null or unknown type, including "coin", maps to the
     * coin icon.
     */
    private fun getPrizeIconRes(type: String?): Int {
        return when (type?.lowercase(Locale.ROOT)) {
            "video_card" -> com.torletor.lib_resources.R.mipmap.res_icon_video_card
            "chat_card" -> com.torletor.lib_resources.R.mipmap.chat_card
            "accost_card" -> com.torletor.lib_resources.R.mipmap.dsk
            "match_coupon" -> com.torletor.lib_resources.R.mipmap.spj
            "vip_days" -> com.torletor.lib_resources.R.mipmap.vip_icon_power_3
            else -> com.torletor.lib_resources.R.mipmap.common_coin_icon
        }
    }

    /**
     * Always shows a local icon chosen from the type. Only absolute http or https URLs are loaded
     * through Glide, with the same local icon as placeholder and error image.
     */
    private fun loadPrizeIcon(context: Context, target: ImageView, type: String?, iconUrl: String?) {
        val local = getPrizeIconRes(type)
        val url = iconUrl?.trim().orEmpty()
        // A blank, relative or other-scheme URL skips Glide and sets the local icon directly.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Glide.with(context)
                .load(url)
                .placeholder(local)
                .error(local)
                .into(target)
        } else {
            target.setImageResource(local)
        }
    }

    /**
     * Builds a reward label from its type, name and amount. Default coin entries get a
     * mode-specific form. Names that already carry a count are kept, and an empty name falls back
     * to a per-type default.
     */
    private fun formatRewardText(item: RechargeLotteryInfoBean.RewardItem, compact: Boolean): String {
        val amount = item.amount
        var name = item.name?.trim().orEmpty()
        val type = item.type?.lowercase(Locale.ROOT).orEmpty()
        // A coin reward with an empty name or the plain coin name becomes "88金币" in daily mode and
        // "金币×88" in recharge mode, for amount 88.
        if (type == "coin" && (name.isEmpty() || name == "金币")) {
            return if (isDailyMode()) "${amount}金币" else "金币×$amount"
        }
        // In compact form, a name longer than five characters that starts with "免费" loses that
        // prefix. For example, "免费视频通话卡" with amount 2 becomes "视频通话卡×2".
        if (compact && name.length > 5 && name.startsWith("免费")) {
            name = name.removePrefix("免费")
        }
        if (name.isNotEmpty()) {
            if (name.contains("×")) return name
            return when {
                // Any digit in the name is taken as a count already included, so no "×amount" is
                // added.
                name.any { it.isDigit() } -> name
                type == "vip_days" -> "${name}×${amount}天"
                else -> "${name}×$amount"
            }
        }
        // Only reached with an empty name. Unknown types use the generic gift label.
        return when (type) {
            "video_card" -> "视频通话卡×$amount"
            "chat_card" -> "文字聊天卡×$amount"
            "vip_days" -> "VIP会员×${amount}天"
            "match_coupon" -> "视频速配券×$amount"
            else -> "好礼×$amount"
        }
    }

    /**
     * Labels a drawn reward for the win dialog. The default coin case uses the same rule as
     * formatRewardText. Otherwise a non-blank displayText wins, and failing that the text is
     * name×amount.
     */
    private fun formatDrawRewardText(reward: RechargeLotteryDrawResBean.DrawRewardItem): String {
        val amount = reward.amount
        val name = reward.name?.trim().orEmpty()
        val type = reward.type?.lowercase(Locale.ROOT).orEmpty()
        if (type == "coin" && (name.isEmpty() || name == "金币")) {
            return if (isDailyMode()) "${amount}金币" else "金币×$amount"
        }
        val display = reward.displayText
        if (!display.isNullOrBlank()) return display
        return "${name.ifEmpty { "好礼" }}×$amount"
    }

    /**
     * Turns a weight in hundredths of a percent into text. With confetti set and a positive free
     * weight, that weight is used. Without a positive weight, the server's probability text is
     * used, or a fixed fallback.
     */
    private fun formatWeightText(item: RechargeLotteryInfoBean.RewardItem, confetti: Boolean): String {
        val bp = when {
            confetti && item.freeWeight > 0 -> item.freeWeight
            else -> item.weight
        }
        if (bp > 0) {
            // For example, a weight of 4800 becomes "48.00%" and 6 becomes "0.06%". Locale.US
            // keeps a dot as the decimal separator.
            return String.format(Locale.US, "%.2f%%", bp / 100.0)
        }
        return if (confetti) item.freeProbabilityText ?: "0.10%" else item.probabilityText ?: "0.10%"
    }

    /**
     * Makes a fetched bean current. It replaces bean and the three counters, rerenders, and
     * broadcasts the new state.
     */
    private fun applyLotteryInfo(latest: RechargeLotteryInfoBean) {
        bean = latest
        dailyFreeCount = latest.dailyFreeRemaining.coerceAtLeast(0)
        ticketCount = latest.rechargeTicketRemaining.coerceAtLeast(0)
        drawCount = computeDrawCount(latest)
        refreshUi()
        publishLotteryState()
    }

    /**
     * Fetches fresh lottery info in the activity's scope and always writes it to the cache. It
     * updates the UI only if the dialog is still showing. Failures are silent unless showError is
     * true.
     */
    private fun refreshSilently(showError: Boolean) {
        if (!canShowDialog()) return
        activity.lifecycleScope.launch {
            try {
                val latest: RechargeLotteryInfoBean = withContext(Dispatchers.IO) {
                    RechargeLotteryInfoFetch(this@RechargeLotteryDialog)()
                }
                // The cache is updated even after the dialog has closed, so the next dialog starts
                // from the latest data.
                persistBean(activity, latest, scene)
                if (isShowing && canShowDialog()) {
                    applyLotteryInfo(latest)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                if (showError) {
                    ToastUtils.showShort(error.message ?: "抽奖信息加载失败，请稍后重试")
                }
            }
        }
    }

    /**
     * The event carries the scene counter, both raw counters, the scene and the whole bean. Any
     * subscriber can mirror the dialog's state from it.
     */
    private fun publishLotteryState() {
        EventBus.getDefault().post(LotteryStateChangedEvent(drawCount, dailyFreeCount, ticketCount, scene, bean))
    }

    /**
     * Returns the daily free count in daily mode and the recharge ticket count otherwise, clamped
     * at 0.
     */
    private fun computeDrawCount(bean: RechargeLotteryInfoBean): Int {
        return if (isDailyMode()) bean.dailyFreeRemaining.coerceAtLeast(0) else bean.rechargeTicketRemaining.coerceAtLeast(0)
    }

    /**
     * Copies the current bean and counters into every view for the active mode, then rebinds the
     * wheel and reapplies the highlight. It is safe to call before the views exist, because each
     * write is null-checked.
     */
    private fun refreshUi() {
        val context = this.context
        // drawCount is recomputed from bean here, so refreshUi is also what keeps that field in
        // sync after bean changes.
        drawCount = computeDrawCount(bean)
        if (isDailyMode()) {
            val title = (bean.dailyTitle ?: bean.title)?.trim().orEmpty()
            // A blank title, or one of the two listed titles, shows the daily default. Any other
            // server title is shown as it is.
            titleView?.text = if (title.isEmpty() || title == "鸿运当头" || title == "每日幸运抽奖") "每日抽奖" else title
            subtitleView?.text = if (dailyFreeCount > 0) "今日未抽奖" else "今日已抽奖"
            introView?.text = "每天一次\n天天有礼"
            // In daily mode the button is restyled as disabled-looking when no free draw remains.
            // It stays clickable, and onDrawClick answers with a toast.
            actionButton?.let { button ->
                if (dailyFreeCount > 0) {
                    button.text = "立即抽奖"
                    button.setTextColor(Color.WHITE)
                    button.background = createPrimaryDrawable(context, 25f)
                    button.alpha = 1f
                } else {
                    button.text = "今日已抽奖"
                    button.setTextColor(TEXT_MID_COLOR)
                    button.background = createPanelDrawable(context, 25f)
                    button.alpha = 1f
                }
            }
            remainingView?.text = "今日剩余抽奖次数：$dailyFreeCount 次"
            consecutiveView?.visibility = View.GONE
            footerView?.apply {
                visibility = View.VISIBLE
                text = "每日可抽奖一次，天天有礼"
            }
        } else {
            val title = (bean.rechargeTitle ?: bean.title)?.trim().orEmpty()
            // The recharge branch mirrors the daily title rule: blank or either daily-style title
            // shows the recharge default.
            titleView?.text = if (title.isEmpty() || title == "每日抽奖" || title == "每日幸运抽奖") "鸿运当头" else title
            val unit = bean.resolvedUnitYuanText()
            subtitleView?.text = if (bean.accumulateModeEnabled) {
                "累计充值满 $unit 元即可获得 1 次抽奖机会"
            } else {
                "充值金币即可获得抽奖机会，多充多送"
            }
            introView?.text = "✦ 抽奖说明 ✦\n充值越多，惊喜越近"
            actionButton?.let { button ->
                button.text = "立即抽奖"
                button.setTextColor(Color.WHITE)
                button.background = createPrimaryDrawable(context, 25f)
                button.alpha = 1f
            }
            remainingView?.text = "剩余抽奖次数：$ticketCount 次"
            // Five-draw is offered only with at least five tickets, which is the same threshold
            // onConsecutiveClick checks.
            consecutiveView?.visibility = if (ticketCount >= 5) View.VISIBLE else View.GONE
            // A null progress amount counts as zero, so hasProgress needs accumulate mode and a
            // strictly positive amount.
            val hasProgress = bean.accumulateModeEnabled && (bean.accumulateProgressAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO
            // The footer appears only when there are no tickets and some recharge progress. It
            // then shows how far the current round has come and how much is missing.
            if (ticketCount <= 0 && hasProgress) {
                footerView?.apply {
                    visibility = View.VISIBLE
                    text = "已累计 ¥${bean.resolvedProgressYuanText()} · 距下次抽奖还差 ¥${bean.resolvedRemainingYuanText()}"
                }
            } else {
                footerView?.visibility = View.GONE
            }
        }
        // The wheel is rebound on each refresh, so a bean with new rewards updates the cells in
        // place.
        renderWheel(context)
        updateWheelHighlight(context)
    }

    /**
     * The main dialog is centered, on a transparent window background with 0.55 dim. Its width is
     * the screen minus 32dp, capped at 382dp.
     */
    private fun configureWindow() {
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.55f)
            val maxWidth = context.resources.displayMetrics.widthPixels - 32.dpToPx(context)
            setLayout(maxWidth.coerceAtMost(382.dpToPx(context)), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    /**
     * Depends only on the normalized scene, so it gives the same answer for the dialog's whole
     * life.
     */
    private fun isDailyMode(): Boolean = scene == DAILY_SCENE

    /**
     * Fails for a finishing or destroyed activity, and also for one whose lifecycle is below
     * CREATED.
     */
    private fun canShowDialog(): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        return activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    /**
     * Dismisses this dialog and opens recharge through Navigator, except when the host activity's
     * simple class name is WalletActivity.
     */
    private fun closeAndGoRecharge() {
        // The class name is read before dismiss. Navigation is skipped when the dialog already
        // sits on top of WalletActivity.
        val shouldNavigate = activity.javaClass.simpleName != "WalletActivity"
        dismiss()
        if (shouldNavigate) {
            Navigator.openRecharge()
        }
    }

    /**
     * Holds the scene constants, the process-wide bean cache, the single open-dialog reference,
     * shared colors and geometry, and the static entry points for showing the dialog and storing
     * beans.
     */
    companion object {
        private const val DAILY_SCENE = "daily"
        private const val RECHARGE_SCENE = "recharge"
        /**
         * Beans from both scenes and all users share this one SharedPreferences file. They are
         * told apart by the key from buildCacheKey.
         */
        private const val CACHE_PREFS = "native_daily_recharge_lottery_cache"

        /**
         * The memory layer in front of SharedPreferences, keyed like the prefs entries. It is
         * filled on every persist and on every successful prefs read.
         */
        private val cache = ConcurrentHashMap<String, RechargeLotteryInfoBean>()
        /**
         * A weak reference, so the companion never keeps a dismissed dialog or its activity alive.
         * It is set by showDialog and cleared by the matching dialog's dismiss listener.
         */
        private var instance: WeakReference<RechargeLotteryDialog>? = null

        /**
         * Colors are parsed once and shared by every dialog and sheet this class builds.
         */
        private val PANEL_TOP_COLOR = Color.parseColor("#F5DFB5")
        private val PANEL_BG_COLOR = Color.parseColor("#FFF5DF")
        private val TEXT_DARK_COLOR = Color.parseColor("#4A2E04")
        private val TEXT_BROWN_COLOR = Color.parseColor("#5C3B09")
        private val TEXT_MID_COLOR = Color.parseColor("#6E4811")
        private val TEXT_DEEP_COLOR = Color.parseColor("#2B1D09")

        // (row, column) of each wheel cell, clockwise from the top-left corner.
        private val gridPositions = listOf(
            0 to 0, 0 to 1, 0 to 2, 0 to 3,
            1 to 3, 2 to 3, 3 to 3, 3 to 2,
            3 to 1, 3 to 0, 2 to 0, 1 to 0,
        )

        /**
         * Always reads the recharge scene, because the scene parameter keeps its default.
         */
        @JvmStatic
        fun getCachedBean(context: Context?): RechargeLotteryInfoBean? {
            return getCachedBeanForScene(context)
        }

        /**
         * Reads the cached bean for a scene and the current user. It checks memory first, then
         * SharedPreferences. It returns null when neither has one, when the context is null, or
         * when the stored JSON cannot be read.
         */
        @JvmStatic
        fun getCachedBeanForScene(context: Context?, scene: String = RECHARGE_SCENE): RechargeLotteryInfoBean? {
            // Without a uid, the key uses "guest". Guests then share one entry per scene, and no
            // user's entry mixes with another's.
            val key = buildCacheKey(normalizeScene(scene), UserSession.getUid().orEmpty().ifEmpty { "guest" })
            cache[key]?.let { return it }
            // With a null context, only the memory cache is consulted.
            val appContext = context?.applicationContext ?: return null
            // runCatching turns prefs or Gson failures into null, so a corrupt entry acts as a
            // cache miss. A successful read is copied into memory.
            return runCatching {
                val prefs = appContext.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE)
                prefs.getString(key, null)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { Gson().fromJson(it, RechargeLotteryInfoBean::class.java) }
                    ?.also { cache[key] = it }
            }.getOrNull()
        }

        /**
         * Opens the dialog for a scene. It returns true when a dialog is showing afterwards, or
         * when an existing one is kept, and false for an unusable activity or a failed show.
         */
        @JvmStatic
        fun showDialog(
            activity: FragmentActivity?,
            bean: RechargeLotteryInfoBean? = null,
            scene: String = RECHARGE_SCENE,
            onDismiss: (() -> Unit)? = null,
        ): Boolean {
            // A null, finishing or destroyed activity is rejected before any dialog is created.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return false
            val normalized = normalizeScene(scene)
            // If a dialog is already showing, a request for the same scene returns true without
            // reopening. A dialog in the middle of a draw also stays, whatever the scene.
            // Otherwise the old dialog is dismissed and replaced.
            instance?.get()?.let { current ->
                if (current.isShowing) {
                    if (current.scene == normalized) return true
                    if (current.drawing) return true
                    runCatching { current.dismiss() }
                }
            }
            // instance is set before show, so isDialogOpen and the dismiss listener see the new
            // dialog. Any exception during construction or show yields false.
            return runCatching {
                RechargeLotteryDialog(activity, bean, normalized, onDismiss).also {
                    instance = WeakReference(it)
                    it.show()
                }
                true
            }.getOrDefault(false)
        }

        /**
         * True only while the tracked dialog is still reachable and showing.
         */
        @JvmStatic
        fun isDialogOpen(): Boolean = instance?.get()?.isShowing == true

        /**
         * Compares the normalized form of the argument, so " DAILY " matches a daily dialog.
         */
        @JvmStatic
        fun isDialogOpenFor(scene: String): Boolean = instance?.get()?.let { it.isShowing && it.scene == normalizeScene(scene) } == true

        /**
         * Opens the dialog on the activity that AppLifecycleTracker reports as current. It fails
         * when that activity is missing or not a FragmentActivity.
         */
        @JvmStatic
        fun tryOpenDialog(scene: String = RECHARGE_SCENE, onDismiss: (() -> Unit)? = null): Boolean {
            val activity = (AppLifecycleTracker.activityTracker.currentActivity() as? FragmentActivity) ?: return false
            return showDialog(activity, scene = scene, onDismiss = onDismiss)
        }

        /**
         * Opens the daily scene on the current activity, with one delayed retry and no dismiss
         * callback.
         */
        @JvmStatic
        fun openDailyDialog() {
            openWithCallback(DAILY_SCENE)
        }

        /**
         * The scene string is passed on as it is; normalization happens later, so unknown values
         * open the recharge mode.
         */
        @JvmStatic
        fun openForScene(scene: String) {
            openWithCallback(scene)
        }

        /**
         * Tries at once, and if that fails, tries once more after 180ms on the main thread. The
         * result of the retry is ignored.
         */
        @JvmStatic
        fun openWithCallback(scene: String = RECHARGE_SCENE, onDismiss: (() -> Unit)? = null) {
            if (tryOpenDialog(scene, onDismiss)) return
            Handler(Looper.getMainLooper()).postDelayed({ tryOpenDialog(scene, onDismiss) }, 180L)
        }

        /**
         * No scene is passed, so the bean's own scene field decides which cache entry it goes to.
         */
        @JvmStatic
        fun storeBean(context: Context?, bean: RechargeLotteryInfoBean?) {
            persistBean(context, bean)
        }

        /**
         * Stores a bean under the scene and the current user. An explicit scene wins over the
         * bean's own, and both go through normalizeScene.
         */
        @JvmStatic
        fun persistBean(context: Context?, bean: RechargeLotteryInfoBean?, scene: String? = null) {
            // A null bean is ignored, so an existing entry is never cleared through this call.
            if (bean == null) return
            val normalized = normalizeScene(scene ?: bean.scene)
            val key = buildCacheKey(normalized, UserSession.getUid().orEmpty().ifEmpty { "guest" })
            // The memory cache is written even when context is null. Only the SharedPreferences
            // copy needs a context.
            cache[key] = bean
            // The bean is stored as Gson JSON with apply, which writes asynchronously. Failures
            // are swallowed by runCatching.
            val appContext = context?.applicationContext ?: return
            runCatching {
                appContext.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE)
                    .edit()
                    .putString(key, Gson().toJson(bean))
                    .apply()
            }
        }

        /**
         * Normalizing again keeps the key stable even if a caller passes a raw scene. A daily bean
         * for a guest is stored under "info_v3_daily_guest".
         */
        private fun buildCacheKey(scene: String, uid: String): String {
            return "info_v3_${normalizeScene(scene)}_$uid"
        }

        /**
         * Trims the input and ignores case. " Daily " becomes "daily", while null, blank or any
         * other value becomes "recharge".
         */
        private fun normalizeScene(scene: String?): String {
            return if (scene?.trim()?.equals(DAILY_SCENE, ignoreCase = true) == true) DAILY_SCENE else RECHARGE_SCENE
        }

        /**
         * Builds the offline bean used when nothing is passed or cached. It has fixed daily and
         * recharge reward lists of 12 entries each, and a table of recharge tiers.
         */
        private fun buildDefaultBean(scene: String?): RechargeLotteryInfoBean {
            val daily = normalizeScene(scene) == DAILY_SCENE
            // In both lists, the integers beside each percentage text add up to 10000. Each
            // matches its text at one hundredth of a percent per unit (4800 beside "48.00%"),
            // which is the scale formatWeightText divides by.
            val dailyRewards = listOf(
                RechargeLotteryInfoBean.RewardItem(0, "daily_coin_88", "coin", "金币", 88, 20, "0.20%", 20, "0.20%", true),
                RechargeLotteryInfoBean.RewardItem(1, "daily_coin_5", "coin", "金币", 5, 4800, "48.00%", 4800, "48.00%", false),
                RechargeLotteryInfoBean.RewardItem(2, "daily_video_2", "video_card", "视频通话卡", 2, 10, "0.10%", 10, "0.10%", true),
                RechargeLotteryInfoBean.RewardItem(3, "daily_chat_2", "chat_card", "文字聊天卡", 2, 750, "7.50%", 750, "7.50%", false),
                RechargeLotteryInfoBean.RewardItem(4, "daily_match_1", "match_coupon", "视频速配券", 1, 350, "3.50%", 350, "3.50%", false),
                RechargeLotteryInfoBean.RewardItem(5, "daily_coin_188", "coin", "金币", 188, 6, "0.06%", 6, "0.06%", true),
                RechargeLotteryInfoBean.RewardItem(6, "daily_chat_5", "chat_card", "文字聊天卡", 5, 30, "0.30%", 30, "0.30%", true),
                RechargeLotteryInfoBean.RewardItem(7, "daily_video_1", "video_card", "视频通话卡", 1, 50, "0.50%", 50, "0.50%", false),
                RechargeLotteryInfoBean.RewardItem(8, "daily_coin_288", "coin", "金币", 288, 4, "0.04%", 4, "0.04%", true),
                RechargeLotteryInfoBean.RewardItem(9, "daily_chat_1", "chat_card", "文字聊天卡", 1, 2200, "22.00%", 2200, "22.00%", false),
                RechargeLotteryInfoBean.RewardItem(10, "daily_coin_10", "coin", "金币", 10, 1600, "16.00%", 1600, "16.00%", false),
                RechargeLotteryInfoBean.RewardItem(11, "daily_chat_3", "chat_card", "文字聊天卡", 3, 180, "1.80%", 180, "1.80%", false),
            )
            val rechargeRewards = listOf(
                RechargeLotteryInfoBean.RewardItem(0, "rech_video_2", "video_card", "免费视频通话卡", 2, 83, "0.83%", 83, "0.83%", true),
                RechargeLotteryInfoBean.RewardItem(1, "rech_video_1", "video_card", "免费视频通话卡", 1, 167, "1.67%", 167, "1.67%", true),
                RechargeLotteryInfoBean.RewardItem(2, "rech_coin_28", "coin", "金币", 28, 1191, "11.91%", 1191, "11.91%", false),
                RechargeLotteryInfoBean.RewardItem(3, "rech_chat_10", "chat_card", "免费文字聊天卡", 10, 167, "1.67%", 167, "1.67%", true),
                RechargeLotteryInfoBean.RewardItem(4, "rech_chat_5", "chat_card", "免费文字聊天卡", 5, 333, "3.33%", 333, "3.33%", false),
                RechargeLotteryInfoBean.RewardItem(5, "rech_coin_68", "coin", "金币", 68, 490, "4.90%", 490, "4.90%", false),
                RechargeLotteryInfoBean.RewardItem(6, "rech_coin_38", "coin", "金币", 38, 877, "8.77%", 877, "8.77%", false),
                RechargeLotteryInfoBean.RewardItem(7, "rech_coin_188", "coin", "金币", 188, 177, "1.77%", 177, "1.77%", true),
                RechargeLotteryInfoBean.RewardItem(8, "rech_coin_88", "coin", "金币", 88, 379, "3.79%", 379, "3.79%", true),
                RechargeLotteryInfoBean.RewardItem(9, "rech_coin_8", "coin", "金币", 8, 4168, "41.68%", 4168, "41.68%", false),
                RechargeLotteryInfoBean.RewardItem(10, "rech_coin_288", "coin", "金币", 288, 116, "1.16%", 116, "1.16%", true),
                RechargeLotteryInfoBean.RewardItem(11, "rech_coin_18", "coin", "金币", 18, 1852, "18.52%", 1852, "18.52%", false),
            )
            // The arguments are positional. The scene, the titles and the first count follow the
            // daily flag. The tier list comes before the three reward lists, the first of which
            // also follows the daily flag.
            return RechargeLotteryInfoBean(
                if (daily) DAILY_SCENE else RECHARGE_SCENE,
                true,
                true,
                if (daily) "每日抽奖" else "鸿运当头",
                "每日抽奖",
                "鸿运当头",
                if (daily) 1 else 0,
                true,
                true,
                1,
                0,
                false,
                false,
                true,
                BigDecimal("100"),
                BigDecimal.ZERO,
                BigDecimal("100"),
                0,
                0,
                0,
                true,
                null,
                true,
                null,
                listOf(
                    RechargeLotteryInfoBean.TicketTier(BigDecimal("20"), 1, "6-20元（含¥9档）"),
                    RechargeLotteryInfoBean.TicketTier(BigDecimal("50"), 2, "21-50元（含¥29/¥39档）"),
                    RechargeLotteryInfoBean.TicketTier(BigDecimal("150"), 4, "51-150元（含¥98档）"),
                    RechargeLotteryInfoBean.TicketTier(BigDecimal("400"), 8, "151-400元（含¥298档）"),
                    RechargeLotteryInfoBean.TicketTier(BigDecimal("800"), 15, "401-800元（含¥598档）"),
                    RechargeLotteryInfoBean.TicketTier(BigDecimal("1500"), 30, "801-1500元（含¥998档）"),
                    RechargeLotteryInfoBean.TicketTier(null, 60, "1500元以上（含¥1998+档）"),
                ),
                if (daily) dailyRewards else rechargeRewards,
                dailyRewards,
                rechargeRewards,
            )
        }

        /**
         * Thin entry points with fixed defaults. They open the recharge scene, or the given scene,
         * with no dismiss callback and return showDialog's result.
         */
        @JvmStatic
        fun openDialogDefault(activity: FragmentActivity?): Boolean {
            return showDialog(activity, scene = RECHARGE_SCENE, onDismiss = null)
        }

        @JvmStatic
        fun openDialogWithBeanDefault(activity: FragmentActivity?, bean: RechargeLotteryInfoBean?): Boolean {
            return showDialog(activity, bean, scene = RECHARGE_SCENE, onDismiss = null)
        }

        @JvmStatic
        fun openDialogForSceneDefault(activity: FragmentActivity?, bean: RechargeLotteryInfoBean?, scene: String): Boolean {
            return showDialog(activity, bean, scene, onDismiss = null)
        }

        /**
         * The result is truncated, not rounded. 7.5dp at density 2.75 gives 20.625px, which
         * becomes 20.
         */
        private fun Float.dpToPx(context: Context): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()
        }

        private fun Float.dpToPxFloat(context: Context): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
        }

        /**
         * Int values go through the Float version, so they follow the same truncation rule.
         */
        private fun Int.dpToPx(context: Context): Int = this.toFloat().dpToPx(context)

        /**
         * The muted gradient refreshUi uses for the used-up daily button, with a light 1.5dp
         * stroke.
         */
        private fun createPanelDrawable(context: Context, radius: Float): GradientDrawable {
            return GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor("#EDE0C8"), Color.parseColor("#DFCFAF")),
            ).apply {
                cornerRadius = radius.dpToPxFloat(context)
                setStroke(1.5f.dpToPx(context), Color.parseColor("#FFF8EA"))
            }
        }

        /**
         * The orange gradient shared by every primary action, with a 2dp white stroke.
         */
        private fun createPrimaryDrawable(context: Context, radius: Float): GradientDrawable {
            return GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor("#FF9838"), Color.parseColor("#F0650E")),
            ).apply {
                cornerRadius = radius.dpToPxFloat(context)
                setStroke(2.dpToPx(context), Color.WHITE)
            }
        }

        /**
         * radius and strokeWidth are raw pixels. Callers convert from dp first, which is why they
         * pass dpToPxFloat values.
         */
        private fun createSolidDrawable(color: Int, radius: Float, strokeWidth: Int, strokeColor: Int): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(color)
                // A stroke width of 0 or less means no stroke, and strokeColor is then ignored.
                if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
            }
        }
    }
}
