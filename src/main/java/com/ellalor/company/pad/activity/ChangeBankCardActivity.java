/*
 * Lets the user replace the bank card on record. initData requests the current card info.
 * onResponse fills in the holder name, shows or hides the bank picker by installmentType, and
 * collects bank names for the picker. onclick validates the form and sends a change request, and a
 * success result closes the screen with RESULT_OK. Both requests share onResponse and
 * onErrorResponse, which branch on the operate string, so onclick's rules depend on
 * installmentType having been set by an earlier info response.
 */
package com.ellalor.company.pad.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.entities.BankCardInfoEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.pad.SelectBankDialogViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 更换银行卡
 */
public class ChangeBankCardActivity extends BaseActivity{
    @BindView(R.id.ed_changebankcard_bankcardnum)
    EditText edChangebankcardBankcardnum;
    @BindView(R.id.ed_changebankcard_phonenum)
    EditText edChangebankcardPhonenum;
    @BindView(R.id.tv_changebankcard_submit)
    TextView tvChangebankcardSubmit;
    @BindView(R.id.tv_changebankcard_openbank)
    TextView tvChangebankcardOpenbank;
    @BindView(R.id.tv_changebankcard_username)
    TextView tvChangebankcardUsername;

    /**
     * Created the first time the picker opens and reused afterwards; each opening rebinds it to
     * the new dialog's views.
     */
    private SelectBankDialogViewHolder selectBankDialog;
    /**
     * Shared by reference with the picker holder, so names added by the info response appear in
     * the wheel without being passed again.
     */
    private ArrayList<String> bankNames = new ArrayList<String>();
    /**
     * Bank entries from the info response; submit looks up the code for the chosen name here.
     */
    private List<BankCardInfoEntity.DataBean.BankListBean> bankList;
    /**
     * Stays 0 until the info response sets it; onclick submits only for 2 or 3, so with any other
     * value a submit tap does nothing.
     */
    private int installmentType;

    @Override
    protected void initViews() {
        tvTitle.setText("更换银行卡");

    }

    @Override
    public void initData() {
        loadBankCardInfo();
    }

    private void loadBankCardInfo() {
        // Loading is dismissed only on a success result; the failure paths call showLoadError
        // instead.
        showLoading();
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("user_id", userId);
        paramMap.put("operate", "getChangeBankCardInfo");
        ApiRequest.getChangeBankCardInfo(context, paramMap, "ChangeBankCardActivity", this);
    }

    @Override
    protected String getPageName() {
        return "ChangeBankCardActivity";
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changebankcard;
    }

