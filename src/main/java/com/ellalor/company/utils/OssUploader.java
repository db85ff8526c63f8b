package com.ellalor.company.utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.a.a;
import com.alibaba.sdk.android.oss.c_2;
import com.alibaba.sdk.android.oss.common.a.b;
import com.ellalor.company.global.EllalorApplication;

public class OssUploader {
    private static com.alibaba.sdk.android.oss.b_2 ossClient;

    public static void initOss() {
        String ossEndPoint = SpUtil.getAppValue("ossEndPoint", "");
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
        b credentialProvider = new com.alibaba.sdk.android.oss.common.a.c() {
            @Override
            public String a(String content) {
                return com.alibaba.sdk.android.oss.common.b.e.a(ossId, ossKey, content);
            }
        };
        com.alibaba.sdk.android.oss.a_2 conf = new com.alibaba.sdk.android.oss.a_2();
        conf.c(15 * 1000);
        conf.b(15 * 1000);
        conf.a(5);
        conf.d(2);


        com.alibaba.sdk.android.oss.common.b_2.a();
        ossClient = new c_2(EllalorApplication.getAppContext(), ossEndPoint, credentialProvider, conf);
    }

    public static void upload(com.alibaba.sdk.android.oss.b.i put,a ossCompletedCallback){
        if(ossClient == null){
            initOss();
            if(ossClient == null){
                return;
            }
        }
        com.alibaba.sdk.android.oss.b.h metadata = new com.alibaba.sdk.android.oss.b.h();
        metadata.a("image/jpeg");
        put.a(metadata);
        put.a(new com.alibaba.sdk.android.oss.a.b<com.alibaba.sdk.android.oss.b.i>() {
            @Override
            public void a(com.alibaba.sdk.android.oss.b.i request, long currentSize, long totalSize) {
                LogUtil.debug("PutObject"  , "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        ossClient.a(put, ossCompletedCallback);
    }
}
