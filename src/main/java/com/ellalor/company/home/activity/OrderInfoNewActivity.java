/*
 * Shows the car, owner, channel and install list of a scanned QR-code order, and lets the user
 * confirm the install. initViews reads a serialized QueryQrcodeEntity and the car and QR-code ids
 * from the launching intent and fills the text views. Tapping confirm shows a progress dialog and
 * sends a confirmInstall request built from the common params plus those ids. Either callback then
 * dismisses the dialog, shows a toast and closes the screen.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.QueryQrcodeEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

public class OrderInfoNewActivity extends BasicActivity {
    @BindView(R.id.tv_order_carinfo)
    TextView tvOrderCarinfo;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_ownerphone)
    TextView tvOrderOwnerphone;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    private QueryQrcodeEntity queryEntity;
    @BindView(R.id.tv_order_installlist)
    TextView tvOrderInstalllist;
    @BindView(R.id.tv_activity_orderinfo_certain)
    TextView tvActivityOrderinfoCertain;
    /**
     * Boxed Long, but it only ever receives the primitive value from getLongExtra. -1 means the
     * extra was absent.
     */
    private Long carId;
    private long qrcodeId;
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // The launching intent must carry a "bundle" extra holding the entity under
        // "QueryQrcodeEntity". The bundle is used without a null check.
        Bundle bundle = intent.getBundleExtra("bundle");
        carId = intent.getLongExtra("car_id", -1);
        qrcodeId = intent.getLongExtra("qrcode_id", -1);
        queryEntity = (QueryQrcodeEntity) bundle.getSerializable("QueryQrcodeEntity");
        tvTitle.setText("订单信息");
        if (queryEntity != null) {
            QueryQrcodeEntity.DataBean dataEntity = queryEntity.getData();
            QueryQrcodeEntity.DataBean.CarInfoBean carInfoEntity = dataEntity.getCarInfo();
            QueryQrcodeEntity.DataBean.UserInfoBean userInfoEntity = dataEntity.getUserInfo();
            // With a series present, the text reads city, plate, "type   series" and type number
            // on four lines. Without one, the type appears alone on its line.
            if (!TextUtils.isEmpty(carInfoEntity.getCar_type_series())) {
                tvOrderCarinfo.setText(carInfoEntity.getCity_name() + "\n" + carInfoEntity.getCar_no() + "\n" + carInfoEntity.getCar_type() + "   " + carInfoEntity.getCar_type_series()
                        + "\n" + carInfoEntity.getCar_type_no());
            } else {
                tvOrderCarinfo.setText(carInfoEntity.getCity_name() + "\n" + carInfoEntity.getCar_no() + "\n" + carInfoEntity.getCar_type()
                        + "\n" + carInfoEntity.getCar_type_no());
            }
            tvOrderName.setText(userInfoEntity.getReal_name());
            tvOrderOwnerphone.setText(userInfoEntity.getPhone());
            tvChannelName.setText(queryEntity.getData().getCarInfo().getChannelName());
            // The comma list is put one item per paragraph, e.g. "A,B,C" becomes "A\n\nB\n\nC". A
            // value with no comma is shown unchanged.
            String installList = queryEntity.getData().getInstallList();
            try {
                //这里需要添加\n
                String[] split = installList.split(",");
                StringBuilder stringBuilder=new StringBuilder();
                for (int i=0;i<split.length;i++){
                    if (i!=split.length-1){
                        stringBuilder.append(split[i]).append("\n\n");
                    }else {
                        stringBuilder.append(split[i]);
                    }
                }
                tvOrderInstalllist.setText(stringBuilder);
            } catch (JSONException en) {
                LogUtil.error("OrderInfoNewActivity", "json解析异常");
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info_new;
    }
    @Override
    protected String getPageName() {
        return "OrderInfoNewActivity";
    }
    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // A network error is treated as final: the dialog is dismissed and the screen closes
        // without retrying.
        ToastUtil.showToast("请检查您的网络连接");
        DialogUtil.dismissProgressDialog(context);
        finish();
    }
    @Override
    public void onResponse(JSONObject jsonResult, String operate) {
        LogUtil.error("OrderInfoNewActivity", jsonResult.toJSONString());
        DialogUtil.dismissProgressDialog(context);
        // Only a "result" of exactly "success" counts as installed. A missing or different value
        // shows the failure toast, and the screen closes in both cases.
        if ("success".equals(jsonResult.getString("result"))) {
            ToastUtil.showToast("安装成功");
        } else {
            ToastUtil.showToast("安装失败");
        }
        finish();
    }

    @OnClick(R.id.tv_activity_orderinfo_certain)
    public void onClick() {
        // The dialog is shown before the request is built, and only the response callbacks dismiss
        // it.
        DialogUtil.showProgressDialog(context, "正在提交信息...");
        confirmInstall();
    }

    private void confirmInstall() {
        // If either id is -1, meaning its intent extra was missing, no request is sent.
        if (carId != -1 && qrcodeId != -1) {
            Map<String, Object> paramsMap = EllalorApplication.getCommonParams();
            // The request is the application's common params plus the session id, the operate
            // name, the user id from the base class, and both ids from the intent.
            paramsMap.put("ssid", EllalorApplication.getSsid());
            paramsMap.put("operate", "confirmInstall");
            paramsMap.put("user_id", userId);
            paramsMap.put("car_id", carId);
            paramsMap.put("qrcode_id", qrcodeId);
            // This activity is passed as the listener, so its onResponse and onErrorResponse
            // receive the reply.
            ApiRequest.confirmInstall(this, paramsMap, "OrderInfoNewActivity", this);
        }
    }
}
