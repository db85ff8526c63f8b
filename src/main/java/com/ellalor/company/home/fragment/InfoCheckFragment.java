/*
 * Runs the review step of an instalment application: it submits stored applicant data, then shows
 * and polls the review status. onRetry sends the saved fields as "addUserStagesInfo", and a reply
 * with data.status 1 calls submitInfo. submitInfo sends the "getJinshangInfoByUserId" query using
 * applyParams, which loadData builds, so loadData must have run first. The status reply sets the
 * label, icon and button for status 2, 1, -2 or -1, and stores the status for onClick. Status 1
 * schedules a new query 60 seconds later, and onDestroy cancels any that are still pending.
 */
package com.ellalor.company.home.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.InstalmentInfo;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.HirePurchaseShowTwoDimensionCodeActivity;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 分期购信息审核界面
 */
public class InfoCheckFragment extends BaseFragment {
    @BindView(R.id.tv_check_des)
    TextView tvCheckDes;
    @BindView(R.id.tv_apply_money)
    TextView tvApplyMoney;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;
    @BindView(R.id.tv_apply_rate)
    TextView tvApplyRate;
    @BindView(R.id.tv_apply_repayment)
    TextView tvApplyRepayment;
    @BindView(R.id.ll_infocheck_container)
    LinearLayout llInfocheckContainer;
    @BindView(R.id.tv_instalment_next)
    TextView tvInstalmentNext;
    /**
     * Built once in loadData and reused unchanged for every status query, including each poll.
     */
    private Map<String, Object> applyParams;
    private InstalmentInfo instalmentInfo;
    private InstalmentInfo.DataEntity instalmentData;
    /**
     * Stays 0 until the first status reply arrives. onClick does nothing for 0 or 1.
     */
    private int instalmentStatus;
    private Drawable checkDrawable;
    /**
     * Used only for the delayed status re-query. Its pending runnables are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public void loadData() {
        applyParams = EllalorApplication.getCommonParams();
        applyParams.put("operate", "getJinshangInfoByUserId");
        applyParams.put("user_id", userId);
    }

    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_info_check, null);
    }

    @Override
    public void onRetry() {
        Map<String, Object> instalMap = EllalorApplication.getCommonParams();
        instalMap.put("operate", "addUserStagesInfo");
        instalMap.put("user_id", userId);
        instalMap.put("customer_name", SpUtil.getUserValue("realName", ""));
        instalMap.put("apply_amount", SpUtil.getUserValue("price", ""));
        instalMap.put("car_owner_name", SpUtil.getUserValue("car_owner_name", ""));
        instalMap.put("id_no", SpUtil.getUserValue("id", ""));
        instalMap.put("car_owner_relation", SpUtil.getUserValue("car_owner_relation", ""));
        instalMap.put("attachment_url", SpUtil.getUserValue("attachmentUrl", ""));
        instalMap.put("car_owner", SpUtil.getUserValue("carOwner", ""));
        instalMap.put("bank_code", SpUtil.getUserValue("bankCode", ""));
        instalMap.put("bank_phone", SpUtil.getUserValue("bankPhone", ""));
        instalMap.put("bank_name", SpUtil.getUserValue("bankName", ""));
        instalMap.put("card_no", SpUtil.getUserValue("bankCard", ""));
        instalMap.put("real_array", SpUtil.getUserValue("real_array", ""));
        ApiRequest.submitStagesInfo(context, instalMap, "InfoCheckFragment", this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error("InfoCheckFragment", operate + ":  " + jsonObject.toJSONString());
        String result = jsonObject.getString("result");
        switch (operate) {
            case "getJinshangInfoByUserId":
                // When the views are already unbound the whole status reply is skipped, including
                // scheduling the next poll.
                if (tvInstalmentNext != null) {
                    if (getString(R.string.success).equals(result)) {
                        try {
                            instalmentInfo = JSON.parseObject(jsonObject.toJSONString(), InstalmentInfo.class);
                            instalmentData = instalmentInfo.getData();
                            // A status outside 2, 1, -2 and -1 changes nothing on screen but is
                            // still stored in instalmentStatus.
                            int status = instalmentInfo.getData().getStatus();
                            instalmentStatus = status;
                            // Passed: shows the application details and enables the button that
                            // leads to the QR-code screen.
                            if (status == 2) {
                                llInfocheckContainer.setVisibility(View.VISIBLE);
                                fillApplyInfo();
                                tvInstalmentNext.setEnabled(true);
                                tvInstalmentNext.setText("前往安装pad");
                                showCheckStatus(R.mipmap.instal_check_pass, getResources().getString(R.string.instal_check_pass));
                            } else if (status == 1) { //审核中
                                tvInstalmentNext.setEnabled(false);
                                tvInstalmentNext.setText("信息审核中");
                                showCheckStatus(R.mipmap.instal_check, getResources().getString(R.string.instal_check_des));
                                // Polls again after 60 s while under review; each status-1 reply
                                // schedules one more poll; pending callbacks are removed in
                                // onDestroy.
                                handler.postDelayed(() -> retrySubmit(), 60000L);
                            } else if (status == -2) { //审核失败
                                tvInstalmentNext.setEnabled(true);
                                tvInstalmentNext.setText(R.string.instal_resubmit);
                                llInfocheckContainer.setVisibility(View.VISIBLE);
                                fillApplyInfo();
                                showCheckStatus(R.mipmap.instal_check_resubmit, instalmentInfo.getData().getMsg());
                            } else if (status == -1) {
                                tvInstalmentNext.setEnabled(true);
                                tvInstalmentNext.setText(R.string.instal_full_payment);
                                showCheckStatus(R.mipmap.instal_check_fail, getResources().getString(R.string.full_payment));
                            }
                        } catch (JSONException e) {
                            LogUtil.error("InfoCheckFragment", "json解析异常");
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "addUserStagesInfo":
                // A literal "success" is compared here, while the status query compares against
                // the R.string.success resource. A non-success reply does nothing.
                if ("success".equals(result)) {
                    Integer integer = jsonObject.getJSONObject("data").getInteger("status");
                    if (1 == integer) { //提交成功后查询审核状态
                        submitInfo();
                    } else {
                        ToastUtil.showToast("提交信息失败");
                    }
                }
                break;
        }
    }

    /**
     * 重新查询审核状态
     */
    void retrySubmit() {
        submitInfo();
    }

