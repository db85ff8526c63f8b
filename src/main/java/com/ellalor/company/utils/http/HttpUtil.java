package com.ellalor.company.utils.http;

import com.ellalor.network.HttpUtils;

/**
 * HttpUtils under the name some callers use.
 */
public class HttpUtil extends HttpUtils {
}
