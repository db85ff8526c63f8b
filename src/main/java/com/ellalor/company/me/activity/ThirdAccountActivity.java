/*
 * Shows whether each of two third-party accounts is bound, based on the ids stored in the user
 * values. A non-empty id shows a disabled row reading "已绑定" in black with no arrow. An empty id
 * shows an enabled row reading "未验证" in grey with a right arrow. A "bindWeixin" reply can later
 * switch the wx row between these two states.
 */
package com.ellalor.company.me.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.view.UserInfoView;

/**
 * 第三方账号
 */
public class ThirdAccountActivity extends BasicActivity {
    @BindView(R.id.uiv_wx)
    UserInfoView uivWx;
    @BindView(R.id.uiv_wb)
    UserInfoView uivWb;

    private String wxId;
    private ThreadPoolManager accountManager;
    private Drawable arrowRight;
    public static boolean isWxBound = false;
    public static String cachedWxId = "";
    private String wbId;

    @Override
    protected void initViews() {
        accountManager = ThreadPoolManager.getInstance();
        // One arrow drawable is loaded once and passed to both unverified methods, so its bounds
        // only need to be set here.
        arrowRight = getResources().getDrawable(R.mipmap.arrow_right);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        arrowRight.setBounds(0, 0, arrowRight.getMinimumWidth(), arrowRight.getMinimumHeight());
        tvTitle.setText("第三方账号");
        // The empty default means a missing key shows the row as unverified.
        wxId = SpUtil.getUserValue("wxId", "");
        wbId = SpUtil.getUserValue("wbId", "");
        if (!TextUtils.isEmpty(wxId)) {
            showWxBound();
        } else {
            showWxUnverified(arrowRight);
        }
        if (!TextUtils.isEmpty(wbId)) {
            showWbBound();
        } else {
            showWbUnverified(arrowRight);
        }
    }

    private void showWbUnverified(Drawable arrowRight) {
        // The row is enabled in this state so it can receive taps.
        uivWb.setEnabled(true);
        uivWb.getTv_item_info().setText("未验证");
        uivWb.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_grey));
        uivWb.getTv_item_info().setCompoundDrawables(null, null, arrowRight, null);

    }

    /**
     * Bound state for the second row, mirroring showWxBound.
     */
    private void showWbBound() {
        // Disabling the row stops it from receiving clicks while the account is shown as bound.
        uivWb.setEnabled(false);
        uivWb.getTv_item_info().setText("已绑定");
        uivWb.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_black));
        uivWb.getTv_item_info().setCompoundDrawables(null, null, null, null);

    }

    private void showWxUnverified(Drawable arrowRight) {
        uivWx.setEnabled(true);
        uivWx.getTv_item_info().setText("未验证");
        uivWx.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_grey));
        uivWx.getTv_item_info().setCompoundDrawables(null, null, arrowRight, null);

    }

    private void showWxBound() {
        uivWx.setEnabled(false);
        uivWx.getTv_item_info().setText("已绑定");
        uivWx.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_black));
        uivWx.getTv_item_info().setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected String getPageName() {
        return "ThirdAccountActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_account;
    }

    /**
     * Errors are ignored, so the rows keep whatever state they last showed.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {

    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        // Replies with a null or empty tag, or any tag other than "bindWeixin", change nothing. On
        // a non-success result the wx row goes back to unverified with the arrow. No id is stored
        // here in either case.
        if (!TextUtils.isEmpty(tag)) {
            switch (tag) {
                case "bindWeixin":
                    if ("success".equals(response.getString("result"))) {
                        showWxBound();
                    } else {
                        showWxUnverified(arrowRight);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // This only delegates to the base class.
        super.onResume();
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_text_black;
    }

    @OnClick({R.id.uiv_wx, R.id.uiv_wb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uiv_wx:
                break;
        }
    }
}
