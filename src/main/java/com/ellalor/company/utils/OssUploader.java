/*
 * Keeps one lazily built OSS client in a static field and uploads images through it. initOss reads
 * the endpoint and credentials from the app store, and both getClient and upload call it while the
 * client is still null. upload then attaches JPEG metadata and a progress logger before starting
 * an asynchronous put. While configuration is incomplete the client stays null, and upload reports
 * failure to the callback instead of throwing.
 */
package com.ellalor.company.utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.ellalor.company.global.EllalorApplication;

public class OssUploader {
    private static com.alibaba.sdk.android.oss.OSS ossClient;

    public static void initOss() {
        String ossEndPoint = SpUtil.getAppValue("ossEndPoint", "");
        // All three settings must be non-empty. The first empty one returns early and leaves
        // ossClient unchanged, so a later call tries again.
        if (TextUtils.isEmpty(ossEndPoint)) {
            return;
        }

        final String ossId = SpUtil.getAppValue("ossId", "");
        if (TextUtils.isEmpty(ossId)) {
            return;
        }
        final String ossKey = SpUtil.getAppValue("ossKey", "");
        if (TextUtils.isEmpty(ossKey)) {
            return;
        }

        // 用本地保存的 ossId / ossKey 处理待签内容
        OSSCredentialProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return com.alibaba.sdk.android.oss.common.utils.OSSUtils.sign(ossId, ossKey, content);
            }
        };
        com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
        // Sets 15-second connect and socket timeouts, at most five parallel requests, and two
        // retries after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);


        com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
        // Calling initOss again with full settings replaces any existing client.
        ossClient = new OSSClient(EllalorApplication.getAppContext(), ossEndPoint, credentialProvider, conf);
    }

    // 按配置建好的客户端，配置不全时为 null
    public static com.alibaba.sdk.android.oss.OSS getClient() {
        // initOss is retried on each call while the client is null, so settings saved after a
        // failed attempt take effect.
        if (ossClient == null) {
            initOss();
        }
        return ossClient;
    }

    public static void upload(com.alibaba.sdk.android.oss.model.PutObjectRequest put,OSSCompletedCallback ossCompletedCallback){
        if(ossClient == null){
            initOss();
            // The callback receives a ClientException and a null service exception. With a null
            // callback the failure is silent.
            if(ossClient == null){
                if (ossCompletedCallback != null) {
                    ossCompletedCallback.onFailure(put, new com.alibaba.sdk.android.oss.ClientException("oss client not configured"), null);
                }
                return;
            }
        }
        com.alibaba.sdk.android.oss.model.ObjectMetadata metadata = new com.alibaba.sdk.android.oss.model.ObjectMetadata();
        // The content type is always image/jpeg, whatever bytes the request carries.
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);
        put.setProgressCallback(new com.alibaba.sdk.android.oss.callback.OSSProgressCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest>() {
            @Override
            public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.debug("PutObject"  , "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Returns at once; the outcome arrives later through ossCompletedCallback.
        ossClient.asyncPutObject(put, ossCompletedCallback);
    }
}
