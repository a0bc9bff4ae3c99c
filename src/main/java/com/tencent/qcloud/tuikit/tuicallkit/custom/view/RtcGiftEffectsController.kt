/*
 * Queues gift animation events for the current call peer and plays them one at a time through
 * GiftAnimationPlayer, with a combo banner that adds up repeated sends of the same gift within a
 * time window. Events come from incoming messages (onPlayGiftAnima) and from local sends
 * (onSelfGiftSent). A local send is shown at once and stored as a short-lived credit, so the later
 * message for the same gift is swallowed instead of played twice. Playback runs only between
 * onResume and onPause. The epoch counter voids finish callbacks from animations cut off by a
 * pause or by a newer self gift. Views are touched directly, so callers must be on the main
 * thread.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.opensource.svgaplayer.SVGAImageView
import com.torletor.lib_common.bean.GiftFloatScreenSelfGiftEvent
import com.torletor.lib_common.bean.PlayGiftAnima
import com.tencent.qcloud.tuikit.tuicallkit.R
import java.util.ArrayDeque
import unnamed.GiftAnimationPlayer
import unnamed.UserSession

/**
 * The three lambdas are read again on every use. targetPeerUid is the only conversation accepted,
 * the first value of peerInfo is the fallback sender name and the second is the fallback avatar,
 * and pageAlive gates rendering together with resumed.
 */
