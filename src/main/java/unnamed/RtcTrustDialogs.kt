/*
 * Lets the user check a call peer's identity card before trusting it, shows this device's own card
 * as text and QR code, and lists or revokes trusted cards. awaitPeer is the suspending entry
 * point: it returns a stored key hash when exactly one exists for the peer, and otherwise shows a
 * chooser or the paste-and-confirm flow, resuming from whichever callback fires first.
 * showPeerDialog parses a pasted card and passes it to showConfirmDialog, sharing one
 * AtomicBoolean so that cancel, confirm and an outside close take effect only once. Every trust
 * store comes from createTrustInstance, which ties it to the current user id and session
 * fingerprint.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Base64
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder as QrBitmapEncoder
import com.torletor.lib_rtc.RtcEndpointIdentity
import com.torletor.lib_rtc.RtcIdentityCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException as CancelledException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object RtcTrustDialogs {
    /**
     * Uses the URL-safe alphabet with no line wrapping and no padding, and decode uses the same
     * flags, so encode output decodes back to the same bytes.
     */
    private class Base64Codec : RtcEndpointIdentity.Codec {

        override fun encode(raw: ByteArray): String =
            Base64.encodeToString(raw, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

        override fun decode(encoded: String): ByteArray =
            Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    /**
     * One codec instance serves both card parsing and building the share string.
     */
    private val codec = Base64Codec()

    /**
     * Runs on the main thread because it shows dialogs. Returns the peer's key hash, or throws
     * CancellationException when the user cancels.
     */
    suspend fun awaitPeer(
        activity: FragmentActivity,
        peerUserId: Long,
        peerLabel: String,
    ): String = withContext(Dispatchers.Main.immediate) {
        val trust = createTrustInstance(activity)
        // The trusted list is read on IO and narrowed to cards whose userId equals the peer id.
        val known = withContext(Dispatchers.IO) {
            trust.listTrusted().filter { it.userId == peerUserId }
        }
        // If the activity went away during the IO read, this throws IllegalStateException before
        // any dialog is built.
        check(!activity.isFinishing && !activity.isDestroyed)

        // With exactly one match no UI is shown. Zero matches lead to the paste flow, and two or
        // more lead to the chooser.
        if (known.size == 1) return@withContext known.first().keyHash

        suspendCancellableCoroutine { continuation ->
            val complete: (String?, Throwable?) -> Unit = { result, error ->
                if (continuation.isActive) {
                    // The isActive guard lets only the first outcome resume the coroutine. The
                    // non-error paths always pass a key hash.
                    if (error != null) continuation.resumeWithException(error) else continuation.resume(result!!)
                }
            }
            // Both branches yield an AutoCloseable, so the cancellation handler can close either
            // dialog in the same way.
            val dialog = when {
                known.isEmpty() -> showPeerDialog(
                    activity = activity,
                    peerUserId = peerUserId,
                    peerLabel = peerLabel,
                    onCancel = { complete(null, CancelledException()) },
                    onConfirmed = { hash -> complete(hash, null) },
                )
                else -> {
                    // Rows follow the order of known, so the tapped index maps straight to
                    // known[which].
                    val chooser = AlertDialog.Builder(activity)
                        .setTitle("选择已核对设备")
                        .setItems(known.map { it.toGroupedString() }.toTypedArray()) { _, which ->
                            complete(known[which].keyHash, null)
                        }
                        .setNegativeButton("取消") { _, _ ->
                            complete(null, CancelledException())
                        }
                        .setOnCancelListener {
                            // A back press or a touch outside the chooser counts as a cancel, just
                            // like the negative button.
                            complete(null, CancelledException())
                        }
                        .show()
                    AutoCloseable { chooser.dismiss() }
                }
            }
            // Cancellation may arrive off the main thread; close the dialog there.
            continuation.invokeOnCancellation {
                Handler(Looper.getMainLooper()).post {
                    closeQuietly(dialog)
                }
            }
        }
    }

    /**
     * If the store cannot be built, it shows the toast, calls onCancel at once and returns a no-op
     * handle. Otherwise the returned handle dismisses whichever dialog is showing, as long as the
     * flow has not finished.
     */
    fun showPeerDialog(
        activity: FragmentActivity,
        peerUserId: Long,
        peerLabel: String,
        onCancel: () -> Unit = {},
        onConfirmed: (String) -> Unit,
    ): AutoCloseable {
        val trust = try {
            createTrustInstance(activity)
        } catch (error: Exception) {
            showUnavailableToast(activity)
            onCancel()
            return AutoCloseable {}
        }
        // Whichever of cancel, confirm or the returned handle wins this compareAndSet acts, and
        // the later calls do nothing.
        val completed = AtomicBoolean(false)
        // Reassigned to the confirm dialog later, so cancel, confirm and the handle always dismiss
        // the dialog that is on screen.
        var dialog: AlertDialog? = null
        val cancel = {
            if (completed.compareAndSet(false, true)) {
                dialog?.dismiss()
                onCancel()
            }
        }
        val confirm = { keyHash: String ->
            if (completed.compareAndSet(false, true)) {
                dialog?.dismiss()
                onConfirmed(keyHash)
            }
        }
        val input = EditText(activity).apply {
            hint = "对方安全卡"
            maxLines = 5
            // Caps pasted input at 256 characters.
            filters = arrayOf(InputFilter.LengthFilter(256))
            inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                    android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
            isSingleLine = false
        }
        val alert = AlertDialog.Builder(activity)
            .setTitle("核对通话安全码")
            .setView(input)
            .setNegativeButton("取消") { _, _ -> cancel() }
            .setOnCancelListener { cancel() }
            .setPositiveButton("核对", null)
            .create()
        dialog = alert
        alert.setOnShowListener {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                try {
                    // A parse failure and a card for another user (require fails) both land in the
                    // catch, which marks the input field and keeps the dialog open.
                    val card = RtcIdentityCard.COMPANION.parse(input.text.toString().trim(), codec)
                    require(card.userId == peerUserId)
                    // dismiss does not fire the OnCancelListener, so moving to the confirm step
                    // does not count as a cancel.
                    alert.dismiss()
                    // pending reports whether the flow is still open, so the confirm dialog can
                    // drop its result if the handle was closed during the save.
                    dialog = showConfirmDialog(activity, trust, peerUserId, peerLabel, card, { !completed.get() }, cancel, confirm)
                } catch (error: Exception) {
                    input.error = "安全卡无效或不属于当前对方"
                }
            }
        }
        alert.show()
        return AutoCloseable {
            if (completed.compareAndSet(false, true)) dialog?.dismiss()
        }
    }

    /**
     * Shows the card with a checkbox. Trusting requires the box to be ticked, then the card is
     * saved on IO before confirm is called with its key hash.
     */
    fun showConfirmDialog(
        activity: FragmentActivity,
        trust: TrustStore,
        peerUserId: Long,
        peerLabel: String,
        card: RtcIdentityCard,
        pending: () -> Boolean,
        cancel: () -> Unit,
        confirm: (String) -> Unit,
    ): AlertDialog {
        val confirmation = CheckBox(activity).apply { text = "已通过当面或其他可信方式核对" }
        val body = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(buildCardView(activity, card))
            addView(confirmation)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(peerLabel.take(40))
            .setView(body)
            .setNegativeButton("取消") { _, _ -> cancel() }
            .setOnCancelListener { cancel() }
            .setPositiveButton("确认并信任", null)
            .create()
        dialog.setOnShowListener {
            // The positive button starts disabled and follows the checkbox state.
            val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply { isEnabled = false }
            confirmation.setOnCheckedChangeListener { _, checked ->
                positive.isEnabled = checked
            }
            positive.setOnClickListener {
                // Both controls are locked while saving, so a second tap cannot start a second
                // save.
                positive.isEnabled = false
                confirmation.isEnabled = false
                activity.lifecycleScope.launch {
                    try {
                        val current = withContext(Dispatchers.IO) {
                            // If the flow already ended, this throws before anything is written,
                            // and the catch then does nothing because pending is false.
                            check(pending())
                            trust.confirmTrust(peerUserId, card)
                            // The result is a check function that is evaluated later, back on the
                            // main thread.
                            trust.createPeerTrustCheck(peerUserId, card.keyHash)
                        }
                        // If the flow ended or the activity is gone, the result is dropped without
                        // a callback, although the trust has already been written.
                        if (pending() && !activity.isFinishing && !activity.isDestroyed) {
                            // A false check throws, which routes to the catch: the toast is shown
                            // and the controls are unlocked again.
                            check(current())
                            dialog.dismiss()
                            confirm(card.keyHash)
                        }
                    } catch (error: Exception) {
                        // Controls are restored only while the flow is still open, and the button
                        // is re-enabled only if the box is still ticked.
                        if (pending()) {
                            showUnavailableToast(activity)
                            confirmation.isEnabled = true
                            positive.isEnabled = confirmation.isChecked
                        }
                    }
                }
            }
        }
        dialog.show()
        return dialog
    }

    fun launchShowLocal(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            try {
                val trust = createTrustInstance(activity)
                // The owner card is read on IO, and the QR image is encoded on Default at 512 by
                // 512 pixels.
                val owner = withContext(Dispatchers.IO) { trust.owner }
                if (activity.isFinishing || activity.isDestroyed) return@launch
                val qr = withContext(Dispatchers.Default) {
                    QrBitmapEncoder().encodeBitmap(owner.toShareString(codec), BarcodeFormat.QR_CODE, 512, 512)
                }
                val body = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(buildCardView(activity, owner))
                    // The image side is the smaller of screen width minus 48dp and 240dp. For
                    // example, at 1080px width and density 3: 1080 − 144 = 936 against 720, so the
                    // side is 720px.
                    val side = minOf(
                        resources.displayMetrics.widthPixels - (48f * resources.displayMetrics.density).toInt(),
                        (240f * resources.displayMetrics.density).toInt(),
                    )
                    addView(ImageView(activity).apply {
                        setImageBitmap(qr)
                        contentDescription = "本机通话安全卡二维码"
                    }, LinearLayout.LayoutParams(side, side).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    })
                }
                AlertDialog.Builder(activity)
                    .setTitle("本机通话安全码")
                    .setView(ScrollView(activity).apply { addView(body) })
                    .setNegativeButton("已核对设备") { _, _ -> launchShowVerified(activity, trust) }
                    .setPositiveButton("关闭", null)
                    .setNeutralButton("复制安全卡") { _, _ ->
                        try {
                            // The owner is re-read when copying. If its key changed since the
                            // dialog opened, the check fails and the toast is shown instead of
                            // copying an old card.
                            check(trust.owner.keyHash == owner.keyHash)
                            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("通话安全卡", owner.toShareString(codec))
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(activity, "安全卡已复制", Toast.LENGTH_SHORT).show()
                        } catch (error: Exception) {
                            showUnavailableToast(activity)
                        }
                    }
                    .show()
            } catch (error: Exception) {
                showUnavailableToast(activity)
            }
        }
    }

    private fun launchShowVerified(activity: FragmentActivity, trust: TrustStore) {
        activity.lifecycleScope.launch {
            try {
                val cards = withContext(Dispatchers.IO) { trust.listTrusted() }
                if (activity.isFinishing || activity.isDestroyed) return@launch
                if (cards.isEmpty()) {
                    Toast.makeText(activity, "暂无已核对设备", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                AlertDialog.Builder(activity)
                    .setTitle("已核对设备")
                    .setItems(cards.map { it.keyHash.chunked(8).take(2).joinToString(" ") }.toTypedArray()) { dialog, which ->
                        val card = cards[which]
                        AlertDialog.Builder(activity)
                            .setTitle("已信任安全码")
                            .setView(buildCardView(activity, card))
                            .setNegativeButton("关闭", null)
                            .setPositiveButton("取消信任") { _, _ ->
                                activity.lifecycleScope.launch {
                                    try {
                                        withContext(Dispatchers.IO) {
                                            // Revokes by both user id and key hash, so other cards
                                            // for the same user are not touched.
                                            trust.revokePeer(card.userId, card.keyHash)
                                        }
                                        // After revoking, an owner id that is not positive leads
                                        // to the toast instead of the success message. The open
                                        // list is not refreshed.
                                        check(trust.owner.userId > 0L)
                                        Toast.makeText(activity, "已取消信任", Toast.LENGTH_SHORT).show()
                                    } catch (error: Exception) {
                                        showUnavailableToast(activity)
                                    }
                                }
                            }
                            .show()
                    }
                    .setNegativeButton("关闭", null)
                    .show()
            } catch (error: Exception) {
                showUnavailableToast(activity)
            }
        }
    }

    /**
     * Throws if the session user id is not numeric or the fingerprint is blank. The user id and
     * fingerprint captured here are compared against the live session on each check of the lambda.
     */
    private fun createTrustInstance(activity: Activity): TrustStore {
        val localUserId = UserSession.userIdText().toLongOrNull() ?: error("RTC login required")
        val fingerprint = UserSession.sessionFingerprint()
        check(fingerprint.isNotBlank())
        // The store stays usable only while the same user and session are logged in.
        return TrustStoreFactory(activity, localUserId) {
            localUserId == UserSession.userIdText().toLongOrNull() &&
                fingerprint == UserSession.sessionFingerprint()
        }.create()
    }

    /**
     * Shows the grouped card in a selectable monospace font with 20dp padding on every side.
     */
    private fun buildCardView(activity: Activity, card: RtcIdentityCard): TextView =
        TextView(activity).apply {
            text = card.toGroupedString()
            typeface = Typeface.MONOSPACE
            textSize = 16f
            setTextIsSelectable(true)
            val padding = (20f * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

    /**
     * The toast is skipped once the activity is finishing or destroyed.
     */
    private fun showUnavailableToast(activity: Activity) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            Toast.makeText(activity, "安全码暂不可用，请重新进入后核对", Toast.LENGTH_SHORT).show()
        }
    }
}
