/*
 * Passes the scanned text unchanged as the "SSID" extra to the pad binding screen, then closes the
 * scanner.
 */
package com.ellalor.company.zxing;

import android.content.Intent;

import com.ellalor.company.me.activity.BindPadInfoActivity;

/**
 * 扫码激活Pad：Pad二维码的内容是它的 Wi-Fi 名称，交给绑定页（extra "SSID"）
 */
public class BindPadCaptureActivity extends BaseCaptureActivity {
    @Override
    protected String getPageName() {
        return "BindPadCaptureActivity";
    }

    @Override
    protected void onScanned(String text) {
        Intent intent = new Intent(this, BindPadInfoActivity.class);
        intent.putExtra("SSID", text);
        startActivity(intent);
        finish();
    }
}
