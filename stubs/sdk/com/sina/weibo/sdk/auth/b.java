// Stand-in for the Weibo SDK's access token as the login code names it (auth.b): the Oauth2AccessToken.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class b extends Oauth2AccessToken {
    /** parseAccessToken */
    public static b a(Bundle values) {
        b accessToken = new b();
        accessToken.read(values);
        return accessToken;
    }
}
