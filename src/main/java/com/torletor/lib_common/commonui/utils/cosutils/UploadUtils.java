/*
 * Uploads local files to the COS bucket named in CosRuntimeConfig and reports the resulting public
 * URL. A single shared CosXmlSimpleService, rebuilt when the configured region changes, gets
 * temporary keys from CosStsCredentialProvider. upload and uploadImage run synchronously through
 * the resumable UploadService and return the URL or "". uploadAsync and its image and video
 * wrappers check the file and make sure STS config with a base URL is present, fetching it over
 * the network if needed. They then send one PutObject request whose outcome reaches the given
 * callbacks.
 */
package com.torletor.lib_common.commonui.utils.cosutils;

import androidx.core.util.Consumer;

import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_http.bean.CosStsResBean;
import com.torletor.lib_http.constant.CosRuntimeConfig;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.UploadService;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.Logger;
import unnamed.ApiHolder;

public class UploadUtils {

    private static final String TAG = "UploadUtils";

    /**
     * Created once and handed to every service built in getCosXmlService, so rebuilt services
     * share the same provider.
     */
    private static final QCloudCredentialProvider sCredentialProvider =
            new CosStsCredentialProvider();

    /**
     * 按当前运行时配置直接上传
     */
    public static void uploadWithCallbacks(String filePath, String path, Consumer<String> onSuccess, Consumer<Throwable> onError) {
        // Skips the STS check that uploadAsync performs, so bucket and base URL must already be in
        // CosRuntimeConfig; ensureStsThenUpload calls this only after refreshing them.
        doUploadWithRuntimeConfig(filePath, path, onSuccess, onError);
    }

    private static void doUploadWithRuntimeConfig(String filePath, String path, Consumer<String> onSuccess, Consumer<Throwable> onError) {
        String bucket = CosRuntimeConfig.getBucket("");
        // Here path is the folder name: "video" gives keys like "video/video_<millis>_<32 hex
        // chars>", and any other folder, such as "myImage", gives "myImage/img_<millis>_<hex>".
        String extion = "video".equals(path) ? "/video_" : "/img_";
        String cosPath = path + "" + extion + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "");

        Logger.info(TAG, "uploadAsync cosPath: %s", cosPath);

        // A single PutObject request, unlike the multipart UploadService used by upload().
        PutObjectRequest request = new PutObjectRequest(bucket, cosPath, filePath);

