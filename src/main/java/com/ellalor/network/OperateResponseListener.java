/*
 * Raw-typed Volley listener used by postSigned. It logs each body and hands it, with the captured
 * context, callback and operate name, to HttpUtils.handleResponse for gateway error checking. The
 * String casts hold because HttpStringRequest delivers String responses.
 */
package com.ellalor.network;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.ellalor.company.utils.LogUtil;

final class OperateResponseListener implements Listener {
	private final Context context;
	private final ResponseCallback callback;
	private final String operate;

	private OperateResponseListener(Context context, ResponseCallback callback,
			String operate) {
		super();
		this.context = context;
		this.callback = callback;
		this.operate = operate;
	}

	public static Listener create(Context context, ResponseCallback callback,
			String operate) {
		return new OperateResponseListener(context, callback, operate);
	}

    @Override
    public void onResponse(Object _response) {
        LogUtil.error("HTTPUtils", "request_result" + ((String) _response));
        HttpUtils.handleResponse(context, callback, (String) _response, operate);
    }
}
