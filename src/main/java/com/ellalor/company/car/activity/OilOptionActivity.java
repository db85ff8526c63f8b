/*
 * Shows the oil option screen, requests advert data when it starts, and routes taps on three views
 * to the charge screen, the charge history screen or a help dialog. initViews labels the title-bar
 * extension as help and posts a signed getOilAdvert request. The request carries the user id from
 * the base activity and the session and location ids from the application.
 */
package com.ellalor.company.car.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.viewholder.DialogPhoneHolder;
import com.ellalor.company.utils.ApiRequest;

import java.util.Map;

public class OilOptionActivity extends BasicActivity {
    @Override
    protected String getPageName() {
        return "OilOptionActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.title_oil_option);
        // Made visible and labelled as help here; taps on it reach onClick, which opens the help
        // dialog.
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText(R.string.help);
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("operate", "getOilAdvert");
        paramMap.put("user_id", userId);
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("areaid", EllalorApplication.getLocationId());
        ApiRequest.postSigned(context, paramMap, tag, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_option;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {

    }

    @OnClick({R.id.tv_oilcard_charge, R.id.tv_oilcharge_history, R.id.tv_head_extend})
    public void onClick(View view) {
        // Each case matches one id from the @OnClick list; a click from any other id passes
        // through without effect.
        switch (view.getId()) {
            case R.id.tv_oilcard_charge:
                startActivity(new Intent(this, OnlineChargeActivity.class));
                break;
            case R.id.tv_oilcharge_history:
                startActivity(new Intent(this, OilChargeHistoryActivity.class));
                break;
            case R.id.tv_head_extend:
                showHelpDialog();
                break;
        }

    }

    private void showHelpDialog() {
        // The builder and inflated layout are local, so every call builds a new dialog with its
        // own holder and bindings.
        AlertDialog.Builder builderBusinessTalks = new AlertDialog.Builder(this);

        View viewBusinessTalks = View.inflate(this, R.layout.dialog_show_help, null);
        builderBusinessTalks.setView(viewBusinessTalks);
        final Dialog dialogBusinessTalks = builderBusinessTalks.create();

        // The dialog is shown before binding, so the layout set through the builder is installed
        // when ButterKnife looks up the holder's views in it.
        dialogBusinessTalks.show();
        final DialogPhoneHolder dialogPhoneHolder = new DialogPhoneHolder(this, dialogBusinessTalks);
        final Unbinder unbinder = ButterKnife.bind(dialogPhoneHolder, dialogBusinessTalks);
        // Release the dialog's view bindings once it is closed
        dialogBusinessTalks.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unbinder.unbind();
            }
        });
    }

}
