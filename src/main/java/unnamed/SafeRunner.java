package unnamed;

import com.torletor.lib_http.bean.SelfImAccountRestrictionBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import retrofit2.Response;

/**
 * Runs error handling that must never throw, and keeps the account warning of a self-IM session:
 * the one saved for that user and session, else the server's account restriction for the user.
 */
public final class SafeRunner {
    public static final SafeRunner INSTANCE = new SafeRunner();

    private SafeRunner() {
    }

    /** True when block ran to its end. */
    public boolean run(Function0<Unit> block) {
        try {
            block.invoke();
            return true;
        } catch (Throwable t) {
            Logger4.warn("SafeRunner", t);
            return false;
        }
    }

    /** Blocking: reads the saved warning, else asks api/selfIm/account-restriction. Null when there is none. */
    public SessionRecord loadSession(long userId, String sessionId) {
        String saved = KeyValueStore2.getString(key(userId, sessionId));
        try {
            if (!saved.isEmpty()) return SessionRecord.parse(saved);
            Response<ResponseMsg<SelfImAccountRestrictionBean>> response =
                    ApiHolder.instance.getApi().getAccountRestriction(userId).execute();
            ResponseMsg<SelfImAccountRestrictionBean> body = response.body();
            if (!response.isSuccessful() || body == null || body.code != 200 || body.data == null
                    || body.data.getOwnerUid() != userId || body.data.getRaw().isEmpty()) {
                return null;
            }
            SessionRecord record = SessionRecord.parse(body.data.getRaw());
            return record.isEmpty() ? null : record;
        } catch (Exception e) {
            return null;
        }
    }

    public void saveSession(long userId, String sessionId, SessionRecord record) {
        KeyValueStore2.putString(key(userId, sessionId), record.toJson());
    }

    private static String key(long userId, String sessionId) {
        return "selfImSessionRecord:" + userId + ":" + sessionId;
    }
}
