/*
 * Exposes methods that JavaScript in a WebView page can call by name, turning each call into a
 * screen change, a dialog or a script call back into the same page. The bridge starts and finishes
 * activities itself, while subclasses tied to one activity and its WebView supply the ID card
 * dialogs, liveness check, image and preview windows and pay dialog through the abstract methods.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.car.activity.ServiceNetposActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ChooseBuyWayActivity;
import com.ellalor.company.home.activity.ToActivatePadActivity;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.activity.CertificateActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.ServicePosSelectActivity;

public abstract class HtmlJsBridge {
    /**
     * Used to start and finish screens; several entry points first check that its runtime type is
     * HelpCenterActivity.
     */
    private Activity mActivity;
    private WebView mWebView;

    public HtmlJsBridge(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @JavascriptInterface
    public void callServerPoints() {
        // The current screen is finished before the service point list opens, so going back from
        // that list does not return here.
        mActivity.finish();
        mActivity.startActivity(new Intent(mActivity, ServiceNetposActivity.class));
    }

    @JavascriptInterface
    public void callRealName() {
        mActivity.startActivity(new Intent(mActivity, CertificateActivity.class));
    }

    @JavascriptInterface
    public void showInstalmentPayDialog(String jsonData) {
        showPayDialog(jsonData);
    }

    @JavascriptInterface
    public void forwardChooseBuyWay() {
        // Modal activities tracked by the application are closed before the purchase choice screen
        // opens.
        EllalorApplication.finishModalActivities();
        mActivity.startActivity(new Intent(mActivity, ChooseBuyWayActivity.class));
    }

    /**
     * JavaScript picks an overload by argument count: two arguments reach showSelectImageWindow,
     * three reach the three-argument showPreviewCapWindow, and the four-argument
     * showSelectImageWindow below forwards to the four-argument showPreviewCapWindow.
     */
    @JavascriptInterface
    public void HtmlcallJava2(String message, String nextUrl) {
        showSelectImageWindow(message, nextUrl);
    }

    @JavascriptInterface
    public void showSelectImageWindow(String param1, String param2, String param3, String param4) {
        showPreviewCapWindow(param1, param2, param3, param4);
    }

    @JavascriptInterface
    public void HtmlcallJava2(String param1, String param2, String param3) {
        showPreviewCapWindow(param1, param2, param3);
    }

    @JavascriptInterface
    public void toActivePad() {
        Activity activity = mActivity;
        // Acts only when the bridge belongs to HelpCenterActivity; from any other activity the
        // call is ignored.
        if (activity instanceof HelpCenterActivity) {
            mActivity.startActivity(new Intent(mActivity, ToActivatePadActivity.class));
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public void forwardInstallPad() {
        Activity activity = mActivity;
        if (activity instanceof HelpCenterActivity) {
            mActivity.startActivity(new Intent(mActivity, MainActivity.class));
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public void choosePosition() {
        Activity activity = mActivity;
        if (activity instanceof HelpCenterActivity) {
            // The chosen position comes back through HelpCenterActivity's onActivityResult with
            // request code 30.
            mActivity.startActivityForResult(new Intent(mActivity, ServicePosSelectActivity.class), 30);
        }
    }

    @JavascriptInterface
    public void chooseCurrentPosition() {
        // Bridge methods run on a WebView background thread, while loadUrl has to run on the UI
        // thread, so the script call is handed over there.
        NumberUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls the page function getPositionFromCurrent with longitude and latitude as
                // two quoted string arguments.
                mWebView.loadUrl("javascript: getPositionFromCurrent('" + EllalorApplication.getLongitude() + "','" + EllalorApplication.getLatitude() + "')");
            }
        });
    }

    @JavascriptInterface
    public void navlog(String msg) {
        // Page messages go through LogUtil with the tag Html2Native, so they appear only while
        // LogUtil logging is on.
        LogUtil.error("Html2Native", msg);
    }

    @JavascriptInterface
    public void navaction(String params) {
        // params must be a JSON object string whose "c" field picks the step; a missing or empty
        // "c", or any value other than "1" to "4", does nothing.
        JSONObject jsonObject = JSON.parseObject(params);
        String c = jsonObject.getString("c");
        if (!TextUtils.isEmpty(c)) {
            switch (c) {
                case "1":
                    // 进入实人认证的第一步
                    showIdCardFrontDialog(jsonObject);
                    break;

                case "2":
                    // 进入实人认证的第二步
                    showIdCardBackDialog(jsonObject);
                    break;

                case "3":
                    // 进入实人认证的第三步
                    liveness(jsonObject);
                    break;

                case "4":
                    navigateChooseBuyWay(jsonObject);
                    break;
            }
        }
    }

    /**
     * Each navaction step passes its whole parsed JSON object to one of these on the bridge's
     * background thread, so implementations must move to the UI thread before touching views.
     */
    public abstract void showIdCardFrontDialog(JSONObject jsonObject);

    public abstract void showIdCardBackDialog(JSONObject jsonObject);

    public abstract void liveness(JSONObject jsonObject);

    protected abstract void navigateChooseBuyWay(JSONObject jsonObject);

    protected abstract void showSelectImageWindow(String message, String nextUrl);

    protected abstract void showPreviewCapWindow(String param1, String param2, String param3, String param4);

    protected abstract void showPreviewCapWindow(String param1, String param2, String param3);

    public abstract void showPayDialog(String data);

}
