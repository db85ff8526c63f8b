// Stand-in for the Aliyun OSS 1.x SDK's upload failure (see OSSService): the 2.x client's exception inside.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public OSSException(Exception cause) {
        super(cause);
    }
}
