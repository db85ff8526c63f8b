/*
 * Screen where the user binds a pad to a car. initViews reads the "SSID" extra and a BindPadInfo
 * parcelable, then shows the car, the owner phone and the SSID. It either displays the pad's
 * lte_4g value or offers an ICCID input in its place. On commit, commitBindInfo validates the
 * inputs and sends an addPadBind request through ApiRequest with this activity as the listener.
 * onResponse parses the nested data JSON and, on success, stores padBind and icCard in user prefs,
 * opens PadBindCommitedActivity and finishes. The lte_4g test (non-empty and not the literal
 * "null") appears three times and must stay the same in each.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.BindPadInfo;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

public class BindPadInfoActivity extends BasicActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bindpad_carinfo)
    TextView tvBindpadCarinfo;
    @BindView(R.id.tv_bindpad_padmac)
    TextView tvBindpadPadmac;
    @BindView(R.id.tv_bindpad_ownerphone)
    TextView tvBindpadOwnerphone;
    @BindView(R.id.et_iccid)
    EditText etICCID;
    @BindView(R.id.tv_bindpad_wifissid)
    TextView tvBindpadWifissid;
    @BindView(R.id.ed_bindpad_cardnum)
    EditText edBindpadCardnum;
    @BindView(R.id.ed_bindpad_reinput)
    EditText edBindpadReinput;
    @BindView(R.id.tv_repayment_protocal)
    TextView tvRepaymentProtocal;
    @BindView(R.id.ll_agree_protocal)
    LinearLayout llAgreeProtocal;
    @BindView(R.id.btn_bindpad_commit)
    Button btnBindpadCommit;
    @BindView(R.id.et_bind_route)
    EditText etBindRoute;
    @BindView(R.id.et_bind_maintain)
    EditText etBindMaintain;
    /**
     * Read from user prefs with a default of 0 when the value is unset.
     */
    private int installmentUserType;
    private BindPadInfo bindPadInfo;
    /**
     * Comes from the "SSID" intent extra and may be null. It is shown on screen and sent as
     * wifi_ssid.
     */
    private String wifiSsid;
    private String cardNumber;
    /**
     * Set in commitBindInfo before any request is made, and read back in onResponse so the
     * submitted card number is saved to prefs.
     */
    private String icCardNumber;

    @Override
    protected String getPageName() {
        return "BindPadInfoActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText("Pad绑定");
        //获取上个页面传过来的参数
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        wifiSsid = intent.getStringExtra("SSID");
        if (bundle != null) {
            // bindPadInfo stays null when the intent has no extras, so every later use first
            // checks it for null.
            bindPadInfo = bundle.getParcelable("BindPadInfo");
        }

        installmentUserType = SpUtil.getUserValue("installmentUser", 0);
        if (installmentUserType == 1) {
            llAgreeProtocal.setVisibility(View.GONE);
        } else if (installmentUserType == 0) {
            llAgreeProtocal.setVisibility(View.GONE);
        }
        showPadInfo();
    }

    //展示车辆信息
    private void showPadInfo() {
        // car_type_no is appended only when it is non-empty. For example, with city A, plate B,
        // type C and series D, the text reads "A", "B", "C   D" separated by blank lines.
        if (bindPadInfo != null && !TextUtils.isEmpty(bindPadInfo.car_type_no)) {
            tvBindpadCarinfo.setText(bindPadInfo.city_name + "\n\n" + bindPadInfo.car_no + "\n\n" + bindPadInfo.car_type + "   " + bindPadInfo.car_type_series + "\n\n" + bindPadInfo.car_type_no);
        } else if (bindPadInfo != null) {
            tvBindpadCarinfo.setText(bindPadInfo.city_name + "\n\n" + bindPadInfo.car_no + "\n\n" + bindPadInfo.car_type + "   " + bindPadInfo.car_type_series);
        }

        if (bindPadInfo != null) {
            tvBindpadOwnerphone.setText(bindPadInfo.phone);
        }
        tvBindpadPadmac.setText(wifiSsid);
        // A server value of the string "null" counts as missing. When the pad has lte_4g, that
        // value is shown and the ICCID input is hidden; the 20-digit check in commitBindInfo keys
        // off this visibility.
        if (bindPadInfo != null && !TextUtils.isEmpty(bindPadInfo.lte_4g) && !"null".equals(bindPadInfo.lte_4g)) {
            etICCID.setVisibility(View.GONE);
            tvBindpadWifissid.setVisibility(View.VISIBLE);
            tvBindpadWifissid.setText(bindPadInfo.lte_4g);
        } else {
            tvBindpadWifissid.setVisibility(View.GONE);
            etICCID.setVisibility(View.VISIBLE);
        }
        cardNumber = edBindpadCardnum.getText().toString().trim();
        if (!TextUtils.isEmpty(cardNumber)) {
            edBindpadCardnum.setText(cardNumber);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindpadinfo;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onErrorResponse(VolleyError error, String TAG) {
        ToastUtil.showToast("网络连接失败");
    }

    @Override
    public void onResponse(JSONObject response, String TAG) {
        LogUtil.error("BindPadInfoActivity", response.toString());
        com.alibaba.fastjson.JSONObject jsonObject;
        // The data field is itself a JSON string, so it is parsed a second time. Any parse error
        // is swallowed, and results other than success or fail do nothing.
        String dataJson = response.getString("data");
        try {
            jsonObject = com.alibaba.fastjson.JSONObject.parseObject(dataJson);
            String result = jsonObject.getString("result");
            String msg = jsonObject.getString("msg");
            if ("success".equals(result)) {
                // Bind state and the card number are saved before navigating, so later screens can
                // read them from prefs.
                SpUtil.putUserValue("padBind", 1);
                SpUtil.putUserValue("icCard", icCardNumber + "");
                startActivity(new Intent(this, PadBindCommitedActivity.class));
                finish();
            } else if ("fail".equals(result)) {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_bindpad_commit, R.id.tv_repayment_protocal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_repayment_protocal:
                // The protocol page opens only when a URL has been stored in app prefs; with none
                // stored, the tap does nothing.
                String installmentHtmlUrl = SpUtil.getAppValue("agreement_installment_page", "");
                if (!TextUtils.isEmpty(installmentHtmlUrl)) {
                    Intent intent = new Intent(this, HelpCenterActivity.class);
                    intent.putExtra("protocal_url", installmentHtmlUrl);
                    startActivity(intent);
                }
                break;
            case R.id.btn_bindpad_commit:
                commitBindInfo();
                break;
            default:
                break;
        }
    }

    private void commitBindInfo() {
        // userId is refreshed from prefs on every commit. A value of 0 means no user, and the
        // request is then skipped without any message.
        userId = SpUtil.getUserValue("userId", 0L);
        String iccid, travel_kilometers, maintenance_period;
        // The typed ICCID. It is sent as lte_4g when the pad has none.
        iccid = etICCID.getText().toString().trim();
        travel_kilometers = etBindRoute.getText().toString().trim();
        maintenance_period = etBindMaintain.getText().toString().trim();
        icCardNumber = edBindpadCardnum.getText().toString().trim();
        String recardNumber = edBindpadReinput.getText().toString().trim();
        // When the pad already has lte_4g, the ICCID field is not required; otherwise all four
        // inputs must be filled in.
        if (bindPadInfo != null && !TextUtils.isEmpty(bindPadInfo.lte_4g) && !"null".equals(bindPadInfo.lte_4g)) {
            if (TextUtils.isEmpty(icCardNumber) || TextUtils.isEmpty(travel_kilometers) || TextUtils.isEmpty(maintenance_period)) {
                ToastUtil.showToast("信息不完整,请补充完整后提交");
                return;
            }
        } else {
            if (TextUtils.isEmpty(iccid)
                    || TextUtils.isEmpty(icCardNumber) || TextUtils.isEmpty(travel_kilometers) || TextUtils.isEmpty(maintenance_period)) {
                ToastUtil.showToast("信息不完整,请补充完整后提交");
                return;
            }
        }

        // The ICCID must be exactly 20 characters, but only while its input is visible. A
        // 19-character entry shows the toast and sends nothing.
        if (etICCID.getVisibility() == View.VISIBLE && (etICCID.getText().toString().trim().length() != 20)) {
            ToastUtil.showToast("请输入20位ICCID卡号");
        } else if (!icCardNumber.equals(recardNumber)) {
            ToastUtil.showToast("两次输入卡号不一致!");
        } else if (userId != 0) {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("operate", "addPadBind");
            paramMap.put("user_id", userId);
            paramMap.put("wifi_ssid", wifiSsid);
            paramMap.put("iccard", icCardNumber + "");
            paramMap.put("travel_kilometers", travel_kilometers);
            paramMap.put("maintenance_period", maintenance_period);
            // lte_4g carries the pad's own value when it has one; otherwise it carries the ICCID
            // the user typed.
            if (bindPadInfo != null && !TextUtils.isEmpty(bindPadInfo.lte_4g) && !"null".equals(bindPadInfo.lte_4g)) {
                paramMap.put("lte_4g", bindPadInfo.lte_4g);
            } else {
                paramMap.put("lte_4g", iccid);
            }
            ApiRequest.requestAddPadBind(this, paramMap, "BindPadInfoActivity", this);
        }
    }
}
