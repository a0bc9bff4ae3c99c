package unnamed;

import com.torletor.lib_http.bean.UserLoginResBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Actions deferred for a user, each under a tag (a later one replaces an earlier one of the same
 * tag); they run, in order, once that user's login information arrives.
 */
public final class ActionScheduler {
    private static final Map<String, Runnable> PENDING = new LinkedHashMap<>();

    private ActionScheduler() {
    }

    public static synchronized void scheduleAction(String uid, String tag, Runnable action) {
        PENDING.put(uid + "|" + tag, action);
    }

    /** Runs and drops the actions deferred for the user of this login. */
    public static void schedule(UserLoginResBean userInfo) {
        if (userInfo == null) return;
        String prefix = userInfo.getId() + "|";
        List<Runnable> due = new ArrayList<>();
        synchronized (ActionScheduler.class) {
            Iterator<Map.Entry<String, Runnable>> it = PENDING.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Runnable> e = it.next();
                if (e.getKey().startsWith(prefix)) {
                    due.add(e.getValue());
                    it.remove();
                }
            }
        }
        for (Runnable action : due) action.run();
    }
}
