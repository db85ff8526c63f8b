/*
 * Writes a logged-in user's data into local storage and clears it again. saveUserInfo registers
 * the user id as the JPush alias and Bugly user id, stores the login phone in the app store when
 * asked, and collects profile, wallet and binding fields into one map written with
 * SpUtil.putUserValues. clearLocalCache resets the alias, wipes the user store and deletes the
 * cached avatar file.
 */
package com.ellalor.company.utils;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

public class UserCacheUtil {

    /**
     * 清除本地缓存
     */
    public static void clearLocalCache() {
        //取消之前的别名设置
        JPushInterface.setAlias(EllalorApplication.getAppContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // The alias result arrives later and only a non-zero code is logged; the clearing
                // below runs without waiting for it.
                if (0 != i) {
                    LogUtil.error("CacheUtil", "取消之前的别名设置。");
                }
            }
        });
        SpUtil.clearUserValues();
        // isFirst is written after the clear so that it survives it.
        SpUtil.putUserValue("isFirst", false);
        //清除头像缓存
        File headerFile = new File(EllalorApplication.cacheDir + "newhead.jpg");
        if (headerFile.exists()) {
            headerFile.delete();
        }
    }

    /**
     * savePhone only controls the phone kept in the app store; the user map always gets
     * phoneNumber.
     */
    public static void saveUserInfo(UserModel userModel, boolean savePhone) {
        //极光推送设置别名
        JPushInterface.setAlias(EllalorApplication.getAppContext(),
                String.valueOf(userModel.getId()), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        if (i != 0) {
                            LogUtil.error("CacheUtil", "极光推送设置别名出错");
                        }
                    }
                });
        CrashReport.setUserId(String.valueOf(userModel.getId()));

        HashMap<String, Object> userData = new HashMap<>();

        //是否记住登录的手机号
        if (!savePhone || TextUtils.isEmpty(userModel.getPhone())) {
            SpUtil.putAppValue("phone", "");
        } else {
            SpUtil.putAppValue("phone", userModel.getPhone());
        }

        //手机号
        userData.put("phoneNumber", userModel.getPhone());
        //用户Id
        userData.put("userId", userModel.getId());
        //不是第一次登陆
        userData.put("isFirst", false);
        //微信绑定状态
        userData.put("wxBind", userModel.getWxBind());

        // udId is written straight to the user store, separately from the map saved at the end.
        if (!TextUtils.isEmpty(userModel.getUserIdDes())) {
            SpUtil.putUserValue("udId", userModel.getUserIdDes());
            LogUtil.error("CacheUtil", "udIdDes:  " + SpUtil.getUserValue("udId", ""));
        }

        //身份证号
        if (!TextUtils.isEmpty(userModel.getCardId())) {
            // Optional fields are added only when non-empty, so the map may lack keys such as id,
            // sex, job, region, wxId, wbId or key.
            userData.put("id", userModel.getCardId());
        }
        //性别
        if (!TextUtils.isEmpty(userModel.getSex())) {
            userData.put("sex", userModel.getSex());
        }
        //工作类型
        if (!TextUtils.isEmpty(userModel.getOccupation())) {
            userData.put("job", userModel.getOccupation());
        }
        //地区
        if (!TextUtils.isEmpty(userModel.getProvince())) {
            userData.put("region", userModel.getProvince());
        }

        /**<<<<<<<<微信相关>>>>>>>**/
        if (!TextUtils.isEmpty(userModel.getWxId())) {
            userData.put("wxId", userModel.getWxId());
        }

        /**<<<<<<<<微博相关>>>>>>>**/
        if (!TextUtils.isEmpty(userModel.getWbId())) {
            userData.put("wbId", userModel.getWbId());
        }
        if (!TextUtils.isEmpty(userModel.getKey())) {
            userData.put("key", userModel.getKey());
        }

        userData.put("driver_auth", userModel.getDriverAuth());

        //实名认证和支付密码的相关问题
        if (!TextUtils.isEmpty(userModel.getRealName()) && userModel.getStateAprove() != 0) {
            userData.put("realName", userModel.getRealName());
            userData.put("isCertificate", true);
        }
        //如果有设置支付密码
        if (!TextUtils.isEmpty(userModel.getTradepassword())) {
            userData.put("tradePassword", userModel.getTradepassword());
            userData.put("isSetPassword", true);
        }

        userData.put("padBind", userModel.getPadBind());

        /**<<<<<<<<用户信息相关>>>>>>>**/
        //头像和昵称
        if (!TextUtils.isEmpty(userModel.getHeadUrl())) {
            // The avatar falls back from getHeadUrl to getWxUrl and then to getWbUrl, and the last
            // is put even when it is empty.
            userData.put("imageurl", userModel.getHeadUrl());
        } else if (!TextUtils.isEmpty(userModel.getWxUrl())) {
            userData.put("imageurl", userModel.getWxUrl());
        } else {
            userData.put("imageurl", userModel.getWbUrl());
        }


        if (!TextUtils.isEmpty(userModel.getNickname())) {
            userData.put("nickName", userModel.getNickname());
        } else if (!TextUtils.isEmpty(userModel.getWxNickname())) {
            userData.put("nickName", userModel.getWxNickname());
        } else if (!TextUtils.isEmpty(userModel.getWbNickname())) {
            userData.put("nickName", userModel.getWbNickname());
        } else {
            // With no nickname from any source, the phone is masked: 12345678901 becomes
            // 123****8901. This needs a phone of at least 11 characters; a shorter or null phone
            // throws.
            String phone = userModel.getPhone();
            userData.put("nickName", phone.substring(0, 3) + "****" + phone.substring(7, 11));
            userData.put("isPhoneNickname", true);
        }

        /**<<<<<<<<车主和乘客详情>>>>>>>**/
        //乘客--余额
        userData.put("passenger_balance", userModel.getPassenger_balance());
        //车主--冻结金额
        userData.put("carowner_frozenFund", userModel.getCarowner_frozenFund());
        userData.put("passenger_mileage", userModel.getPassenger_mileage());
        userData.put("carowner_oil", userModel.getCarowner_oil());
        //油价
        userData.put("oil_price", userModel.getOil_price());
        userData.put("carowner_mileage", userModel.getCarowner_mileage());

        userData.put("roleType", userModel.getRoleType());

        LogUtil.error("CacheUtil", "userModel.getSsid():" + userModel.getSsid());
        userData.put("ssid", userModel.getSsid());

        // All collected keys are written in one call, after the phone and udId values saved above.
        SpUtil.putUserValues(userData);
    }

}
