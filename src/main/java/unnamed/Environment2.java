package unnamed;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The chat runtime around the signed-in account: whether the app has started, whether the IM
 * (Tencent IM, the chat kit) is signed in, and the checks and setup that screens ask for before
 * opening chat. Answers come back on the main thread. Each change of the signed-in session moves
 * the epoch on, so a policy fetched for an older session is refused.
 */
public final class Environment2 {
    public static final Environment2 INSTANCE = new Environment2();
    private static final AtomicLong EPOCH = new AtomicLong();
    private static volatile String epochSession = "";

    private Environment2() {
    }

    public interface InitListener {
        void onResult(boolean success);
    }

    /** Told whether the IM config is there; Java callers take onLoaded/onFailed, Kotlin callers onReady/onUnavailable. */
    public interface ConfigCallback {
        default void onLoaded(boolean existingUser) {
        }

        default void onFailed() {
        }

        default void onReady(boolean hasPeerBootstrap) {
        }

        default void onUnavailable() {
        }
    }

    public interface ReadyListener {
        void onReady(boolean success);

        default void onCancelled() {
        }
    }

    public interface ReadyCallback {
        void onResult(boolean isSelfId);

        default void onFailure() {
        }
    }

    public interface CheckCallback {
        void onChecked(boolean groupSupported);

        void onUnavailable();
    }

    public interface PolicyCallback {
        void onResult(boolean valid);

        void onUnavailable();
    }

    public static boolean isRuntimeReady() {
        return AppLifecycleTracker.application != null;
    }

    public static boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    public static boolean isImReady() {
        return isRuntimeReady() && isLoggedIn() && TUILogin.isUserLogined();
    }

    public static boolean isReady() {
        return isImReady();
    }

    public static boolean isTimEnabled() {
        return !isImDisabled();
    }

    public static boolean isSelfImOnly() {
        return !isTimEnabled();
    }

    public static boolean isImDisabled() {
        return false;
    }

    public static boolean isOfflineMode() {
        return isForceOffline();
    }

    public static boolean isForceOffline() {
        return false;
    }

    public static boolean isFallbackEnabled() {
        return false;
    }

    /** No su binary on the paths that AppSecurityGuard checks. */
    public static boolean isNonRootDevice() {
        return !com.ralbelia.pei.security.AppSecurityGuard.anyFileExists(com.ralbelia.pei.security.AppSecurityGuard.SU_PATHS);
    }

    /** Signs the account in to the IM; listener hears whether it is signed in afterwards. */
    public static void initTim(InitListener listener) {
        if (TUILogin.isUserLogined()) {
            ThreadExecutors.runOnMainThread(() -> listener.onResult(true));
            return;
        }
        ImLoginHelper.login(new TUICallback() {
            @Override
            public void onSuccess() {
                ThreadExecutors.runOnMainThread(() -> listener.onResult(true));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger4.w("Environment2", "im login failed " + errorCode + " " + errorMessage);
                ThreadExecutors.runOnMainThread(() -> listener.onResult(false));
            }
        });
    }

    public static void loadConfig(ConfigCallback callback) {
        ThreadExecutors.runOnMainThread(() -> {
            // An existing user is one whose login answer did not mark a first login.
            if (isLoggedIn()) callback.onLoaded(KeyValueStore2.getInt("userLocal_IsNewUser") != 1);
            else callback.onFailed();
        });
    }

    public static void requestConfig(ConfigCallback callback) {
        ThreadExecutors.runOnMainThread(() -> {
            if (isLoggedIn()) callback.onReady(false);
            else callback.onUnavailable();
        });
    }

    /** Signs in when needed, then tells whether the IM is ready. */
    public static void waitForReady(ReadyListener listener) {
        if (isImReady()) {
            ThreadExecutors.runOnMainThread(() -> listener.onReady(true));
            return;
        }
        initTim(success -> listener.onReady(success && isImReady()));
    }

    /** Whether the IM is signed in as the app's own account. */
    public static void checkImReady(ReadyCallback callback) {
        ThreadExecutors.runOnMainThread(() -> callback.onResult(isImReady()
                && UserSession.getUserId().equals(TUILogin.getLoginUser())));
    }

    /** Group chat is not offered by this app's chat service. */
    public static void checkChatService(CheckCallback callback) {
        ThreadExecutors.runOnMainThread(() -> callback.onChecked(false));
    }

    public static void checkFallbackPolicy(PolicyCallback callback) {
        ThreadExecutors.runOnMainThread(() -> callback.onResult(isFallbackEnabled()));
    }

    /** The session generation: it moves on whenever the signed-in user or token changes. */
    public long currentEpoch() {
        String session = UserSession.getCurrentSessionKey();
        synchronized (EPOCH) {
            if (!session.equals(epochSession)) {
                epochSession = session;
                EPOCH.incrementAndGet();
            }
            return EPOCH.get();
        }
    }

    /** A policy fetched at this epoch for this user and session still applies. */
    public boolean isPolicyAllowed(long epoch, long userId, String sessionId, Object policy) {
        return policy != null && currentEpoch() == epoch && String.valueOf(userId).equals(UserSession.getUserId());
    }
}
