/*
 * Checks a self-addressed message bean against the sender and recipient ids. Only if every check
 * passes does it build the JSON send payload, pass it with both ids to
 * EncryptedOutbox.createEntryWithNotice and return it. Each failed check calls
 * Preconditions5.failRequirement and then returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torletor.lib_http.bean.SelfImSendBean;
import kotlin.text.Regex;

public final class SelfMessageJsonBuilder {

    public static final SelfMessageJsonBuilder INSTANCE = new SelfMessageJsonBuilder();

    public final JsonObject buildSendPayload(long uid, long toUid, SelfImSendBean bean) {
        // The ids must be positive and different: uid 5 with toUid 5 fails, and so does any id of
        // 0.
        boolean z = uid > 0 && toUid > 0 && uid != toUid;
        if (!z) {
            Preconditions5.failRequirement("Failed requirement.");
            return null;
        } else if (!(bean.getFromUid() == uid && bean.getToUid() == toUid)) {
            Preconditions5.failRequirement("Failed requirement.");
            return null;
        } else if (!(bean.getSenderOnly() && Intrinsics.areEqual(bean.getStatus(), "ROUTED"))) {
            Preconditions5.failRequirement("Failed requirement.");
            return null;
        } else {
            // matches tests the whole messageId, so it must be "self:" followed by exactly 32
            // lowercase hex characters; uppercase hex or any extra text fails.
            boolean z2 = new Regex("self:[a-f0-9]{32}").matches(bean.getMessageId());
            if (!z2) {
                Preconditions5.failRequirement("Failed requirement.");
                return null;
            } else if (!(bean.getChargedCoin() == 0 && bean.getChargedFreeCoin() == 0 && bean.getCouponType() == 0 && bean.getSentAt() > 0)) {
                Preconditions5.failRequirement("Failed requirement.");
                return null;
            } else {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("toUid", Long.valueOf(toUid));
                jsonObject.addProperty("clientMessageId", bean.getClientMessageId());
                jsonObject.addProperty("routeVersion", Long.valueOf(bean.getRouteVersion()));
                jsonObject.addProperty("platform", "ANDROID");
                // The client and protocol versions are fixed at 1; the cast selects the Number
                // overload of addProperty.
                jsonObject.addProperty("clientVersion", (Number) 1);
                jsonObject.addProperty("protocolVersion", (Number) 1);
                jsonObject.addProperty("messageType", bean.getMessageType());
                // body is turned into a JsonElement by a new Gson instance, so it nests inside the
                // payload as JSON.
                jsonObject.add("body", new Gson().toJsonTree(bean.getBody()));
                // The outbox call runs before the return on every successful build, so calling
                // this method always has that side effect.
                EncryptedOutbox.createEntryWithNotice(uid, toUid, jsonObject);
                return jsonObject;
            }
        }
    }
}
