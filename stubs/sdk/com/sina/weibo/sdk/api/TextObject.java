// Stand-in for the Weibo SDK's TextObject: the text of a Weibo share (field names as the app uses them).
package com.sina.weibo.sdk.api;

public class TextObject {
    /** text */
    public String g;
}
