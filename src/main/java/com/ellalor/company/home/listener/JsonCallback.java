/*
 * Callback contract that delivers a fastjson JSONObject result to its implementer.
 */
package com.ellalor.company.home.listener;

import com.alibaba.fastjson.JSONObject;

/**
 * 传递JSONObject的接口
 */
public interface JsonCallback {

    void onJsonResult(JSONObject jsonObject);

}
