// Stand-in for the Weibo SDK's LogUtil (names as the app calls them).
package com.sina.weibo.sdk.c;

import android.util.Log;

public class d {
    public static void a(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
