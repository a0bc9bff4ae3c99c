/*
 * Builds signed OkHttp requests against the bootstrap URL and opens the policy page, fetching its
 * URL from the init-config endpoint when none is known yet. fetchPolicyConfig opens
 * ServerUrls.policyH5Url plus a path straight away when that URL is set. Otherwise it claims the
 * fetching flag and calls fetchInitConfig, whose InitConfigCallback hands the body text to
 * handleConfigResponse. That method stores a non-blank URL from a 200 response, refreshes
 * ServerUrls, clears the flag and posts a main-thread step that opens the page or shows a toast.
 * One lazily built OkHttpClient serves every request.
 */
package unnamed;

import android.text.TextUtils;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.AppConfigBean;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class AppConfigManager {

    /**
     * Kotlin lazy holder: createHttpClient$lambda$0 builds the client on the first getHttpClient
     * call, and later calls return that same instance.
     */
    public static final Lazy httpClient$delegate;

    /**
     * True while an init-config fetch started by fetchPolicyConfig is pending; it is set there by
     * compareAndSet and cleared only in the finally block of handleConfigResponse.
     */
    public static final AtomicBoolean fetching;

    public static final AppConfigManager INSTANCE = new AppConfigManager();

    static {
        fetching = new AtomicBoolean(false);

        httpClient$delegate = LazyKt.lazy(AppConfigManager::createHttpClient$lambda$0);
    }

    public final OkHttpClient getHttpClient() {
        return (OkHttpClient) httpClient$delegate.getValue();
    }

    public final Request buildRequest(String path) {

        String token = KeyValueStore2.getString("userLocal_Token");
        // One timestamp feeds the tsign, sign and timestamp headers, so all three describe the
        // same instant.
        String timestamp = "" + System.currentTimeMillis();
        String url = CdxConfigUtils.INSTANCE.getBootstrapUrl() + path;
        // Read once and sent as both comeFrom and marketChannel.
        String channel = getChannel();

        Request request = new Request.Builder().url(url)
                .header("userToken", !TextUtils.isEmpty(token) ? token : "")
                .header("tsign", SignUtils.signTimestamp(timestamp))
                .header("sign", SignUtils.sign(1, token, timestamp))
                .header("requestId", "1")
                .header("timestamp", timestamp)
                .header("platform", "1").header("oaId", "")
                .header("deviceId", AppInfo.getDeviceId().toString())
                .header("androidId", "")
                .header("smDeviceId", AppInfo.getSmDeviceId().toString())
                .header("osVersion", AppInfo.getOsVersion().toString())
                .header("pModel", AppInfo.getModel().toString())
                .header("pBrand", AppInfo.getBrand().toString())
                .header("ip", NetworkUtils.getIpAddress(AppLifecycleTracker.application).toString())
                .header("version", AppInfo.getVersionName(AppLifecycleTracker.application).toString())
                .header("comeFrom", channel)
                .header("marketChannel", channel)
                .header("Content-Type", "application/json")
                .build();

        // The user token is kept out of the log
        Logger4.v("DefNetUtils", "getRequest = %s",
                new Object[]{request.headers().newBuilder().removeAll("userToken").build()});
        return request;
    }

    public final void fetchInitConfig(CommonResCallback<String> callback) {

        // The response arrives on OkHttp's callback thread, not the caller's, as the body text, or
        // as an empty string after a network failure.
        Request request = buildRequest("api/app/initConfig");

        getHttpClient().newCall(request).enqueue(new InitConfigCallback(callback));
    }

    public final void fetchPolicyConfig(String path) {

        // ServerUrls is refreshed only when the URL is blank, and the URL is then read again
        // below.
        if (StringsKt.isBlank(ServerUrls.policyH5Url)) {
            ServerUrls.refresh();
        }

        String url = StringsKt.trim(ServerUrls.policyH5Url).toString();
        if (!StringsKt.isBlank(url)) {
            Navigator.openUrl$default(Navigator.INSTANCE, url + path, true, null, 4, null);
            return;
        }

        // A call made while another fetch is pending returns here without opening anything.
        if (!fetching.compareAndSet(false, true)) {
            return;
        }

        fetchInitConfig(result -> handleConfigResponse(path, result));
    }

    /**
     * The CDX_CHANNEL manifest meta-data wins; UserSession's channel is used only when it is empty.
     */
    public final String getChannel() {
        String apply = AppInfo.getMetaData(AppLifecycleTracker.application, "CDX_CHANNEL");
        if (!TextUtils.isEmpty(apply)) {
            return apply;
        }

        return UserSession.INSTANCE.getChannel();
    }

    /**
     * Connecting, reading and writing may each take up to 3 seconds, but the whole call is cut off
     * at 4 seconds.
     */
    public static OkHttpClient createHttpClient$lambda$0() {

        return new OkHttpClient.Builder()
                .connectTimeout(3L, TimeUnit.SECONDS)
                .readTimeout(3L, TimeUnit.SECONDS)
                .writeTimeout(3L, TimeUnit.SECONDS)
                .callTimeout(4L, TimeUnit.SECONDS)
                .build();
    }

    public static void handleConfigResponse(String path, String result) {
        try {
            if (!StringsKt.isBlank(result)) {
                try {
                    AppConfigBean config = AppConfigBean.Companion.convert(result);

                    AppConfigBean.ConfigInfo data = config.getData();

                    String policyH5Url;
                    String sanitized;
                    if (data != null && (policyH5Url = data.getPolicyH5Url()) != null) {
                        // Whitespace is trimmed first and trailing slashes are dropped after, so "
                        // abc//  " becomes "abc//" and then "abc".
                        sanitized = StringsKt.trimEnd(StringsKt.trim(policyH5Url).toString(), '/');
                    } else {
                        sanitized = null;
                    }

                    // A missing data block or URL becomes an empty string, which the blank check
                    // below rejects.
                    String resolvedUrl = sanitized != null ? sanitized : "";

                    // Only a 200 response whose derived URL is not blank is stored and
                    // applied.
                    if (config.getCode() == 200 && !StringsKt.isBlank(resolvedUrl)) {
                        KeyValueStore2.putString("policyH5UrlOverride", resolvedUrl);
                        ServerUrls.refresh();
                    }

                } catch (Throwable th) {
                    // A body that fails to parse leaves the stored URL as it was.
                }
            }

            // Posted in every case, including a blank or unparsable body; the main-thread step
            // reads ServerUrls.policyH5Url again, so it opens the page only if a URL is now known.
            ThreadExecutors.postOnMainThread(() -> notifyFetchFailure$lambda$2(path));
        } finally {
            // Cleared even if parsing or posting throws, so a later fetchPolicyConfig call can
            // start a new fetch.
            fetching.set(false);
        }
    }

    /**
     * Opens the trimmed policy URL with the path appended when that URL is not blank; otherwise it
     * shows a fixed toast message.
     */
    public static final void notifyFetchFailure$lambda$2(String path) {
        String url = StringsKt.trim(ServerUrls.policyH5Url).toString();

        if (!StringsKt.isBlank(url)) {
            Navigator.openUrl$default(Navigator.INSTANCE, url + path, true, null, 4, null);
            return;
        }

        KotlinUtilKt.showToast$default("页面配置获取失败，请检查网络后重试", false, 1, null);
    }
}
