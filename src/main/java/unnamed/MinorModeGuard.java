/*
 * Blocks purchases while teen mode is on. It reads the mode from UserSession, shows a long toast
 * on the main thread, and matches outgoing POST requests against a fixed list of payment
 * endpoints.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Locale;

public final class MinorModeGuard {

    public static final String TEEN_MODE_MESSAGE = "青少年模式下无法充值或购买，请由监护人验证密码后关闭青少年模式";

    public static boolean showMinorModeToast() {
        // Returns true and queues the toast only when teen mode is on.
        if (!isTeenModeEnabled()) {
            return false;
        }
        ThreadExecutors.postOnMainThread(() -> ToastUtils.showLong(TEEN_MODE_MESSAGE));
        return true;
    }

    public static boolean isTeenModeEnabled() {
        // Any non-empty teen mode setting counts as enabled.
        return !UserSession.getTeenModeSetting().isEmpty();
    }

    // Payment endpoints are refused while teen mode is on.
    public static boolean isBlockedPaymentRequest(String method, String url) {
        if (!"POST".equalsIgnoreCase(method) || url == null || !isTeenModeEnabled()) {
            return false;
        }
        // Example: a POST to a URL ending in /API/VIP/toRecharge// is lowercased and loses both
        // trailing slashes, so it matches /api/vip/torecharge.
        String lowerCaseUrl = url.toLowerCase(Locale.ROOT);
        while (lowerCaseUrl.endsWith("/")) {
            lowerCaseUrl = lowerCaseUrl.substring(0, lowerCaseUrl.length() - 1);
        }

        return lowerCaseUrl.endsWith("/api/coin/torecharge")
                || lowerCaseUrl.endsWith("/api/vip/torecharge")
                || lowerCaseUrl.endsWith("/api/svip/torecharge")
                || lowerCaseUrl.endsWith("/api/weekcard/torecharge")
                || lowerCaseUrl.endsWith("/api/specialpack/torecharge")
                || lowerCaseUrl.endsWith("/api/groupbuy/pay")
                || lowerCaseUrl.endsWith("/api/decoration/pay");
    }
}
