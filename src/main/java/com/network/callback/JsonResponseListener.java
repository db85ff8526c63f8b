package com.network.callback;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.network.ResponseCallback;

/**
 * The listener of the ApiClient requests: a ResponseCallback that leaves out the operate name.
 * Callers override onResponse or onSuccess for the reply and onError or onFailure for a network
 * error; each name that is not overridden hands on to the other.
 */
public abstract class JsonResponseListener implements ResponseCallback {

    @Override
    public void onResponse(JSONObject response, String operate) {
        // Each level hands down to the next: onResponse(reply, operate), onResponse(reply),
        // onSuccess. Overriding any one of them therefore catches the reply.
        onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError e, String operate) {
        onError(e);
    }

    public void onResponse(JSONObject response) {
        onSuccess(response);
    }

    /**
     * Does nothing, so a reply is dropped when none of the three levels is overridden.
     */
    public void onSuccess(JSONObject response) {
    }

    public void onError(VolleyError error) {
        onFailure(error);
    }

    public void onFailure(VolleyError error) {
    }
}
