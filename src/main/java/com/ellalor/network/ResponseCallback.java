/*
 * Receives parsed JSON or a Volley error, each tagged with the operate name or "default".
 */
package com.ellalor.network;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

public interface ResponseCallback {
    void onResponse(JSONObject response, String operate);
    void onErrorResponse(VolleyError e, String operate);
}
