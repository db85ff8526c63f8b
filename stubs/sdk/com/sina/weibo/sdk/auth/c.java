// Stand-in for the Weibo SDK's auth listener as the login code names it (auth.c).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface c {
    /** onComplete */
    void a(Bundle values);

    /** onCancel */
    void a();

    /** onWeiboException */
    void a(WeiboException e);
}
