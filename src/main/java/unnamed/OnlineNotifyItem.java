package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * One online notice: its stable key (the IM or system message id), its time in seconds, the users
 * it names and its greeting state (OnlineNotifyState: 0 not yet greeted, 3 greeting sent).
 */
public final class OnlineNotifyItem {
    private final String key;
    private final long timestamp;
    private final List<OnlineNotifyUser> users;
    private final int state;

    public OnlineNotifyItem(String key, long timestamp, List<OnlineNotifyUser> users, int state) {
        this.key = key;
        this.timestamp = timestamp;
        this.users = users;
        this.state = state;
    }

    public OnlineNotifyItem copy(String key, long timestamp, List<OnlineNotifyUser> users, int state) {
        return new OnlineNotifyItem(key, timestamp, users, state);
    }

    public String getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<OnlineNotifyUser> getUsers() {
        return users;
    }

    public int getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnlineNotifyItem)) return false;
        OnlineNotifyItem other = (OnlineNotifyItem) o;
        return timestamp == other.timestamp && state == other.state && Objects.equals(key, other.key)
                && Objects.equals(users, other.users);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, timestamp, users, state);
    }
}
