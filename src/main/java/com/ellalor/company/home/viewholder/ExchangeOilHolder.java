/*
 * Runs a dialog for exchanging an oil balance into a card in steps of 100. Plus and minus clicks
 * change hundredCount and write it to tv100Amount. refreshState then reads that text back to
 * compute exchangeAmount and to enable or disable the plus, minus and confirm controls. Confirm
 * closes the dialog, shows a progress dialog and sends the exchange request with the computed
 * amount, the stored user id and the tag, passing the response to the callback given at
 * construction. The constructor binds the views, so the holder is usable as soon as it is built.
 */
package com.ellalor.company.home.viewholder;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.network.ResponseCallback;

import java.util.Map;

/**
 * 兑换加油卡
 */
public class ExchangeOilHolder {
    @BindView(R.id.tv_100_amount)
    public TextView tv100Amount;
    @BindView(R.id.tv_exchange_all)
    public TextView tv_exchange_all;
    @BindView(R.id.iv_100_enabled)
    public ImageView iv100Enabled;
    @BindView(R.id.iv_oil_close)
    public ImageView ivOilClose;
    @BindView(R.id.iv_minus100_enable)
    public ImageView ivMinus100Enable;
    @BindView(R.id.btn_confirm_exchange)
    public Button btn_confirm_exchange;

    private int initialCount = 0;
    private int hundredCount = 0;
    private Context context;
    private View dialogView;
    private String tag;
    /**
     * Upper bound on the exchange: plus is refused once less than 100 would remain after the
     * current amount.
     */
    private double canExchangeOil;
    private ResponseCallback listener;
    /**
     * Each confirm click replaces this with a newly shown progress dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the total from the last refreshState and stays 0 until plus or minus has changed the
     * count.
     */
    private int exchangeAmount;

    public ExchangeOilHolder(Context mContext, String tag, View dialogView, double canExchangeOil, ResponseCallback volleyListener) {
        this.context = mContext;
        this.dialogView = dialogView;
        this.tag = tag;
        this.canExchangeOil = canExchangeOil;
        this.listener = volleyListener;
        ButterKnife.bind(this, dialogView);
    }

    @OnClick({R.id.iv_oil_close, R.id.iv_100_enabled, R.id.iv_minus100_enable, R.id.btn_confirm_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_oil_close:
                //关闭
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.iv_100_enabled:
                //加100元
                if (canExchangeOil - hundredCount * 100 < 100) {
                    break;
                }
                hundredCount++;
                tv100Amount.setText(hundredCount + "");
                refreshState();
                break;
            case R.id.iv_minus100_enable:
                //减100元
                if (hundredCount <= 0) {
                    break;
                }
                hundredCount--;
                tv100Amount.setText(hundredCount + "");
                refreshState();
                break;
            case R.id.btn_confirm_exchange:
                //点击确定兑换加油卡
                DialogUtil.dismissCurrentDialog();
                // The progress dialog is shown only after the exchange dialog has been dismissed.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("正在兑换");
                progressDialog.show();
                Map<String, Object> params = EllalorApplication.getCommonParams();
                params.put("user_id", SpUtil.getUserValue("userId", 0L));
                params.put("operate", "addUserExchangeOilCardV310");
                // Sends the amount last computed by refreshState; for example, 3 hundreds send
                // 300.
                params.put("oilcard_amount", exchangeAmount);
                ApiRequest.requestExchangeOil(context, params, tag, listener);
                break;
        }
    }

    /**
     * 根据所选数量刷新兑换金额和按钮状态
     */
    private void refreshState() {
        // The count is re-read from the text view set just before, so tv100Amount must hold only
        // digits or Integer.valueOf throws.
        Integer number_100 = Integer.valueOf(tv100Amount.getText().toString());
        exchangeAmount = number_100 * 100;
        tv_exchange_all.setText("￥" + exchangeAmount);
        //若可用油滴-充值总额<100,不允许再加100
        if (canExchangeOil - exchangeAmount < 100) {
            iv100Enabled.setEnabled(false);
            iv100Enabled.setBackgroundResource(R.drawable.shape_rightoval_grey);
        } else {
            iv100Enabled.setEnabled(true);
            iv100Enabled.setBackgroundResource(R.drawable.shape_rightoval_white);
        }
        //数量大于0时，允许再减100
        if (number_100 > 0) {
            ivMinus100Enable.setEnabled(true);
            ivMinus100Enable.setBackgroundResource(R.drawable.shape_leftoval_white);
        } else {
            ivMinus100Enable.setEnabled(false);
            ivMinus100Enable.setBackgroundResource(R.drawable.shape_leftoval_grey);
        }
        //当总金额为0时，不允许确定兑换
        if (exchangeAmount == 0) {
            btn_confirm_exchange.setEnabled(false);
            btn_confirm_exchange.setBackgroundColor(context.getResources().getColor(R.color.disabled_gery));
        } else {
            btn_confirm_exchange.setEnabled(true);
            btn_confirm_exchange.setBackgroundColor(context.getResources().getColor(R.color.color_light_green));
        }
    }
}