class RtcGiftEffectsController(
    private val root: View,
    private val targetPeerUid: () -> String,
    private val peerInfo: () -> Pair<String, String>,
    private val pageAlive: () -> Boolean,
) {
    /**
     * key has the form "self:<icon or name>" or "peer:<uid>:<icon or name>", and both entry points
     * must build it the same way for combos to merge. showBannerOnStart tells playNext whether to
     * show the banner when the item starts.
     */
    data class EffectItem(
        val key: String,
        val conversationId: String,
        val messageId: String,
        val fromSelf: Boolean,
        val senderName: String,
        val senderAvatar: String,
        val giftName: String,
        val giftIcon: String,
        val sendNum: Int,
        val mp4Url: String,
        val md5: String,
        val svgaUrl: String,
        val showBannerOnStart: Boolean,
    )

    /**
     * createdAtElapsed uses elapsedRealtime, so pruning against CREDIT_TTL_MS is not affected by
     * wall-clock changes.
     */
    data class LocalCredit(
        val clientMessageId: String,
        val giftIcon: String,
        val giftName: String,
        val sendNum: Int,
        val createdAtElapsed: Long,
    )

    private val handler = Handler(Looper.getMainLooper())
    private val player = GiftAnimationPlayer(
        root.findViewById<View>(R.id.giftMp4) as FrameLayout,
        root.findViewById<View>(R.id.giftSvga) as SVGAImageView,
        root.findViewById<View>(R.id.giftDefImg) as ImageView,
        root.findViewById<View>(R.id.giftStageScrim),
        root.findViewById<View>(R.id.giftShowcaseCard),
        root.findViewById<TextView>(R.id.giftShowcaseTitle),
    )
    /**
     * Banner views are nullable, and every banner step is skipped when one is missing.
     */
    private val bannerView: View? = root.findViewById(R.id.giftComboBanner)
    private val bannerAvatar: ImageView? = root.findViewById(R.id.ivGiftComboAvatar)
    private val bannerSender: TextView? = root.findViewById(R.id.tvGiftComboSender)
    private val bannerGiftName: TextView? = root.findViewById(R.id.tvGiftComboName)
    private val bannerGiftIcon: ImageView? = root.findViewById(R.id.ivGiftComboIcon)
    private val bannerComboCount: TextView? = root.findViewById(R.id.tvGiftComboCount)

    /**
     * The addLast paths drop new items once 32 are held. The addFirst paths in onPause and in
     * self-gift preemption skip that cap.
     */
    private val queue = ArrayDeque<EffectItem>()
    /**
     * Insertion order lets the oldest id be evicted first once more than 128 are held.
     */
    private val seenMessageIds = LinkedHashSet<String>()
    /**
     * Credits are appended in time order, which lets pruning stop at the first credit that has not
     * expired.
     */
    private val localCredits = ArrayDeque<LocalCredit>()
    /**
     * A single instance, so removeCallbacks can cancel a pending hide before a new one is posted.
     */
    private val hideBannerRunnable = Runnable { hideBannerAnimated() }

    private var resumed = false
    private var current: EffectItem? = null
    /**
     * Used only by onSelfGiftSent to decide whether the current self gift has played for at least
     * 750ms.
     */
    private var currentStartedAt = 0L
    /** 每次 pause/cancel 递增，过期的动画 finish 回调不应再触发 playNext。 */
    private var epoch = 0L
    /**
     * Combo state outlives individual items. The count restarts only when the key changes or
     * COMBO_WINDOW_MS has passed since the last banner update.
     */
    private var lastComboKey = ""
    private var lastComboAt = 0L
    private var lastComboCount = 0

    /**
     * Replays anything queued while paused, including the peer gift pushed back by onPause.
     */
    fun onResume() {
        resumed = true
        playNext()
    }

    /**
     * Resets the banner to GONE with alpha 1, so the next banner takes the slide-in branch. A self
     * gift that was playing is dropped, not requeued. epoch is raised before the player is reset,
     * so any finish callback carries a stale token and is ignored.
     */
    fun onPause() {
        resumed = false
        /** 递增 epoch 使进行中动画的 finish 回调失效 */
        epoch++
        handler.removeCallbacks(hideBannerRunnable)
        bannerView?.apply {
            animate().cancel()
            visibility = View.GONE
            alpha = 1f
            translationX = 0f
        }
        bannerComboCount?.animate()?.cancel()
        /** 对方未播完的礼物推回队列，回页面后补播。 */
        current?.let { if (!it.fromSelf) queue.addFirst(it.copy(showBannerOnStart = true)) }
        current = null
        player.resetState()
    }

    /**
     * Combo counters are not cleared here, only the buffers.
     */
    fun onDestroy() {
        onPause()
        queue.clear()
        localCredits.clear()
        seenMessageIds.clear()
    }

    /**
     * Filters the event, swallows echoes of local sends, dedups by message id, resolves sender
     * details, then either merges into the playing combo or enqueues.
     */
    fun onPlayGiftAnima(event: PlayGiftAnima) {
        if (!pageAlive.invoke() || UserSession.isGiftBlocked()) return
        val activeUid = targetPeerUid.invoke()
        // A blank conversation id is rejected even when the active uid is also blank.
        if (event.conversationId.isBlank() || event.conversationId != activeUid) return

        val now = SystemClock.elapsedRealtime()
        // Pruning first keeps a credit older than 45s from swallowing an unrelated later gift.
        pruneExpiredCredits(now)
        val giftName = event.giftName.ifBlank { "礼物" }
        // Zero or negative counts become 1, matching the normalization of credits so the sendNum
        // comparison in consumeLocalCredit lines up.
        val sendNum = event.sendNum.coerceAtLeast(1)

        // A self event without the "local:" prefix is treated as the message for a gift already
        // shown by onSelfGiftSent and is dropped if a credit matches. With no matching credit, for
        // example after the credit expired, it plays normally.
        if (event.fromSelf &&
            !event.messageId.startsWith("local:") &&
            consumeLocalCredit(event.clientMessageId, event.giftIcon, giftName, sendNum)
        ) {
            return
        }
        if (event.messageId.isNotBlank()) {
            // A repeated id is dropped. A blank id skips dedup entirely.
            if (!seenMessageIds.add(event.messageId)) return
            // For example, adding the 129th id evicts the first id that was inserted.
            while (seenMessageIds.size > 128) {
                seenMessageIds.iterator().next().let { seenMessageIds.remove(it) }
            }
        }

        val peerInfo = peerInfo()
        // For self events the name falls back to the event name, then the session name, then a
        // literal. For peer events it falls back to the event name, then peerInfo, then a literal.
        val senderName = when {
            event.fromSelf -> event.senderName.ifBlank { UserSession.selfName().ifBlank { "我" } }
            event.senderName.isBlank() -> peerInfo.first.ifBlank { "TA" }
            else -> event.senderName
        }
        val senderAvatar = when {
            event.fromSelf -> event.senderAvatar.ifBlank { UserSession.selfAvatar() }
            event.senderAvatar.isBlank() -> peerInfo.second
            else -> event.senderAvatar
        }
        // The icon URL is preferred over the name, so two differently named gifts with the same
        // icon share a combo key.
        val identity = event.giftIcon.ifBlank { giftName }
        val comboSender = if (event.fromSelf) "self" else "peer:$activeUid"
        val key = "$comboSender:$identity"
        // If the same gift is already playing and nothing waits behind it, only the banner count
        // grows and no second animation is queued. For example, a peer sends one rose while a rose
        // is playing, and the banner goes from ×1 to ×2.
        if (current != null && canRender() && current?.key == key && queue.isEmpty()) {
            showComboBanner(
                EffectItem(
                    key = key,
                    conversationId = event.conversationId,
                    messageId = event.messageId,
                    fromSelf = event.fromSelf,
                    senderName = senderName,
                    senderAvatar = senderAvatar,
                    giftName = giftName,
                    giftIcon = event.giftIcon,
                    sendNum = sendNum,
                    mp4Url = event.mp4Url,
                    md5 = event.urlMd5,
                    svgaUrl = event.svgaUrl,
                    showBannerOnStart = false,
                )
            )
            return
        }
        // A full queue drops the event, but its message id is already marked as seen.
        if (queue.size >= 32) return
        // Resources are preloaded as the item enters the queue, and the banner is deferred until
        // it starts.
        EffectItem(
            key = key,
            conversationId = event.conversationId,
            messageId = event.messageId,
            fromSelf = event.fromSelf,
            senderName = senderName,
            senderAvatar = senderAvatar,
            giftName = giftName,
            giftIcon = event.giftIcon,
            sendNum = sendNum,
            mp4Url = event.mp4Url,
            md5 = event.urlMd5,
            svgaUrl = event.svgaUrl,
            showBannerOnStart = true,
        ).let { item ->
            GiftAnimationPlayer.preloadGift(
                root.context.applicationContext,
                item.mp4Url,
                item.md5,
                item.svgaUrl,
                item.giftIcon
            )
            queue.addLast(item)
        }
        playNext()
    }

    /**
     * The credit is recorded before the block check, so the matching message is still swallowed
     * when gifts are blocked.
     */
    fun onSelfGiftSent(event: GiftFloatScreenSelfGiftEvent) {
        if (!pageAlive.invoke()) return
        val activeUid = targetPeerUid.invoke()
        if (activeUid.isBlank()) return

        val now = SystemClock.elapsedRealtime()
        pruneExpiredCredits(now)
        localCredits.addLast(
            LocalCredit(
                clientMessageId = event.clientMessageId,
                giftIcon = event.giftIcon,
                giftName = event.giftName,
                sendNum = event.sendNum.coerceAtLeast(1),
                createdAtElapsed = now,
            )
        )
        // Keeps at most 32 credits, dropping the oldest.
        while (localCredits.size > 32) localCredits.removeFirst()

        if (UserSession.isGiftBlocked()) return

        val senderName = event.fromName.ifBlank { UserSession.selfName().ifBlank { "我" } }
        val senderAvatar = event.fromAvatar.ifBlank { UserSession.selfAvatar() }
        val giftName = event.giftName.ifBlank { "心意礼物" }
        val key = "self:${event.giftIcon.ifBlank { giftName }}"
        // The "local:" prefix stops onPlayGiftAnima from consuming credits for it. nanoTime keeps
        // the id distinct when there is no client id.
        val fallbackMessageId = "local:${event.clientMessageId.ifBlank { System.nanoTime().toString() }}"
        val item = EffectItem(
            key = key,
            conversationId = activeUid,
            messageId = fallbackMessageId,
            fromSelf = true,
            senderName = senderName,
            senderAvatar = senderAvatar,
            giftName = giftName,
            giftIcon = event.giftIcon,
            sendNum = event.sendNum.coerceAtLeast(1),
            mp4Url = event.mp4Url,
            md5 = event.md5,
            svgaUrl = event.svgaUrl,
            showBannerOnStart = !canRender(),
        )
        GiftAnimationPlayer.preloadGift(root.context.applicationContext, item.mp4Url, item.md5, item.svgaUrl, item.giftIcon)
        if (canRender()) showComboBanner(item)

        // If the same key is playing, only the banner grows. If your own gift has played long
        // enough, it is replaced. Otherwise the new gift is appended.
        val active = current
        if (active != null && canRender()) {
            if (active.key == item.key) {
                return
            }
            // 当前是自己的礼物且已播满 750ms，直接切到新礼物。
            if (active.fromSelf && now - currentStartedAt >= 750L) {
                // For example, own gift A starts at 1000 and gift B arrives at 1800, so 800 is at
                // least 750 and A is discarded for B. If B arrives at 1500, it queues behind A.
                epoch++
                current = null
                player.resetState()
                queue.addFirst(item)
                playNext()
                return
            }
        }
        // When the queue is full the banner has still been shown, but no animation follows.
        if (queue.size < 32) {
            queue.addLast(item)
        }
        playNext()
    }

    /**
     * current acts as a single-flight guard, so at most one animation plays at a time.
     */
    private fun playNext() {
        if (!canRender() || current != null) return
        // While gifts are blocked, every pending item is discarded, not held.
        if (UserSession.isGiftBlocked()) {
            queue.clear()
            return
        }
        val activeUid = targetPeerUid()
        while (!queue.isEmpty()) {
            val item = queue.pollFirst() ?: return
            // Items for another conversation are skipped. A blank active uid lets everything
            // through.
            if (activeUid.isNotBlank() && item.conversationId != activeUid) continue
            current = item
            currentStartedAt = SystemClock.elapsedRealtime()
            queue.peekFirst()?.let { next ->
                // 预加载队列中下一个礼物的资源。
                GiftAnimationPlayer.preloadGift(
                    root.context.applicationContext,
                    next.mp4Url,
                    next.md5,
                    next.svgaUrl,
                    next.giftIcon
                )
            }
            if (item.showBannerOnStart) showComboBanner(item)
            // The token is captured so the finish callback does nothing if a pause or preemption
            // raised epoch in the meantime.
            val token = epoch
            player.playGiftInternal(
                item.mp4Url,
                item.md5,
                item.svgaUrl,
                item.giftIcon,
                item.giftName
            ) {
                if (token == epoch) {
                    current = null
                    playNext()
                }
            }
            return
        }
    }

    private fun canRender(): Boolean = resumed && pageAlive()

    /**
     * Stops at the first unexpired credit. With a 45000ms TTL, a credit created at 1000 is removed
     * at 46001 (45001 elapsed) but kept at 46000.
     */
    private fun pruneExpiredCredits(now: Long) {
        while (!localCredits.isNullOrEmpty()) {
            val credit = localCredits.peekFirst() ?: return
            if (now - credit.createdAtElapsed <= CREDIT_TTL_MS) {
                return
            }
            localCredits.removeFirst()
        }
    }

    /**
     * Scans oldest first and removes only the first match. A matching non-blank client id wins.
     * Otherwise a matching icon or name with an equal sendNum also counts, even when both ids are
     * set and differ.
     */
    private fun consumeLocalCredit(
        clientMessageId: String,
        giftIcon: String,
        giftName: String,
        sendNum: Int,
    ): Boolean {
        val iter = localCredits.iterator()
        while (iter.hasNext()) {
            val credit = iter.next()
            if (clientMessageId.isNotBlank() && credit.clientMessageId.isNotBlank() && credit.clientMessageId == clientMessageId) {
                iter.remove()
                return true
            }
            val iconMatch = giftIcon.isNotEmpty() && credit.giftIcon == giftIcon
            val nameMatch = giftName.isNotEmpty() && credit.giftName == giftName
            if ((iconMatch || nameMatch) && credit.sendNum == sendNum) {
                iter.remove()
                return true
            }
        }
        return false
    }

    /**
     * Adds sendNum to the running count within the window. For example, key K ×3 at t=0 shows ×3,
     * K ×2 at t=4000 shows ×5, and K ×2 at t=10000 (6000ms after the last update) restarts at ×2.
     */
    private fun showComboBanner(item: EffectItem) {
        val view = bannerView ?: return
        val now = SystemClock.elapsedRealtime()
        val shouldIncrease = item.key == lastComboKey && now - lastComboAt <= COMBO_WINDOW_MS
        lastComboCount = if (shouldIncrease) lastComboCount + item.sendNum else item.sendNum
        lastComboKey = item.key
        lastComboAt = now

        // 对方送出的礼物用对方资料兜底昵称和头像。
        val peerInfo = if (item.fromSelf) "" to "" else peerInfo()
        var senderName = peerInfo.first
        var senderAvatar = peerInfo.second
        // For peer items, the item name is used unless it is blank or the peer placeholder and
        // peerInfo has a name.
        if (item.fromSelf || item.senderName.isNotBlank() && item.senderName != "TA" || senderName.isBlank()) {
            senderName = item.senderName
        }
        // The item avatar is used unless it is blank and peerInfo supplies one.
        if (item.fromSelf || item.senderAvatar.isNotBlank() || senderAvatar.isBlank()) {
            senderAvatar = item.senderAvatar
        }

        bannerSender?.text = senderName
        bannerGiftName?.text = "送出 ${item.giftName}"
        bannerComboCount?.text = "×$lastComboCount"
        val appCtx = root.context.applicationContext

        bannerAvatar?.let { image ->
            if (senderAvatar.isNotBlank()) {
                Glide.with(appCtx).load(senderAvatar).transform(CircleCrop()).into(image)
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.GONE
            }
        }
        bannerGiftIcon?.let { image ->
            val url = item.giftIcon.ifBlank {
                item.svgaUrl.takeIf { !GiftAnimationPlayer.isSvgaUrl(it) } ?: ""
            }
            if (url.isNotBlank()) {
                Glide.with(appCtx).load(url).into(image)
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.GONE
            }
        }

        // Cancelling first means the banner hides 2800ms after the latest update, not after the
        // first one.
        handler.removeCallbacks(hideBannerRunnable)
        val density = root.resources.displayMetrics.density
        view.animate().cancel()
        // A visible banner in an ongoing combo snaps to rest. Otherwise it slides in from 48dp to
        // the left over 260ms, even when the count is continuing after an earlier hide.
        if (view.visibility == View.VISIBLE && shouldIncrease) {
            view.alpha = 1f
            view.translationX = 0f
        } else {
            view.visibility = View.VISIBLE
            view.alpha = 0f
            view.translationX = -48f * density
            view.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(260L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
        bannerComboCount?.apply {
            animate().cancel()
            scaleX = 1.48f
            scaleY = 1.48f
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(280L)
                .setInterpolator(OvershootInterpolator(2.2f))
                .start()
        }
        handler.postDelayed(hideBannerRunnable, 2800L)
    }

    /**
     * The hide fades out while shifting 24dp left over 220ms, and then gone() resets the position.
     * alpha stays 0, which showComboBanner overrides on the next show.
     */
    private fun hideBannerAnimated() {
        val view = bannerView ?: return
        if (view.visibility != View.VISIBLE) return
        val density = root.resources.displayMetrics.density
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .translationX(-24f * density)
            .setDuration(220L)
            .withEndAction { view.gone() }
            .start()
    }

    private fun View.gone() {
        visibility = View.GONE
        translationX = 0f
    }

    companion object {
        /**
         * Credits expire after 45 seconds, and the combo window is 5 seconds.
         */
        private const val CREDIT_TTL_MS = 45_000L
        private const val COMBO_WINDOW_MS = 5_000L
    }
}
