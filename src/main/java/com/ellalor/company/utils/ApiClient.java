/*
 * Offers one static entry point per request name. Each hands the caller's parameter map and
 * listener, with null between them, to HttpUtils.postSigned. No method adds, checks or reads a
 * parameter, so the map must already hold everything the request needs. The method's name is never
 * passed on, so any two methods given the same map make the same call. The listener is passed
 * through untouched.
 */
package com.ellalor.company.utils;

import android.content.Context;

import com.ellalor.network.HttpUtils;
import com.network.callback.JsonResponseListener;

import java.util.Map;

/**
 * Request entry points of the other-version screens. Like ApiRequest, each sends the caller's map,
 * which names its operate, signed to the gateway through HttpUtils.postSigned; the reply and the
 * gateway's fail codes reach the listener as they reach a ResponseCallback.
 */
public class ApiClient {

    /**
     * addUserExchangeOilCard and addUserHabit add nothing themselves; the data to be added must
     * already be in the map.
     */
    public static void addUserExchangeOilCard(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        // A null map or listener is handed on as it is; nothing is checked at this level.
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void addUserHabit(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void bindPhone(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * bindThirdParty and postAccountBinding share this body, so for one map they make the same
     * call.
     */
    public static void bindThirdParty(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * changeTradePassword and resetTradePassword send any password values exactly as the caller
     * put them in the map; this class does not change them.
     */
    public static void changeTradePassword(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * Same body as requestAccountByUserId; the user id, if needed, must be set in the map by the
     * caller.
     */
    public static void getAccountByUserId(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * getMessages, removeMessage and setMessageStatus differ only in name; any message ids or
     * status come from the map.
     */
    public static void getMessages(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * All five advert methods, getMileageAdvert, getOilAdvert, requestGameAdvert,
     * requestTomorrowAdvert and requestWithdrawAdvert, share this body; nothing here sets which
     * advert is meant.
     */
    public static void getMileageAdvert(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void getOilAdvert(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * Same body as addUserHabit, so for the same map the two make the same call.
     */
    public static void getUserHabit(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * Same body as requestUserInfoDetail; either can be used with a given map.
     */
    public static void getUserInfoDetail(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * loginByWeibo and loginByWeixin forward identically; whatever tells the two logins apart has
     * to be in the map the caller builds.
     */
    public static void loginByWeibo(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void loginByWeixin(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void postAccountBinding(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void removeMessage(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * requestAccount, requestActivitySetting, requestRouteStart and submitUserRequest have no
     * name-alike here but forward in exactly the same way.
     */
    public static void requestAccount(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void requestAccountByUserId(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void requestActivitySetting(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void requestGameAdvert(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void requestRouteStart(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void requestTomorrowAdvert(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void requestUserInfoDetail(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void requestWithdrawAdvert(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void resetTradePassword(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * sendAuthCode, sendAuthCodeRequest and sendCode all forward the map unchanged, so they make
     * the same call for the same map.
     */
    public static void sendAuthCode(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void sendAuthCodeRequest(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void sendCode(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void setMessageStatus(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * setUserInfo, submitUserInfo and updateUserInfo share this body; the fields to change are
     * whatever the map holds.
     */
    public static void setUserInfo(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void submitUserInfo(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void submitUserRequest(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    public static void updateUserInfo(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }

    /**
     * Like every other method here, only the map, null and the listener are passed on.
     */
    public static void uploadHeadImage(Context context, Map<String, Object> paramMap, JsonResponseListener listener) {
        HttpUtils.postSigned(context, paramMap, null, listener);
    }
}
