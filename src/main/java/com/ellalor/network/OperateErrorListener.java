/*
 * Volley error listener that forwards a failure to a ResponseCallback, along with the operate name
 * fixed at creation, so the callback can tell which signed call failed.
 */
package com.ellalor.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class OperateErrorListener implements ErrorListener {
	private final ResponseCallback callback;
	private final String operate;

	private OperateErrorListener(ResponseCallback callback, String operate) {
		super();
		this.callback = callback;
		this.operate = operate;
	}

	public static ErrorListener create(ResponseCallback callback,
			String operate) {
		return new OperateErrorListener(callback, operate);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onErrorResponse(error, operate);
	}
}
