// Stand-in for the Allinpay (TongLian) payment plugin: no payment service here, so it starts nothing and hands the calling Activity's onActivityResult (request 1356) an unpaid result (a test's own setPayResult may change it).
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class APPayAssistEx {
    private static final int REQUEST_CODE = 1356;
    private static String payResult = "{\"allinpay_pay_res\":\"allinpay_pay_fail\"}";

    /** Test hook: the "result" JSON later payments report. */
    public static void setPayResult(String resultJson) {
        payResult = resultJson;
    }

    public static void startPay(final Activity activity, String payData, String mode) {
        // payData and mode are ignored and no pay page opens, unlike the plugin.
        final Intent data = new Intent().putExtra("result", payResult);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
