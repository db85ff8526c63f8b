// Stand-in for the UnionPay payment plugin: no payment service here, so it starts nothing and hands the calling Activity's onActivityResult pay_result "cancel" (a test's own setPayResult may change it).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;
    private static String payResult = "cancel";

    /** Test hook: the pay_result later payments report ("success", "fail" or "cancel"). */
    public static void setPayResult(String result) {
        payResult = result;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent().putExtra("pay_result", payResult);
        // No plugin screen opens; onActivityResult is called directly, after startPay returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }
}
