// Stand-in for the Aliyun OSS 1.x Android SDK (OSSService, storage.OSSBucket/OSSFile, callback.SaveCallback,
// model.OSSException), which no registry serves: its uploads go through the served OSS 2.x client.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {
    private final OSS client;

    public OSSService(OSS client) {
        this.client = client;
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(client, bucket, objectKey);
    }
}
