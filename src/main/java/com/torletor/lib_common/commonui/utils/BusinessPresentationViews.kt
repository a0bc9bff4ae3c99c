/*
 * Builds Android views from presentation data kept in BusinessPresentationStore: a countdown label
 * on a TextView, a rules page assembled in code inside a given root, and a grid of week-card
 * offers with a rules dialog. countdown and page read the store's current snapshot. page renders
 * once straight away and again inside the callback it passes to the store's refresh, clearing the
 * root each time so a render replaces the last one. weekCards and weekRules work only on the cards
 * they are given: each card's rule link opens weekRules, and its buy button hands the card to the
 * caller's WeekCardBuyer.
 */
package com.torletor.lib_common.commonui.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.torletor.lib_common.R
import com.torletor.lib_common.commonui.widget.commdialog.CommonDialog
import com.torletor.lib_http.bean.WeekCardConfigBean
import java.util.Locale

object BusinessPresentationViews {
    /**
     * Being a fun interface, it lets callers pass a lambda; weekCards calls buy with the card
     * whose button was tapped.
     */
    fun interface WeekCardBuyer {
        fun buy(card: WeekCardConfigBean)
    }

    /**
     * Returns the started timer, or null when the view was hidden instead. The timer is not kept
     * here, so it goes on updating the view until it finishes or the caller cancels it.
     */
    @JvmStatic
    fun countdown(view: TextView, countdownKey: String): CountDownTimer? {
        val snapshot = BusinessPresentationStore.current()
        val policy = snapshot?.countdowns?.get(countdownKey)
        val serverNow = BusinessPresentationStore.serverNow()
        // Missing policy, missing server time and mode OFF all hide the label and start no timer.
        if (policy == null || serverNow == null || policy.mode == "OFF") {
            view.visibility = View.GONE
            return null
        }

        var initialDeadline = policy.deadlineMillis
        // A passed deadline in cycle mode rolls forward to the next cycle boundary.
        if (policy.mode == "CYCLE" && policy.cycleSeconds > 0 && initialDeadline <= serverNow) {
            val cycleMillis = policy.cycleSeconds * 1000L
            // Example: deadline 1000, now 8500, cycleSeconds 3 gives cycleMillis 3000,
            // passedCycles 7500/3000+1 = 3, new deadline 10000, which leaves 1500 ms. The +1 moves
            // a deadline equal to now a whole cycle ahead instead of leaving it at zero.
            val passedCycles = (serverNow - initialDeadline) / cycleMillis + 1L
            initialDeadline += passedCycles * cycleMillis
        }
        // A deadline still in the past here is one that does not repeat; it is hidden only when
        // endAction is HIDE, otherwise the label stays and shows zeros.
        if (initialDeadline <= serverNow && policy.endAction == "HIDE") {
            view.visibility = View.GONE
            return null
        }

        view.visibility = View.VISIBLE
        // At least 1 ms keeps the timer's duration positive, so a past deadline still runs
        // straight to onFinish and draws the zero state.
        val initialRemaining = (initialDeadline - serverNow).coerceAtLeast(1L)
        val repeats = policy.mode == "CYCLE" && policy.cycleSeconds > 0
        fun render(remaining: Long) {
            // Rounds up to whole seconds: 1500 ms shows 2 s and 1 ms shows 1 s. Hours have no
            // upper bound, so 3725 s prints as 01 : 02 : 05. The fixed Locale keeps the digit
            // format the same on every device.
            val totalSeconds = (remaining.coerceAtLeast(0L) + 999L) / 1000L
            view.text = String.format(
                Locale.CHINA,
                "%s  %02d : %02d : %02d",
                policy.title,
                totalSeconds / 3600,
                (totalSeconds / 60) % 60,
                totalSeconds % 60
            )
        }
        render(initialRemaining)
        // In repeating mode the huge duration keeps the timer ticking until it is cancelled, and
        // every tick works out the time left from the server clock rather than from
        // millisUntilFinished.
        return object : CountDownTimer(if (repeats) Long.MAX_VALUE / 4 else initialRemaining, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (repeats) {
                    // A tick with no server time is skipped, so the previous text stays.
                    val now = BusinessPresentationStore.serverNow() ?: return
                    val cycleMillis = policy.cycleSeconds * 1000L
                    // floorMod keeps the offset in 0 until cycleMillis even when now is before the
                    // deadline. Example with cycleMillis 3000: now − deadline 7500 gives 1500
                    // left; −500 gives floorMod 2500, so 500 left. The value passed in is always
                    // greater than 0 and at most cycleMillis.
                    render(cycleMillis - Math.floorMod(now - policy.deadlineMillis, cycleMillis))
                } else {
                    // A single countdown trusts the timer's own remaining time and does not read
                    // the server clock again after the start.
                    render(millisUntilFinished)
                }
            }

            // Draws all zeros, then hides the view only for HIDE; with any other endAction the
            // zeros stay visible.
            override fun onFinish() {
                render(0L)
                if (policy.endAction == "HIDE") {
                    view.visibility = View.GONE
                }
            }
        }.start()
    }

    /**
     * The first render uses whatever snapshot exists, which may be the loading placeholder. The
     * render inside the refresh callback then rebuilds the whole page.
     */
    @JvmStatic
    fun page(activity: Activity, root: ViewGroup, pageKey: String, primaryAction: Runnable? = null) {
        renderPageContent(activity, pageKey, root, primaryAction)
        BusinessPresentationStore.refresh {
            renderPageContent(activity, pageKey, root, primaryAction)
        }
    }

    /**
     * toInt truncates, so fractional sizes such as 0.6 dp can come out as 0 px; callers that need
     * a visible line clamp the result to at least 1.
     */
    private fun dp(activity: Activity, value: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            activity.resources.displayMetrics
        ).toInt()
    }

    /**
     * Used when the page has no content or a blank title; any key not listed gets the generic
     * title.
     */
    private fun fallbackTitle(pageKey: String): String {
        return when (pageKey) {
            "contact" -> "联系方式说明"
            "heartValue" -> "心动值规则"
            "rates" -> "收费说明"
            else -> "规则说明"
        }
    }

    private fun renderPageContent(
        activity: Activity,
        pageKey: String,
        root: ViewGroup,
        primaryAction: Runnable?
    ) {
        // This render also runs from the refresh callback and from the placeholder's tap, so it
        // stops once the activity is finishing or destroyed instead of building views for it.
        if (activity.isFinishing || activity.isDestroyed) return
        val snapshot = BusinessPresentationStore.current()
        val content = snapshot?.pages?.get(pageKey)
        // Clearing first makes every render replace the page rather than stack a second copy under
        // the first.
        root.removeAllViews()

        val shell = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#F2F4F8"))
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, here and in the layout params below.
        root.addView(shell, ViewGroup.LayoutParams(-1, -1))

        val titleBar = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // The shared header is inflated straight into titleBar. The nullable lookups below just
        // skip the title or back wiring if the layout lacks that id.
        LayoutInflater.from(activity).inflate(R.layout.common_head_with_bback, titleBar, true)
        titleBar.findViewById<TextView?>(R.id.tvTitle)?.apply {
            text = content?.title?.takeIf { it.isNotBlank() } ?: fallbackTitle(pageKey)
            setTextColor(Color.parseColor("#1D2129"))
        }
        titleBar.findViewById<View?>(R.id.tvBack)?.apply {
            setOnClickListener { activity.finish() }
        }
        titleBar.addView(View(activity).apply {
            setBackgroundColor(Color.parseColor("#E9EDF3"))
        }, LinearLayout.LayoutParams(-1, dp(activity, 0.6f).coerceAtLeast(1)))
        shell.addView(titleBar, LinearLayout.LayoutParams(-1, -2))

        val scroll = ScrollView(activity).apply {
            isFillViewport = true
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
        }
        // Height 0 with weight 1 lets the scroll area take all the space left between the title
        // bar and the optional bottom bar.
        shell.addView(scroll, LinearLayout.LayoutParams(-1, 0, 1f))

        val body = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(activity, 15f), dp(activity, 14f), dp(activity, 15f), dp(activity, 20f))
            clipToPadding = false
        }
        scroll.addView(body, ViewGroup.LayoutParams(-1, -2))

        // With no content or no sections, a tappable card asks the store to refresh and renders
        // the page again from the new snapshot.
        if (content == null || content.sections.isEmpty()) {
            val placeholder = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                background = roundedCardBg(activity, Color.WHITE, 16f)
                setPadding(dp(activity, 20f), dp(activity, 36f), dp(activity, 20f), dp(activity, 36f))
                setOnClickListener {
                    BusinessPresentationStore.refresh { renderPageContent(activity, pageKey, root, primaryAction) }
                }
            }
            placeholder.addView(TextView(activity).apply {
                text = "说明内容加载中，点击刷新重试"
                textSize = 16f
                setTextColor(Color.parseColor("#4E5969"))
                setTypeface(null, android.graphics.Typeface.BOLD)
                gravity = Gravity.CENTER
            })
            body.addView(placeholder, LinearLayout.LayoutParams(-1, -2))
        } else {
            content.sections.forEachIndexed { sectionIndex, section ->
                val card = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    background = roundedCardBg(activity, Color.WHITE, 16f)
                    setPadding(dp(activity, 16f), dp(activity, 16f), dp(activity, 16f), dp(activity, 16f))
                }
                val cardParams = LinearLayout.LayoutParams(-1, -2)
                // Only cards after the first get a top gap, so the body padding alone sets the
                // space above the first card.
                if (sectionIndex > 0) cardParams.topMargin = dp(activity, 12f)
                body.addView(card, cardParams)

                // A blank title or description simply leaves that part out of the card.
                if (section.title.isNotBlank()) {
                    card.addView(LinearLayout(activity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        addView(View(activity).apply {
                            background = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(Color.parseColor("#FF7FA7"), Color.parseColor("#FF4A8F"))
                            ).apply {
                                cornerRadius = dp(activity, 2f).toFloat()
                            }
                        }, LinearLayout.LayoutParams(dp(activity, 4f), dp(activity, 16f)))
                        addView(TextView(activity).apply {
                            text = section.title
                            textSize = 17f
                            setTextColor(Color.parseColor("#1D2129"))
                            setTypeface(null, android.graphics.Typeface.BOLD)
                            setPadding(dp(activity, 8f), 0, 0, 0)
                        }, LinearLayout.LayoutParams(0, -2, 1f))
                    }, LinearLayout.LayoutParams(-1, -2))
                }
                if (section.description.isNotBlank()) {
                    card.addView(TextView(activity).apply {
                        text = section.description
                        textSize = 15f
                        setTextColor(Color.parseColor("#4E5969"))
                        setLineSpacing(dp(activity, 5f).toFloat(), 1f)
                    }, LinearLayout.LayoutParams(-1, -2).apply {
                        topMargin = dp(activity, 10f)
                    })
                }
                section.rows.forEachIndexed { rowIndex, row ->
                    if (row.label.isNotBlank() && row.value.isNotBlank()) {
                        card.addView(LinearLayout(activity).apply {
                            orientation = LinearLayout.HORIZONTAL
                            gravity = Gravity.CENTER_VERTICAL
                            background = roundedCardBg(
                                activity,
                                Color.parseColor("#FFF7FA"),
                                10f,
                                Color.parseColor("#FFE4EE"),
                                0.8f
                            )
                            setPadding(dp(activity, 14f), dp(activity, 11f), dp(activity, 14f), dp(activity, 11f))
                            addView(TextView(activity).apply {
                                text = row.label
                                textSize = 15f
                                setTextColor(Color.parseColor("#1D2129"))
                                setTypeface(null, android.graphics.Typeface.BOLD)
                            }, LinearLayout.LayoutParams(0, -2, 1f))
                            addView(TextView(activity).apply {
                                text = row.value
                                textSize = 15f
                                setTextColor(Color.parseColor("#FF4A8F"))
                                setTypeface(null, android.graphics.Typeface.BOLD)
                                gravity = Gravity.END
                                setPadding(dp(activity, 10f), 0, 0, 0)
                            }, LinearLayout.LayoutParams(-2, -2))
                        }, LinearLayout.LayoutParams(-1, -2).apply {
                            // The gap depends on rowIndex, not on rows actually shown, so if row 0
                            // is skipped the first visible row gets 8 dp.
                            topMargin = dp(activity, if (rowIndex == 0) 12f else 8f)
                        })
                    } else {
                        // Prefers the label: label "" with value "A" gives "A"; label "B" with
                        // value "" gives "B".
                        val item = listOf(row.label, row.value).firstOrNull { it.isNotBlank() }.orEmpty()
                        if (item.isNotBlank()) {
                            card.addView(LinearLayout(activity).apply {
                                orientation = LinearLayout.HORIZONTAL
                                gravity = Gravity.TOP
                                background = roundedCardBg(activity, Color.parseColor("#F7F8FA"), 10f)
                                setPadding(dp(activity, 12f), dp(activity, 10f), dp(activity, 12f), dp(activity, 10f))
                                addView(TextView(activity).apply {
                                    text = "•  $item"
                                    textSize = 14.5f
                                    setTextColor(Color.parseColor("#4E5969"))
                                    setLineSpacing(dp(activity, 4f).toFloat(), 1f)
                                }, LinearLayout.LayoutParams(-1, -2))
                            }, LinearLayout.LayoutParams(-1, -2).apply {
                                topMargin = dp(activity, if (rowIndex == 0) 12f else 8f)
                            })
                        }
                    }
                }
            }
        }

        // Without primaryAction no bottom bar or divider is added.
        if (primaryAction != null) {
            val primaryBar = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                setPadding(dp(activity, 16f), dp(activity, 10f), dp(activity, 16f), dp(activity, 14f))
            }
            shell.addView(View(activity).apply {
                setBackgroundColor(Color.parseColor("#E9EDF3"))
            }, LinearLayout.LayoutParams(-1, dp(activity, 0.6f).coerceAtLeast(1)))
            primaryBar.addView(TextView(activity).apply {
                text = "查看如何提升魅力等级"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 16.5f
                setTypeface(null, android.graphics.Typeface.BOLD)
                setBackgroundResource(R.drawable.common_rates_btn_confirm)
                setOnClickListener { primaryAction.run() }
            }, LinearLayout.LayoutParams(-1, dp(activity, 50f)))
            shell.addView(primaryBar, LinearLayout.LayoutParams(-1, -2))
            // The inset helper gets the bottom-most padded view: the button bar when it exists,
            // otherwise the scroll body.
            SystemBarInsetHelper.apply(
                shell,
                SystemBarInsetHelper.padding(primaryBar)
            )
        } else {
            SystemBarInsetHelper.apply(shell, SystemBarInsetHelper.padding(body))
        }
    }

    /**
     * Builds a rounded rectangle; radius and stroke are given in dp and turned into pixels.
     */
    private fun roundedCardBg(
        activity: Activity,
        fillColor: Int,
        radiusDp: Float,
        strokeColor: Int = 0,
        strokeDp: Float = 0f
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(activity, radiusDp).toFloat()
            setColor(fillColor)
            // A stroke is drawn only when both width and colour are non-zero, so the defaults mean
            // no border. Its width is clamped to at least 1 px.
            if (strokeDp > 0f && strokeColor != 0) {
                setStroke(dp(activity, strokeDp).coerceAtLeast(1), strokeColor)
            }
        }
    }

    /**
     * Clears root and lays the cards out two per row, sharing the width by equal weight. With an
     * odd count the last card sits alone and, with weight 1, takes the whole row.
     */
    @JvmStatic
    fun weekCards(
        activity: Activity,
        root: ViewGroup,
        cards: List<WeekCardConfigBean>,
        alreadyBought: Boolean,
        buyer: WeekCardBuyer
    ) {
        root.removeAllViews()
        val body = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        root.addView(body, ViewGroup.LayoutParams(-1, -2))
        cards.chunked(2).forEach { rowCards ->
            val row = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
            body.addView(row, LinearLayout.LayoutParams(-1, -2))
            rowCards.forEach { card ->
                val item = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(18, 16, 18, 16)
                    setBackgroundResource(R.drawable.common_bg_tongcheng_week_card_38)
                }
                row.addView(item, LinearLayout.LayoutParams(0, -2, 1f).apply { setMargins(4, 6, 4, 6) })
                item.addView(TextView(activity).apply {
                    // A blank name falls back to a label made from the price.
                    text = card.cardName.ifBlank { "${card.price}元周卡" }
                    textSize = 17f
                    setTextColor(Color.BLACK)
                })
                item.addView(TextView(activity).apply {
                    text = card.summary
                    textSize = 13f
                    setPadding(0, 12, 0, 12)
                })
                item.addView(TextView(activity).apply {
                    text = "领取规则 ›"
                    textSize = 13f
                    // Each card's rule link opens the dialog for that same card.
                    setOnClickListener { weekRules(activity, card) }
                })
                item.addView(Button(activity).apply {
                    text = if (alreadyBought) "本期已购买" else "购买"
                    // When alreadyBought is true every button is disabled and changes its text, so
                    // none of the clicks reaches the buyer.
                    isEnabled = !alreadyBought
                    setOnClickListener { buyer.buy(card) }
                })
            }
        }
    }

    /**
     * Shows a single-button dialog with the card's rule text and then one paragraph for each
     * reward day. It returns early for a finishing or destroyed activity, where there is no window
     * left to show the dialog in.
     */
    @JvmStatic
    fun weekRules(activity: Activity, card: WeekCardConfigBean) {
        if (activity.isFinishing || activity.isDestroyed) return
        val message = buildString {
            append(card.ruleText)
            card.rewards.forEach { reward ->
                append("\n\n第${reward.dayNo}天：")
                // Zero amounts are left out and the rest are joined with a separator. A reward
                // with all three at zero leaves its day heading with nothing after it.
                append(
                    listOfNotNull(
                        if (reward.coin > 0) "${reward.coin}金币" else null,
                        if (reward.videoCardNum > 0) "视频卡${reward.videoCardNum}张" else null,
                        if (reward.chatCardNum > 0) "聊天卡${reward.chatCardNum}张" else null,
                    ).joinToString("、")
                )
            }
        }
        CommonDialog.Builder(activity)
            .title(card.cardName)
            .message(message)
            .messageGravity(Gravity.START)
            .positiveText("知道了")
            .singlePositiveButton(true)
            .create()
            .show()
    }
}
