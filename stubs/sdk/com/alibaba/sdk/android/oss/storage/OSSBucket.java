// Stand-in for the Aliyun OSS 1.x SDK's bucket handle (see OSSService).
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {
    private final String bucketName;

    public OSSBucket(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }
}
