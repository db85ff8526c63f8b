/*
 * Shows the passenger's stored balance and one advert image. It also offers entry points to bills,
 * withdrawal, a help page and a web page. onViewCreated binds the widgets, displays the balance
 * from preferences, requests the advert, and routes every click through onClick. The withdraw
 * button walks a chain of checks in order: certification, bound phone, pay password, then the Wx
 * binding. It opens the first setup screen that is missing. When Wx is not bound locally,
 * loadUserInfo asks the server and then either shows a bind dialog or continues to
 * WithdrawActivity. adEntity and dialog are shared between the network callbacks and the UI code.
 */
package com.ellalor.company.me.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.network.callback.RequestCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.AdStatistics;
import com.ellalor.company.util.JsonUtils;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.entities.AdEntity;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.happycar.activity.OfficialWebsiteActivity;
import com.ellalor.company.me.activity.AccountBillsActivity;
import com.ellalor.company.me.activity.BindCelephoneActivity;
import com.ellalor.company.me.activity.CertificateActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.MeAdActivity;
import com.ellalor.company.me.activity.TradepwdSettingActivity;
import com.ellalor.company.me.activity.WithdrawActivity;
import com.ellalor.company.view.RatioImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 乘客
 */

public class PassagerBalanceFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    private Context context;
    private TextView balanceText;
    private LinearLayout accountMsgLayout;
    /**
     * userId is captured only when the view is first inflated, and it is the user id that
     * loadUserInfo sends.
     */
    private long userId;
    /**
     * Only the loading dialog is kept here, and that is the dialog dismissDialog closes. The Wx
     * bind dialog is held in a local variable instead.
     */
    private AlertDialog dialog;
    private TextView angelMomView;
    private TextView howWithdrawText;
    /**
     * The latest advert reply is set by loadAdvert's success callback and read by the advert image
     * click handler. It stays null until a reply parses.
     */
    private AdEntity adEntity;
    private RatioImageView adImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context and userId are assigned only on the first inflation, and later calls return the
        // cached view unchanged. onViewCreated reassigns context each time.
        if (rootView == null) {
            context = getActivity();
            userId = PrefsUtils.get("userId", 0L);
            rootView = inflater.inflate(R.layout.fragment_passager_balance, container, false);
        }
        return rootView;
    }

    private void loadAdvert() {

        // This local userId shadows the field and is reread from preferences on each call. A value
        // of 0 means nobody is logged in, so the request is skipped and a toast asks the user to
        // log in.
        Long userId = PrefsUtils.get("userId", 0L);
        Logger.debug("balanceavduserid==:", userId + "");
        if (userId != 0L) {
            Map<String, Object> paramMap = EllalorApplication.getBaseParams();
            paramMap.put("operate", "getMytixianAdvert");
            paramMap.put("user_id", userId);
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("areaid", EllalorApplication.getAreaId());
            ApiClient.requestWithdrawAdvert(context, paramMap, new RequestCallback() {
                @Override
                public void onFailure(VolleyError volleyError) {

                    Logger.debug("tzhwidthdrawAvdpasserbalance返回的数据:", "访问失败");
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {

                    Logger.debug("tzhwidthdrawAvdpasserbalance返回的数据:", jsonObject.toJSONString());

                    // A reply that JsonUtils cannot turn into an AdEntity leaves adEntity null,
                    // and nothing further happens.
                    adEntity = JsonUtils.fromJson(jsonObject.toJSONString(), AdEntity.class);

                    if (adEntity != null) {

                        if ("success".equals(adEntity.result)) {
                            // Only the first advert is used. Its image address is the stored
                            // cdnUrl prefix joined with the entry's relative url.
                            if (adEntity.data.size() > 0) {
                                String imgUrl = PrefsUtils.getString("cdnUrl", "");
                                Picasso.with(context)
                                        .load(imgUrl + adEntity.data.get(0).url)
                                        .into(adImage);


                                // An impression is reported only when the first advert carries an
                                // id.
                                if (adEntity.data.get(0).advertid != null) {
                                    AdStatistics.reportImpression(context, adEntity.data.get(0).advertid);
                                }
                            }
                        } else if ("fail".equals(adEntity.result)) {
                            ToastUtil.show("加载广告数据失败");
                        }
                    }
                }
            });
        } else {

            ToastUtil.show("请先去登录");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getActivity();
        balanceText = (TextView) view.findViewById(R.id.tv_account_balance);
        Button bt_withdraw = (Button) view.findViewById(R.id.bt_withdraw);
        angelMomView = (TextView) view.findViewById(R.id.tv_angel_mom);
        accountMsgLayout = (LinearLayout) view.findViewById(R.id.ll_account_msg);
        howWithdrawText = (TextView) view.findViewById(R.id.tv_how_withdraw);
        adImage = (RatioImageView) view.findViewById(R.id.riv_framentbalance_avd);

        Logger.debug("tzh 设置",adEntity + "");



        // The balance comes from preferences and is shown at once. The advert request runs
        // afterwards and fills adImage when it returns.
        showBalance();
        loadAdvert();

        angelMomView.setOnClickListener(this);
        bt_withdraw.setOnClickListener(this);
        accountMsgLayout.setOnClickListener(this);
        howWithdrawText.setOnClickListener(this);
        adImage.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 显示余额
     */
    public void showBalance() {
        // The stored balance falls back to 0f, and it is shown through ViewUtil's money format
        // behind a currency sign.
        Float passenger_balance = PrefsUtils.get("passenger_balance", 0f);
        DecimalFormat fnum = ViewUtil.getMoneyFormat();
        balanceText.setText("￥" + fnum.format(passenger_balance));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_account_msg://账单
                startActivity(new Intent(context, AccountBillsActivity.class));
                break;
            case R.id.bt_withdraw://提现
                // The checks run in a fixed order, and each one stops at the first missing step.
                // Certification comes first, then phone binding, then the pay password, then Wx
                // binding.
                boolean isCertificate = ViewUtil.isCertificated();
                if (!isCertificate) {
                    intent = new Intent(context, CertificateActivity.class);
                    startActivity(intent);
                } else {
                    //是否绑定手机
                    if (!ViewUtil.isPhoneBound()) {
                        intent = new Intent(context, BindCelephoneActivity.class);
                        startActivity(intent);
                    } else {
                        //是否设置支付密码
                        boolean support_pay = ViewUtil.isPayPasswordSet();
                        if (!support_pay) {
                            intent = new Intent(context, TradepwdSettingActivity.class);
                            startActivity(intent);
                        } else {
                            // Only this last step may contact the server. When the local check
                            // says Wx is not bound, a loading dialog covers the request, and
                            // loadUserInfo decides from the server's answer whether to continue.
                            boolean isWxBinded = ViewUtil.isWxBound();
                            if (!isWxBinded) {
                                showLoadingDialog();
                                loadUserInfo();
                            } else {
                                goWithdraw();
                            }

                        }
                    }
                }
                break;
            case R.id.tv_how_withdraw:
                Intent helpIntent = new Intent(context, HelpCenterActivity.class);
                // Opens the help center with a fixed helpid extra.
                helpIntent.putExtra("helpid", 476L);
                startActivity(helpIntent);
                break;
            case R.id.tv_angel_mom:
                Intent intent_foundation = new Intent(context, MeAdActivity.class);
                // Opens MeAdActivity with a fixed url and title as extras.
                intent_foundation.putExtra("url", "http://zm10.sm-tc.cn/?src=http%3A%2F%2Fwww.angelmom.org%2FWebSite%2FIndex.aspx&uid=d23e91a2d221ecfcd91a4fa4f402f854&hid=d23e91a2d221ecfcd91a4fa4f402f854&restype=1&from=derive&depth=2&pi=1080x1920&bu=web&query=%E5%A4%A9%E4%BD%BF%E5%A6%88%E5%A6%88&uc_param_str=dnntnwvepffrgibijbprsvpi&link_type=270");
                intent_foundation.putExtra("title", "天使妈妈");
                startActivity(intent_foundation);
                break;
            case R.id.riv_framentbalance_avd:

                // The advert opens only when a reply with at least one entry has arrived. Both its
                // adverturl and advertid must be non-empty. The click is reported after the
                // activity is started.
                if (adEntity != null && adEntity.data != null && adEntity.data.size() > 0) {
                    if (!TextUtils.isEmpty(adEntity.data.get(0).adverturl) && !TextUtils.isEmpty(adEntity.data.get(0).advertid)) {
                        intent = new Intent(context, OfficialWebsiteActivity.class);
                        intent.putExtra("officalWebUrl", adEntity.data.get(0).adverturl);
                        intent.putExtra("imageCode", adEntity.data.get(0).advertid);
                        startActivity(intent);
                        AdStatistics.reportClick(context, adEntity);
                    }
                }

                break;
        }
    }

    private void goWithdraw() {
        Intent intent = new Intent(context, WithdrawActivity.class);
        startActivity(intent);
    }

    /**
     * 加载用户所有信息
     */
    private void loadUserInfo() {
        Map<String, Object> paramMap = EllalorApplication.getBaseParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "getUserInfoDetail");
        paramMap.put("user_id", userId);
        Logger.debug("judgeIsWxBindedOnline", new JSONObject(paramMap).toJSONString());
        ApiClient.requestUserInfoDetail(context, paramMap, new RequestCallback() {
            // Holds the server's Wx binding flag from the last successful reply.
            private int wxBind;

            // A failed request closes the loading dialog and tells the user.
            @Override
            public void onFailure(VolleyError volleyError) {
                dismissDialog();
                ToastUtil.show("加载用户信息失败");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String result = jsonObject.getString("result");
                // Only a "success" reply updates preferences or navigates.
                if ("success".equals(result)) {
                    String data = jsonObject.getString("data");
                    Logger.debug("tzh", "返回的所有用户信息" + data);
                    HashMap<String, Object> dataMap = new HashMap<>();
                    UserInfoDetailEntity userInfoDetailEntity
                            = JSON.parseObject(data, UserInfoDetailEntity.class);
                    // The profile fields are collected into one map, so PrefsUtils.putAll can
                    // write them together after the decision below.
                    dataMap.put("nickName", userInfoDetailEntity.getNickname());
                    dataMap.put("sex", userInfoDetailEntity.getSex());
                    dataMap.put("job", userInfoDetailEntity.getOccupation());
                    dataMap.put("region", userInfoDetailEntity.getProvince());
                    dataMap.put("wxBindNickname", userInfoDetailEntity.getWxBindNickname());
                    dataMap.put("cardType", userInfoDetailEntity.getCardType());
                    dataMap.put("icCard", userInfoDetailEntity.getIcCard());
                    wxBind = userInfoDetailEntity.getWxBind();
                    dataMap.put("wxBind", wxBind);


                    // A wxBind of 0 shows the bind dialog. Any other value goes straight to
                    // WithdrawActivity. Navigation happens before the preferences are written.
                    if (wxBind == 0) {
                        showWxBindDialog();
                    } else {
                        goWithdraw();
                    }
                    // realName and isCertificate are stored only when the server returns a
                    // non-empty real name. Otherwise the stored values stay as they were.
                    if (!TextUtils.isEmpty(userInfoDetailEntity.getRealName())) {
                        dataMap.put("realName", userInfoDetailEntity.getRealName());
                        dataMap.put("isCertificate", true);
                        Logger.debug("tzh", PrefsUtils.get("isCertificate", false) + "展示当前状态");
                    }
                    PrefsUtils.putAll(dataMap);
                    dismissDialog();
                } else if ("fail".equals(result)) {
                    // A "fail" reply only closes the loading dialog, without any message.
                    dismissDialog();
                }


            }
        });
    }

    /**
     * Builds the bind prompt with its own local AlertDialog. Its entry text opens the Wx app
     * through EllalorApplication.getWxApi().
     */
    private void showWxBindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialog_View = View.inflate(context, R.layout.dialog_open_wx, null);
        builder.setView(dialog_View);
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView tv_wx_entry = (TextView) dialog_View.findViewById(R.id.tv_wx_entry);
        tv_wx_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EllalorApplication.getWxApi().openWXApp();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key closes this dialog, and returning true consumes the event. Other
                // keys fall through to the default handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    private void showLoadingDialog() {
        // Any earlier loading dialog is closed first, so the field only ever tracks the one
        // showing.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        // The no-title feature must be requested before the dialog is shown. The transparent
        // background removes the default dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
        dialog.show();
        View view = View.inflate(context, R.layout.view_userinfo_login, null);
        TextView tv_dialog_des = (TextView) view.findViewById(R.id.tv_dialog_des);
        tv_dialog_des.setText("");
        // The custom layout is installed on the window after show(), replacing the dialog's own
        // content with the loading view.
        dialog.getWindow().setContentView(view);
    }

    private void dismissDialog() {
        // This check makes the call a no-op when no loading dialog exists, or after onDestroyView
        // has cleared it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the dialog reference when the view goes away. A callback that arrives later then
        // finds null, and dismissDialog does nothing.
        dialog = null;
    }
}
