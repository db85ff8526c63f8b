// Stand-in for the Alipay SDK's PayTask: no payment service here, so pay() answers resultStatus 6001 (not paid) unless a test's own setResultStatus changed it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus later payments answer ("9000" = paid). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderInfo, boolean showLoading) {
        // Returns at once; Alipay's pay blocks until paying ends.
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
