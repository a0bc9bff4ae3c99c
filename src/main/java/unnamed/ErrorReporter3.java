package unnamed;

import com.torletor.lib_common.commonui.utils.CdxUserUtils;
import com.torletor.lib_http.bean.UserLoginResBean;

/**
 * Keeps the signed-in user: the login and register screens hand it the server's login answer
 * before they open Home, and the token it stores is what UserSession.isLoggedIn() reads.
 */
public final class ErrorReporter3 {
    private ErrorReporter3() {
    }

    /** Stores the token and the user of a login answer. */
    public static void saveLoginInfo(UserLoginResBean bean) {
        UserSession.setUserToken(bean.getUserToken());
        // The IM signature that ImLoginHelper logs in with (IMUserSigRefresher stores a renewed one under the same key).
        KeyValueStore2.put(LocalConfigKeys.USER_LOCAL_USER_SIG, bean.getUserSig());
        // Whether this login is the account's first (Environment2.loadConfig tells an existing user by it).
        KeyValueStore2.putInt("userLocal_IsNewUser", bean.isNewUser());
        saveUser(bean);
    }

    /** Stores the user's own data; the token is left as it is. */
    public static void saveUser(UserLoginResBean bean) {
        UserSession.setUserId(String.valueOf(bean.getId()));
        UserSession.setUserNumber(bean.getUserNumber());
        UserSession.setUserName(bean.getUserName());
        UserSession.setUserHead(bean.getAvatar());
        UserSession.setUserPhone(bean.getMobile());
        UserSession.setUserSex(bean.getSex());
        UserSession.setUserType(bean.getUserType());
    }

    /** A login that ends on Home. */
    public static void report(UserLoginResBean bean) {
        saveLoginInfo(bean);
    }

    public static void reportLoginSuccess(UserLoginResBean bean) {
        saveLoginInfo(bean);
    }

    /** A new account whose profile is now complete. */
    public static void reportRegistration(UserLoginResBean bean) {
        saveLoginInfo(bean);
    }

    /** Marks this install's registration of the account for the install-attribution report (OpenInstallReporter, once per id). */
    public static void reportAttribution(String userId) {
        KeyValueStore2.putString(LocalConfigKeys.OPENINSTALL_PENDING_REGISTER_USERID, userId);
    }

    /** Called after an error toast. Nothing is buffered here, so nothing is pending. */
    public static void flush() {
    }

    /** Called at logout after UserSession.clear(), which already dropped the stored user. */
    public static void clearErrors() {
    }

    /**
     * The server refused this session (kicked off, or its token is no longer valid): if it is still
     * the current one, the user is signed out and the app starts again at its launcher.
     */
    public static void report(String userId, String token) {
        if (UserSession.getUserId().equals(userId) && UserSession.getToken().equals(token)) {
            report();
        }
    }

    /** Signs the current user out and starts the app again at its launcher. */
    public static void report() {
        CdxUserUtils.simpleLoginOut();
        CdxUserUtils.restartLaunch();
    }
}
