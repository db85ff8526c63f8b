// Stand-in for the Weibo SDK's ImageObject: the picture of a Weibo share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    /** setImageObject (there is no Weibo here to send it to) */
    public void a(Bitmap bitmap) {
    }
}
