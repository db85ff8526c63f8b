/*
 * Offers three ways to buy a package (full payment, instalment and credit) and opens the next
 * screen for the option tapped. initViews reads the package type, trade number and price from the
 * intent. It then appends a grey 14dp description, read from app preferences, under each option
 * and asks the server for the user's instalment info. A normal reply may replace price and
 * comboType. A refused reply instead stores roleType and applyAmount and triggers a stage-type
 * request. onClick uses the refused flag to choose between these two sets of values. The activity
 * registers itself as modal when its views are set up and removes itself in onDestroy.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.entities.InstalmentInfo;
import com.ellalor.company.entities.LoanInfo;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

public class ChooseBuyWayActivity extends BaseActivity {

    @BindView(R.id.tv_full)
    TextView tvFull;
    @BindView(R.id.tv_instal)
    TextView tvInstal;
    @BindView(R.id.tv_credit)
    TextView tvCredit;

    /**
     * Package type from the intent, 2 when absent. A value of 0 blocks the full-payment option.
     */
    private int comboType;
    private String price;
    private String tradeNo;
    private String applyAmount;
    private int roleType;
    /**
     * False until the instalment reply arrives. When true, full payment and instalment use
     * roleType and applyAmount in place of comboType and price.
     */
    private boolean refused;

    @Override
    protected String getTagName() {
        return "ChooseBuyWayActivity";
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("选择购买方式");

        EllalorApplication.addModalActivity(this);
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));

        comboType = getIntent().getIntExtra("comboType", 2);
        tradeNo = getIntent().getStringExtra("tradeNo");
        price = getIntent().getStringExtra("price");
        if (!TextUtils.isEmpty(price)) {
        }

        LogUtil.error("ChooseBuyWayActivity", "user instalment:" + SpUtil.getAppValue("isUseInstallment", false));



        // The leading newline puts each description on a line below the label text the view
        // already holds.
        String allPayStr = "\n" + SpUtil.getAppValue("buy_method_all_pay_info", "");
        appendStyledText(allPayStr, tvFull);

        String instalStr = "\n" + SpUtil.getAppValue("buyMethodJinshangPayInfo", "");
        appendStyledText(instalStr, tvInstal);

        String creditStr = "\n" + SpUtil.getAppValue("buyMethodXiaotongStagesPayInfo", "");
        appendStyledText(creditStr, tvCredit);

        loadInstalmentInfo();
    }

    /**
     * Colours the whole string grey and sizes it at 14dp converted to pixels, then appends it so
     * the existing label stays first. It is used for all three options despite the parameter name.
     */
    private void appendStyledText(String allPayStr, TextView tv) {
        SpannableString spAll = new SpannableString(allPayStr);
        spAll.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, allPayStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字的颜色
        spAll.setSpan(new AbsoluteSizeSpan(NumberUtils.dip2px(tag, 14.0F)), 0, allPayStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.append(spAll);
    }

    private void loadInstalmentInfo() {
        // The loading state stays until onResponse or onErrorResponse calls showContent or
        // showError.
        showLoading();
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("user_id", userId);
        paramMap.put("operate", "getJinshangInfoByUserId");
        LogUtil.error("ChooseBuyWayActivity", "晋商请求参数 : " + paramMap.toString());
        // The reply comes back through onResponse or onErrorResponse, and the operate value
        // "getJinshangInfoByUserId" selects the parsing branch there.
        ApiRequest.getJinshangInfo(tag, paramMap, "ChooseBuyWayActivity", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_buyway;
    }

    @OnClick({R.id.tv_full, R.id.tv_instal, R.id.tv_credit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_full:
                // A comboType of 0 shows a toast and opens nothing.
                if (comboType == 0) {
                    ToastUtil.showToast("未选择套餐");
                    return;
                }

                intent = new Intent(tag, PayFullInfoActivity.class);

                // For example, a refused user with roleType 1 and applyAmount "3000" passes
                // comboType 1 and price "3000". Otherwise the intent values are sent, or the
                // values the server reply replaced them with.
                if (refused) {
                    intent.putExtra("comboType", roleType);
                    intent.putExtra("price", applyAmount);
                } else {
                    intent.putExtra("comboType", comboType);
                    intent.putExtra("price", price);
                }

                startActivity(intent);
                break;
            case R.id.tv_instal:
                // The instalment option opens the help center with the isJinshangInstal flag and a
                // roleType chosen by the same refused rule.
                intent = new Intent(this, HelpCenterActivity.class);
                intent.putExtra("isJinshangInstal", true);
                if (refused) {
                    intent.putExtra("roleType", roleType);
                } else {
                    intent.putExtra("roleType", comboType);
                }
                startActivity(intent);
                break;
            case R.id.tv_credit:
                // Credit always sends comboType and price whatever the refused flag, and adds
                // tradeNo only when it is non-empty.
                intent = new Intent(tag, PayFullInfoActivity.class);

                intent.putExtra("comboType", comboType);
                intent.putExtra("price", price);
                intent.putExtra("isCredit", true);

                if (!TextUtils.isEmpty(tradeNo)) {
                    intent.putExtra("tradeNo", tradeNo);
                }

                startActivity(intent);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // When tag is null, no UI update is made.
        if (tag != null) {
            showError();
        }
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        if (tag != null) {
            LogUtil.error("ChooseBuyWayActivity", response.toJSONString());
            switch (operate) {
                case "getJinshangInfoByUserId":
                    try {
                        // The reply is serialised back to text and parsed into InstalmentInfo. A
                        // parse failure lands in the JSONException catch and shows the error
                        // state.
                        InstalmentInfo info = JSON.parseObject(response.toJSONString(), InstalmentInfo.class);
                        // A result other than "success", or a missing data object, shows the
                        // error state.
                        if (info != null && "success".equals(info.getResult())) {
                            InstalmentInfo.DataEntity dataEntity = info.getData();
                            if (dataEntity != null) {
                                refused = dataEntity.isRefuse();

                                roleType = dataEntity.getRole_type();
                                applyAmount = dataEntity.getApplyAmount();

                                // a refused applicant is asked for the supported stage type instead
                                if (refused) {
                                    // In this branch the content is not shown yet; showContent
                                    // waits for the getSupportStageType reply.
                                    requestStageType();
                                } else {
                                    LoanInfo loanInfo = dataEntity.getInformation();
                                    // Without loan information the intent's price and comboType
                                    // stay in place, and the content is still shown.
                                    if (loanInfo != null) {
                                        price = String.valueOf(loanInfo.getApplyAmount());
                                        comboType = loanInfo.getRoleType();
                                    }

                                    showContent();
                                }

                                if (refused && !TextUtils.isEmpty(applyAmount)) {
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError();
                    }
                    break;
                case "getSupportStageType":
                    // Dismisses a progress dialog before the stage-type reply is handled.
                    DialogUtil.dismissProgressDialog(tag);
                    String result = response.getString("result");

                    // A result other than "success" or "fail" calls neither showContent nor
                    // showError, so the screen keeps its current state.
                    if ("success".equals(result)) {
                        try {
                            JSONObject dataObj = response.getJSONObject("data");
                            // A missing data object also leaves the state unchanged.
                            if (dataObj != null) {
                                showContent();
                                // Saves the stage type in user preferences; nothing in this
                                // activity reads it back.
                                SpUtil.putUserValue("stageType", dataObj.getInteger("stageType"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showError();
                        }
                    } else if ("fail".equals(result)) {
                        showError();
                    }
                    break;
            }
        }
    }

    private void requestStageType() {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("operate", "getSupportStageType");
        paramMap.put("user_id", userId);
        // The reply takes the same callback path, routed by the operate value
        // "getSupportStageType".
        ApiRequest.getSupportStageType(tag, paramMap, "ChooseBuyWayActivity", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the modal registration made in initViews.
        EllalorApplication.removeModalActivity(this);
    }
}
