package com.ellalor.company.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;
import com.ellalor.company.usertypeb.callback.StringCallback;

import java.util.Map;

/**
 * Static request entry points; each forwards its arguments to HttpUtils.
 */
public class ApiRequest {

    /**
     * Every signedRequestN and confirmInstall passes its four arguments unchanged to
     * HttpUtils.postSigned. The methods differ only in name, so request behavior is decided
     * entirely in HttpUtils.
     */
    public static void signedRequest1(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest2(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest3(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest4(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest5(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest6(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest7(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest8(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest9(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest10(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest11(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * The parameter name differs, but the call is identical to the other signed requests.
     */
    public static void signedRequest12(Context mContext, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(mContext, paramMap, method, callback);
    }

    public static void signedRequest13(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest14(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest15(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest16(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest17(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest18(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest19(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest20(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest21(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest22(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest23(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest24(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest25(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest26(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest27(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest28(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest29(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest30(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest31(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest32(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest33(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest34(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest35(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest36(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest37(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest38(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Despite its name, this sends exactly what every signedRequestN sends.
     */
    public static void confirmInstall(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest39(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest40(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest41(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest42(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest43(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest44(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest45(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest46(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest47(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest48(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest49(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest50(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest51(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * The map parameter name differs, but it is forwarded the same way.
     */
    public static void signedRequest52(Context context, Map<String, Object> map, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, map, method, callback);
    }

    public static void signedRequest53(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest54(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest55(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * This is the only entry point that also passes a StringCallback, and it goes through
     * postSignedWithData instead of postSigned.
     */
    public static void signedRequestWithData(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback, StringCallback originalDataCallback) {
        HttpUtils.postSignedWithData(context, paramMap, method, callback, originalDataCallback);
    }

    public static void signedRequest56(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest57(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest58(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest59(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest60(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest61(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest62(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest63(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest64(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest65(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest66(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signedRequest67(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Reads the base address stored under "reportUrl". If it is null or empty, nothing is sent and
     * no error is raised. The path is appended directly, so the stored base must end with "/" or
     * the segments run together.
     */
    public static void reportBatchApp1(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            // No callback is passed, so the caller never learns whether the report succeeded.
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Same behavior as reportBatchApp1.
     */
    public static void reportBatchApp2(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Unlike the other report methods, this one takes a callback. When reportUrl is empty the
     * request is skipped and the callback is never invoked.
     */
    public static void reportBatchAppException(Context context, Map<String, String> paraMap, ResponseCallback callback) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            // This posts to "report/batch/appexception" rather than "report/batch/app".
            HttpUtils.postForm(context, reportUrl + "report/batch/appexception", paraMap, callback);
        }
    }

    /**
     * Same behavior as reportBatchApp1.
     */
    public static void reportBatchApp3(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Same behavior as reportBatchApp1.
     */
    public static void reportBatchApp4(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Same behavior as reportBatchApp1.
     */
    public static void reportBatchApp5(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Same behavior as reportBatchApp1.
     */
    public static void reportBatchApp6(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

}
