/*
 * Collects bank card details for an instalment flow. The bank list comes from the host
 * InstalmentActivity, and the bank-list row stays disabled until onRetry finds a non-empty list.
 * Picking a bank in the sheet fills the bank label and stores its code. The next button validates
 * the card number and phone, saves both with the bank name in user preferences, and posts
 * RelationshipFragment's simple name on EventBus. The network callbacks only log or ignore
 * replies.
 */
package com.ellalor.company.home.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.BankCardInfoEntity;
import com.ellalor.company.home.activity.InstalmentActivity;
import com.ellalor.company.home.viewholder.BankListViewHolder;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BankcardFragment extends BaseFragment {
    @BindView(R.id.ll_bank_list)
    LinearLayout llBankList;
    @BindView(R.id.tv_instalment_bank)
    TextView tvInstalmentBank;
    @BindView(R.id.tv_bank_realname)
    TextView tvBankRealname;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_bank_phone)
    EditText etBankPhone;
    @BindView(R.id.tv_instalment_next)
    TextView tvInstalmentNext;

    /**
     * Read from the host activity, which must be an InstalmentActivity or the cast throws
     * ClassCastException.
     */
    private List<BankCardInfoEntity.DataBean.BankListBean> bankList;
    private BankListViewHolder bankListViewHolder;
    /**
     * Filled in bankList order, and this same instance is handed to the list holder when it is
     * first created.
     */
    private ArrayList<String> bankNames = new ArrayList<>();

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void loadData() {
        // realName defaults to an empty string when it is unset.
        tvBankRealname.setText(String.format(getString(R.string.realname_bank_des), SpUtil.getUserValue("realName", "")));
    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.fragment_bank_card, null);
    }

    @Override
    public void onRetry() {
        // The row is disabled first and re-enabled only for a non-empty list, so a null or empty
        // list leaves it disabled.
        llBankList.setEnabled(false);
        loadBankList();
    }

    private void loadBankList() {
        bankList = ((InstalmentActivity) getActivity()).getBankList();
        if (bankList != null && bankList.size() > 0) {
            llBankList.setEnabled(true);
            // Replaces the names with those of the current bank list.
            fillBankNames();
        }
    }

    /**
     * 银行列表对话框
     */
    private void showBankListDialog() {
        View view = View.inflate(context, R.layout.dialog_selectbank, null);
        Dialog dialog = DialogUtil.showActionSheetDialog(context, view);
        // The holder is created once, with the bankList of that moment, and reused; each new
        // dialog rebinds its views.
        if (bankListViewHolder == null) {
            bankListViewHolder = new BankListViewHolder(bankList, bankNames);
        }
        ButterKnife.bind(bankListViewHolder, dialog);
        bankListViewHolder.bindAndGetSelectedBank();
        bankListViewHolder.setOnCertainListener(this::onBankSelected);
    }

    /**
     * 选中银行后的回调
     */
    void onBankSelected(BankCardInfoEntity.DataBean.BankListBean beanBank){
        tvInstalmentBank.setText(beanBank.getBankName());
        // The selected bank's code is saved under bankCode in user preferences.
        SpUtil.putUserValue("bankCode", beanBank.getBankCde());
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("BankcardFragment", "返回的结果:" + jsonObject.toJSONString());
    }

    private void fillBankNames() {
        bankNames.clear();
        for (BankCardInfoEntity.DataBean.BankListBean banklist : bankList) {
            bankNames.add(banklist.getBankName());
        }
    }

    @OnClick(R.id.ll_bank_list)
    public void showBankList() {
        showBankListDialog();
    }

    @OnClick(R.id.tv_instalment_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_instalment_next: {
                String bankCard = etBankCard.getText().toString().trim();
                String bankPhone = etBankPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(bankCard) && !TextUtils.isEmpty(bankPhone)) {
                    // After trimming, only lengths 16, 17 or 19 pass; an 18-character entry shows
                    // the card toast, and break leaves the switch without saving.
                    if (bankCard.length() !=16 && bankCard.length() !=17 && bankCard.length() !=19) {
                        ToastUtil.showToast("请检查银行卡号");
                        break;
                    }
                    if (!NumberUtils.isMobileNumber(bankPhone)) {
                        ToastUtil.showToast("请检查手机号");
                        break;
                    }
                    SpUtil.putUserValue("bankCard", bankCard);
                    SpUtil.putUserValue("bankPhone", bankPhone);
                    // The bank name is taken from the label's current text, not from a stored
                    // selection.
                    SpUtil.putUserValue("bankName", tvInstalmentBank.getText().toString().trim());
                    // The event posted is the plain class-name string, not an object.
                    EventBus.getDefault().post(RelationshipFragment.class.getSimpleName());
                } else {
                    // If either the card number or the phone field is empty after trimming, only
                    // the incomplete-form toast is shown.
                    ToastUtil.showToast(getString(R.string.tint_not_complete));
                }
                break;
            }
        }
    }
}
