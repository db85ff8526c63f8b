// Stand-in for the Weibo SDK's WeiboMultiMessage (field names as the app uses them).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    /** textObject */
    public TextObject a;
    /** imageObject */
    public ImageObject b;
}
