/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served): the object store is a
 * server that can't be had here, so the service keeps each uploaded object as a file under the app's files
 * dir (cos/<bucket>/<key>), after asking the credential provider for credentials as the SDK does.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;

/** Uploads one file in one piece (the slice size is kept but not needed here) and reports its progress. */
public class UploadService {
    private final CosXmlSimpleService service;
    private final ResumeData resumeData;
    private CosXmlProgressListener progressListener;

    public UploadService(CosXmlSimpleService service, ResumeData resumeData) {
        this.service = service;
        this.resumeData = resumeData;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlResult upload() throws CosXmlClientException, CosXmlServiceException {
        CosXmlResult result = service.putObject(new PutObjectRequest(resumeData.bucket, resumeData.cosPath, resumeData.srcPath));
        if (progressListener != null) {
            long size = new File(resumeData.srcPath).length();
            progressListener.onProgress(size, size);
        }
        return result;
    }

    public static class ResumeData {
        public String bucket;
        public String cosPath;
        public String srcPath;
        public long sliceSize;
        public String uploadId;
    }
}
