/*
 * Decides whether an Intent came from a self-hosted chat push and routes it. isPushIntent gathers
 * JSON or string candidates from known extras keys, from a key_message object's getExtra map and
 * from the data URI query. It parses each candidate with SelfMessageParser, and conflicting or
 * foreign results show a toast. An agreeing self result goes to handleParsed, which checks the
 * login state and the current user id before opening the chat. A true result means the push was
 * handled, either by the toast or by navigation.
 */
package unnamed;

import kotlin.jvm.JvmStatic;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PushIntentChecker {
    /**
     * Singleton through which the static entry points reach handleParsed and showUnavailableToast.
     */
    public static final PushIntentChecker INSTANCE = new PushIntentChecker();

    public PushIntentChecker() {
    }

    @JvmStatic
    public static final boolean isPushIntent(Intent intent) {
        if (intent == null) {
            return false;
        } else {
            List candidates = new ArrayList();
            // Set from the source or messageProvider extra. If no candidate parses, this flag
            // alone makes the method show the toast and return true instead of false.
            boolean fromSelfPush = false;
            // Holds the last valid self result, and each later valid candidate must agree with it.
            SelfMessageParser.ParseResult selfResult = null;
            BaseBundle extras;

            try {
                extras = intent.getExtras();
                if (extras != null) {
                    if (Intrinsics.areEqual(extras.get("source"), "self_c2c") || Intrinsics.areEqual(extras.get("messageProvider"), "OPENFIRE")) {
                        fromSelfPush = true;
                    }
                }
            } catch (Exception e) {
                // If reading the extras throws, no extras-based candidates are gathered, but the
                // URI query is still checked.
                extras = null;
            }

            // Gather candidate payloads from the extras
            if (extras != null) {
                try {
                    JSONObject payload = new JSONObject();
                    // Only String or Number values are copied, so any other type under a listed
                    // key is left out. The resulting object is added as a candidate even when
                    // empty, in which case it is "{}".
                    String[] allKeys = new String[]{"source", "messageProvider", "fromUid", "toUid", "ext", "entity", "data", "sender", "messageId", "version", "action", "chatType", "routeVersion", "eventSequence", "nickname"};

                    int index = 0;

                    for(int count = allKeys.length; index < count; ++index) {
                        String key = allKeys[index];
                        Object value = extras.get(key);
                        boolean supported;
                        if (!(value instanceof String) && !(value instanceof Number)) {
                            supported = false;
                        } else {
                            supported = true;
                        }

                        if (supported) {
                            payload.put(key, value);
                        }
                    }

                    String payloadStr = payload.toString();
                    candidates.add(payloadStr);
                    // These values are also added unchanged as separate candidates, so a JSON
                    // string stored whole under ext is parsed on its own as well as nested inside
                    // the combined payload.
                    String[] plainStringKeys = new String[]{"ext", "offlinePushIntentData"};
                    int plainIndex = 0;

                    for(int plainCount = plainStringKeys.length; plainIndex < plainCount; ++plainIndex) {
                        String key = plainStringKeys[plainIndex];
                        Object value = extras.get(key);
                        String stringValue;
                        if (value instanceof String) {
                            stringValue = (String)value;
                        } else {
                            stringValue = null;
                        }

                        String plain = stringValue;
                        if (plain != null) {
                            candidates.add(plain);
                        }
                    }

                    Object keyMessage = extras.get("key_message");
                    if (keyMessage != null) {
                        // key_message is read by reflection: any object with a no-arg getExtra
                        // returning a Map contributes that map as JSON. A missing method throws,
                        // the catch below swallows it, and the candidates already gathered stay in
                        // the list.
                        Object extra = keyMessage.getClass().getMethod("getExtra").invoke(keyMessage);
                        Map extraMap;
                        if (extra instanceof Map) {
                            extraMap = (Map)extra;
                        } else {
                            extraMap = null;
                        }

                        Map keyMessageExtra = extraMap;
                        if (keyMessageExtra != null) {
                            String extraJson = (new JSONObject(keyMessageExtra)).toString();
                            candidates.add(extraJson);
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Gather a candidate payload from the query of the data URI
            try {
                Uri data = intent.getData();
                // getQueryParameter throws on opaque URIs, so only hierarchical ones are read. The
                // query JSON is added even when none of the listed parameters is present.
                if (data != null && data.isHierarchical()) {
                    JSONObject jsonObject = new JSONObject();
                    String[] strArr = {"ext", "entity", "data", "source", "toUid", "fromUid"};
                    int length = strArr.length;
                    for (int index = 0; index < length; index++) {
                        String str = strArr[index];
                        String queryParameter = data.getQueryParameter(str);
                        if (queryParameter != null) {
                            jsonObject.put(str, queryParameter);
                        }
                    }
                    String queryJson = jsonObject.toString();
                    candidates.add(queryJson);
                }
            } catch (Exception e) {
            }

            // At most the first 8 candidates are parsed. With extras present, the order is the
            // combined payload, ext, offlinePushIntentData, the key_message extra, and then the
            // URI query.
            Iterator iterator = CollectionsKt.take(candidates, 8).iterator();

            while(iterator.hasNext()) {
                String candidate = (String) iterator.next();
                SelfMessageParser.ParseResult parsed = SelfMessageParser.parse(candidate);
                // Invalid candidates are skipped, but a single valid candidate that is not from
                // self rejects the whole intent with the toast.
                if (parsed.valid) {
                    if (!parsed.fromSelf) {
                        return INSTANCE.showUnavailableToast();
                    }

                    if (selfResult != null) {
                        // Two results agree when sender and messageId match. A toUid of 0 counts
                        // as unknown: toUid 7 against 0 passes, while 7 against 9 shows the toast.
                        if (selfResult.sender != parsed.sender || !Intrinsics.areEqual(selfResult.messageId, parsed.messageId)) {
                            return INSTANCE.showUnavailableToast();
                        }

                        long firstToUid = selfResult.toUid;
                        if (firstToUid > 0L) {
                            long otherToUid = parsed.toUid;
                            if (otherToUid > 0L && firstToUid != otherToUid) {
                                return INSTANCE.showUnavailableToast();
                            }
                        }
                    }

                    // The last agreeing result wins, so its toUid and nickname are the ones handed
                    // on.
                    selfResult = parsed;
                }
            }

            if (selfResult != null) {
                return INSTANCE.handleParsed(selfResult);
            } else {
                // When no candidate is valid, the method returns true after the toast only if the
                // extras marked a self push; otherwise it returns false.
                return fromSelfPush ? INSTANCE.showUnavailableToast() : false;
            }
        }
    }

    /**
     * Same routing as isPushIntent for one raw string, but without the cross-candidate consistency
     * checks.
     */
    @JvmStatic
    public static final boolean parseAndHandle(String rawMessage) {
        return INSTANCE.handleParsed(SelfMessageParser.parse(rawMessage));
    }

    @JvmStatic
    public static final boolean isPushMessage(String rawMessage) {
        // Checks validity only. A valid message that is not from self still returns true here, and
        // nothing is shown.
        return SelfMessageParser.parse(rawMessage).valid;
    }

    /**
     * Returns false only for invalid input; every other branch returns true, after either the
     * toast or navigation.
     */
    public final boolean handleParsed(SelfMessageParser.ParseResult parseResult) {
        if (!parseResult.valid) {
            return false;
        } else if (!parseResult.fromSelf) {
            return this.showUnavailableToast();
        } else {
            UserSession config = UserSession.INSTANCE;
            if (!config.isLoggedIn()) {
                // A logged-out user is sent to login, and the push counts as handled.
                Navigator.INSTANCE.openLoginChannel();
                return true;
            } else {
                Long parsedUid = StringsKt.toLongOrNull(config.getUserId());
                if (parsedUid != null) {
                    long currentUid = parsedUid;
                    // Rejects a current id that is not positive, one equal to the sender, or one
                    // that differs from a positive toUid. Example: current 10, sender 3 and toUid
                    // 0 opens the chat, but toUid 11 shows the toast.
                    if (currentUid <= 0L || currentUid == parseResult.sender || parseResult.toUid > 0L && currentUid != parseResult.toUid) {
                        return this.showUnavailableToast();
                    } else {
                        Navigator router = Navigator.INSTANCE;
                        String messageId = parseResult.messageId;
                        router.openChatFromPush(parseResult.sender, messageId, parseResult.nickname);
                        return true;
                    }
                } else {
                    // A stored user id that does not parse as a long also leads to the toast.
                    return this.showUnavailableToast();
                }
            }
        }
    }

    /**
     * Shows a short toast asking the user to open the message list, and returns true so callers
     * can return the result directly as "handled".
     */
    public final boolean showUnavailableToast() {
        ToastUtils.showShort("通知消息暂不可用，请进入消息列表");
        return true;
    }
}
