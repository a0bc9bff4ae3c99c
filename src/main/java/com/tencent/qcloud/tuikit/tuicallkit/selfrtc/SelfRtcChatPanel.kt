package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.JsonObject
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import com.torletor.lib_common.selfim.SelfImConnectionManager
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import unnamed.ApiHolder
import unnamed.ExceptionFormatter
import unnamed.MediaSupport

/**
 * The in-call chat panel between this user (ownerUid) and the peer, with only the members its built
 * pieces read: the call screen's activity (loadImageSource), the rows this side sends (runSend,
 * their staging), the uploads of bundled images over the chat's route-scoped media exchange
 * (sendResource: begin, upload, complete, as the chat's drafts do), the recovery of unconfirmed
 * rows (wakeRecover) and the wake-ups that wakeUpdates waits for. Nothing creates the panel; it
 * has no list view in this build, so render logs the rows' states.
 */
internal class SelfRtcChatPanel(val activity: Activity, private val ownerUid: Long, private val peerUid: Long) {
    /** A message this side sent: its state, and whether it is kept and retried (durable) or given up when it fails. */
    class Outgoing(val type: String, val body: JsonObject, val routeVersion: Long, val durable: Boolean) {
        var status = "SENDING"
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val rows = LinkedHashMap<String, Outgoing>()
    val activeSends = HashSet<String>()
    /** The text being sent, kept so the input is not cleared for another. */
    var committingText: String? = null
    /** Bundled image uploads by resource, size and route (sendResource keeps at most 8). */
    val mediaResourceUploads = LinkedHashMap<String, Deferred<JsonObject>>()
    /** Signalled by wake; wakeUpdates waits for it. */
    val updates = Channel<Unit>(Channel.CONFLATED)

    fun active(): Boolean = !activity.isFinishing && !activity.isDestroyed

    fun diagnostic(stage: String, error: Throwable) {
        TUILog.w(TAG, "stage=$stage failure=${ExceptionFormatter.describe(error)}")
    }

    fun wake() {
        updates.trySend(Unit)
    }

    fun render() {
        for ((id, row) in rows) TUILog.i(TAG, "row id=$id type=${row.type} status=${row.status}")
    }

    /** Durable rows left UNCONFIRMED go back to SENDING, to be sent again once the panel wakes. */
    fun recover() {
        val retried = rows.values.filter { it.durable && it.status == "UNCONFIRMED" }
        for (row in retried) row.status = "SENDING"
        if (retried.isNotEmpty()) {
            render()
            wake()
        }
    }

    /** Adds a durable row for the message, then runs what comes after its staging. */
    fun stage(id: String, type: String, body: JsonObject, routeVersion: Long, staged: () -> Unit) {
        rows[id] = Outgoing(type, body, routeVersion, durable = true)
        render()
        staged()
    }

    /** Uploads a bundled image, scaled to at most maxDimension, for the route; returns its media (id, url, size). */
    suspend fun uploadResource(resourceId: Int, maxDimension: Int, routeVersion: Long): JsonObject = withContext(Dispatchers.IO) {
        val payload = resourcePayload(resourceId, maxDimension)
        val device = checkNotNull(SelfImConnectionManager.instance.getVerifiedDeviceId()) { "RTC signaling unavailable" }
        fun scoped(vararg fields: Pair<String, Any>) = MediaSupport.buildDeviceScope(ownerUid, device, routeVersion).apply {
            for ((key, value) in fields) if (value is Number) addProperty(key, value) else addProperty(key, value.toString())
        }
        val begin = media("begin", scoped("clientUploadId" to payload.identity, "messageType" to payload.messageType, "extension" to payload.extension))
        val mediaId = MediaSupport.validatePlanMediaId(begin, payload, ownerUid, peerUid, routeVersion)
        if (begin.get("state").asString == "PENDING") {
            val upload = media("upload", scoped("mediaId" to mediaId, "contentMd5" to payload.contentMd5, "bytes" to payload.size()))
            MediaSupport.uploadTo(payload, MediaSupport.validateUploadUrl(upload, payload, ownerUid, peerUid, routeVersion, mediaId, System.currentTimeMillis()))
        }
        MediaSupport.completedResult(media("complete", scoped("mediaId" to mediaId)), payload, ownerUid, peerUid, routeVersion, mediaId)
    }

    private fun media(operation: String, body: JsonObject): JsonObject {
        val reply = ApiHolder.getApi().mediaOperation(peerUid, operation, body).execute().body()
        return checkNotNull(reply?.takeIf { it.code == 200 }?.data) { "media $operation failed" }
    }

    private fun resourcePayload(resourceId: Int, maxDimension: Int): MediaSupport.MediaPayload {
        val bitmap = checkNotNull(BitmapFactory.decodeResource(activity.resources, resourceId)) { "resource $resourceId" }
        val scale = minOf(1f, maxDimension.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf((bitmap.width * scale).toInt(), 1), maxOf((bitmap.height * scale).toInt(), 1), true)
        val out = ByteArrayOutputStream()
        check(scaled.compress(Bitmap.CompressFormat.PNG, 100, out))
        if (scaled !== bitmap) scaled.recycle()
        bitmap.recycle()
        return MediaSupport.readMedia(out.toByteArray().inputStream(), "IMAGE", "png")
    }

    private companion object {
        const val TAG = "SelfRtcChatPanel"
    }
}
