/*
 * Volley string request that decodes every response body as UTF-8, whatever charset the response
 * headers declare. It falls back to the platform default charset only if UTF-8 is reported
 * unsupported.
 */
package com.ellalor.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class HttpStringRequest extends StringRequest {


    /**
     * @param method        Get/Post
     */
    public HttpStringRequest(int method, String url, Listener<String> listener,
                             ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache metadata still comes from the response headers, so Volley's cache follows the
        // server's cache directives.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
