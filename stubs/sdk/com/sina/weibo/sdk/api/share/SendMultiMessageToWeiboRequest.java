// Stand-in for the Weibo SDK's SendMultiMessageToWeiboRequest (field names as the app uses them).
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    /** transaction */
    public String a;
    /** multiMessage */
    public WeiboMultiMessage c;
}
