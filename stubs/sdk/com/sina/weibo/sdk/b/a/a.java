// Stand-in for the Weibo SDK's User model (names as the app uses them): parsed from a users/show reply.
package com.sina.weibo.sdk.b.a;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    /** idstr */
    public String b;
    /** screen_name */
    public String c;
    /** profile_image_url */
    public String j;

    /** parse: null when the reply is not JSON. */
    public static a a(String json) {
        try {
            JSONObject object = new JSONObject(json);
            a user = new a();
            user.b = object.optString("idstr", "");
            user.c = object.optString("screen_name", "");
            user.j = object.optString("profile_image_url", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
