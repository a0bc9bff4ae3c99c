package unnamed;

import android.app.Application;

/**
 * The app's monitoring events: payment outcomes (channel, status, code, the SDK's result status,
 * its memo and the pay scene), logged as events once init has run.
 */
public final class AppMonitorReporter {
    private static volatile Application application;

    private AppMonitorReporter() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void reportPayment(String channel, String status, String code, String resultStatus, String memo, String payTag) {
        if (application == null) return;
        Logger4.reportEvent("pay_monitor", "channel=" + channel + "|status=" + status + "|code=" + code
                + "|result=" + resultStatus + "|memo=" + memo + "|payTag=" + payTag);
    }
}
