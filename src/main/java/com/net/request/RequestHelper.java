package com.net.request;

import android.content.Context;

import com.ellalor.network.HttpUtils;
import com.network.callback.JsonResponseListener;

import java.util.Map;

public class RequestHelper {

    /**
     * Sends the map signed to the gateway, like every gateway request. The address the caller
     * names is the gateway portal; the app's setting (EllalorApplication.getApiUrl) is used in its
     * place, so a run reaches the gateway that the setting points at.
     */
    public static void sendRequest(Context context, String url, Map<String, Object> paramMap,
                                   JsonResponseListener listener) {
        // The tag is null; the listener, a ResponseCallback, gets both the reply and any network
        // error.
        HttpUtils.postSigned(context, paramMap, null, listener);
    }
}
