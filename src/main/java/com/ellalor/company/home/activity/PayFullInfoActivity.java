/*
 * Collects the installer's name, phone and sex before a full-price purchase. On start it prefills
 * these from saved user values, reads the price, combo type, trade number and credit flag from the
 * launching intent, and asks the server for product info. A successful reply is parsed into
 * productEntity and rendered as product name, gift list, bundled item and total. On submit the
 * inputs are validated and saved back. It then launches either the credit-card path or the pay-way
 * chooser, with the contact details and the total. The activity registers itself as modal on
 * create and unregisters in onDestroy.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.entities.ProductAndComboEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/** 
 * 支付的时候,登记相关信息 
 */
public class PayFullInfoActivity extends BaseActivity{
    /**
     * These fields are package-private because the generated binder assigns them directly, and
     * they stay null until binding has run.
     */
    @BindView(R.id.ed_install_name) EditText edInstallName;
    @BindView(R.id.rbtn_male) RadioButton rbtnMale;
    @BindView(R.id.rbtn_female) RadioButton rbtnFemale;
    @BindView(R.id.rg_select_sex) RadioGroup rgSelectSex;
    @BindView(R.id.ed_install_phone) EditText edInstallPhone;
    @BindView(R.id.iv_activity_payfull_delphonenum) ImageView ivActivityPayfullDelphonenum;
    @BindView(R.id.tv_pad_price) TextView tvPadPrice;
    @BindView(R.id.tv_gifts_title) TextView tvGiftsTitle;
    @BindView(R.id.tv_gifts_list) TextView tvGiftsList;
    @BindView(R.id.tv_dingdingpai_name) TextView tvDingdingpaiName;
    @BindView(R.id.tv_dingdingpai_des) TextView tvDingdingpaiDes;
    @BindView(R.id.ll_dingdingpai_gift) LinearLayout llDingdingpaiGift;
    @BindView(R.id.tv_activity_payfullinfo_totalprice) TextView tvActivityPayfullinfoTotalprice;
    @BindView(R.id.tv_activity_payfullinfo_selectpayway) TextView tvActivityPayfullinfoSelectpayway;
    @BindView(R.id.tv_payfullinfo_product_name) TextView tvPayfullinfoProductName;

    /**
     * It stays null until a getProductInfo reply reports success, and showProductInfo renders
     * nothing while it is null.
     */
    private ProductAndComboEntity productEntity;
    /**
     * Falls back to 0 when the intent carries no comboType extra.
     */
    private int comboType;
    /**
     * The price is kept as the intent's string and parsed with Double.valueOf wherever a total is
     * computed.
     */
    private String price;
    private String tradeNo;

    /**
     * When true, the title and button text change, and submitting goes to HelpCenterActivity
     * instead of ChoosePayFullWayActivity.
     */
    boolean isCredit;

    @Override
    protected String getPageName() {
        return "PayFullInfoActivity";
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payfullinfo;
    }

    @Override
    protected void initView() {
        // This is paired with removeModalActivity in onDestroy.
        EllalorApplication.addModalActivity(this);
        tvTitle.setText("全款购买");
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
        // onClick writes these values back after a valid submit, so returning to this screen
        // restores the last entries.
        String installName = SpUtil.getUserValue("installName", "");
        String installPhone = SpUtil.getUserValue("installPhone", "");
        String sex = SpUtil.getUserValue("sex", "");
        if (!TextUtils.isEmpty(installName)) edInstallName.setText(installName);
        if (!TextUtils.isEmpty(installPhone)) edInstallPhone.setText(installPhone);
        else {
            // The app-level phone is used only when no install phone has been saved.
            String phone = SpUtil.getAppValue("phone", "");
            if (!TextUtils.isEmpty(phone)) edInstallPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(sex)) {
            // The sex is stored as one of the same two strings onClick writes. Any other stored
            // value leaves both radio buttons unchecked.
            if ("先生".equals(sex)) rbtnMale.setChecked(true);
            else if ("女士".equals(sex)) rbtnFemale.setChecked(true);
        }
        Intent intent = getIntent();
        comboType = intent.getIntExtra("comboType", 0);
        price = intent.getStringExtra("price");
        tradeNo = intent.getStringExtra("tradeNo");
        isCredit = intent.getBooleanExtra("isCredit", false);
        if (isCredit) {
            tvTitle.setText("信用卡支付");
            tvActivityPayfullinfoSelectpayway.setText("下一步");
        }
        // Shows the clear-phone icon only while the phone field has focus.
        edInstallPhone.setOnFocusChangeListener(this::onPhoneFocusChange);
        // The request is sent after the intent extras are read, so the asynchronous reply can use
        // price when rendering.
        requestProductInfo();
    }

    void onPhoneFocusChange(View v, boolean hasFocus) {
        if (hasFocus) ivActivityPayfullDelphonenum.setVisibility(View.VISIBLE);
        else ivActivityPayfullDelphonenum.setVisibility(View.GONE);
    }

