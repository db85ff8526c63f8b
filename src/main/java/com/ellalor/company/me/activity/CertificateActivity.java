/*
 * Real-name verification screen. onClick checks the name and the ID number, shows a dialog and
 * sends a checkRealName request with the inherited userId. onResponse handles the result. On
 * success it stores the verified flag, name and ID in user prefs, dismisses the dialog and
 * finishes. On fail it toasts the server's data text and dismisses the dialog. realName and
 * identityId keep the submitted values, so the saved values are exactly the ones the server
 * checked.
 */
package com.ellalor.company.me.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

public class CertificateActivity extends BasicActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_identity_id)
    EditText etIdentityId;
    @BindView(R.id.tv_certificate_sure)
    TextView tv_certificate_sure;
    private String realName;
    private String identityId;

    @Override
    protected String getPageName() {
        return "CertificateActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("实名认证");
        // tvTitle and rl_title come from BasicActivity and are already bound when initViews runs.
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onErrorResponse(VolleyError error, String TAG) {
        // A network error only closes the progress dialog and shows no message.
        DialogUtil.dismissCurrentDialog();
    }

    @Override
    public void onResponse(JSONObject response, String TAG) {
        LogUtil.errorByClass(this, response.toString() + "这是实名认证修 返回的信息");
        // Unlike the pad binding screen, result is read straight from the top-level response. Any
        // value other than success or fail leaves the dialog open.
        String result = response.getString("result");
        if ("success".equals(result)) {
            SpUtil.putUserValue("isCertificate", true);
            SpUtil.putUserValue("realName", realName);
            SpUtil.putUserValue("id", identityId);
            ToastUtil.showToast("认证成功");
            DialogUtil.dismissCurrentDialog();
            finish();
        } else if ("fail".equals(result)) {
            ToastUtil.showToast(response.getString("data"));
            DialogUtil.dismissCurrentDialog();
        }
    }

    @OnClick(R.id.tv_certificate_sure)
    public void onClick() {
        realName = etName.getText().toString().trim();
        identityId = etIdentityId.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast("请输入姓名!");
        } else if (TextUtils.isEmpty(identityId)) {
            ToastUtil.showToast("请输入身份证号!");
        } else if (identityId.length() < 18) {
            ToastUtil.showToast("请输入合法的身份证号!");
        } else if (!NumberUtils.isValidIdCard(identityId)) {
            ToastUtil.showToast("请输入合法的身份证号!");
        } else {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("operate", "checkRealName");
            // userId is the inherited field and, unlike in the pad binding screen, is not reloaded
            // from prefs before sending.
            paramMap.put("user_id", userId);
            paramMap.put("realName", realName);
            paramMap.put("cardId", identityId);
            // The dialog is shown before the request so that either callback can dismiss it.
            DialogUtil.showLayoutDialog(this, R.layout.view_userinfo_certificate);
            ApiRequest.requestCheckRealName(this, paramMap, tag, this);
        }
    }
}
