/*
 * Lets the user edit a nickname passed in through the NickName intent extra and save it to the
 * server. Save validates the trimmed text, shows a saving dialog and sends a setUserInfo request.
 * On success, onResponse stores the new name locally and closes the screen; otherwise it shows a
 * failure toast. The clear button only empties the field.
 */
package com.ellalor.company.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

/**
 * 修改昵称
 */

public class NickNameActivity extends BasicActivity{

    @BindView(R.id.et_nickname)
    EditText etNickname;
    /**
     * Holds the trimmed value sent with the last save, so that onResponse stores exactly what was
     * submitted.
     */
    private String nickName;

    @Override
    protected String getPageName() {
        return "NickNameActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText("昵称");
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText("保存");

        String oldName = getIntent().getStringExtra("NickName");
        // An empty or absent extra closes the screen at once; otherwise the old name is placed in
        // the field for editing.
        if (!TextUtils.isEmpty(oldName)){
            etNickname.append(oldName);
        }else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {
        DialogUtil.dismissCurrentDialog();
    }

    @Override
    public void onResponse(JSONObject jsonObj, String tag) {
        // The tag is not checked, so any response arriving here is treated as the setUserInfo
        // result. The dialog is dismissed on both branches.
        String result = jsonObj.getString("result");
        if ("success".equals(result)){
            ToastUtil.showToast("修改成功");
            SpUtil.putUserValue("nickName", nickName);
            SpUtil.putUserValue("isPhoneNickname", false);
            finish();
        }else {
            ToastUtil.showToast("修改失败");
        }
        DialogUtil.dismissCurrentDialog();
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_text_black;
    }

    @OnClick({R.id.iv_clear_empty, R.id.tv_head_extend})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_clear_empty:
                etNickname.setText("");
                break;
            case R.id.tv_head_extend:
                // The dialog is shown before validation, so the empty-name branch must dismiss it
                // again.
                DialogUtil.showLayoutDialog(this, R.layout.view_userinfo_save);
                // Trimming means input made only of spaces counts as empty and is rejected with a
                // toast.
                nickName = etNickname.getText().toString().trim();
                if(TextUtils.isEmpty(nickName)){
                    ToastUtil.showToast("昵称不能为空");
                    DialogUtil.dismissCurrentDialog();
                }else {
                    Map<String, Object> params = EllalorApplication.getCommonParams();
                    params.put("ssid", EllalorApplication.getSsid());
                    params.put("operate", "setUserInfo");
                    params.put("user_id", userId);
                    params.put("fieldName", "NickName");
                    params.put("fieldValue", nickName);
                    ApiRequest.setUserInfo(this, params, tag, this);
                }
                break;
        }
    }
}
