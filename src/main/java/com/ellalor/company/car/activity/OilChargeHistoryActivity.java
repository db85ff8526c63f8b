/*
 * Shows a charge history split into three tabs, each backed by a fragment placed in one shared
 * container, and handles a payment result delivered to onActivityResult. initViews stores the
 * fragment manager and then checks the first tab, which fires onCheckedChanged and shows its
 * fragment, so the field must be set before that check. When the returned flag is success, the
 * activity posts a signed result query, and onResponse reports the server's answer as a toast.
 */
package com.ellalor.company.car.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.car.fragment.OilPayedFragment;
import com.ellalor.company.car.fragment.WaitingPayFragment;
import com.ellalor.company.car.fragment.WaitingSaveFragment;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ActivityStack;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

public class OilChargeHistoryActivity extends BasicFragmentActivity implements ResponseCallback {


    @BindView(R.id.rb_waiting_pay)
    RadioButton rbWaitingPay;

    @OnCheckedChanged({R.id.rb_waiting_pay, R.id.rb_history_payed, R.id.rb_waiting_save})
    void onCheckedChanged(RadioButton rb, boolean checked) {
        // The listener also fires when a tab becomes unchecked; acting only on checked gives one
        // transaction per tab switch.
        if (checked) {
            FragmentTransaction transcation = fragmentManager.beginTransaction();
            // All three fragments are fetched from ActivityStack by class on every check, though
            // only the one matching the tab is used.
            Fragment fragmentWaitingpay = ActivityStack.getFragment(WaitingPayFragment.class);
            Fragment fragmentOilPayed = ActivityStack.getFragment(OilPayedFragment.class);
            Fragment fragmentWaitingSave = ActivityStack.getFragment(WaitingSaveFragment.class);

            // Put the fragment of the checked tab into the container unless it is already added
            switch (rb.getId()) {
                case R.id.rb_waiting_pay:
                    // The isAdded check skips the replace when that tab's fragment is already in
                    // place, and the commit below then runs an empty transaction.
                    if (!fragmentWaitingpay.isAdded())
                        transcation.replace(R.id.fl_container, fragmentWaitingpay, "fragmentWaitingpay");
                    break;
                case R.id.rb_history_payed:
                    if (!fragmentOilPayed.isAdded())
                        transcation.replace(R.id.fl_container, fragmentOilPayed, "fragmentOilPayed");
                    break;
                case R.id.rb_waiting_save:
                    if (!fragmentWaitingSave.isAdded())
                        transcation.replace(R.id.fl_container, fragmentWaitingSave, "fragmentWaitingSave");
                    break;
            }

            transcation.commit();
        }
    }

    /**
     * Assigned in initViews and used on every tab change, so it must be set before any tab is
     * checked.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        tvTitle.setText("充值记录");
        // Checking the first tab here triggers onCheckedChanged, which puts the waiting-pay
        // fragment in the container on first display.
        rbWaitingPay.setChecked(true);
    }

    @Override
    public String getPageName() {
        return "OilChargeHistoryActivity";
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oilcharge_history;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        // On success the method only shows a toast; otherwise the message comes from the msg key
        // of the JSON text held as a string under data.
        String result = jsonObject.getString("result");
        if ("success".equals(result)) {
            ToastUtil.showToast("支付成功");
        } else {
            String data = jsonObject.getString("data");
            String msg = JSON.parseObject(data).getString("msg");
            ToastUtil.showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, and no toast is shown.
        if (data != null) {
            String str = data.getExtras().getString("pay_result");
            // The flag is matched without regard to case: success queries the server with the
            // stored user id and trade number, fail and cancel only show a toast, and any other
            // value or a missing flag does nothing.
            if (str != null && str.equalsIgnoreCase("success")) {
                // Ask the server for the result of the payment
                Map<String, Object> paramMap = EllalorApplication.getCommonParams();
                paramMap.put("operate", "payQueryResult");
                paramMap.put("user_id", SpUtil.getUserValue("userId", 0L));
                paramMap.put("trade_no", SpUtil.getUserValue("trade_no", ""));
                HttpUtils.postSigned(this, paramMap, "OilChargeHistoryActivity", this);
            } else if ("fail".equalsIgnoreCase(str)) {
                ToastUtil.showToast("支付失败");
            } else if ("cancel".equalsIgnoreCase(str)) {
                ToastUtil.showToast("用户取消了支付");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
