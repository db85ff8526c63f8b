// Stand-in for the Weibo SDK's SsoHandler: there is no Weibo here, so authorising is cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** authorize */
    public void a(WeiboAuthListener listener) {
        listener.onCancel();
    }

    /** No authorising screen was opened, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
