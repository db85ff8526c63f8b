// Stand-in for the Weibo SDK's AuthInfo (app key, redirect URL and scope; there is no Weibo here to send them to).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