    @OnClick({R.id.tv_changebankcard_submit, R.id.tv_changebankcard_openbank})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_changebankcard_openbank:
                showSelectBankDialog();
                break;
            case R.id.tv_changebankcard_submit:
                String phoneNum = edChangebankcardPhonenum.getText().toString().trim();
                String bankName = tvChangebankcardOpenbank.getText().toString().trim();
                String bankCardNum = edChangebankcardBankcardnum.getText().toString().trim();
                // Type 2 needs a picked bank and a card number of exactly 16, 17 or 19 characters,
                // so an 18-character number shows the illegal-number toast.
                if (installmentType == 2) {
                    if (TextUtils.isEmpty(bankName)) {
                        ToastUtil.showToast(getString(R.string.changebankcard_noselectbank));
                        break;
                    }
                    if (TextUtils.isEmpty(bankCardNum)) {
                        ToastUtil.showToast(getString(R.string.changebankcard_bankcardnum_canbenull));
                        break;
                    }
                    if (bankCardNum.length() != 16 && bankCardNum.length() != 17 && bankCardNum.length() != 19) {
                        ToastUtil.showToast(getString(R.string.changebankcard_bankcardnum_illegal));
                        break;
                    }
                    if (TextUtils.isEmpty(phoneNum)) {
                        ToastUtil.showToast(getString(R.string.phonenum_canbenull));
                        break;
                    }
                    if (!NumberUtils.isPhoneNumber(phoneNum)) {
                        ToastUtil.showToast(getString(R.string.phonenum_illeage));
                        break;
                    }
                    String bankCde = "";
                    // Linear match of the shown bank name against bankList; if no entry matches,
                    // bankCde stays empty, and with duplicate names the last match wins.
                    for (BankCardInfoEntity.DataBean.BankListBean banklist : bankList) {
                        if (bankName.equals(banklist.getBankName())) {
                            bankCde = banklist.getBankCde();
                        }
                    }
                    submitChangeBankCard(bankName, bankCardNum, phoneNum, bankCde);
                } else if (installmentType == 3) {
                    // Type 3 has no bank picker and accepts any length from 16 to 19, so 18 passes
                    // here unlike type 2; an empty number fails this check as length 0.
                    if (bankCardNum.length() < 16 || bankCardNum.length() > 19) {
                        ToastUtil.showToast(getString(R.string.changebankcard_bankcardnum_illegal));
                        break;
                    }
                    if (TextUtils.isEmpty(phoneNum)) {
                        ToastUtil.showToast(getString(R.string.phonenum_canbenull));
                        break;
                    }
                    if (!NumberUtils.isPhoneNumber(phoneNum)) {
                        ToastUtil.showToast(getString(R.string.phonenum_illeage));
                        break;
                    }
                    // Bank name and code are sent empty for this type.
                    submitChangeBankCard("", bankCardNum, phoneNum, "");
                }
                break;
        }
    }

    /**
     * Starts from the common params and adds the new card details and installmentType; the reply
     * arrives in onResponse under changeBankCard.
     */
    private void submitChangeBankCard(String bankName, String bankCardNum, String phoneNum, String newBankCde) {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("user_id", userId);
        paramMap.put("operate", "changeBankCard");
        paramMap.put("newBankName", bankName);
        paramMap.put("newBankCard", bankCardNum);
        paramMap.put("newBankPhone", phoneNum);
        paramMap.put("newBankCde", newBankCde);
        paramMap.put("installmentType", installmentType);
        ApiRequest.changeBankCard(context, paramMap, "ChangeBankCardActivity", this);

    }

    /**
     * Each tap inflates a new sheet view and shows a new dialog, then binds the reused holder to
     * that dialog.
     */
    private void showSelectBankDialog() {
        final View view = View.inflate(context, R.layout.dialog_selectbank, null);
        final Dialog dialog = DialogUtil.showActionSheetDialog(context, view);
        if (selectBankDialog == null) {
            selectBankDialog = new SelectBankDialogViewHolder(bankNames);
        }
        // Binding must come before setupLoopView, which writes to the bound wheel and title views.
        ButterKnife.bind(selectBankDialog, dialog);
        selectBankDialog.setupLoopView();
        // The confirmed name goes into the open-bank text view, which submit later reads back for
        // validation and the code lookup.
        selectBankDialog.setOnCertainListener(this::setOpenBankName);
    }

    void setOpenBankName(String name) {
        tvChangebankcardOpenbank.setText(name);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        LogUtil.error("ChangeBankCardActivity", "返回的结果: 失败" + volleyError.getMessage());
        // Only the info request has an error branch; a failed change request is only logged.
        switch (operate) {
            case "getChangeBankCardInfo":
                showLoadError();
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("ChangeBankCardActivity", "返回的结果:" + jsonObject.toJSONString());
        String result;
        switch (operate) {
            case "getChangeBankCardInfo":
                try {
                    // Re-parses the reply into the entity; a parse failure lands in the catch and
                    // shows the error page.
                    BankCardInfoEntity bankCardInfoEntity = JSON.parseObject(jsonObject.toJSONString(), BankCardInfoEntity.class);
                    result = bankCardInfoEntity.getResult();
                    // On a non-success result the error page is shown.
                    if ("success".equals(result)) {
                        dismissLoading();
                        BankCardInfoEntity.DataBean data = bankCardInfoEntity.getData();
                        // With a null data block, loading is dismissed but installmentType stays 0
                        // and no names are added.
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getBankCardName())) {
                                tvChangebankcardUsername.setText(String.format(getString(R.string.changebankcard_userinfo), data.getBankCardName()));
                            }
                            // installmentType decides both the picker visibility here and the
                            // validation branch in onclick.
                            installmentType = data.getInstallmentType();
                            if (installmentType == 2) {
                                tvChangebankcardOpenbank.setVisibility(View.VISIBLE);
                            } else if (installmentType == 3) {
                                tvChangebankcardOpenbank.setVisibility(View.GONE);
                            }

                            bankList = data.getBankList();
                            // Names are appended to bankNames, the list the picker holder shares,
                            // in bankList order.
                            if (bankList != null && bankList.size() > 0) {
                                for (BankCardInfoEntity.DataBean.BankListBean banklist : bankList) {
                                    bankNames.add(banklist.getBankName());
                                }
                            }
                        }
                    } else {
                        showLoadError();
                    }
                } catch (JSONException e) {
                    showLoadError();
                }

                break;
            case "changeBankCard":
                // Reads result straight from the reply; on any other result nothing is shown and
                // the screen stays open.
                result = jsonObject.getString("result");
                if ("success".equals(result)) {
                    setResult(RESULT_OK);
                    finish();
                    ToastUtil.showCenterToast("更换成功");
                }
                break;
        }
    }
}
