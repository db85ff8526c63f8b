/*
 * Lets the user choose male or female, marks the chosen row with a check icon, and saves the
 * choice with a setUserInfo request when the header action is tapped. The two flags are the only
 * record of the choice; the select methods always set one and clear the other. A successful reply
 * writes the saved value to the stored user values, and the screen closes after any reply or
 * error.
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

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
import com.ellalor.company.view.UserInfoView;

import java.util.Map;

public class SexActivity extends BasicActivity {
    @BindView(R.id.uiv_male)
    UserInfoView uivMale;
    @BindView(R.id.uiv_female)
    UserInfoView uivFemale;

    /**
     * Exactly one flag is true once a select method has run; both stay false if there was no
     * intent.
     */
    private boolean isMale, isFemale;

    @Override
    protected void initViews() {
        tvTitle.setText("性别");
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText("保存");
        Intent intent = getIntent();
        if (intent != null) {
            String sex = intent.getStringExtra("sex");
            // An extra of "男" selects male. Any other value, including a missing extra, selects
            // female.
            if ("男".equals(sex)) {
                selectMale();
            } else {
                selectFemale();
            }
        }

    }

    /**
     * The check icon goes in the right-hand slot of this row's title, and the other row's icons
     * are all cleared, so only one row is ever marked.
     */
    private void selectFemale() {
        isFemale = true;
        isMale = false;
        Drawable drawable = getResources().getDrawable(R.mipmap.selected);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        uivFemale.getTv_item_title().setCompoundDrawables(null, null, drawable, null);
        uivMale.getTv_item_title().setCompoundDrawables(null, null, null, null);
    }

    private void selectMale() {
        isMale = true;
        isFemale = false;
        Drawable drawable = getResources().getDrawable(R.mipmap.selected);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        uivMale.getTv_item_title().setCompoundDrawables(null, null, drawable, null);
        uivFemale.getTv_item_title().setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    protected String getPageName() {
        return "SexActivity";
    }

    /**
     * A failed request leaves the stored value unchanged and still closes the screen.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {
        ToastUtil.showToast("保存失败");
        finish();
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_text_black;
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        // A missing "result" key gives null here, which counts as a failure.
        if ("success".equals(response.getString("result"))) {
            ToastUtil.showToast("保存成功");
            // The stored value follows the flags at the moment the reply arrives, in the same way
            // the request value was chosen.
            if (isMale) {
                SpUtil.putUserValue("sex", "男");
            } else {
                SpUtil.putUserValue("sex", "女");
            }
        } else {
            ToastUtil.showToast("保存失败");
        }
        // The screen closes whether or not the save succeeded.
        finish();
    }

    @OnClick({R.id.uiv_male, R.id.uiv_female, R.id.tv_head_extend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uiv_male:
                // Tapping the row that is already selected does nothing.
                if (!isMale) {
                    selectMale();
                }
                break;
            case R.id.uiv_female:
                if (!isFemale) {
                    selectFemale();
                }
                break;

            case R.id.tv_head_extend:
                DialogUtil.showLayoutDialog(this, R.layout.view_userinfo_save);
                // The shared common params carry the session id, the operation, the current user
                // id, and the single field being changed.
                Map<String, Object> params = EllalorApplication.getCommonParams();
                params.put("ssid", EllalorApplication.getSsid());
                params.put("operate", "setUserInfo");
                params.put("user_id", userId);
                params.put("fieldName", "sex");
                // If neither row was ever selected, isMale is false and "女" is sent.
                if (isMale) {
                    params.put("fieldValue", "男");
                } else {
                    params.put("fieldValue", "女");
                }
                // The reply arrives in onResponse. On a network failure onErrorResponse reports
                // the failure and closes the screen.
                ApiRequest.sendRequest(this, params, tag, this);
                break;
        }
    }
}
