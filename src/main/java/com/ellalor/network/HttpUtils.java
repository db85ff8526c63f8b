/*
 * Wraps one shared Volley request queue for the app's HTTP calls: form POSTs and GETs that hand
 * parsed JSON to a ResponseCallback, a blocking GET over HttpURLConnection, and signed gateway
 * calls. Signed calls add a check_sum built from the parameters plus a stored user key. They then
 * serialise the map to JSON, Base64- and URL-encode it, and append it to the API base URL as a
 * GET. Gateway replies pass through handleResponse. Certain failure codes there trigger a dialog,
 * clear cached user data and report an error; other replies reach onResponse. The queue is created
 * by the first request sent, so getRequestQueue throws until then.
 */
package com.ellalor.network;

import android.app.Service;
import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.usertypeb.callback.StringCallback;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.UserCacheUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HttpUtils {

    /**
     * Created by initQueue from whichever send method runs first and only set while null, so it is
     * kept for the life of the process.
     */
    private static RequestQueue gHttpRequestQueue = null;
    /**
     * Holds the raw-response callback of the latest postSignedWithData call; that call's response
     * clears it only if no later call has replaced it.
     */
    public static StringCallback originalDataListener;

    private static void initQueue(Context context) {
        gHttpRequestQueue = Volley.newRequestQueue(context);
    }

    /*************************************************************
     * 网络请求
     *************************************************************/


    /*
     * Post Form
     */
    public static void postForm(Context context, String baseUrl, final Map<String, String> params,
                                final ResponseCallback listener) {
        // A body that is not valid JSON is swallowed, so the callback gets neither onResponse nor
        // onErrorResponse for it; operate is always reported as "default".
        StringRequest myReq = new HttpStringRequest(Method.POST, baseUrl, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    listener.onResponse(jsonObject, "default");
                } catch (JSONException e) {
                    // 非json返回,忽略
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error, "default");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body when the request is sent.
                return params;
            }
        };

        if (null == gHttpRequestQueue)
            initQueue(context);

        myReq.setShouldCache(true);
        // 10 000 ms initial timeout with Volley's default retry count and backoff multiplier;
        // every queued request here uses the same policy.
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        gHttpRequestQueue.add(myReq);
    }

    /*
     * Post Form
     */
    public static void postFormNoCallback(Context context, String url, final Map<String, String> params) {
        LogUtil.error("HTTPUtils", "请求的地址 : " + url);
        // Fire-and-forget variant: both listeners are empty, so the reply and any error are
        // discarded.
        StringRequest myReq = new HttpStringRequest(Method.POST, url, new Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        if (null == gHttpRequestQueue)
            initQueue(context);

        myReq.setShouldCache(true);
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        gHttpRequestQueue.add(myReq);
    }

    /*
     * Get Form
     */
    public static void get(Context context, String url, final ResponseCallback listener) {
        // Same JSON handling as postForm; setShouldCache is not called, so Volley's default
        // caching applies.
        StringRequest myReq = new HttpStringRequest(Method.GET, url, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    listener.onResponse(jsonObject, "default");
                } catch (JSONException e) {
                    // 非json返回,忽略
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error, "default");
            }
        });

        if (null == gHttpRequestQueue)
            initQueue(context);

        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        gHttpRequestQueue.add(myReq);
    }

    /*
     * 同步GET，须在子线程调用；失败返回null
     */
    public static String doGet(String url) {
        try {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (java.util.Scanner in = new java.util.Scanner(conn.getInputStream(), "UTF-8")) {
                // The "\A" delimiter makes Scanner return the whole stream as one token, so an
                // empty body yields "". Any IOException, including the one getInputStream throws
                // for HTTP error statuses, yields null.
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static String get(String url) {
        // Overload distinguished from the callback-based get only by its parameters; this one
        // blocks and returns the body or null.
        return doGet(url);
    }

    // signed GET request
    public static synchronized void postSigned(final Context context, Map<String, Object> paramMap, String tag,
                                               final ResponseCallback listener) {

        // signParams writes check_sum into the caller's map before serialisation, so the JSON sent
        // carries it. The map must hold a non-null "operate" entry, or the next lines throw
        // NullPointerException.
        signParams(paramMap);
        JSONObject jsonObject = new JSONObject(paramMap);
        final String operate = paramMap.get("operate").toString();
        String requestStr = JSON.toJSONString(jsonObject);
        // Removing check_sum after serialisation leaves the caller's map unsigned. This matters if
        // the map is reused, because signParams would otherwise fold the old checksum into the
        // next one.
        paramMap.remove("check_sum");
        LogUtil.error("HTTPUtils", "baseUrl+requestStr:" + EllalorApplication.getApiUrl() + requestStr);
        // Base64.DEFAULT inserts line breaks and can emit + / and =. URLEncoder escapes all of
        // them, e.g. a newline becomes %0A, before the string is appended to the API URL.
        String request_url = EllalorApplication.getApiUrl()
                + URLEncoder.encode(Base64.encodeToString(requestStr.getBytes(), Base64.DEFAULT));
        LogUtil.error("HTTPUtils", "request_url:" + request_url);
        // Both listeners carry operate, so gateway handling and the error callback know which call
        // a reply belongs to.
        StringRequest myReq = new HttpStringRequest(Method.GET, request_url,
                OperateResponseListener.create(context, listener, operate),
                OperateErrorListener.create(listener, operate));

        if (null == gHttpRequestQueue)
            initQueue(context);

        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets cancelAll(tag) drop this request while it is still pending.
        myReq.setTag(tag);
        gHttpRequestQueue.add(myReq);
    }

    // signed GET request, raw response also passed to the given callback
    public static synchronized void postSignedWithData(final Context context, Map<String, Object> paramMap, String tag,
                                                       final ResponseCallback listener, final StringCallback stringCallback) {
        // Static, so each call overwrites the previous value; only the latest stringCallback is
        // held here.
        HttpUtils.originalDataListener = stringCallback;
        signParams(paramMap);
        JSONObject jsonObject = new JSONObject(paramMap);
        final String operate = paramMap.get("operate").toString();
        String requestStr = JSON.toJSONString(jsonObject);
        paramMap.remove("check_sum");
        LogUtil.error("HTTPUtils", "baseUrl+requestStr:" + EllalorApplication.getApiUrl() + requestStr);
        String request_url = EllalorApplication.getApiUrl()
                + URLEncoder.encode(Base64.encodeToString(requestStr.getBytes(), Base64.DEFAULT));
        LogUtil.error("HTTPUtils", "request_url:" + request_url);
        StringRequest myReq = new HttpStringRequest(Method.GET, request_url, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.error("HTTPUtils", "request_result" + response);
                // The raw body reaches stringCallback before JSON handling, so it sees the reply
                // even when handleResponse reports an error.
                if (stringCallback != null) {
                    stringCallback.onResult(response);
                }
                // Clears the slot only if no newer call replaced it. E.g. call A then call B: A's
                // reply leaves B's callback in place.
                if (originalDataListener == stringCallback) {
                    originalDataListener = null;
                }
                handleResponse(context, listener, response, operate);
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error, operate);
            }
        });

        if (null == gHttpRequestQueue)
            initQueue(context);
        myReq.setTag(tag);
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        gHttpRequestQueue.add(myReq);
    }

    /**
     * Package-private so OperateResponseListener can route postSigned replies here. A non-JSON
     * body becomes onErrorResponse with the fixed VolleyError below. JSON whose result is "fail"
     * is checked for gateway codes; anything else goes to onResponse.
     */
    static void handleResponse(Context context, ResponseCallback listener, String response, String operate) {
        LogUtil.error("HTTPUtils", "Gateway rawData:" + response + "operate" + operate);
        JSONObject jsonObject = null;
        // 对于与Gateway的通信,失败了调用onErrorResponse
        VolleyError error = new VolleyError("安全性校验错误");

        try {
            jsonObject = JSON.parseObject(response);
        } catch (JSONException e) {
            LogUtil.error("HTTPUtils", "服务器异常，服务器返回json串异常");
        }
        if (jsonObject != null) {
            String result = jsonObject.getString("result");
            // Any other result value, including a missing one, is treated as success.
            if ("fail".equals(result)) {
                LogUtil.error("HTTPUtils", "Gateway failData:" + jsonObject.toJSONString());

                // 判断错误码
                String data = jsonObject.getString("data");
                // 300 and 320 both show the multi_login message, 310 the checkSum_outofdate
                // message and 360 the forzen_account message. Any other code, e.g. "500", goes to
                // onResponse so the caller inspects the failure itself.
                switch (data) {
                    case "300":
                        handleError(context, listener, operate, error, R.string.multi_login);
                        break;
                    case "320":
                        handleError(context, listener, operate, error, R.string.multi_login);
                        break;
                    case "310":
                        handleError(context, listener, operate, error, R.string.checkSum_outofdate);
                        break;
                    case "360":
                        handleError(context, listener, operate, error, R.string.forzen_account);
                        break;
                    default:
                        if (listener != null) {
                            listener.onResponse(jsonObject, operate);
                        }
                        break;
                }
            } else {
                LogUtil.error("HTTPUtils", "Gateway usefulData:" + jsonObject.toJSONString());
                listener.onResponse(jsonObject, operate);
            }
        } else if (listener != null) {
            listener.onErrorResponse(error, operate);
        }
    }

    private static void handleError(Context context, ResponseCallback listener, String operate, VolleyError error,
                                    int strId) {
        LogUtil.error("HTTPUtils", "operate:" + operate);
        // For these polling operations, a dialog already on screen ends handling early. Repeated
        // poll failures therefore neither stack dialogs, nor clear the cache, nor call the
        // listener again.
        if ("queryInstallOrder".equals(operate) || "getQrcodeInstallStatus".equals(operate)
                || "routeActivePositionV310".equals(operate) || "rollCarUserIncomeV310".equals(operate)
                || "payQueryResult".equals(operate) || "getUserAccountInfo".equals(operate)) {
            // 如果弹框已经弹出,不再处理轮询的错误
            if (DialogUtil.currentDialog != null && DialogUtil.currentDialog.isShowing()) {
                return;
            }
        }
         // A Service context cannot host the dialog, so it is shown on the application's current
         // activity, cast to MainActivity. If none is current or it is finishing, only the dialog
         // is skipped; the cache is still cleared and the error reported.
         if (context instanceof Service) {
			MainActivity mainActivity = (MainActivity) ((EllalorApplication) context
					.getApplicationContext()).getCurrentActivity();
			if (mainActivity != null && !mainActivity.isFinishing()) {
				DialogUtil.showMultiLoginDialog(mainActivity,strId);
			}
		} else {
			DialogUtil.showMultiLoginDialog(context,strId);
		}
        // 清除本地缓存的信息
        UserCacheUtil.clearLocalCache();
        // The error passed here is the fixed "security check" VolleyError built in handleResponse,
        // not a network error.
        listener.onErrorResponse(error, operate);
    }


    /**
     * Builds "k1=v1&k2=v2&...&key=<stored key>" in the map's iteration order, skipping null values
     * and JSON-encoding ArrayList values. It then stores the uppercased EncryptUtil.encrypt result
     * under check_sum. E.g. {operate=login, ids=[1,2]} gives "operate=login&ids=[1,2]&key=...", so
     * the order depends on the caller's Map implementation.
     */
    public static synchronized void signParams(Map<String, Object> paramMap) {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Object>> iterator = paramMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry.getValue() != null) {
                if (entry.getValue() instanceof ArrayList) {
                    sb.append(entry.getKey()).append("=").append(JSON.toJSONString(entry.getValue())).append("&");
                } else {
                    sb.append(entry.getKey()).append("=").append(entry.getValue().toString()).append("&");
                }
            }
        }
        // The stored key is appended last and never put in the map, so it feeds the checksum but
        // is not sent in the request.
        sb.append("key=").append(SpUtil.getUserValue("key", ""));


        String check_sum = EncryptUtil.encrypt(sb.toString().trim()).toUpperCase();
        LogUtil.error("HTTPUtils", "check_sum:" + check_sum);
        paramMap.put("check_sum", check_sum);
    }

    public static RequestQueue getRequestQueue(Context context) {
        // Throws until some send method has created the queue; the context argument is not used.
        if (gHttpRequestQueue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        } else
            return gHttpRequestQueue;
    }

    /**
     * Cancels all pending requests by the specified TAG, it is important to
     * specify a TAG so that the pending/ongoing requests can be cancelled.
     */
    public static void cancelAll(String tag) {
        // Does nothing before the queue exists, since no tagged request can be pending then.
        if (gHttpRequestQueue != null) {
            gHttpRequestQueue.cancelAll(tag);
        }
    }
}
