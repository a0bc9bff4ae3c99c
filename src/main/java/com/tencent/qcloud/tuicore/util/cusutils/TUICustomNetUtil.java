/*
 * Posts a ChatUIdBean as JSON to a chat-user-status endpoint and returns the raw response text
 * through a callback. The server base URL and the user token come from CusSpUtils.
 * loadConversationStatus builds the request with getRequest, which takes one millisecond timestamp
 * and signs it twice: getTsign hashes the padded timestamp with SHA-1, and getSign MD5-hashes the
 * token, a fixed label, that tsign and a request id. Every call runs on one shared OkHttp client
 * that caps concurrency and sets timeouts. Every failure is reported as an empty string, so
 * callers cannot tell an error from an empty body.
 */
package com.tencent.qcloud.tuicore.util.cusutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuicore.component.interfaces.TUICustomCallback;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.UserSession;
import unnamed.AppInfo;

public class TUICustomNetUtil {

    private static final String TAG = "TUICustomNetUtil";
    //  log 开关
    private static final boolean ENABLE_LOG = false;

    /**
     * Built once when the class loads and reused by every request, so all calls share its
     * connection pool and request limits.
     */
    private static final OkHttpClient SHARED_CLIENT = createSharedClient();

    private static void logD(String info) {
        // Logging is disabled.
    }

    public static void log(String info) {
        logD(info);
    }

    /**
     * Each byte becomes two lowercase hex digits, so {0x0A, 0xFF} gives "0aff"; masking with 0xFF
     * turns a negative byte such as -1 into 255 rather than "ffffffff".
     */
    private static String byte2hex(byte[] b) {
        String hs = "";
        String stmp;
        for (byte value : b) {
            stmp = (java.lang.Integer.toHexString(value & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs;
    }

    /**
     * At most 32 requests run at once, 12 of them to one host, and up to 5 idle connections are
     * kept for 3 minutes.
     */
    private static OkHttpClient createSharedClient() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(32);
        dispatcher.setMaxRequestsPerHost(12);
        return new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectionPool(new ConnectionPool(5, 3L, TimeUnit.MINUTES))
                .connectTimeout(8, TimeUnit.SECONDS)//  log 连接超时
                .readTimeout(10, TimeUnit.SECONDS)//  log 读取超时
                .writeTimeout(10, TimeUnit.SECONDS)//  log 写超时
                .build();
    }

    private static Request getRequest(Context context, ChatUIdBean bean, String temp) {
        String userToken = CusSpUtils.getSelfToken(context);
        // The timestamp header and both signatures use this one value, so it must be read only
        // once per request.
        String vStamp = System.currentTimeMillis() + "";
        String url = CusSpUtils.getSelfUrl(context) + temp;
        String json = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        logD("loadURL " + url);
        Request request;
        // A base URL without an http or https scheme gives no request, and loadConversationStatus
        // then reports an empty result.
        if (url.startsWith("https://") || url.startsWith("http://")) {
            request = new Request.Builder().url(url)
                    .header("userToken", userToken)
                    .header("tsign", getTsign(vStamp))
                    .header("sign", getSign(1, userToken, vStamp))
                    .header("requestId", "1")
                    .header("timestamp", vStamp)
                    .header("platform", "1")
                    .header("oaId", "")
                    .header("deviceId", AppInfo.getDeviceId())
                    .header("androidId", "")
                    .header("osVersion", AppInfo.getOsVersion())
                    .header("pModel", AppInfo.getPModel())
                    .header("pBrand", AppInfo.getPBrand())
                    .header("version", getVersionName(context))
                    .header("comeFrom", UserSession.getComeFrom())
                    .header("Content-Type", "application/json")
                    .post(body).build();
        } else {
            request = null;
        }
        return request;
    }

    /**
     * The input order is fixed: with token "t" and r_id 1 the hashed text is "t" + "champion" +
     * tsign + "r_id" + "1", and the result is 32 hex characters, or an empty string if MD5 is
     * unavailable.
     */
    private static String getSign(int r_id, String token, String timeStamp) {
        String tsign = "champion";
        String rid = "r_id";
        String signSrc = token + tsign + getTsign(timeStamp) + rid + r_id;
        String signMd5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(signSrc.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // log 与 0xff 与操作，16 进制后，是 f 开头的负数等于 f.f.f.f
                int number = b & 0xff;
                String temp = Integer.toHexString(number);
                if (temp.length() == 1) {
                    // log 16 进制时省略了 0，补齐它
                    temp = "0" + temp;
                }
                sb.append(temp);
            }
            signMd5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signMd5;
    }

    /**
     * The timestamp is wrapped in fixed digit runs before SHA-1, and byte2hex turns the digest
     * into 40 hex characters.
     */
    private static String getTsign(String vStamp) {
        MessageDigest instance;
        byte[] digest = null;
        String deviceID = "111111" + vStamp + "222222";
        try {
            instance = MessageDigest.getInstance("SHA-1");
            instance.update(deviceID.getBytes());
            digest = instance.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byte2hex(digest);
    }

    /**
     * Returns null when the package lookup fails, and that value is what getRequest puts in the
     * version header.
     */
    private static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Network results reach the callback on OkHttp's worker thread. A rejected URL or an exception
     * while building the request reaches it on the caller's thread, both times with an empty
     * string.
     */
    public static void loadConversationStatus(Context context, ChatUIdBean bean, TUICustomCallback<String> callback) {
        try {
            Request request = getRequest(context, bean, "api/user/getChatUserStatus");
            if (request != null) {
                SHARED_CLIENT.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.resCallBack("");
                        log("onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Try-with-resources closes the response even when reading the body fails,
                        // so the connection goes back to the pool.
                        try (Response r = response) {
                            String res = "";
                            // If reading the body fails, res stays empty and is still passed to
                            // the callback.
                            try {
                                if (response.body() != null) {
                                    res = response.body().string();
                                }
                            } catch (IOException e) {
                                log("onResponse_err: " + e.getMessage());
                            }
                            log("onResponse: " + res);
                            callback.resCallBack(res);
                        }
                    }
                });
            } else {
                callback.resCallBack("");
            }
        } catch (Exception e) {
            // Any exception while building or enqueueing the request ends here and is reported as
            // an empty result.
            logD("loadConversationStatus_err: " + e.getMessage());
            callback.resCallBack("");
        }
    }
}