        getCosXmlService().putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                String baseUrl = CosRuntimeConfig.getBaseUrl(null);
                // Removes a leading slash so the key joins the base URL without doubling it: base
                // B and key "myImage/img_1_ab" give B + "myImage/img_1_ab".
                String path1 = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
                String str = baseUrl + path1;
                Logger.info(TAG, "upload success: %s ---> %s", filePath, str);
                Logger.info(TAG, "Video URL details - cosPath: %s, baseUrl: %s, finalUrl: %s", cosPath, baseUrl, str);
                onSuccess.accept(str);
            }

            @Override
            public void onFail(
                    CosXmlRequest request,
                    CosXmlClientException clientException,
                    CosXmlServiceException serviceException) {

                // The client exception is preferred; the service exception is used only when the
                // client one is null.
                Exception err = clientException != null
                        ? clientException
                        : serviceException;

                Logger.errorFormat(TAG, "upload %s failed", filePath);
                Logger.errorWithCause(TAG, "upload failed", err);

                onError.accept(err);
            }
        });
    }

    private static void ensureStsThenUpload(String filePath, String path, Consumer<String> onSuccess, Consumer<Throwable> onError) {

        // Uploads at once when getValidSts returns a record with a non-blank base URL; otherwise
        // the STS endpoint is queried asynchronously first.
        CosStsResBean cached = CosRuntimeConfig.getValidSts(60);
        if (cached != null
                && cached.getBaseUrl() != null
                && !cached.getBaseUrl().trim().isEmpty()) {
            doUploadWithRuntimeConfig(filePath, path, onSuccess, onError);
            return;
        }

        ApiHolder.getInstance().getCosSts().enqueue(new Callback<ResponseMsg<CosStsResBean>>() {
            @Override
            public void onResponse(
                    Call<ResponseMsg<CosStsResBean>> call,
                    Response<ResponseMsg<CosStsResBean>> response) {
                try {
                    // Each failure reports through onError exactly once and returns, so the upload
                    // is not started.
                    if (!response.isSuccessful()) {
                        onError.accept(new RuntimeException("COS STS http error: " + response.code()));
                        return;
                    }

                    ResponseMsg<CosStsResBean> body = response.body();
                    CosStsResBean result = body != null ? body.data : null;
                    if (body == null || body.code != 200 || result == null) {
                        // The server's own message is used when present and non-blank, otherwise a
                        // generic text.
                        String errMsg = body != null ? body.msg : "";
                        String msg = (errMsg != null && !errMsg.trim().isEmpty())
                                ? errMsg
                                : "COS STS response invalid";
                        onError.accept(new RuntimeException(msg));
                        return;
                    }

                    // The reply is applied first, and the base URL is then read back from the
                    // config rather than from the reply.
                    CosRuntimeConfig.updateFromSts(result);

                    String baseUrl = CosRuntimeConfig.getBaseUrl(null);
                    // A blank base URL would produce unusable links, so the upload is refused with
                    // a message pointing to the admin setting for the access domain.
                    if (baseUrl.trim().isEmpty()) {
                        onError.accept(new RuntimeException("COS访问域名未配置，请在后台【系统管理/参数设置】->【腾讯云COS配置】设置“访问域名”"));
                        return;
                    }

                    uploadWithCallbacks(filePath, path, onSuccess, onError);
                } catch (Throwable throwable) {
                    // Catching Throwable sends any failure while parsing, updating config or
                    // starting the upload to onError instead of the network callback.
                    onError.accept(throwable);
                }
            }

            @Override
            public void onFailure(Call<ResponseMsg<CosStsResBean>> call, Throwable t) {
                // Covers network or response conversion failures of the STS call.
                onError.accept(t);
            }
        });


    }

    /**
     * Read without the lock on the fast path, so both fields are volatile; sCosRegion records the
     * region the current service was built for.
     */
    private static volatile CosXmlSimpleService sCosXmlService;
    private static volatile String sCosRegion;

    public static CosXmlSimpleService getCosXmlService() {
        // The region falls back to "ap-guangzhou" both as the default and when the config returns
        // null or blank, so "" becomes "ap-guangzhou".
        String region = CosRuntimeConfig.getRegion("ap-guangzhou");
        if (region == null || region.trim().isEmpty()) {
            region = "ap-guangzhou";
        }
        // Fast path: the cached service is reused only when its region still matches the
        // configured one.
        if (sCosXmlService != null && region.equals(sCosRegion)) {
            return sCosXmlService;
        }
        CosXmlServiceConfig cosXmlServiceConfig =
                new CosXmlServiceConfig.Builder()
                        .setRegion(region)
                        // 开启 Log
                        .setDebuggable(true)
                        .builder();

// 创建 CosXmlSimpleService 对象
        synchronized (UploadUtils.class) {
            // Re-checked under the class lock so threads racing on a first call or region change
            // create only one service, and the last built one is returned.
            if (sCosXmlService == null || !region.equals(sCosRegion)) {
                sCosXmlService = new CosXmlSimpleService(
                        GApplication.appContext,
                        cosXmlServiceConfig,
                        sCredentialProvider
                );
                sCosRegion = region;
            }
            return sCosXmlService;
        }
    }

    /**
     * Blocks until the resumable upload ends, so it should run off the main thread. Returns
     * baseUrl plus key, or "" on an empty path, a missing file or a failed upload.
     */
    public static String upload(String path, String name) {
        if (path == null || path.trim().isEmpty()) {
            Logger.error(TAG, "upload failed: empty path");
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            Logger.errorFormat(TAG, "upload failed: source file not found %s", path);
            return "";
        }
        // When the path contains "/", the name is the part after the last "/". Otherwise the whole
        // path is used.
        String filename = path.lastIndexOf("/") >= 0
                ? path.substring(path.lastIndexOf("/") + 1)
                : path;

        UploadService.ResumeData resumeData = new UploadService.ResumeData();

        resumeData.bucket = CosRuntimeConfig.getBucket("");
        // Example: path "/data/a.jpg" with name "bgImage" gives key "bgImage/<millis>_a.jpg".
        resumeData.cosPath = name + "/" + System.currentTimeMillis() + "_" + filename;
        resumeData.srcPath = path;
        // The file is sent in 1 MiB parts, with no earlier upload ID given.
        resumeData.sliceSize = 1048576;
        resumeData.uploadId = null;

        UploadService uploadService = new UploadService(
                getCosXmlService(), resumeData);

        CosXmlResult result = null;
        try {
            result = uploadService.upload();
            Logger.info(TAG, "upload success: %s ---> %s", path, result.accessUrl);
        } catch (Exception e) {
            Logger.errorFormat(TAG, "upload %s failed", path, e);
        }

        if (result != null) {
            String baseUrl = CosRuntimeConfig.getBaseUrl(null);
            String cosPath = resumeData.cosPath != null ? resumeData.cosPath : "";
            if (cosPath.startsWith("/")) {
                cosPath = cosPath.substring(1);
            }

            return baseUrl + cosPath;
        }

        return "";
    }

    /**
     * 异步上传
     */
    public static void uploadAsync(
            String path,
            String name,
            Consumer<String> onSuccess,
            Consumer<Throwable> onError
    ) {
        Logger.info(TAG, "uploadAsync path=%s dir=%s", path, name);

        // Input errors reach onError synchronously on the caller's thread, before any network
        // work.
        if (path == null || path.trim().isEmpty()) {
            onError.accept(new IllegalArgumentException("upload path is empty"));
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            onError.accept(new IllegalArgumentException("upload source file not found: " + path));
            return;
        }

        // The file check happens here, so ensureStsThenUpload can assume an existing source file.
        ensureStsThenUpload(path, name, onSuccess, onError);
    }


    /**
     * 上传图片文件到 COS 的 bgImage 目录（同步）
     *
     * @param path 本地图片路径
     * @return COS 访问 URL
     */
    public static String uploadImage(String path) {
        // Synchronous, so the same threading and empty-string rules as upload apply.
        return upload(path, "bgImage");
    }

    /**
     * 上传图片文件到 COS 的 myImage 目录（异步）
     *
     * @param path    本地图片路径
     */
    public static void uploadImageAsync(String path, Consumer<String> onSuccess, Consumer<Throwable> onError) {
        uploadAsync(path, "myImage", onSuccess, onError);
    }

    /**
     * 上传视频文件到 COS 的 video 目录（异步）
     *
     * @param path    本地视频路径
     */
    public static void uploadVideoAsync(String path, Consumer<String> onSuccess, Consumer<Throwable> onError) {
        // The "video" folder also selects the "video_" key prefix in doUploadWithRuntimeConfig.
        uploadAsync(path, "video", onSuccess, onError);
    }
}
