/*
 * Decodes the scanned text from Base64 into JSON and checks that it is an install code: type 1
 * with a non-null id. A bad code opens the failure screen without any request. A good code sends a
 * signed queryQrcode request with the code id and user id while a progress dialog shows. A success
 * reply opens the order screen with the parsed reply, the car id and the code id. Any other result
 * opens the failure screen, and a network error shows a toast and closes.
 */
package com.ellalor.company.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.entities.InstallQrcodeEntity;
import com.ellalor.company.entities.QueryQrcodeEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.OrderInfoFailActivity;
import com.ellalor.company.home.activity.OrderInfoNewActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

/**
 * 扫安装二维码（BaseShowTwoDimensionCodeActivity 生成：Base64 的 {"qrcodeId","userId","qrcodeType":1}），
 * 查询订单信息后打开订单页确认安装，查不到时打开订单失败页
 */
public class ConnectWifiAndInstallQrcodeCaptureActivity extends BaseCaptureActivity {
    /**
     * Kept from onScanned to onResponse, which needs its id for the order screen.
     */
    private InstallQrcodeEntity qrcodeEntity;

    @Override
    protected String getPageName() {
        return "ConnectWifiAndInstallQrcodeCaptureActivity";
    }

    @Override
    protected void onScanned(String text) {
        try {
            // Android's Base64.decode throws IllegalArgumentException on bad input, and fastjson
            // throws on bad JSON. Both are RuntimeExceptions, so both fall into the null case.
            qrcodeEntity = JSON.parseObject(new String(Base64.decode(text, Base64.DEFAULT)), InstallQrcodeEntity.class);
        } catch (RuntimeException e) {
            qrcodeEntity = null;
        }
        // For example, a decoded {"qrcodeId":5,"userId":7,"qrcodeType":2} fails on the type and
        // opens the failure screen.
        if (qrcodeEntity == null || qrcodeEntity.getQrcodeType() != 1 || qrcodeEntity.getQrcodeId() == null) {
            showFail();
            return;
        }
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "queryQrcode");
        paramMap.put("user_id", userId);
        paramMap.put("qrcode_id", qrcodeEntity.getQrcodeId());
        DialogUtil.showProgressDialog(context, "正在查询订单信息...");
        ApiRequest.postSigned(this, paramMap, tag, this);
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        // The dialog is dismissed first so that it never stays over the next screen, whichever
        // branch follows.
        DialogUtil.dismissProgressDialog(context);
        if (!"success".equals(jsonObject.getString("result"))) {
            showFail();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("QueryQrcodeEntity", JSON.parseObject(jsonObject.toJSONString(), QueryQrcodeEntity.class));
        Intent intent = new Intent(this, OrderInfoNewActivity.class);
        intent.putExtra("car_id", jsonObject.getJSONObject("data").getJSONObject("carInfo").getLongValue("car_id"));
        // longValue unboxes the id, which onScanned already checked is not null.
        intent.putExtra("qrcode_id", qrcodeEntity.getQrcodeId().longValue());
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        DialogUtil.dismissProgressDialog(context);
        ToastUtil.showToast("请检查您的网络连接");
        // Closing on a network error returns the user to the previous screen, so the next scan
        // starts from a fresh scanner.
        finish();
    }

    private void showFail() {
        startActivity(new Intent(this, OrderInfoFailActivity.class));
        finish();
    }
}
