/*
 * Uploads a local file synchronously into the bgImage folder of the configured COS bucket through
 * the SDK's resumable UploadService. It returns the configured base URL plus the object key, or an
 * empty string on bad input or failure.
 */
package com.torletor.lib_common.commonui.utils.cosutils;

import com.torletor.lib_http.constant.CosRuntimeConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.UploadService;

import java.io.File;

public class UploadToTXcos {

    public void getstr() {
    }

    public static String upload(String path) {
        if (path == null || path.trim().isEmpty()) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        // The slice keeps the leading "/", which substring(1) below drops: "/sdcard/a.png" gives
        // the key "bgImage/<millis>_a.png".
        String filename = path.substring(path.lastIndexOf("/"));
        UploadService.ResumeData resumeData = new UploadService.ResumeData();
        resumeData.bucket = CosRuntimeConfig.getBucket("");
        resumeData.cosPath = "bgImage" + "/" + System.currentTimeMillis() + "_" + filename.substring(1);//bucket桶内位置
        resumeData.srcPath = path;//本地文件路径
        // The file is sent in 1 MiB parts, with no earlier upload ID given.
        resumeData.sliceSize = 1 * 1024 * 1024;
        resumeData.uploadId = null;
        UploadService uploadService = new UploadService(UploadUtils.getCosXmlService(), resumeData);
        CosXmlResult result = null;
        uploadService.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {

            }
        });
        try {
            result = uploadService.upload();
            result.printResult();
        } catch (CosXmlClientException e) {
            e.printStackTrace();
        } catch (CosXmlServiceException e) {
            e.printStackTrace();
        }
        // result stays null when upload() threw, so failures fall through to "".
        if (result != null) {
            String baseUrl = CosRuntimeConfig.getBaseUrl(null);
            String cosPath = resumeData.cosPath != null ? resumeData.cosPath : "";
            // The key is appended with no separator, so a leading slash is removed and the base
            // URL supplies any slash between them.
            if (cosPath.startsWith("/")) {
                cosPath = cosPath.substring(1);
            }
            return baseUrl + cosPath;
        }
        return "";
    }

}
