/*
 * Shows the user's oil account and drives the oil-exchange flow through network callbacks keyed by
 * an operate string. onResume requests account info each time the page resumes; that response
 * fills the text views and stores canExchangeOil. Tapping exchange first sends validUserIsPast,
 * and only that response opens the exchange sheet, whose holder receives this fragment as its
 * callback and owns the progress dialog the later exchange responses dismiss. A successful
 * addUserExchangeOilCardV310 response chains a getUserOilResult request, and a successful result
 * opens ExchangeResultActivity. Both onResponse and onErrorResponse branch on the operate value
 * sent with each request.
 */
package com.ellalor.company.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.entities.MyOilInfo;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ExchangeResultActivity;
import com.ellalor.company.home.viewholder.ExchangeOilHolder;
import com.ellalor.company.home.viewholder.FrozenInstrucHolder;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.pad.activity.HirePurchaseActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

public class BackOilFragment extends BaseFragment {
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_oil_price)
    TextView tvOilPrice;
    @BindView(R.id.tv_account_oil)
    TextView tvAccountOil;
    @BindView(R.id.tv_today_oil)
    TextView tvTodayOil;
    @BindView(R.id.tv_frozen_oil)
    TextView tvFrozenOil;
    @BindView(R.id.tv_oil_check)
    TextView tvOilCheck;
    @BindView(R.id.tv_can_exchange)
    TextView tvCanExchange;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;
    @BindView(R.id.rl_frozen_oil)
    RelativeLayout rlFrozenOil;

    /**
     * Last can-exchange amount from a successful info response; it stays 0 until then and sets the
     * 100-step button state in the exchange sheet.
     */
    private double canExchangeOil;
    /**
     * Null until showExchangeDialog runs; each call replaces it with a new holder whose progress
     * dialog the response handlers dismiss.
     */
    public ExchangeOilHolder exchangeOilHolder;


    /**
     * Left empty; account data is requested in onResume instead, so it refreshes every time the
     * page returns to the foreground.
     */
    @Override
    public void loadData() {

    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.fragment_back_oil, null);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> params = EllalorApplication.getCommonParams();
        // The same operate value selects the branch in onResponse when the reply arrives.
        params.put("operate", "getMyOilInfoByUserId");
        params.put("user_id", userId);
        ApiRequest.getMyOilInfoByUserId(context, params, "BackOilFragment", this);
    }

    @Override
    protected String getPageName() {
        return "BackOilFragment";
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        ToastUtil.showToast("网络异常,请稍后再试");
        // Any failed request dismisses the exchange holder's progress dialog if one exists,
        // whichever operation failed.
        if (exchangeOilHolder != null && exchangeOilHolder.progressDialog != null) {
            exchangeOilHolder.progressDialog.dismiss();
        }
        // Only validUserIsPast shows the shared DialogUtil progress dialog, so only its failure
        // dismisses that dialog.
        switch (operate) {
            case "validUserIsPast":
                DialogUtil.dismissProgressDialog(context);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        LogUtil.error("BackOilFragment", response.toJSONString());
        String result = response.getString("result");
        // The response is logged and its result read before this guard; once the fragment has no
        // context, no branch runs.
        if (context == null) return;
        switch (operate) {
            case "addUserExchangeOilCardV310":
                if ("success".equals(result)) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // Chains a second request: the exchangeId from this reply becomes exchange_id,
                    // and that reply arrives in the getUserOilResult case.
                    String exchangeId = jsonObject.getString("exchangeId");
                    Map<String, Object> extraParams = EllalorApplication.getCommonParams();
                    extraParams.put("user_id", userId);
                    extraParams.put("operate", "getUserOilResult");
                    extraParams.put("exchange_type", 1);
                    extraParams.put("exchange_id", exchangeId);
                    ApiRequest.getUserOilResult(context, extraParams, "BackOilFragment", this);
                } else if ("fail".equals(response.getString("result"))) {
                    if (exchangeOilHolder != null && exchangeOilHolder.progressDialog != null) {
                        exchangeOilHolder.progressDialog.dismiss();
                    }
                    ToastUtil.showToast(response.getString("data"));
                }
                break;
            case "getUserOilResult":
                // The dialog is dismissed only while it is still showing and the host activity is
                // not finishing; context is cast to Activity for that check.
                if (exchangeOilHolder.progressDialog != null && exchangeOilHolder.progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                    exchangeOilHolder.progressDialog.dismiss();
                }
                if ("success".equals(result)) {
                    ExchangeOilResult exchangeOilResult = JSON.parseObject(response.toJSONString(), ExchangeOilResult.class);
                    Intent intent = new Intent(context, ExchangeResultActivity.class);
                    intent.putExtra("exchangeResult", exchangeOilResult);
                    // An exchangeType of 1 sends purchaseOil false; every other type sends true.
                    if (1 == exchangeOilResult.getData().getExchangeType()) {
                        intent.putExtra("purchaseOil", false);
                    } else {
                        intent.putExtra("purchaseOil", true);
                    }
                    startActivity(intent);
                }
                break;
            case "validUserIsPast":
                LogUtil.error("BackOilFragment", "validUserIsPast" + response.toJSONString());
                if (context != null) {
                    DialogUtil.dismissProgressDialog(context);
                    if ("success".equals(response.getString("result"))) {
                        JSONObject data = response.getJSONObject("data");
                        int isPast = data.getInteger("isPast");
                        // An isPast value of 1 shows the tip dialog instead of the exchange sheet;
                        // any other value opens the sheet.
                        if (1 == isPast) {
                            NumberUtils.showTipDialog(context, context.getResources().getString(R.string.tint_exchange_msg));
                        } else {
                            showExchangeDialog();
                        }
                    }
                }
                break;
            case "getMyOilInfoByUserId":
                if ("success".equals(result)) {
                    String data = response.getString("data");
                    MyOilInfo oilInfo = JSON.parseObject(data, MyOilInfo.class);
                    // The view fields are null when the views are not bound, so the text is
                    // written only when every checked view is present.
                    if (tvAccountMoney != null && tvOilPrice != null && tvAccountOil != null
                            && tvTodayOil != null && tvFrozenOil != null && tvOilCheck != null
                            && tvCanExchange != null && rlFrozenOil != null) {
                        tvAccountMoney.setText("￥" + oilInfo.getAmountOilValue());
                        tvOilPrice.setText(oilInfo.getOilPrice() + "元/升");
                        // Stored in user preferences as a float, so any precision beyond float is
                        // lost.
                        SpUtil.putUserValue("oil_price", (float) oilInfo.getOilPrice());
                        tvAccountOil.setText(NumberUtils.formatNumber(oilInfo.getOil(), 2.0));
                        tvTodayOil.setText(NumberUtils.formatNumber(oilInfo.getAmountOil(), 2.0));
                        canExchangeOil = oilInfo.getCanExchangingOil();
                        LogUtil.error("BackOilFragment", "canExchange:" + canExchangeOil);
                        tvCanExchange.setText(NumberUtils.formatNumber(canExchangeOil, 2.0) + "元");
                        tvFrozenOil.setText(NumberUtils.formatNumber(oilInfo.getFrozenOil(), 2.0) + "元");
                        tvOilCheck.setText(NumberUtils.formatNumber(oilInfo.getExchangingOil(), 2.0) + "元");
                        // Unset or 0 hides the frozen-oil row; any other value shows it. Inside
                        // the row, the repayment button appears only when frozen oil is nonzero,
                        // so a frozenOil of 0 hides it.
                        int isInstallmentUser = SpUtil.getUserValue("installmentUser", 0);
                        if (isInstallmentUser == 0) {
                            rlFrozenOil.setVisibility(View.GONE);
                        } else {
                            rlFrozenOil.setVisibility(View.VISIBLE);
                            if (oilInfo.getFrozenOil() == 0) {
                                tvRepayment.setVisibility(View.GONE);
                            } else {
                                tvRepayment.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
                break;
        }
    }

    @OnClick({R.id.tv_frozen_instruc, R.id.tv_repayment, R.id.tv_exchange_oil})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_frozen_instruc:
                showFrozenInstrucDialog();
                break;
            case R.id.tv_repayment:
                // Type 1 opens the help centre with isHirePurchase set, 2 or 3 open
                // HirePurchaseActivity, and 0 (the default) or any other value does nothing.
                Integer installMentType = SpUtil.getUserValue("installMentType", 0);
                LogUtil.error("BackOilFragment", "installMentType:" + installMentType);
                if (installMentType == 1) {
                    Intent intent = new Intent(context, HelpCenterActivity.class);
                    intent.putExtra("isHirePurchase", true);
                    startActivity(intent);
                } else if (installMentType == 2 || installMentType == 3) {
                    startActivity(new Intent(context, HirePurchaseActivity.class));
                }
                break;
            case R.id.tv_exchange_oil:
                // When exchange is allowed, nothing opens yet: the sheet appears only after the
                // validUserIsPast reply.
                if (!NumberUtils.isExchangeAllowed()) {
                    NumberUtils.showExchangeNotAllowed(context);
                } else {
                    checkUserIsPast();
                }
                break;
        }

    }

    private void showFrozenInstrucDialog() {
        View view = View.inflate(context, R.layout.dialog_frozen_instruc, null);
        Dialog dialog = DialogUtil.showPositionedDialog(context, view, 0, 0.8);
        FrozenInstrucHolder frozenInstrucHolder = new FrozenInstrucHolder(context);
        // The holder is bound to this dialog's views and unbound on dismiss, and each call creates
        // a fresh holder.
        Unbinder unbinder = ButterKnife.bind(frozenInstrucHolder, dialog);
        frozenInstrucHolder.loadInstructions();
        dialog.setOnDismissListener(dialogInterface -> unbinder.unbind());
    }

    private void checkUserIsPast() {
        // This progress dialog is dismissed by the validUserIsPast branch of both onResponse and
        // onErrorResponse.
        DialogUtil.showProgressDialog(context, "");
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "validUserIsPast");
        params.put("user_id", userId);
        ApiRequest.validUserIsPast(context, params, "BackOilFragment", this);
    }

    private void showExchangeDialog() {
        View view = View.inflate(context, R.layout.dialog_exchange_oil, null);
        DialogUtil.showActionSheetDialog(context, view);
        exchangeOilHolder = new ExchangeOilHolder(context, "BackOilFragment", view, canExchangeOil, this);
        // The sheet starts at a zero amount with confirm disabled and greyed.
        exchangeOilHolder.tv_exchange_all.setText("￥0.00");
        exchangeOilHolder.btn_confirm_exchange.setEnabled(false);
        exchangeOilHolder.btn_confirm_exchange.setBackgroundColor(getResources().getColor(R.color.disabled_gery));
        // The plus-100 control is enabled only when at least 100 can be exchanged: 99.5 greys it
        // out, while 100 enables it.
        if (canExchangeOil < 100) {
            exchangeOilHolder.iv100Enabled.setEnabled(false);
            exchangeOilHolder.iv100Enabled.setBackgroundResource(R.drawable.shape_rightoval_grey);
        } else {
            exchangeOilHolder.iv100Enabled.setEnabled(true);
            exchangeOilHolder.iv100Enabled.setBackgroundResource(R.drawable.shape_rightoval_white);
        }
        // Minus-100 always starts disabled, since the amount begins at zero.
        exchangeOilHolder.ivMinus100Enable.setEnabled(false);
        exchangeOilHolder.ivMinus100Enable.setBackgroundResource(R.drawable.shape_leftoval_grey);
    }

}
