/*
 * Contact-us screen that shows a business phone number, lets the user call it through a dialog,
 * opens the help center, and posts a feedback message with a contact phone. The base activity
 * supplies the layout, title bar and request callbacks. submitFeedback validates the two inputs
 * and posts them, and the server reply comes back to onResponse, which shows the outcome and
 * clears the form on success. Two text watchers reset the input colour on each edit, and one warns
 * when the feedback runs past 100 characters.
 */
package com.ellalor.company.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.viewholder.ContactUsDialogViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

public class ContactUsActivity extends BasicActivity {

    @BindView(R.id.tv_activity_ContactUs_BusinessTalks)
    TextView tvActivityContactUsBusinessTalks;

    @BindView(R.id.ed_feedBack_content)
    EditText edFeedBackContent;

    @BindView(R.id.ed_feedBack_phoneNum)
    EditText edFeedBackPhoneNum;

    @BindView(R.id.btn_feedBack_submit)
    Button btnFeedBackSubmit;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.rl_activity_contactus_callphone)
    RelativeLayout callPhone;

    private String phoneNum;
    private String feedbackContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected String getPageName() {
        return "ContactUsActivity";
    }

    @Override
    protected void initViews() {
        // Keeps the soft keyboard hidden when the screen opens, even though the screen has edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        tvTitle.setText("联系我们");
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
        edFeedBackContent.addTextChangedListener(new ContentTextWatcher());
        edFeedBackPhoneNum.addTextChangedListener(new PhoneTextWatcher());
    }


    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }

    /**
     * 结果接过后进行的操作
     *
     * @param json
     */
    @Override
    public void onResponse(JSONObject json, String operate) {
        // Any result value other than the string fail is treated as success; on fail the server's
        // data text is shown as the message.
        if (json.getString("result").equals("fail")) {
            ToastUtil.showToast(json.getString("data"));
        } else {
            LogUtil.error(this.getClass().getName(), json.toString());
            ToastUtil.showToast("提交反馈成功!");
            // The null checks cover a reply that lands after the bindings have been cleared,
            // because clearing them nulls these fields.
            if (edFeedBackPhoneNum != null && edFeedBackContent != null) {
                edFeedBackPhoneNum.setText("");
                edFeedBackContent.setText("");
            }
        }
    }

    @OnClick({R.id.iv_car_know, R.id.rl_activity_contactus_callphone, R.id.btn_feedBack_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_car_know:
                Intent intent1 = new Intent(this, HelpCenterActivity.class);
                intent1.putExtra("isToKnowCar", true);
                startActivity(intent1);
                break;

            case R.id.rl_activity_contactus_callphone:
                // No dialog is built while the activity is finishing, and none is built when the
                // displayed number is blank after trimming.
                if (!isFinishing()) {
                    String num = tvActivityContactUsBusinessTalks.getText().toString().trim();
                    if (!TextUtils.isEmpty(num)) {
                        View viewBusinessTalks = View.inflate(context, R.layout.dialog_contactus_callphone,
                                null);
                        Dialog dialog = DialogUtil.showKeyDialog(context, viewBusinessTalks);
                        ContactUsDialogViewHolder contactUsDialogViewHolder = new ContactUsDialogViewHolder(
                                context, num);
                        // Binds the holder's annotated views from the dialog's content; the holder
                        // was given the number to call.
                        ButterKnife.bind(contactUsDialogViewHolder, dialog);
                    }
                }

                break;

            case R.id.btn_feedBack_submit:
                submitFeedback();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void submitFeedback() {
        // Both inputs are trimmed before validation, so leading and trailing spaces never count
        // toward the length rules.
        phoneNum = edFeedBackPhoneNum.getText().toString().trim();
        feedbackContent = edFeedBackContent.getText().toString().trim();
        // Validation stops at the first failure: the phone must pass checkPhoneNumber, then the
        // trimmed content needs at least 10 characters, so 9 characters are rejected and 10 go
        // through.
        if (!checkPhoneNumber(phoneNum)) {
            ToastUtil.showToast("手机号码有误");
        } else if (feedbackContent.length() < 10) {
            ToastUtil.showToast("请最少输入10个字");
        } else {
            // The common parameter map is extended with the session id, the operation name and the
            // form values, with name and company sent empty; the reply is delivered to this
            // activity's onResponse or onErrorResponse.
            Map<String, Object> params = EllalorApplication.getCommonParams();
            params.put("ssid", EllalorApplication.getSsid());
            params.put("operate", "addFeedBack");
            params.put("user_id", userId);
            params.put("username", "");
            params.put("companyName", "");
            params.put("phone", phoneNum);
            params.put("content", feedbackContent);
            ApiRequest.postRequest(context, params, tag, this);
        }
    }

    /**
     * Accepts only input of exactly 11 characters that NumberUtils also recognises as a phone
     * number, so a 10-digit entry fails the length check first; on failure it shows its own toast
     * before returning false.
     */
    private boolean checkPhoneNumber(String phoneNums) {
        if (!NumberUtils.isLengthMatch(phoneNums, 11)
                || !NumberUtils.isPhoneNumber(phoneNums)) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Tracks the feedback text: beforeTextChanged resets the colour, onTextChanged keeps the new
     * text, and afterTextChanged reads it, relying on Android calling these three in that order
     * for each edit.
     */
    class ContentTextWatcher implements TextWatcher {
        private CharSequence text;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            edFeedBackContent.setTextColor(getResources().getColor(R.color.color_text_black));
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            text = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // From 101 characters on, a warning toast shows on every further edit, and the text
            // itself is left as typed.
            if (text.length() > 100) {
                ToastUtil.showToast("输入的内容超过长度");
            }
        }
    }


    /**
     * Only resets the phone field's text colour on each edit; the other two callbacks do nothing.
     */
    class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            edFeedBackPhoneNum.setTextColor(getResources().getColor(R.color.color_text_black));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
