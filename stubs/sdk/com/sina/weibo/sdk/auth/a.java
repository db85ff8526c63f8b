// Stand-in for the Weibo SDK's WeiboAuth (name as the app calls it): app key, redirect URL and scope for the login button.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class a {
    public a(Context context, String appKey, String redirectUrl, String scope) {
    }
}
