// Stand-in for the Weibo SDK's UsersAPI (name as the app calls it): there is no Weibo service here, so asking for a user fails.
package com.sina.weibo.sdk.b;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.d;

public class c {
    public c(Context context, String appKey, com.sina.weibo.sdk.auth.b accessToken) {
    }

    /** show(uid, listener) */
    public void a(long uid, d listener) {
        listener.a(new WeiboException("Weibo service unavailable"));
    }
}
