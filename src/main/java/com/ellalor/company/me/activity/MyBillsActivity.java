/*
 * Shows the user's bills: an expected-balance label read from stored user values, and a pager with
 * an income tab and an expense tab backed by CashBackFragment and WithDrawFragment. The submit
 * button walks a chain of checks (real-name certification, trade password, official-account
 * authorization) and sends the user to the first unmet setup screen or to WithdrawActivity. When
 * authorization is missing, it shows a loading dialog and fetches the user's detail. onResponse
 * then stores the returned profile values and opens either the WeChat-binding dialog or the
 * withdrawal screen. The inner ViewHolder backs that dialog's button.
 */
package com.ellalor.company.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.adapter.MyFragmentPagerAdapter;
import com.ellalor.company.me.fragment.CashBackFragment;
import com.ellalor.company.me.fragment.WithDrawFragment;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的账单
 */

public class MyBillsActivity extends BasicFragmentActivity implements ResponseCallback {

    @BindView(R.id.tab_fragment_title)
    TabLayout tab_fragment_title;
    @BindView(R.id.vp_fragment_pager)
    ViewPager vp_fragment_pager;
    @BindView(R.id.tv_expect_money)
    TextView tv_expect_money;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private MyFragmentPagerAdapter billsAdapter;
    private List<String> tabTitles;
    /**
     * Kept in the same order as tabTitles, and both are passed to the adapter, so CashBackFragment
     * sits beside the first title and WithDrawFragment beside the second.
     */
    private Class[] fragmentClasses = {CashBackFragment.class, WithDrawFragment.class};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bills;
    }

    @Override
    protected void initViews() {
        rlTitle.setBackgroundResource(R.color.color_title_black);
        tvTitle.setText("账单");
        iv_about.setVisibility(View.GONE);
        //设置预计入账
        tv_expect_money.setText("¥" + NumberUtils.formatDecimal(SpUtil.getUserValue("passenger_balance", 0.0f), 2));

        //初始化标题
        tabTitles = new ArrayList<>();
        // These titles also go to the adapter below. setupWithViewPager rebuilds the tab strip
        // from the adapter's page titles, so the pager decides which tabs finally appear.
        tabTitles.add("入账");
        tabTitles.add("支出");
        tab_fragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_fragment_title.addTab(tab_fragment_title.newTab().setText(tabTitles.get(0)));
        tab_fragment_title.addTab(tab_fragment_title.newTab().setText(tabTitles.get(1)));

        //初始化Adapter
        billsAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentClasses,tabTitles);
        vp_fragment_pager.setAdapter(billsAdapter);
        tab_fragment_title.setupWithViewPager(vp_fragment_pager);
    }

    @Override
    public String getPageName() {
        return "MyBillsActivity";
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {

    }

    @Override
    public void onResponse(JSONObject jsonObj, String tag) {
        // Responses with an empty tag are ignored, and only the getUserInfoDetail tag is handled.
        // A missing result field gives null, which matches neither branch.
        if (!TextUtils.isEmpty(tag)) {
            String result = jsonObj.getString("result");
            switch (tag) {

                case "getUserInfoDetail":
                    if ("success".equals(result)) {
                        String json_data = jsonObj.getString("data");
                        LogUtil.error("MyBillsActivity", "GET_USERINFO_DETAIL:" + json_data);
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        // Parses the data payload into UserInfoDetailEntity. The profile values
                        // are gathered in one map and written with a single putUserValues call
                        // further down.
                        UserInfoDetailEntity userInfoDetailEntity = JSON.parseObject(json_data, UserInfoDetailEntity.class);
                        //先保存nickName到sp

                        map.put("nickName", userInfoDetailEntity.getNickname());
                        map.put("sex", userInfoDetailEntity.getSex());
                        map.put("job", userInfoDetailEntity.getOccupation());
                        map.put("region", userInfoDetailEntity.getProvince());
                        map.put("wxBindNickname", userInfoDetailEntity.getWxBindNickname());
                        // wxBind decides the next screen: 0 opens the binding dialog, and any
                        // other value, e.g. 1, opens WithdrawActivity directly.
                        int wxBind = userInfoDetailEntity.getWxBind();
                        map.put("wxBind", wxBind);

                        //判断目前的微信状态
                        if (wxBind == 0) {
                            //微信未绑定
                            showOpenWxDialog();
                        } else {
                            //微信已经绑定跳转到提现
                            openWithdraw();
                        }

                        // realName and isCertificate are added to the map only when a non-empty
                        // real name arrives.
                        if (!TextUtils.isEmpty(userInfoDetailEntity.getRealName())) {
                            map.put("realName", userInfoDetailEntity.getRealName());
                            map.put("isCertificate", true);
                            //判断当前实名认证的状态
                            boolean currentState = SpUtil.getUserValue("isCertificate", false);
                            LogUtil.error("MyBillsActivity", "实名认证当前状态:" + String.valueOf(currentState));
                        }
                        SpUtil.putUserValues(map);
                    } else if ("fail".equals(result)) {
                        // On fail only the dialog is dismissed; no user values are written.
                        DialogUtil.dismissCurrentDialog();
                    }

                    break;
            }
        }
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        // The checks run in a fixed order and stop at the first unmet one: certification, then
        // trade password, then official-account authorization. Only when all three pass does the
        // user go straight to withdrawal.
        switch (view.getId()) {
            case R.id.tv_submit:
                //判断当前是否实名认证
                if (!NumberUtils.isCertified()) {
                    Intent intent = new Intent(context, CertificateActivity.class);
                    startActivity(intent);
                } else if (!NumberUtils.hasTradePassword()) {
                    //判断当前是否设置交易密码
                    Intent intent = new Intent(context, TradepwdSettingActivity.class);
                    startActivity(intent);
                } else if (!NumberUtils.isWxAuthorized()) {
                    //判断当前是否绑定授权公众号
                    showLoadingDialog();
                    requestUserInfo();
                } else {
                    //判断当前是否绑定微信
                    openWithdraw();
                }
                break;
            default:
                break;
        }
    }

    private void requestUserInfo() {
        // Common request parameters are extended with the session id, the getUserInfoDetail
        // operation and the current user id.
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "getUserInfoDetail");
        params.put("user_id", userId);
        ApiRequest.getUserInfoDetail(context, params, "MyBillsActivity", this);
    }

    private void showLoadingDialog() {

        // Inflates the shared user-info layout and shows it as the waiting dialog while the detail
        // request runs.
        View view = View.inflate(context, R.layout.view_userinfo_login, null);
        TextView tv_dialog_des = (TextView) view.findViewById(R.id.tv_dialog_des);
        tv_dialog_des.setText("");
        DialogUtil.showViewDialog(context, view);
    }

    private void openWithdraw(){
        Intent intent=new Intent(context,WithdrawActivity.class);
        startActivity(intent);
    }

    private void showOpenWxDialog() {
        View dialog_View = View.inflate(context, R.layout.dialog_open_wx, null);
        // The holder is not stored. ButterKnife.bind in its constructor attaches the click
        // listener, and that listener keeps the holder reachable through the view.
        new ViewHolder(dialog_View);
        DialogUtil.showKeyDialog(context, dialog_View);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Non-static so that onClick can reach the activity's getSystemService. It exists only to bind
     * the dialog's entry button.
     */
    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_wx_entry)
        public void onClick() {
            //复制公众号名称并打开微信
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText("示例公众号");
            EllalorApplication.getWxApi().openWXApp();
        }
    }

}
