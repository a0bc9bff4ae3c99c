package unnamed;

import java.util.List;

/**
 * The send status of one group greeting as asked for: its notice key, the notice time (seconds),
 * the users greeted and the status stored so far (GreetingNotifyStore: 0 not sent, 1 sent,
 * 2 incomplete, 3 sending, 4 partly delivered, 5 being confirmed).
 */
public final class GreetingStatusQuery {
    private final String token;
    private final long timestamp;
    private final List<?> users;
    private final int status;

    public GreetingStatusQuery(String token, long timestamp, List<?> users, int status) {
        this.token = token;
        this.timestamp = timestamp;
        this.users = users;
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<?> getUsers() {
        return users;
    }

    public int getStatus() {
        return status;
    }
}
