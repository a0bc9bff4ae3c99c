/*
 * Shows a rotating promotional banner in the chat screen. It builds an ordered list of entries
 * from session flags and the balance, shows the selected entry as an icon with an optional
 * countdown and page dots, and advances it on a one-second timer, on a swipe or on a dot tap. Each
 * public call changes the shared state fields and then runs the same sequence: rebuild entries,
 * refresh views, update visibility, reschedule. Rebuilding must come before refreshing, because
 * refreshing reads the entry list and the selected index. Tapping the first-recharge entry fetches
 * a list through the view model and shows a dialog, guarded by a request token that resetState
 * invalidates.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.torletor.lib_common.commonui.utils.FirstRechargeCountDownManager
import com.torletor.lib_common.commonui.utils.FirstRechargeIconDismissManager
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.module_chat.ChatResources.ChatIds
import com.torletor.module_chat.ChatResources.Drawable2
import com.torletor.module_chat.ChatResources.IdResources
import com.torletor.module_chat.view.viewmodel.ChatViewModel

/**
 * isVisible is a predicate that is read again on every tick and action, so the host can change
 * visibility without notifying this class.
 */
class FirstRechargeBanner(
    private val activity: AppCompatActivity,
    private val rootView: View,
    private val chatViewModel: ChatViewModel,
    private val isVisible: () -> Boolean,
    private val onOpenRecharge: () -> Unit,
) {
    private val bannerView = rootView.findViewById<View>(ChatIds.firstRechargeBanner)
    private val iconView = rootView.findViewById<ImageView>(ChatIds.firstRechargeIcon)
    /**
     * Only the close view is used with safe calls; the other views are dereferenced directly.
     */
    private val closeView = rootView.findViewById<View>(ChatIds.firstRechargeClose)
    private val countdownView = rootView.findViewById<TextView>(ChatIds.firstRechargeCountdown)
    private val dotsContainer = rootView.findViewById<LinearLayout>(ChatIds.firstRechargeDots)

    private var entries: List<Entry> = emptyList()
    /**
     * Index into entries; rebuildEntries clamps it to the new list size, so it is 0 when the list
     * is empty.
     */
    private var selectedIndex = 0
    /**
     * Counts one-second ticks; swipes and dot taps reset it to 0, so the next automatic advance
     * waits five full ticks.
     */
    private var tickCount = 0
    /**
     * Blocks a second fetch while one is in flight.
     */
    private var requesting = false
    /**
     * Captured by each request and incremented by resetState, so a response that arrives late is
     * dropped.
     */
    private var requestToken = 0L
    private var dialog: RechargeFirstDialog? = null
    /**
     * suspended hides the banner as INVISIBLE and can be cleared again; dismissed is set only by
     * the close button and nothing here clears it.
     */
    private var suspended = false
    private var dismissed = false
    private var balance = 0.0
    /**
     * These cache keys let refreshViews, which runs every second, skip reloading the image and
     * laying out again when nothing changed.
     */
    private var lastImageKey = ""
    private var lastTextKey = ""
    /**
     * Set through the carousel callback; while it is true, no automatic slide is scheduled.
     */
    private var interacting = false

    /**
     * The first lambda gates the carousel on the same flags as the timer, except interacting.
     */
    private val carousel = SwipeDragController(
        rootView,
        bannerView,
        { isVisible.invoke() && !suspended && !dismissed },
        null, 300, 10, false, true, // SwipeDragController: top offset, bottom offset, right margin, avoidOverlap, fixedPosition
        { entries.size > 1 },
        { delta: Float ->
            rebuildEntries()
            // Entries are rebuilt first so the modulo uses the current list size.
            if (entries.size > 1) {
                // A negative delta moves forward; any other delta moves back by adding size−1. For
                // example, with 3 entries at index 0, a positive delta gives (0+2)%3 = 2.
                selectedIndex = (selectedIndex + if (delta < 0f) 1 else entries.size - 1) % entries.size
                tickCount = 0
                refreshViews()
                updateVisibility()
                // Restarts the timer so the next automatic slide is a full second away.
                scheduleAutoSlide()
            }
        },
        this::setInteractingState,
    )

    /**
     * Each run reschedules itself through scheduleAutoSlide, so the loop stops as soon as any
     * gating flag fails. Running refreshViews on every tick also keeps the countdown text current.
     */
    private val autoSlideTask = object : Runnable {
        override fun run() {
            if (isVisible.invoke() && !suspended && !dismissed) {
                rebuildEntries()
                if (entries.size > 1) {
                    tickCount++
                    // advance to the next entry every five ticks
                    if (tickCount % 5 == 0) {
                        // With 2 entries, ticks 5, 10, 15 move the index to 1, 0, 1.
                        selectedIndex = (selectedIndex + 1) % entries.size
                    }
                }
                refreshViews()
                if (entries.size > 1) {
                    updateVisibility()
                }
                scheduleAutoSlide()
            }
        }
    }

    /**
     * An entry shows either a drawable (image) or a remote image (url). first marks the
     * first-recharge entry, which gets the countdown and its own layout. Entries are matched
     * across rebuilds by entryKey, not by data-class equality, because each rebuild creates a new
     * open lambda.
     */
    private data class Entry(
        val image: Int = 0,
        val url: String = "",
        val first: Boolean = false,
        val open: () -> Unit,
    )

    init {
        /**
         * Removing the callbacks stops the per-second loop; the dismissed flag keeps every later
         * refresh GONE.
         */
        closeView?.setOnClickListener {
            dismissed = true
            carousel.stopTracking()
            bannerView.removeCallbacks(autoSlideTask)
            bannerView.visibility = View.GONE
        }
        /**
         * The same tap handler is attached to the banner and its children, so a tap on any of them
         * opens the selected entry.
         */
        listOf(
            bannerView,
            rootView.findViewById<View>(ChatIds.firstRechargeContent),
            iconView,
            countdownView,
            rootView.findViewById<View>(ChatIds.firstRechargeSoftLabel),
        ).forEach { target ->
            carousel.attachListeners(target) {
                openSelectedEntry()
            }
        }
    }

    fun setBalance(amount: Double) {
        // While the banner is not visible, the amount is not stored, so later rebuilds use the
        // last stored balance.
        if (!isVisible.invoke()) return
        balance = amount
        rebuildEntries()
        refreshViews()
        updateVisibility()
        scheduleAutoSlide()
    }

    /**
     * Clearing suspension does not rebuild entries; the current list is refreshed and the timer is
     * rescheduled.
     */
    fun setSuspended(value: Boolean) {
        suspended = value
        if (value) {
            carousel.stopTracking()
        }
        refreshViews()
        updateVisibility()
        scheduleAutoSlide()
    }

    fun resetState() {
        // Invalidates any pending response; dismissed, entries and the selection are left as they
        // are.
        requestToken++
        requesting = false
        carousel.stopTracking()
        interacting = false
        bannerView.removeCallbacks(autoSlideTask)
        bannerView.visibility = View.GONE
        dialog?.dismiss()
        dialog = null
    }

    fun requestFirstRecharge() {
        // The request is skipped if one is already in flight or the first-recharge conditions
        // fail.
        if (!isVisible.invoke() || requesting || !canShowFirstRecharge()) return
        requesting = true
        val token = requestToken
        chatViewModel.firstRechargeList { response: FirstRechargeBean ->
            rootView.post {
                // A response captured before resetState has a stale token and leaves no effect.
                if (token != requestToken) return@post
                requesting = false
                // The conditions are checked again because state may have changed during the
                // request; an empty list shows nothing.
                if (!isVisible.invoke() || !canShowDialog() || response.list.isEmpty()) return@post
                // Any open dialog is replaced, so at most one dialog is tracked.
                dialog?.dismiss()
                val newDialog = RechargeFirstDialog(activity,  response)
                newDialog.show()
                dialog = newDialog
            }
        }
    }

    /**
     * Entries are added in a fixed order: low balance, recharge, activity, first recharge, VIP
     * center.
     */
    private fun rebuildEntries() {
        // The selection is remembered by key so it survives entries appearing or disappearing.
        val selectedKey = entries.getOrNull(selectedIndex)?.let(::entryKey)
        val nextEntries = mutableListOf<Entry>()
        val firstRechargeVisible = isFirstRechargeEnabled()
        if ( UserSession.isLowBalanceEntryEnabled() && HeartLevelConfig.isBelowThreshold(balance,  UserSession.lowBalanceThreshold())
        ) {
            nextEntries.add(Entry(image = Drawable2.lowBalanceEntry, open = onOpenRecharge))
        }
        if (firstRechargeVisible &&  UserSession.isRechargeEntryEnabled()) {
            val rechargeUrl =  UserSession.rechargeEntryImage()
            val openAction: () -> Unit = { openRechargeUrl() }
            // A blank URL falls back to the bundled default drawable.
            if (!rechargeUrl.isBlank()) {
                nextEntries.add(Entry(url = rechargeUrl, open = openAction))
            } else {
                nextEntries.add(Entry(image = Drawable2.rechargeEntryDefault, open = openAction))
            }
        }
        if (firstRechargeVisible &&  UserSession.isActivityEntryEnabled()) {
            nextEntries.add(Entry(image = Drawable2.activityEntry, open = { openActivityUrl() }))
        }
        if (firstRechargeVisible && canShowFirstRecharge()) {
            nextEntries.add(Entry(image =  if (UserSession.isSoftFirstRecharge()) Drawable2.firstRechargeSoftEntry else IdResources.firstRechargeEntry, first = true, open = { requestRechargeAction() }))
        }
        // The image is read only when the first-recharge switch is on.
        val vipCenterImage =  if (firstRechargeVisible) UserSession.vipCenterImage() else ""
        if (firstRechargeVisible &&  UserSession.isVipCenterEnabled() && UserSession.getInt("vip_status") != 1 && !vipCenterImage.isBlank()) {
            nextEntries.add(Entry(url = vipCenterImage, open = { openRechargeCenter() }))
        }

        entries = nextEntries
        // Example: the list is [low, recharge, first] with first selected at index 2, and low
        // balance drops out; the new list [recharge, first] gives index 1. If the selected key is
        // gone, the old index is clamped, so 2 with a new size of 2 becomes 1, and an empty list
        // gives 0.
        val selectedIndexInNextEntries = selectedKey?.let { key -> nextEntries.indexOfFirst { entryKey(it) == key }.takeIf { it >= 0 } } ?: selectedIndex.coerceAtMost((nextEntries.size - 1).coerceAtLeast(0))
        selectedIndex = selectedIndexInNextEntries
        // This runs on every rebuild, including every tick, so an open dialog closes once its
        // conditions stop holding.
        if (!canShowDialog()) {
            dialog?.dismiss()
            dialog = null
        }
    }

    private fun canShowDialog(): Boolean {
        return isFirstRechargeEnabled() && UserSession.isFirstRechargeOpen() && UserSession.isFirstRechargeReady() && !UserSession.hasRecharged() && !FirstRechargeIconDismissManager.isFirstDismissed()
    }

    private fun canShowFirstRecharge(): Boolean {
        // Beyond the dialog conditions, the entry also needs soft mode or an active countdown.
        return canShowDialog() && (UserSession.isSoftFirstRecharge() || FirstRechargeCountDownManager.getSnapshot().isActive)
    }

    /**
     * GONE means nothing to show or dismissed; INVISIBLE keeps the space while hidden or
     * suspended, or when the carousel cannot place the banner.
     */
    fun updateVisibility() {
        if (dismissed || entries.isEmpty()) {
            bannerView.visibility = View.GONE
            return
        }
        if (!isVisible.invoke() || suspended) {
            carousel.stopTracking()
            bannerView.visibility = View.INVISIBLE
            return
        }
        bannerView.visibility = if (carousel.moveToDefaultPosition()) View.VISIBLE else View.INVISIBLE
    }

    private fun refreshViews() {
        if (dismissed) {
            bannerView.visibility = View.GONE
            return
        }
        val entry = entries.getOrNull(selectedIndex)
        // updateVisibility may later override this to INVISIBLE.
        bannerView.visibility = if (isVisible.invoke() && !suspended && entry != null) View.VISIBLE else View.GONE
        entry ?: return
        rootView.findViewById<View>(ChatIds.firstRechargeContent).visibility = View.VISIBLE
        closeView?.visibility = View.VISIBLE
        closeView?.bringToFront()

        // Two entries with the same drawable and URL skip the reload when switching between them.
        val imageKey = "${entry.image}|${entry.url}"
        if (imageKey != lastImageKey) {
            lastImageKey = imageKey
            if (entry.url.isBlank()) {
                Glide.with(iconView).clear(iconView)
                iconView.setImageResource(entry.image)
            } else {
                Glide.with(iconView).load(entry.url).into(iconView)
            }
        }

        val softMode = entry.first && UserSession.isSoftFirstRecharge()
        // The key includes the selected index and list size, so the dots are rebuilt whenever
        // either changes.
        val textKey = "$softMode|${entry.first}|$selectedIndex|${entries.size}"
        if (textKey != lastTextKey) {
            lastTextKey = textKey
            applyLayout(entry.first, softMode)
        }
        // Soft mode uses the soft snapshot formatted as hours, minutes and seconds; otherwise the
        // format is minutes and seconds. The text is set even when the view is hidden.
        val snapshot = if (softMode) FirstRechargeCountDownManager.getSoftSnapshot() else FirstRechargeCountDownManager.getSnapshot()
        countdownView.visibility = if (entry.first) View.VISIBLE else View.GONE
        val text = if (softMode) FirstRechargeCountDownManager.formatHourMinuteSecond(snapshot.remainMs) else FirstRechargeCountDownManager.formatMinuteSecond(snapshot.remainMs)
        // Avoids setting the same text on every tick.
        if (countdownView.text.toString() != text) {
            countdownView.text = text
        }

    }

    private fun openSelectedEntry() {
        // The key is captured before the rebuild; the matching entry's fresh open action then
        // runs, and if that entry is gone the tap does nothing.
        val selectedKey = entries.getOrNull(selectedIndex)?.let(::entryKey)
        rebuildEntries()
        refreshViews()
        updateVisibility()
        entries.find { entryKey(it) == selectedKey }?.open?.invoke()
    }

    private fun scheduleAutoSlide() {
        bannerView.removeCallbacks(autoSlideTask)
        if (shouldAutoSlide()) {
            bannerView.postDelayed(autoSlideTask, 1000)
        }
    }

    private fun shouldAutoSlide(): Boolean {
        // A lone first-recharge entry still gets ticks so its countdown updates, even though the
        // selection never changes.
        return isVisible.invoke() && !suspended && !dismissed && !interacting && (entries.size > 1 || entries.any { it.first })
    }

    private fun setInteractingState(value: Boolean) {
        interacting = value
        scheduleAutoSlide()
    }

    private fun isFirstRechargeEnabled(): Boolean = UserSession.firstRechargeSwitch() == 1

    private fun entryKey(entry: Entry): String = "${entry.image}|${entry.url}|${entry.first}"

    /**
     * Converts density-independent units to pixels; for example, at density 3, dp(95) = 285.
     */
    private fun dp(value: Int): Int = (value * rootView.resources.displayMetrics.density).toInt()


    private fun openRechargeUrl() {
        Navigator.openWeekCard( UserSession.rechargeEntryUrl())
    }

    private fun requestRechargeAction() {
        requestFirstRecharge()
    }

    private fun openActivityUrl() {
        Navigator.openWeekCard( UserSession.activityEntryUrl())
    }

    private fun openRechargeCenter() {
        Navigator.openVipCenter()
    }

    /**
     * Called only when the text key changes.
     */
    private fun applyLayout(isFirstEntry: Boolean, softMode: Boolean) {
        if (bannerView.layoutParams.height != dp(95)) {
            bannerView.layoutParams = bannerView.layoutParams.apply { height = dp(95) }
        }

        val contentParams = rootView.findViewById<View>(ChatIds.firstRechargeContent).layoutParams as? ConstraintLayout.LayoutParams
        if (contentParams != null) {
            val contentHeight = dp(if (softMode) 95 else 82)
            if (contentParams.height != contentHeight || contentParams.topToTop != ConstraintLayout.LayoutParams.UNSET) {
                contentParams.width = dp(92)
                contentParams.height = contentHeight
                contentParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                contentParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rootView.findViewById<View>(ChatIds.firstRechargeContent).layoutParams = contentParams
            }
        }
        rootView.findViewById<View>(ChatIds.firstRechargeContent).setBackgroundResource(if (softMode) Drawable2.firstRechargeSoftBackground else 0)

        val iconParams = iconView.layoutParams as? ConstraintLayout.LayoutParams
        if (iconParams != null) {
            // Icon sizes: a soft first entry is 59×61 dp, a normal first entry is 70×70 dp with
            // bias 1, and other entries match the parent width with a height of 74 dp.
            iconParams.width = if (isFirstEntry) dp(if (softMode) 59 else 70) else ViewGroup.LayoutParams.MATCH_PARENT
            iconParams.height = dp(if (isFirstEntry) (if (softMode) 61 else 70) else 74)
            if (isFirstEntry) {
                iconParams.horizontalBias = if (softMode) 0.5f else 1f
            } else {
                iconParams.horizontalBias = 0.5f
            }
            iconView.layoutParams = iconParams
        }
        iconView.scaleType = if (softMode) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_CENTER

        rootView.findViewById<View>(ChatIds.firstRechargeSoftLabel).visibility = if (softMode) View.VISIBLE else View.GONE

        val textParams = countdownView.layoutParams as? ConstraintLayout.LayoutParams
        if (textParams != null) {
            textParams.width = dp(72)
            textParams.height = dp(if (softMode) 28 else 22)
            textParams.bottomMargin = dp(if (softMode) 3 else -4)
            // In soft mode the countdown is anchored to the parent; otherwise it is anchored to
            // the icon.
            val parentId = if (softMode) ConstraintLayout.LayoutParams.PARENT_ID else ChatIds.firstRechargeIcon
            textParams.bottomToBottom = parentId
            textParams.startToStart = parentId
            textParams.endToEnd = parentId
            countdownView.layoutParams = textParams
        }
        countdownView.setBackgroundResource(if (softMode) 0 else Drawable2.countdownBackground)
        countdownView.gravity = if (softMode) Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL else Gravity.CENTER
        countdownView.includeFontPadding = false
        countdownView.minWidth = if (softMode) 0 else dp(64)
        countdownView.setPadding(if (softMode) 0 else dp(5), 0, if (softMode) 0 else dp(5), if (softMode) dp(2) else 0)
        countdownView.setTextColor(if (softMode) Color.parseColor("#C2FFFFFF") else Color.parseColor("#FFFF4D2D"))
        countdownView.textSize = if (softMode) 7f else 13f
        countdownView.setTypeface(Typeface.DEFAULT, if (softMode) Typeface.NORMAL else Typeface.BOLD)
        countdownView.fontFeatureSettings = "tnum"

        // Dots are hidden for the first-recharge entry and for single-entry lists, and are rebuilt
        // from scratch on each call.
        dotsContainer.visibility = if (entries.size > 1 && !isFirstEntry) View.VISIBLE else View.GONE
        dotsContainer.removeAllViews()
        if (dotsContainer.visibility == View.VISIBLE) {
            entries.indices.forEach { index ->
                val dot = TextView(activity).apply {
                    layoutParams = LinearLayout.LayoutParams(dp(6), dp(6)).apply {
                        leftMargin = if (index > 0) dp(4) else 0
                    }
                    setBackgroundResource(if (index == selectedIndex) Drawable2.dotSelected else Drawable2.dotNormal)
                    // A dot tap does not rebuild entries or reschedule the timer; the reset
                    // tickCount delays the next automatic advance by five ticks.
                    setOnClickListener {
                        if (isVisible.invoke()) {
                            selectedIndex = index
                            tickCount = 0
                            refreshViews()
                        }
                    }
                }
                dotsContainer.addView(dot)
            }
        }
    }
}
