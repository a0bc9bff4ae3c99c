/*
 * Looks up the advertising ID through the advertising-ID client on a background executor and hands
 * it to the callback. Without privacy-policy consent it skips the lookup and reports an empty
 * string at once on the calling thread. Otherwise the callback runs on the executor's thread with
 * the ID, or with an empty string when no info, an empty ID or any throwable comes back.
 */
package unnamed;

import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.torletor.lib_common.commonui.GApplication;

public class OaidHelper {

    public Callback callback;

    public interface Callback {
        void onResult(String oaid);
    }

    public OaidHelper(Callback callback) {
        this.callback = callback;
    }

    public void fetchOaid() {
        if (!PrivacyPolicy.isAgreed()) {
            notifyResult("");
            return;
        }
        ThreadExecutors.execute(new Runnable() {
            @Override
            public void run() {

                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(GApplication.appContext);
                    String oaid = "";
                    if (adInfo != null) {
                        // Logs only whether the ID is empty and the limit flag, never the ID
                        // itself.
                        Logger4.info("OAIDHelper_HONOR", "getAdvertisingIdInfo idEmpty=" + StringUtils.isEmpty(adInfo.id) + ", isLimitAdTrackingEnabled=" + adInfo.isLimit);
                        if (!StringUtils.isEmpty(adInfo.id)) {
                            oaid = adInfo.id;
                        }
                    }
                    notifyResult(oaid);
                } catch (Throwable e) {
                    Logger4.error("OAIDHelper_HONOR", "getAdvertisingIdInfo Throwable: " + e);
                    notifyResult("");
                }

            }
        });
    }

    public final void notifyResult(String oaid) {
        if (callback != null) {
            callback.onResult(oaid);
        }
    }
}
