// Stand-in for the Weibo SDK's RequestListener (name as the app calls it).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface d {
    /** onComplete */
    void a(String response);

    /** onWeiboException */
    void a(WeiboException e);
}
