// Stand-in for the Aliyun OSS 1.x SDK's object upload (see OSSService): a PutObjectRequest on the served 2.x client.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileNotFoundException;

public class OSSFile {
    private final OSS client;
    private final OSSBucket bucket;
    private final String objectKey;
    private String uploadFilePath;
    private String contentType;

    public OSSFile(OSS client, OSSBucket bucket, String objectKey) {
        this.client = client;
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        if (!new File(path).isFile()) throw new FileNotFoundException(path);
        this.uploadFilePath = path;
        this.contentType = contentType;
    }

    public void uploadInBackground(final SaveCallback callback) {
        PutObjectRequest put = new PutObjectRequest(bucket.getBucketName(), objectKey, uploadFilePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(contentType);
        put.setMetadata(metadata);
        // This stub never calls the callback's onProgress, whereas the real SDK reports upload
        // progress through it.
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(objectKey, new OSSException(clientException != null ? clientException : serviceException));
            }
        });
    }
}