    private void showProductInfo() {
        if (productEntity != null) {
            tvPayfullinfoProductName.setText(productEntity.getData().getProductName());
            tvPadPrice.setText("¥" + price);
            List<String> gifts = productEntity.getData().getGifts();
            ProductAndComboEntity.DataBean.DingdingpaiBean dingdingpai = productEntity.getData().getDingdingpai();
            // A null or empty gift list hides both the gift title and the gift list.
            if (gifts == null || gifts.size() == 0) {
                tvGiftsTitle.setVisibility(View.GONE);
                tvGiftsList.setVisibility(View.GONE);
            } else {
                tvGiftsTitle.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the gifts with newlines but adds none after the last one, so ["A","B"]
                // becomes "A\nB".
                for (int i = 0; i < gifts.size(); i++) {
                    if (i != gifts.size() -1) {
                        stringBuilder.append(gifts.get(i)).append("\n");
                    } else {
                        stringBuilder.append(gifts.get(i));
                    }
                }
                tvGiftsList.setText(stringBuilder);
            }

            if (dingdingpai == null) {
                llDingdingpaiGift.setVisibility(View.GONE);
            } else {
                llDingdingpaiGift.setVisibility(View.VISIBLE);
                tvDingdingpaiName.setText(dingdingpai.getName());
                tvDingdingpaiDes.setText(dingdingpai.getRemark());
            }
            if (!TextUtils.isEmpty(price)) {
                // The total is price plus the bundled item's current price. For example, "2999"
                // and "199" give 3198.0, shown as "总价:   ¥3198.0". A non-numeric value throws
                // NumberFormatException, which the try block in onResponse turns into the error
                // state.
                tvActivityPayfullinfoTotalprice.setText("总价:   ¥" + (Double.valueOf(price) + (dingdingpai == null ? 0 : Double.valueOf(dingdingpai.getCurrentPrice()))));
            }
        }
    }

    /**
     * Both the clear icon and the pay button reach this handler through the binder's debounced
     * listeners and are told apart by id.
     */
    @OnClick({R.id.iv_activity_payfull_delphonenum, R.id.tv_activity_payfullinfo_selectpayway})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_payfull_delphonenum:
                edInstallPhone.setText("");
                break;
            case R.id.tv_activity_payfullinfo_selectpayway:
                String name = edInstallName.getText().toString().trim();
                String phone = edInstallPhone.getText().toString().trim();
                // The checks run in order: name empty, phone empty, phone format per NumberUtils,
                // then sex unselected. Only the first failure is toasted, and nothing is saved or
                // launched.
                if (TextUtils.isEmpty(name)) 
                    ToastUtil.showToast("用户名不能为空");
                else if (TextUtils.isEmpty(phone)) 
                    ToastUtil.showToast("联系方式不能为空");
                else if (!TextUtils.isEmpty(phone) && !NumberUtils.isPhoneNumber(phone)) 
                    ToastUtil.showToast("请输入正确的联系方式");
                else if (!rbtnFemale.isChecked() && !rbtnMale.isChecked()) 
                    ToastUtil.showToast("请选择您的性别");
                else {
                    // This is reached only when one radio button is checked, so "not male" means
                    // female.
                    String sex;
                    if (rbtnMale.isChecked()) sex = "先生";
                    else sex = "女士";
                    // The values are saved before navigating so that initView can prefill them
                    // next time.
                    SpUtil.putUserValue("installName", name);
                    SpUtil.putUserValue("installPhone", phone);
                    SpUtil.putUserValue("sex", sex);
                    if (isCredit) {
                        Intent intent = new Intent(tag, HelpCenterActivity.class);
                        intent.putExtra("creditInstal", true);
                        // The trade number is forwarded only on the credit path, and only when the
                        // intent supplied a non-empty one.
                        if (!TextUtils.isEmpty(tradeNo)) {
                            intent.putExtra("tradeNo", tradeNo);
                        }
                        fillIntentExtras(name, phone, sex, intent);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(tag, ChoosePayFullWayActivity.class);
                        fillIntentExtras(name, phone, sex, intent);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * This expects productEntity to be loaded and price to be numeric, because both are
     * dereferenced or parsed without checks. totalmoney uses the same formula as the on-screen
     * total, as a string such as "3198.0". giftName and giftPrice are added only when a bundled
     * item exists.
     */
    private void fillIntentExtras(String name, String phone, String sex, Intent intent) {
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("sex", sex);
        intent.putExtra("totalmoney", "" + (Double.valueOf(price) + (productEntity.getData().getDingdingpai() == null ? 0 : Double.valueOf(productEntity.getData().getDingdingpai().getCurrentPrice()))));
        intent.putExtra("comboType", comboType);
        if (productEntity.getData().getDingdingpai() != null) {
            intent.putExtra("giftName", productEntity.getData().getDingdingpai().getName());
            intent.putExtra("giftPrice", productEntity.getData().getDingdingpai().getCurrentPrice());
        }
    }

    /**
     * The operate value "getProductInfo" must match the case in onResponse, or the reply is
     * ignored. Loading stays shown until onResponse or onErrorResponse switches the state.
     */
    private void requestProductInfo() {
        showLoading();
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "getProductInfo");
        paramMap.put("user_id", userId);
        ApiRequest.getProductInfo(tag, paramMap, "PayFullInfoActivity", this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Any network failure shows the error state, whatever the operation.
        showError();
    }
    
    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("PayFullInfoActivity", jsonObject.toJSONString());
        if (tag == null) return;
        switch (operate) {
            case "getProductInfo":
                try {
                    // A missing result key yields null, which fails the equals check and shows the
                    // error state.
                    String result = jsonObject.getString("result");
                    if ("success".equals(result)) {
                        // The content state is shown before parsing. If parsing or rendering
                        // throws, the catch block switches to the error state.
                        showContent();
                        productEntity = JSONObject.parseObject(jsonObject.toString(), ProductAndComboEntity.class); 
                        showProductInfo();
                    } else {
                        showError();
                    }
                } catch (Exception e) {
                    showError();
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the modal entry added in initView.
        EllalorApplication.removeModalActivity(this); 
    }
}
