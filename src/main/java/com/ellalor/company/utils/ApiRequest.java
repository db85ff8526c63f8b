/*
 * Static entry points for the app's network calls. The class holds no state and only chooses which
 * HttpUtils method to call. Every four-argument method hands its context, parameter map, method
 * string and ResponseCallback to HttpUtils.postSigned. The two five-argument methods add a
 * StringCallback and use postSignedWithData. The report methods take a map of strings, read a base
 * URL stored under reportUrl through SpUtil, and post a form only when that value is non-empty.
 * Many methods are aliases with identical bodies.
 */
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
     * Every signed request method and confirmInstall passes its four arguments unchanged to
     * HttpUtils.postSigned. The methods differ only in name, so request behavior is decided
     * entirely in HttpUtils.
     */
    public static void bindPhone(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Same call as requestBuildQrcode. Each calls HttpUtils on its own, so editing one leaves the
     * other unchanged.
     */
    public static void buildQrcode(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void changeBankCard(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void changeTradePassword(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void checkSendCode(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void controlPad(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void deleteRoute(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void forgetTradePassword(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void generatePayOrder(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getAccountByUserId(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getActivitySetting(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Only the parameter name differs. It behaves the same as requestAdvertByAdvertType and
     * requestAdvertByType.
     */
    public static void getAdvertByAdvertType(Context mContext, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(mContext, paramMap, method, callback);
    }

    public static void getAppSetting(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getAppVersion(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getBlinkAdvert(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getChangeBankCardInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getExchangeOilList(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getInstallMentMsgByUserId(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getInstallOrder(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getInstalmentInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Same body as requestJinshangInfo. The two do not call each other.
     */
    public static void getJinshangInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getJinshangInfoByUserId(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getMessages(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getMyOilInfoByUserId(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getProductInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getQrcodeInstallStatus(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getRechargeOilCards(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Same body as requestRouteHistory. Each calls HttpUtils directly, so a change to one does not
     * reach the other.
     */
    public static void getRouteHistory(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Same body as requestSupportStageType.
     */
    public static void getSupportStageType(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getUnicomPayList(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getUnicomRate(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getUserAccount(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getUserAccountAndMessageNum(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getUserAccountInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Same body as requestUserInfoDetail.
     */
    public static void getUserInfoDetail(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void getUserMessageByUserId(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Same body as requestUserOilResult.
     */
    public static void getUserOilResult(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void postAdvert(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Despite its name, this sends exactly what every other signed request method sends.
     */
    public static void confirmInstall(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void postBuyOilInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void postDistanceAmount(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void postOperate(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void postRequest(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * The HttpUtils qualifier makes this call the network method rather than itself. An
     * unqualified postSigned here would recurse until the stack overflows.
     */
    public static void postSigned(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void postSignedRequest(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void postWithdraw(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void registerByThirdParty(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void replacePhone(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Overloaded by the five-argument request below. Java picks the overload by argument count,
     * and only the five-argument form reaches postSignedWithData.
     */
    public static void request(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestAccount(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestAddPadBind(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestAdvertByAdvertType(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * The map parameter has a different name here, but it is passed on the same way as paramMap
     * elsewhere.
     */
    public static void requestAdvertByType(Context context, Map<String, Object> map, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, map, method, callback);
    }

    public static void requestBuildQrcode(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestCheckRealName(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestExchangeOil(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * These two entry points also pass a StringCallback, and they go through
     * postSignedWithData instead of postSigned.
     */
    public static void requestDistanceInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback, StringCallback originalDataCallback) {
        // originalDataCallback goes to HttpUtils as a fifth argument next to callback. HttpUtils
        // decides how each callback is used.
        HttpUtils.postSignedWithData(context, paramMap, method, callback, originalDataCallback);
    }

    /**
     * Same body as requestDistanceInfo.
     */
    public static void request(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback, StringCallback originalDataCallback) {
        HttpUtils.postSignedWithData(context, paramMap, method, callback, originalDataCallback);
    }

    public static void requestExchangeOilCards(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestInstallStepStatus(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestInstalmentDetail(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestInsurance(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestJinshangInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestLastPosition(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestOilCardRecharges(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestPast(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestPayOrder(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestPhoneLogin(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Same body as rollCarUserIncome further down.
     */
    public static void requestRollCarUserIncome(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestRouteHistory(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestServiceOutlets(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestSupportStageType(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestUserExchOilList(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestUserInfoDetail(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestUserOilCardAndOil(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestUserOilResult(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * Same body as validUserIsPast further down.
     */
    public static void requestValidUserIsPast(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestWeiboLogin(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestWeixinLogin(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void requestWithdrawList(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void rollCarUserIncome(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void routeStart(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void sendCode(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    /**
     * The name says GET, but the body is the same postSigned call as the others. Nothing here
     * chooses a different request type.
     */
    public static void sendGetRequest(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void sendRequest(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void sendThirdPartyRequest(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void setMessageStatus(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void setUserInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void signStagesContract(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void submitStagesInfo(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void uploadHeadImg(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void validUserIsPast(Context context, Map<String, Object> paramMap, String method, ResponseCallback callback) {
        HttpUtils.postSigned(context, paramMap, method, callback);
    }

    public static void sendAdClick(Context context, Map<String, String> paraMap) {
        // Read on every call, so a newly stored report URL takes effect on the next call. The
        // empty default makes the check below fail when nothing is stored.
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        // TextUtils.isEmpty is true for both null and an empty string, so in either case nothing
        // is sent and the method just returns.
        if (!TextUtils.isEmpty(reportUrl)) {
            // The path is appended with no separator. A base ending in a slash gives base +
            // report/batch/app, while a base without one runs the two together.
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Same behavior as sendAdClick.
     */
    public static void sendAdView(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Unlike the other report methods, this posts to the appexception path through postForm with a
     * callback. When no report URL is stored it returns without sending, and the callback is never
     * invoked.
     */
    public static void uploadExceptionLog(Context context, Map<String, String> paraMap, ResponseCallback callback) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postForm(context, reportUrl + "report/batch/appexception", paraMap, callback);
        }
    }

    /**
     * Same behavior as sendAdClick.
     */
    public static void sendBackgroundLog(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Same behavior as sendAdClick.
     */
    public static void sendResumeLog(Context context, Map<String, String> paraMap) {
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Same behavior as sendAdClick.
     */
    public static void uploadCountData(Context context, Map<String, String> paraMap) {
        // Posts to the same report/batch/app path as the ad and log methods. Only paraMap
        // distinguishes these uploads.
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

    /**
     * Same behavior as sendAdClick.
     */
    public static void uploadCountLog(Context context, Map<String, String> paraMap) {
        // Identical body to uploadCountData. Each reads reportUrl separately, so the two stay
        // independent.
        String reportUrl = SpUtil.getAppValue("reportUrl", "");
        if (!TextUtils.isEmpty(reportUrl)) {
            HttpUtils.postFormNoCallback(context, reportUrl + "report/batch/app", paraMap);
        }
    }

}
