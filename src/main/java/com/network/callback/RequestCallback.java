package com.network.callback;

/**
 * The same listener under the name some callers use.
 */
public abstract class RequestCallback extends JsonResponseListener {
}
