/*
 * Drives the payment-method dialog for an instalment order. The constructor stores the amount,
 * request tag, callback and order map, binds the layout through ButterKnife, and then sets the
 * button text and the initial checkbox from the saved "isWeChartPay" preference. A row click ticks
 * its own checkbox and unticks the other. Confirm saves the choice back to that preference, writes
 * the channel into the order map, sets static payment-mode fields and sends
 * ApiRequest.getInstallOrder with the stored tag and callback.
 */
package com.ellalor.company.me.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.network.ResponseCallback;
import com.ellalor.company.pad.activity.HirePurchaseActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.wxapi.WXPayEntryActivity;

import java.util.Map;

public class PurchasePayDialogViewHolder {
    @BindView(R.id.tv_pay_close)
    TextView tvPayClose;
    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    @BindView(R.id.checkbox_weichartpay)
    CheckBox checkboxWeichartpay;
    @BindView(R.id.rl_pay_weichartpay)
    RelativeLayout rlPayWeichartpay;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.checkbox_alipay)
    CheckBox checkboxAlipay;
    @BindView(R.id.rl_pay_alipay)
    RelativeLayout rlPayAlipay;
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;

    private Context context;
    private String tag;
    private String money;
    private ResponseCallback listener;
    private Map<String,Object> installOrderMap;

    public PurchasePayDialogViewHolder(Context mContext,String mMoney,String tag,ResponseCallback volleyListener,View view,Map<String,Object> getInstallOrderMap) {
        this.context = mContext;
        this.money = mMoney;
        this.listener = volleyListener;
        this.installOrderMap = getInstallOrderMap;
        this.tag = tag;
        // Binding must come before refreshPayState, which dereferences the bound checkbox and
        // button fields.
        ButterKnife.bind(this,view);
        refreshPayState();
    }

    private void refreshPayState(){
        // The amount string is appended after the ¥ sign as given; for example, money "99.00"
        // gives a label ending in "¥99.00".
        btnConfirmPay.setText("确认支付  ¥"+ money);
        // With no saved preference, the default true selects the weichartpay box.
        boolean isWeChartPay = SpUtil.getUserValue("isWeChartPay", true);
        if (isWeChartPay){
            checkboxWeichartpay.setChecked(true);
            checkboxAlipay.setChecked(false);
        } else {
            checkboxWeichartpay.setChecked(false);
            checkboxAlipay.setChecked(true);
        }
    }

    @OnClick({R.id.tv_pay_close, R.id.rl_pay_weichartpay,R.id.rl_pay_alipay,R.id.btn_confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_close:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.rl_pay_weichartpay:
                // The guard makes a click on an already selected row do nothing; otherwise the two
                // boxes swap.
                if (!checkboxWeichartpay.isChecked()) {
                    checkboxAlipay.setChecked(false);
                    checkboxWeichartpay.setChecked(true);
                }
                break;
            case R.id.rl_pay_alipay:
                if (!checkboxAlipay.isChecked()) {
                    checkboxAlipay.setChecked(true);
                    checkboxWeichartpay.setChecked(false);
                }
                break;
            case R.id.btn_confirm_pay:
                DialogUtil.dismissCurrentDialog();
                  // Only the alipay box decides the branch, so any state where it is unchecked
                  // goes to the weichartpay path. The preference is saved even when
                  // installOrderMap is null, and in that case no request is sent.
                  if (checkboxAlipay.isChecked()) {
                    SpUtil.putUserValue("isWeChartPay", false);
                    if (null != installOrderMap){
                        // The caller's map is changed in place, so the "pay_channel" entry ("0"
                        // here, "1" below) stays in it after this call.
                        installOrderMap.put("pay_channel", "0");
                        HelpCenterActivity.PAY_TYPE_CURRENT = HelpCenterActivity.PAY_TYPE_ALIPAY;
                        HirePurchaseActivity.payMode = 2;
                        ApiRequest.getInstallOrder(context, installOrderMap, tag, listener);
                    }
                } else {
                    SpUtil.putUserValue("isWeChartPay", true);
                    if (null != installOrderMap){
                        installOrderMap.put("pay_channel", "1");
                        HelpCenterActivity.PAY_TYPE_CURRENT = HelpCenterActivity.PAY_TYPE_WX;
                        HirePurchaseActivity.payMode = 1;
                        // Only this branch sets WXPayEntryActivity.hirePurchasePending; the alipay
                        // branch leaves it unchanged.
                        WXPayEntryActivity.hirePurchasePending = true;
                        ApiRequest.getInstallOrder(context, installOrderMap, tag, listener);
                    }
                }
                break;

        }

    }
}
