/*
 * Reads sender-only message receipts out of any response object and stores them for one user
 * session. parseSenderOnlyMessages turns its input into a Gson tree and maps its
 * senderOnlyMessages array; persist writes the receipts on the IO dispatcher, then posts change
 * events on the main thread. Both stages recheck the owner and token against UserSession.
 */
package unnamed

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torletor.lib_http.bean.SelfImSendBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
object SenderOnlyReceipts {
    fun parseSenderOnlyMessages(o: Any?): List<SelfImSendBean> {
        // A null or non-object input yields an empty list.
        val jsonElement: JsonElement = Gson().toJsonTree(o)
        if (jsonElement.isJsonObject) {
            val messages =
                jsonElement.asJsonObject.getAsJsonArray("senderOnlyMessages")
            val arrayList = messages?.mapTo(
                ArrayList<SelfImSendBean>(messages.size()),
                { element: JsonElement? ->
                    return@mapTo Gson().fromJson(
                        element,
                        SelfImSendBean::class.java
                    )
                })
            return arrayList ?: emptyList<SelfImSendBean>()
        }
        return emptyList<SelfImSendBean>()
    }

    suspend fun persist(owner: String, token: String, receipts: List<SelfImSendBean>) {
        if (receipts.isEmpty()) return
        // A non-numeric owner skips all work silently.
        val ownerUid = owner.toLongOrNull() ?: return
        withContext(Dispatchers.IO) {
            // The receipts belong to this session only; abort if the user or token changed meanwhile
            if (!(UserSession.getOwner() == owner && UserSession.getToken() == token)) {
                // The exception leaves persist, so no events are posted.
                throw IllegalStateException("sender receipt session changed")
            }
            for (receipt in receipts) {
                // Receipts with historyCleared are not stored but still get an event below.
                if (!receipt.historyCleared) SelfImStore(Utils.getApp(), ownerUid, receipt.toUid)
                    .enqueueSend(receipt)
            }
        }
        withContext(Dispatchers.Main) {
            if (!(UserSession.getOwner() == owner && UserSession.getToken() == token)) return@withContext
            // One history-changed event per distinct peer
            val iterator =
                receipts.map { it.toUid }.distinct().iterator()
            while (iterator.hasNext()) {
                val toUid = iterator.next()
                EventBus.getDefault().post(SelfImHistoryChangedEvent(ownerUid, toUid, null))
            }
        }
    }
}