    private void fillApplyInfo() {
        // instalmentInfo and instalmentData are assigned together in onResponse, so this check
        // also covers instalmentData.
        if (instalmentInfo != null) {
            tvApplyMoney.setText("申请金额:    " + instalmentData.getInstallmentMoney() + "元");
            tvApplyCount.setText("总期数:       " + instalmentData.getStages_count() + "期");
            tvApplyRate.setText("月利率:       " + instalmentData.getInterest_rate() + "%");
            tvApplyRepayment.setText("还款方式:    " + instalmentData.getRepayment_method());
        }
    }

    private void submitInfo() {
        ApiRequest.getInstalmentInfo(context, applyParams, "InfoCheckFragment", this);
    }

    @OnClick({R.id.tv_instalment_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_instalment_next:
                switch (instalmentStatus) {
                    case -1:
                        SpUtil.removeUserValue("tag");
                        startActivity(new Intent(context, MainActivity.class));
                        getActivity().finish();
                        break;
                    case -2: //更改信息
                        EventBus.getDefault().post(PersoninfoFragment.class.getSimpleName());
                        break;
                    case 2: //跳到显示二维码界面
                        SpUtil.removeUserValue("tag");
                        startActivity(new Intent(context, HirePurchaseShowTwoDimensionCodeActivity.class));
                        getActivity().finish();
                        break;
                }
                break;
        }
    }

    /**
     * Skips everything once tvCheckDes is unbound.
     */
    private void showCheckStatus(int imageRes, String checkResult) {
        if (tvCheckDes != null) {
            checkDrawable = getResources().getDrawable(imageRes);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would not show.
            checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            tvCheckDes.setText(checkResult);
            tvCheckDes.setCompoundDrawables(checkDrawable, null, null, null);
        }
    }

    @Override
    protected String getPageName() {
        return "InfoCheckFragment";
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
