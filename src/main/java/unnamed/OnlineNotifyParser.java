package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Reads an online notice: the users it names, from the same JSON walk as the greeting records
 * (ImMessageParser), and for a message also its stable key. A message without text or users
 * gives an empty list.
 */
public final class OnlineNotifyParser {
    public static final OnlineNotifyParser INSTANCE = new OnlineNotifyParser();

    private OnlineNotifyParser() {
    }

    public Pair<String, List<OnlineNotifyUser>> parseMessage(V2TIMMessage message) {
        String text = ImMessageParser.INSTANCE.extractText(message);
        String key = ImMessageParser.INSTANCE.messageKey(message, text);
        return new Pair<>(key, text == null ? new ArrayList<>() : parseUsers(text));
    }

    public List<OnlineNotifyUser> parseUsers(String raw) {
        List<OnlineNotifyUser> users = new ArrayList<>();
        if (raw == null) return users;
        for (UserInfo info : ImMessageParser.INSTANCE.parseUsers(raw)) {
            users.add(new OnlineNotifyUser(info.getId(), info.getName(), info.getAvatar()));
        }
        return users;
    }
}
